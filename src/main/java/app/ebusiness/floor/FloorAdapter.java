package app.ebusiness.floor;

import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorMarginEntity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import bus.EventDispatcher;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreProdDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreShopDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import app.event.ShopCartEvent;
import app.image2.ImageLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import compat.ResourceUtils;
import app.router.LinkRouter;
import app.span.CenteredImageSpan;
import app.strings.CartToasts;
import app.strings.Messages;
import app.util2.ScreenUtils;
import tools.StringUtils;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import app.banner.BalanceAdView2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.ebusiness.AnnouncementAdapter;
import app.ebusiness.AnnouncementAdapter2;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import app.callback.LoginCallback;
import app.chat3.ChatManager;
import app.checkout.CouponHelper;
import app.dialog.MenuDialog;
import app.map.MapNavigator;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessSupplyGoodsListActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.ebusiness.EbCouponLabelBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessAnnouncementEntity;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;
import app.ebusiness.ProductMenuPagerAdapter;
import android.util.TypedValue;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessShopListActivity;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.view.FlowLayout;
import app.countdown.HourCountdown;
import app.timer.CountdownTimer;
import app.util.ForumUtils;
import app.util.SpanFormatter;
import app.util.TabLayoutHelper;
import app.ebusiness.ShopPicAdapter;
import app.adapter.PackProductAdapter;
import android.graphics.Paint;
import android.widget.GridView;
import android.widget.RatingBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinShopDetailActivity;
import com.talsara.wodeshaoyang.activity.find.MerchantPhotosActivity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessShopPicEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;
import com.talsara.wodeshaoyang.view.HomeModularTitlerView;
import android.graphics.Typeface;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import app.util.ViewStyles;
import androidx.cardview.widget.CardView;
import app.util.AppInfo;
import app.util.MoneyUtil;
import com.talsara.wodeshaoyang.view.MagicProgressBar;
import app.ebusiness.BusinessPagerAdapter;
import app.ebusiness.AssembleScrollerAdapter;
import app.ebusiness.BannerGridScroller;
import app.ebusiness.MerchantPagerAdapter;
import app.ebusiness.ProductScrollAdapter;
import app.span.ViewPagerScroller;
import app.util2.DateUtils2;
import popup.ScrollerPopup;
import android.view.animation.DecelerateInterpolator;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinProdListActivity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataProductItemEntity;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.widget.NoScrollViewPager;
import java.lang.reflect.Field;
import app.adapter.AdBannerAdapter;
import app.adapter.ProductListAdapter4;
import app.adapter.ProductShoppeTypeAdapter;
import android.widget.FrameLayout;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorMagicEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessMagicPosData;
import com.talsara.wodeshaoyang.view.IGridView;
import app.takeaway.adapter.EbussinessAdAdapter;
import app.util2.DimensionUtil;
import app.util2.StringUtil;

/**
 * 楼层模板Adapter
 */
public class FloorAdapter extends RecyclerView.Adapter {

    public interface OnScreenTypeListener {
        void onScreenTypeListener(int type);
}

    public interface OnProductClickListener {
        void onItemclick(EbProdListBean bean);

        void onPingTuanclick(EbProdListBean bean);

        void onShopCarclick(EbProdListBean bean);
}

    public interface PopWindowListener {
        void popWindow();
}

    public class LinkClickListener implements View.OnClickListener {
        public LinkClickListener() {}

        @Override
        public void onClick(View view) {
            // Tags of any other type are ignored. The two entity types carry the title under
            // different getters.
            if (view.getTag() instanceof PublicLinkEntity) {
                PublicLinkEntity tag = (PublicLinkEntity) view.getTag();
                LinkRouter.open(context, tag.getTitle(), tag.getMapping());
            } else if (view.getTag() instanceof EbussinessFloorModuleDataItemEntity) {
                EbussinessFloorModuleDataItemEntity tag = (EbussinessFloorModuleDataItemEntity) view.getTag();
                LinkRouter.open(context, tag.getLink_title(), tag.getMapping());
            }
        }
}

    public class TabHeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout headLayout;

        public TabHeadHolder(Context context, View view) {
            super(view);
            headLayout = (LinearLayout) view.findViewById(R.id.type_head_layout);
            // A View can have only one parent, and addView throws if it already has one, so the
            // shared tabFloatView is detached first. TabHeadHolder and SpellGroupTabHolder share
            // this view, and it ends up in whichever holder was created last.
            if (tabFloatView != null) {
                removeTabFloatView();
                headLayout.addView(tabFloatView);
            }
        }
    }

    public class SpellGroupSpaceHolder extends RecyclerView.ViewHolder {
        public SpellGroupSpaceHolder(Context context, View view) {
            super(view);
        }

        public void refreshData() {}
    }

    public class SpellGroupTabHolder extends RecyclerView.ViewHolder {
        public LinearLayout headLayout;

        public SpellGroupTabHolder(Context context, View view) {
            super(view);
            headLayout = (LinearLayout) view.findViewById(R.id.type_head_layout);
            if (tabFloatView != null) {
                removeTabFloatView();
                headLayout.addView(tabFloatView);
            }
        }
}

    public class FloatHeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout headLayout;

        public FloatHeadHolder(Context context, View view) {
            super(view);
            headLayout = (LinearLayout) view.findViewById(R.id.type_head_layout);
            // The same detach-then-add rule applies to floatView, which only one FloatHeadHolder
            // can hold at a time.
            if (floatView != null) {
                removeFloatView();
                headLayout.addView(floatView);
            }
        }

        public void refreshData(List types, List times) {}
}

    public class DottedLineHolder extends RecyclerView.ViewHolder {
        public View dottedLine;

        public DottedLineHolder(Context context, View view) {
            super(view);
            dottedLine = view.findViewById(R.id.dotted_line);
            initView();
        }

        public void initView() {
            int lineColor = ResourceUtils.getColor(FloorAdapter.this.context, R.color.titlebar_line_color);
            // The line is a 1dp stroke with 5dp dashes and 5dp gaps, drawn in a 5dp-tall view. At
            // density 2 that is a 2px stroke with 10px dashes and gaps.
            int strokeWidth = ScreenUtils.dpToPx(FloorAdapter.this.context, 1.0F);
            int dashWidth = ScreenUtils.dpToPx(FloorAdapter.this.context, 5.0F);
            int dashGap = ScreenUtils.dpToPx(FloorAdapter.this.context, 5.0F);
            dottedLine.getLayoutParams().height = ScreenUtils.dpToPx(FloorAdapter.this.context, 5.0F);
            dottedLine.setBackground(DrawableFactory.createLineDrawable(lineColor, strokeWidth, lineColor, dashWidth, dashGap));
        }
}

    public class EmptySpaceHolder extends RecyclerView.ViewHolder {
        public View emptyView;

        public EmptySpaceHolder(View view) {
            super(view);
            emptyView = view.findViewById(R.id.empty_view_tx);
        }

        public void refreshData(EbussinessFloorDataEntity entity) {
            // spaceHeight is applied directly as a layout height, so it is read as pixels.
            emptyView.getLayoutParams().height = entity.getSpaceHeight();
        }
}

    public FloatHeadHolder floatHeadHolder;
    public SpellGroupTabHolder spellGroupTabHolder;
    public CountdownHolder painBuyTimeHolder;
    public TabHeadHolder tabFloatHolder;
    public int grayColor;
    public GradientDrawable background;
    public int cornerRadius;
    public View.OnClickListener itemClickListener;
    public View.OnClickListener buttonClickListener;
    public int iconSize;
    public Drawable icon;
    public View floatView;
    public View tabFloatView;
    public boolean appendImgFlag;
    public int labelHeight;
    public int labelWidth;
    public int scrollY;
    public int scrollX;
    public int actCount;
    public PopWindowListener popWindowListener;
    public String shopTname;
    public int shopSort;
    public String prodTname;
    public BannerHolder headerHolder;
    public int prodSort;
    public MenuHolder shortCutHolder;
    public String activityTitle;
    public DiscountHolder discountHolder;
    public String keyword;
    public int screenWidth;
    public int headWidth;
    public OnProductClickListener itemClickListener2;
    public LinkClickListener clickListener;
    public SpikeHolder spikeHolder;
    public GroupBuyHolder assembleHolder;
    public String bussinessTitle;
    public OnScreenTypeListener screenTypeListener;
    public int currentTab;
    public int filterType;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Handler() binds to the looper of the creating thread, so the adapter must be built on a
     * thread with a Looper, normally the main thread.
     */
    public Handler handler = new Handler();
    public HashMap cacheMap = new HashMap<>();
    public final String groupBuyTag = "[groupbuy]";
    public final String spikeTag = "[spike]";
    public final String bussinessAllTag = "[bussinessall]";
    public final String sortType = "[spellgroupbuy]";
    public CenteredImageSpan groupBuySpan = null;
    public CenteredImageSpan spikeSpan = null;
    public CenteredImageSpan bussinessAllSpan = null;
    public CenteredImageSpan spellGroupBuySpan = null;
    public StringBuilder titleBuilder = null;
    public SpannableString titleSpannable = null;
    public int pageIndex = 0;
    // Refreshes the countdowns once a second
    public Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            timeRefresh();
            // Each run schedules the next, so the loop lasts until the runnable is removed from
            // handler. Posting it again while it runs starts a second loop and doubles the refresh
            // rate.
            handler.postDelayed(timeRunnable, 1000L);
        }
    };
    public Handler netHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The progress dialog is dismissed for every response, whatever its tag. msg.obj must
            // be a NetStatus.
            activity.cancelProgressDialog();
            NetStatus state = (NetStatus) msg.obj;
            switch (state.reponseTag) {
                case 1150994:
                    if ("500".equals(state.info)) {
                        AppToast.showShort(context, CartToasts.forCode500());
                        // Posting ShopCartEvent lets cart listeners refresh after this reply.
                        EventDispatcher.getDefault().post(new ShopCartEvent());
                    } else if ("-1".equals(state.info)) {
                        AppToast.showShort(context, Messages.forCodeMinusOne());
                    } else {
                        AppHelper.showToastOrFallback(context, Messages.defaultText(), state.object);
                    }
                    break;

                // Tag 2 takes the same fallback toast as an unmatched info value.
                case 2:
                    AppHelper.showToastOrFallback(context, Messages.defaultText(), state.object);
                    break;
                default:
                    break;
            }
        }
    };
    public Context context;
    public BaseActivity activity;
    public List items;
    public LayoutInflater inflater;
    public PeldaLinIndexBean peldaLinIndex;
    public FragmentManager fragmentManager;

    public FloorAdapter(Context context, PeldaLinIndexBean peldaLinIndex, List list, FragmentManager fragmentManager, int pageIndex) {
        this.context = context;
        // The context must be a BaseActivity; netHandler uses it to dismiss the progress dialog.
        activity = (BaseActivity) context;
        if (list != null) {
            items = new ArrayList<>(list);
        }
        // currentTab is still its default 0 here, so the first build always takes the shop branch.
        // setData replaces items, so the copy above only serves as its input.
        setData(peldaLinIndex, items, currentTab);
        inflater = LayoutInflater.from(context);
        this.peldaLinIndex = peldaLinIndex;
        this.fragmentManager = fragmentManager;
        this.pageIndex = pageIndex;
        initparams();
    }

    private void initparams() {
        clickListener = new LinkClickListener();
        // headWidth is a quarter of the screen width plus 10dp. A 1080px screen at density 3 gives
        // 270 + 30 = 300px.
        headWidth = (int) ((screenWidth = ScreenUtils.getDisplayMetrics(context).widthPixels) / 4.0F) + ScreenUtils.dpToPx(context, 10.0F);
        context.getResources().getDimension(R.dimen.home_modular_padding);
        int widthPixels = ScreenUtils.getDisplayMetrics(context).widthPixels;
        grayColor = ResourceUtils.getColor(context, R.color.gray_d9);
        cornerRadius = ScreenUtils.dpToPx(BaseApplication.getInstance(), 4.0F);
        icon = context.getDrawable(R.mipmap.eb_activity_remind);
        int size = ScreenUtils.dpToPx(context, 16.0F);
        iconSize = size;
        // A Drawable draws inside its bounds, so they are set to a 16dp square before the icon is
        // used.
        icon.setBounds(0, 0, size, size);
        setAppendImgFlag();
        // Label width keeps a 32:96 (one third) ratio to a 45dp height. At density 3, a height of
        // 135px gives a width of 45px.
        labelWidth = (int) ((labelHeight = ScreenUtils.dpToPx(context, 45.0F)) * 32.0F / 96.0F);
    }

    public final Spannable getColorSpan(String text, int color, int start, int end) {
        Spannable spannable = new SpannableString(text);
        // Text typed at either edge does not take the
        // color. start and end must lie within 0..text.length(), or setSpan throws
        // IndexOutOfBoundsException.
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public void setData(PeldaLinIndexBean peldaLinIndex, List list, int tab) {
        this.peldaLinIndex = peldaLinIndex;
        // A new list is built on each call; the list passed in is only read.
        items = new ArrayList<>();
        if (list != null && list.size() > 0) {
            // Only the last floor's module data is read for the in-store product and shop lists.
            // Every list element must be an EbussinessFloorDataEntity, or the casts here and below
            // throw ClassCastException.
            EbussinessFloorModuleDataEntity module_data = ((EbussinessFloorDataEntity) list.get(list.size() - 1))
                    .getModule_data();
            // Names and sort values are taken only when data is non-null; otherwise the values
            // from an earlier call stay.
            if (module_data != null && module_data.getProd() != null && module_data.getProd().getData() != null) {
                prodTname = module_data.getProd().getTname();
                prodSort = module_data.getProd().getSort();
            }
            if (module_data != null && module_data.getShop() != null && module_data.getShop().getData() != null) {
                shopTname = module_data.getShop().getTname();
                shopSort = module_data.getShop().getSort();
            }
            // Tab 1 builds product rows and tab 0 builds shop rows; any other tab builds neither.
            // The condition header is added whenever the data list is non-null, even when it is
            // empty, and null beans are skipped.
            if (tab == 1) {
                if (module_data != null && module_data.getProd() != null && module_data.getProd().getData() != null) {
                    EbussinessFloorDataEntity entity = new EbussinessFloorDataEntity();
                    entity.setTemplate(EBussinessTemplateType.InStoreCondition.getType());
                    items.add(0, entity);
                    if (module_data.getProd().getData().size() > 0) {
                        List<EbInStoreProdDataBean> data = module_data.getProd().getData();
                        for (int i = 0; i < data.size(); i++) {
                            EbussinessFloorDataEntity itemEntity = new EbussinessFloorDataEntity();
                            itemEntity.setTemplate(EBussinessTemplateType.InStoreShop.getType());
                            EbInStoreProdDataBean bean = data.get(i);
                            if (bean != null) {
                                itemEntity.setInStoreProdBean(bean);
                                items.add(itemEntity);
                            }
                        }
                    }
                }
            } else if (tab == 0 && module_data != null && module_data.getShop() != null
                    && module_data.getShop().getData() != null) {
                EbussinessFloorDataEntity entity = new EbussinessFloorDataEntity();
                entity.setTemplate(EBussinessTemplateType.InStoreCondition.getType());
                items.add(0, entity);
                if (module_data.getShop().getData().size() > 0) {
                    List<EbInStoreShopDataBean> data = module_data.getShop().getData();
                    for (int i = 0; i < data.size(); i++) {
                        EbussinessFloorDataEntity itemEntity = new EbussinessFloorDataEntity();
                        itemEntity.setTemplate(EBussinessTemplateType.InStoreShop.getType());
                        EbInStoreShopDataBean bean = data.get(i);
                        if (bean != null) {
                            itemEntity.setInStoreShopBean(bean);
                            items.add(itemEntity);
                        }
                    }
                }
            }
        }
        // Floor entities from the list, except InStoreShop rows, are inserted at index 0 while
        // walking backwards. This keeps their list order and puts them ahead of the condition
        // header and rows built above. ShortCut and then Ad are pushed to the front afterwards,
        // giving: Ad, ShortCut, list floors, InStoreCondition, InStoreShop rows.
        if (list != null) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (((EbussinessFloorDataEntity) list.get(i)).getTemplate() != EBussinessTemplateType.InStoreShop.getType()) {
                    items.add(0, (EbussinessFloorDataEntity) list.get(i));
                }
            }
        }
        if (peldaLinIndex != null && peldaLinIndex.getMenu() != null && !peldaLinIndex.getMenu().isEmpty()) {
            EbussinessFloorDataEntity entity = new EbussinessFloorDataEntity();
            entity.setTemplate(EBussinessTemplateType.ShortCut.getType());
            entity.setModule_data(new EbussinessFloorModuleDataEntity());
            entity.getModule_data().setMenus(peldaLinIndex.getMenu());
            items.add(0, entity);
        }
        if (peldaLinIndex != null && peldaLinIndex.getAds() != null && !peldaLinIndex.getAds().isEmpty()) {
            EbussinessFloorDataEntity entity = new EbussinessFloorDataEntity();
            entity.setTemplate(EBussinessTemplateType.Ad.getType());
            items.add(0, entity);
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPopWindowListener(PopWindowListener listener) {
        popWindowListener = listener;
    }

    public void setOnProductClickListener(OnProductClickListener listener) {
        itemClickListener2 = listener;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public void setOnScreenTypeListener(OnScreenTypeListener listener) {
        screenTypeListener = listener;
    }

    /** Same as setData: rebuilds the floor list from the index and its floors for the tab. */
    public void buildFloorList(PeldaLinIndexBean peldaLinIndex, List list, int tab) {
        setData(peldaLinIndex, list, tab);
    }

    public void setBussinessTitle(String bussinessTitle) {
        this.bussinessTitle = bussinessTitle;
    }

    public void setItemClickListener(OnProductClickListener listener) {
        setOnProductClickListener(listener);
    }

    public void setScreenTypeListener(OnScreenTypeListener listener) {
        setOnScreenTypeListener(listener);
    }

    public String formatPrice(String price) {
        if (StringUtils.isEmpty(price)) {
            // Empty input is returned as is, without parsing.
            return price;
        }
        return PriceFormatter.format(NumberFormats.parse(price));
    }

    @Override
    public int getItemCount() {
        List list = items;
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The template value doubles as the view type, so each template needs its own holder type.
        return ((EbussinessFloorDataEntity) items.get(position)).getTemplate();
    }

    /**
     * This returns the live list; callers that change it must notify the adapter.
     */
    public List getmFloorList() {
        return items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EBussinessTemplateType type = EBussinessTemplateType.fromType(((EbussinessFloorDataEntity) items.get(position)).getTemplate());
        // Unknown template values are left unbound, so a recycled holder keeps its old content.
        if (type == null) {
            return;
        }
        EbussinessFloorDataEntity entity = (EbussinessFloorDataEntity) items.get(position);
        // The tag holds the position at bind time and is not updated if rows move without a
        // rebind.
        holder.itemView.setTag(Integer.valueOf(position));
        switch (type) {
            case SHOPHEAD:
                ShopHeadHolder.bindData((ShopHeadHolder) holder);
                break;
            case SHOPCONDITION:
                ((TypeTitleHolder) holder).refreshData();
                break;
            case SHOPPROLIST:
                ((TabViewHolder) holder).refreshData();
                break;
            case SHOPPROLISTITEM:
                ((ShopProductViewHolder) holder).refreshData(entity.getProList());
                break;
            case SPELLGROUP_SHOP_ITEM:
                ((GroupBuyViewHolder) holder).refreshData(entity.getActivityProItem());
                break;
            case GROUPBUY_SHOP_ITEM:
                ((ProductHolder2) holder).refreshData(entity.getActivityProItem());
                break;
            case SHOPPIC:
                ((AlbumHolder) holder).refreshData();
                break;
            case Ad:
                // Several holders are kept in fields so the adapter can reach them later; each
                // field holds only the most recently bound instance.
                headerHolder = (BannerHolder) holder;
                break;
            case ShortCut:
                (shortCutHolder = (MenuHolder) holder).initData(entity.getModule_data().getMenus());
                break;
            case InStoreShop:
                {
                    if (entity.getInStoreProdBean() == null && entity.getInStoreShopBean() == null) {
                        break;
                    }
                    // The holder is cast by firstValue, the tab its holder was created for
                    // (setTypeItemStatus), not by which bean the entity holds; it must equal the
                    // tab the rows were built with in setData, or a row would bind a null bean.
                    int tab = firstValue;
                    if (tab == 0) {
                        ((ShopHolder2) holder).refreshData(entity.getInStoreShopBean());
                        break;
                    }
                    if (tab == 1) {
                        ((ProductItemHolder) holder).refreshData(entity.getInStoreProdBean());
                    }
                    break;
                }
            case InStoreCondition:
                ((FilterHolder) holder).refreshData();
                break;
            case PROLIST_SHOPTAB:
            case BUSSLIST_SHOPTAB:
                tabFloatHolder = (TabHeadHolder) holder;
                break;
            case DPROLISTITEM:
                ((ProductHolder) holder).refreshData(entity.getProItemList());
                break;
            case DBUSSLISTITEM:
                ((ShopHolder) holder).refreshData(entity.getBussinessItemList());
                break;
            case SPELLGROUP_SHOPTAB_SPACE:
                ((SpellGroupSpaceHolder) holder).refreshData();
                break;
            case SPELLGROUP_SHOPTAB:
                spellGroupTabHolder = (SpellGroupTabHolder) holder;
                break;
            case PAINBUY_SHOP_CONDITION:
                (floatHeadHolder = (FloatHeadHolder) holder).refreshData(peldaLinIndex.getExpansion().type, peldaLinIndex.getExpansion().times);
                break;
            case PAINBUY_SHOP_ITEM:
                ((SpellGroupHolder) holder).refreshData(entity.getActivityProItem());
                break;
            case PAINBUY_SHOP_TIME_ITEM:
                (painBuyTimeHolder = (CountdownHolder) holder).refreshData(entity.getActivityProItem());
                break;
            case Single:
                ((SingleBannerHolder) holder).refreshData(entity);
                break;
            case L3R3:
                ((ModuleViewHolder) holder).refreshData(entity);
                break;
            case T2B3:
                ((T2B3Holder) holder).refreshData(entity);
                break;
            case T1B4:
                ((TemplateT1b4Holder) holder).refreshData(entity);
                break;
            case BussinessList:
                ((BusinessTabHolder) holder).refreshData(entity);
                break;
            case ProductList:
                ((ProductTabHolder) holder).refreshData(entity);
                break;
            case AssembleList:
                (assembleHolder = (GroupBuyHolder) holder).refreshData(entity);
                break;
            case SpikeList:
                (spikeHolder = (SpikeHolder) holder).refreshData(entity);
                break;
            case DiscountList:
                (discountHolder = (DiscountHolder) holder).bindData(entity.getModule_data().getProd().getData(), entity.getAct_id(), entity.getAct_type());
                break;
            case AutoTransLR:
                ((AutoPagerHolder) holder).refreshData(entity);
                if (!autoPagerHolders.contains(holder)) {
                    autoPagerHolders.add((AutoPagerHolder) holder);
                }
                break;
            case AutoTransTB:
                ((TextBannerHolder) holder).refreshData(entity);
                break;
            case OneBigTwoSmall:
                ((TripleTextViewHolder) holder).refreshData(entity);
                break;
            case OneBigTwoSmallNoTxt:
                ((TriplePicViewHolder) holder).refreshData(entity);
                break;
            case TwoSmallOneBig:
                TwoSmallOneBigHolder.bindData((TwoSmallOneBigHolder) holder, entity);
                break;
            case TwoSmallOneBigNoTxt:
                TwoSmallOneBigNoTxtHolder.bindData((TwoSmallOneBigNoTxtHolder) holder, entity);
                break;
            case TwoLineEightPic:
                TwoLineEightPicHolder.bindData((TwoLineEightPicHolder) holder, entity);
                break;
            case TwoLineEightPicNoTxt:
                TwoLineEightPicNoTxtHolder.bindData((TwoLineEightPicNoTxtHolder) holder, entity);
                break;
            case TxtLeftPicRight:
                ((ItemGridHolder) holder).initData(entity);
                break;
            case TxtRightPicLeft:
                ((ItemGridSpacedHolder) holder).initData(entity);
                break;
            case ThreePicInLine:
                ((SquareGridHolder) holder).initData(entity);
                break;
            case MODE8TwoPic:
                Mode8TwoPicHolder.bindData((Mode8TwoPicHolder) holder, entity);
                break;
            case Cutome:
                ((MagicAdHolder) holder).refreshData(entity);
                break;
            case EMPTY_SPACE:
                ((EmptySpaceHolder) holder).refreshData(entity);
                break;
            default:
                break;
        }
    }


    public int firstValue;

    /**
     * The setter names do not match the fields they write. This one stores into actCount.
     */
    public void setOrder(int actCount){
        this.actCount=actCount;
    }

    /**
     * Stores the value into keyword.
     */
    public void setShopId(String keyword) {
        this.keyword = keyword;
    }

    public void setScrollstate(int currentTab) {
        this.currentTab = currentTab;
    }

    /**
     * Read when an InStoreShop holder is created. 0 selects the shop row layout and 1 selects the
     * product row layout.
     */
    public void setTypeItemStatus(int firstValue) {
        this.firstValue = firstValue;
    }

    /**
     * viewType is a template code. A code that EBussinessTemplateType does not recognise, or that
     * has no case below, still gets an empty BlankHolder instead of failing.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        EBussinessTemplateType templateType = EBussinessTemplateType.ofCode(viewType);
        Logger.logError("=======Home========SHOPHEAD===templateType=" + templateType);
        if (templateType != null) {
            switch (templateType) {
                case SHOPHEAD:
                    Logger.logError("=======Home========SHOPHEAD====");
                    view = inflater.inflate(R.layout.ebussiness_supply_template_shophead, null);
                    viewHolder = new ShopHeadHolder(context, view);
                    break;
                case SHOPCONDITION:
                    Logger.logError("=======Home========SHOPCONDITION====");
                    view = inflater.inflate(R.layout.ebussiness_supply_template_prolist_condition, null);
                    viewHolder = new TypeTitleHolder(context, view);
                    break;
                case SHOPPROLIST:
                    Logger.logError("=======Home========SHOPPROLIST====");
                    view = inflater.inflate(R.layout.ebussiness_template_prolist, null);
                    viewHolder = new TabViewHolder(context, view);
                    break;
                case SHOPPROLISTITEM:
                    Logger.logError("=======Home========SHOPPROLISTITEM====");
                    view = inflater.inflate(R.layout.ebussiness_template_prolist_modeitem, null);
                    viewHolder = new ShopProductViewHolder(context, view);
                    break;
                case SHOPPIC:
                    Logger.logError("=======Home========SHOPPIC====");
                    view = inflater.inflate(R.layout.ebussiness_template_shoppic, null);
                    viewHolder = new AlbumHolder(context, view);
                    break;
                case Ad:
                    Logger.logError("=======Home========Ad====");
                    view = inflater.inflate(R.layout.peldalin_public_item_balance_ad_layout, null);
                    viewHolder = new BannerHolder(context, view);
                    break;
                case ShortCut:
                    Logger.logError("=======Home========ShortCut====");
                    view = inflater.inflate(R.layout.peldalin_template_shortcut, null);
                    viewHolder = new MenuHolder(view);
                    break;
                case InStoreShop:
                    Logger.logError("=======Home========InStoreShop====");
                    //分为店铺和商品
                    if (firstValue == 0) {
                        // A firstValue of 0 gives shop rows. The value is read at creation time,
                        // so holders already built keep their layout after it changes.
                        view = inflater.inflate(R.layout.instore_template_shoplist_modeitem, null);
                        viewHolder = new ShopHolder2(context, view);
                    } else if (firstValue == 1) {
                        view = inflater.inflate(R.layout.peldalin_template_prodlist_mode_item, null);
                        viewHolder = new ProductItemHolder(context, view);
                    }

                    break;
                case InStoreCondition:
                    Logger.logError("=======Home========InStoreCondition====");
                    view = inflater.inflate(R.layout.peldalin_template_prodlist_condition, null);
                    viewHolder = new FilterHolder(context, view);
                    break;
                // Both tab templates share TabHeadHolder, which takes over the single tab float
                // view when it is constructed.
                case BUSSLIST_SHOPTAB:
                case PROLIST_SHOPTAB:
                    view = inflater.inflate(R.layout.ebussiness_template_all_shopprolist_tab, null);
                    viewHolder = new TabHeadHolder(context, view);
                    break;
                case DPROLISTITEM:
                    Logger.logError("=======Home========DPROLISTITEM====");
                    // Uses the same layout as SHOPPROLISTITEM but binds it through ProductHolder.
                    view = inflater.inflate(R.layout.ebussiness_template_prolist_modeitem, null);
                    viewHolder = new ProductHolder(context, view);
                    break;
                case DBUSSLISTITEM:
                    Logger.logError("=======Home========DBUSSLISTITEM====");
                    view = inflater.inflate(R.layout.ebussiness_merchant_list_item, null);
                    viewHolder = new ShopHolder(view);
                    break;
                case SPELLGROUP_SHOP_ITEM:
                    Logger.logError("=======Home========SPELLGROUP_SHOP_ITEM====");
                    view = inflater.inflate(R.layout.ebussiness_template_spellgroup_shop_item, null);
                    viewHolder = new GroupBuyViewHolder(context, view);
                    break;
                case SPELLGROUP_SHOPTAB_SPACE:
                    Logger.logError("=======Home========SPELLGROUP_SHOPTAB_SPACE====");
                    view = inflater.inflate(R.layout.ebussiness_template_spellgroup_shoptab_space, null);
                    viewHolder = new SpellGroupSpaceHolder(context, view);
                    break;
                case SPELLGROUP_SHOPTAB:
                    Logger.logError("=======Home========SPELLGROUP_SHOPTAB====");
                    view = inflater.inflate(R.layout.ebussiness_template_spellgroup_shoptab, null);
                    viewHolder = new SpellGroupTabHolder(context, view);
                    break;
                case GROUPBUY_SHOP_ITEM:
                    Logger.logError("=======Home========GROUPBUY_SHOP_ITEM====");
                    view = inflater.inflate(R.layout.ebussiness_template_groupbuy_shop_item, null);
                    viewHolder = new ProductHolder2(context, view);
                    break;
                case PAINBUY_SHOP_ITEM:
                    Logger.logError("=======Home========PAINBUY_SHOP_ITEM====");
                    view = inflater.inflate(R.layout.ebussiness_panic_buying_new_list_item, null);
                    viewHolder = new SpellGroupHolder(view);
                    break;
                case PAINBUY_SHOP_TIME_ITEM:
                    Logger.logError("=======Home========PAINBUY_SHOP_TIME_ITEM====");
                    view = inflater.inflate(R.layout.spell_group_list_head_item, null);
                    viewHolder = new CountdownHolder(view);
                    break;
                case PAINBUY_SHOP_CONDITION:
                    Logger.logError("=======Home========PAINBUY_SHOP_CONDITION====");
                    view = inflater.inflate(R.layout.ebussiness_template_panicbuy_shop_condition, null);
                    // Constructing this holder moves the floating header view into its own layout.
                    viewHolder = new FloatHeadHolder(context, view);
                    break;




                case Single:
                    Logger.logError("=======Home========Single====");
                    view = inflater.inflate(R.layout.ebussiness_template_single, null);
                    viewHolder = new SingleBannerHolder(context, view);
                    break;
                case L3R3:
                    Logger.logError("=======Home========L3R3====");
                    view = inflater.inflate(R.layout.ebussiness_template_leftthreerightthree, null);
                    viewHolder = new ModuleViewHolder(context, view);
                    break;
                case T2B3:
                    Logger.logError("=======Home========T2B3====");
                    view = inflater.inflate(R.layout.ebussiness_template_toptwobottomthree, null);
                    viewHolder = new T2B3Holder(context, view);
                    break;
                case T1B4:
                    Logger.logError("=======Home========T1B4====");
                    view = inflater.inflate(R.layout.ebussiness_template_toponebottomfour, null);
                    viewHolder = new TemplateT1b4Holder(context, view);
                    break;
                case BussinessList:
                    Logger.logError("=======Home========BussinessList====");
                    view = inflater.inflate(R.layout.ebussiness_template_bussinesslist, null);
                    viewHolder = new BusinessTabHolder(context, view);
                    break;
                case ProductList:
                    Logger.logError("=======Home========ProductList====");
                    view = inflater.inflate(R.layout.ebussiness_template_prolist, null);
                    viewHolder = new ProductTabHolder(context, view);
                    break;
                case AssembleList:
                    Logger.logError("=======Home========AssembleList====");
                    view = inflater.inflate(R.layout.ebussiness_template_assemblelist, null);
                    viewHolder = new GroupBuyHolder(context, view);
                    break;
                case SpikeList:
                    Logger.logError("=======Home========SpikeList====");
                    view = inflater.inflate(R.layout.ebussiness_template_spikelist, null);
                    viewHolder = new SpikeHolder(context, view);
                    break;
                case DiscountList:
                    Logger.logError("=======Home========DiscountList====");
                    view = inflater.inflate(R.layout.peldalin_template_discuntlist, null);
                    viewHolder = new DiscountHolder(context, view);
                    break;


                case AutoTransLR:
                    Logger.logError("=======Home========AutoTransLR====");
                    view = inflater.inflate(R.layout.ebussiness_template_autotranslr, null);
                    viewHolder = new AutoPagerHolder(context, view);
                    break;
                case AutoTransTB:
                    Logger.logError("=======Home========AutoTransTB====");
                    view = inflater.inflate(R.layout.ebussiness_template_autotranstb, null);
                    viewHolder = new TextBannerHolder(context, view);
                    break;
                case DotLine:
                    Logger.logError("=======Home========DotLine====");
                    view = inflater.inflate(R.layout.ebussiness_template_line, null);
                    viewHolder = new DottedLineHolder(context, view);
                    break;
                case SolidLine:
                    Logger.logError("=======Home========SolidLine====");
                    // Shares its layout with DotLine. SolidLineHolder only changes the height and
                    // sets no dashed background.
                    view = inflater.inflate(R.layout.ebussiness_template_line, null);
                    viewHolder = new SolidLineHolder(context, view);
                    break;


                case OneBigTwoSmall:
                    Logger.logError("=======Home========OneBigTwoSmall====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_1, null);
                    viewHolder = new TripleTextViewHolder(view);
                    break;
                case OneBigTwoSmallNoTxt:
                    Logger.logError("=======Home========OneBigTwoSmallNoTxt====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_3, null);
                    viewHolder = new TriplePicViewHolder(view);
                    break;
                case TwoSmallOneBig:
                    Logger.logError("=======Home========TwoSmallOneBig====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_2, null);
                    viewHolder = new TwoSmallOneBigHolder(view);
                    break;
                case TwoSmallOneBigNoTxt:
                    Logger.logError("=======Home========TwoSmallOneBigNoTxt====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_4, null);
                    viewHolder = new TwoSmallOneBigNoTxtHolder(view);
                    break;
                case TwoLineEightPic:
                    Logger.logError("=======Home========TwoLineEightPic====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_5, null);
                    viewHolder = new TwoLineEightPicHolder(view);
                    break;
                case TwoLineEightPicNoTxt:
                    Logger.logError("=======Home========TwoLineEightPicNoTxt====");
                    // Uses the same layout as TwoLineEightPic. Only the holder differs.
                    view = inflater.inflate(R.layout.eb_product_item_mode_5, null);
                    viewHolder = new TwoLineEightPicNoTxtHolder(view);
                    break;
                case TxtLeftPicRight:
                    Logger.logError("=======Home========TxtLeftPicRight====");
                    view = inflater.inflate(R.layout.eb_product_item_shoppe_type, null);
                    viewHolder = new ItemGridHolder(view);
                    break;
                case TxtRightPicLeft:
                    Logger.logError("=======Home========TxtRightPicLeft====");
                    view = inflater.inflate(R.layout.eb_product_item_shoppe_type, null);
                    viewHolder = new ItemGridSpacedHolder(view);
                    break;
                case ThreePicInLine:
                    Logger.logError("=======Home========ThreePicInLine====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_6, null);
                    viewHolder = new SquareGridHolder(view);
                    break;
                case MODE8TwoPic:
                    Logger.logError("=======Home========MODE8TwoPic====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_8, null);
                    viewHolder = new Mode8TwoPicHolder(view);
                    break;

                case Cutome:
                    Logger.logError("=======Home========Cutome====");
                    view = inflater.inflate(R.layout.ebussiness_template_custome, null);
                    viewHolder = new MagicAdHolder(context, view);
                    break;
                case EMPTY_SPACE:
                    Logger.logError("=======Home========EMPTY_SPACE====");
                    view = inflater.inflate(R.layout.recruit_main_foot, null);
                    viewHolder = new EmptySpaceHolder(view);
                    break;
                // A known template with no case here falls back to the empty placeholder row.
                default:
                    Logger.logError("=======Home========default====");
                    view = inflater.inflate(R.layout.csl_item_tab_home_empty, null);
                    viewHolder = new BlankHolder(context, view);
            }
        } else {
            // Reached when ofCode returns null for the view type.
            view = inflater.inflate(R.layout.csl_item_tab_home_empty, null);
            viewHolder = new BlankHolder(context, view);
        }
        return viewHolder;
    }

    /**
     * Detaches everything from the layout of the holder stored in floatHeadHolder, then returns
     * floatView so the caller can attach it elsewhere. Returns null when no such holder is stored.
     */
    public View removeFloatView() {
        if (floatHeadHolder != null) {
            floatHeadHolder.headLayout.removeAllViews();
            return floatView;
        } else {
            return null;
        }
    }

    /**
     * When both holders are present, only spellGroupTabHolder's layout is emptied. Both branches
     * return the same tabFloatView.
     */
    public View removeTabFloatView() {
        if (spellGroupTabHolder != null) {
            spellGroupTabHolder.headLayout.removeAllViews();
            return tabFloatView;
        } else if (tabFloatHolder != null) {
            tabFloatHolder.headLayout.removeAllViews();
            return tabFloatView;
        } else {
            return null;
        }
    }

    public class BlankHolder extends RecyclerView.ViewHolder {

        public BlankHolder(Context context, View itemView) {
            super(itemView);
        }
    }

    //分割线
    public class SolidLineHolder extends RecyclerView.ViewHolder {
        public View dottedLine;

        public SolidLineHolder(Context context, View itemView) {
            super(itemView);
            dottedLine = itemView.findViewById(R.id.dotted_line);
            initView();
        }

        /**
         * Only the height is set here, to 1dp. The appearance comes from the layout it shares with
         * the dotted line.
         */
        public void initView() {
            int height = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 1);
            dottedLine.getLayoutParams().height = height;
        }
    }

    public class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(Context context, View itemView) {
            super(itemView);

        }

        public void refreshData() {

        }

    }

    /**
     * Builds the four 13dp flag spans and a fresh appendBuilder. Each call replaces the earlier
     * instances. context must already be set.
     */
    public final void setAppendImgFlag() {
        titleBuilder = new StringBuilder();
        Drawable drawable = context.getDrawable(R.mipmap.ebussiness_pt_flag);
        int pix = NavigationBarUtils.dpToPx(context, 13);
        // A Drawable's bounds default to an empty rectangle. Without setBounds the span would draw
        // at zero size, so every flag gets a pix by pix square.
        drawable.setBounds(0, 0, pix, pix);
        groupBuySpan = new CenteredImageSpan(drawable);
        Drawable drawable1 = context.getDrawable(R.mipmap.ebussiness_ptnew_flag);
        drawable1.setBounds(0, 0, pix, pix);
        spellGroupBuySpan = new CenteredImageSpan(drawable1);

        Drawable drawable2 = context.getDrawable(R.mipmap.ebussiness_ms_flag);
        drawable2.setBounds(0, 0, pix, pix);
        spikeSpan = new CenteredImageSpan(drawable2);

        Drawable drawable3 = context.getDrawable(R.mipmap.ebussiness_sl_flag);
        drawable3.setBounds(0, 0, pix, pix);
        bussinessAllSpan = new CenteredImageSpan(drawable3);

    }

    public class BannerHolder extends RecyclerView.ViewHolder {
        public BalanceAdView2 bannerPager;
        public View rootView;
        public View headBar, headBarLayout, adScrollSpace;

        public BannerHolder(Context context, View itemView) {
            super(itemView);
            rootView = itemView;
            headBar = itemView.findViewById(R.id.bg_head_bar);
            headBarLayout = itemView.findViewById(R.id.bg_head_bar_ly);
            adScrollSpace = itemView.findViewById(R.id.balance_ad_scroll_space);
            initData();
        }


        /**
         * Shows nothing unless getPeldaLinIndex returns a value whose ad list has at least one
         * entry. A shop entry takes priority over in-store mode, which takes priority over the
         * plain banner.
         */
        public void initData() {
            if (getPeldaLinIndex(FloorAdapter.this) != null && getPeldaLinIndex(FloorAdapter.this).getAds() != null && getPeldaLinIndex(FloorAdapter.this).getAds().size() > 0) {
                if (getPeldaLinIndex(FloorAdapter.this).getShop() != null) {
                    // bannerPager is created only once per holder, so a later initData call reuses
                    // it. The constructor flag from the first call stays in effect.
                    if (bannerPager == null) bannerPager = new BalanceAdView2(rootView, true);
                    bannerPager.showAds(getPeldaLinIndex(FloorAdapter.this).getAds(), null);
                } else if (isInStoreMode(FloorAdapter.this)) {
                    if (bannerPager == null) bannerPager = new BalanceAdView2(rootView, false);
                    int padding = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 5);
                    bannerPager.setAdPadding(padding);
                    bannerPager.showAds(getPeldaLinIndex(FloorAdapter.this).getAds(), null);
                } else {
                    if (bannerPager == null) bannerPager = new BalanceAdView2(rootView, false);
                    // This listener has empty bodies, so page changes trigger nothing here.
                    bannerPager.showAds(getPeldaLinIndex(FloorAdapter.this).getAds(), new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });

                }
            }

        }

        /**
         * Stops before starting, so repeated calls begin from a stopped state.
         */
        public void startTime() {
            if (bannerPager != null) {
                bannerPager.stopAutoScroll();
                bannerPager.startAutoScroll();
            }
        }

        public void stopTime() {
            if (bannerPager != null) {
                bannerPager.stopAutoScroll();
            }
        }


    }

    /**
     * Restarts banner auto-scroll only when headerHolder is set, then queues timeRunnable to run
     * on the handler's looper.
     */
    public void startTimer() {
        if (headerHolder != null)
            headerHolder.startTime();
        // Removing first ensures that calling startTimer twice leaves a single pending
        // timeRunnable instead of two interleaved ticks.
        handler.removeCallbacks(timeRunnable);
        handler.post(timeRunnable);
        for (AutoPagerHolder pagerHolder : autoPagerHolders) {
            pagerHolder.handler.removeCallbacks(pagerHolder.autoScrollTask);
            pagerHolder.handler.postDelayed(pagerHolder.autoScrollTask, pagerHolder.interval);
        }
    }

    public void stopTimer() {
        if (headerHolder != null)
            headerHolder.stopTime();
        handler.removeCallbacks(timeRunnable);
        for (AutoPagerHolder pagerHolder : autoPagerHolders) {
            pagerHolder.handler.removeCallbacks(pagerHolder.autoScrollTask);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof AutoPagerHolder) {
            AutoPagerHolder pagerHolder = (AutoPagerHolder) holder;
            pagerHolder.handler.removeCallbacks(pagerHolder.autoScrollTask);
            autoPagerHolders.remove(pagerHolder);
        }
    }

    /**
     * Each countdown holder is optional. Only those currently assigned are refreshed.
     */
    public void timeRefresh() {
        if (spikeHolder != null)
            spikeHolder.refreshTimeData();
        if (assembleHolder != null)
            assembleHolder.refreshTime();
        if (painBuyTimeHolder != null)
            painBuyTimeHolder.refreshTime();
    }

    public int screenType;
    public Drawable drawable;
    public View typeHeadView;
    public RecyclerView.ViewHolder contentHolder;
    public RecyclerView.ViewHolder listHolder;
    public int headHeight;
    private int shopHeadWidth;
    private final List<AutoPagerHolder> autoPagerHolders = new ArrayList<>();
    public HashMap dataMap = new HashMap<>();
    public Object controller;
    public List dataList;
    public PeldaLinIndexBean indexBean;
    public androidx.fragment.app.FragmentManager fragmentHost;

    /**
     * Shop header row. Every bind reads the shop from the adapter's current index data, so all
     * views reflect that shop.
     */
    public class ShopHeadHolder extends RecyclerView.ViewHolder{

        //门店
        public ImageView shopIcon,shopGoodImage;
        public TextView shopNameText,shopDescText,shopAddressText,contactButton,orderButton;

        //动态广告
        public LimitScrollerView dynamicBanner;
        public View dynamicAdView, shopHeadBgFrame;
        public List announcements;
        public AnnouncementAdapter announcementAdapter;

        public View shopContentView,headSpace,shopHeadBg;

        public TextView closeText;
        public ImageView addressIcon;

        public final class CouponClickListener implements View.OnClickListener{

            @Override
            public void onClick(View view) {

                // With no listener registered, tapping the coupon row does nothing.
                if(FloorAdapter.getPopWindowListener(FloorAdapter.this)==null){
                    return;
                }
                FloorAdapter.getPopWindowListener(FloorAdapter.this).popWindow();

            }

        }

        //优惠券
        public LinearLayout couponLayout;
        public SingleLineFlowLayout couponFlowLayout;
        public ImageView moreCouponIcon;

        public ShopHeadHolder(Context mContext, View itemView) {
            super(itemView);

            //优惠券
            couponLayout = itemView.findViewById(R.id.ll_coupon);
            couponFlowLayout = itemView.findViewById(R.id.flowlayout_coupon);
            moreCouponIcon=itemView.findViewById(R.id.iv_more_coupon);

            //门店
            shopIcon=(ImageView)itemView.findViewById(R.id.shop_icon_iv);
            shopHeadBgFrame = itemView.findViewById(R.id.shop_head_bg_fl);
            shopNameText=(TextView)itemView.findViewById(R.id.shop_name_tv);
            shopGoodImage=(ImageView) itemView.findViewById(R.id.shop_good_iv);
            dynamicBanner=itemView.findViewById(R.id.shop_dynamic_banner);
            dynamicAdView = itemView.findViewById(R.id.dynamic_ad);
            shopHeadBg = itemView.findViewById(R.id.shop_head_bg);
            shopDescText=(TextView)itemView.findViewById(R.id.shop_desc_tv);
            shopAddressText=(TextView)itemView.findViewById(R.id.shop_address);
            headSpace=itemView.findViewById(R.id.shop_head_space);
            orderButton=(TextView)itemView.findViewById(R.id.shop_order_btn);
            closeText = itemView.findViewById(R.id.tv_is_close);
            addressIcon = itemView.findViewById(R.id.shop_address_icon);

            Drawable addressIconDraw = FloorAdapter.getContext(FloorAdapter.this).getDrawable(R.mipmap.cs_find_sq_icon);
            addressIconDraw.setTint(Color.parseColor("#FFFFFF"));

            addressIcon.setImageDrawable(addressIconDraw);

            // The header content is drawn under a translucent status bar, so the spacer grows by
            // the status bar height. At density 3 the spacer is 330px, plus the status bar height
            // when translucent.
            if(SkinTheme.getInstance().isTranslucentStatusBar()){
                headSpace.getLayoutParams().height = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this),110f)+NavigationBarUtils.getStatusBarHeight(FloorAdapter.getContext(FloorAdapter.this));
            }else{
                headSpace.getLayoutParams().height = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this),110f);
            }


            shopContentView=itemView.findViewById(R.id.shop_content);
            shopContentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FindMerchantBean shop = FloorAdapter.getPeldaLinIndex(FloorAdapter.this).getShop();
                    // The map opens only when there is a shop and both coordinates are non-empty.
                    // Otherwise the tap is ignored.
                    if(shop!=null && !TextTimeUtils.isEmptyOrNull(shop.latitude) && !TextTimeUtils.isEmptyOrNull(shop.longitude)){
                        MapNavigator.openMap(FloorAdapter.getContext(FloorAdapter.this),shop.latitude,shop.longitude);
                    }
                }
            });


            contactButton=(TextView)itemView.findViewById(R.id.shop_conact_btn);
            //拨打店铺电话
            int contcatBtnTextColor=ResourceUtils.getColor(FloorAdapter.getContext(FloorAdapter.this), R.color.order_price);
            float radius=NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this),10f);

            GradientDrawable contactDrawable = DrawableFactory.createRoundDrawable(contcatBtnTextColor,1,contcatBtnTextColor,0,0,radius,radius,radius,radius);

            contactButton.setBackground(contactDrawable);
            contactButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    showConactDialog();
                }
            });
            // Checked only when the holder is created. A rebind does not change this visibility.
            if(UploadPaths.isAppOutdated()){
                contactButton.setVisibility(View.GONE);
            }else{
                contactButton.setVisibility(View.VISIBLE);
            }

            //立即下单
            int orderBtnTextColor=ResourceUtils.getColor(FloorAdapter.getContext(FloorAdapter.this), R.color.orange);

            GradientDrawable orderDrawable = DrawableFactory.createRoundDrawable(orderBtnTextColor,1,orderBtnTextColor,0,0,radius,radius,radius,radius);

            orderButton.setBackground(orderDrawable);
            orderButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    FindMerchantBean shop = FloorAdapter.getPeldaLinIndex(FloorAdapter.this).getShop();
                    // refreshData already hides this button unless is_cards_general is 1 and
                    // hx_url is set. The check here covers a shop that changed since.
                    if(shop!=null && !TextTimeUtils.isEmptyOrNull(shop.hx_url)){
                        LinkRouter.openWebPage(FloorAdapter.getContext(FloorAdapter.this),shop.hx_url,shop.shopname);
                    }
                }
            });


        }

        // Static accessors used by the enclosing adapter
        public static void accessShowConactDialog(ShopHeadHolder holder) {
            holder.showConactDialog();
        }

        public static void accessRefreshData(ShopHeadHolder holder) {
            holder.refreshData();
        }

        public static void accessCallServiceShow(ShopHeadHolder holder) {
            holder.callServiceShow();
        }

        public static View accessShopHeadBgFrame(ShopHeadHolder holder) {
            return holder.shopHeadBgFrame;
        }

        public static View accessShopHeadBg(ShopHeadHolder holder) {
            return holder.shopHeadBg;
        }

        public static LimitScrollerView accessDynamicBanner(ShopHeadHolder holder) {
            return holder.dynamicBanner;
        }

        public static List accessAnnouncements(ShopHeadHolder holder) {
            return holder.announcements;
        }

        public static void accessShowServiceDescriptionPopWindow(ShopHeadHolder holder, View view, List list) {
            holder.showServiceDescriptionPopWindow(view, list);
        }

        /**
         * Does nothing when there is no shop, so the views keep whatever the last bind put in
         * them.
         */
        private void refreshData() {
            FindMerchantBean shop = FloorAdapter.getPeldaLinIndex(FloorAdapter.this).getShop();

            if(shop==null){
                return;
            }

            initCoupon(shop);

            Logger.logError("===暂停营业=====3===="+shop.shopname);

            int iisclose=shop.isclose;

            // An isclose value other than 0 or 1 leaves the closed label as it was from the
            // previous bind.
            if(iisclose == 0){
                closeText.setVisibility(View.GONE);
            }else if(iisclose == 1){
                closeText.setVisibility(View.VISIBLE);
            }

            if(shop.is_cards_general==1&&!TextTimeUtils.isEmptyOrNull(shop.hx_url)){
                orderButton.setVisibility(View.VISIBLE);
            }else{
                orderButton.setVisibility(View.GONE);
            }

            announcements = FloorAdapter.getPeldaLinIndex(FloorAdapter.this).getAnnouncement();

            shopDescText.setText(null);
            shopNameText.setText(null);
            shopAddressText.setText(null);

            // Runs once after the next layout pass and then removes itself. It stores the frame's
            // measured size on the adapter and loads the background at that size. Each refreshData
            // call adds a fresh listener.
            ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    FloorAdapter.setHeadWidth(FloorAdapter.this, shopHeadBgFrame.getMeasuredWidth());
                    FloorAdapter.setHeadHeight(FloorAdapter.this, shopHeadBgFrame.getMeasuredHeight());
                    ImageLoader.getInstance().loadViewBackgroundWithSize(shopHeadBg,shop.logos,10,3,FloorAdapter.getHeadWidth(FloorAdapter.this),FloorAdapter.getHeadHeight(FloorAdapter.this));
                    shopHeadBgFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

            };
            shopHeadBgFrame.getViewTreeObserver().addOnGlobalLayoutListener(listener);

            // The size is zero until the first layout has been measured. After that, the stored
            // size is applied right away so a rebound header gets the right dimensions before its
            // own layout finishes.
            if(FloorAdapter.getHeadHeight(FloorAdapter.this)!=0&&FloorAdapter.getHeadWidth(FloorAdapter.this)!=0){
                shopHeadBg.getLayoutParams().height = FloorAdapter.getHeadHeight(FloorAdapter.this);
                shopHeadBg.getLayoutParams().width = FloorAdapter.getHeadWidth(FloorAdapter.this);
            }

            ImageLoader.getInstance().loadImageAdaptive(shopIcon,shop.logos);

            shopNameText.setText(shop.shopname);

            // Counts are turned into strings before formatting. For example, collect_count 12 and
            // like_count 5 give "12人关注· 5人赞".
            String descString= String.format("%1$s人关注· %2$s人赞",""+shop.collect_count,""+shop.like_count);
            shopDescText.setText(descString);

            shopAddressText.setText(shop.address);


            // A null list makes the banner INVISIBLE rather than GONE, so it keeps its space. An
            // empty, non-null list still shows the banner.
            if(announcements!=null){
                dynamicBanner.setVisibility(View.VISIBLE);

                dynamicBanner.setOnItemClickListener(new LimitScrollerView.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o) {

                        showServiceDescriptionPopWindow(dynamicBanner,announcements);

                    }

                });

                // The banner adapter is created once per holder, with the list present at that
                // time. Later refreshes keep that adapter, while the click handlers below use the
                // latest announcements.
                if(announcementAdapter==null){
                    announcementAdapter=new AnnouncementAdapter(FloorAdapter.getContext(FloorAdapter.this), announcements);
                    dynamicBanner.setDataAdapter(announcementAdapter);
                    announcementAdapter.setListener(new AnnouncementAdapter.AnnouncementListener() {});
                }

                // Scrolling starts only with two or more items. An empty or single-item list is
                // paused.
                if(announcements.size()<=1){
                    dynamicBanner.pause();
                }else{
                    dynamicBanner.startScroll();
                }

            }else{
                dynamicBanner.setVisibility(View.INVISIBLE);
            }

            // Replaced on every refresh. With no announcements, a tap does nothing.
            dynamicAdView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    if(announcements!=null){
                        showServiceDescriptionPopWindow(v,announcements);
                    }

                }
            });
        }


        /**
         * Login must finish before chat opens, and the shop is read again after login. A shop with
         * clerks opens the shop chat by shopid. Otherwise ChatManager is initialized and a direct
         * chat is opened with hxuname. Nothing happens when hxuname is empty.
         */
        public final void callServiceShow() {

            LoginActivity.loginWithListener(FloorAdapter.getContext(FloorAdapter.this), new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {

                    FindMerchantBean shop = FloorAdapter.getPeldaLinIndex(FloorAdapter.this).getShop();
                    if(shop!=null && !TextTimeUtils.isEmptyOrNull(shop.hxuname)){
                        if (shop.clerk_cnt > 0) {
                            KeFuActivity.startShopChat(FloorAdapter.getContext(FloorAdapter.this), shop.shopid,0);
                        } else {
                            ChatManager.getInstance().init(FloorAdapter.getContext(FloorAdapter.this));
                            ChatManager.getInstance().openChat(shop.hxuname, false);
                        }
                    }
                }
            });

        }

        public final void initCoupon(FindMerchantBean mFindMerchantBean) {

            // Hides the coupon row when there is no shop or the label list is null or empty.
            if (mFindMerchantBean == null || mFindMerchantBean.getCoupon_label() == null || mFindMerchantBean.getCoupon_label().size() <= 0) {
                couponLayout.setVisibility(View.GONE);
                return;
            }

            couponLayout.setVisibility(View.VISIBLE);
            List<EbCouponLabelBean> coupon_label = mFindMerchantBean.getCoupon_label();

            CouponHelper.showCouponTags(FloorAdapter.getContext(FloorAdapter.this),couponFlowLayout, coupon_label);

            couponLayout.setOnClickListener(new CouponClickListener());
        }

        /**
         * The menu holds a single item, id "2". Any id other than "1" goes to the phone-call path.
         */
        public final void showConactDialog() {
            List<OMenuItem> menuitems = new ArrayList<OMenuItem>();

            OMenuItem item2 = new OMenuItem();
            item2.setId("2");
            item2.setName("拨打商家电话");
            menuitems.add(item2);

            final MenuDialog menuDialog = new MenuDialog(FloorAdapter.getContext(FloorAdapter.this),menuitems,null);
            menuDialog.show();

            menuDialog.setMenuItemListener(new MenuDialog.MenuItemListener() {

                @Override
                public void onTablewareBack(OMenuItem item) {

                    if("1".equals(item.getId())){
                        callServiceShow();
                    }else{
                        FindMerchantBean shop = FloorAdapter.getPeldaLinIndex(FloorAdapter.this).getShop();
                        // Needs a non-empty cmobile. The context must be a BaseActivity, or the
                        // cast on the next line throws ClassCastException.
                        if(shop!=null && !TextTimeUtils.isEmptyOrNull(shop.cmobile)){
                            ((BaseActivity)FloorAdapter.getContext(FloorAdapter.this)).requestPhonePerssion(shop.cmobile);
                        }
                    }

                }
            });
        }

        public final void showServiceDescriptionPopWindow(View v, final List list) {

            LayoutInflater inflater = LayoutInflater.from(FloorAdapter.getContext(FloorAdapter.this));
            View popView = inflater.inflate(R.layout.find_product_detail_servicelist_popwindow, null);

            DisplayMetrics displayMetrics = NavigationBarUtils.getDisplayMetrics2(FloorAdapter.getContext(FloorAdapter.this));

            // Screen height minus the 110dp header band and the status bar. For example, a 2340px
            // screen at density 3 with a 72px status bar gives 2340 - 330 - 72 = 1938. The sheet
            // then starts 1938 / 3 = 646px from the top, using integer division.
            int heightSpace = displayMetrics.heightPixels - NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this), 110f) - NavigationBarUtils.getStatusBarHeight(FloorAdapter.getContext(FloorAdapter.this));

            final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置允许在外点击消失
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.update();
            // A non-null background lets outside taps and the back key dismiss the popup on older
            // Android versions.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            View mainView = popView.findViewById(R.id.forum_rewardlist_pop_main);
            TextView titleText = popView.findViewById(R.id.rewardList_pop_title);
            titleText.setText("动态公告");
            mainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            ListView listView = popView.findViewById(R.id.forum_rewardList_pop_listview);
            AnnouncementAdapter2 adapter = new AnnouncementAdapter2(listView,list);
            listView.setAdapter(adapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //处理跳转
                    EbussinessAnnouncementEntity itemData = (EbussinessAnnouncementEntity) list.get(position);
                    // Items whose type is not "1" route through their mapping and close the popup.
                    // They are ignored when the mapping is null.
                    if (!"1".equals(itemData.getType())) {

                        if (itemData.getMapping() != null ) {
                            LinkRouter.launchPublicMapping(FloorAdapter.getContext(FloorAdapter.this), itemData.getTitle(), itemData.getMapping());
                            popupWindow.dismiss();
                        }

                    } else {
                        //H5页面

                        if (itemData.getMapping() != null && !TextTimeUtils.isEmptyOrNull(itemData.getMapping().getId())) {
                            // Type "1" items whose mapping type is "1000" are routed like a
                            // mapping instead of opening a web page.
                            if ("1000".equals(itemData.getMapping().getType())) {
                                LinkRouter.launchPublicMapping(FloorAdapter.getContext(FloorAdapter.this), itemData.getTitle(), itemData.getMapping());
                                popupWindow.dismiss();
                                return;
                            }
                        }

                        // Opening the URL also requires a mapping with a non-empty id. The popup
                        // stays open on this path.
                        if (itemData.getMapping() != null && !TextTimeUtils.isEmptyOrNull(itemData.getMapping().getId())) {
                            LinkRouter.openWebPage(FloorAdapter.getContext(FloorAdapter.this), itemData.getUrl(), itemData.getTitle());
                        }
                    }
                }
            });
            View closeView = popView.findViewById(R.id.forum_rewardList_pop_close);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            LinearLayout secLayout = (LinearLayout)popView.findViewById(R.id.forum_rewardlist_pop_secmain);
            // The sheet's parent in the popup layout must be a RelativeLayout, or this cast throws
            // ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) secLayout.getLayoutParams();
            layoutParams.setMargins(0, heightSpace / 3, 0, 0);
            Animation translateAnimation2 = AnimationUtils.loadAnimation(popView.getContext(), R.anim.shopwindow_translate_in);
            // setAnimation defers the slide-in until the view is first drawn, which happens once
            // the popup is shown.
            secLayout.setAnimation(translateAnimation2);

            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            // The anchor view only supplies the window token. The full-screen popup is placed at
            // 0,0.
            popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);


        }

        public static void bindData(ShopHeadHolder holder) {
            holder.refreshData();
        }
    }

    /**
     * Sort tabs for the goods list. A click only reports its index, 0 to 2, to the screen-type
     * listener. The highlight changes when refreshData runs.
     */
    public class TypeTitleHolder extends RecyclerView.ViewHolder{

        //推荐
        public RelativeLayout recommendLayout,saleNumLayout,priceLevelLayout;
        public View recommendView,moreButton,saleNumView,priceLevelView,typeHeadPad;
        public TextView recommendText,saleNumText,priceLevelText;
        public int normalTextColor;
        public int selectedTextColor;

        public TypeTitleHolder(Context mContext, View itemView) {
            super(itemView);

            //正常的分类
            recommendView=itemView.findViewById(R.id.recommend_view);
            recommendText=(TextView) itemView.findViewById(R.id.recommend_tv);
            recommendLayout=(RelativeLayout) itemView.findViewById(R.id.recommend_layout);

            saleNumView=itemView.findViewById(R.id.sale_num_view);
            saleNumText=(TextView) itemView.findViewById(R.id.sale_num_tv);
            saleNumLayout=(RelativeLayout) itemView.findViewById(R.id.sale_num_layout);

            priceLevelView=itemView.findViewById(R.id.price_level_view);
            priceLevelText=(TextView) itemView.findViewById(R.id.price_level_tv);
            priceLevelLayout=(RelativeLayout) itemView.findViewById(R.id.price_level_layout);

            moreButton=itemView.findViewById(R.id.home_br_more_btn);
            typeHeadPad=itemView.findViewById(R.id.type_head_pad);

            moreButton.setVisibility(View.GONE);

            normalTextColor= SkinTheme.getInstance().getDarkTextColor();
            selectedTextColor=SkinTheme.getInstance().getThemeColorValue();

            typeHeadPad.setVisibility(View.VISIBLE);

            // Decided once at creation from the shop current at that time. The click handler
            // checks shopid again before launching.
            if(FloorAdapter.getPeldaLinIndex(FloorAdapter.this).getShop()!=null&&!TextTimeUtils.isEmptyOrNull(FloorAdapter.getPeldaLinIndex(FloorAdapter.this).getShop().shopid)){
                moreButton.setVisibility(View.VISIBLE);
            }

            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(FloorAdapter.getPeldaLinIndex(FloorAdapter.this).getShop()!=null&&!TextTimeUtils.isEmptyOrNull(FloorAdapter.getPeldaLinIndex(FloorAdapter.this).getShop().shopid)){
                        EbussinessSupplyGoodsListActivity.launchActivity(FloorAdapter.getContext(FloorAdapter.this),FloorAdapter.getPeldaLinIndex(FloorAdapter.this).getShop().shopid,0);
                    }
                }
            });

            //点击分类之后显示样式
            recommendText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(FloorAdapter.getScreenTypeListener(FloorAdapter.this)!=null){
                        FloorAdapter.getScreenTypeListener(FloorAdapter.this).onScreenTypeListener(0);
                    }
                }
            });

            saleNumText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(FloorAdapter.getScreenTypeListener(FloorAdapter.this)!=null){
                        FloorAdapter.getScreenTypeListener(FloorAdapter.this).onScreenTypeListener(1);
                    }
                }
            });

            priceLevelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(FloorAdapter.getScreenTypeListener(FloorAdapter.this)!=null){
                        FloorAdapter.getScreenTypeListener(FloorAdapter.this).onScreenTypeListener(2);
                    }
                }
            });
        }


        public void refreshData(){

            // Tabs are 0 recommend, 1 sales, 2 price. Any other value leaves the last highlight in
            // place.
            switch (FloorAdapter.getCurrentTab(FloorAdapter.this)) {
                case 0:
                    setTypeTitleVisible(saleNumView,priceLevelView,recommendView);
                    setTypeTitleColor(saleNumText,priceLevelText,recommendText);
                    break;
                case 1:
                    setTypeTitleVisible(recommendView,priceLevelView,saleNumView);
                    setTypeTitleColor(recommendText,priceLevelText,saleNumText);
                    break;
                case 2:
                    setTypeTitleVisible(saleNumView,recommendView,priceLevelView);
                    setTypeTitleColor(saleNumText,recommendText,priceLevelText);
                    break;
            }

        }

        /**
         * The third argument always gets the selected color and the first two get the normal
         * color, whatever the parameter names say. Callers pass the active tab's text last.
         */
        public final void setTypeTitleColor(TextView mRecommendText, TextView mPriceLevelText, TextView mSaleNumText) {

            mRecommendText.setTextColor(normalTextColor);
            mPriceLevelText.setTextColor(normalTextColor);
            mSaleNumText.setTextColor(selectedTextColor);
        }

        /**
         * Hides the first two indicator views and shows the third, filled with the selected color.
         * The price icon is the unchecked arrow unless tab 2 is active. On tab 2, a sort order of
         * 1 shows the up arrow and any other value shows the down arrow.
         */
        public final void setTypeTitleVisible(View leftView, View centerView, View rightView) {

            leftView.setVisibility(View.GONE);
            centerView.setVisibility(View.GONE);
            rightView.setVisibility(View.VISIBLE);
            rightView.setBackgroundColor(selectedTextColor);
            Drawable drawable;

            int padding = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this),5f);

            if (FloorAdapter.getCurrentTab(FloorAdapter.this) != 2) {
                drawable = FloorAdapter.getContext(FloorAdapter.this).getDrawable(R.mipmap.one_shopping_main_nocheck);
                // setCompoundDrawables draws with the drawable's own bounds, so these must be set
                // first. Without them the icon has zero size and does not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                priceLevelText.setCompoundDrawables(null, null, drawable, null);
                priceLevelText.setCompoundDrawablePadding(padding);
            } else {
                if (FloorAdapter.getSortOrder(FloorAdapter.this)==1) {
                    drawable = FloorAdapter.getContext(FloorAdapter.this).getDrawable(R.mipmap.one_shopping_main_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    priceLevelText.setCompoundDrawables(null, null, drawable, null);
                    priceLevelText.setCompoundDrawablePadding(padding);
                } else {
                    drawable = FloorAdapter.getContext(FloorAdapter.this).getDrawable(R.mipmap.one_shopping_main_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    priceLevelText.setCompoundDrawables(null, null, drawable, null);
                    priceLevelText.setCompoundDrawablePadding(padding);

                }

            }
        }
    }//倒计时标志
    public int columnCount;

    /**
     * Sales/price/most-viewed tab strip over a ViewPager of product pages, plus a "more" button
     * that opens the shop's product list.
     */
    public class TabViewHolder extends RecyclerView.ViewHolder {

        public TabLayout tabLayout;
        public ProductMenuPagerAdapter tabAdapter;
        public List tabViews = new ArrayList<>();
        public final String[] tabTitles = {"销量", "价格", "浏览最多"};
        public View moreButton;

        public ViewPager viewPager;

        /**
         * Reads the adapter's peldaLinIndex here, so it must be non-null whenever this holder is
         * created.
         */
        public TabViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            this.tabLayout = (TabLayout) itemView.findViewById(R.id.ebussiness_template_plist_tab);
            this.viewPager = (ViewPager) itemView.findViewById(R.id.ebussiness_template_plist_viewpager);
            moreButton = itemView.findViewById(R.id.home_br_more_btn);
            // 隐藏“更多”按钮
            moreButton.setVisibility(View.GONE);
            //这里判断店铺数据是否更多
            if (peldaLinIndex.getShop() != null && !TextTimeUtils.isEmptyOrNull(peldaLinIndex.getShop().shopid)) {
                moreButton.setVisibility(View.VISIBLE);
            }
            // The shop is checked again at click time because it is read from the adapter's
            // current peldaLinIndex, not captured when the button was shown.
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (peldaLinIndex.getShop() != null && !TextTimeUtils.isEmptyOrNull(peldaLinIndex.getShop().shopid)) {
                        EbussinessShopListActivity.launchActivity(FloorAdapter.this.context,peldaLinIndex.getShop().shopid,0);
                    }
                }
            });
        }

        /**
         * Builds the tabs, the page adapter and the two-way tab/page sync. Each call adds three
         * more tabs and two more listeners, so this runs once per holder (see refreshData).
         */
        public final void initTabLayoutAndViewPager(EbussinessFloorModuleDataEntity data) {
            List productList = new ArrayList<>();
            // Each non-null list overwrites count, so the height below follows the last non-null
            // list in the order sale, price, hot.
            int count = 0;
            if (data != null){
                List<EbussinessFloorModuleDataItemEntity> sale = data.getSale();
                if(sale != null){
                    productList.add(sale);
                    count = sale.size();
                }
                List<EbussinessFloorModuleDataItemEntity> price = data.getPrice();
                if(price != null){
                    productList.add(price);
                    count = price.size();
                }

                List<EbussinessFloorModuleDataItemEntity> hot = data.getHot();
                if(hot != null){
                    productList.add(hot);
                    count = hot.size();
                }
            }
            tabAdapter = new ProductMenuPagerAdapter(context, productList);
            // Two products per row, so rows is count divided by 2, rounded up. For example, count
            // 5 gives 2 + 1 = 3 rows.
            int rows = (count / 2) + (count % 2 > 0 ? 1 : 0); // 计算需要的行数
            int itemHeight = NavigationBarUtils.dpToPx(context, 281); // 每个商品项的高度
            // Rows of 281dp with 10dp gaps between them. For example, 3 rows give 3 × 281 + 2 × 10
            // = 863dp.
            int desiredHeight = rows * itemHeight + (rows - 1) * NavigationBarUtils.dpToPx(context, 10); // 计算新的高度
            // 设置ViewPager的高度
            viewPager.getLayoutParams().height = desiredHeight;

            // Three tabs are always added, one per title. Only the first starts with its dot
            // visible, matching page 0.
            for (int i = 0; i < tabTitles.length; i++) {
                View tabView = LayoutInflater.from(context).inflate(R.layout.delivery_item_tab1, null);
                // 获取布局中的文本框
                TextView tabContentText = tabView.findViewById(R.id.tv_tab_name);
                // 获取布局中的小圆点文本框
                View tabBudget = tabView.findViewById(R.id.tv_tab_buddge);
                tabContentText.setText(tabTitles[i]);
                tabContentText.setTextColor(ContextCompat.getColor(context, R.color.base_txt_one_color));
                TabLayout.Tab sellAsTab = tabLayout.newTab();
                sellAsTab.setCustomView(tabView);
                tabViews.add(tabView);
                tabLayout.addTab(sellAsTab);
                if (i == 0) {
                    tabBudget.setVisibility(View.VISIBLE);
                } else {
                    tabBudget.setVisibility(View.INVISIBLE);
                }
            }
            // 设置 ViewPager 的页面变化监听器
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // 可以在这里执行页面滚动时的操作
                }

                @Override
                public void onPageSelected(int position) {
                    // 当选择的页面改变时，选择对应的 TabLayout Tab
                    tabLayout.getTabAt(position).select();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // 可以在这里执行页面滚动状态改变时的操作
                }
            });
            // 设置 TabLayout 的 Tab 选择监听器
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // 当选择的 Tab 改变时，切换 ViewPager 的页面
                    viewPager.setCurrentItem(tab.getPosition());
                    // Moves the dot to the selected tab and hides it on every other tab.
                    if (tabViews == null || tabViews.size() == 0) {
                        return;
                    }
                    for (int i = 0; i < tabViews.size(); i++) {
                        View tabView = (View) tabViews.get(i);
                        if (tabView == null) {
                            return;
                        } else {
                            // 获取布局中的小圆点文本框
                            View tabBudget = tabView.findViewById(R.id.tv_tab_buddge);
                            if (i == tab.getPosition()) {
                                tabBudget.setVisibility(View.VISIBLE);
                            } else {
                                tabBudget.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // The adapter is attached after both listeners are registered.
            viewPager.setAdapter(tabAdapter);
        }

        /**
         * After the first build, only the page adapter is refreshed. Calling
         * initTabLayoutAndViewPager again would append duplicate tabs and listeners.
         */
        public void refreshData() {
            PagerAdapter adapter = tabAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                return ;
            }
            initTabLayoutAndViewPager(peldaLinIndex.getProd_data());
        }
    }

    /**
     * One row holding two product cards. Fields with the suffix 2 belong to the second card.
     * Clicks on both cards go through onClick below.
     */
    public class ShopProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView productImage;
        public TextView titleText;
        public TextView couponPriceText;
        public TextView saleNumText;
        public ImageView shopCarButton;
        public View parentLayout;
        public FlowLayout flagLayout;
        public TextView ptButton;

        public ImageView productImage2;
        public TextView titleText2;
        public TextView couponPriceText2;
        public TextView saleNumText2;
        public ImageView shopCarButton2;
        public View parentLayout2;
        public FlowLayout flagLayout2;
        public TextView ptButton2;


        public ShopProductViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            Logger.logError("==========ShopProListItemViewHolder============");
            this.parentLayout = itemView.findViewById(R.id.parent_layout);
            this.productImage = (ImageView) itemView.findViewById(R.id.product_gv_icon_img);
            this.titleText = (TextView) itemView.findViewById(R.id.shop_title_tv);
            this.couponPriceText = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            this.saleNumText = (TextView) itemView.findViewById(R.id.shop_sale_num_tv);
            this.flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            // Fixed 15dp height. Each flag view created in refreshData takes this height.
            flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(FloorAdapter.this.context, 15);
            this.shopCarButton = (ImageView) itemView.findViewById(R.id.shopcar);
            this.ptButton = (TextView) itemView.findViewById(R.id.pt_btn_tv);
            TabLayoutHelper.applyRoundedBackground(ptButton);
            shopCarButton.setOnClickListener(this);
            parentLayout.setOnClickListener(this);
            ptButton.setOnClickListener(this);

            this.parentLayout2 = itemView.findViewById(R.id.parent_layout2);
            this.productImage2 = (ImageView) itemView.findViewById(R.id.product_gv_icon_img2);
            this.titleText2 = (TextView) itemView.findViewById(R.id.shop_title_tv2);
            this.couponPriceText2 = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv2);
            this.saleNumText2 = (TextView) itemView.findViewById(R.id.shop_sale_num_tv2);
            this.flagLayout2 = (FlowLayout) itemView.findViewById(R.id.flag_layout2);
            flagLayout2.getLayoutParams().height = NavigationBarUtils.dpToPx(FloorAdapter.this.context, 15);
            this.shopCarButton2 = (ImageView) itemView.findViewById(R.id.shopcar2);
            this.ptButton2 = (TextView) itemView.findViewById(R.id.pt_btn_tv2);
            TabLayoutHelper.applyRoundedBackground(ptButton2);
            shopCarButton2.setOnClickListener(this);
            parentLayout2.setOnClickListener(this);
            ptButton2.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Dispatches by view id. The product comes from the R.id.selected_item tag set in
            // refreshData, and a view with no tag is ignored.
            switch (view.getId()) {
                case R.id.parent_layout2:
                case R.id.parent_layout:
                    EbProdListBean item = (EbProdListBean) view.getTag(R.id.selected_item);
                    if (item != null && itemClickListener2 != null) {
                        itemClickListener2.onItemclick(item);
                    }
                    break;
                case R.id.shopcar:
                case R.id.shopcar2:
                    EbProdListBean item2 = (EbProdListBean) view.getTag(R.id.selected_item);
                    if (item2 != null && itemClickListener2 != null) {
                        itemClickListener2.onShopCarclick(item2);
                    }
                    break;
                case R.id.pt_btn_tv:
                case R.id.pt_btn_tv2:
                    EbProdListBean item3 = (EbProdListBean) view.getTag(R.id.selected_item);
                    if (item3 != null && itemClickListener2 != null) {
                        itemClickListener2.onPingTuanclick(item3);
                    }
                    break;
            }
        }

        /**
         * Binds the first two entries of prodDatas to the two cards. Null or empty data hides both
         * cards, and a single entry hides the second.
         */
        public void refreshData(List prodDatas) {
            Logger.logError("==========refreshData============");
            EbProdListBean item1 = null;
            if (prodDatas != null && !prodDatas.isEmpty()) {
                item1 = (EbProdListBean) prodDatas.get(0);
            }

            EbProdListBean item2 = null;
            if (prodDatas != null && !prodDatas.isEmpty() && prodDatas.size() > 1) {
                item2 = (EbProdListBean) prodDatas.get(1);
            }
            Logger.logError("==========refreshData============");

            if (item1 != null) {
                Logger.logError("==========refreshData===========item1.name=" + item1.name + " item1.buy_type=" + item1.buy_type);
                parentLayout.setVisibility(View.VISIBLE);
                imageLoader.loadImageAdaptive(productImage, item1.picture);
                titleText.setText(item1.name);
                saleNumText.setText(String.format(context.getResources().getString(R.string.public_buy_num), item1.sale_count + ""));
                String pricestr = item1.price;
                couponPriceText.setText(SpanFormatter.priceSpan(context, pricestr));
                // buy_type 0 shows the cart button. 1 and 36 share one label, and 2 and 3 each
                // have their own. Any other nonzero value hides both buttons.
                if (item1.buy_type == 0) {
                    shopCarButton.setVisibility(View.VISIBLE);
                    ptButton.setVisibility(View.GONE);
                } else {
                    shopCarButton.setVisibility(View.GONE);
                    ptButton.setVisibility(View.VISIBLE);
                    if (item1.buy_type == 1) {
                        ptButton.setText(R.string.eb_activity_pt_label);
                    } else if (item1.buy_type == 2) {
                        ptButton.setText(R.string.eb_activity_ms_label);
                    } else if (item1.buy_type == 3) {
                        ptButton.setText(R.string.eb_activity_tg_label);
                    } else if (item1.buy_type == 36) {
                        ptButton.setText(R.string.eb_activity_pt_label);
                    } else {
                        ptButton.setVisibility(View.GONE);
                    }
                }
                // Tags are rewritten on every bind because holders are recycled; a stale tag would
                // send clicks to the previous product.
                shopCarButton.setTag(R.id.selected_item, item1);
                parentLayout.setTag(R.id.selected_item, item1);
                ptButton.setTag(R.id.selected_item, item1);

                if (item1.ptag != null) {
                    // Cleared first because a recycled holder still carries the flags from its
                    // last product.
                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < item1.ptag.size(); i++) {
                        TextView tv = new TextView(context);
                        FlowLayout.FlowLayoutParams flowLayoutParams = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, flagLayout.getLayoutParams().height);
                        // Every flag but the last gets the 2dp right margin.
                        if (i != item1.ptag.size() - 1) {
                            flowLayoutParams.rightMargin = NavigationBarUtils.dpToPx(context, 2);
                        }
                        tv.setText(item1.ptag.get(i));
                        tv.setGravity(Gravity.CENTER);//文字居中
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);
                        // This cast only works if shop_send_flag_shape inflates to a
                        // GradientDrawable.
                        GradientDrawable background = (GradientDrawable) tv.getBackground().mutate();
                        background.setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                        // This later call replaces the white set just above, so flags show this
                        // red text.
                        tv.setTextColor(Color.parseColor("#FF5660"));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tv.setLayoutParams(flowLayoutParams);
                        flagLayout.addView(tv);
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the flag row's space, so card heights stay
                    // equal.
                    flagLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                // INVISIBLE keeps the empty card's space, so the other card in the row keeps its
                // width and position.
                parentLayout.setVisibility(View.INVISIBLE);
            }
            Logger.logError("==========refreshData===========item2");
            // Same binding as the first card, applied to the second card's views.
            if (item2 != null) {
                Logger.logError("==========refreshData===========item2.name=" + item2.name + " item2.buy_type=" + item2.buy_type);
                parentLayout2.setVisibility(View.VISIBLE);
                imageLoader.loadImageAdaptive(productImage2, item2.picture);
                titleText2.setText(item2.name);
                saleNumText2.setText(String.format(context.getResources().getString(R.string.public_buy_num), item2.sale_count + ""));
                String pricestr = item2.price;
                couponPriceText2.setText(SpanFormatter.priceSpan(context, pricestr));
                if (item2.buy_type == 0) {
                    shopCarButton2.setVisibility(View.VISIBLE);
                    ptButton2.setVisibility(View.GONE);
                } else {
                    shopCarButton2.setVisibility(View.GONE);
                    ptButton2.setVisibility(View.VISIBLE);
                    if (item2.buy_type == 1) {
                        ptButton2.setText(R.string.eb_activity_pt_label);
                    } else if (item2.buy_type == 2) {
                        ptButton2.setText(R.string.eb_activity_ms_label);
                    } else if (item2.buy_type == 3) {
                        ptButton2.setText(R.string.eb_activity_tg_label);
                    } else if (item2.buy_type == 36) {
                        ptButton2.setText(R.string.eb_activity_pt_label);
                    } else {
                        ptButton2.setVisibility(View.GONE);
                    }
                }
                shopCarButton2.setTag(R.id.selected_item, item2);
                parentLayout2.setTag(R.id.selected_item, item2);
                ptButton2.setTag(R.id.selected_item, item2);

                if (item2.ptag != null) {
                    flagLayout2.removeAllViews();
                    flagLayout2.setVisibility(View.VISIBLE);
                    for (int i = 0; i < item2.ptag.size(); i++) {
                        TextView tv = new TextView(context);
                        FlowLayout.FlowLayoutParams flowLayoutParams = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, flagLayout2.getLayoutParams().height);
                        if (i != item2.ptag.size() - 1) {
                            flowLayoutParams.rightMargin = NavigationBarUtils.dpToPx(context, 2);
                        }
                        tv.setText(item2.ptag.get(i));
                        tv.setGravity(Gravity.CENTER);//文字居中
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);
                        GradientDrawable background = (GradientDrawable) tv.getBackground().mutate();
                        background.setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                        tv.setTextColor(Color.parseColor("#FF5660"));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tv.setLayoutParams(flowLayoutParams);
                        flagLayout2.addView(tv);
                    }
                } else {
                    flagLayout2.setVisibility(View.INVISIBLE);
                }
            } else {
                parentLayout2.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Group-buy item whose button text and background follow the activity's start and end times
     * and its stock.
     */
    public class GroupBuyViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView numText;
        public TextView priceText;
        public TextView originalPriceText;
        public ImageView productImage;
        public TextView buttonText;
        public RelativeLayout buttonLayout;
        public ImageView shopIcon;
        public TextView shopNameText;
        public TextView groupTypeLabel;

        public GroupBuyViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.title_tv);
            numText = (TextView) itemView.findViewById(R.id.num_tv);
            priceText = (TextView) itemView.findViewById(R.id.price_tv);
            originalPriceText = (TextView) itemView.findViewById(R.id.original_price_tv);
            productImage = (ImageView) itemView.findViewById(R.id.img_iv);
            buttonText = (TextView) itemView.findViewById(R.id.btn_tv);
            buttonLayout = (RelativeLayout) itemView.findViewById(R.id.btn_rl);
            shopIcon = (ImageView) itemView.findViewById(R.id.spellgroup_shop_icon);
            shopNameText = (TextView) itemView.findViewById(R.id.spellgroup_shop_name);
            groupTypeLabel = (TextView) itemView.findViewById(R.id.spellgroup_type_label);
            // The adapter's listeners are read once here, so they must be assigned before this
            // holder is created.
            buttonLayout.setOnClickListener(buttonClickListener);
            itemView.setOnClickListener(itemClickListener);
        }

        // 按开始/结束时间倒计时，归零后刷新按钮状态
        private void countTimer(EbActivityProdListBean bean, TextView button, RelativeLayout layout) {
            // starttime and endtime are in seconds and are multiplied by 1000 to compare with
            // System.currentTimeMillis().
            String id = bean.id;
            long currentTimeMillis = System.currentTimeMillis();
            long startTime = bean.starttime;
            // Counts down to the start if the activity has not begun, otherwise to the end. For
            // example, starttime 1000 with now at 900,000ms gives a 100,000ms countdown.
            long millis = currentTimeMillis < startTime * 1000L ? startTime * 1000L - System.currentTimeMillis()
                    : bean.endtime * 1000L - System.currentTimeMillis();
            // A recycled button may still have a timer for its previous item; it is cancelled
            // before the new one is stored under the same key.
            CountdownTimer oldTimer = (HourCountdown) cacheMap.get(button);
            if (oldTimer != null) {
                oldTimer.cancel();
            }
            HourCountdown countdown = new HourCountdown(millis, 100L);
            countdown.start();
            cacheMap.put(button, countdown);
            countdown.setListenerWithLabel(new HourCountdown.HourTickListener() {
                @Override
                public void hourMinuteSecond(String hour, String minute, String second, String tag) {
                    // Reacts only when the tick carries this bean's id and all three parts read
                    // "0". setBtn then re-evaluates the state, which can start the next countdown,
                    // for example from start to end.
                    if (tag.equals(id) && "0".equals(hour) && "0".equals(minute) && "0".equals(second)) {
                        setBtn(bean, layout, button);
                    }
                }
            }, id);
        }

        /**
         * Chooses the button state in a fixed order: ended, then sold out, then not yet started,
         * then ongoing. An ended item shows ended even if sold out. btnstatus records the chosen
         * state on the bean: 0 ended, 1 sold out, 2 reminder, 3 cancel reminder, 4 ongoing.
         */
        private void setBtn(EbActivityProdListBean bean, RelativeLayout layout, TextView button) {
            if (System.currentTimeMillis() > bean.endtime * 1000L) {
                background = DrawableFactory.createRoundDrawable(grayColor, 0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                layout.setBackgroundDrawable(background);
                button.setCompoundDrawables(null, null, null, null);
                button.setText(context.getString(R.string.spell_group_over));
                bean.btnstatus = 0;
            } else if (bean.onhand <= 0) {
                background = DrawableFactory.createRoundDrawable(grayColor, 0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                layout.setBackgroundDrawable(background);
                button.setText("售罄");
                button.setCompoundDrawables(null, null, null, null);
                // A sold-out item keeps a countdown, so it still switches to the ended state when
                // endtime passes.
                countTimer(bean, button, layout);
                bean.btnstatus = 1;
            } else if (System.currentTimeMillis() < bean.starttime * 1000L) {
                if (bean.isalert == 1) {
                    background = DrawableFactory.createRoundDrawable(grayColor, 0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                    layout.setBackgroundDrawable(background);
                    button.setCompoundDrawables(null, null, null, null);
                    button.setText(context.getString(R.string.spell_group_cancel_reminder));
                    bean.btnstatus = 3;
                } else {
                    // Only the "set reminder" state uses the green background and the leading
                    // icon.
                    background = DrawableFactory.createRoundDrawable(Color.parseColor("#32B16C"), 0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                    layout.setBackgroundDrawable(background);
                    button.setCompoundDrawables(icon, null, null, null);
                    button.setText(context.getString(R.string.spell_group_reminder));
                    bean.btnstatus = 2;
                }
                // When the start time is reached, setBtn runs again and moves the button to the
                // ongoing state, which then counts down to the end.
                countTimer(bean, button, layout);
            } else {
                countTimer(bean, button, layout);
                TabLayoutHelper.applyRoundedBackground(layout);
                button.setCompoundDrawables(null, null, null, null);
                button.setText(context.getString(R.string.spell_group_ing));
                bean.btnstatus = 4;
            }
        }

        /**
         * Any group_type other than 2 to 5, including unknown values, gets the default label.
         */
        public final String getGroupTypeLabel(int groupType) {
            switch (groupType) {
                case 2:
                    return "随机免单团";
                case 3:
                    return "团长免单";
                case 4:
                    return "团长返佣团";
                case 5:
                    return "阶梯团";
                default:
                    return "普通团";
            }
        }

        /**
         * A null bean leaves whatever the recycled views last showed.
         */
        public void refreshData(EbActivityProdListBean bean) {
            if (bean != null) {
                numText.setText("已团" + bean.totalMember + "件");
                groupTypeLabel.setBackgroundResource(R.drawable.shop_send_flag_shape);
                ((GradientDrawable) groupTypeLabel.getBackground().mutate()).setColor(Color.parseColor("#FEEAEB"));
                groupTypeLabel.setTextColor(Color.parseColor("#FF5660"));
                groupTypeLabel.setText(getGroupTypeLabel(bean.group_type));
                priceText.setText(SpanFormatter.buildPriceSpanWithCents(context, bean.price, 18.0f, 13.0f, 13.0f));
                String oldPrice = PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(bean.oldPrice));
                originalPriceText.setText("原价:" + oldPrice);
                titleText.setText(bean.name);
                ImageLoader.getInstance().loadImageAdaptive(productImage, bean.picture);
                // Besides setting the button, this starts or replaces the countdown tied to
                // buttonText in cacheMap.
                setBtn(bean, buttonLayout, buttonText);
                shopNameText.setText(bean.shopname);
                ImageLoader.getInstance().loadImageAdaptive(shopIcon, bean.logos);
                // Tags let the adapter-wide click listeners find the bean for this row.
                buttonLayout.setTag(R.id.selected_item, bean);
                itemView.setTag(R.id.selected_item, bean);
            }
        }
    }

    public RecyclerView.ViewHolder shopInfoHolder;

    public String label;

    public Object floorComponent;

    public class AlbumHolder extends RecyclerView.ViewHolder {

        public HomeModularTitlerView titleView;

        public GridView gridView;

        public List photoList;

        public ShopPicAdapter photoAdapter;

        public AlbumHolder(Context context, View itemView) {
            super(itemView);

            titleView = (HomeModularTitlerView) itemView.findViewById(R.id.home_moudular_title);
            titleView.initExtras();
            titleView.showMoreButton();
            titleView.setTitle("商家相册");
            titleView.setDescription("");
            titleView.setMoreClickCallBack(new HomeModularTitlerView.MoreClickCallback() {
                @Override
                public void onClick() {
                    List<String> list = new ArrayList<>();
                    // The "more" view lists every shop photo, not just the four in the grid, and
                    // opens at the first one.
                    List<EbussinessShopPicEntity> shopPicList = FloorAdapter.getPeldaLinIndex(FloorAdapter.this).getShop_pic();
                    for (EbussinessShopPicEntity pic : shopPicList) {
                        list.add(pic.getPicture());
                    }
                    // The array is sized to the list, so toArray fills it in place.
                    String[] arrayList = list.toArray(new String[list.size()]);

                    MerchantPhotosActivity.launchActivity(FloorAdapter.getContext(FloorAdapter.this), arrayList, 0);
                }
            });

            gridView = (GridView) itemView.findViewById(R.id.oneshop_gridView);
            gridView.setNumColumns(4);

            photoList = new ArrayList();
            photoAdapter = new ShopPicAdapter(context, photoList);

            gridView.setAdapter(photoAdapter);
        }

        public void refreshData() {
            // When there are no shop photos it returns without clearing photoList, so photos from
            // an earlier bind stay on screen.
            if (FloorAdapter.getPeldaLinIndex(FloorAdapter.this) == null || FloorAdapter.getPeldaLinIndex(FloorAdapter.this).getShop_pic() == null || FloorAdapter.getPeldaLinIndex(FloorAdapter.this).getShop_pic().isEmpty()) {
                return;
            }

            photoList.clear();

            // 最多显示4张
            int length = FloorAdapter.getPeldaLinIndex(FloorAdapter.this).getShop_pic().size();
            // At most four photos, matching the four grid columns set in the constructor. Seven
            // photos show the first four.
            length = length > 4 ? 4 : length;
            for (int i = 0; i < length; i++) {
                EbussinessShopPicEntity pic = FloorAdapter.getPeldaLinIndex(FloorAdapter.this).getShop_pic().get(i);
                photoList.add(pic);
            }
            photoAdapter.notifyDataSetChanged();
        }
    }

    public class ProductItemHolder extends RecyclerView.ViewHolder implements android.view.View.OnClickListener {
        public ImageView productImage; //商品图像
        public TextView nameText;//商品名称
        public TextView scoreText;//分数
        public TextView distanceText;//距离
        public TextView saleCountText;//售卖量
        public SingleLineFlowLayout labelLayout;//优惠券标签
        public TextView moneyFlagText;//金额标志
        public TextView moneyText;//售卖价格
        public TextView discountText;//折扣
        public TextView prePriceText;//优惠前的价格
        public RelativeLayout contentLayout;//容器

        public ProductItemHolder(Context context, View itemView) {
            super(itemView);
            productImage = (ImageView) itemView.findViewById(R.id.product_img);
            nameText = (TextView)itemView.findViewById(R.id.tv_good_name);
            distanceText = (TextView)itemView.findViewById(R.id.tv_distance);
            saleCountText = (TextView)itemView.findViewById(R.id.tv_sale_count);
            labelLayout = (SingleLineFlowLayout)itemView.findViewById(R.id.label_fl);
            moneyFlagText = (TextView)itemView.findViewById(R.id.tv_money_flag);
            moneyText = (TextView)itemView.findViewById(R.id.tv_money);
            discountText = (TextView)itemView.findViewById(R.id.tv_discount);
            prePriceText = (TextView)itemView.findViewById(R.id.tv_pre_price);
            scoreText = (TextView)itemView.findViewById(R.id.tv_score);
            contentLayout = (RelativeLayout)itemView.findViewById(R.id.rl_content);

            itemView.setOnClickListener(this);

        }
        public void refreshData(EbInStoreProdDataBean itemData){

            if(itemData!=null){
                contentLayout.setVisibility(View.VISIBLE);
                // The bean is stored on the layout so the click handler can read it back by the
                // same key.
                contentLayout.setTag(R.id.selected_item, itemData);
                FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(productImage, itemData.getPicture());
                // With no shop name the score stands alone; otherwise the shop name is appended
                // after "|".
                if(TextTimeUtils.isEmpty(itemData.getShop_name())){
                    nameText.setText(itemData.getName());
                    scoreText.setText(CouponHelper.trimDecimal(itemData.getAvg_score())+"分");

                }else {
                    if(TextTimeUtils.isEmpty(itemData.getShop_short())){
                        nameText.setText(itemData.getName());
                    }else {
                        String shopName = itemData.getShop_short();
                        String value = shopName+"|"+itemData.getName();
                        // Only the short shop name, characters 0 up to its length, is coloured;
                        // the "|" and product name keep the default colour. For "店A|饼" the span
                        // covers 0 to 2.
                        Spannable contents=colorSpanOf(FloorAdapter.this, value,Color.parseColor("#AF722B"), 0, itemData.getShop_short().length());
                        nameText.setText(contents);
                    }
                    scoreText.setText(CouponHelper.trimDecimal(itemData.getAvg_score())+"分"+"|"+itemData.getShop_name());
                }

                // Both the price and the struck-through old price use the same currency symbol
                // from PriceFormatter.
                moneyFlagText.setText(PriceFormatter.getCurrencySymbol());
                moneyText.setText(CouponHelper.trimDecimal(itemData.getPrice()));
                // This is a text comparison. Prices are equal only when both strings match
                // exactly; otherwise the struck-through old price and the discount are shown.
                if(itemData.getPrice().equals(itemData.getOld_price())){
                    prePriceText.setVisibility(View.GONE);
                    discountText.setVisibility(View.GONE);
                }else {
                    prePriceText.setText(PriceFormatter.getCurrencySymbol()+CouponHelper.trimDecimal(itemData.getOld_price()));
                    //添加删除中划线
                    prePriceText.setPaintFlags(prePriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    //计算折扣
                    discountText.setVisibility(View.VISIBLE);
                    prePriceText.setVisibility(View.VISIBLE);
                    // Buy type 7 shows the fixed "立减" label instead of a computed ratio.
                    if(itemData.getBuy_type() == 7){
                        discountText.setText("立减");
                    }else {
                        // Passes price times ten against the old price, so the ratio reads in
                        // tenths as the 折 label expects. For example, price 30 against old price
                        // 50 gives 300 and 50, shown as 6折.
                        String discount = NumberFormats.formatRatio(Double.parseDouble(itemData.getPrice()) * 10,Double.parseDouble(itemData.getOld_price()));
                        // A very small ratio that formats to zero is shown as 0.1, so the tag
                        // never reads 0折.
                        if (discount.equals("0") || discount.equals("0.0")){
                            discount = "0.1";
                        }
                        discountText.setText(CouponHelper.trimDecimal(discount)+"折");
                    }

                }
                saleCountText.setText("已售:"+itemData.getSale_count());
                // Distance is in metres. Below 1000 it is rounded up to whole metres, so 345.2
                // shows as 346m. From 1000 it is divided by 1000 first, so 1234 becomes 1.234
                // before rounding up and showing as km.
                if(Double.parseDouble(itemData.getDistance()) < 1000){
                    String num = CouponHelper.trimDecimal(String.valueOf(Math.ceil(Double.parseDouble(itemData.getDistance()))));
                    distanceText.setText(num+"m");
                }else {
                    String num = CouponHelper.trimDecimal(String.valueOf(NumberFormats.roundUpFraction(Double.parseDouble(itemData.getDistance()) / 1000.0)));
                    distanceText.setText(num+"km");
                }
                //优惠券
                if(itemData.getCoupon_label()!=null && !itemData.getCoupon_label().isEmpty()){
                    labelLayout.setVisibility(View.VISIBLE);
                    CouponHelper.showCouponTags(FloorAdapter.getContext(FloorAdapter.this),labelLayout,itemData.getCoupon_label());
                }else {
                    labelLayout.setVisibility(View.GONE);
                }
            }else {
                // A null item hides the whole content area instead of leaving the last bound
                // product visible.
                contentLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case  R.id.rl_content:
                    EbInStoreProdDataBean bean = (EbInStoreProdDataBean)v.getTag(R.id.selected_item);
                    PeldaLinProdDetailsActivity.launcher(FloorAdapter.getContext(FloorAdapter.this), bean.getId(), false);
                    break;
            }
        }
    }

    /**
     * 商品内嵌商店的的view的holder
     */
    public class ProductHolder2 extends RecyclerView.ViewHolder{

        public TextView titleText;
        public TextView priceText;
        public TextView originalPriceText;
        public ImageView imageView;
        public View shopCartButton;

        public ImageView shopIcon;
        public TextView shopNameText;
        public FlowLayout flagLayout;


        public ProductHolder2(Context context, View itemView) {
            super(itemView);

            titleText = (TextView) itemView.findViewById(R.id.title_tv);
            priceText = (TextView) itemView.findViewById(R.id.price_tv);
            originalPriceText = (TextView) itemView.findViewById(R.id.original_price_tv);
            imageView = (ImageView) itemView.findViewById(R.id.img_iv);
            shopCartButton = itemView.findViewById(R.id.btn_shopcar_ly);
            shopIcon = (ImageView)itemView.findViewById(R.id.spellgroup_shop_icon);
            shopNameText = (TextView) itemView.findViewById(R.id.spellgroup_shop_name);
            flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            // Flag row height is fixed at 15dp. Each tag child created in refreshData takes this
            // same height.
            flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this),15);


            shopCartButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    // The product is read from the tag set in refreshData. Before the first bind
                    // the tag is null and the click does nothing.
                    final EbActivityProdListBean product = (EbActivityProdListBean)v.getTag(R.id.selected_item);
                    if (product != null) {
                        // Adding to the cart runs only after login succeeds, inside the callback.
                        LoginActivity.loginWithListener(FloorAdapter.getContext(FloorAdapter.this), new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean info) {
                                // 无规格商品直接加入购物车，有规格则进入详情页选择
                                if ("0".equals(product.attr_flag) || TextTimeUtils.isEmpty(product.attr_flag)){
                                    // The progress dialog is shown before the request. The request
                                    // adds quantity 1 and is handed the handler from getHandler.
                                    FloorAdapter.getActivity(FloorAdapter.this).showProgressDialog();
                                    EbussinessHelper.addCart(FloorAdapter.getContext(FloorAdapter.this), info.id, product.id, null, 1, FloorAdapter.getHandler(FloorAdapter.this));
                                }else {
                                    // The true argument is passed only on this path, where the
                                    // product has specs to choose.
                                    PeldaLinProdDetailsActivity.launcher(FloorAdapter.getContext(FloorAdapter.this), product.id, true);
                                }
                            }
                        });
                    }

                }
            });

            itemView.setOnClickListener(FloorAdapter.getItemClickListener(FloorAdapter.this));
        }

        public void refreshData(EbActivityProdListBean lb){
            if(lb!=null){
                priceText.setText(SpanFormatter.buildPriceSpanWithCents(FloorAdapter.getContext(FloorAdapter.this),lb.price,18,13,13));
                originalPriceText.setText(lb.sale_count+"人已付款");
                titleText.setText(lb.name);
                ImageLoader.getInstance().loadImageAdaptive(imageView, lb.picture);
                shopNameText.setText(lb.shopname);
                ImageLoader.getInstance().loadImageAdaptive(shopIcon,lb.logos);

                // The same product is tagged on both the cart button and the whole row, so either
                // click can read it.
                shopCartButton.setTag(R.id.selected_item, lb);
                itemView.setTag(R.id.selected_item, lb);
                if(lb.ptag != null){

                    // Holders are recycled, so old tag views must be removed before adding new
                    // ones. Without this, tags from an earlier product pile up in the row.
                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);
                    for(int i = 0;i<lb.ptag.size();i++){
                        TextView childView = new TextView(FloorAdapter.getContext(FloorAdapter.this));
                        final ViewGroup.MarginLayoutParams layoutParams = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, flagLayout.getLayoutParams().height);
                        if(i != lb.ptag.size() - 1){
                            layoutParams.rightMargin = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this),2);
                        }
                        childView.setText(lb.ptag.get(i));
                        childView.setGravity(android.view.Gravity.CENTER);
                        childView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        childView.setMaxLines(1);
                        // The cast relies on shop_send_flag_shape inflating to a GradientDrawable;
                        // any other background type throws here.
                        GradientDrawable myGrad = (GradientDrawable) childView.getBackground().mutate();
                        myGrad.setColor(Color.parseColor("#FEEAEB"));
                        childView.setTextColor(ContextCompat.getColor(FloorAdapter.getContext(FloorAdapter.this), android.R.color.white));
                        childView.setTextColor(Color.parseColor("#FF5660"));
                        childView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        childView.setLayoutParams(layoutParams);
                        flagLayout.addView(childView);
                    }

                }else {
                    // INVISIBLE rather than GONE keeps the flag row's space, so rows with and
                    // without tags keep the same height.
                    flagLayout.setVisibility(View.INVISIBLE);
                }
            }
        }


    }


    /**
     * 商店列表用的holder
     */

    public class ShopHolder2 extends RecyclerView.ViewHolder implements android.view.View.OnClickListener{

        public RelativeLayout contentLayout;//整体容器
        public ImageView productImage; //商品图像
        public TextView shopNameText;
        public TextView scoreText;//分数
        public TextView labelText;//优惠标签
        public RecyclerView packList;//优惠明细
        public TextView saleNumText;//已售
        public TextView distanceText;//距离
        public RatingBar ratingBar;//评分
        public TextView packInfoText;//优惠信息
        public View instoreLine;//线
        public FlowLayout flagLayout;//flag
        public SingleLineFlowLayout couponLayout;
        public TextView typeText;//分类
        public ShopHolder2(Context context, View itemView) {
            super(itemView);

            contentLayout = (RelativeLayout)itemView.findViewById(R.id.rl_content);
            productImage = (ImageView) itemView.findViewById(R.id.product_img);
            shopNameText = (TextView)itemView.findViewById(R.id.tv_shop_name);
            scoreText = (TextView)itemView.findViewById(R.id.tv_score);
            labelText = (TextView)itemView.findViewById(R.id.tv_label);
            packList = (RecyclerView)itemView.findViewById(R.id.lv_pack);
            saleNumText = (TextView)itemView.findViewById(R.id.sale_num);
            distanceText = (TextView)itemView.findViewById(R.id.tv_distance);
            ratingBar = (RatingBar)itemView.findViewById(R.id.discuss_grade_ratbar);
            packInfoText = (TextView)itemView.findViewById(R.id.tv_pack_info);
            instoreLine = itemView.findViewById(R.id.instore_line);
            flagLayout = (FlowLayout)itemView.findViewById(R.id.flag_flowlayout);
            couponLayout = (SingleLineFlowLayout)itemView.findViewById(R.id.coupon_flowlayout);
            typeText = (TextView)itemView.findViewById(R.id.tv_type);

            contentLayout.setOnClickListener(this);
        }

        public void refreshData(EbInStoreShopDataBean itemData){
            if(itemData!=null){
                contentLayout.setTag(R.id.selected_item, itemData);
                if(!TextTimeUtils.isEmpty(itemData.getLogos())){
                    productImage.setVisibility(View.VISIBLE);
                    FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(productImage, itemData.getLogos());
                }else{
                    productImage.setVisibility(View.GONE);
                }
                shopNameText.setText(itemData.getShop_name());
                //评分显示
                scoreText.setVisibility(View.GONE);
                // A score that parses to zero is treated as unrated and hides the rating bar. A
                // score that is not a number makes parseDouble throw.
                if(Double.parseDouble(itemData.getAvg_score()) == 0){
                    scoreText.setText("暂无评分");
                    scoreText.setTextColor(ContextCompat.getColor(FloorAdapter.getContext(FloorAdapter.this), R.color.color_5E6064));
                    ratingBar.setVisibility(View.GONE);
                }else {
                    scoreText.setText(itemData.getAvg_score()+"分");
                    scoreText.setTextColor(ContextCompat.getColor(FloorAdapter.getContext(FloorAdapter.this), R.color.color_FF4214));
                    ratingBar.setVisibility(View.VISIBLE);
                    // The score is halved for the rating bar, so 8.6 gives 4.3 stars; the halved
                    // value is then cut down by truncateFloatString before it is set.
                    float value = Float.valueOf(itemData.getAvg_score())/2.0f;
                    ratingBar.setRating(Float.valueOf(NumberFormats.truncateFloatString(value)));
                }
                //标签显示
                if(itemData.getLabel().length > 0){
                    labelText.setVisibility(View.GONE);
                    StringBuilder value = new StringBuilder();
                    for(int i = 0;i<itemData.getLabel().length;i++){
                        if(i%2 == 0){
                            labelText.setTextColor(ContextCompat.getColor(FloorAdapter.getContext(FloorAdapter.this),R.color.color_86ABFB));
                        }else {
                            labelText.setTextColor(ContextCompat.getColor(FloorAdapter.getContext(FloorAdapter.this),R.color.color_EF9D9D));
                        }
                        value.append(itemData.getLabel()[i]+"\t\t");
                    }

                    labelText.setText(value.toString());
                    flagLayout.setVisibility(View.VISIBLE);
                    // Clears flags left from the previous shop bound to this recycled holder
                    // before inflating one child per label.
                    flagLayout.removeAllViews();
                    for(int i = 0;i<itemData.getLabel().length;i++){
                        View child = LayoutInflater.from(FloorAdapter.getContext(FloorAdapter.this)).inflate(R.layout.instore_item_flow_flag_layout, null);
                        ((TextView)child.findViewById(R.id.tv_host_searchname)).setText(itemData.getLabel()[i]);
                        flagLayout.addView(child,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }else {
                    //标签显示没有的情况下
                    flagLayout.setVisibility(View.GONE);
                    labelText.setVisibility(View.GONE);
                }

                //优惠券显示
                if(itemData.getCoupon_label() != null && itemData.getCoupon_label().size() > 0){
                    couponLayout.setVisibility(View.VISIBLE);
                    CouponHelper.showCouponTags(FloorAdapter.getContext(FloorAdapter.this), couponLayout, itemData.getCoupon_label());
                }else {
                    couponLayout.setVisibility(View.GONE);
                }
                //优惠详情显示
                if(itemData.getPack_prod() != null && itemData.getPack_prod().size() > 0){
                    instoreLine.setVisibility(View.VISIBLE);
                    packInfoText.setVisibility(View.VISIBLE);
                    packList.setVisibility(View.VISIBLE);
                    // A new layout manager and PackProductAdapter are created on every bind with
                    // this shop's pack list.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FloorAdapter.getContext(FloorAdapter.this));
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

                    packList.setLayoutManager(linearLayoutManager);
                    PackProductAdapter packProductAdapter = new PackProductAdapter(itemData.getPack_prod());
                    packList.setAdapter(packProductAdapter);

                }else {
                    instoreLine.setVisibility(View.GONE);
                    packList.setVisibility(View.GONE);
                    packInfoText.setVisibility(View.GONE);
                }

                saleNumText.setText("已售: "+itemData.getSale_count());
                saleNumText.setVisibility(View.GONE);
                //距离
                double dis = Double.parseDouble(itemData.getDistance());
                // Shop distances under 100 all read "<100m". From 100 to 999 the raw value is
                // trimmed but not rounded up, unlike the product rows above.
                if(dis < 100){
                    distanceText.setText("<100m");

                }else if(dis <1000){
                    String distance = CouponHelper.trimDecimal(itemData.getDistance()+"");

                    distanceText.setText(distance+"m");
                }else {
                    distanceText.setText(NumberFormats.roundUpFraction(Double.parseDouble(itemData.getDistance()) / 1000.0)+"km");
                }
                //分类显示
                if(itemData.getTypes()!=null && itemData.getTypes().size()>0){
                    typeText.setVisibility(View.VISIBLE);
                    // Types are joined with a space. trim drops the trailing one, so ["a","b"]
                    // shows "a b".
                    String type = "";
                    for(String s :itemData.getTypes()){
                        type += s+" ";
                    }
                    type = type.trim();
                    typeText.setText(type);
                }else {
                    typeText.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case  R.id.rl_content:
                    EbInStoreShopDataBean bean = (EbInStoreShopDataBean)v.getTag(R.id.selected_item);
                    PeldaLinShopDetailActivity.launchActivity(FloorAdapter.getContext(FloorAdapter.this), bean.getShop_id(), 1);
                    break;
            }
        }
    }
    public class MenuHolder extends RecyclerView.ViewHolder{

        /**
         * This list is shared with menuAdapter. initData changes it in place and then notifies the
         * adapter.
         */
        public List<AppShortcutEntity> menuItems = new ArrayList<>();
        public View rootView;
        public AppShortcutAdapter menuAdapter;
        public MenuHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            menuAdapter = new AppShortcutAdapter(FloorAdapter.getContext(FloorAdapter.this), menuItems);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FloorAdapter.getContext(FloorAdapter.this));
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            RecyclerView recyclerView = rootView.findViewById(R.id.menu_rv);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(menuAdapter);
            menuAdapter.setClickListener(new AppShortcutAdapter.OnShortcutClickListener() {
                @Override
                public void onItemClick(int position) {
                    // position indexes menuItems, the same list the shortcut adapter was built
                    // with, so the two must stay in step.
                    AppShortcutEntity item = menuItems.get(position);
                    LinkRouter.launchShortcutMapping(FloorAdapter.getContext(FloorAdapter.this),item.getTitle(),item.getMapping());
                }
            });

        }

        /**
         * Menu items are replaced only for a non-empty list. Null or empty input keeps the current
         * items.
         */
        public void initData(List items) {
            boolean flag = items != null;
            if (flag && !items.isEmpty()) {
                if (items.size() > 0) {
                    menuItems.clear();
                    menuItems.addAll(items);
                    menuAdapter.notifyDataSetChanged();
                }
            }

        }
    }

    public int instoreMode;

    /**
     * Filter bar with two switchable tabs plus distance and order selectors. Distance reports
     * screen type 3 and order reports 4.
     */
    public class FilterHolder extends RecyclerView.ViewHolder {
        public TextView instoreText, mealText, distanceText, orderText;
        public View instoreView, mealView;

        public FilterHolder(Context context, View itemView) {
            super(itemView);
            instoreText = (TextView) itemView.findViewById(R.id.instore_tv);
            instoreView = itemView.findViewById(R.id.instore_view);

            mealText = (TextView) itemView.findViewById(R.id.meal_tv);
            mealView = itemView.findViewById(R.id.meal_view);

            distanceText = (TextView) itemView.findViewById(R.id.tv_distance);
            orderText = (TextView) itemView.findViewById(R.id.tv_order);

            // The tab labels and their order are set only once, when the holder is built. Later
            // changes to prodSort or shopSort reach this row only through a newly created
            // holder. refreshData changes only the emphasis, not the texts.
            if (FloorAdapter.getFirstValue(FloorAdapter.this)>0&&FloorAdapter.getActCount(FloorAdapter.this)>0){

                if (FloorAdapter.getFirstValue(FloorAdapter.this)<FloorAdapter.getActCount(FloorAdapter.this)){

                    instoreText.setText(FloorAdapter.getFirstText(FloorAdapter.this));
                    mealText.setText(FloorAdapter.getSecondText(FloorAdapter.this));

                    instoreText.setTextSize(18);
                    instoreView.setVisibility(View.VISIBLE);

                    mealText.setTextSize(14);
                    mealView.setVisibility(View.GONE);

                }else {
                    instoreText.setText(FloorAdapter.getSecondText(FloorAdapter.this));
                    mealText.setText(FloorAdapter.getFirstText(FloorAdapter.this));

                    instoreText.setTextSize(18);
                    instoreView.setVisibility(View.VISIBLE);

                    mealText.setTextSize(14);
                    mealView.setVisibility(View.GONE);
                }
            }else if (FloorAdapter.getFirstValue(FloorAdapter.this)>0){
                instoreText.setText(FloorAdapter.getFirstText(FloorAdapter.this));
                mealText.setText("");

                instoreText.setTextSize(18);
                instoreView.setVisibility(View.VISIBLE);

                mealText.setTextSize(14);
                mealView.setVisibility(View.GONE);
            }else {
                instoreText.setText(FloorAdapter.getSecondText(FloorAdapter.this));
                mealText.setText("");

                instoreText.setTextSize(18);
                instoreView.setVisibility(View.VISIBLE);

                mealText.setTextSize(14);
                mealView.setVisibility(View.GONE);
            }
            instoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up on each click, not captured here. A listener set
                    // after this holder was created still receives clicks, and none is needed for
                    // the tabs to render.
                    if (FloorAdapter.getScreenTypeListener(FloorAdapter.this) != null) {
                        // When both counts are positive, the tab showing getFirstText always
                        // reports 0 and the tab showing getSecondText reports 1. The labels are
                        // swapped in the constructor, so the codes are swapped here to match.
                        if (FloorAdapter.getFirstValue(FloorAdapter.this)<FloorAdapter.getActCount(FloorAdapter.this)){
                            FloorAdapter.getScreenTypeListener(FloorAdapter.this).onScreenTypeListener(0);
                        }else {
                            FloorAdapter.getScreenTypeListener(FloorAdapter.this).onScreenTypeListener(1);
                        }
                    }
                }
            });
            mealText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FloorAdapter.getScreenTypeListener(FloorAdapter.this) != null) {
                        // The mirror of the instore tab: this tab shows getFirstText exactly when
                        // shopSort is not below prodSort, so that is when it reports 0.
                        if (FloorAdapter.getFirstValue(FloorAdapter.this) < FloorAdapter.getActCount(FloorAdapter.this)) {
                            FloorAdapter.getScreenTypeListener(FloorAdapter.this).onScreenTypeListener(1);
                        } else {
                            FloorAdapter.getScreenTypeListener(FloorAdapter.this).onScreenTypeListener(0);
                        }
                    }
                }
            });

            distanceText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FloorAdapter.getScreenTypeListener(FloorAdapter.this) != null) {
                        FloorAdapter.getScreenTypeListener(FloorAdapter.this).onScreenTypeListener(3);
                    }
                }
            });
            orderText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FloorAdapter.getScreenTypeListener(FloorAdapter.this) != null) {
                        FloorAdapter.getScreenTypeListener(FloorAdapter.this).onScreenTypeListener(4);
                    }
                }
            });
        }

        /**
         * Emphasises the first tab (18sp, bold, indicator shown) and demotes the second (14sp,
         * normal, indicator gone). Argument order decides which tab wins.
         */
        public final void highlight(TextView textView, View view, TextView textView2, View view2) {
            textView.setTextSize(18);
            textView.setTypeface(null, Typeface.BOLD);
            view.setVisibility(View.VISIBLE);

            textView2.setTextSize(14);
            textView2.setTypeface(null, Typeface.NORMAL);
            view2.setVisibility(View.GONE);
        }


        public void refreshData() {
            // Mode 0 emphasises the tab showing getFirstText and mode 1 the one showing
            // getSecondText. When the counts make the labels swap, the tab passed to highlight
            // swaps too. Any other mode leaves the filter row unchanged.
            switch (FloorAdapter.getInstoreMode(FloorAdapter.this)) {
                case 0:
                    if (FloorAdapter.getFirstValue(FloorAdapter.this)>0&&FloorAdapter.getActCount(FloorAdapter.this)>0){

                        if (FloorAdapter.getFirstValue(FloorAdapter.this)<FloorAdapter.getActCount(FloorAdapter.this)){
                            highlight(instoreText, instoreView, mealText, mealView);
                        }else {
                            highlight(mealText, mealView, instoreText, instoreView);
                        }
                    }else {
                        highlight(instoreText, instoreView, mealText, mealView);
                    }

                    // Only "1", "2" and "3" have labels. An empty or unknown sort type keeps
                    // whatever orderText already shows.
                    if (!TextTimeUtils.isEmptyOrNull(FloorAdapter.getSortType(FloorAdapter.this))){
                        if (FloorAdapter.getSortType(FloorAdapter.this).equals("1")){
                            orderText.setText("评价最好");
                        }else if (FloorAdapter.getSortType(FloorAdapter.this).equals("2")){
                            orderText.setText("距离最近");
                        }else if (FloorAdapter.getSortType(FloorAdapter.this).equals("3")){
                            orderText.setText("销量最高");
                        }
                    }

                    // An empty distance keeps the text already shown, so a recycled holder keeps
                    // its previous distance.
                    if (!TextTimeUtils.isEmptyOrNull(FloorAdapter.getDistance(FloorAdapter.this))){
                        distanceText.setText(FloorAdapter.getDistance(FloorAdapter.this));
                    }
                    break;
                case 1:
                    if (FloorAdapter.getFirstValue(FloorAdapter.this)>0&&FloorAdapter.getActCount(FloorAdapter.this)>0){

                        if (FloorAdapter.getFirstValue(FloorAdapter.this)<FloorAdapter.getActCount(FloorAdapter.this)){
                            highlight(mealText, mealView, instoreText, instoreView);
                        }else {
                            highlight(instoreText, instoreView, mealText, mealView);
                        }
                    }else {
                        highlight(instoreText, instoreView, mealText, mealView);
                    }

                    if (!TextTimeUtils.isEmptyOrNull(FloorAdapter.getSortType(FloorAdapter.this))){
                        if (FloorAdapter.getSortType(FloorAdapter.this).equals("1")){
                            orderText.setText("评价最好");
                        }else if (FloorAdapter.getSortType(FloorAdapter.this).equals("2")){
                            orderText.setText("距离最近");
                        }else if (FloorAdapter.getSortType(FloorAdapter.this).equals("3")){
                            orderText.setText("销量最高");
                        }
                    }

                    if (!TextTimeUtils.isEmptyOrNull(FloorAdapter.getDistance(FloorAdapter.this))){
                        distanceText.setText(FloorAdapter.getDistance(FloorAdapter.this));
                    }
                    break;
            }

        }
    }

    /**
     * One row holding two product cells, each with its own views and its own entity tag.
     */
    public class ProductHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View parentLayout;
        public ImageView productIcon;
        public TextView shopTitle;
        public TextView couponPriceText;
        public TextView saleNumText;
        public FlowLayout flagLayout;
        public ImageView cartIcon;
        public TextView ptButton;

        public View parentLayout2;
        public ImageView productIcon2;
        public TextView shopTitle2;
        public TextView couponPriceText2;
        public TextView saleNumText2;
        public FlowLayout flagLayout2;
        public ImageView cartIcon2;
        public TextView ptButton2;

        public ProductHolder(Context context, View itemView) {
            super(itemView);

            parentLayout = itemView.findViewById(R.id.parent_layout);
            productIcon = (ImageView) itemView.findViewById(R.id.product_gv_icon_img);
            shopTitle = (TextView) itemView.findViewById(R.id.shop_title_tv);

            couponPriceText = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            saleNumText = (TextView) itemView.findViewById(R.id.shop_sale_num_tv);
            flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            // Fixed at 15dp because each tag is created with this height. For example, on a
            // density 3.0 screen it is 45px.
            flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this), 15.0F);
            cartIcon = (ImageView) itemView.findViewById(R.id.shopcar);
            ptButton = (TextView) itemView.findViewById(R.id.pt_btn_tv);
            ViewStyles.applyRoundedBackground(ptButton);

            cartIcon.setOnClickListener(this);
            parentLayout.setOnClickListener(this);
            ptButton.setOnClickListener(this);

            parentLayout2 = itemView.findViewById(R.id.parent_layout2);
            productIcon2 = (ImageView) itemView.findViewById(R.id.product_gv_icon_img2);
            shopTitle2 = (TextView) itemView.findViewById(R.id.shop_title_tv2);

            couponPriceText2 = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv2);
            saleNumText2 = (TextView) itemView.findViewById(R.id.shop_sale_num_tv2);
            flagLayout2 = (FlowLayout) itemView.findViewById(R.id.flag_layout2);
            flagLayout2.getLayoutParams().height = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this), 15.0F);
            cartIcon2 = (ImageView) itemView.findViewById(R.id.shopcar2);
            ptButton2 = (TextView) itemView.findViewById(R.id.pt_btn_tv2);
            ViewStyles.applyRoundedBackground(ptButton2);

            cartIcon2.setOnClickListener(this);
            parentLayout2.setOnClickListener(this);
            ptButton2.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.shopcar2:
                // Both cells share one listener. The clicked view's tag, not the id, tells which
                // item was hit.
                case R.id.shopcar: {
                    final EbussinessFloorModuleDataItemEntity dataItemEntity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_item);
                    // The cart action runs only after login succeeds. dataItemEntity is captured
                    // at click time, so rebinding the cell before login finishes does not change
                    // the item.
                    LoginActivity.loginWithListener(FloorAdapter.getContext(FloorAdapter.this), new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            // product_aflag 0 adds one unit straight to the cart, and the result
                            // is delivered to the adapter's handler. Any other value opens the
                            // details screen with the extra flag instead.
                            if (dataItemEntity.getProduct_aflag() == 0) {
                                FloorAdapter.getActivity(FloorAdapter.this).showProgressDialog();
                                EbussinessHelper.addCart(FloorAdapter.getContext(FloorAdapter.this), loginBean.id, dataItemEntity.getId(), null, 1, FloorAdapter.getHandler(FloorAdapter.this));
                            } else {
                                PeldaLinProdDetailsActivity.launcher(FloorAdapter.getContext(FloorAdapter.this), dataItemEntity.getId(), true);
                            }
                        }
                    });
                }
                    break;
                case R.id.parent_layout2:
                case R.id.parent_layout:
                case R.id.pt_btn_tv:
                case R.id.pt_btn_tv2: {
                    final EbussinessFloorModuleDataItemEntity dataItemEntity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_item);
                    PeldaLinProdDetailsActivity.launcher(FloorAdapter.getContext(FloorAdapter.this), dataItemEntity.getId());
                }
                break;
            }
        }

        /**
         * Binds a two-column row: index 0 fills the left cell and index 1 the right. Items past
         * the second are ignored. A null or empty list hides both cells.
         */
        public void refreshData(List<EbussinessFloorModuleDataItemEntity> dataList) {
            EbussinessFloorModuleDataItemEntity dataItemEntity = null;
            EbussinessFloorModuleDataItemEntity dataItemEntity2 = null;
            if (dataList != null && !dataList.isEmpty()) {
                dataItemEntity = dataList.get(0);
                if (dataList.size() > 1) {
                    dataItemEntity2 = dataList.get(1);
                }
            }

            if (dataItemEntity != null) {
                parentLayout.setVisibility(View.VISIBLE);
                FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(productIcon, dataItemEntity.getPicture());
                shopTitle.setText(dataItemEntity.getName());
                saleNumText.setText(String.format(FloorAdapter.getContext(FloorAdapter.this).getResources()
                        .getString(R.string.public_buy_num), dataItemEntity.getSale_count() + ""));
                couponPriceText.setText(SpanFormatter.priceSpan(FloorAdapter.getContext(FloorAdapter.this), dataItemEntity.getPrice()));

                // buy_type 0 shows the cart icon. Types 1, 2 and 3 show the button with their
                // label. Any other type hides both.
                if (dataItemEntity.getBuy_type() == 0) {
                    cartIcon.setVisibility(View.VISIBLE);
                    ptButton.setVisibility(View.GONE);
                } else {
                    cartIcon.setVisibility(View.GONE);
                    ptButton.setVisibility(View.VISIBLE);

                    if (dataItemEntity.getBuy_type() == 1) {
                        ptButton.setText(R.string.eb_activity_pt_label);
                    } else if (dataItemEntity.getBuy_type() == 2) {
                        ptButton.setText(R.string.eb_activity_ms_label);
                    } else if (dataItemEntity.getBuy_type() == 3) {
                        ptButton.setText(R.string.eb_activity_tg_label);
                    } else {
                        ptButton.setVisibility(View.GONE);
                    }
                }

                // ProductHolder.onClick reads the entity from these tags, so they are refreshed on
                // every bind. Otherwise a recycled cell would open the previous item.
                cartIcon.setTag(R.id.selected_item, dataItemEntity);
                parentLayout.setTag(R.id.selected_item, dataItemEntity);
                ptButton.setTag(R.id.selected_item, dataItemEntity);

                if (!TextTimeUtils.isEmptyOrNull(dataItemEntity.getIntro())) {
                    // Tags are cleared first because the holder is recycled and would otherwise
                    // pile up the previous item's tags.
                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);
                    // One tag per comma-separated part. split drops trailing empty parts, so
                    // "A,B," gives two tags, while "A,,B" gives an empty middle tag.
                    String[] s = dataItemEntity.getIntro().split(",");
                    for (int i = 0; i < s.length; i++) {
                        TextView tv = new TextView(FloorAdapter.getContext(FloorAdapter.this));
                        FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, flagLayout.getLayoutParams().height);
                        if (i != s.length - 1) {
                            params.rightMargin = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this), 2.0F);
                        }
                        tv.setText(s[i]);
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);

                        // The cast requires shop_send_flag_shape to load as a GradientDrawable.
                        // Any other drawable type throws ClassCastException here.
                        GradientDrawable myGrad = (GradientDrawable) tv.getBackground().mutate();
                        myGrad.setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(ResourceUtils.getColor(FloorAdapter.getContext(FloorAdapter.this), android.R.color.white));

                        tv.setTextColor(Color.parseColor("#FF5660"));

                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);

                        tv.setLayoutParams(params);
                        flagLayout.addView(tv);
                    }
                } else {
                    // INVISIBLE keeps the fixed 15dp tag row, so cells with and without tags line
                    // up.
                    flagLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                // INVISIBLE instead of GONE keeps the empty cell's space, so a lone first item
                // stays at half width.
                parentLayout.setVisibility(View.INVISIBLE);
            }

            if (dataItemEntity2 != null) {
                parentLayout2.setVisibility(View.VISIBLE);
                FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(productIcon2, dataItemEntity2.getPicture());
                shopTitle2.setText(dataItemEntity2.getName());
                saleNumText2.setText(String.format(FloorAdapter.getContext(FloorAdapter.this).getResources()
                        .getString(R.string.public_buy_num), dataItemEntity2.getSale_count() + ""));
                couponPriceText2.setText(SpanFormatter.priceSpan(FloorAdapter.getContext(FloorAdapter.this), dataItemEntity2.getPrice()));

                if (dataItemEntity2.getBuy_type() == 0) {
                    cartIcon2.setVisibility(View.VISIBLE);
                    ptButton2.setVisibility(View.GONE);
                } else {
                    cartIcon2.setVisibility(View.GONE);
                    ptButton2.setVisibility(View.VISIBLE);

                    if (dataItemEntity2.getBuy_type() == 1) {
                        ptButton2.setText(R.string.eb_activity_pt_label);
                    } else if (dataItemEntity2.getBuy_type() == 2) {
                        ptButton2.setText(R.string.eb_activity_ms_label);
                    } else if (dataItemEntity2.getBuy_type() == 3) {
                        ptButton2.setText(R.string.eb_activity_tg_label);
                    } else {
                        ptButton2.setVisibility(View.GONE);
                    }
                }

                cartIcon2.setTag(R.id.selected_item, dataItemEntity2);
                parentLayout2.setTag(R.id.selected_item, dataItemEntity2);
                ptButton2.setTag(R.id.selected_item, dataItemEntity2);

                if (!TextTimeUtils.isEmptyOrNull(dataItemEntity2.getIntro())) {
                    flagLayout2.removeAllViews();
                    flagLayout2.setVisibility(View.VISIBLE);
                    String[] s = dataItemEntity2.getIntro().split(",");
                    for (int i = 0; i < s.length; i++) {
                        TextView tv = new TextView(FloorAdapter.getContext(FloorAdapter.this));
                        FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, flagLayout2.getLayoutParams().height);
                        if (i != s.length - 1) {
                            params.rightMargin = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this), 2.0F);
                        }
                        tv.setText(s[i]);
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);

                        GradientDrawable myGrad = (GradientDrawable) tv.getBackground().mutate();
                        myGrad.setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(ResourceUtils.getColor(FloorAdapter.getContext(FloorAdapter.this), android.R.color.white));

                        tv.setTextColor(Color.parseColor("#FF5660"));

                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);

                        tv.setLayoutParams(params);
                        flagLayout2.addView(tv);
                    }
                } else {
                    flagLayout2.setVisibility(View.INVISIBLE);
                }
            } else {
                // An odd item count leaves the right cell empty. It keeps its space so the left
                // cell does not stretch.
                parentLayout2.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shop row: logo, name with activity badges, address, open state and popularity and sales
     * counts.
     */
    public class ShopHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView closedText;

        public ImageView shopImage;

        public TextView shopNameText;

        public TextView distanceText;

        public TextView addressText;

        public TextView saleCountText;

        public TextView collectCountText;

        public ImageView shopLevelIcon;

        public ShopHolder(View itemView) {
            super(itemView);
            closedText = (TextView) itemView.findViewById(R.id.iv_closedwon);
            shopImage = (ImageView) itemView.findViewById(R.id.shop_iv);
            shopNameText = (TextView) itemView.findViewById(R.id.shop_name_tv);
            distanceText = (TextView) itemView.findViewById(R.id.distance_tv);
            addressText = (TextView) itemView.findViewById(R.id.shop_address);
            saleCountText = (TextView) itemView.findViewById(R.id.sale_count_tv);
            collectCountText = (TextView) itemView.findViewById(R.id.collect_count_tv);
            shopLevelIcon = (ImageView) itemView.findViewById(R.id.shop_level_iv);
        }

        @Override
        public void onClick(View v) {
            // The entity is read from the tag that refreshData set on itemView. A row that was
            // never bound has no tag, so the click does nothing.
            EbussinessFloorModuleDataItemEntity dataItemEntity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            if (dataItemEntity != null) {
                EbussinessCommonFragmentActivity.launcher(FloorAdapter.getContext(FloorAdapter.this), 1001, dataItemEntity.getShop_id());
            }
        }

        public void refreshData(EbussinessFloorModuleDataItemEntity dataItemEntity) {
            ImageLoader.getInstance().loadImageAdaptive(shopImage, dataItemEntity.getLogos());
            setShowContent(dataItemEntity, dataItemEntity.getShop_name(), shopNameText);
            // Cleared on every bind, so a recycled row never shows the previous shop's distance.
            distanceText.setText(null);
            addressText.setText(dataItemEntity.getAddress());
            // 1 shows "暂停营业" and 2 shows "休息中". Any other value hides the label.
            if (dataItemEntity.getIsclose() == 1) {
                closedText.setVisibility(View.VISIBLE);
                closedText.setText("暂停营业");
            } else if (dataItemEntity.getIsclose() == 2) {
                closedText.setVisibility(View.VISIBLE);
                closedText.setText("休息中");
            }else {
                closedText.setVisibility(View.GONE);
            }
            collectCountText.setText("人气 " + dataItemEntity.getCollect_count());
            saleCountText.setText("销量 " + dataItemEntity.getSale_count());
            itemView.setTag(R.id.selected_position, dataItemEntity);
            itemView.setOnClickListener(this);
        }

        /**
         * Builds the shop name with one image badge in front for each activity bit set. Does
         * nothing when the entity is null.
         */
        public final void setShowContent(EbussinessFloorModuleDataItemEntity dataItemEntity, String shopNameEnd, TextView nameTextView) {
            if (dataItemEntity == null) {
                return;
            }
            Logger.logError("===暂停营业=====4===="+dataItemEntity.getShop_name());
            // This visibility is provisional. refreshData sets closedText again after this call,
            // and that later branch decides what is shown.
            if (dataItemEntity.getIsclose()==0){
                closedText.setVisibility(View.GONE);
            }else if (dataItemEntity.getIsclose()==1){
                closedText.setVisibility(View.VISIBLE);
            }
            // The builder and the spannable belong to the adapter and are shared by every shop
            // row. Clearing the builder first keeps the previous row's markers and name out of
            // this one. This only works while binding stays on one thread.
            FloorAdapter.getStringBuilder(FloorAdapter.this).setLength(0);
            // activity flag bits: 1 spell group, 2 spike, 4 business-wide, 8 group buy
            if ((dataItemEntity.getActivity_flag() & 1) > 0) {
                FloorAdapter.getStringBuilder(FloorAdapter.this).append("[spellgroupbuy]");
                FloorAdapter.getStringBuilder(FloorAdapter.this).append(" ");
            }
            if ((dataItemEntity.getActivity_flag() & 2) > 0) {
                FloorAdapter.getStringBuilder(FloorAdapter.this).append("[spike]");
                FloorAdapter.getStringBuilder(FloorAdapter.this).append(" ");
            }
            if ((dataItemEntity.getActivity_flag() & 4) > 0) {
                FloorAdapter.getStringBuilder(FloorAdapter.this).append("[bussinessall]");
                FloorAdapter.getStringBuilder(FloorAdapter.this).append(" ");
            }
            if ((dataItemEntity.getActivity_flag() & 8) > 0) {
                FloorAdapter.getStringBuilder(FloorAdapter.this).append("[groupbuy]");
                FloorAdapter.getStringBuilder(FloorAdapter.this).append(" ");
            }
            // The markers are appended before the name, so indexOf finds each badge ahead of any
            // matching text in the name. Each bit adds at most one marker, followed by one space.
            FloorAdapter.getStringBuilder(FloorAdapter.this).append(shopNameEnd);
            FloorAdapter.setSpannable(FloorAdapter.this, new SpannableString(FloorAdapter.getStringBuilder(FloorAdapter.this)));
            int position = FloorAdapter.getStringBuilder(FloorAdapter.this).indexOf("[spellgroupbuy]");
            if (position >= 0) {
                // The end offsets 15, 7, 14 and 10 are the lengths of "[spellgroupbuy]",
                // "[spike]", "[bussinessall]" and "[groupbuy]", so each span covers exactly its
                // marker. Changing a marker literal means changing its length here too. For
                // example, flag 5 (1|4) gives "[spellgroupbuy] [bussinessall] name", with spans
                // over 0–15 and 16–30.
                FloorAdapter.getSpannable(FloorAdapter.this).setSpan(FloorAdapter.getSpellGroupSpan(FloorAdapter.this), position, position + 15, 1);
            }
            position = FloorAdapter.getStringBuilder(FloorAdapter.this).indexOf("[spike]");
            if (position >= 0) {
                FloorAdapter.getSpannable(FloorAdapter.this).setSpan(FloorAdapter.getSpikeSpan(FloorAdapter.this), position, position + 7, 1);
            }
            position = FloorAdapter.getStringBuilder(FloorAdapter.this).indexOf("[bussinessall]");
            if (position >= 0) {
                FloorAdapter.getSpannable(FloorAdapter.this).setSpan(FloorAdapter.getBussinessAllSpan(FloorAdapter.this), position, position + 14, 1);
            }
            position = FloorAdapter.getStringBuilder(FloorAdapter.this).indexOf("[groupbuy]");
            if (position >= 0) {
                FloorAdapter.getSpannable(FloorAdapter.this).setSpan(FloorAdapter.getGroupBuySpan(FloorAdapter.this), position, position + 10, 1);
            }
            nameTextView.setText(FloorAdapter.getSpannable(FloorAdapter.this));
        }
    }

    public class SpellGroupHolder extends RecyclerView.ViewHolder implements android.view.View.OnClickListener{

        public View rootView;
        public ImageView imageView;
        public TextView titleView,buttonView,priceView,originalPriceView;//商品名，按钮文字，价格,原价
        public RelativeLayout buttonLayout;//按钮的背景
        public MagicProgressBar progressBar;
        public TextView lastNumView;//商品剩余数
        public LinearLayout buyingLayout;
        public TextView scheduleView;
        public TextView finishView;

        public SpellGroupHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title_tv);
            rootView = itemView.findViewById(R.id.root_ll);
            progressBar= (MagicProgressBar) itemView.findViewById(R.id.progressbar);
            lastNumView = (TextView) itemView.findViewById(R.id.last_num_tv);
            buyingLayout = (LinearLayout) itemView.findViewById(R.id.buying_ll);
            scheduleView = (TextView) itemView.findViewById(R.id.schedule_tv);
            finishView = (TextView) itemView.findViewById(R.id.finish_tv);
            priceView = (TextView) itemView.findViewById(R.id.price_tv);
            originalPriceView = (TextView) itemView.findViewById(R.id.original_price_tv);
            imageView = (ImageView) itemView.findViewById(R.id.img_iv);
            buttonView = (TextView) itemView.findViewById(R.id.btn_tv);
            buttonLayout = (RelativeLayout) itemView.findViewById(R.id.btn_rl);
            rootView.setOnClickListener(FloorAdapter.getItemClickListener(FloorAdapter.this));
            buttonLayout.setOnClickListener(FloorAdapter.getButtonClickListener(FloorAdapter.this));


        }

        public void refreshData(EbActivityProdListBean bean){
            // 设置图片大小
            int screenWidth = NavigationBarUtils.getScreenWidth(FloorAdapter.getContext(FloorAdapter.this));
            // The square image side is 29% of the screen width. For example, 1080 px gives 313 px.
            int imageWidth = (int)(screenWidth * 0.29d);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = imageWidth;
            layoutParams.width = imageWidth;
            // 原价下的删除线
            originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceView.getPaint().setAntiAlias(true);
            // 设置进度
            int total = bean.onhand + bean.sale_count;
            double percent = bean.sale_count *1.0d / total *100;
            progressBar.setPercent((float) (bean.sale_count * 1.0d/ (bean.onhand + bean.sale_count)));
            ImageLoader.getInstance().loadImageAdaptive(imageView,bean.picture);
            // Above 70% the sold count and percentage are hidden and a finish message shows
            // instead. "已抢完" appears only when sale_count reaches the total, that is when onhand
            // is 0 or less.
            if (percent > 70) {
                buyingLayout.setVisibility(View.GONE);
                finishView.setVisibility(View.VISIBLE);
                if (bean.sale_count >= total) {
                    finishView.setText("商品已抢完");
                }else{
                    finishView.setText("商品快抢完");
                }
            }else{
                buyingLayout.setVisibility(View.VISIBLE);
                finishView.setVisibility(View.GONE);
                lastNumView.setText("已抢"+bean.sale_count+"件");
                // Keeps at most one decimal digit and drops it when it is 0. For example, 33.333…
                // becomes "33.3" and 50.0 becomes "50".
                String a=percent+"";
                int index=a.indexOf(".");
                if(index>0&&a.length()>=index+2){
                    String sub1 = a.substring(0, index);
                    String sub2 = a.substring(index+1, index + 2);
                    if (Integer.parseInt(sub2)==0) {
                        a = sub1;
                    }else{
                        a =sub1+"."+sub2;
                    }
                }
                scheduleView.setText(a+"%");
            }
            setBtn(bean,buttonLayout,buttonView);
            // 设置数据
            rootView.setTag(R.id.selected_item,bean);
            buttonLayout.setTag(R.id.selected_item,bean);
            priceView.setText(SpanFormatter.buildPriceSpanWithCents(FloorAdapter.getContext(FloorAdapter.this), bean.price, 18.0F, 13.0F, 13.0F));
            originalPriceView.setText(AppInfo.decoratePrice(MoneyUtil
                .formatDisplayPrice(ForumUtils.trimLargeNumberString(bean.oldPrice))));
            titleView.setText(bean.name);
        }


        public final void setBtn(EbActivityProdListBean bean,RelativeLayout buttonLayout,TextView buttonView){
             // The branch order sets the priority of the button states. Ended beats sold out, and
             // sold out beats not started. The times are in seconds, and 1000L turns them into
             // milliseconds in long arithmetic. btnstatus records the state that was picked: 0
             // ended, 1 sold out, 2 remind, 3 cancel reminder, 4 in progress. The ended branch is
             // the only one that starts no countdown.
             if (System.currentTimeMillis() > bean.endtime * 1000L) {
                // 结束
                FloorAdapter.setButtonBackground(FloorAdapter.this,
                        DrawableFactory.createRoundDrawable(FloorAdapter.getButtonColor(FloorAdapter.this), 0, 0, 0, 0,
                        FloorAdapter.getCornerRadius(FloorAdapter.this), FloorAdapter.getCornerRadius(FloorAdapter.this),
                        FloorAdapter.getCornerRadius(FloorAdapter.this), FloorAdapter.getCornerRadius(FloorAdapter.this)));
                buttonLayout.setBackgroundDrawable(FloorAdapter.getButtonBackground(FloorAdapter.this));
                buttonView.setText(FloorAdapter.getContext(FloorAdapter.this).getString(R.string.spell_group_over));
                buttonView.setCompoundDrawables(null, null, null, null);
                bean.btnstatus = 0;
            } else if (bean.onhand <= 0) {
                // 售罄
                FloorAdapter.setButtonBackground(FloorAdapter.this,
                        DrawableFactory.createRoundDrawable(FloorAdapter.getButtonColor(FloorAdapter.this), 0, 0, 0, 0,
                        FloorAdapter.getCornerRadius(FloorAdapter.this), FloorAdapter.getCornerRadius(FloorAdapter.this),
                        FloorAdapter.getCornerRadius(FloorAdapter.this), FloorAdapter.getCornerRadius(FloorAdapter.this)));
                buttonLayout.setBackgroundDrawable(FloorAdapter.getButtonBackground(FloorAdapter.this));
                buttonView.setText("售罄");
                buttonView.setCompoundDrawables(null, null, null, null);
                countTimer(bean,buttonView,buttonLayout);
                bean.btnstatus = 1;
            } else if (System.currentTimeMillis() < bean.starttime * 1000L) {
                if (bean.isalert == 1) {
                    FloorAdapter.setButtonBackground(FloorAdapter.this,
                            DrawableFactory.createRoundDrawable(FloorAdapter.getButtonColor(FloorAdapter.this), 0, 0, 0, 0,
                            FloorAdapter.getCornerRadius(FloorAdapter.this), FloorAdapter.getCornerRadius(FloorAdapter.this),
                            FloorAdapter.getCornerRadius(FloorAdapter.this), FloorAdapter.getCornerRadius(FloorAdapter.this)));
                    buttonLayout.setBackgroundDrawable(FloorAdapter.getButtonBackground(FloorAdapter.this));
                    buttonView.setCompoundDrawables(null, null, null, null);
                    buttonView.setText(FloorAdapter.getContext(FloorAdapter.this).getString(R.string.spell_group_cancel_reminder));
                    bean.btnstatus = 3;
                } else {
                    FloorAdapter.setButtonBackground(FloorAdapter.this,
                            DrawableFactory.createRoundDrawable(Color.parseColor("#32B16C"), 0, 0, 0, 0,
                            FloorAdapter.getCornerRadius(FloorAdapter.this), FloorAdapter.getCornerRadius(FloorAdapter.this),
                            FloorAdapter.getCornerRadius(FloorAdapter.this), FloorAdapter.getCornerRadius(FloorAdapter.this)));
                    buttonLayout.setBackgroundDrawable(FloorAdapter.getButtonBackground(FloorAdapter.this));
                    buttonView.setCompoundDrawables(FloorAdapter.getReminderIcon(FloorAdapter.this), null, null, null);
                    buttonView.setText(FloorAdapter.getContext(FloorAdapter.this).getString(R.string.spell_group_reminder));
                    bean.btnstatus = 2;
                }
                countTimer(bean,buttonView,buttonLayout);
            } else {
                // 疯狂抢购进行时
                countTimer(bean,buttonView,buttonLayout);
                TabLayoutHelper.applyRoundedBackground(buttonLayout);
                buttonView.setText(FloorAdapter.getContext(FloorAdapter.this).getString(R.string.panic_buying_ing));
                buttonView.setCompoundDrawables(null, null, null, null);
                bean.btnstatus = 4;
            }
        }

        /**
         * Counts down to the start time if the sale has not started, and to the end time
         * otherwise. When it reaches zero, setBtn runs again on the same views, so the button
         * moves to its next state. That state may start a new countdown.
         */
        public final void countTimer(EbActivityProdListBean bean, TextView buttonView, RelativeLayout buttonLayout) {
            final String id = bean.id;
            long intervalMillis;
            if (System.currentTimeMillis() < bean.starttime * 1000L) {
                intervalMillis = bean.starttime * 1000L - System.currentTimeMillis();
            } else {
                intervalMillis = bean.endtime * 1000L - System.currentTimeMillis();
            }
            // 倒计时
            HourCountdown timer = (HourCountdown) FloorAdapter.getTimerMap(FloorAdapter.this).get(buttonView);
            if (timer != null) {
                timer.cancel();
            }
            // Ticks every 100 ms.
            timer = new HourCountdown(intervalMillis, 100L);
            timer.start();
            FloorAdapter.getTimerMap(FloorAdapter.this).put(buttonView, timer);
            timer.setListenerWithLabel(new HourCountdown.HourTickListener() {
                @Override
                public void hourMinuteSecond(String h, String m, String s, String tag) {
                    // Only ticks labelled with this product's id are acted on. The button is
                    // re-evaluated once h, m and s all read "0".
                    if (tag.equals(id)) {
                        if ("0".equals(h) && "0".equals(m) && "0".equals(s)) {
                            refreshButton(SpellGroupHolder.this, bean,buttonLayout,buttonView);
                        }
                    }
                }
            }, id);
        }



        public void refreshButton(SpellGroupHolder holder, EbActivityProdListBean bean,RelativeLayout buttonLayout,TextView buttonView) {
            holder.setBtn(bean,buttonLayout,buttonView);
        }

        @Override
        public void onClick(View view) {

        }
    }


    public class CountdownHolder extends RecyclerView.ViewHolder {
        public TextView timeView;

        public CountdownHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.time_tv);
        }

        public EbActivityProdListBean bean;

        public void refreshData(EbActivityProdListBean bean) {
            this.bean = bean;
            // Shows time until start before the sale, and time remaining during it. After the end
            // the label is hidden.
            if (System.currentTimeMillis() < bean.starttime * 1000L) {
                countTimer(bean, 1);
                timeView.setVisibility(View.VISIBLE);
            } else if (System.currentTimeMillis() > bean.endtime * 1000L) {
                timeView.setVisibility(View.GONE);
            } else {
                countTimer(bean, 0);
                timeView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * mode 0 counts down to the end and mode 1 to the start. Hours are not wrapped into days.
         * For example, d = 90061 s gives "25:01:01", and each part is padded to at least two
         * digits.
         */
        public final void countTimer(EbActivityProdListBean bean, int mode) {
            if (mode == 0) {
                int d = (int) ((bean.endtime * 1000L - System.currentTimeMillis()) / 1000L);
                int hours = d / 60 / 60;
                int minutes = d % 3600 / 60;
                int seconds = d % 3600 % 60;
                String h, m, s;
                if (hours < 10) {
                    h = "0" + hours;
                } else {
                    h = "" + hours;
                }
                if (minutes < 10) {
                    m = "0" + minutes;
                } else {
                    m = "" + minutes;
                }
                if (seconds < 10) {
                    s = "0" + seconds;
                } else {
                    s = "" + seconds;
                }
                timeView.setText("本场剩余时长" + h + ":" + m + ":" + s);
            } else {
                int d = (int) ((bean.starttime * 1000L - System.currentTimeMillis()) / 1000L);
                int hours = d / 60 / 60;
                int minutes = d % 3600 / 60;
                int seconds = d % 3600 % 60;
                String h, m, s;
                if (hours < 10) {
                    h = "0" + hours;
                } else {
                    h = "" + hours;
                }
                if (minutes < 10) {
                    m = "0" + minutes;
                } else {
                    m = "" + minutes;
                }
                if (seconds < 10) {
                    s = "0" + seconds;
                } else {
                    s = "" + seconds;
                }
                timeView.setText("本场距开始时长" + h + ":" + m + ":" + s);
            }
        }

        /**
         * Relies on refreshData having stored a bean first.
         */
        public void refreshTime() {
            refreshData(bean);
        }
    }




    public class SingleBannerHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public ImageView playView;
        public TextView titleView;
        public TextView priceView;
        public CardView cardView;
        public View contentView;
        public int radius = 0;

        public int imageHeight = 0;
        public int screenWidth = 0;

        public SingleBannerHolder(Context context, View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.ebussiness_template_single_iv);
            titleView = (TextView) itemView.findViewById(R.id.ebussiness_template_single_title);
            priceView = (TextView) itemView.findViewById(R.id.ebussiness_template_single_price);
            contentView = itemView.findViewById(R.id.ebussiness_template_single_content);
            playView = (ImageView) itemView.findViewById(R.id.ebussiness_play_iv);
            cardView = (CardView) itemView.findViewById(R.id.ebussiness_template_single_cardview);

            // The card corner radius of 10 dp is used only when the item has side margins.
            radius = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this), 10.0F);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is set in refreshData only after an item entity is found. Before
                    // that it is null, and the click does nothing.
                    Object item = v.getTag(R.id.selected_position);

                    if (item == null) {
                        return;
                    }

                    EbussinessFloorModuleDataItemEntity itemEntity = (EbussinessFloorModuleDataItemEntity) item;
                    if (itemEntity.getMapping() == null) {
                        return;
                    }
                    // The mapping is given the adapter's shop id before it is routed.
                    itemEntity.getMapping().setShopid(FloorAdapter.getShopId(FloorAdapter.this));

                    LinkRouter.launchPublicMapping(FloorAdapter.getContext(FloorAdapter.this), itemEntity.getLink_title(), itemEntity.getMapping());
                }
            });

            screenWidth = NavigationBarUtils.getDisplayMetrics2(context).widthPixels;

            // The default banner aspect is 228:620. For example, 1080 px wide gives 397 px high.
            imageHeight = (int) (screenWidth * 228.0f / 620.0f);
            imageView.getLayoutParams().height = imageHeight;

            // The play icon is at most 40 dp. It shrinks to a third of the image height when that
            // is smaller.
            int playWidth = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this), 40.0F);
            int playTempWidth = (int) (imageHeight / 3.0f);
            if (playTempWidth <= playWidth) {
                playWidth = playTempWidth;
            }

            playView.getLayoutParams().width = playWidth;
            playView.getLayoutParams().height = playWidth;


        }

        /**
         * Reads the width and height from the file name, between the last '/' and the last '.'.
         * The name must split on '_' into more than two parts, and the last two are width then
         * height. For example, ".../pic_750_300.jpg" gives [750, 300], while ".../750_300.jpg"
         * gives null. It also returns null when a part is not a number or when the last '.' comes
         * before the last '/'.
         */
        public final int[] getwh(String url) {

            if (TextTimeUtils.isEmptyOrNull(url)) {
                return null;
            }

            int lastFlag = url.lastIndexOf("/");
            int rightFlag = url.lastIndexOf(".");

            if (lastFlag < rightFlag) {
                String urlParams = url.substring(lastFlag + 1, rightFlag);
                String[] wh = urlParams.split("_");
                // wh[wh.length-1] 高度
                // wh[wh.length-2] 宽度

                if (wh.length > 2) {

                    try {
                        int[] temp = new int[2];
                        String temp1 = wh[wh.length - 2];
                        String temp2 = wh[wh.length - 1];

                        temp[0] = Integer.parseInt(temp1);
                        temp[1] = Integer.parseInt(temp2);

                        return temp;
                    } catch (Exception e) {

                    }

                }

            }

            return null;
        }


        public void refreshData(EbussinessFloorDataEntity data) {

            // Resets the optional views first so a recycled holder does not keep the play icon or
            // text from an earlier item.
            contentView.setVisibility(View.GONE);
            playView.setVisibility(View.GONE);
            if (data == null) {
                return;
            }

            // 上下左右的边距
            int leftRightmargin = 0;
            int topBottomMargin = 0;

            if (data.getMargin() != null) {

                // The margin fields act as flags. Any positive left or right value applies the
                // full module margin to both sides, and likewise for top and bottom.
                if (data.getMargin().getL() > 0 || data.getMargin().getR() > 0) {
                    leftRightmargin = (int) FloorAdapter.getContext(FloorAdapter.this).getResources().getDimension(R.dimen.home_modular_margin);
                }

                if (data.getMargin().getT() > 0 || data.getMargin().getB() > 0) {
                    topBottomMargin = (int) FloorAdapter.getContext(FloorAdapter.this).getResources().getDimension(R.dimen.home_modular_margin);
                }
            }

            // 设置圆角
            if (leftRightmargin == 0) {
                cardView.setRadius(0);
            } else {
                cardView.setRadius(radius);
            }

            // 设置边距
            itemView.setPadding(leftRightmargin, topBottomMargin, leftRightmargin, 0);

            screenWidth = NavigationBarUtils.getDisplayMetrics2(FloorAdapter.getContext(FloorAdapter.this)).widthPixels;

            // The image spans the screen minus both side margins. The height is derived from that
            // width.
            screenWidth -= leftRightmargin * 2;

            imageHeight = (int) (screenWidth * 228.0f / 620.0f);
            imageView.getLayoutParams().height = imageHeight;

            EbussinessFloorModuleDataEntity module_data = data.getModule_data();
            if (module_data == null) {
                return;
            }
            List<EbussinessFloorModuleDataItemEntity> list = module_data.getData();
            if (list == null || list.isEmpty()) {
                return;
            }
            EbussinessFloorModuleDataItemEntity entity = list.get(0);

            // When the file name carries a size, the height follows that aspect ratio. Otherwise
            // it falls back to 228:620.
            int[] wh = getwh(entity.getPic());
            //第一个是宽度  第二个是高度
            if (wh == null) {
                imageHeight = (int) (screenWidth * 228.0f / 620.0f);
                imageView.getLayoutParams().height = imageHeight;
            } else if (wh.length > 1) {
                // The float cast keeps the fraction until the end. For example, a width of 1000
                // with 750x300 gives 400.
                imageHeight = (int) ((float) screenWidth * wh[1] / wh[0]);
                imageView.getLayoutParams().height = imageHeight;
            } else {
                imageHeight = (int) (screenWidth * 228.0f / 620.0f);
                imageView.getLayoutParams().height = imageHeight;
            }

            // 类型 79 显示播放图标
            if (entity.getMapping() != null && "79".equals(entity.getMapping().getType())) {
                playView.setVisibility(View.VISIBLE);
            }

            itemView.setTag(R.id.selected_position,entity);
            // The image is requested at the computed width and height.
            ImageLoader.getInstance().displayImage(FloorAdapter.getContext(FloorAdapter.this), imageView, null, entity.getPic(), null, null, screenWidth, imageHeight, null);

            int showPrice = 0;
            int showTitle = 0;

            if (entity.getMagic_data() != null) {
                showPrice = entity.getMagic_data().getPf();
                showTitle = entity.getMagic_data().getTf();
            }

            // The text block shows only when a title or price flag is on and there is a name or
            // price to show. A disabled part is set INVISIBLE rather than GONE so it keeps its
            // space in the layout.
            if ((showPrice > 0 || showTitle > 0) && (!TextTimeUtils.isEmptyOrNull(entity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(entity.getProduct_price()))) {

                contentView.setVisibility(View.VISIBLE);

                if (showTitle > 0) {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(entity.getProduct_name());
                } else {
                    titleView.setVisibility(View.INVISIBLE);
                }

                if (showPrice > 0) {
                    priceView.setVisibility(View.VISIBLE);
                    priceView.setText(FloorAdapter.this.formatPrice(entity.getProduct_price()));
                } else {
                    priceView.setVisibility(View.INVISIBLE);
                }
            }

        }


    }

	public int primaryValue;
	public int secondaryValue;
	
	/**
	 * l3_r3 模板
	 */
	public class ModuleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

		public TextView title;

		public ImageView imageL1, imageL2, imageL3, imageR1, imageR2,  imageR3;
		public TextView titleL1, titleL2, titleL3, titleR1, titleR2, titleR3;
		public TextView priceL1, priceL2, priceL3, priceR1, priceR2, priceR3;
		public ImageView playL1, playL2, playL3, playR1, playR2, playR3;
		public View contentL1, contentL2, contentL3, contentR1, contentR2, contentR3;

		public int cornerRadius;
		
		public CardView cardView;

		/**
		 * Sizes every slot once per holder from the screen width, so rebinding never remeasures.
		 * Example: a 1080px screen at density 3 gives (1080 - 135) / 2 = 472.5px per column, so
		 * tall slots are 579px and short slots 282px high.
		 */
		public ModuleViewHolder(Context context, View itemView) {
			super(itemView);
			
			cardView = (CardView) itemView.findViewById(R.id.ebussiness_template_l3r3_cardview);
			title = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title);
			imageL1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_l1);
			imageL2 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_l2);
			imageL3 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_l3);
			imageR1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_r1);
			imageR2 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_r2);
			imageR3 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_r3);
			playL1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_l1_play);
			playL2 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_l2_play);
			playL3 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_l3_play);
			playR1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_r1_play);
			playR2 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_r2_play);
			playR3 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_r3_play);
			
			contentL1 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_l1);
			contentL2 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_l2);
			contentL3 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_l3);
			
			contentR1 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_r1);
			contentR2 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_r2);
			contentR3 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_r3);
			
			titleL1 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title_l1);
			titleL2 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title_l2);
			titleL3 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title_l3);
			
			titleR1 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title_r1);
			titleR2 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title_r2);
			titleR3 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title_r3);
			
			priceL1 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_price_l1);
			priceL2 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_price_l2);
			priceL3 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_price_l3);
			
			priceR1 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_price_r1);
			priceR2 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_price_r2);
			priceR3 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_price_r3);
			
			// image heights follow the 331-wide design, two columns per row
			float width = (NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this), 45.0F)) / 2.0F;
			// Tall slots L1 and R3 use height1 and short slots use height2. Since 406 is 2 * 198 +
			// 10, each column stacks one tall slot and two short slots and ends at the same
			// height, with 10 design units left for spacing.
			int height1 = (int) (width * 406/331f);
			int height2 = (int) (width * 198/331f);
			imageL1.getLayoutParams().height = height1;
			imageL2.getLayoutParams().height = height2;
			imageL3.getLayoutParams().height = height2;
			imageR1.getLayoutParams().height = height2;
			imageR2.getLayoutParams().height = height2;
			imageR3.getLayoutParams().height = height1;
			
			cornerRadius=NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this), 10.0F);
			int MaxWidth=NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this), 40.0F);
			// Play badges are square, a third of their slot's height, capped at 40dp. In the
			// example, 579 / 3 = 193 is capped to 120px, while 282 / 3 = 94 is kept.
			int width1=(int) (height1 / 3f);
			if (width1>MaxWidth) {
				width1=MaxWidth;
			}
			int width2=(int) (height2 / 3f);
			if (width2>MaxWidth) {
				width2=MaxWidth;
			}
			playL1.getLayoutParams().width = width1;
			playL1.getLayoutParams().height = width1;
			playR3.getLayoutParams().width = width1;
			playR3.getLayoutParams().height = width1;
			playL2.getLayoutParams().width = width2;
			playL2.getLayoutParams().height = width2;
			playL3.getLayoutParams().width = width2;
			playL3.getLayoutParams().height = width2;
			playR1.getLayoutParams().width = width2;
			playR1.getLayoutParams().height = width2;
			playR2.getLayoutParams().width = width2;
			playR2.getLayoutParams().height = width2;
		}
		
		@Override
		public void onClick(View v) {
			// The tag is the item bound to this image in refreshData. A slot whose item has no
			// mapping ignores the click.
			EbussinessFloorModuleDataItemEntity data = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
			if (data != null && data.getMapping() != null) {
				LinkRouter.launchPublicMapping(FloorAdapter.getContext(FloorAdapter.this),data.getLink_title(), data.getMapping());
			}			
		}

		/**
		 * Binds one floor onto a possibly recycled holder. Every slot is hidden first so that
		 * slots the new floor does not fill never show data from an earlier bind. Images become
		 * INVISIBLE so the grid keeps its shape, while badges and captions become GONE. With a
		 * null entity, only this reset happens.
		 */
		public void refreshData(EbussinessFloorDataEntity entity) {
			imageL1.setVisibility(View.INVISIBLE);
			imageL2.setVisibility(View.INVISIBLE);
			imageL3.setVisibility(View.INVISIBLE);
			imageR1.setVisibility(View.INVISIBLE);
			imageR2.setVisibility(View.INVISIBLE);
			imageR3.setVisibility(View.INVISIBLE);

			imageL1.setOnClickListener(this);
			imageL2.setOnClickListener(this);
			imageL3.setOnClickListener(this);
			imageR1.setOnClickListener(this);
			imageR2.setOnClickListener(this);
			imageR3.setOnClickListener(this);

			playL1.setVisibility(View.GONE);
			playL2.setVisibility(View.GONE);
			playL3.setVisibility(View.GONE);
			playR1.setVisibility(View.GONE);
			playR2.setVisibility(View.GONE);
			playR3.setVisibility(View.GONE);
			
			contentL1.setVisibility(View.GONE);
			contentL2.setVisibility(View.GONE);
			contentL3.setVisibility(View.GONE);
			contentR1.setVisibility(View.GONE);
			contentR2.setVisibility(View.GONE);
			contentR3.setVisibility(View.GONE);
			if (entity != null) {
				title.setVisibility(View.VISIBLE);
				title.setText(entity.getCfg_name());
				try {
					String color = entity.getColor();
					// The stored color has no leading '#', so one is prepended before parsing.
					int resValue=Color.parseColor("#" + color);
					title.setTextColor(resValue);
				} catch (Exception e) {
					// invalid color: keep the default
				}
				// Any nonzero left or right margin gives the same horizontal inset. Any nonzero
				// top or bottom margin gives the same top padding. The bottom padding is always 0.
				int margin = 0;
				int padding = 0;
				if (entity.getMargin() != null) {
					if (entity.getMargin().getL() > 0 || entity.getMargin().getR() > 0) {
						margin = (int) FloorAdapter.getContext(FloorAdapter.this).getResources().getDimension(R.dimen.home_modular_margin);
					}
					if (entity.getMargin().getT() > 0 || entity.getMargin().getB() > 0) {
						padding = (int) FloorAdapter.getContext(FloorAdapter.this).getResources().getDimension(R.dimen.home_modular_margin);
					}
				}
				itemView.setPadding(margin, padding, margin, 0);
				// Corners are rounded only when the card is inset from the screen edges.
				if (margin ==0) {
					cardView.setRadius(0);
				}else {
					 cardView.setRadius(cornerRadius);
				}
				
				if (!TextTimeUtils.isEmptyOrNull(entity.getBgcolor())) {
					 try {
						cardView.setCardBackgroundColor(Color.parseColor("#"+entity.getBgcolor()));
					} catch (Exception e) {
						// invalid color: keep the current background
					}
					 
				}else {
					// An empty or null bgcolor falls back to white. This also clears a color left
					// by an earlier bind.
					cardView.setCardBackgroundColor(ResourceUtils.getColor(FloorAdapter.getContext(FloorAdapter.this), R.color.white));
				}
				
				List<EbussinessFloorModuleDataItemEntity> dataList = null;
				if (entity.getModule_data() != null) {
					dataList = entity.getModule_data().getData();
				}
				if (dataList != null && !dataList.isEmpty()) {
					for (int i = 0; i < dataList.size(); i++) {
						EbussinessFloorModuleDataItemEntity data = dataList.get(i);
						// Without magic_data, both flags stay 0 and the slot shows no caption.
						int pf = 0,tf = 0;
						if (data.getMagic_data() != null) {
							pf = data.getMagic_data().getPf();
							tf = data.getMagic_data().getTf();
						}
						// The list order fills slots as L1, R1, R2, L2, L3, R3, not column by
						// column. Items after the sixth are ignored, and slots with no item stay
						// hidden.
						switch (i) {
						case 0:
							imageL1.setVisibility(View.VISIBLE);
							imageL1.setTag(R.id.selected_position, data);
							ImageLoader.getInstance().loadImageWithCallback(FloorAdapter.getContext(FloorAdapter.this), imageL1, null, data.getPic(), null, null, 0, 0, null);
							// A caption shows only when a flag is set and there is a name or a
							// price to show. A cleared flag makes its line INVISIBLE, not GONE, so
							// the other line keeps its position.
							if (pf>0 || tf>0) {	
								if (!TextTimeUtils.isEmptyOrNull(data.getProduct_name())
										|| !TextTimeUtils.isEmptyOrNull(data.getProduct_price())){
									contentL1.setVisibility(View.VISIBLE);
									if (pf>0) {
										priceL1.setVisibility(View.VISIBLE);
									}else {
										priceL1.setVisibility(View.INVISIBLE);
									}
									if (tf>0) {
										titleL1.setVisibility(View.VISIBLE);
									}else {
										titleL1.setVisibility(View.INVISIBLE);
									}
									titleL1.setText(data.getProduct_name());
									priceL1.setText(formatPrice(data.getProduct_price()));
								}
							}

							// Only mapping type "79" shows the play badge on the image.
							if (data.getMapping() != null && "79".equals(data.getMapping().getType())) {
								playL1.setVisibility(View.VISIBLE);
							} else {
								playL1.setVisibility(View.GONE);
							}
							
							break;
						case 1:
							imageR1.setVisibility(View.VISIBLE);
							imageR1.setTag(R.id.selected_position, data);
							ImageLoader.getInstance().loadImageWithCallback(FloorAdapter.getContext(FloorAdapter.this), imageR1, null, data.getPic(), null, null, 0, 0, null);
							if (pf>0 || tf>0) {	
								if (!TextTimeUtils.isEmptyOrNull(data.getProduct_name())
										|| !TextTimeUtils.isEmptyOrNull(data.getProduct_price())) {
									contentR1.setVisibility(View.VISIBLE);
									if (pf>0) {
										priceR1.setVisibility(View.VISIBLE);
									}else {
										priceR1.setVisibility(View.INVISIBLE);
									}
									if (tf>0) {
										titleR1.setVisibility(View.VISIBLE);
									}else {
										titleR1.setVisibility(View.INVISIBLE);
									}
									titleR1.setText(data.getProduct_name());
									priceR1.setText(formatPrice(data.getProduct_price()));
								}
							}
							if (data.getMapping() != null && "79".equals(data.getMapping().getType())) {
								playR1.setVisibility(View.VISIBLE);
							} else {
								playR1.setVisibility(View.GONE);
							}
							break;
						case 2:
							imageR2.setVisibility(View.VISIBLE);
							imageR2.setTag(R.id.selected_position, data);
							ImageLoader.getInstance().loadImageWithCallback(FloorAdapter.getContext(FloorAdapter.this), imageR2, null, data.getPic(), null, null, 0, 0, null);
							if (pf>0 || tf>0) {	
								if (!TextTimeUtils.isEmptyOrNull(data.getProduct_name())
										|| !TextTimeUtils.isEmptyOrNull(data.getProduct_price())) {
									contentR2.setVisibility(View.VISIBLE);
									if (pf>0) {
										priceR2.setVisibility(View.VISIBLE);
									}else {
										priceR2.setVisibility(View.INVISIBLE);
									}
									if (tf>0) {
										titleR2.setVisibility(View.VISIBLE);
									}else {
										titleR2.setVisibility(View.INVISIBLE);
									}
									titleR2.setText(data.getProduct_name());
									priceR2.setText(formatPrice(data.getProduct_price()));
								}
							}
							if (data.getMapping() != null && "79".equals(data.getMapping().getType())) {
								playR2.setVisibility(View.VISIBLE);
							} else {
								playR2.setVisibility(View.GONE);
							}
							break;
						case 3:
							imageL2.setVisibility(View.VISIBLE);
							imageL2.setTag(R.id.selected_position, data);
							ImageLoader.getInstance().loadImageWithCallback(FloorAdapter.getContext(FloorAdapter.this), imageL2, null, data.getPic(), null, null, 0, 0, null);
							if (pf>0 || tf>0) {	
								if (!TextTimeUtils.isEmptyOrNull(data.getProduct_name())
										|| !TextTimeUtils.isEmptyOrNull(data.getProduct_price())) {
									contentL2.setVisibility(View.VISIBLE);
									if (pf>0) {
										priceL2.setVisibility(View.VISIBLE);
									}else {
										priceL2.setVisibility(View.INVISIBLE);
									}
									if (tf>0) {
										titleL2.setVisibility(View.VISIBLE);
									}else {
										titleL2.setVisibility(View.INVISIBLE);
									}
									titleL2.setText(data.getProduct_name());
									priceL2.setText(formatPrice(data.getProduct_price()));
								}
							}
							if (data.getMapping() != null && "79".equals(data.getMapping().getType())) {
								playL2.setVisibility(View.VISIBLE);
							} else {
								playL2.setVisibility(View.GONE);
							}
							break;
						case 4:
							imageL3.setVisibility(View.VISIBLE);
							imageL3.setTag(R.id.selected_position, data);
							ImageLoader.getInstance().loadImageWithCallback(FloorAdapter.getContext(FloorAdapter.this), imageL3, null, data.getPic(), null, null, 0, 0, null);
							if (pf>0 || tf>0) {
								if (!TextTimeUtils.isEmptyOrNull(data.getProduct_name())
								|| !TextTimeUtils.isEmptyOrNull(data.getProduct_price())){
								contentL3.setVisibility(View.VISIBLE);
								if (pf>0) {
									priceL3.setVisibility(View.VISIBLE);
								}else {
									priceL3.setVisibility(View.INVISIBLE);
								}
								if (tf>0) {
									titleL3.setVisibility(View.VISIBLE);
								}else {
									titleL3.setVisibility(View.INVISIBLE);
								}
								titleL3.setText(data.getProduct_name());
								priceL3.setText(formatPrice(data.getProduct_price()));
								}
							}
							if (data.getMapping() != null && "79".equals(data.getMapping().getType())) {
								playL3.setVisibility(View.VISIBLE);
							} else {
								playL3.setVisibility(View.GONE);
							}
							break;
						case 5:
							imageR3.setVisibility(View.VISIBLE);
							imageR3.setTag(R.id.selected_position, data);
							ImageLoader.getInstance().loadImageWithCallback(FloorAdapter.getContext(FloorAdapter.this), imageR3, null, data.getPic(), null, null, 0, 0, null);
							if (pf>0 || tf>0) {
								if (!TextTimeUtils.isEmptyOrNull(data.getProduct_name())
										|| !TextTimeUtils.isEmptyOrNull(data.getProduct_price())) {
									contentR3.setVisibility(View.VISIBLE);
									if (pf>0) {
										priceR3.setVisibility(View.VISIBLE);
									}else {
										priceR3.setVisibility(View.INVISIBLE);
									}
									if (tf>0) {
										titleR3.setVisibility(View.VISIBLE);
									}else {
										titleR3.setVisibility(View.INVISIBLE);
									}
									titleR3.setText(data.getProduct_name());
									priceR3.setText(formatPrice(data.getProduct_price()));
								}
							}
							if (data.getMapping() != null && "79".equals(data.getMapping().getType())) {
								playR3.setVisibility(View.VISIBLE);
							} else {
								playR3.setVisibility(View.GONE);
							}
							break;
						default:
							break;
						}
					}
				}
			}

		}
		
	}

    /**
     * 上2下3
     */
    public class T2B3Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView title;
        public CardView cardView;
        public ImageView imageT1;
        public ImageView imageT2;
        public ImageView imageB1;
        public ImageView imageB2;
        public ImageView imageB3;
        public ImageView playT1;
        public ImageView playT2;
        public ImageView playB1;
        public ImageView playB2;
        public ImageView playB3;
        public View contentT1;
        public View contentT2;
        public View contentB1;
        public View contentB2;
        public View contentB3;
        public TextView titleT1;
        public TextView titleT2;
        public TextView titleB1;
        public TextView titleB2;
        public TextView titleB3;
        public TextView priceT1;
        public TextView priceT2;
        public TextView priceB1;
        public TextView priceB2;
        public TextView priceB3;
        public int cornerRadius;

        public T2B3Holder(Context context, View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.ebussiness_template_l3r3_title);
            cardView = itemView.findViewById(R.id.ebussiness_template_t2b3_cardview);
            imageT1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_t1);
            imageT2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_t2);
            imageB1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b1);
            imageB2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b2);
            imageB3 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b3);
            // All five images share this holder as their listener. The tag on each view tells
            // onClick which item was tapped.
            imageT1.setOnClickListener(T2B3Holder.this);
            imageT2.setOnClickListener(T2B3Holder.this);
            imageB1.setOnClickListener(T2B3Holder.this);
            imageB2.setOnClickListener(T2B3Holder.this);
            imageB3.setOnClickListener(T2B3Holder.this);
            playT1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_t1_play);
            playT2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_t2_play);
            playB1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b1_play);
            playB2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b2_play);
            playB3 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b3_play);
            contentT1 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_t1);
            contentT2 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_t2);
            contentB1 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_b1);
            contentB2 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_b2);
            contentB3 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_b3);
            titleT1 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_t1);
            titleT2 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_t2);
            titleB1 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_b1);
            titleB2 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_b2);
            titleB3 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_b3);
            priceT1 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_t1);
            priceT2 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_t2);
            priceB1 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_b1);
            priceB2 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_b2);
            priceB3 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_b3);
            // 上方两图按 331:198 的宽高比，下方三图为正方形
            int t1Height =
                    (int) (((NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 45f)) / 2f) * 198 / 331);
            // For example, on a 1080 px screen at density 3, 50 dp is 150 px, so each bottom image
            // is (1080 - 150) / 3 = 310 px tall, the same as its width share, which keeps it
            // square.
            int b1Height =
                    (int) ((NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 50f)) / 3f);
            // These heights are computed once per holder, and only the height is set. For example,
            // on a 1080 px wide screen at density 3, 45 dp is 135 px, so each top image is (1080 -
            // 135) / 2 * 198 / 331 = 282.6, truncated to 282 px tall.
            imageT1.getLayoutParams().height = t1Height;
            imageT2.getLayoutParams().height = t1Height;
            imageB1.getLayoutParams().height = b1Height;
            imageB2.getLayoutParams().height = b1Height;
            imageB3.getLayoutParams().height = b1Height;
            // The 10 dp radius is stored here, and refreshData decides whether to apply it.
            cornerRadius = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 10f);

        }

        @Override
        public void onClick(View view) {
            // A missing tag or a tag without a mapping makes the click do nothing.
            final EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) view.getTag(R.id.selected_position);
            if (entity != null && entity.getMapping() != null) {
                LinkRouter.launchPublicMapping(getContext(FloorAdapter.this), entity.getLink_title(), entity.getMapping());
            }
        }

        public void refreshData(EbussinessFloorDataEntity entity) {
            // The holder is reused for different floors, so every slot is hidden before binding
            // and only the slots with data are shown again. Images use INVISIBLE so the empty
            // cells still hold their place in the grid, while the text blocks use GONE.
            imageT1.setVisibility(View.INVISIBLE);
            imageT2.setVisibility(View.INVISIBLE);
            imageB1.setVisibility(View.INVISIBLE);
            imageB2.setVisibility(View.INVISIBLE);
            imageB3.setVisibility(View.INVISIBLE);
            contentT1.setVisibility(View.GONE);
            contentT2.setVisibility(View.GONE);
            contentB1.setVisibility(View.GONE);
            contentB2.setVisibility(View.GONE);
            contentB3.setVisibility(View.GONE);
            // For a null floor only the reset runs, so all five slots end up hidden.
            if (entity != null) {
                title.setVisibility(View.VISIBLE);
                title.setText(entity.getCfg_name());
                try {
                    // The color comes without a leading '#'. For example, "FF0000" parses to red.
                    // A null value becomes "#null" and throws, and so does any other malformed
                    // value, which leaves the title with whatever color it already had.
                    int color = Color.parseColor("#" + entity.getColor());
                    title.setTextColor(color);
                } catch (Exception e) {
                    // 颜色格式不合法时保留默认颜色
                }
                int leftAndRightMargin = 0, topAndBottomMargin = 0;
                // Only whether a side is positive matters, not its size. If either left or right
                // is positive, both sides get the same dimension inset, and top or bottom works
                // the same way.
                if (entity.getMargin() != null) {
                    if (entity.getMargin().getL() > 0 || entity.getMargin().getR() > 0) {
                        leftAndRightMargin = (int) getContext(FloorAdapter.this).getResources().getDimension(R.dimen.home_modular_margin);

                    }
                    if (entity.getMargin().getT() > 0 || entity.getMargin().getB() > 0) {
                        topAndBottomMargin = (int) getContext(FloorAdapter.this).getResources().getDimension(R.dimen.home_modular_margin);
                    }

                }
                // The vertical inset is applied to the top only. The bottom padding is always 0,
                // even when only the bottom margin is set.
                itemView.setPadding(leftAndRightMargin, topAndBottomMargin, leftAndRightMargin, 0);
                // Corners are rounded only when the card is inset from the sides. An edge-to-edge
                // card stays square.
                if (leftAndRightMargin == 0) {
                    cardView.setRadius(0f);
                } else {
                    cardView.setRadius(cornerRadius);
                }
                // An empty or null background falls back to white. A value that is present but
                // malformed leaves the previous background, which may come from an earlier
                // binding.
                if (!TextTimeUtils.isEmptyOrNull(entity.getBgcolor())) {
                    try {
                        cardView.setCardBackgroundColor(Color.parseColor("#" + entity.getBgcolor()));
                    } catch (Exception e) {
                        // 颜色格式不合法时保留当前背景
                    }
                } else {
                    cardView.setCardBackgroundColor(ResourceUtils.getColor(getContext(FloorAdapter.this), R.color.white));
                }
                // A missing module or an empty data list leaves every slot hidden.
                List<EbussinessFloorModuleDataItemEntity> dataList = null;
                if (entity.getModule_data() != null) {
                    dataList = entity.getModule_data().getData();
                }
                if (dataList != null && !dataList.isEmpty()) {
                    int magicDataPf, magicDataTf;
                    for (int i = 0; i < dataList.size(); i++) {
                        EbussinessFloorModuleDataItemEntity childEntity = dataList.get(i);
                        // The flags go back to 0 for every item, so an item without magic data
                        // never shows its name or price block.
                        magicDataPf = 0;
                        magicDataTf = 0;
                        if (childEntity.getMagic_data() != null) {
                            magicDataPf = childEntity.getMagic_data().getPf();
                            magicDataTf = childEntity.getMagic_data().getTf();
                        }
                        // The list index picks the slot: 0 and 1 are the top row, and 2 to 4 are
                        // the bottom row. Items past the fifth are ignored. With fewer than five
                        // items, the remaining slots stay hidden from the reset above.
                        switch (i) {
                            case 0:
                                //上1
                                imageT1.setVisibility(View.VISIBLE);
                                // The click handler reads the item from this tag. Slots past the
                                // end of the list keep their old tag but stay INVISIBLE.
                                imageT1.setTag(R.id.selected_position, childEntity);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(FloorAdapter.this), imageT1, null, childEntity.getPic(), null, null, 0, 0, null);
                                // The text block appears only if at least one flag is on and there
                                // is a name or a price to show. Otherwise it stays GONE from the
                                // reset.
                                if ((magicDataPf > 0 || magicDataTf > 0) && (!TextTimeUtils.isEmptyOrNull(childEntity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(childEntity.getProduct_price()))) {
                                    contentT1.setVisibility(View.VISIBLE);
                                    if (magicDataPf > 0) {
                                        priceT1.setVisibility(View.VISIBLE);
                                    } else {
                                        // A hidden price or title uses INVISIBLE rather than GONE,
                                        // so the block keeps the same height whichever parts are
                                        // shown. The text is set even when it is hidden.
                                        priceT1.setVisibility(View.INVISIBLE);
                                    }
                                    if (magicDataTf > 0) {
                                        titleT1.setVisibility(View.VISIBLE);
                                    } else {
                                        titleT1.setVisibility(View.INVISIBLE);
                                    }
                                    titleT1.setText(childEntity.getProduct_name());
                                    priceT1.setText(formatPrice(childEntity.getProduct_price()));
                                }
                                // The play badge is set both ways for each slot that has data, so
                                // a recycled badge never carries over to a filled slot. It is
                                // shown only when the mapping type is exactly "79".
                                if (childEntity.getMapping() != null && "79".equals(childEntity.getMapping().getType())) {
                                    playT1.setVisibility(View.VISIBLE);
                                } else {
                                    playT1.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                //上2
                                imageT2.setVisibility(View.VISIBLE);
                                imageT2.setTag(R.id.selected_position, childEntity);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(FloorAdapter.this), imageT2, null, childEntity.getPic(), null, null, 0, 0, null);
                                if ((magicDataPf > 0 || magicDataTf > 0) && (!TextTimeUtils.isEmptyOrNull(childEntity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(childEntity.getProduct_price()))) {
                                    contentT2.setVisibility(View.VISIBLE);
                                    if (magicDataPf > 0) {
                                        priceT2.setVisibility(View.VISIBLE);
                                    } else {
                                        priceT2.setVisibility(View.INVISIBLE);
                                    }
                                    if (magicDataTf > 0) {
                                        titleT2.setVisibility(View.VISIBLE);
                                    } else {
                                        titleT2.setVisibility(View.INVISIBLE);
                                    }
                                    titleT2.setText(childEntity.getProduct_name());
                                    priceT2.setText(formatPrice(childEntity.getProduct_price()));
                                }
                                if (childEntity.getMapping() != null && "79".equals(childEntity.getMapping().getType())) {
                                    playT2.setVisibility(View.VISIBLE);
                                } else {
                                    playT2.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                //下1
                                imageB1.setVisibility(View.VISIBLE);
                                imageB1.setTag(R.id.selected_position, childEntity);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(FloorAdapter.this), imageB1, null, childEntity.getPic(), null, null, 0, 0, null);
                                if ((magicDataPf > 0 || magicDataTf > 0) && (!TextTimeUtils.isEmptyOrNull(childEntity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(childEntity.getProduct_price()))) {
                                    contentB1.setVisibility(View.VISIBLE);
                                    if (magicDataPf > 0) {
                                        priceB1.setVisibility(View.VISIBLE);
                                    } else {
                                        priceB1.setVisibility(View.INVISIBLE);
                                    }
                                    if (magicDataTf > 0) {
                                        titleB1.setVisibility(View.VISIBLE);
                                    } else {
                                        titleB1.setVisibility(View.INVISIBLE);
                                    }
                                    titleB1.setText(childEntity.getProduct_name());
                                    priceB1.setText(formatPrice(childEntity.getProduct_price()));
                                }
                                if (childEntity.getMapping() != null && "79".equals(childEntity.getMapping().getType())) {
                                    playB1.setVisibility(View.VISIBLE);
                                } else {
                                    playB1.setVisibility(View.GONE);
                                }
                                break;
                            case 3:
                                //下2
                                imageB2.setVisibility(View.VISIBLE);
                                imageB2.setTag(R.id.selected_position, childEntity);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(FloorAdapter.this), imageB2, null, childEntity.getPic(), null, null, 0, 0, null);
                                if ((magicDataPf > 0 || magicDataTf > 0) && (!TextTimeUtils.isEmptyOrNull(childEntity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(childEntity.getProduct_price()))) {
                                    contentB2.setVisibility(View.VISIBLE);
                                    if (magicDataPf > 0) {
                                        priceB2.setVisibility(View.VISIBLE);
                                    } else {
                                        priceB2.setVisibility(View.INVISIBLE);
                                    }
                                    if (magicDataTf > 0) {
                                        titleB2.setVisibility(View.VISIBLE);
                                    } else {
                                        titleB2.setVisibility(View.INVISIBLE);
                                    }
                                    titleB2.setText(childEntity.getProduct_name());
                                    priceB2.setText(formatPrice(childEntity.getProduct_price()));
                                }
                                if (childEntity.getMapping() != null && "79".equals(childEntity.getMapping().getType())) {
                                    playB2.setVisibility(View.VISIBLE);
                                } else {
                                    playB2.setVisibility(View.GONE);
                                }
                                break;
                            case 4:
                                //下3
                                imageB3.setVisibility(View.VISIBLE);
                                imageB3.setTag(R.id.selected_position, childEntity);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(FloorAdapter.this), imageB3, null, childEntity.getPic(), null, null, 0, 0, null);
                                if ((magicDataPf > 0 || magicDataTf > 0) && (!TextTimeUtils.isEmptyOrNull(childEntity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(childEntity.getProduct_price()))) {
                                    contentB3.setVisibility(View.VISIBLE);
                                    titleB3.setText(childEntity.getProduct_name());
                                    if (magicDataPf > 0) {
                                        priceB3.setVisibility(View.VISIBLE);
                                    } else {
                                        priceB3.setVisibility(View.INVISIBLE);
                                    }
                                    if (magicDataTf > 0) {
                                        titleB3.setVisibility(View.VISIBLE);
                                    } else {
                                        titleB3.setVisibility(View.INVISIBLE);
                                    }
                                    priceB3.setText(formatPrice(childEntity.getProduct_price()));
                                }
                                if (childEntity.getMapping() != null && "79".equals(childEntity.getMapping().getType())) {
                                    playB3.setVisibility(View.VISIBLE);
                                } else {
                                    playB3.setVisibility(View.GONE);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }

    }

	/**
	 * Holder for one top image plus up to four lower tiles. All sizes are computed once here from
	 * the screen width, not on each bind.
	 */
	public class TemplateT1b4Holder extends RecyclerView.ViewHolder implements View.OnClickListener{

		public TextView titleView;
		public CardView cardView;
		public ImageView imageT1;
		public ImageView imageB1;
		public ImageView imageB2;
		public ImageView imageB3;

		public ImageView imageB4;

		public ImageView playT1;
		public ImageView playB1;
		public ImageView playB2;
		public ImageView playB3;

		public ImageView playB4;

		public View contentT1;
		public View contentB1;
		public View contentB2;
		public View contentB3;

		public View contentB4;

		public TextView titleT1View;
		public TextView titleB1View;
		public TextView titleB2View;
		public TextView titleB3View;

		public TextView titleB4View;

		public TextView priceT1View;
		public TextView priceB1View;
		public TextView priceB2View;
		public TextView priceB3View;

		public TextView priceB4View;

		public int cornerRadius;

		public TemplateT1b4Holder(Context context, View itemView){
			super(itemView);

			titleView = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title);
			cardView = (CardView) itemView.findViewById(R.id.ebussiness_template_t1b4_cardview);
			imageT1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_t1);
			imageB1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b1);
			imageB2 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b2);
			imageB3 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b3);
			imageB4 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b4);

			imageT1.setOnClickListener(this);
			imageB1.setOnClickListener(this);
			imageB2.setOnClickListener(this);
			imageB3.setOnClickListener(this);
			imageB4.setOnClickListener(this);

			playT1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_t1_play);
			playB1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b1_play);
			playB2 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b2_play);
			playB3 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b3_play);

			playB4 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b4_play);


			contentT1 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_t1);
			contentB1 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b1);
			contentB2 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b2);
			contentB3 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b3);


			contentB4= itemView.findViewById(R.id.ebussiness_template_l1b4_content_b4);

			titleT1View = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_title_t1);
			titleB1View = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_title_b1);
			titleB2View = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_title_b2);
			titleB3View = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_title_b3);

			titleB4View = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_title_b4);

			priceT1View = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_price_t1);
			priceB1View = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_price_b1);
			priceB2View = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_price_b2);
			priceB3View = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_price_b3);

			priceB4View = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_price_b4);

			// Top image height keeps a 670:200 ratio of the usable width (screen minus 45dp).
			// Example: 1080px wide at density 3 gives (1080 - 135) * 200 / 670 = 282px, with
			// integer division dropping the fraction.
			int h1 = (NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 45f))*200/670;

			int w2 = NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 45f);
			// Each lower tile is half the usable width at a 331:198 ratio. Example: 945px usable
			// gives 472.5 * 198 / 331 = 282.6, truncated to 282px.
			int h2 = (int)(w2/2f*198/331);

			imageT1.getLayoutParams().height = h1;
			imageB1.getLayoutParams().height = h2;
			imageB2.getLayoutParams().height = h2;
			imageB3.getLayoutParams().height = h2;

			imageB4.getLayoutParams().height = h2;

			cornerRadius = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 10f);

			// play icons take a third of the image height, capped at 40dp
			int maxWh = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 40f);
			// Example: h1 of 282px gives a 94px icon, below the 120px cap at density 3.
			int wh1 = (int)(h1/3f);
			if(wh1 > maxWh){
				wh1 = maxWh;
			}
			int wh2 = (int)(h2/3f);
			if(wh2 > maxWh){
				wh2 = maxWh;
			}

			playT1.getLayoutParams().width = wh1;
			playT1.getLayoutParams().height = wh1;

			playB1.getLayoutParams().width = wh2;
			playB1.getLayoutParams().height = wh2;

			playB2.getLayoutParams().width = wh2;
			playB2.getLayoutParams().height = wh2;

			playB3.getLayoutParams().width = wh2;
			playB3.getLayoutParams().height = wh2;

			playB4.getLayoutParams().width = wh2;
			playB4.getLayoutParams().height = wh2;

		}

		@Override
		public void onClick(View view) {
			// The tag is set in refreshData under selected_position. An image that was never
			// bound, or an item without a mapping, does nothing on click.
			EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) view.getTag(R.id.selected_position);
			if(entity != null && entity.getMapping() != null) {
				LinkRouter.launchPublicMapping(getContext(FloorAdapter.this), entity.getLink_title(), entity.getMapping());
			}
		}

		/**
		 * All five slots are reset before the null and empty checks. A recycled holder therefore
		 * never shows images or captions left over from an earlier floor.
		 */
		public void refreshData(EbussinessFloorDataEntity item){
			imageT1.setVisibility(View.INVISIBLE);
			imageB1.setVisibility(View.INVISIBLE);
			imageB2.setVisibility(View.INVISIBLE);
			imageB3.setVisibility(View.INVISIBLE);
			imageB4.setVisibility(View.INVISIBLE);

			contentT1.setVisibility(View.GONE);
			contentB1.setVisibility(View.GONE);
			contentB2.setVisibility(View.GONE);
			contentB3.setVisibility(View.GONE);
			contentB4.setVisibility(View.GONE);

			if(item == null){
				return;
			}

			titleView.setText(item.getCfg_name());
			try {
				// The color arrives without the leading "#". If it is malformed, the exception is
				// swallowed and the text keeps whatever color it already had.
				int color = Color.parseColor("#" + item.getColor());
				titleView.setTextColor(color);
			} catch (Exception e) {}
			int margin = 0;
			int marginTop = 0;
			// Only whether a side is positive matters. Any positive value maps to the shared
			// home_modular_margin dimension, not to the number given.
			if(item.getMargin() != null){
				if(item.getMargin().getL() > 0 || item.getMargin().getR() > 0){
					margin = (int)getContext(FloorAdapter.this).getResources().getDimension(R.dimen.home_modular_margin);
				}
				if(item.getMargin().getT() > 0 || item.getMargin().getB() > 0){
					marginTop = (int)getContext(FloorAdapter.this).getResources().getDimension(R.dimen.home_modular_margin);
				}
			}
			// A card with no side margin spans edge to edge and gets square corners. Otherwise it
			// gets the 10dp radius computed in the constructor.
			if(margin == 0){
				cardView.setRadius(0);
			}else{
				cardView.setRadius(cornerRadius);
			}

			// The bottom padding is always 0. marginTop is applied only at the top even when just
			// the bottom margin was set.
			itemView.setPadding(margin, marginTop, margin, 0);

			if(!TextTimeUtils.isEmptyOrNull(item.getBgcolor())){
				// If the value is malformed, the card keeps its current background. Only an empty
				// or null value resets it to white.
				try {
					int bgc = Color.parseColor("#" + item.getBgcolor());
					cardView.setCardBackgroundColor(bgc);
				} catch (Exception e) {}
			}else{
				cardView.setCardBackgroundColor(ResourceUtils.getColor(getContext(FloorAdapter.this), R.color.white));
			}

			List<EbussinessFloorModuleDataItemEntity> items = null;
			if(item.getModule_data() != null){
				items = item.getModule_data().getData();
			}
			if(items == null || items.isEmpty()){
				return;
			}

			// Only indices 0 to 4 are bound and extra items are ignored. A shorter list leaves the
			// remaining slots invisible from the reset above.
			for(int i=0; i<items.size(); i++){
				EbussinessFloorModuleDataItemEntity bean = items.get(i);
				int pf = 0;
				int tf = 0;
				if(bean.getMagic_data() != null){
					pf = bean.getMagic_data().getPf();
					tf = bean.getMagic_data().getTf();
				}
				if(i == 0){
					imageT1.setVisibility(View.VISIBLE);
					imageT1.setTag(R.id.selected_position, bean);
					ImageLoader.getInstance().loadImageWithCallback(getContext(FloorAdapter.this), imageT1, null, bean.getPic(), null, null, 0, 0, null);
					// The caption block appears only when a flag asks for it and there is a name
					// or a price to show. Otherwise it stays GONE from the reset.
					if((pf > 0 || tf > 0) && (!TextTimeUtils.isEmptyOrNull(bean.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(bean.getProduct_price()))){
						contentT1.setVisibility(View.VISIBLE);
						if(pf > 0){
							priceT1View.setVisibility(View.VISIBLE);
						}else{
							// INVISIBLE rather than GONE keeps the title and price positions fixed
							// when only one of them is flagged.
							priceT1View.setVisibility(View.INVISIBLE);
						}

						if(tf > 0){
							titleT1View.setVisibility(View.VISIBLE);
						}else{
							titleT1View.setVisibility(View.INVISIBLE);
						}
						titleT1View.setText(bean.getProduct_name());
						priceT1View.setText(formatPrice(bean.getProduct_price()));
					}

					// Only items whose mapping type is "79" get the play overlay. Every other item
					// hides it, so a recycled slot loses a stale icon.
					if(bean.getMapping() != null && "79".equals(bean.getMapping().getType())){
						playT1.setVisibility(View.VISIBLE);
					}else{
						playT1.setVisibility(View.GONE);
					}
				}else if(i == 1){
					imageB1.setVisibility(View.VISIBLE);
					imageB1.setTag(R.id.selected_position, bean);
					ImageLoader.getInstance().loadImageWithCallback(getContext(FloorAdapter.this), imageB1, null, bean.getPic(), null, null, 0, 0, null);
					if((pf > 0 || tf > 0) && (!TextTimeUtils.isEmptyOrNull(bean.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(bean.getProduct_price()))){
						contentB1.setVisibility(View.VISIBLE);
						if(pf > 0){
							priceB1View.setVisibility(View.VISIBLE);
						}else{
							priceB1View.setVisibility(View.INVISIBLE);
						}

						if(tf > 0){
							titleB1View.setVisibility(View.VISIBLE);
						}else{
							titleB1View.setVisibility(View.INVISIBLE);
						}
						titleB1View.setText(bean.getProduct_name());
						priceB1View.setText(formatPrice(bean.getProduct_price()));
					}

					if(bean.getMapping() != null && "79".equals(bean.getMapping().getType())){
						playB1.setVisibility(View.VISIBLE);
					}else{
						playB1.setVisibility(View.GONE);
					}
				}else if(i == 2){
					imageB2.setVisibility(View.VISIBLE);
					imageB2.setTag(R.id.selected_position, bean);
					ImageLoader.getInstance().loadImageWithCallback(getContext(FloorAdapter.this), imageB2, null, bean.getPic(), null, null, 0, 0, null);
					if((pf > 0 || tf > 0) && (!TextTimeUtils.isEmptyOrNull(bean.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(bean.getProduct_price()))){
						contentB2.setVisibility(View.VISIBLE);
						if(pf > 0){
							priceB2View.setVisibility(View.VISIBLE);
						}else{
							priceB2View.setVisibility(View.INVISIBLE);
						}

						if(tf > 0){
							titleB2View.setVisibility(View.VISIBLE);
						}else{
							titleB2View.setVisibility(View.INVISIBLE);
						}
						titleB2View.setText(bean.getProduct_name());
						priceB2View.setText(formatPrice(bean.getProduct_price()));
					}

					if(bean.getMapping() != null && "79".equals(bean.getMapping().getType())){
						playB2.setVisibility(View.VISIBLE);
					}else{
						playB2.setVisibility(View.GONE);
					}
				}else if(i == 3){
					imageB3.setVisibility(View.VISIBLE);
					imageB3.setTag(R.id.selected_position, bean);
					ImageLoader.getInstance().loadImageWithCallback(getContext(FloorAdapter.this), imageB3, null, bean.getPic(), null, null, 0, 0, null);
					if((pf > 0 || tf > 0) && (!TextTimeUtils.isEmptyOrNull(bean.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(bean.getProduct_price()))){
						contentB3.setVisibility(View.VISIBLE);
						if(pf > 0){
							priceB3View.setVisibility(View.VISIBLE);
						}else{
							priceB3View.setVisibility(View.INVISIBLE);
						}

						if(tf > 0){
							titleB3View.setVisibility(View.VISIBLE);
						}else{
							titleB3View.setVisibility(View.INVISIBLE);
						}
						titleB3View.setText(bean.getProduct_name());
						priceB3View.setText(formatPrice(bean.getProduct_price()));
					}

					if(bean.getMapping() != null && "79".equals(bean.getMapping().getType())){
						playB3.setVisibility(View.VISIBLE);
					}else{
						playB3.setVisibility(View.GONE);
					}


				}

				else if(i == 4){
					imageB4.setVisibility(View.VISIBLE);
					imageB4.setTag(R.id.selected_position, bean);
					ImageLoader.getInstance().loadImageWithCallback(getContext(FloorAdapter.this), imageB4, null, bean.getPic(), null, null, 0, 0, null);
					if((pf > 0 || tf > 0) && (!TextTimeUtils.isEmptyOrNull(bean.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(bean.getProduct_price()))){
						contentB4.setVisibility(View.VISIBLE);
						if(pf > 0){
							priceB4View.setVisibility(View.VISIBLE);
						}else{
							priceB4View.setVisibility(View.INVISIBLE);
						}

						if(tf > 0){
							titleB4View.setVisibility(View.VISIBLE);
						}else{
							titleB4View.setVisibility(View.INVISIBLE);
						}
						titleB4View.setText(bean.getProduct_name());
						priceB4View.setText(formatPrice(bean.getProduct_price()));
					}

					if(bean.getMapping() != null && "79".equals(bean.getMapping().getType())){
						playB4.setVisibility(View.VISIBLE);
					}else{
						playB4.setVisibility(View.GONE);
					}
				}
			}
		}
	}

	/**
	 * Holder for a two-tab pager. Its data pages come from the shot and ssale lists of the floor's
	 * module data.
	 */
	public class BusinessTabHolder extends RecyclerView.ViewHolder{

		public ViewPager viewPager;
		public TabLayout tabLayout;
		public final String[] tabTitles = new String[]{
		"人气", "销量"
	};
		public List<View> tabViews = new ArrayList<>();
		public BusinessPagerAdapter pagerAdapter;

		public BusinessTabHolder(Context context, View itemView){
			super(itemView);
			tabLayout = (TabLayout) itemView.findViewById(R.id.ebussiness_template_bussinesslist_tab);
			viewPager = (ViewPager) itemView.findViewById(R.id.ebussiness_template_bussinesslist_viewpager);
		}

		public final void initTabLayoutAndViewPager(EbussinessFloorDataEntity item) {
			int count = 0;
			// Page order follows the order lists are added here. A null list is skipped instead of
			// becoming an empty page, which shifts later pages down.
			List<List<EbussinessFloorModuleDataItemEntity>> data = new ArrayList<>();
			if(item != null) {
				EbussinessFloorModuleDataEntity mData = item.getModule_data();
				if (mData != null) {
					List<EbussinessFloorModuleDataItemEntity> list = mData.getShot();
					if (list != null) {
						data.add(list);
					}
					list = mData.getSsale();
					if (list != null) {
						data.add(list);
						count = list.size();
					}
				}
			}

			pagerAdapter = new BusinessPagerAdapter(getContext(FloorAdapter.this), data);

			viewPager.setAdapter(pagerAdapter);
			// There are always two tabs, whatever number of pages the data produced.
			for (int i = 0; i < tabTitles.length; i++) {
				// 设置指示器title布局,并设置数据
				View view = LayoutInflater.from(getContext(FloorAdapter.this)).inflate(
						R.layout.delivery_item_tab1, null);
				TextView name = (TextView) view.findViewById(R.id.tv_tab_name);
				View line = view.findViewById(R.id.tv_tab_buddge);
				name.setText(tabTitles[i]);

				int txtColor = ResourceUtils.getColor(getContext(FloorAdapter.this), R.color.base_txt_one_color);
				name.setTextColor(txtColor);
				TabLayout.Tab tab = tabLayout.newTab();
				tab.setCustomView(view);
				tabViews.add(view);

				tabLayout.addTab(tab);
				// The first tab starts with its indicator shown, to match the pager's initial page
				// 0.
				if (i == 0) {
					line.setVisibility(View.VISIBLE);
				} else {
					line.setVisibility(View.INVISIBLE);
				}
			}

			//关联ViewPager
			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int i, float v, int i1) {
				}
				@Override
				public void onPageSelected(int position) {
					// This assumes every page position has a tab. A page index past the tab count
					// would return null here.
					tabLayout.getTabAt(position).select();
				}
				@Override
				public void onPageScrollStateChanged(int i) {
				}
			});
			//关联TabLayout
			tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
				@Override
				public void onTabSelected(TabLayout.Tab tab) {
					// The pager and the indicator lines are both driven from the tab, so selecting
					// a tab and swiping a page end in the same state.
					viewPager.setCurrentItem(tab.getPosition());
					if (tabViews == null || tabViews.size() == 0) {
						return;
					}
					for (int i = 0; i < tabViews.size(); i++) {
						View v = tabViews.get(i);
						// A null tab view stops the whole loop, so later indicators are left as
						// they were.
						if (v == null) {
							return;
						}
						View line = v.findViewById(R.id.tv_tab_buddge);
						if (i == tab.getPosition()) {
							line.setVisibility(View.VISIBLE);
						} else {
							line.setVisibility(View.INVISIBLE);
						}
					}
				}

				@Override
				public void onTabUnselected(TabLayout.Tab tab) {
				}

				@Override
				public void onTabReselected(TabLayout.Tab tab) {
				}
			});
		}
		/**
		 * Setup runs once per holder. Later calls only notify the existing adapter, so the lists
		 * captured at first setup stay in use and item is not read again.
		 */
		public void refreshData(EbussinessFloorDataEntity item){

			if(pagerAdapter != null){
				pagerAdapter.notifyDataSetChanged();
			}else{
				initTabLayoutAndViewPager(item);
			}
		}
	}

	/**
	 * Holder for a two-tab product pager. Its pages come from the hot and sale lists, and its
	 * height is fitted to the sale list.
	 */
	public class ProductTabHolder extends RecyclerView.ViewHolder{

		public ViewPager viewPager;
		public TabLayout tabLayout;
		public final String[] tabTitles = new String[]{
				"人气", "销量"
		};
		public List<View> tabViews = new ArrayList<>();
		public ProductMenuPagerAdapter pagerAdapter;

		public ProductTabHolder(Context context, View itemView){
			super(itemView);
			tabLayout = (TabLayout) itemView.findViewById(R.id.ebussiness_template_plist_tab);
			viewPager = (ViewPager) itemView.findViewById(R.id.ebussiness_template_plist_viewpager);
		}

		private void initTabLayoutAndViewPager(EbussinessFloorDataEntity item) {
			int count = 0;
			// Page order follows the order lists are added here. A null list is skipped instead of
			// becoming an empty page, which shifts later pages down.
			List<List<EbussinessFloorModuleDataItemEntity>> data = new ArrayList<>();
			if(item != null) {
				EbussinessFloorModuleDataEntity mData = item.getModule_data();
				if (mData != null) {
					List<EbussinessFloorModuleDataItemEntity> list = mData.getHot();
					if (list != null) {
						data.add(list);
					}
					list = mData.getSale();
					if (list != null) {
						data.add(list);
						count = list.size();
					}
				}
			}

			pagerAdapter = new ProductMenuPagerAdapter(getContext(FloorAdapter.this), data);

			// two products per row: rows of 281dp separated by 10dp gaps
			int line=count/2+(count%2>0?1:0);
			// Example: a sale list of 5 gives 3 rows. If dpToPx scales by density 3, that is 3 *
			// 843 + 2 * 30 = 2589px. The height follows only the sale list, and both pages share
			// it.
			int h = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 281f)*line+(line-1)*NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 10f);
			viewPager.getLayoutParams().height = h;
			// There are always two tabs, whatever number of pages the data produced.
			for (int i = 0; i < tabTitles.length; i++) {
				// 设置指示器title布局,并设置数据
				View view = LayoutInflater.from(getContext(FloorAdapter.this)).inflate(
						R.layout.delivery_item_tab1, null);
				TextView name = (TextView) view.findViewById(R.id.tv_tab_name);
				View line1 = view.findViewById(R.id.tv_tab_buddge);
				name.setText(tabTitles[i]);

				int txtColor = ResourceUtils.getColor(getContext(FloorAdapter.this), R.color.base_txt_one_color);
				name.setTextColor(txtColor);
				TabLayout.Tab tab = tabLayout.newTab();
				tab.setCustomView(view);
				tabViews.add(view);

				tabLayout.addTab(tab);
				if (i == 0) {
					line1.setVisibility(View.VISIBLE);
				} else {
					line1.setVisibility(View.INVISIBLE);
				}
			}

			//关联ViewPager
			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int i, float v, int i1) {
				}
				@Override
				public void onPageSelected(int position) {
					// This assumes every page position has a tab. A page index past the tab count
					// would return null here.
					tabLayout.getTabAt(position).select();
				}
				@Override
				public void onPageScrollStateChanged(int i) {
				}
			});
			//关联TabLayout
			tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
				@Override
				public void onTabSelected(TabLayout.Tab tab) {
					viewPager.setCurrentItem(tab.getPosition());
					if (tabViews == null || tabViews.size() == 0) {
						return;
					}
					for (int i = 0; i < tabViews.size(); i++) {
						View v = tabViews.get(i);
						// A null tab view stops the whole loop, so later indicators are left as
						// they were.
						if (v == null) {
							return;
						}
						View line = v.findViewById(R.id.tv_tab_buddge);
						if (i == tab.getPosition()) {
							line.setVisibility(View.VISIBLE);
						} else {
							line.setVisibility(View.INVISIBLE);
						}
					}
				}

				@Override
				public void onTabUnselected(TabLayout.Tab tab) {
				}

				@Override
				public void onTabReselected(TabLayout.Tab tab) {
				}
			});
			// The adapter is attached only after both listeners are registered.
			viewPager.setAdapter(pagerAdapter);
		}
		/**
		 * Setup runs once per holder. Later calls only notify the existing adapter, so the item
		 * passed here is ignored after the first bind.
		 */
		public void refreshData(EbussinessFloorDataEntity item){

			if(pagerAdapter != null){
				pagerAdapter.notifyDataSetChanged();
			}else{
				initTabLayoutAndViewPager(item);
			}
		}
	}

    public interface OnPopWindowListener {
        void popWindow();
    }


    /**
     * Row of in-store discounted products, one inflated item per entry. Tapping it opens the
     * product list.
     */
    public class DiscountHolder extends RecyclerView.ViewHolder {
        public SingleLineFlowLayout tagLayout;

        public DiscountHolder(Context context, View itemView) {
            super(itemView);
            tagLayout = itemView.findViewById(R.id.list_fl);
        }

        public void bindData(List<EbInStoreProdDataBean> datas, String source, int position) {

            // Old child views are removed first, so rebinding does not stack duplicate items.
            tagLayout.removeAllViews();
            if (datas != null && !datas.isEmpty()) {
                for (EbInStoreProdDataBean data : datas) {
                    View view = LayoutInflater.from(getContext(FloorAdapter.this)).inflate(R.layout.peldalin_template_discunt_item, null);
                    final ImageView icon = view.findViewById(R.id.img_iv);
                    TextView title = view.findViewById(R.id.title_tv);
                    TextView price = view.findViewById(R.id.price_tv);
                    TextView prePrice = view.findViewById(R.id.pre_price_tv);
                    ImageLoader.getInstance().loadImageAdaptive(icon, data.getPicture());
                    title.setText(data.getName());
                    price.setText(SpanFormatter.buildPriceSpan(getContext(FloorAdapter.this), data.getPrice(), 16.0F, 11.0F));
                    // The strike-through flag is OR-ed in so the other paint flags are kept.
                    prePrice.setPaintFlags(prePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    prePrice.setText(PriceFormatter.getPricePrefix() + CouponHelper.trimDecimal(data.getOld_price()));
                    tagLayout.addView(view, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                // The layout click is only attached when there are items.
                tagLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PeldaLinProdListActivity.launchWithAct(getContext(FloorAdapter.this), "", "", "", "", source, position);
                    }
                });
            }
            // The root view click is set even when datas is null or empty, so the row always opens
            // the product list for this source and position.
            tagLayout.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PeldaLinProdListActivity.launchWithAct(getContext(FloorAdapter.this), "", "", "", "", source, position);
                }
            });

        }
    }

    /**
     * Flash-sale row: countdown text plus a product scroller. Tapping a product opens its details.
     */
    public class SpikeHolder extends RecyclerView.ViewHolder {
        public TextView leftTimeText;
        public LimitScrollerView banner;
        public ProductScrollAdapter adapter;
        public List<EbussinessFloorModuleDataProductItemEntity> products;

        public SpikeHolder(Context context, View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.spikelist_banner);
            leftTimeText = itemView.findViewById(R.id.spikelist_lefttime);
            products = new ArrayList<>();
        }

        public void refreshData(EbussinessFloorDataEntity floor) {
            // A null floor returns before any visibility change, so the row keeps whatever state
            // the previous bind left.
            if (floor == null) {
                return;
            }
            // Top padding and side margins both come from the same dimension.
            int padding = (int) getContext(FloorAdapter.this).getResources().getDimension(R.dimen.home_modular_margin);
            int margin = (int) getContext(FloorAdapter.this).getResources().getDimension(R.dimen.home_modular_margin);
            itemView.setPadding(margin, padding, margin, 0);
            // A missing module or spike hides the whole row, not just the banner.
            if (floor.getModule_data() == null || floor.getModule_data().getSpike() == null) {
                itemView.setVisibility(View.GONE);
                return;
            }
            EbussinessFloorModuleDataItemEntity moduleDataItem = floor.getModule_data().getSpike();
            // 秒杀数据为空 则隐藏该栏
            if (moduleDataItem == null || moduleDataItem.getProduct() == null || moduleDataItem.getProduct().isEmpty()) {
                itemView.setVisibility(View.GONE);
                return;
            } else {
                itemView.setVisibility(View.VISIBLE);
            }

            // The item is kept in the tag so refreshTimeData can be called later with no
            // arguments. It returns early until a bind has set the tag.
            leftTimeText.setTag(moduleDataItem);
            refreshTimeData();

            products.clear();
            if (moduleDataItem.getProduct() != null) {
                products.addAll(moduleDataItem.getProduct());
            }

            if (!products.isEmpty()) {
                banner.setVisibility(View.VISIBLE);
                // The adapter is created only on the first bind with products. Later binds only
                // change the contents of products, the list instance passed to it.
                if (adapter == null) {
                    adapter = new ProductScrollAdapter(getContext(FloorAdapter.this), products, 2);
                    banner.setDataAdapter(adapter);
                    adapter.setCallback(new ProductScrollAdapter.OnItemCallback() {
                        @Override
                        public void callBack(EbussinessFloorModuleDataProductItemEntity product) {
                            PeldaLinProdDetailsActivity.launcher(getContext(FloorAdapter.this), product.getId());
                        }
                    });
                }
                // With three or fewer products the limit is set to the count, and scrolling is
                // started then immediately paused. Larger lists keep scrolling.
                if (products.size() <= 3) {
                    banner.setLimit(products.size());
                    banner.startScroll();
                    banner.pause();
                } else {
                    banner.startScroll();
                }
            } else {
                banner.setVisibility(View.INVISIBLE);
            }
        }

        // 刷新 分时间的 显示
        public void refreshTimeData() {
            EbussinessFloorModuleDataItemEntity itemEntity = (EbussinessFloorModuleDataItemEntity) leftTimeText.getTag();
            if (itemEntity == null) {
                return;
            }
            String endTime = itemEntity.getEndtime();
            if (TextTimeUtils.isEmptyOrNull(endTime)) { // 后台没有给值
                return;
            }
            // endtime is read as epoch seconds, so the clock is divided by 1000 to match. For
            // example, an endtime of 1000 with the clock at 940 s leaves 60 s. A non-numeric
            // endtime makes parseLong throw.
            long timeValue = Long.parseLong(endTime) - System.currentTimeMillis() / 1000;
            if (timeValue <= 0) {
                leftTimeText.setText("已结束");
            } else {

                // The remaining seconds are cast to int before formatting.
                String formatTime = DateUtils2.formatDurationFull((int) timeValue);
                // Status 0 or 2 shows the time left until start; any other status shows the time
                // left until the end.
                if (itemEntity.getStatus() == 0 || itemEntity.getStatus() == 2) { // 正在开始 还是结束
                    leftTimeText.setText("距离开始还剩：" + formatTime);
                } else {
                    leftTimeText.setText("距离结束还剩：" + formatTime);
                }
            }
        }
    }

    /**
     * Group-buy row: joined count, product scroller, and a popup listing all products.
     */
    public class GroupBuyHolder extends RecyclerView.ViewHolder {
        public LimitScrollerView banner;
        public AssembleScrollerAdapter adapter;

        public List<EbussinessFloorModuleDataProductItemEntity> products;
        public TextView leftNumText;
        public TextView moreText;

        public GroupBuyHolder(Context context, View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.assemblelist_banner);
            leftNumText = itemView.findViewById(R.id.assemblelist_leftnum);
            moreText = itemView.findViewById(R.id.tv_more);
            products = new ArrayList<>();
        }

        public void refreshData(EbussinessFloorDataEntity floor) {
            if (floor == null) {
                return;
            }
            int margin = (int) getContext(FloorAdapter.this).getResources().getDimension(R.dimen.home_modular_margin);
            int paddingLeftBottom = (int) getContext(FloorAdapter.this).getResources().getDimension(R.dimen.home_modular_margin);
            itemView.setPadding(margin, paddingLeftBottom, margin, 0);

            // A missing module or group hides the whole row.
            if (floor.getModule_data() == null || floor.getModule_data().getGroup() == null) { // 拼团数据为空
                itemView.setVisibility(View.GONE);
                return;
            }
            EbussinessFloorModuleDataItemEntity items = floor.getModule_data().getGroup();
            // 拼团商品为空 则隐藏该栏
            if (items == null || items.getProduct() == null || items.getProduct().isEmpty()) {
                itemView.setVisibility(View.GONE);
                return;
            } else {
                itemView.setVisibility(View.VISIBLE);
            }

            // 正在拼团
            String number = items.getGroup_num() + "人";
            String numberingStr = number + "正在拼团";
            SpannableString spannable = new SpannableString(numberingStr);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#f41c1c"));
            // Only the count and "人" are coloured. For example, group_num 5 gives "5人正在拼团" with
            // the span covering indices 0 to 2.
            spannable.setSpan(colorSpan, 0, number.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            leftNumText.setText(spannable);

            products.clear();
            if (items.getProduct() != null) {
                products.addAll(items.getProduct());
            }


            if (!products.isEmpty()) {
                // A new listener is set on every bind, holding the current products list and the
                // "more" view as the popup anchor.
                moreText.setOnClickListener(new PopupClickListener(getContext(FloorAdapter.this), banner, products, moreText));
                banner.setVisibility(View.VISIBLE);
                // Created once; later binds refill the same products list instead of replacing the
                // adapter.
                if (adapter == null) {
                    adapter = new AssembleScrollerAdapter(getContext(FloorAdapter.this), products);
                    adapter.setCallback(new AssembleScrollerAdapter.AssembleCallback() {
                        @Override
                        public void callBack(EbussinessFloorModuleDataProductItemEntity product) {
                            PeldaLinProdDetailsActivity.launcher(getContext(FloorAdapter.this), product.getId());
                        }
                    });
                    banner.setDataAdapter(adapter);
                }
                // Same rule as the spike row: three or fewer products are shown paused and the
                // "more" entry is hidden. Above three it is shown.
                if (products.size() <= 3) {
                    moreText.setVisibility(View.GONE);
                    banner.setLimit(products.size());
                    banner.startScroll();
                    banner.pause();
                } else {
                    moreText.setVisibility(View.VISIBLE);
                    banner.startScroll();
                }
            } else {
                banner.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Only reorders views once the adapter has been created by a bind with products.
         */
        public void refreshTime() {
            if (banner != null && adapter != null) {
                banner.sortViews();
            }
        }
    }

    /**
     * Shows a ScrollerPopup of the given list anchored to the given view. The scroller field is
     * stored but not read here.
     */
    public final class PopupClickListener implements View.OnClickListener {


        public Context context;
        public LimitScrollerView scroller;
        public List list;
        public View anchor;

        public PopupClickListener(Context context, LimitScrollerView scroller, List list, View anchor) {
            this.context = context;
            this.scroller = scroller;
            this.list = list;
            this.anchor = anchor;
        }

        @Override
        public void onClick(View v) {
            new ScrollerPopup(context, list).show(anchor);

        }
    }


    /**
     * Text banner that pages module items three to a page, with the title always hidden.
     */
    public class TextBannerHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public LimitScrollerView banner;
        public CardView cardView;

        public BannerGridScroller adapter;
        public List<List<EbussinessFloorModuleDataItemEntity>> pages;

        public TextBannerHolder(Context context, View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.autotranstb_banner);
            titleText = itemView.findViewById(R.id.ebussiness_template_autotranstb_title);
            cardView = itemView.findViewById(R.id.ebussiness_template_autotranstb_cardview);
            initView();
        }

        public void initView() {

        }

        /**
         * 输入参数为3竖排为一组
         */
        public void refreshData(EbussinessFloorDataEntity floor) {
            if (floor != null) {
                // 背景为透明则 让卡片背景为透明
                if (floor.getHide_bg() == 1) {
                    cardView.setCardBackgroundColor(ResourceUtils.getColor(getContext(FloorAdapter.this), R.color.transparent));
                } else {
                    cardView.setCardBackgroundColor(ResourceUtils.getColor(getContext(FloorAdapter.this), R.color.white));
                }

                // 隐藏标题栏
                titleText.setVisibility(View.GONE);

                EbussinessFloorModuleDataEntity module = floor.getModule_data();
                if (module != null) {
                    List<EbussinessFloorModuleDataItemEntity> items = module.getData();
                    // Pages are regrouped on every bind with data, and a new scroller adapter is
                    // made for them below. A null floor still shows the previously built pages.
                    if (items != null) { // 3个一页
                        pages = new ArrayList<>();
                        adapter = null;
                        List<EbussinessFloorModuleDataItemEntity> page = null;
                        for (int i = 0; i < items.size(); i++) {
                            // Starts a new page at every multiple of 3, so page is never null when
                            // an item is added. For example, 7 items give pages of 3, 3 and 1.
                            if (i % 3 == 0) {
                                page = new ArrayList<>();
                                pages.add(page);
                            }
                            page.add(items.get(i));
                        }
                    }
                }
            }

            if (pages != null && !pages.isEmpty()) {
                banner.setVisibility(View.VISIBLE);
                if (adapter == null) {
                    adapter = new BannerGridScroller(getContext(FloorAdapter.this), pages);
                    banner.setDataAdapter(adapter);
                }
                // A single page gets a limit of 1 and is started then paused, so it never scrolls.
                // Two or more pages keep scrolling.
                if (pages.size() <= 1) {
                    banner.setLimit(pages.size());
                    banner.startScroll();
                    banner.pause();
                } else {
                    banner.startScroll();
                }
            } else {
                banner.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Pager of three-item pages that auto-advances every 5 s, with user swiping turned off.
     */
    public class AutoPagerHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public NoScrollViewPager viewPager;
        public CardView cardView;
        public MerchantPagerAdapter pagerAdapter;
        public List<List<EbussinessFloorModuleDataItemEntity>> pages;
        public List<AppAdvEntity> advEntities;

        public AutoPagerHolder(Context context, View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.ebussiness_template_autotranslr_viewpager);
            titleText = itemView.findViewById(R.id.ebussiness_template_autotranslr_title);
            cardView = itemView.findViewById(R.id.ebussiness_template_autotranslr_cardview);
            initView();
        }

        public Handler handler = new Handler();
        public int interval = 5000;
        /**
         * Advances one page and reposts itself every interval ms (5 s). It stops only when the
         * handler's callbacks are removed.
         */
        public Runnable autoScrollTask = new Runnable() {
            @Override
            public void run() {
                if (viewPager != null) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    handler.postDelayed(this, interval);
                }
            }
        };

        /**
         * 输入参数为3竖排为一组
         */
        public void refreshData(EbussinessFloorDataEntity floor) {
            // Clears any auto-scroll task still pending from an earlier bind, so rebinding never
            // runs two tasks at once. The task is posted again below with a 1 s delay, but only
            // when floor is non-null.
            handler.removeCallbacksAndMessages(null);
            if (floor != null) {
                // 背景为透明则 让卡片背景为透明
                if (floor.getHide_bg() == 1) {
                    cardView.setCardBackgroundColor(ResourceUtils.getColor(getContext(FloorAdapter.this), R.color.transparent));
                } else {
                    cardView.setCardBackgroundColor(ResourceUtils.getColor(getContext(FloorAdapter.this), R.color.white));
                }

                // 隐藏标题栏
                titleText.setVisibility(View.GONE);
                handler.postDelayed(autoScrollTask, 1000);
                EbussinessFloorModuleDataEntity module = floor.getModule_data();
                // Pages are regrouped on every bind with data, and a new pager adapter is made for
                // them below.
                if (module != null) {
                    List<EbussinessFloorModuleDataItemEntity> items = module.getData();
                    if (items != null) { // 3个一页
                        pages = new ArrayList<>();
                        pagerAdapter = null;
                        List<EbussinessFloorModuleDataItemEntity> page = null;
                        for (int i = 0; i < items.size(); i++) {
                            if (i % 3 == 0) {
                                page = new ArrayList<>();
                                pages.add(page);
                            }
                            page.add(items.get(i));
                        }
                    }
                }
            }
            if (pagerAdapter == null) {
                pagerAdapter = new MerchantPagerAdapter(getFragmentManager(FloorAdapter.this), pages);
                viewPager.setAdapter(pagerAdapter);
            } else {
                pagerAdapter.setMerchantTypes(pages);
                pagerAdapter.notifyDataSetChanged();
            }
        }

        public void initView() {
            // Swiping is turned off; pages only move through autoScrollTask.
            viewPager.setNoScroll(true);
            advEntities = new ArrayList<>();
            advEntities.add(new AppAdvEntity());
            advEntities.add(new AppAdvEntity());

            // Page height is a third of the screen width minus 30 dp. For example, a 1080 px
            // screen at density 3 gives (1080 - 90) / 3 = 330 px.
            int imageWith = (int) ((NavigationBarUtils.getScreenWidth(getContext(FloorAdapter.this)) - NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 30.0F)) / 3.0F);
            viewPager.getLayoutParams().height = imageWith;
            // pages is still null here because it is only built in refreshData, which makes a new
            // adapter for it.
            pagerAdapter = new MerchantPagerAdapter(getFragmentManager(FloorAdapter.this), pages);
            viewPager.setAdapter(pagerAdapter);
            // 通过反射替换 ViewPager 的滚动器, 放慢翻页动画
            try {
                // Swaps ViewPager's private mScroller field for a scroller with a 2 s duration.
                // Any reflection failure is swallowed, and the pager keeps its default scroller.
                Field mScroller = ViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                ViewPagerScroller scroller = new ViewPagerScroller(viewPager.getContext(), new DecelerateInterpolator());
                mScroller.set(viewPager, scroller);
                scroller.setDuration(2000);
            } catch (Exception e) {
            }

        }

    }

	/**
	 * Holds the item given at bind time. A click routes through LinkRouter with that item's link
	 * title and mapping.
	 */
	public class ItemClickListener implements View.OnClickListener {

		public EbussinessFloorModuleDataItemEntity item;

		public ItemClickListener(EbussinessFloorModuleDataItemEntity item) {
			this.item = item;
		}

		@Override
		public void onClick(View view) {
			LinkRouter.navigate(FloorAdapter.getContext(FloorAdapter.this), item.getLink_title(), item.getMapping());
		}
	}

	public class TriplePicViewHolder extends RecyclerView.ViewHolder {

		public ImageView titleIcon;

		public TextView titleName;

		public ImageView item1Pic;

		public ImageView item2Pic;

		public ImageView item3Pic;

		public ImageView item1PlayPic;

		public ImageView item2PlayPic;

		public ImageView item3PlayPic;

		public LinearLayout centreLayout;

		public TriplePicViewHolder(View itemView) {
			super(itemView);
			titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
			titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
			item1Pic = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
			item2Pic = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
			item3Pic = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);
			centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
			// Row height is half the screen width in pixels. For example, 1080 gives 540. Integer
			// division drops the odd pixel, so 1081 also gives 540.
			centreLayout.getLayoutParams().height = FloorAdapter.getScreenWidth(FloorAdapter.this) / 2;

			item1PlayPic = (ImageView) itemView.findViewById(R.id.item_1_pic_iv_play);
			item2PlayPic = (ImageView) itemView.findViewById(R.id.item_2_pic_iv_play);
			item3PlayPic = (ImageView) itemView.findViewById(R.id.item_3_pic_iv_play);
		}

		/**
		 * Binding goes through the instance. A null entity binds nothing, so a recycled holder
		 * keeps whatever it showed last.
		 */
		public static void bind(TriplePicViewHolder viewHolder, EbussinessFloorDataEntity entity) {
			viewHolder.refreshData(entity);
		}

		private void refreshData(EbussinessFloorDataEntity entity) {
			if (entity != null) {
				FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(titleIcon, entity.getModule_pic());
				titleName.setText(entity.getCfg_name());
				if (!TextTimeUtils.isEmptyOrNull(entity.getColor())) {
					// parseColor needs the colour as hex digits without the leading '#'. For
					// example, "FF6600" becomes "#FF6600". A value it cannot parse throws
					// IllegalArgumentException and ends the bind early. When the colour is empty
					// or null, the text keeps its previous colour.
					titleName.setTextColor(Color.parseColor("#" + entity.getColor()));
				}
				// All three pictures are hidden before filling the slots, so a recycled holder
				// bound to a shorter list shows no stale pictures. INVISIBLE keeps each slot's
				// space, so the row layout does not shift. Only slots that receive an item are
				// made visible again below.
				item1Pic.setVisibility(View.INVISIBLE);
				item2Pic.setVisibility(View.INVISIBLE);
				item3Pic.setVisibility(View.INVISIBLE);

				List<EbussinessFloorModuleDataItemEntity> itemList = null;
				if (entity.getModule_data() != null) {
					itemList = entity.getModule_data().getData();
				}
				// Null module data, a null list or an empty list leaves all three slots hidden.
				// Every list element must be non-null, because its pic and mapping are read
				// without a check.
				if (itemList != null && itemList.size() > 0) {
					for (int i = 0; i < itemList.size(); i++) {
						EbussinessFloorModuleDataItemEntity module = itemList.get(i);
						// Mapping type "79" shows the play overlay on the picture
						if (i == 0) {
							item1Pic.setVisibility(View.VISIBLE);
							FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(item1Pic, module.getPic());
							// A fresh listener is set on every bind, so a reused view opens the
							// item it shows now rather than an earlier one.
							item1Pic.setOnClickListener(new ItemClickListener(module));
							// A null mapping counts as no play overlay.
							if(module.getMapping()!=null&&"79".equals(module.getMapping().getType())) {
								item1PlayPic.setVisibility(View.VISIBLE);
							} else {
								item1PlayPic.setVisibility(View.GONE);
							}
						} else if (i == 1) {
							item2Pic.setVisibility(View.VISIBLE);
							FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(item2Pic, module.getPic());
							item2Pic.setOnClickListener(new ItemClickListener(module));
							if(module.getMapping()!=null&&"79".equals(module.getMapping().getType())) {
								item2PlayPic.setVisibility(View.VISIBLE);
							} else {
								item2PlayPic.setVisibility(View.GONE);
							}
						} else if (i == 2) {
							item3Pic.setVisibility(View.VISIBLE);
							FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(item3Pic, module.getPic());
							item3Pic.setOnClickListener(new ItemClickListener(module));
							if(module.getMapping()!=null&&"79".equals(module.getMapping().getType())) {
								item3PlayPic.setVisibility(View.VISIBLE);
							} else {
								item3PlayPic.setVisibility(View.GONE);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Same three-slot binding as TriplePicViewHolder. Here each slot is a whole layout with
	 * picture, title, subtitle and description, and that layout is the click target.
	 */
	public class TripleTextViewHolder extends RecyclerView.ViewHolder {

		public ImageView titleIcon;

		public TextView titleName;

		public ImageView item1Pic;

		public ImageView item2Pic;

		public ImageView item3Pic;

		public ImageView item1PlayPic;

		public ImageView item2PlayPic;

		public ImageView item3PlayPic;

		public TextView item1Title;

		public TextView item1Subtitle;

		public TextView item1Descp;

		public TextView item2Title;

		public TextView item2Subtitle;

		public TextView item2Descp;

		public TextView item3Title;

		public TextView item3Subtitle;

		public TextView item3Descp;

		public RelativeLayout item1Layout;

		public RelativeLayout item2Layout;

		public RelativeLayout item3Layout;

		public LinearLayout centreLayout;

		public TripleTextViewHolder(View itemView) {
			super(itemView);
			titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
			titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
			item1Pic = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
			item2Pic = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
			item3Pic = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);

			item1PlayPic = (ImageView) itemView.findViewById(R.id.item_1_pic_iv_play);
			item2PlayPic = (ImageView) itemView.findViewById(R.id.item_2_pic_iv_play);
			item3PlayPic = (ImageView) itemView.findViewById(R.id.item_3_pic_iv_play);

			item1Title = (TextView) itemView.findViewById(R.id.item_1_title_tv);
			item1Subtitle = (TextView) itemView.findViewById(R.id.item_1_subtitle_tv);
			item1Descp = (TextView) itemView.findViewById(R.id.item_1_descp_tv);

			item2Title = (TextView) itemView.findViewById(R.id.item_2_title_tv);
			item2Subtitle = (TextView) itemView.findViewById(R.id.item_2_subtitle_tv);
			item2Descp = (TextView) itemView.findViewById(R.id.item_2_descp_tv);

			item3Title = (TextView) itemView.findViewById(R.id.item_3_title_tv);
			item3Subtitle = (TextView) itemView.findViewById(R.id.item_3_subtitle_tv);
			item3Descp = (TextView) itemView.findViewById(R.id.item_3_descp_tv);

			item1Layout = (RelativeLayout) itemView.findViewById(R.id.item_1_layout);
			item2Layout = (RelativeLayout) itemView.findViewById(R.id.item_2_layout);
			item3Layout = (RelativeLayout) itemView.findViewById(R.id.item_3_layout);

			// Dividing by 2f and casting back gives the same value as integer division for a
			// non-negative width. For example, 1081 gives 540.
			int parentHeight = (int) (FloorAdapter.getScreenWidth(FloorAdapter.this) / 2f);
			centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
			centreLayout.getLayoutParams().height = parentHeight;

			// Pictures are square, with both sides equal to getItemWidth.
			item1Pic.getLayoutParams().width = FloorAdapter.getItemWidth(FloorAdapter.this);
			item1Pic.getLayoutParams().height = FloorAdapter.getItemWidth(FloorAdapter.this);

			item2Pic.getLayoutParams().width = FloorAdapter.getItemWidth(FloorAdapter.this);
			item2Pic.getLayoutParams().height = FloorAdapter.getItemWidth(FloorAdapter.this);

			item3Pic.getLayoutParams().width = FloorAdapter.getItemWidth(FloorAdapter.this);
			item3Pic.getLayoutParams().height = FloorAdapter.getItemWidth(FloorAdapter.this);

			// Play icon: a third of the item width, at most 40dp
			int defaultPlayWidth = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this), 40.0F);
			int defaultPlayHeight = (int) (FloorAdapter.getItemWidth(FloorAdapter.this) / 3f);
			// The icon is the smaller of the two values. With an item width of 300px, a third is
			// 100. 40dp at density 3 is 120px, so the icon is 100px. With an item width of 450px,
			// a third is 150, which exceeds 120, so the icon is 120px.
			int finalWidth = defaultPlayHeight > defaultPlayWidth ? defaultPlayWidth : defaultPlayHeight;
			item1PlayPic.getLayoutParams().width = finalWidth;
			item1PlayPic.getLayoutParams().height = finalWidth;

			item2PlayPic.getLayoutParams().width = finalWidth;
			item2PlayPic.getLayoutParams().height = finalWidth;

			item3PlayPic.getLayoutParams().width = finalWidth;
			item3PlayPic.getLayoutParams().height = finalWidth;

			// Listeners are attached once here, not on each bind. The bound item can reach them
			// only through each layout's tag, which refreshData sets.
			item1Layout.setOnClickListener(FloorAdapter.getFloorClickListener(FloorAdapter.this));
			item2Layout.setOnClickListener(FloorAdapter.getFloorClickListener(FloorAdapter.this));
			item3Layout.setOnClickListener(FloorAdapter.getFloorClickListener(FloorAdapter.this));
		}

		public static void bind(TripleTextViewHolder viewHolder, EbussinessFloorDataEntity entity) {
			viewHolder.refreshData(entity);
		}

		private void refreshData(EbussinessFloorDataEntity entity) {
			if (entity != null) {
				FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(titleIcon, entity.getModule_pic());
				titleName.setText(entity.getCfg_name());
				if (!TextTimeUtils.isEmptyOrNull(entity.getColor())) {
					titleName.setTextColor(Color.parseColor("#" + entity.getColor()));
				}
				// Whole slot layouts are hidden, not just the pictures, so stale titles and
				// descriptions from a recycled holder disappear too.
				item1Layout.setVisibility(View.INVISIBLE);
				item2Layout.setVisibility(View.INVISIBLE);
				item3Layout.setVisibility(View.INVISIBLE);

				List<EbussinessFloorModuleDataItemEntity> itemList = null;
				if (entity.getModule_data() != null) {
					itemList = entity.getModule_data().getData();
				}
				if (itemList != null && itemList.size() > 0) {
					for (int i = 0; i < itemList.size(); i++) {
						EbussinessFloorModuleDataItemEntity module = itemList.get(i);
						if (i == 0) {

							if(module.getMapping()!=null&&"79".equals(module.getMapping().getType())) {
								item1PlayPic.setVisibility(View.VISIBLE);
							} else {
								item1PlayPic.setVisibility(View.GONE);
							}

							FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(item1Pic, module.getPic());

							item1Title.setText(module.getLink_title());
							item1Subtitle.setText(module.getSubtitle());
							item1Descp.setText(module.getDescription());
							// The tag must be replaced on every bind. Otherwise a reused layout
							// still carries the item it showed before.
							item1Layout.setTag(module);

							// Each colour is applied only when present and follows the same hex
							// rule as the title colour. An empty value leaves the colour from the
							// previous bind.
							if (!TextTimeUtils.isEmptyOrNull(module.getTitle_color())) {
								item1Title.setTextColor(Color.parseColor("#" + module.getTitle_color()));
							}
							if (!TextTimeUtils.isEmptyOrNull(module.getSubtitle_color())) {
								item1Subtitle.setTextColor(Color.parseColor("#" + module.getSubtitle_color()));
							}
							if (!TextTimeUtils.isEmptyOrNull(module.getDescription_color())) {
								item1Descp.setTextColor(Color.parseColor("#" + module.getDescription_color()));
							}
							item1Layout.setVisibility(View.VISIBLE);
						} else if (i == 1) {

							if(module.getMapping()!=null&&"79".equals(module.getMapping().getType())) {
								item2PlayPic.setVisibility(View.VISIBLE);
							} else {
								item2PlayPic.setVisibility(View.GONE);
							}

							FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(item2Pic, module.getPic());

							item2Title.setText(module.getLink_title());
							item2Subtitle.setText(module.getSubtitle());
							item2Descp.setText(module.getDescription());
							item2Layout.setTag(module);

							if (!TextTimeUtils.isEmptyOrNull(module.getTitle_color())) {
								item2Title.setTextColor(Color.parseColor("#" + module.getTitle_color()));
							}
							if (!TextTimeUtils.isEmptyOrNull(module.getSubtitle_color())) {
								item2Subtitle.setTextColor(Color.parseColor("#" + module.getSubtitle_color()));
							}
							if (!TextTimeUtils.isEmptyOrNull(module.getDescription_color())) {
								item2Descp.setTextColor(Color.parseColor("#" + module.getDescription_color()));
							}
							item2Layout.setVisibility(View.VISIBLE);
						} else if (i == 2) {
							if(module.getMapping()!=null&&"79".equals(module.getMapping().getType())) {
								item3PlayPic.setVisibility(View.VISIBLE);
							} else {
								item3PlayPic.setVisibility(View.GONE);
							}
							FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(item3Pic, module.getPic());

							item3Title.setText(module.getLink_title());
							item3Subtitle.setText(module.getSubtitle());
							item3Descp.setText(module.getDescription());
							item3Layout.setTag(module);

							if (!TextTimeUtils.isEmptyOrNull(module.getTitle_color())) {
								item3Title.setTextColor(Color.parseColor("#" + module.getTitle_color()));
							}
							if (!TextTimeUtils.isEmptyOrNull(module.getSubtitle_color())) {
								item3Subtitle.setTextColor(Color.parseColor("#" + module.getSubtitle_color()));
							}
							if (!TextTimeUtils.isEmptyOrNull(module.getDescription_color())) {
								item3Descp.setTextColor(Color.parseColor("#" + module.getDescription_color()));
							}
							item3Layout.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		}
	}

	/**
	 * Same binding as TriplePicViewHolder, plus a line view below the row.
	 */
	public class TriplePicLineViewHolder extends RecyclerView.ViewHolder {

		public ImageView titleIcon;

		public TextView titleName;

		public ImageView item1Pic;

		public ImageView item2Pic;

		public ImageView item3Pic;

		public ImageView item1PlayPic;

		public ImageView item2PlayPic;

		public ImageView item3PlayPic;

		public LinearLayout centreLayout;

		public View itemLineView;

		public TriplePicLineViewHolder(View itemView) {
			super(itemView);
			titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
			titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
			item1Pic = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
			item2Pic = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
			item3Pic = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);

			item1PlayPic = (ImageView) itemView.findViewById(R.id.item_1_pic_iv_play);
			item2PlayPic = (ImageView) itemView.findViewById(R.id.item_2_pic_iv_play);
			item3PlayPic = (ImageView) itemView.findViewById(R.id.item_3_pic_iv_play);

			centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
			centreLayout.getLayoutParams().height = FloorAdapter.getScreenWidth(FloorAdapter.this) / 2;

			itemLineView = itemView.findViewById(R.id.item_line_view);
			// The line view is transparent and 10dp tall, so it shows as blank space rather than a
			// visible line.
			itemLineView.setBackgroundResource(R.color.transparent);
			itemLineView.getLayoutParams().height = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this), 10.0F);
		}

		public static void bind(TriplePicLineViewHolder viewHolder, EbussinessFloorDataEntity entity) {
			viewHolder.initData(entity);
		}

		private void initData(EbussinessFloorDataEntity entity) {
			if (entity != null) {
				FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(titleIcon, entity.getModule_pic());
				titleName.setText(entity.getCfg_name());
				if (!TextTimeUtils.isEmptyOrNull(entity.getColor())) {
					titleName.setTextColor(Color.parseColor("#" + entity.getColor()));
				}
				item1Pic.setVisibility(View.INVISIBLE);
				item2Pic.setVisibility(View.INVISIBLE);
				item3Pic.setVisibility(View.INVISIBLE);

				List<EbussinessFloorModuleDataItemEntity> itemList = null;
				if (entity.getModule_data() != null) {
					itemList = entity.getModule_data().getData();
				}
				if (itemList != null && itemList.size() > 0) {
					for (int i = 0; i < itemList.size(); i++) {
						EbussinessFloorModuleDataItemEntity module = itemList.get(i);
						if (i == 0) {
							item1Pic.setVisibility(View.VISIBLE);
							FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(item1Pic, module.getPic());
							item1Pic.setOnClickListener(new ItemClickListener(module));
							if(module.getMapping()!=null&&"79".equals(module.getMapping().getType())) {
								item1PlayPic.setVisibility(View.VISIBLE);
							} else {
								item1PlayPic.setVisibility(View.GONE);
							}
						} else if (i == 1) {
							item2Pic.setVisibility(View.VISIBLE);
							FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(item2Pic, module.getPic());
							item2Pic.setOnClickListener(new ItemClickListener(module));
							if(module.getMapping()!=null&&"79".equals(module.getMapping().getType())) {
								item2PlayPic.setVisibility(View.VISIBLE);
							} else {
								item2PlayPic.setVisibility(View.GONE);
							}
						} else if (i == 2) {
							item3Pic.setVisibility(View.VISIBLE);
							FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(item3Pic, module.getPic());
							item3Pic.setOnClickListener(new ItemClickListener(module));
							if(module.getMapping()!=null&&"79".equals(module.getMapping().getType())) {
								item3PlayPic.setVisibility(View.VISIBLE);
							} else {
								item3PlayPic.setVisibility(View.GONE);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Same binding as TripleTextViewHolder, plus the transparent 10dp line view. The play icons
	 * keep their layout size here, because this constructor does not resize them.
	 */
	public class TripleTextLineViewHolder extends RecyclerView.ViewHolder {

		public ImageView titleIcon;

		public TextView titleName;

		public ImageView item1Pic;

		public ImageView item2Pic;

		public ImageView item3Pic;

		public ImageView item1PlayPic;

		public ImageView item2PlayPic;

		public ImageView item3PlayPic;

		public TextView item1Title;

		public TextView item1Subtitle;

		public TextView item1Descp;

		public TextView item2Title;

		public TextView item2Subtitle;

		public TextView item2Descp;

		public TextView item3Title;

		public TextView item3Subtitle;

		public TextView item3Descp;

		public RelativeLayout item1Layout;

		public RelativeLayout item2Layout;

		public RelativeLayout item3Layout;

		public LinearLayout centreLayout;

		public View itemLineView;

		public TripleTextLineViewHolder(View itemView) {
			super(itemView);
			titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
			titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
			item1Pic = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
			item2Pic = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
			item3Pic = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);


			item1PlayPic = (ImageView) itemView.findViewById(R.id.item_1_pic_iv_play);
			item2PlayPic = (ImageView) itemView.findViewById(R.id.item_2_pic_iv_play);
			item3PlayPic = (ImageView) itemView.findViewById(R.id.item_3_pic_iv_play);

			item1Title = (TextView) itemView.findViewById(R.id.item_1_title_tv);
			item1Subtitle = (TextView) itemView.findViewById(R.id.item_1_subtitle_tv);
			item1Descp = (TextView) itemView.findViewById(R.id.item_1_descp_tv);

			item2Title = (TextView) itemView.findViewById(R.id.item_2_title_tv);
			item2Subtitle = (TextView) itemView.findViewById(R.id.item_2_subtitle_tv);
			item2Descp = (TextView) itemView.findViewById(R.id.item_2_descp_tv);

			item3Title = (TextView) itemView.findViewById(R.id.item_3_title_tv);
			item3Subtitle = (TextView) itemView.findViewById(R.id.item_3_subtitle_tv);
			item3Descp = (TextView) itemView.findViewById(R.id.item_3_descp_tv);

			item1Layout = (RelativeLayout) itemView.findViewById(R.id.item_1_layout);
			item2Layout = (RelativeLayout) itemView.findViewById(R.id.item_2_layout);
			item3Layout = (RelativeLayout) itemView.findViewById(R.id.item_3_layout);

			int parentHeight = (int) (FloorAdapter.getScreenWidth(FloorAdapter.this) / 2f);
			centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
			centreLayout.getLayoutParams().height = parentHeight;

			item1Pic.getLayoutParams().width = FloorAdapter.getItemWidth(FloorAdapter.this);
			item1Pic.getLayoutParams().height = FloorAdapter.getItemWidth(FloorAdapter.this);

			item2Pic.getLayoutParams().width = FloorAdapter.getItemWidth(FloorAdapter.this);
			item2Pic.getLayoutParams().height = FloorAdapter.getItemWidth(FloorAdapter.this);

			item3Pic.getLayoutParams().width = FloorAdapter.getItemWidth(FloorAdapter.this);
			item3Pic.getLayoutParams().height = FloorAdapter.getItemWidth(FloorAdapter.this);

			item1Layout.setOnClickListener(FloorAdapter.getFloorClickListener(FloorAdapter.this));
			item2Layout.setOnClickListener(FloorAdapter.getFloorClickListener(FloorAdapter.this));
			item3Layout.setOnClickListener(FloorAdapter.getFloorClickListener(FloorAdapter.this));

			itemLineView = itemView.findViewById(R.id.item_line_view);
			itemLineView.setBackgroundResource(R.color.transparent);
			itemLineView.getLayoutParams().height = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this), 10.0F);
		}

		public static void bind(TripleTextLineViewHolder viewHolder, EbussinessFloorDataEntity entity) {
			viewHolder.initData(entity);
		}

		/**
		 * Here the play overlay is set after the slot is made visible. Both steps finish within
		 * the same bind, so the order does not change what is shown.
		 */
		private void initData(EbussinessFloorDataEntity entity) {
			if (entity != null) {
				FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(titleIcon, entity.getModule_pic());
				titleName.setText(entity.getCfg_name());
				if (!TextTimeUtils.isEmptyOrNull(entity.getColor())) {
					titleName.setTextColor(Color.parseColor("#" + entity.getColor()));
				}
				item1Layout.setVisibility(View.INVISIBLE);
				item2Layout.setVisibility(View.INVISIBLE);
				item3Layout.setVisibility(View.INVISIBLE);

				List<EbussinessFloorModuleDataItemEntity> itemList = null;
				if (entity.getModule_data() != null) {
					itemList = entity.getModule_data().getData();
				}
				if (itemList != null && itemList.size() > 0) {
					for (int i = 0; i < itemList.size(); i++) {
						EbussinessFloorModuleDataItemEntity module = itemList.get(i);
						if (i == 0) {
							// The image request for a slot is made even while its layout is still
							// hidden. The layout only becomes visible once all its text and
							// colours are set.
							FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(item1Pic, module.getPic());
							item1Title.setText(module.getLink_title());
							item1Subtitle.setText(module.getSubtitle());
							item1Descp.setText(module.getDescription());
							item1Layout.setTag(module);

							if (!TextTimeUtils.isEmptyOrNull(module.getTitle_color())) {
								item1Title.setTextColor(Color.parseColor("#" + module.getTitle_color()));
							}
							if (!TextTimeUtils.isEmptyOrNull(module.getSubtitle_color())) {
								item1Subtitle.setTextColor(Color.parseColor("#" + module.getSubtitle_color()));
							}
							if (!TextTimeUtils.isEmptyOrNull(module.getDescription_color())) {
								item1Descp.setTextColor(Color.parseColor("#" + module.getDescription_color()));
							}
							item1Layout.setVisibility(View.VISIBLE);

							if(module.getMapping()!=null&&"79".equals(module.getMapping().getType())) {
								item1PlayPic.setVisibility(View.VISIBLE);
							} else {
								item1PlayPic.setVisibility(View.GONE);
							}

						} else if (i == 1) {
							FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(item2Pic, module.getPic());
							item2Title.setText(module.getLink_title());
							item2Subtitle.setText(module.getSubtitle());
							item2Descp.setText(module.getDescription());
							item2Layout.setTag(module);

							if (!TextTimeUtils.isEmptyOrNull(module.getTitle_color())) {
								item2Title.setTextColor(Color.parseColor("#" + module.getTitle_color()));
							}
							if (!TextTimeUtils.isEmptyOrNull(module.getSubtitle_color())) {
								item2Subtitle.setTextColor(Color.parseColor("#" + module.getSubtitle_color()));
							}
							if (!TextTimeUtils.isEmptyOrNull(module.getDescription_color())) {
								item2Descp.setTextColor(Color.parseColor("#" + module.getDescription_color()));
							}
							item2Layout.setVisibility(View.VISIBLE);

							if(module.getMapping()!=null&&"79".equals(module.getMapping().getType())) {
								item2PlayPic.setVisibility(View.VISIBLE);
							} else {
								item2PlayPic.setVisibility(View.GONE);
							}

						} else if (i == 2) {
							FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(item3Pic, module.getPic());
							item3Title.setText(module.getLink_title());
							item3Subtitle.setText(module.getSubtitle());
							item3Descp.setText(module.getDescription());
							item3Layout.setTag(module);

							if (!TextTimeUtils.isEmptyOrNull(module.getTitle_color())) {
								item3Title.setTextColor(Color.parseColor("#" + module.getTitle_color()));
							}
							if (!TextTimeUtils.isEmptyOrNull(module.getSubtitle_color())) {
								item3Subtitle.setTextColor(Color.parseColor("#" + module.getSubtitle_color()));
							}
							if (!TextTimeUtils.isEmptyOrNull(module.getDescription_color())) {
								item3Descp.setTextColor(Color.parseColor("#" + module.getDescription_color()));
							}
							item3Layout.setVisibility(View.VISIBLE);

							if(module.getMapping()!=null&&"79".equals(module.getMapping().getType())) {
								item3PlayPic.setVisibility(View.VISIBLE);
							} else {
								item3PlayPic.setVisibility(View.GONE);
							}

						}
					}
				}
			}
		}
	}

    public int selectedPos;

    public class SquareGridHolder extends RecyclerView.ViewHolder {
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public AdBannerAdapter adapter;
        public List items;
        public View lineView;
        public int tileSize;

        public SquareGridHolder(View view) {
            super(view);

            titleIcon = view.findViewById(R.id.title_icon_iv);
            titleName = view.findViewById(R.id.title_name_tv);
            gridView = view.findViewById(R.id.item_gv);

            // The width from getContentWidth, less three 10 dp gaps, split into three square
            // tiles. For example, with a width of 1080 and 10 dp equal to 30 px, each tile is
            // (1080 - 90) / 3 = 330 px. The grid height is set to one tile, so one row of tiles
            // fits.
            tileSize = (getContentWidth(FloorAdapter.this) - NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 10f) * 3) / 3;
            gridView.getLayoutParams().height = tileSize;
            adapter = new AdBannerAdapter(getContext(FloorAdapter.this), tileSize);

            // A transparent 10 dp spacer under the floor.
            lineView = view.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 10f);
        }

        public static void bind(SquareGridHolder holder, EbussinessFloorDataEntity data) {
            holder.initData(data);
        }

        public final void initData(EbussinessFloorDataEntity data){
            if (data == null){
                return;
            }

            getImageLoader(FloorAdapter.this) .loadImageAdaptive(titleIcon, data.getModule_pic());

            titleName.setText(data.getCfg_name());
            if (!TextTimeUtils.isEmptyOrNull(data.getColor())) {
                // The stored colour has no leading '#'. Color.parseColor throws
                // IllegalArgumentException for text that is not a valid colour.
                titleName.setTextColor(Color.parseColor("#" + data.getColor()));
            }

            // The list is cleared and refilled on every bind, so a recycled holder shows the
            // current floor's items.
            if (items == null) {
                items = new ArrayList<>();
            } else {
                items.clear();
            }
            List<EbussinessFloorModuleDataItemEntity> adItems = null;
            if (data.getModule_data() != null){
                adItems = data.getModule_data().getData();
            }
            if (adItems != null) {
                for (EbussinessFloorModuleDataItemEntity item : adItems) {
                    PublicLinkEntity entity = new PublicLinkEntity();

                    entity.setDcolor(item.getDescription_color());
                    entity.setDescp(item.getDescription());
                    // An id that is not a whole number leaves the entity's id at its default.
                    // The item is still added.
                    try {
                        entity.setId(Integer.parseInt(item.getId()));
                    } catch (Exception e) {

                    }
                    entity.setMapping(item.getMapping());
                    entity.setPic(item.getPic());
                    entity.setScolor(item.getSubtitle_color());
                    entity.setSubtitle(item.getSubtitle());
                    entity.settColor(item.getTitle_color());
                    entity.setTitle(item.getLink_title());

                    items.add(entity);
                }
            }

            gridView.setAdapter(adapter);
            adapter.setItems(items);
        }
    }


    public class GridHolder extends RecyclerView.ViewHolder {
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public EbussinessAdAdapter adapter;
        public List items;
        public View lineView;

        public GridHolder(View view) {
            super(view);

            titleIcon = view.findViewById(R.id.title_icon_iv);
            titleName = view.findViewById(R.id.title_name_tv);
            gridView = view.findViewById(R.id.item_gv);

            adapter = new EbussinessAdAdapter(getContext(FloorAdapter.this), getContentWidth(FloorAdapter.this));

            lineView = view.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 10f);

        }

        public static void bind(GridHolder holder, EbussinessFloorDataEntity data) {
            holder.refreshData(data);
        }

        private void refreshData(EbussinessFloorDataEntity data) {
            if (data == null){
                return;
            }

            getImageLoader(FloorAdapter.this).loadImageAdaptive(titleIcon, data.getModule_pic());

            titleName.setText(data.getCfg_name());
            if (!TextTimeUtils.isEmptyOrNull(data.getColor())) {
                titleName.setTextColor(Color.parseColor("#" + data.getColor()));
            }

            // As in SquareGridHolder, items are refilled on every bind.
            if (items == null) {
                items = new ArrayList<>();
            } else {
                items.clear();
            }
            List<EbussinessFloorModuleDataItemEntity> adItems = null;
            if (data.getModule_data() != null){
                adItems = data.getModule_data().getData();
            }
            if (adItems != null) {
                for (EbussinessFloorModuleDataItemEntity item : adItems) {
                    PublicLinkEntity entity = new PublicLinkEntity();

                    entity.setDcolor(item.getDescription_color());
                    entity.setDescp(item.getDescription());
                    try {
                        entity.setId(Integer.parseInt(item.getId()));
                    } catch (Exception e) {

                    }
                    entity.setMapping(item.getMapping());
                    entity.setPic(item.getPic());
                    entity.setScolor(item.getSubtitle_color());
                    entity.setSubtitle(item.getSubtitle());
                    entity.settColor(item.getTitle_color());
                    entity.setTitle(item.getLink_title());

                    items.add(entity);
                }
            }

            // Here the data is handed to the adapter before the adapter is attached to the grid.
            adapter.setData(items);
            gridView.setAdapter(adapter);
        }
    }

    public class ItemGridHolder extends RecyclerView.ViewHolder {
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public ProductShoppeTypeAdapter adapter;
        public List items;
        public View lineView;


        public ItemGridHolder(View view) {
            super(view);

            titleIcon = view.findViewById(R.id.title_icon_iv);
            titleName = view.findViewById(R.id.title_name_tv);
            gridView = view.findViewById(R.id.item_grid_view);
            adapter = new ProductShoppeTypeAdapter(getContext(FloorAdapter.this), 0, getContentWidth(FloorAdapter.this));
            lineView = view.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 10f);

        }

        public static void bind(ItemGridHolder holder, EbussinessFloorDataEntity data) {
            holder.initData(data);
        }

        private void initData(EbussinessFloorDataEntity data) {
            if (data == null) {
                return;
            }

            getImageLoader(FloorAdapter.this).loadImageAdaptive(titleIcon, data.getModule_pic());

            titleName.setText(data.getCfg_name());

            int spaceNum = 0;
            if (!TextTimeUtils.isEmptyOrNull(data.getColor())) {
                titleName.setTextColor(Color.parseColor("#" + data.getColor()));
            }

            // An empty or "0" module type means no gap between rows. Any other value adds a 1 px
            // vertical gap and passes spaceNum 1 to the adapter.
            if (TextTimeUtils.isEmptyOrNull(data.getModule_type())
                    || "0".equals(data.getModule_type())) {
                gridView.setVerticalSpacing(0);
            } else {
                spaceNum = 1;
                gridView.setVerticalSpacing(1);
            }

            // The list is cleared and refilled on every bind, so a rebind shows the new floor's
            // items.
            if (items == null) {
                items = new ArrayList<>();
            } else {
                items.clear();
            }
            List<EbussinessFloorModuleDataItemEntity> adItems = null;
            if (data.getModule_data() != null){
                adItems = data.getModule_data().getData();
            }
            if (adItems != null) {
                for (EbussinessFloorModuleDataItemEntity item : adItems) {
                    PublicLinkEntity entity = new PublicLinkEntity();

                    entity.setDcolor(item.getDescription_color());
                    entity.setDescp(item.getDescription());
                    try {
                        entity.setId(Integer.parseInt(item.getId()));
                    } catch (Exception e) {

                    }
                    entity.setMapping(item.getMapping());
                    entity.setPic(item.getPic());
                    entity.setScolor(item.getSubtitle_color());
                    entity.setSubtitle(item.getSubtitle());
                    entity.settColor(item.getTitle_color());
                    entity.setTitle(item.getLink_title());

                    items.add(entity);
                }
            }

            adapter.setItems(items, spaceNum);
            gridView.setAdapter(adapter);
        }
    }

    public class ItemGridSpacedHolder extends RecyclerView.ViewHolder {
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public ProductShoppeTypeAdapter adapter;
        public List items;
        public View lineView;


        public ItemGridSpacedHolder(View view) {
            super(view);

            titleIcon = view.findViewById(R.id.title_icon_iv);
            titleName = view.findViewById(R.id.title_name_tv);
            gridView = view.findViewById(R.id.item_grid_view);
            // Same as ItemGridHolder except for the 1 passed to ProductShoppeTypeAdapter.
            adapter = new ProductShoppeTypeAdapter(getContext(FloorAdapter.this), 1, getContentWidth(FloorAdapter.this));
            lineView = view.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 10f);
        }

        public static void bind(ItemGridSpacedHolder holder, EbussinessFloorDataEntity data) {
            holder.initData(data);
        }

        private void initData(EbussinessFloorDataEntity data) {
            if (data == null){
                return;
            }

            getImageLoader(FloorAdapter.this).loadImageAdaptive(titleIcon, data.getModule_pic());

            titleName.setText(data.getCfg_name());

            int spaceNum = 0;
            if (!TextTimeUtils.isEmptyOrNull(data.getColor())) {
                titleName.setTextColor(Color.parseColor("#" + data.getColor()));
            }

            if (TextTimeUtils.isEmptyOrNull(data.getModule_type())
                    || "0".equals(data.getModule_type())) {
                gridView.setVerticalSpacing(0);
            } else {
                spaceNum = 1;
                gridView.setVerticalSpacing(1);
            }

            if (items == null) {
                items = new ArrayList<>();
            } else {
                items.clear();
            }
            List<EbussinessFloorModuleDataItemEntity> adItems = null;
            if (data.getModule_data() != null){
                adItems = data.getModule_data().getData();
            }

            if (adItems != null) {
                for (EbussinessFloorModuleDataItemEntity item : adItems) {
                    PublicLinkEntity entity = new PublicLinkEntity();

                    entity.setDcolor(item.getDescription_color());
                    entity.setDescp(item.getDescription());
                    try {
                        entity.setId(Integer.parseInt(item.getId()));
                    } catch (Exception e) {

                    }
                    entity.setMapping(item.getMapping());
                    entity.setPic(item.getPic());
                    entity.setScolor(item.getSubtitle_color());
                    entity.setSubtitle(item.getSubtitle());
                    entity.settColor(item.getTitle_color());
                    entity.setTitle(item.getLink_title());

                    items.add(entity);
                }
            }

            adapter.setItems(items, spaceNum);
            gridView.setAdapter(adapter);
        }
    }

    public class FourGridHolder extends RecyclerView.ViewHolder {
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public ProductListAdapter4 adapter;
        public List items;
        public View lineView;


        public FourGridHolder(View view) {
            super(view);

            titleIcon = view.findViewById(R.id.title_icon_iv);
            titleName = view.findViewById(R.id.title_name_tv);
            gridView = view.findViewById(R.id.four_gridview);
            // Sized from getGridWidth instead of getContentWidth. FourGridRowHolder differs only
            // in passing 1 instead of 0.
            adapter = new ProductListAdapter4(getContext(FloorAdapter.this), 0, getGridWidth(FloorAdapter.this));

            lineView = view.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 10f);

        }

        public static void bind(FourGridHolder holder, EbussinessFloorDataEntity data) {
            holder.initData(data);
        }

        private void initData(EbussinessFloorDataEntity data) {
            if (data == null) {
                return;
            }

            getImageLoader(FloorAdapter.this).loadImageAdaptive(titleIcon, data.getModule_pic());

            titleName.setText(data.getCfg_name());

            if (!TextTimeUtils.isEmptyOrNull(data.getColor())) {
                titleName.setTextColor(Color.parseColor("#" + data.getColor()));
            }

            if (items == null) {
                items = new ArrayList<>();
            } else {
                items.clear();
            }
            List<EbussinessFloorModuleDataItemEntity> adItems = null;
            if (data.getModule_data() != null){
                adItems = data.getModule_data().getData();
            }
            if (adItems != null) {
                for (EbussinessFloorModuleDataItemEntity item : adItems) {
                    PublicLinkEntity entity = new PublicLinkEntity();

                    entity.setDcolor(item.getDescription_color());
                    entity.setDescp(item.getDescription());
                    try {
                        entity.setId(Integer.parseInt(item.getId()));
                    } catch (Exception e) {

                    }
                    entity.setMapping(item.getMapping());
                    entity.setPic(item.getPic());
                    entity.setScolor(item.getSubtitle_color());
                    entity.setSubtitle(item.getSubtitle());
                    entity.settColor(item.getTitle_color());
                    entity.setTitle(item.getLink_title());

                    items.add(entity);
                }
            }

            adapter.setItems(items);
            gridView.setAdapter(adapter);
        }
    }

    public class FourGridRowHolder extends RecyclerView.ViewHolder {
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public ProductListAdapter4 adapter;
        public List items;
        public View lineView;


        public FourGridRowHolder(View view) {
            super(view);

            titleIcon = view.findViewById(R.id.title_icon_iv);
            titleName = view.findViewById(R.id.title_name_tv);
            gridView = view.findViewById(R.id.four_gridview);
            adapter = new ProductListAdapter4(getContext(FloorAdapter.this), 1, getGridWidth(FloorAdapter.this));

            lineView = view.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 10f);

        }

        public static void bind(FourGridRowHolder holder,  EbussinessFloorDataEntity data) {
            holder.initData(data);
        }

        private void initData( EbussinessFloorDataEntity data) {
            if (data == null){
                return;
            }

            getImageLoader(FloorAdapter.this) .loadImageAdaptive(titleIcon, data.getModule_pic());

            titleName.setText(data.getCfg_name());
            if (!TextTimeUtils.isEmptyOrNull(data.getColor())) {
                titleName.setTextColor(Color.parseColor("#" + data.getColor()));
            }

            if (items == null) {
                items = new ArrayList<>();
            } else {
                items.clear();
            }
            List<EbussinessFloorModuleDataItemEntity> adItems = null;
            if (data.getModule_data() != null){
                adItems = data.getModule_data().getData();
            }
            if (adItems != null) {
                for (EbussinessFloorModuleDataItemEntity item : adItems) {
                    PublicLinkEntity entity = new PublicLinkEntity();

                    entity.setDcolor(item.getDescription_color());
                    entity.setDescp(item.getDescription());
                    try {
                        entity.setId(Integer.parseInt(item.getId()));
                    } catch (Exception e) {

                    }
                    entity.setMapping(item.getMapping());
                    entity.setPic(item.getPic());
                    entity.setScolor(item.getSubtitle_color());
                    entity.setSubtitle(item.getSubtitle());
                    entity.settColor(item.getTitle_color());
                    entity.setTitle(item.getLink_title());

                    items.add(entity);
                }
            }

            adapter.setItems(items);
            gridView.setAdapter(adapter);
        }
    }

    /**
     * Lays out each item as an absolutely positioned cell inside one FrameLayout, on a grid whose
     * cells are square (one cell width on a side). Positions come from each item's magic data as
     * "row,column" for the start plus a width and height in cells.
     */
    public class MagicAdHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public FrameLayout container;
        public int cellWidth;
        public int availableWidth;
        public float columnCount = 8;
        public int defaultTopLine = 7;


        public MagicAdHolder(Context cx, View view) {
            super(view);
            container = view.findViewById(R.id.custome_main_container);
            // Screen width less 20 dp. Every cell size and offset is a fraction of this width.
            availableWidth = NavigationBarUtils.getScreenWidth(getContext(FloorAdapter.this)) - NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 20f);
            cellWidth = availableWidth;
        }

        /**
         * 有数据源的地方重新修改和计算数据, 直接赋值给View
         */
        public void refreshData(EbussinessFloorDataEntity data) {
            if (data == null){
                return;
            }

            // Resources.getDimension returns pixels, truncated to int here. The same margin is
            // applied on the left, right and top.
            int leftMarginDp = (int) getContext(FloorAdapter.this).getResources().getDimension(R.dimen.home_modular_margin);

            int topMarginDp = (int) getContext(FloorAdapter.this).getResources().getDimension(R.dimen.home_modular_margin);

            itemView.setPadding(leftMarginDp, topMarginDp, leftMarginDp, 0);

            // Clears old cells before the emptiness check, so a rebind with no items leaves the
            // container empty rather than showing the previous floor.
            container.removeAllViews();

            EbussinessFloorModuleDataEntity dataEntity = data.getModule_data();
            if (dataEntity == null || dataEntity.getData() == null || dataEntity.getData().isEmpty()) {
                return;
            }

            // A num of 0 falls back to 8 columns. The value is kept in the field so
            // caluteMagicData divides by the columns of the floor being bound.
            columnCount = data.getNum() == 0 ? 8:data.getNum();

            final List<EbussinessFloorModuleDataItemEntity> dataList = dataEntity.getData();
            int topLine = spaceTopLine(dataList);//空出的行数
            for (EbussinessFloorModuleDataItemEntity child : dataList) {

                EbussinessMagicPosData posData = caluteMagicData(child, topLine);
                if (posData == null) {
                    continue;
                }
                View subView = createIV(posData);
                // The tag carries the item to onClick, which reads it back under the same id.
                subView.setTag(R.id.selected_position, child);
                subView.setOnClickListener(this);

                //IV
                ImageView imageView = subView.findViewById(R.id.ebussiness_img_iv);
                ImageLoader.getInstance().loadImageWithCallback(getContext(FloorAdapter.this), imageView, null, child.getPic(), null, null, 0, 0, null);

                //Play
                ImageView playView = subView.findViewById(R.id.ebussiness_play_iv);
                playView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The play icon is visible only when the item's mapping type is "79". A missing
                // mapping hides it.
                if (null == child.getMapping() || !"79".equals(child.getMapping().getType())) {
                    playView.setVisibility(View.GONE);
                } else {
                    playView.setVisibility(View.VISIBLE);
                }

                container.addView(subView);
            }
        }

        public View createIV(EbussinessMagicPosData posData) {
            // Inflated with no parent, so the layout's own root params are dropped. The size and
            // margins set below are what place the cell in the FrameLayout.
            View view = LayoutInflater.from(getContext(FloorAdapter.this)).inflate(R.layout.ebussiness_ad_item, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(posData.getWidth(), posData.getHeight());
            params.setMargins(posData.getMarginLeft(), posData.getMarginTop(), 0, 0);

            view.setLayoutParams(params);


            int maxPlay = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 40f);
            // The play icon is a third of the cell height, capped at 40 dp. For example, if 40 dp
            // is 120 px, a 300 px cell gets 100 px and a 450 px cell gets 120 px.
            int playSize = (int) (posData.getHeight() / 3f);
            if(playSize>maxPlay){
                playSize = maxPlay;
            }
            //Play
            ImageView playView = view.findViewById(R.id.ebussiness_play_iv);
            playView.getLayoutParams().width = playSize;
            playView.getLayoutParams().height = playSize;

            //IV
            ImageView imageView = view.findViewById(R.id.ebussiness_img_iv);
            imageView.getLayoutParams().width = posData.getWidth();
            imageView.getLayoutParams().height = posData.getHeight();
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            return view;
        }

        /**
         * Converts cell units to pixels. For example, with availableWidth 1020 and 8 columns a
         * cell is 127.5 px, so bpos "3,2" with topedLine 2 and w 2, h 1 gives top margin 127, left
         * margin 255, width 255 and height 127. Each value is truncated separately, so
         * neighbouring cells can be a pixel apart.
         */
        private EbussinessMagicPosData caluteMagicData(EbussinessFloorModuleDataItemEntity entity, int topedLine) {
            if (null == entity) {
                return null;
            }
            float cellWidth = availableWidth / columnCount;
            EbussinessFloorMagicEntity magicInfo = entity.getMagic_data();
            if (null == magicInfo || TextTimeUtils.isEmptyOrNull(magicInfo.getBpos()) ||
                    TextTimeUtils.isEmptyOrNull(magicInfo.getEpos())) {
                return null;
            }

            String[] tmpBpos = magicInfo.getBpos().split(",");
            if (tmpBpos.length < 2) {
                return null;
            }

            EbussinessMagicPosData posData = new EbussinessMagicPosData();

            int startTop, startLeft;

            startTop = Integer.parseInt(tmpBpos[0]);
            startLeft = Integer.parseInt(tmpBpos[1]);
            // Shifts every cell up by the shared number of empty leading rows. A start row above
            // that line is clamped to row 0 rather than going negative.
            startTop = startTop - topedLine;
            startTop = startTop >= 0 ? startTop : 0;

            posData.setMarginLeft((int) (startLeft * cellWidth));
            posData.setMarginTop((int) (startTop * cellWidth));

            posData.setHeight((int) (magicInfo.getH() * cellWidth));
            posData.setWidth((int) (magicInfo.getW() * cellWidth));
            return posData;
        }

        @Override
        public void onClick(View v) {
            // The tag is set in refreshData to the item the cell was built from.
            EbussinessFloorModuleDataItemEntity itemEntity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            LinkRouter.launchPublicMapping(getContext(FloorAdapter.this), itemEntity.getLink_title(), itemEntity.getMapping());
        }

        /**
         * Returns the smallest start row among the items, but never more than defaultTopLine (7).
         * For example, items starting on rows 2 and 4 give 2, and items all starting on row 9 give
         * 7. Items without magic data or with fewer than two parts in bpos are skipped, and an
         * empty or null list gives 0.
         */
        private int spaceTopLine(List<EbussinessFloorModuleDataItemEntity> datas) {
            int defaultTopedLine = defaultTopLine;
            if (null == datas || datas.isEmpty()) {
                return 0;
            }

            EbussinessFloorMagicEntity magicInfo = null;
            for (EbussinessFloorModuleDataItemEntity dataItem : datas) {
                magicInfo = dataItem.getMagic_data();
                if (null == magicInfo || TextTimeUtils.isEmptyOrNull(magicInfo.getBpos())) {
                    continue;
                }

                String[] tmpPos = magicInfo.getBpos().split(",");
                if (tmpPos.length < 2) {
                    continue;
                }
                int top = Integer.parseInt(tmpPos[0]);
                if (top < defaultTopedLine) {
                    defaultTopedLine = top;
                }
            }

            return defaultTopedLine;
        }

    }

    public static int getActCount(FloorAdapter adapter) {
        return adapter.prodSort;
    }

    public static BaseActivity getActivity(FloorAdapter adapter) {
        return adapter.activity;
    }

    public static CenteredImageSpan getBussinessAllSpan(FloorAdapter adapter) {
        return adapter.bussinessAllSpan;
    }

    public static View.OnClickListener getButtonClickListener(FloorAdapter adapter) {
        return adapter.buttonClickListener;
    }

    public static int getButtonColor(FloorAdapter adapter) {
        return adapter.grayColor;
    }

    public static Context getContext(FloorAdapter adapter) {
        return adapter.context;
    }

    public static int getCornerRadius(FloorAdapter adapter) {
        return adapter.cornerRadius;
    }

    public static int getCurrentTab(FloorAdapter adapter) {
        return adapter.currentTab;
    }

    public static int getFirstValue(FloorAdapter adapter) {
        return adapter.shopSort;
    }

    public static FragmentManager getFragmentManager(FloorAdapter adapter) {
        return adapter.fragmentManager;
    }

    public static CenteredImageSpan getGroupBuySpan(FloorAdapter adapter) {
        return adapter.groupBuySpan;
    }

    public static Handler getHandler(FloorAdapter adapter) {
        return adapter.netHandler;
    }

    public static int getHeadHeight(FloorAdapter adapter) {
        return adapter.headHeight;
    }

    public static int getHeadWidth(FloorAdapter adapter) {
        return adapter.shopHeadWidth;
    }

    public static ImageLoader getImageLoader(FloorAdapter adapter) {
        return adapter.imageLoader;
    }

    public static int getInstoreMode(FloorAdapter adapter) {
        return adapter.firstValue;
    }

    public static View.OnClickListener getItemClickListener(FloorAdapter adapter) {
        return adapter.itemClickListener;
    }

    public static PeldaLinIndexBean getPeldaLinIndex(FloorAdapter adapter) {
        return adapter.peldaLinIndex;
    }

    public static PopWindowListener getPopWindowListener(FloorAdapter adapter) {
        return adapter.popWindowListener;
    }

    public static OnScreenTypeListener getScreenTypeListener(FloorAdapter adapter) {
        return adapter.screenTypeListener;
    }

    public static int getScreenWidth(FloorAdapter adapter) {
        return adapter.screenWidth;
    }

    public static String getSortType(FloorAdapter adapter) {
        return adapter.activityTitle;
    }

    public static CenteredImageSpan getSpikeSpan(FloorAdapter adapter) {
        return adapter.spikeSpan;
    }

    public static boolean isInStoreMode(FloorAdapter adapter) {
        return adapter.instoreMode != 0;
    }

    public static void setHeadHeight(FloorAdapter adapter, int value) {
        adapter.headHeight = value;
    }

    public static void setHeadWidth(FloorAdapter adapter, int value) {
        adapter.shopHeadWidth = value;
    }

    // Static accessors used by the inner holders, by the names the holders call.
    public static View.OnClickListener getFloorClickListener(FloorAdapter adapter) {
        return adapter.clickListener;
    }

    public static StringBuilder getStringBuilder(FloorAdapter adapter) {
        return adapter.titleBuilder;
    }

    public static SpannableString getSpannable(FloorAdapter adapter) {
        return adapter.titleSpannable;
    }

    public static void setSpannable(FloorAdapter adapter, SpannableString spannable) {
        adapter.titleSpannable = spannable;
    }

    public static CenteredImageSpan getSpellGroupSpan(FloorAdapter adapter) {
        return adapter.spellGroupBuySpan;
    }

    public static int getItemWidth(FloorAdapter adapter) {
        return adapter.headWidth;
    }

    public static int getGridWidth(FloorAdapter adapter) {
        return adapter.headWidth;
    }

    public static int getContentWidth(FloorAdapter adapter) {
        return adapter.screenWidth;
    }

    public static GradientDrawable getButtonBackground(FloorAdapter adapter) {
        return adapter.background;
    }

    public static void setButtonBackground(FloorAdapter adapter, GradientDrawable background) {
        adapter.background = background;
    }

    /** The distance filter title shown in the in-store condition bar (setBussinessTitle). */
    public static String getDistance(FloorAdapter adapter) {
        return adapter.bussinessTitle;
    }

    /** The two in-store tab names of the floor data (shop and product tabs). */
    public static String getFirstText(FloorAdapter adapter) {
        return adapter.shopTname;
    }

    public static String getSecondText(FloorAdapter adapter) {
        return adapter.prodTname;
    }

    public static HashMap getTimerMap(FloorAdapter adapter) {
        return adapter.cacheMap;
    }

    public static int getSortOrder(FloorAdapter adapter) {
        return adapter.actCount;
    }

    public static String getShopId(FloorAdapter adapter) {
        return adapter.keyword;
    }

    public static Drawable getReminderIcon(FloorAdapter adapter) {
        return adapter.icon;
    }


    /**
     * 三张图片，各带标题、副标题和描述
     */
    public class TwoSmallOneBigHolder extends RecyclerView.ViewHolder {
        public TextView titleName;
        public ImageView titleIcon;
        public ImageView item1Pic, item2Pic, item3Pic;
        public ImageView item1PicPlay, item2PicPlay, item3PicPlay;
        public TextView item1Title, item1Subtitle, item1Descp;
        public TextView item2Title, item2Subtitle, item2Descp;
        public TextView item3Title, item3Subtitle, item3Descp;
        public LinearLayout centreLayout;
        public RelativeLayout item1Layout, item2Layout, item3Layout;
        public LinearLayout subTitleLayout;
        public CardView cardView;
        public View itemLineView;

        public TwoSmallOneBigHolder(View itemView) {
            super(itemView);
            subTitleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            item1Pic = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
            item2Pic = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
            item3Pic = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);
            item1PicPlay = (ImageView) itemView.findViewById(R.id.item_1_pic_iv_play);
            item2PicPlay = (ImageView) itemView.findViewById(R.id.item_2_pic_iv_play);
            item3PicPlay = (ImageView) itemView.findViewById(R.id.item_3_pic_iv_play);
            item1Title = (TextView) itemView.findViewById(R.id.item_1_title_tv);
            item1Subtitle = (TextView) itemView.findViewById(R.id.item_1_subtitle_tv);
            item1Descp = (TextView) itemView.findViewById(R.id.item_1_descp_tv);
            item2Title = (TextView) itemView.findViewById(R.id.item_2_title_tv);
            item2Subtitle = (TextView) itemView.findViewById(R.id.item_2_subtitle_tv);
            item2Descp = (TextView) itemView.findViewById(R.id.item_2_descp_tv);
            item3Title = (TextView) itemView.findViewById(R.id.item_3_title_tv);
            item3Subtitle = (TextView) itemView.findViewById(R.id.item_3_subtitle_tv);
            item3Descp = (TextView) itemView.findViewById(R.id.item_3_descp_tv);
            item1Layout = (RelativeLayout) itemView.findViewById(R.id.item_1_layout);
            item2Layout = (RelativeLayout) itemView.findViewById(R.id.item_2_layout);
            item3Layout = (RelativeLayout) itemView.findViewById(R.id.item_3_layout);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            // Float division followed by the int cast truncates, which matches integer halving for
            // non-negative widths. For example, 1081 px gives 540 px.
            int centreHeight = (int) ((float) (FloorAdapter.getScreenWidth(FloorAdapter.this)) / 2f);
            centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
            centreLayout.getLayoutParams().height = centreHeight;
            // 图片
            item1Pic.getLayoutParams().width = FloorAdapter.getItemWidth(FloorAdapter.this);
            // Each picture is a square whose width and height both equal getItemWidth. The size is
            // fixed at creation, so a later change in item width does not reach existing holders.
            item1Pic.getLayoutParams().height = FloorAdapter.getItemWidth(FloorAdapter.this);
            item2Pic.getLayoutParams().width = FloorAdapter.getItemWidth(FloorAdapter.this);
            item2Pic.getLayoutParams().height = FloorAdapter.getItemWidth(FloorAdapter.this);
            item3Pic.getLayoutParams().width = FloorAdapter.getItemWidth(FloorAdapter.this);
            item3Pic.getLayoutParams().height = FloorAdapter.getItemWidth(FloorAdapter.this);
            // 监听点击
            item1Layout.setOnClickListener(FloorAdapter.getLinkClickListener(FloorAdapter.this));
            item2Layout.setOnClickListener(FloorAdapter.getLinkClickListener(FloorAdapter.this));
            item3Layout.setOnClickListener(FloorAdapter.getLinkClickListener(FloorAdapter.this));
            // 分隔线
            itemLineView = itemView.findViewById(R.id.item_line_view);
            itemLineView.setBackgroundResource(R.color.transparent);
            itemLineView.getLayoutParams().height = DimensionUtil.dpToPx(
                    FloorAdapter.getContext(FloorAdapter.this), 10.0F);
        }

        public static void bindData(TwoSmallOneBigHolder holder, EbussinessFloorDataEntity entity) {
            holder.initData(entity);
        }

        /**
         * 初始化设置
         */
        private void initData(EbussinessFloorDataEntity entity) {
            // A null entity changes nothing, so the views keep whatever the previous bind left in
            // them.
            if (entity != null) {
                // 应用用户参数
                FloorAdapter.applyFloorMargin(FloorAdapter.this, itemView, cardView,
                        entity.getMargin());
                // 子标题部分
                FloorAdapter.invokeBindFloorHeader(FloorAdapter.this, subTitleLayout, titleName,
                        titleIcon, entity);
                // 先隐藏
                item1Layout.setVisibility(View.INVISIBLE);
                item2Layout.setVisibility(View.INVISIBLE);
                item3Layout.setVisibility(View.INVISIBLE);
                // 加入数据
                List<EbussinessFloorModuleDataItemEntity> datas = null;
                if (entity.getModule_data() != null) {
                    datas = entity.getModule_data().getData();
                }
                // Only indexes 0 to 2 have a slot; any further items fall to default and are
                // ignored. An empty or missing list leaves all three layouts INVISIBLE.
                if (datas != null && datas.size() > 0) {
                    for (int index = 0; index < datas.size(); index++) {
                        final EbussinessFloorModuleDataItemEntity data
                                = datas.get(index);
                        switch (index) {
                            case 0:
                                FloorAdapter.getPreferences(FloorAdapter.this)
                                        .loadImageAdaptive(item1Pic, data.getPic());
                                item1Title.setText(data.getLink_title());
                                item1Subtitle.setText(data.getSubtitle());
                                item1Descp.setText(data.getDescription());
                                // The tag is replaced on every bind. The click listener on this
                                // layout was set once in the constructor and is not replaced here,
                                // so the tag is what changes per bind.
                                item1Layout.setTag(data);
                                // 标题颜色
                                if (!StringUtil.isEmptyOrNull(data.getTitle_color())) {
                                    // Colors come without the leading '#', so "FF3300" becomes
                                    // "#FF3300". Color.parseColor throws IllegalArgumentException
                                    // for a value it cannot read, and nothing here catches it. An
                                    // empty or null value skips the call, so the text keeps the
                                    // color it already had from an earlier bind.
                                    item1Title.setTextColor(Color.parseColor("#" + data.getTitle_color()));
                                }
                                if (!StringUtil.isEmptyOrNull(data.getSubtitle_color())) {
                                    item1Subtitle.setTextColor(Color.parseColor("#" + data.getSubtitle_color()));
                                }
                                if (!StringUtil.isEmptyOrNull(data.getDescription_color())) {
                                    item1Descp.setTextColor(Color.parseColor(
                                            "#" + data.getDescription_color()));
                                }
                                item1Layout.setVisibility(View.VISIBLE);
                                // 显示播放?
                                if (data.getMapping() != null && ("79".equals(data.getMapping().getType()))) {
                                    item1PicPlay.setVisibility(View.VISIBLE);
                                } else {
                                    item1PicPlay.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                FloorAdapter.getPreferences(FloorAdapter.this)
                                        .loadImageAdaptive(item2Pic, data.getPic());
                                item2Title.setText(data.getLink_title());
                                item2Subtitle.setText(data.getSubtitle());
                                item2Descp.setText(data.getDescription());
                                item2Layout.setTag(data);
                                // 标题颜色
                                if (!StringUtil.isEmptyOrNull(data.getTitle_color())) {
                                    // Same color rule as the first slot. A value that is not a
                                    // readable color makes parseColor throw, and an empty value
                                    // leaves the current color in place.
                                    item2Title.setTextColor(Color.parseColor("#" + data.getTitle_color()));
                                }
                                if (!StringUtil.isEmptyOrNull(data.getSubtitle_color())) {
                                    item2Subtitle.setTextColor(Color.parseColor("#" + data.getSubtitle_color()));
                                }
                                if (!StringUtil.isEmptyOrNull(data.getDescription_color())) {
                                    item2Descp.setTextColor(Color.parseColor(
                                            "#" + data.getDescription_color()));
                                }
                                item2Layout.setVisibility(View.VISIBLE);
                                // 显示播放?
                                if (data.getMapping() != null && ("79".equals(data.getMapping().getType()))) {
                                    item2PicPlay.setVisibility(View.VISIBLE);
                                } else {
                                    item2PicPlay.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                FloorAdapter.getPreferences(FloorAdapter.this)
                                        .loadImageAdaptive(item3Pic, data.getPic());
                                item3Title.setText(data.getLink_title());
                                item3Subtitle.setText(data.getSubtitle());
                                item3Descp.setText(data.getDescription());
                                item3Layout.setTag(data);
                                // 标题颜色
                                if (!StringUtil.isEmptyOrNull(data.getTitle_color())) {
                                    // Same color rule as the first slot. A value that is not a
                                    // readable color makes parseColor throw, and an empty value
                                    // leaves the current color in place.
                                    item3Title.setTextColor(Color.parseColor("#" + data.getTitle_color()));
                                }
                                if (!StringUtil.isEmptyOrNull(data.getSubtitle_color())) {
                                    item3Subtitle.setTextColor(Color.parseColor("#" + data.getSubtitle_color()));
                                }
                                if (!StringUtil.isEmptyOrNull(data.getDescription_color())) {
                                    item3Descp.setTextColor(Color.parseColor(
                                            "#" + data.getDescription_color()));
                                }
                                item3Layout.setVisibility(View.VISIBLE);
                                // 显示播放?
                                if (data.getMapping() != null && ("79".equals(data.getMapping().getType()))) {
                                    item3PicPlay.setVisibility(View.VISIBLE);
                                } else {
                                    item3PicPlay.setVisibility(View.GONE);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }


    /**
     * 三张图片，带分隔线
     */
    public class TwoSmallOneBigNoTxtHolder extends RecyclerView.ViewHolder {
        public TextView titleName;
        public ImageView titleIcon;
        public ImageView item1Pic, item2Pic, item3Pic;
        public ImageView item1PicPlay, item2PicPlay, item3PicPlay;
        public LinearLayout subTitleLayout;
        public LinearLayout centreLayout;
        public CardView cardView;
        public View itemLineView;

        public TwoSmallOneBigNoTxtHolder(View view) {
            super(view);
            subTitleLayout = (LinearLayout) view.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) view.findViewById(R.id.title_icon_iv);
            titleName = (TextView) view.findViewById(R.id.title_name_tv);
            item1Pic = (ImageView) view.findViewById(R.id.item_1_pic_iv);
            item2Pic = (ImageView) view.findViewById(R.id.item_2_pic_iv);
            item3Pic = (ImageView) view.findViewById(R.id.item_3_pic_iv);
            item1PicPlay = (ImageView) view.findViewById(R.id.item_1_pic_iv_play);
            item2PicPlay = (ImageView) view.findViewById(R.id.item_2_pic_iv_play);
            item3PicPlay = (ImageView) view.findViewById(R.id.item_3_pic_iv_play);
            cardView = (CardView) view.findViewById(R.id.custome_cardview);
            centreLayout = (LinearLayout) view.findViewById(R.id.centre_layout);
            // The centre row is half the screen width tall, for example 1080 px gives 540 px. It
            // is set once when the holder is created.
            centreLayout.getLayoutParams().height = FloorAdapter.getScreenWidth(FloorAdapter.this) / 2;
            // 分隔线
            itemLineView = view.findViewById(R.id.item_line_view);
            itemLineView.setBackgroundResource(R.color.transparent);
            itemLineView.getLayoutParams().height = DimensionUtil.dpToPx(
                    FloorAdapter.getContext(FloorAdapter.this), 10.0F);
        }

        public static void bindData(TwoSmallOneBigNoTxtHolder holder, EbussinessFloorDataEntity entity) {
            holder.initData(entity);
        }

        private void initData(EbussinessFloorDataEntity entity) {
            if (entity != null) {
                // 应用用户参数
                FloorAdapter.applyFloorMargin(FloorAdapter.this, itemView, cardView,
                        entity.getMargin());
                // 子标题部分
                FloorAdapter.invokeBindFloorHeader(FloorAdapter.this, subTitleLayout, titleName,
                        titleIcon, entity);
                // 先隐藏
                item1Pic.setVisibility(View.INVISIBLE);
                item2Pic.setVisibility(View.INVISIBLE);
                item3Pic.setVisibility(View.INVISIBLE);
                // 加入数据
                List<EbussinessFloorModuleDataItemEntity> datas = null;
                if (entity.getModule_data() != null) {
                    datas = entity.getModule_data().getData();
                }
                // Only indexes 0 to 2 have a slot; any further items fall to default and are
                // ignored. Slots without data stay INVISIBLE, keeping their space in the row.
                if (datas != null && datas.size() > 0) {
                    for (int index = 0; index < datas.size(); index++) {
                        EbussinessFloorModuleDataItemEntity data = datas.get(index);
                        switch (index) {
                            case 0:
                                item1Pic.setVisibility(View.VISIBLE);
                                FloorAdapter.getPreferences(FloorAdapter.this)
                                        .loadImageAdaptive(item1Pic, data.getPic());
                                // A new listener captures this item on every bind, replacing the
                                // one set by the previous bind.
                                item1Pic.setOnClickListener(new ItemClickListener(data));
                                // 显示播放
                                if (data.getMapping() != null && ("79".equals(data.getMapping()
                                        .getType()))) {
                                    item1PicPlay.setVisibility(View.VISIBLE);
                                } else {
                                    item1PicPlay.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                item2Pic.setVisibility(View.VISIBLE);
                                FloorAdapter.getPreferences(FloorAdapter.this)
                                        .loadImageAdaptive(item2Pic, data.getPic());
                                item2Pic.setOnClickListener(new ItemClickListener(data));
                                // 显示播放
                                if (data.getMapping() != null && ("79".equals(data.getMapping()
                                        .getType()))) {
                                    item2PicPlay.setVisibility(View.VISIBLE);
                                } else {
                                    item2PicPlay.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                item3Pic.setVisibility(View.VISIBLE);
                                FloorAdapter.getPreferences(FloorAdapter.this)
                                        .loadImageAdaptive(item3Pic, data.getPic());
                                item3Pic.setOnClickListener(new ItemClickListener(data));
                                // 显示播放
                                if (data.getMapping() != null && ("79".equals(data.getMapping()
                                        .getType()))) {
                                    item3PicPlay.setVisibility(View.VISIBLE);
                                } else {
                                    item3PicPlay.setVisibility(View.GONE);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }


    /**
     * 商品列表 一行N列的（固定4个）
     */
    public class TwoLineEightPicHolder extends RecyclerView.ViewHolder {
        public TextView titleName;
        public ImageView titleIcon;
        public IGridView gridView;
        public View itemLineView;
        public LinearLayout subTitleLayout;
        public CardView cardView;
        // 数据源
        public List items;
        public ProductListAdapter4 adapter;

        public TwoLineEightPicHolder(View itemView) {
            super(itemView);
            subTitleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) itemView.findViewById(R.id.four_gridview);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            // The second argument is 1 here and 0 in the multi-row grid. Unlike that holder, no
            // image height is set on this adapter.
            adapter = new ProductListAdapter4(FloorAdapter.getContext(FloorAdapter.this), 1,
                    FloorAdapter.getItemWidth(FloorAdapter.this));
            // 分隔线
            itemLineView = itemView.findViewById(R.id.item_line_view);
            // The separator is a transparent 10 dp gap. Its height is converted to pixels for the
            // display density, for example 30 px at density 3.0.
            itemLineView.setBackgroundResource(R.color.transparent);
            itemLineView.getLayoutParams().height = DimensionUtil.dpToPx(
                    FloorAdapter.getContext(FloorAdapter.this), 10.0F);
        }

        public static void bindData(FloorAdapter.TwoLineEightPicHolder holder, EbussinessFloorDataEntity entity) {
            holder.initData(entity);
        }

        /**
         * 楼层的商品列表
         */
        private void initData(EbussinessFloorDataEntity entity) {
            // A null entity changes nothing, so the views keep whatever the previous bind left in
            // them.
            if (entity != null) {
                // 应用用户参数
                FloorAdapter.applyFloorMargin(FloorAdapter.this, itemView, cardView,
                        entity.getMargin());
                // 子标题部分
                FloorAdapter.invokeBindFloorHeader(FloorAdapter.this, subTitleLayout, titleName,
                        titleIcon, entity);
                // 加入数据
                if (items == null) {
                    items = new ArrayList<>();
                } else {
                    items.clear();
                }
                List<EbussinessFloorModuleDataItemEntity> datas = null;
                if (entity.getModule_data() != null) {
                    datas = entity.getModule_data().getData();
                }
                if (datas != null) {
                    for (EbussinessFloorModuleDataItemEntity data : datas) {
                        PublicLinkEntity extraEntity = new PublicLinkEntity();
                        extraEntity.setDcolor(data.getDescription_color());
                        extraEntity.setDescp(data.getDescription());
                        try {
                            // An id that is null or not a plain decimal int makes parseInt
                            // throw. The exception is swallowed, so the entity keeps its
                            // initial id, and the remaining fields are still copied.
                            extraEntity.setId(Integer.parseInt(data.getId()));
                        } catch (Exception e) {
                        }
                        extraEntity.setMapping(data.getMapping());
                        extraEntity.setPic(data.getPic());
                        extraEntity.setScolor(data.getSubtitle_color());
                        extraEntity.setSubtitle(data.getSubtitle());
                        extraEntity.settColor(data.getTitle_color());
                        extraEntity.setTitle(data.getLink_title());
                        // 加入列表
                        items.add(extraEntity);
                    }
                }
                adapter.setItems(items);
                gridView.setAdapter(adapter);
            }
        }
    }


    /**
     * 商品列表 多行N列的（4个1行的）
     */
    public class TwoLineEightPicNoTxtHolder extends RecyclerView.ViewHolder {
        public TextView titleName;
        public ImageView titleIcon;
        public IGridView gridView;
        public View itemLineView;
        public LinearLayout subTitleLayout;
        public CardView cardView;
        // 数据源
        public List items;
        public ProductListAdapter4 adapter;

        public TwoLineEightPicNoTxtHolder(View itemView) {
            super(itemView);
            subTitleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) itemView.findViewById(R.id.four_gridview);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            // The second argument is 0 here and 1 in the single-row grid; it is the only
            // constructor difference between the two holders.
            adapter = new ProductListAdapter4(FloorAdapter.getContext(FloorAdapter.this), 0,
                    FloorAdapter.getItemWidth(FloorAdapter.this));
            // 分隔线
            itemLineView = itemView.findViewById(R.id.item_line_view);
            // The separator is a transparent 10 dp gap rather than a visible line. Its height is
            // converted to pixels for the display density, for example 30 px at density 3.0.
            itemLineView.setBackgroundResource(R.color.transparent);
            itemLineView.getLayoutParams().height = DimensionUtil.dpToPx(
                    FloorAdapter.getContext(FloorAdapter.this), 10.0F);
        }

        /**
         * This is the static entry point for binding, and it forwards to initData. Each holder
         * type follows the same order: margin first, then the header, then its own slots.
         */
        public static void bindData(TwoLineEightPicNoTxtHolder holder, EbussinessFloorDataEntity entity) {
            holder.initData(entity);
        }

        /**
         * 楼层的商品列表
         */
        private void initData(EbussinessFloorDataEntity entity) {
            // A null entity changes nothing, so the views keep whatever the previous bind left in
            // them.
            if (entity != null) {
                // 应用用户参数
                int margin = FloorAdapter.applyFloorMargin(FloorAdapter.this, itemView, cardView,
                        entity.getMargin());
                // 子标题部分
                FloorAdapter.invokeBindFloorHeader(FloorAdapter.this, subTitleLayout, titleName,
                        titleIcon, entity);
                // 加入数据
                if (items == null) {
                    items = new ArrayList<>();
                } else {
                    items.clear();
                }
                List<EbussinessFloorModuleDataItemEntity> datas = null;
                if (entity.getModule_data() != null) {
                    datas = entity.getModule_data().getData();
                }
                if (datas != null) {
                    for (EbussinessFloorModuleDataItemEntity data : datas) {
                        PublicLinkEntity extraEntity = new PublicLinkEntity();
                        extraEntity.setDcolor(data.getDescription_color());
                        extraEntity.setDescp(data.getDescription());
                        try {
                            // An id that is null or not a plain decimal int makes parseInt
                            // throw. The exception is swallowed, so the entity keeps whatever
                            // id PublicLinkEntity starts with, and the remaining fields are
                            // still copied. For example, "123" sets 123, while "12a" or null
                            // leaves the id unset.
                            extraEntity.setId(Integer.parseInt(data.getId()));
                        } catch (Exception e) {
                        }
                        extraEntity.setMapping(data.getMapping());
                        extraEntity.setPic(data.getPic());
                        extraEntity.setScolor(data.getSubtitle_color());
                        extraEntity.setSubtitle(data.getSubtitle());
                        extraEntity.settColor(data.getTitle_color());
                        extraEntity.setTitle(data.getLink_title());
                        // 加入列表
                        items.add(extraEntity);
                    }
                }
                // 图片高度
                adapter.setImageHeight(
                        (FloorAdapter.getScreenWidth(FloorAdapter.this) - (margin * 2)) / 4);
                // The image height set just above is a quarter of the screen width minus the
                // margin on both sides, using integer division. For example, a 1080 px screen with
                // a 20 px margin gives (1080 - 40) / 4 = 260 px. This is the only holder that uses
                // the margin returned by applyFloorMargin.
                adapter.setItems(items);
                gridView.setAdapter(adapter);
            }
        }
    }


    public class Mode8TwoPicHolder extends RecyclerView.ViewHolder {
        public LinearLayout titleLayout;
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public CardView cardView;
        public EbussinessAdAdapter adapter;
        public View lineView;
        public List links;

        public Mode8TwoPicHolder(View itemView) {
            super(itemView);
            titleLayout = itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = itemView.findViewById(R.id.title_icon_iv);
            titleName = itemView.findViewById(R.id.title_name_tv);
            gridView = itemView.findViewById(R.id.item_gv);
            cardView = itemView.findViewById(R.id.custome_cardview);
            adapter = new EbussinessAdAdapter(getContext(FloorAdapter.this), getScreenWidth(FloorAdapter.this));
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 10);
        }


        public static void bind(Mode8TwoPicHolder twoPicHolder, EbussinessFloorDataEntity entity) {
            twoPicHolder.refreshData(entity);
        }

        private void refreshData(EbussinessFloorDataEntity entity) {
            if (entity == null) {
                return;
            }
            //apply margin
            int margin = applyFloorMargin(FloorAdapter.this, itemView, cardView, entity.getMargin());
            //apply module data header
            invokeBindFloorHeader(FloorAdapter.this, titleLayout, titleName, titleIcon, entity);
            //apply grid data
            if (links == null) {
                links = new ArrayList<>();
            } else {
                links.clear();
            }
            EbussinessFloorModuleDataEntity moduleData = entity.getModule_data();
            List<EbussinessFloorModuleDataItemEntity> dataItemList = moduleData != null ? moduleData.getData() : null;
            if (dataItemList != null) {
                for (EbussinessFloorModuleDataItemEntity item : dataItemList) {
                    PublicLinkEntity link = new PublicLinkEntity();
                    link.setDcolor(item.getDescription_color());
                    link.setDescp(item.getDescription());
                    try {
                        link.setId(Integer.parseInt(item.getId()));
                    } catch (Exception e) {
                    }
                    link.setMapping(item.getMapping());
                    link.setPic(item.getPic());
                    link.setScolor(item.getSubtitle_color());
                    link.setSubtitle(item.getSubtitle());
                    link.settColor(item.getTitle_color());
                    link.setTitle(item.getLink_title());
                    links.add(link);
                }
            }
            // Two columns share the width left after the floor margin. At 1080 px with a 24 px
            // margin, each column is 516 px. This is set before the data and the adapter.
            adapter.setColumnWidth((getScreenWidth(FloorAdapter.this) - margin * 2) / 2);
            adapter.setData(links);
            gridView.setAdapter(adapter);
        }

        public static void bindData(Mode8TwoPicHolder holder, EbussinessFloorDataEntity entity) {
            bind(holder, entity);
        }
    }

    /**
     * Any positive edge or radius value switches on the same home_modular_margin dimension; the
     * size in the data is not used. Left and right share one value, so padding stays symmetric.
     * Null data gives zero padding and square corners. Returns the horizontal padding.
     */
    private int applyMargins(View view, CardView cardView, EbussinessFloorMarginEntity data) {
        int padding = 0;
        int topPadding = 0;
        int bottomPadding = 0;
        int radius = 0;

        if (data != null) {
            if((data.getL() > 0) || (data.getR() > 0) ){
                padding = (int) (context.getResources().getDimension(R.dimen.home_modular_margin));
            }
            if(data.getT() > 0){
                topPadding = (int) (context.getResources().getDimension(R.dimen.home_modular_margin));
            }
            if(data.getB() > 0){
                bottomPadding = (int) (context.getResources().getDimension(R.dimen.home_modular_margin));
            }
            if(data.getRadius() > 0){
                radius = (int) (context.getResources().getDimension(R.dimen.home_modular_margin));
            }

        }

        view.setPadding(padding, topPadding, padding, bottomPadding);
        cardView.setRadius(radius);
        return padding;
    }

    /**
     * Every branch sets visibility explicitly, because a recycled row may still carry the state of
     * a previous floor.
     */
    private void bindFloorHeader(LinearLayout header, TextView titleView, ImageView headImage,EbussinessFloorDataEntity entity) {
        boolean hasHeader = !TextTimeUtils.isEmptyOrNull(entity.getModule_pic()) ||
                !TextTimeUtils.isEmptyOrNull(entity.getCfg_name());

        if (!hasHeader) {
            header.setVisibility(View.GONE);
        } else {
            header.setVisibility(View.VISIBLE);

            if (TextTimeUtils.isEmptyOrNull(entity.getModule_pic())) {
                headImage.setVisibility(View.GONE);
            } else {
                headImage.setVisibility(View.VISIBLE);
                imageLoader.loadImageAdaptive(headImage, entity.getModule_pic());

            }

            if (TextTimeUtils.isEmptyOrNull(entity.getCfg_name())) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(entity.getCfg_name());

                if (!TextTimeUtils.isEmptyOrNull(entity.getColor())) {
                    // Color.parseColor throws IllegalArgumentException on malformed input. The
                    // entity color must therefore be hex digits without a leading '#', such as
                    // "FF3300".
                    titleView.setTextColor(Color.parseColor("#" + entity.getColor()));
                }
            }
        }
    }


    public static int applyFloorMargin(FloorAdapter adapter, View view, CardView cardView, EbussinessFloorMarginEntity data) {
        return adapter.applyMargins(view, cardView, data);
    }

    public static void invokeBindFloorHeader(FloorAdapter adapter, LinearLayout header, TextView titleView, ImageView headImage, EbussinessFloorDataEntity entity) {
        adapter.bindFloorHeader(header, titleView, headImage, entity);
    }

    public static ImageLoader getPreferences(FloorAdapter adapter) {
        return adapter.imageLoader;
    }

    public static View.OnClickListener getLinkClickListener(FloorAdapter adapter) {
        return adapter.clickListener;
    }

    public static Spannable colorSpanOf(FloorAdapter adapter, String text, int color, int start, int end) {
        return adapter.getColorSpan(text, color, start, end);
    }
}
