package app.ebusiness;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.banner.ShortcutPager;
import app.event.ShopCartEvent;
import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.span.CenteredImageSpan;
import app.strings.CartToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import android.view.ViewGroup;
import app.util2.DimensionUtil;
import app.util2.LogUtil;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityTimeListBean;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import android.graphics.Color;
import android.graphics.Paint;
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
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import app.banner.BalanceAdView2;
import callback.LoginCallback;
import app.chat3.ChatManager;
import app.checkout.CouponHelper;
import menu.MenuDialog;
import app.map.MapNavigator;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util2.Logger;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.ebusiness.EbCouponLabelBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessAnnouncementEntity;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;
import android.util.TypedValue;
import app.util.SpanFormatter;
import app.util.ViewStyles;
import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessShopListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessSupplyGoodsListActivity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.view.FlowLayout;
import android.widget.GridView;
import androidx.fragment.app.FragmentManager;
import app.countdown.HourCountdown;
import app.util.ForumUtils;
import app.util.ButtonStyler;
import app.util2.StringUtil;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.find.MerchantPhotosActivity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessShopPicEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.HomeModularTitlerView;
import androidx.cardview.widget.CardView;
import app.timer.CountdownTimer;
import com.talsara.wodeshaoyang.view.MagicProgressBar;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.animation.DecelerateInterpolator;
import app.span.ViewPagerScroller;
import app.util2.DateUtils2;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataProductItemEntity;
import com.talsara.wodeshaoyang.widget.NoScrollViewPager;
import popup.ScrollerPopup;
import java.lang.reflect.Field;
import app.adapter.ProductListAdapter4;
import com.talsara.wodeshaoyang.view.IGridView;
import app.adapter.AdBannerAdapter;
import app.adapter.ProductShoppeTypeAdapter;
import android.widget.FrameLayout;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorMagicEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessMagicPosData;
import app.takeaway.adapter.EbussinessAdAdapter;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;

/**
 * Adapter that binds e-business floor data to view holders by template type.
 */
public class EbussinessFloorAdapter6 extends RecyclerView.Adapter {

    public interface OnScreenTypeListener {
        void onScreenTypeListener(int type);
}

    public interface OnProdItemClickListener {
        void onItemclick(EbProdListBean bean);

        void onPingTuanclick(EbProdListBean bean);

        void onShopCarclick(EbProdListBean bean);
}

    public interface OnPopWindowListener {
        void popWindow();
}

    public final String tagGroupBuy = "[groupbuy]";
    public final String tagSpike = "[spike]";
    public final String tagBussinessAll = "[bussinessall]";
    public final String tagSpellGroupBuy = "[spellgroupbuy]";
    public Context context;
    public BaseActivity baseActivity;
    public LayoutInflater inflater;
    public List<EbussinessFloorDataEntity> items;
    public OnProdItemClickListener prodItemClickListener;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public GradientDrawable bgDrawable;
    public Handler handler = new Handler();
    public HashMap cache = new HashMap<>();
    public androidx.fragment.app.FragmentManager fragmentManager;
    public Drawable activityRemindIcon;
    public int remindIconSize;
    public int disabledColor;
    //拼团标识
    public CenteredImageSpan ptFlag = null;
    //NEW拼团标识
    public CenteredImageSpan ptNewFlag = null;
    //秒杀标识
    public CenteredImageSpan msFlag = null;
    public CenteredImageSpan dataProvider = null;
    public StringBuilder priceBuilder = null;
    public SpannableString appendSpannable = null;
    public int titleBarHeight, tabHeight;
    public boolean hasShopTab;
    public int scrollOffsetY, scrollOffsetX;
    public EbussinessIndexBean indexBean;
    public int cachedRadius;
    public LinkClickListener linkClickListener;
    public View.OnClickListener buttonClickListener;
    public View.OnClickListener buyClickListener;
    public String shopId;
    public int order;
    public int screenWidth;
    public int itemWidth;
    public int tabPosition;
    public int subTabPosition;
    public boolean flagEnabled;
    public View floatView;
    public View tabFloatView;
    public OnPopWindowListener popWindowListener;
    public OnScreenTypeListener screenTypeListener;

    public ShortCutHolder shortCutHolder;
    public AdHolder adHolder;
    public HeadHolder headerHolder;
    public SpellGroupTabHolder spellGroupTabHolder;
    public CountdownViewHolder timeHolder;
    public HeaderHolder bannerHolder;
    public SpikeHolder spikeHolder;
    public AssembleListHolder assembleHolder;

    //每秒刷新倒计时
    public Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            timeRefresh();
            handler.postDelayed(EbussinessFloorAdapter6.this.timeRunnable, 1000L);
        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread that builds the adapter. msg.obj
     * must be a NetStatus.
     */
    public Handler netHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // The progress dialog is dismissed for every message, including tags that match no
            // case.
            baseActivity.cancelProgressDialog();
            NetStatus mystatus = (NetStatus) msg.obj;
            switch (mystatus.reponseTag) {

                case 1150994:
                    // For tag 1150994, info "500" means the item was added, so a ShopCartEvent is
                    // posted for listeners to refresh. "-1" is shown as a network error, and
                    // anything else falls back to the generic failure text.
                    if ("500".equals(mystatus.info)) {//添加购物车成功 通知进行刷新
                        AppToast.showShort(context, CartToasts.addCartSuccess());
                        EventBus.getDefault().post(new ShopCartEvent());
                    } else if ("-1".equals(mystatus.info)) {
                        AppToast.showShort(context, Messages.networkError());
                    } else {
                        AppHelper.showToastOrFallback(context, Messages.operationFailed(), mystatus.object);
                    }
                    break;
                case 2:
                    AppHelper.showToastOrFallback(context, Messages.operationFailed(), mystatus.object);
                    break;
            }
        }
    };

    public EbussinessFloorAdapter6(Context context, EbussinessIndexBean indexBean, List<EbussinessFloorDataEntity> list,
            androidx.fragment.app.FragmentManager fragmentManager) {
        this.context = context;
        // The context must be a BaseActivity; any other Context throws ClassCastException here.
        baseActivity = (BaseActivity) context;
        if (list != null) {
            // Items is a copy, so later changes to the caller's list are not seen. With a null
            // list, items stays null and getItemCount reports 0.
            items = new ArrayList<>(list);
        }
        // This runs before inflater, the indexBean field and the initparams fields are set, so it
        // sees null or zero in them. It is also passed the copied items list, which is null when
        // list was null.
        refreshHomeData(indexBean, items);
        inflater = LayoutInflater.from(context);
        this.indexBean = indexBean;
        this.fragmentManager = fragmentManager;
        initparams();
    }

    public class LinkClickListener implements View.OnClickListener {
        public LinkClickListener() {}

        @Override
        public void onClick(View view) {
            // The tag type decides the title source. Any other tag is ignored. The shop id is
            // written into the tagged entity's own mapping, so the shared data is changed.
            if (view.getTag() instanceof PublicLinkEntity) {
                PublicLinkEntity link = (PublicLinkEntity) view.getTag();
                link.getMapping().setShopid(shopId);
                LinkRouter.launch(context, link.getTitle(), link.getMapping());
            } else if (view.getTag() instanceof EbussinessFloorModuleDataItemEntity) {
                EbussinessFloorModuleDataItemEntity item = (EbussinessFloorModuleDataItemEntity) view.getTag();
                item.getMapping().setShopid(shopId);
                LinkRouter.launch(context, item.getLink_title(), item.getMapping());
            }
        }
}

    public class ShortCutHolder extends RecyclerView.ViewHolder {
        public ShortcutPager pager;
        public View view;

        public ShortCutHolder(View view) {
            super(view);
            this.view = view;
        }

        /**
         * The pager is built once with the first non-empty list. Later calls only call refresh()
         * and never pass the new list on. A null or empty list does nothing.
         */
        public void initData(List list) {
            if (list != null && !list.isEmpty() && list.size() > 0) {
                ShortcutPager current = pager;
                if (current == null) {
                    pager = new ShortcutPager(view, fragmentManager, list);
                } else {
                    current.notifyDataChanged();
                }
            }
        }

        public ShortcutPager shortcutPager;
        public View rootView;
        public ShortcutPager adapter;
        public View contentView;
}

    public class HeaderHolder extends RecyclerView.ViewHolder {
        public LinearLayout headLayout;

        public HeaderHolder(Context context, View headerView) {
            super(headerView);
            headLayout = headerView.findViewById(R.id.type_head_layout);

            // A View that still has a parent cannot be added to another ViewGroup, so it is
            // detached first. This holder and SpellGroupTabHolder share tabFloatView, so only the
            // holder created last shows it.
            if (tabFloatView != null) {
                removeTabFloatView();
                headLayout.addView(tabFloatView);
            }
        }
}

    //主要是用来做拼团的空布局
    public class SpellGroupSpaceHolder extends RecyclerView.ViewHolder {

        public SpellGroupSpaceHolder(Context context, View headerView) {
            super(headerView);
        }

        //刷新数据
        public void refreshData() {
        }
}

    //主要是用来做拼团的
    public class SpellGroupTabHolder extends RecyclerView.ViewHolder {
        public LinearLayout headLayout;

        public SpellGroupTabHolder(Context context, View headerView) {
            super(headerView);
            headLayout = headerView.findViewById(R.id.type_head_layout);

            if (tabFloatView != null) {
                removeTabFloatView();
                headLayout.addView(tabFloatView);
            }

        }
}

    public class HeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout headLayout;

        public HeadHolder(Context context, View headerView) {
            super(headerView);
            headLayout = headerView.findViewById(R.id.type_head_layout);

            // floatView is detached from its previous holder before being added here, for the same
            // single-parent reason.
            if (floatView != null) {
                removeFloatView();
                headLayout.addView(floatView);
            }
        }

        public void refreshData(List etc_buy_type, List etc_buy_nums) {
        }
}

    //虚线分隔
    public class DottedLineHolder extends RecyclerView.ViewHolder {
        public View dottedLine;

        public DottedLineHolder(Context context, View view) {
            super(view);
            dottedLine = view.findViewById(R.id.dotted_line);
            initView();
        }

        public void initView() {
            int lineColor = context.getResources().getColor(R.color.titlebar_line_color);
            // The line is a 1dp stroke with 5dp dashes and 5dp gaps, drawn in a view forced to 5dp
            // tall.
            int strokeWidth = NavigationBarUtils.dpToPx(context, 1.0F);
            int dashWidth = NavigationBarUtils.dpToPx(context, 5.0F);
            int dashGap = NavigationBarUtils.dpToPx(context, 5.0F);
            dottedLine.getLayoutParams().height = NavigationBarUtils.dpToPx(context, 5.0F);
            dottedLine.setBackground(DrawableFactory.createLineDrawable(lineColor, strokeWidth, lineColor, dashWidth, dashGap));
        }

        public View lineView;
}

    public class EmptyHolder extends RecyclerView.ViewHolder {
        public View emptyView;

        public EmptyHolder(View itemView) {
            super(itemView);
            emptyView = itemView.findViewById(R.id.empty_view_tx);
        }

        public void refreshData(EbussinessFloorDataEntity data) {
            // The space height is used directly as pixels. The layout params must already exist,
            // which they do once the view is inflated with a parent.
            emptyView.getLayoutParams().height = data.getSpaceHeight();
        }
}

    /**
     * 无模块类型的模板换成无文字样式，带店铺tab的列表展开成单独的条目
     */
    private void caluteFloorList(List<EbussinessFloorDataEntity> list) {
        // Rewrites template codes in place and appends extra rows to the end of items, not next to
        // their source floor. A null list does nothing. index is declared inside the loop body, so
        // it starts at 0 for every floor.
        if (list != null) {
            for (EbussinessFloorDataEntity entity : new ArrayList<>(list)) {
                int template = entity.getTemplate();
                EBussinessTemplateType type = EBussinessTemplateType.OneBigTwoSmall;
                if (template == type.getCode()) {
                    // The text template is kept only when module_type is non-empty and not "0". A
                    // null, empty or "0" module_type switches the floor to the NoTxt template.
                    if (!TextTimeUtils.isEmptyOrNull(entity.getModule_type()) && !"0".equals(entity.getModule_type())) {
                        entity.setTemplate(type.getCode());
                        continue;
                    }
                    entity.setTemplate(EBussinessTemplateType.OneBigTwoSmallNoTxt.getCode());
                    continue;
                }
                int template1 = entity.getTemplate();
                EBussinessTemplateType type1 = EBussinessTemplateType.TwoSmallOneBig;
                if (template1 == type1.getCode()) {
                    if (!TextTimeUtils.isEmptyOrNull(entity.getModule_type()) && !"0".equals(entity.getModule_type())) {
                        entity.setTemplate(type1.getCode());
                        continue;
                    }
                    entity.setTemplate(EBussinessTemplateType.TwoSmallOneBigNoTxt.getCode());
                    continue;
                }
                int template2 = entity.getTemplate();
                EBussinessTemplateType type2 = EBussinessTemplateType.TwoLineEightPic;
                if (template2 == type2.getCode()) {
                    if (!TextTimeUtils.isEmptyOrNull(entity.getModule_type()) && !"0".equals(entity.getModule_type())) {
                        entity.setTemplate(type2.getCode());
                        continue;
                    }
                    entity.setTemplate(EBussinessTemplateType.TwoLineEightPicNoTxt.getCode());
                    continue;
                }
                int template3 = entity.getTemplate();
                int productListCode = EBussinessTemplateType.ProductList.getCode();
                int index = 0;
                // A ProductList floor without module_cat or cat_id1 keeps its code and adds no
                // rows. The continue after this block applies either way.
                if (template3 == productListCode) {
                    // Once any floor gets a shop tab, hasShopTab stays true; nothing here resets
                    // it.
                    if (entity.getModule_cat() != null && !TextTimeUtils.isEmptyOrNull(entity.getModule_cat().getCat_id1())) {
                        hasShopTab = true;
                        entity.setTemplate(EBussinessTemplateType.PROLIST_SHOPTAB.getCode());
                        // getModule_data() must be non-null for a shop-tab floor.
                        List<EbussinessFloorModuleDataItemEntity> hot = entity.getModule_data().getHot();
                        if (hot != null && !hot.isEmpty()) {
                            //两个商品一行
                            for (; index < hot.size(); index++) {
                                EbussinessFloorModuleDataItemEntity left = hot.get(index);
                                int size = hot.size();
                                int next = index + 1;
                                EbussinessFloorModuleDataItemEntity right;
                                if (size > next) {
                                    right = hot.get(next);
                                    index = next;
                                } else {
                                    right = null;
                                }
                                EbussinessFloorDataEntity row = new EbussinessFloorDataEntity();
                                row.setTemplate(EBussinessTemplateType.DPROLISTITEM.getCode());
                                List<EbussinessFloorModuleDataItemEntity> rowItems = new ArrayList<>();
                                rowItems.add(left);
                                if (right != null) {
                                    rowItems.add(right);
                                }
                                row.setProItemList(rowItems);
                                items.add(row);
                            }
                        }
                    }
                    continue;
                }
                // This is reached only when the ProductList branch did not run, so index is still
                // 0 here. Shops are added one per row, with no pairing.
                if (entity.getTemplate() == EBussinessTemplateType.BussinessList.getCode() && entity.getModule_cat() != null
                        && !TextTimeUtils.isEmptyOrNull(entity.getModule_cat().getCat_id1())) {
                    hasShopTab = true;
                    entity.setTemplate(EBussinessTemplateType.BUSSLIST_SHOPTAB.getCode());
                    List<EbussinessFloorModuleDataItemEntity> shot = entity.getModule_data().getShot();
                    if (shot != null && !shot.isEmpty()) {
                        for (; index < shot.size(); index++) {
                            EbussinessFloorModuleDataItemEntity shop = shot.get(index);
                            EbussinessFloorDataEntity row = new EbussinessFloorDataEntity();
                            row.setTemplate(EBussinessTemplateType.DBUSSLISTITEM.getCode());
                            row.setBussinessItemList(shop);
                            items.add(row);
                        }
                    }
                }
            }
        }
    }

    private void initparams() {
        linkClickListener = new LinkClickListener();
        screenWidth = NavigationBarUtils.getDisplayMetrics(context).widthPixels;
        // Each item is a quarter of the screen plus 10dp. For example, a 1080px-wide screen at
        // density 3 gives 270 + 30 = 300px.
        itemWidth = (int) (screenWidth / 4.0F) + NavigationBarUtils.dpToPx(context, 10.0F);
        context.getResources().getDimension(R.dimen.home_modular_padding);
        int widthPixels = NavigationBarUtils.getDisplayMetrics(context).widthPixels;
        disabledColor = context.getColor(R.color.gray_d9);
        // The radius is converted with the application context, not the adapter's context.
        cachedRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4.0F);
        activityRemindIcon = context.getDrawable(R.mipmap.eb_activity_remind);
        int iconSize = NavigationBarUtils.dpToPx(context, 16.0F);
        remindIconSize = iconSize;
        // Bounds must be set before the icon is used in a span or compound drawable; otherwise it
        // draws at zero size.
        activityRemindIcon.setBounds(0, 0, iconSize, iconSize);
        setAppendImgFlag();
        titleBarHeight = NavigationBarUtils.dpToPx(context, 45.0F);
        // The tab is one third of the title bar. For example, 45dp at density 3 is 135px, which
        // gives a 45px tab.
        tabHeight = (int) (titleBarHeight * 32.0F / 96.0F);
    }

    /**
     * All four flag icons share one 13dp square, such as 39px at density 3. Their bounds are set
     * because image spans draw at the drawable's bounds.
     */
    private void setAppendImgFlag() {
        priceBuilder = new StringBuilder();
        //新拼团
        Drawable drawable_pt = context.getDrawable(R.mipmap.ebussiness_pt_flag);
        int size = NavigationBarUtils.dpToPx(context, 13.0F);
        drawable_pt.setBounds(0, 0, size, size);
        ptFlag = new CenteredImageSpan(drawable_pt);
        //NEW拼团
        Drawable drawable_ptnew = context.getDrawable(R.mipmap.ebussiness_ptnew_flag);
        drawable_ptnew.setBounds(0, 0, size, size);
        ptNewFlag = new CenteredImageSpan(drawable_ptnew);
        //秒杀
        Drawable drawable_ms = context.getDrawable(R.mipmap.ebussiness_ms_flag);
        drawable_ms.setBounds(0, 0, size, size);
        msFlag = new CenteredImageSpan(drawable_ms);
        //SL
        Drawable drawable_sl = context.getDrawable(R.mipmap.ebussiness_sl_flag);
        drawable_sl.setBounds(0, 0, size, size);
        dataProvider = new CenteredImageSpan(drawable_sl);
    }

    public void setOnPopWindowListener(OnPopWindowListener listener) {
        popWindowListener = listener;
    }

    public void setOnProdItemClickListener(OnProdItemClickListener listener) {
        prodItemClickListener = listener;
    }

    public void setOnScreenTypeListener(OnScreenTypeListener listener) {
        screenTypeListener = listener;
    }

    public void setPopWindowListener(OnPopWindowListener listener) {
        setOnPopWindowListener(listener);
    }

    public void setProdItemClickListener(OnProdItemClickListener listener) {
        setOnProdItemClickListener(listener);
    }

    public void setScreenTypeListener(OnScreenTypeListener listener) {
        setOnScreenTypeListener(listener);
    }

    /**
     * 格式化价格
     */
    public String formatPrice(String average_cost) {
        // Null or empty input is returned unchanged instead of being formatted.
        if (TextTimeUtils.isEmptyOrNull(average_cost)) return average_cost;
        return PriceFormatter.format(NumberFormats.formatDisplayPrice(average_cost));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The template code is the view type, so the holder created for a code must match the cast
        // used for that code in onBindViewHolder. A position is only valid when items is non-null.
        return items.get(position).getTemplate();
    }

    public List<EbussinessFloorDataEntity> getmFloorList() {
        return items;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof AutoScrollHolder) {
            AutoScrollHolder scrollHolder = (AutoScrollHolder) holder;
            scrollHolder.handler.removeCallbacks(scrollHolder.autoScrollTask);
            scrollHolder.handler.postDelayed(scrollHolder.autoScrollTask, scrollHolder.interval);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof AutoScrollHolder) {
            AutoScrollHolder scrollHolder = (AutoScrollHolder) holder;
            scrollHolder.handler.removeCallbacks(scrollHolder.autoScrollTask);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EBussinessTemplateType modeview = EBussinessTemplateType.ofCode(items.get(position).getTemplate());
        EbussinessFloorDataEntity temp = items.get(position);
        // The adapter position is stored as the row view's tag for click handlers to read back.
        holder.itemView.setTag(position);
        if (modeview == null) {
            return;
        }

        // Each cast assumes the holder was created for the same template. A mismatch throws
        // ClassCastException. Codes with no case are bound to nothing.
        switch (modeview) {

            case SHOPHEAD:
                ShopHeadHolder.refreshFor((ShopHeadHolder) holder);
                break;
            case SHOPCONDITION:
                ((ShopConditionHolder) holder).refreshData();
                break;
            case SHOPPROLIST:
                ((ShopProListHolder) holder).refreshData();
                break;
            case SHOPPROLISTITEM:
                ((ProductViewHolder) holder).refreshData(temp.getProList());
                break;
            case SPELLGROUP_SHOP_ITEM://拼团商品
                ((GroupBuyViewHolder) holder).refreshData(temp.getActivityProItem());
                break;
            case GROUPBUY_SHOP_ITEM:
                ((CartProdViewHolder) holder).refreshData(temp.getActivityProItem());
                break;
            case SHOPPIC:
                ((ShopPhotoViewHolder) holder).refreshData();
                break;
            case Ad:
                // Some cases only remember the holder in a field, so the field always points at
                // the most recently bound holder of that type.
                adHolder = (AdHolder) holder;
                break;
            case ShortCut:
                shortCutHolder = (ShortCutHolder) holder;
                // indexBean must be non-null here, because the shortcut row reads its menu from
                // it.
                shortCutHolder.initData(indexBean.getMenu());
                break;
            case PROLIST_SHOPTAB:
            case BUSSLIST_SHOPTAB:
                bannerHolder = (HeaderHolder) holder;
                break;
            case DPROLISTITEM:
                ((DProListItemHolder) holder).refreshData(temp.getProItemList());
                break;
            case DBUSSLISTITEM:
                ((DBussListItemHolder) holder).refreshData(temp.getBussinessItemList());
                break;
            case SPELLGROUP_SHOPTAB_SPACE:
                ((SpellGroupSpaceHolder) holder).refreshData();
                break;
            case SPELLGROUP_SHOPTAB:
                spellGroupTabHolder = (SpellGroupTabHolder) holder;
                break;
            case PAINBUY_SHOP_CONDITION:
                headerHolder = (HeadHolder) holder;
                // indexBean.getExpansion() must be non-null for this row.
                headerHolder.refreshData(indexBean.getExpansion().type, indexBean.getExpansion().times);
                break;
            case PAINBUY_SHOP_ITEM:
                ((PanicBuyShopItemHolder) holder).refreshData(temp.getActivityProItem());
                break;
            case PAINBUY_SHOP_TIME_ITEM:
                // timeHolder is kept so that timeRefresh can reach the countdown row later.
                timeHolder = (CountdownViewHolder) holder;
                timeHolder.refreshData(temp.getActivityProItem());
                break;

            case Single://单图
                ((SingleHolder) holder).refreshData(temp);
                break;

            case L3R3://左右模板
                ((LeftThreeRightThreeHolder) holder).refreshData(temp);
                break;
            case T2B3://上下模板
                ((ModuleViewHolder) holder).refreshData(temp);
                break;
            case T1B4://上下模板
                ((FloorItemViewHolder) holder).refreshData(temp);
                break;
            case BussinessList:
                ((BusinessListViewHolder) holder).refreshData(temp);
                break;
            case ProductList://商品平铺
                ((ProductListHolder) holder).refreshData(temp);
                break;
            case AssembleList://拼团
                assembleHolder = (AssembleListHolder) holder;
                assembleHolder.refreshData(temp);
                break;
            case SpikeList://秒杀
                spikeHolder = (SpikeHolder) holder;
                spikeHolder.refreshData(temp);
                break;
            case AutoTransLR://左右滑动
                ((AutoScrollHolder) holder).refreshData(temp);
                break;
            case AutoTransTB://上下滑动
                ((AutoTransTBHolder) holder).refreshData(temp);
                break;

            case OneBigTwoSmall:
                FloorItemsHolder.bind((FloorItemsHolder) holder, temp);
                break;
            case OneBigTwoSmallNoTxt:
                OneBigTwoSmallNoTxtHolder.bind((OneBigTwoSmallNoTxtHolder) holder, temp);
                break;
            case TwoSmallOneBig:
                ThreeItemTextViewHolder.bind((ThreeItemTextViewHolder) holder, temp);
                break;
            case TwoSmallOneBigNoTxt:
                ThreePicLineViewHolder.bind((ThreePicLineViewHolder) holder, temp);
                break;
            case TwoLineEightPic:
                GridStyleOneViewHolder.bind((GridStyleOneViewHolder) holder, temp);
                break;
            case TwoLineEightPicNoTxt:
                GridStyleZeroViewHolder.bind((GridStyleZeroViewHolder) holder, temp);
                break;
            case TxtLeftPicRight://左文字右图片
                GridFloorViewHolder.bindData((GridFloorViewHolder) holder, temp);
                break;
            case TxtRightPicLeft://左图片右文字
                CachedGridViewHolder.bindData((CachedGridViewHolder) holder, temp);
                break;
            case ThreePicInLine://三图一行
                ThreeColumnViewHolder.bindData((ThreeColumnViewHolder) holder, temp);
                break;
            case MODE8TwoPic://两图片组合
                Mode8TwoPicHolder.bindData((Mode8TwoPicHolder) holder, temp);
                break;
            case Cutome:
                ((MagicAdViewHolder) holder).refreshData(temp);
                break;
            case EMPTY_SPACE://空白高度
                ((EmptyHolder) holder).refreshData(temp);
                break;
            default:
                break;

        }

    }


    public int typeItemStatus;
    public int scrollState;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtil.log("=======Home========SHOPHEAD===templateType="+ EBussinessTemplateType.ofCode(viewType));
        RecyclerView.ViewHolder holder;
        View convertView;
        // The view type is a template code. A code that maps to no enum constant gets the same
        // empty layout as the default branch, so unknown templates take up a blank row instead of
        // throwing.
        EBussinessTemplateType templateType = EBussinessTemplateType.ofCode(viewType);
        if (templateType != null) {
            switch (templateType) {
                case SHOPHEAD:
                    LogUtil.log("=======Home========SHOPHEAD====");
                    convertView = inflater.inflate(R.layout.ebussiness_supply_template_shophead, null);
                    holder = new ShopHeadHolder(context, convertView);
                    break;
                case SHOPCONDITION:
                    LogUtil.log("=======Home========SHOPCONDITION====");
                    convertView = inflater.inflate(R.layout.ebussiness_supply_template_prolist_condition, null);
                    holder = new ShopConditionHolder(context, convertView);
                    break;
                case SHOPPROLIST:
                    LogUtil.log("=======Home========SHOPPROLIST====");
                    convertView = inflater.inflate(R.layout.ebussiness_template_prolist, null);
                    holder = new ShopProListHolder(context, convertView);
                    break;
                case SHOPPROLISTITEM:
                    LogUtil.log("=======Home========SHOPPROLISTITEM====");
                    convertView = inflater.inflate(R.layout.ebussiness_template_prolist_modeitem, null);
                    holder = new ProductViewHolder(context, convertView);
                    break;
                case SHOPPIC:
                    LogUtil.log("=======Home========SHOPPIC====");
                    convertView = inflater.inflate(R.layout.ebussiness_template_shoppic, null);
                    holder = new ShopPhotoViewHolder(context, convertView);
                    break;
                case Ad:
                    LogUtil.log("=======Home========Ad====");
                    convertView = inflater.inflate(R.layout.ebussiness_public_item_balance_ad_layout, null);
                    holder = new AdHolder(context, convertView);
                    break;
                case ShortCut:
                    LogUtil.log("=======Home========ShortCut====");
                    convertView = inflater.inflate(R.layout.merchant_item_type_scoller, null);
                    holder = new ShortCutHolder(convertView);
                    break;
                // Both tab templates share one layout and one holder type, so both take part in
                // moving the tab float view.
                case PROLIST_SHOPTAB:
                case BUSSLIST_SHOPTAB:
                    LogUtil.log("=======Home========PROLIST_SHOPTAB、BUSSLIST_SHOPTAB====");
                    convertView = inflater.inflate(R.layout.ebussiness_template_all_shopprolist_tab, null);
                    holder = new HeaderHolder(context, convertView);
                    break;
                case DPROLISTITEM:
                    LogUtil.log("=======Home========DPROLISTITEM====");
                    convertView = inflater.inflate(R.layout.ebussiness_template_prolist_modeitem, null);
                    holder = new DProListItemHolder(context, convertView);
                    break;
                case DBUSSLISTITEM:
                    LogUtil.log("=======Home========DBUSSLISTITEM====");
                    convertView = inflater.inflate(R.layout.ebussiness_merchant_list_item, null);
                    holder = new DBussListItemHolder(convertView);
                    break;
                case SPELLGROUP_SHOP_ITEM:
                    LogUtil.log("=======Home========SPELLGROUP_SHOP_ITEM====");
                    convertView = inflater.inflate(R.layout.ebussiness_template_spellgroup_shop_item, null);
                    holder = new GroupBuyViewHolder(context, convertView);
                    break;
                case GROUPBUY_SHOP_ITEM:
                    LogUtil.log("=======Home========GROUPBUY_SHOP_ITEM====");
                    convertView = inflater.inflate(R.layout.ebussiness_template_groupbuy_shop_item, null);
                    holder = new CartProdViewHolder(context, convertView);
                    break;
                case SPELLGROUP_SHOPTAB_SPACE:
                    LogUtil.log("=======Home========SPELLGROUP_SHOPTAB_SPACE====");
                    convertView = inflater.inflate(R.layout.ebussiness_template_spellgroup_shoptab_space, null);
                    holder = new SpellGroupSpaceHolder(context, convertView);
                    break;
                case SPELLGROUP_SHOPTAB:
                    LogUtil.log("=======Home========SPELLGROUP_SHOPTAB====");
                    convertView = inflater.inflate(R.layout.ebussiness_template_spellgroup_shoptab, null);
                    holder = new SpellGroupTabHolder(context, convertView);
                    break;
                case PAINBUY_SHOP_CONDITION:
                    LogUtil.log("=======Home========PAINBUY_SHOP_CONDITION====");
                    convertView = inflater.inflate(R.layout.ebussiness_template_panicbuy_shop_condition, null);
                    holder = new HeadHolder(context, convertView);
                    break;
                case PAINBUY_SHOP_ITEM:
                    LogUtil.log("=======Home========PAINBUY_SHOP_ITEM====");
                    convertView = inflater.inflate(R.layout.ebussiness_panic_buying_new_list_item, null);
                    holder = new PanicBuyShopItemHolder(convertView);
                    break;
                case PAINBUY_SHOP_TIME_ITEM:
                    LogUtil.log("=======Home========PAINBUY_SHOP_TIME_ITEM====");
                    convertView = inflater.inflate(R.layout.spell_group_list_head_item, null);
                    holder = new CountdownViewHolder(convertView);
                    break;
                case Single:
                    LogUtil.log("=======Home========Single====");
                    convertView = inflater.inflate(R.layout.ebussiness_template_single, null);
                    holder = new SingleHolder(context, convertView);
                    break;
                case L3R3:
                    LogUtil.log("=======Home========L3R3====");
                    convertView = inflater.inflate(R.layout.ebussiness_template_leftthreerightthree, null);
                    holder = new LeftThreeRightThreeHolder(context, convertView);
                    break;
                case T2B3:
                    LogUtil.log("=======Home========T2B3====");
                    convertView = inflater.inflate(R.layout.ebussiness_template_toptwobottomthree, null);
                    holder = new ModuleViewHolder(context, convertView);
                    break;
                case T1B4:
                    LogUtil.log("=======Home========T1B4====");
                    convertView = inflater.inflate(R.layout.ebussiness_template_toponebottomfour, null);
                    holder = new FloorItemViewHolder(context, convertView);
                    break;
                case BussinessList:
                    LogUtil.log("=======Home========BussinessList====");
                    convertView = inflater.inflate(R.layout.ebussiness_template_bussinesslist, null);
                    holder = new BusinessListViewHolder(context, convertView);
                    break;
                case ProductList:
                    LogUtil.log("=======Home========ProductList====");
                    convertView = inflater.inflate(R.layout.ebussiness_template_prolist, null);
                    holder = new ProductListHolder(context, convertView);
                    break;
                case AssembleList:
                    LogUtil.log("=======Home========AssembleList====");
                    convertView = inflater.inflate(R.layout.ebussiness_template_assemblelist, null);
                    holder = new AssembleListHolder(context, convertView);
                    break;
                case SpikeList:
                    LogUtil.log("=======Home========SpikeList====");
                    convertView = inflater.inflate(R.layout.ebussiness_template_spikelist, null);
                    holder = new SpikeHolder(context, convertView);
                    break;
                case AutoTransLR:
                    LogUtil.log("=======Home========AutoTransLR====");
                    convertView = inflater.inflate(R.layout.ebussiness_template_autotranslr, null);
                    holder = new AutoScrollHolder(context, convertView);
                    break;
                case AutoTransTB:
                    LogUtil.log("=======Home========AutoTransTB====");
                    convertView = inflater.inflate(R.layout.ebussiness_template_autotranstb, null);
                    holder = new AutoTransTBHolder(context, convertView);
                    break;
                case DotLine:
                    LogUtil.log("=======Home========DotLine====");
                    convertView = inflater.inflate(R.layout.ebussiness_template_line, null);
                    holder = new DottedLineHolder(context, convertView);
                    break;
                case SolidLine:
                    LogUtil.log("=======Home========SolidLine====");
                    // Solid lines reuse the dotted-line layout; only the holder differs.
                    convertView = inflater.inflate(R.layout.ebussiness_template_line, null);
                    holder = new DottedLineViewHolder(context, convertView);
                    break;
                case OneBigTwoSmall:
                    LogUtil.log("=======Home========OneBigTwoSmall====");
                    convertView = inflater.inflate(R.layout.eb_product_item_mode_1, null);
                    holder = new FloorItemsHolder(convertView);
                    break;
                case OneBigTwoSmallNoTxt:
                    LogUtil.log("=======Home========OneBigTwoSmallNoTxt====");
                    convertView = inflater.inflate(R.layout.eb_product_item_mode_3, null);
                    holder = new OneBigTwoSmallNoTxtHolder(convertView);
                    break;
                case TwoSmallOneBig:
                    LogUtil.log("=======Home========TwoSmallOneBig====");
                    convertView = inflater.inflate(R.layout.eb_product_item_mode_2, null);
                    holder = new ThreeItemTextViewHolder(convertView);
                    break;
                case TwoSmallOneBigNoTxt:
                    LogUtil.log("=======Home========TwoSmallOneBigNoTxt====");
                    convertView = inflater.inflate(R.layout.eb_product_item_mode_4, null);
                    holder = new ThreePicLineViewHolder(convertView);
                    break;
                case TwoLineEightPic:
                    LogUtil.log("=======Home========TwoLineEightPic====");
                    convertView = inflater.inflate(R.layout.eb_product_item_mode_5, null);
                    holder = new GridStyleOneViewHolder(convertView);
                    break;
                case TwoLineEightPicNoTxt:
                    LogUtil.log("=======Home========TwoLineEightPicNoTxt====");
                    convertView = inflater.inflate(R.layout.eb_product_item_mode_5, null);
                    holder = new GridStyleZeroViewHolder(convertView);
                    break;
                case TxtLeftPicRight:
                    LogUtil.log("=======Home========TxtLeftPicRight====");
                    convertView = inflater.inflate(R.layout.eb_product_item_shoppe_type, null);
                    holder = new GridFloorViewHolder(convertView);
                    break;
                case TxtRightPicLeft:
                    LogUtil.log("=======Home========TxtRightPicLeft====");
                    convertView = inflater.inflate(R.layout.eb_product_item_shoppe_type, null);
                    holder = new CachedGridViewHolder(convertView);
                    break;
                case ThreePicInLine:
                    LogUtil.log("=======Home========ThreePicInLine====");
                    convertView = inflater.inflate(R.layout.eb_product_item_mode_6, null);
                    holder = new ThreeColumnViewHolder(convertView);
                    break;
                case MODE8TwoPic:
                    LogUtil.log("=======Home========MODE8TwoPic====");
                    convertView = inflater.inflate(R.layout.eb_product_item_mode_8, null);
                    holder = new Mode8TwoPicHolder(convertView);
                    break;

                case Cutome:
                    LogUtil.log("=======Home========Cutome====");
                    convertView = inflater.inflate(R.layout.ebussiness_template_custome, null);
                    holder = new MagicAdViewHolder(context, convertView);
                    break;
                case EMPTY_SPACE:
                    LogUtil.log("=======Home========EMPTY_SPACE====");
                    convertView = inflater.inflate(R.layout.recruit_main_foot, null);
                    holder = new EmptyHolder(convertView);
                    break;
                default:
                    LogUtil.log("=======Home========default====");
                    convertView = inflater.inflate(R.layout.csl_item_tab_home_empty, null);
                    holder = new BlankViewHolder(context, convertView);
                    break;
            }
        } else {
            convertView = inflater.inflate(R.layout.csl_item_tab_home_empty, null);
            holder = new BlankViewHolder(context, convertView);
        }
        return holder;
    }

    /**
     * Rebuilds the row list from scratch. Floor rows come first, then up to three headers are put
     * in front of them, then activity rows and "like" rows are added at the end. A null indexBean
     * gives only the floor rows; a null floorItemList gives no floor rows. The caller must notify
     * the adapter after this runs.
     */
    public void refreshHomeData(EbussinessIndexBean indexBean, List floorItemList) {
        this.indexBean = indexBean;
        items = new ArrayList();
        if (floorItemList != null) {
            items.addAll(floorItemList);
        }
        if (floorItemList != null) {
            caluteFloorList(items);
        }
        if (indexBean != null && indexBean.getMenu() != null && !indexBean.getMenu().isEmpty()) {
            EbussinessFloorDataEntity head = new EbussinessFloorDataEntity();
            head.setTemplate(EBussinessTemplateType.ShortCut.getCode());
            // Each header is inserted at index 0, so the last one inserted ends up first. With a
            // shop, ads and menu all present, the list starts SHOPHEAD, Ad, ShortCut, then the
            // floor rows. Changing the order of these three blocks changes what appears on screen.
            items.add(0, head);
        }
        if (indexBean != null && indexBean.getAds() != null && !indexBean.getAds().isEmpty()) {
            EbussinessFloorDataEntity head = new EbussinessFloorDataEntity();
            head.setTemplate(EBussinessTemplateType.Ad.getCode());
            items.add(0, head);
        }

        if (indexBean != null && indexBean.getShop() != null) {
            EbussinessFloorDataEntity head = new EbussinessFloorDataEntity();
            head.setTemplate(EBussinessTemplateType.SHOPHEAD.getCode());
            items.add(0, head);
        }
        // Only activity types 3, 4 and 5 add rows. Any other type adds nothing here.
        if (indexBean != null && indexBean.getExpansion() != null) {
            if (indexBean.getExpansion().activityType == 3) {//团购列表
                List<ProdTypeEntity> types = indexBean.getExpansion().type;
                if (types != null && !types.isEmpty()) {
                    EbussinessFloorDataEntity head = new EbussinessFloorDataEntity();
                    head.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOPTAB.getCode());
                    items.add(head);
                }
                ArrayList<EbActivityProdListBean> prodlist = indexBean.getExpansion().prodlist;
                if (prodlist != null && !prodlist.isEmpty()) {
                    for (int i = 0; i < prodlist.size(); i++) {
                        EbussinessFloorDataEntity head = new EbussinessFloorDataEntity();
                        head.setTemplate(EBussinessTemplateType.GROUPBUY_SHOP_ITEM.getCode());
                        head.setActivityProItem(prodlist.get(i));
                        items.add(head);
                    }
                }
            } else if (indexBean.getExpansion().activityType == 4) {//抢购列表
                List<ProdTypeEntity> types = indexBean.getExpansion().type;
                ArrayList<EbActivityTimeListBean> times = indexBean.getExpansion().times;
                // The condition row is added when either types or times is non-empty. Times alone
                // is enough.
                if ((types != null && !types.isEmpty()) || (times != null && !times.isEmpty())) {
                    EbussinessFloorDataEntity head = new EbussinessFloorDataEntity();
                    head.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_CONDITION.getCode());
                    items.add(head);
                }
                ArrayList<EbActivityProdListBean> prodlist = indexBean.getExpansion().prodlist;
                if (prodlist != null && !prodlist.isEmpty()) {
                    EbussinessFloorDataEntity head = new EbussinessFloorDataEntity();
                    head.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_TIME_ITEM.getCode());
                    // The countdown row is bound to the first product, and the loop below adds
                    // that same product again as an ordinary row. Three products give four rows:
                    // one countdown row and three items.
                    head.setActivityProItem(prodlist.get(0));
                    items.add(head);
                    for (int i = 0; i < prodlist.size(); i++) {
                        EbussinessFloorDataEntity head1 = new EbussinessFloorDataEntity();
                        head1.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_ITEM.getCode());
                        head1.setActivityProItem(prodlist.get(i));
                        items.add(head1);
                    }
                }
            } else if (indexBean.getExpansion().activityType == 5) {//拼团列表
                List<ProdTypeEntity> types = indexBean.getExpansion().type;
                if (types != null && !types.isEmpty()) {
                    EbussinessFloorDataEntity head = new EbussinessFloorDataEntity();
                    // A spacer row always comes directly before the tab row in this branch. Both
                    // rows are added only when types is non-empty.
                    head.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOPTAB_SPACE.getCode());
                    items.add(head);
                    EbussinessFloorDataEntity head1 = new EbussinessFloorDataEntity();
                    head1.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOPTAB.getCode());
                    items.add(head1);
                }
                ArrayList<EbActivityProdListBean> prodlist = indexBean.getExpansion().prodlist;
                if (prodlist != null && !prodlist.isEmpty()) {
                    for (int i = 0; i < prodlist.size(); i++) {
                        EbussinessFloorDataEntity head = new EbussinessFloorDataEntity();
                        head.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOP_ITEM.getCode());
                        head.setActivityProItem(prodlist.get(i));
                        items.add(head);
                    }
                }
            }
        }
        // The condition row is added only when there is at least one like. Without one, neither it
        // nor any product rows appear.
        if (indexBean != null && indexBean.getProd_data() != null && indexBean.getProd_data().getLike() != null && !indexBean.getProd_data().getLike().isEmpty()) {
            List<EbProdListBean> likes = indexBean.getProd_data().getLike();
            EbussinessFloorDataEntity head = new EbussinessFloorDataEntity();
            head.setTemplate(EBussinessTemplateType.SHOPCONDITION.getCode());
            items.add(head);
            // two products per row
            for (int i = 0; i < likes.size(); i += 2) {
                EbussinessFloorDataEntity item = new EbussinessFloorDataEntity();
                item.setTemplate(EBussinessTemplateType.SHOPPROLISTITEM.getCode());
                List<EbProdListBean> prodList = new ArrayList<>();
                prodList.add(likes.get(i));
                if (i + 1 < likes.size()) {
                    prodList.add(likes.get(i + 1));
                }
                item.setProList(prodList);
                items.add(item);
            }
        }

    }

    /**
     * 删除headerView
     */
    public View removeFloatView() {
        HeadHolder holder = headerHolder;
        if (holder != null) {
            holder.headLayout.removeAllViews();
            return floatView;
        } else {
            return null;
        }
    }

    /**
     * 删除headerView
     */
    public View removeTabFloatView() {
        SpellGroupTabHolder tabHolder = spellGroupTabHolder;
        if (tabHolder != null) {
            tabHolder.headLayout.removeAllViews();
            return tabFloatView;
        }
        HeadHolder holder = headerHolder;
        if (holder != null) {
            holder.headLayout.removeAllViews();
            return tabFloatView;
        }
        return null;
    }


    public class BlankViewHolder extends RecyclerView.ViewHolder {

        public BlankViewHolder(Context context, View itemView) {
            super(itemView);
        }
}

    public class DottedLineViewHolder extends RecyclerView.ViewHolder {
        public View dottedLine;

        public DottedLineViewHolder(Context context, View itemView) {
            super(itemView);
            dottedLine = itemView.findViewById(R.id.dotted_line);
            initView();
        }

        public void initView() {
            // Only the height is set: a 1dp line with the layout's own background and no dash
            // drawable.
            dottedLine.getLayoutParams().height = DimensionUtil.dp2px(contextOf(EbussinessFloorAdapter6.this), 1.0F);
        }
}

    public void setOrder(int order) {
        this.order = order;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * Removing first means calling start again does not queue the runnable twice. The ad holder is
     * started only if one has been stored.
     */
    public void startTimer() {
        if (adHolder != null) {
            adHolder.startTime();
        }
        handler.removeCallbacks(timeRunnable);
        handler.post(timeRunnable);
    }

    /**
     * This drops any pending run of timeRunnable. The runnable can only run again through
     * startTimer.
     */
    public void stopTimer() {
        if (adHolder != null) {
            adHolder.stopTime();
        }
        handler.removeCallbacks(timeRunnable);
    }

    public void setTypeItemStatus(int typeItemStatus) {
        this.typeItemStatus = typeItemStatus;
    }

    public void setScrollstate(int scrollState) {
        this.scrollState = scrollState;
    }
    public int columnCount;

    public View.OnClickListener itemClickListener;

    public int width, height;

    public int cachedSize;

    public Object floorHelper;

    public class ShopHeadHolder extends RecyclerView.ViewHolder {

        public View shopHeadSpace, shopHeadBg, headBgFl;
        public ImageView shopIcon; // 商家logo
        public TextView shopName; // 商家名称
        public ImageView shopGoodIcon; // 商家识别图标
        public TextView shopDesc;
        public TextView shopAddress, orderBtn; // 商家地址
        public TextView contactBtn;
        public LimitScrollerView dynamicBanner; // 动态公告栏
        public View dynamicAd; // 动态公告点击
        public List announcements;

        public View shopContent; // 商家信息部分

        /**
         * 优惠券
         */
        public LinearLayout couponLayout;
        public SingleLineFlowLayout couponFlow;
        public ImageView moreCouponIcon;

        public AnnouncementAdapter marqueeAdapter;
        public TextView closeTag;

        public ImageView addressIcon;

        public ShopHeadHolder(Context context, View itemView) {
            super(itemView);
            couponLayout = (LinearLayout) itemView.findViewById(R.id.ll_coupon);
            couponFlow = (SingleLineFlowLayout) itemView.findViewById(R.id.flowlayout_coupon);
            moreCouponIcon = (ImageView) itemView.findViewById(R.id.iv_more_coupon);
            shopIcon = (ImageView) itemView.findViewById(R.id.shop_icon_iv);
            headBgFl = itemView.findViewById(R.id.shop_head_bg_fl);
            shopName = (TextView) itemView.findViewById(R.id.shop_name_tv);
            shopGoodIcon = (ImageView) itemView.findViewById(R.id.shop_good_iv);
            dynamicBanner = (LimitScrollerView) itemView.findViewById(R.id.shop_dynamic_banner);
            dynamicAd = itemView.findViewById(R.id.dynamic_ad);
            shopHeadBg = itemView.findViewById(R.id.shop_head_bg);

            shopDesc = (TextView) itemView.findViewById(R.id.shop_desc_tv);
            shopAddress = (TextView) itemView.findViewById(R.id.shop_address);
            shopHeadSpace = itemView.findViewById(R.id.shop_head_space);
            orderBtn = (TextView) itemView.findViewById(R.id.shop_order_btn);
            closeTag = (TextView) itemView.findViewById(R.id.tv_is_close);

            addressIcon = (ImageView) itemView.findViewById(R.id.shop_address_icon);


            // The address icon is tinted white to show on the header background.
            Drawable d = getContext(EbussinessFloorAdapter6.this).getDrawable(R.mipmap.cs_find_sq_icon);
            d.setTint(Color.parseColor("#FFFFFF"));
            addressIcon.setImageDrawable(d);


            // With a translucent status bar, the header draws beneath it, so the spacer adds the
            // status bar height to 70dp. For example, at density 3 with a 75px bar, that is 210 +
            // 75 = 285px.
            if (SkinTheme.getInstance().isTranslucentStatusBar()) { // 透明状态栏
                shopHeadSpace.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter6.this), 70) + NavigationBarUtils.getStatusBarHeight(getContext(EbussinessFloorAdapter6.this));
            } else {
                shopHeadSpace.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter6.this), 70);
            }

            shopContent = itemView.findViewById(R.id.shop_content);
            shopContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Navigation needs both coordinates. A missing shop or coordinate makes the
                    // tap do nothing.
                    FindMerchantBean beans = getIndexBean(EbussinessFloorAdapter6.this).getShop();
                    if (beans == null || TextTimeUtils.isEmptyOrNull(beans.latitude) || TextTimeUtils.isEmptyOrNull(beans.longitude)) {
                        return;
                    }

                    // 开始导航
                    MapNavigator.openMap(getContext(EbussinessFloorAdapter6.this)
                            , beans.latitude, beans.longitude);
                }
            });
            contactBtn = (TextView) itemView.findViewById(R.id.shop_conact_btn);
            // 圆角弧度
            int conactColor = getContext(EbussinessFloorAdapter6.this).getResources().getColor(R.color.order_price);
            float conactRadius = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter6.this), 10);
            // A 10dp rounded background using the order price colour for both fill and border.
            GradientDrawable conactDrawable = DrawableFactory.createRoundDrawable(conactColor, 1, conactColor, 0, 0,
                    conactRadius, conactRadius, conactRadius, conactRadius);
            contactBtn.setBackground(conactDrawable);
            contactBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View b) {

                    // 出现弹框，选择联系方式
                    showConactDialog();
                }
            });

            // The contact button is hidden whenever UploadPaths.isAppOutdated() reports true.
            if (UploadPaths.isAppOutdated()) {
                contactBtn.setVisibility(View.GONE);
            } else {
                contactBtn.setVisibility(View.VISIBLE);
            }

            int btnColor = getContext(EbussinessFloorAdapter6.this).getResources().getColor(R.color.orange);
            float roundRadius = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter6.this), 10);
            GradientDrawable drawable = DrawableFactory.createRoundDrawable(btnColor, 1, btnColor, 0, 0,
                    roundRadius, roundRadius, roundRadius, roundRadius);
            orderBtn.setBackground(drawable);
            orderBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View b) {

                    // The click is ignored without shop data or an hx_url.
                    FindMerchantBean beans = getIndexBean(EbussinessFloorAdapter6.this).getShop();
                    if (beans == null) {
                        return;
                    }

                    if (TextTimeUtils.isEmptyOrNull(beans.hx_url)) { // 未配置URL
                        return;
                    }

                    LinkRouter.openWebPage(getContext(EbussinessFloorAdapter6.this), beans.hx_url,
                            beans.shopname);
                }
            });

        }

        private void showConactDialog() { // 联系商家客服
            List listData = new ArrayList();

            OMenuItem menuItem = new OMenuItem();
            menuItem.setId("2");
            menuItem.setName("拨打商家电话");

            listData.add(menuItem);

            MenuDialog dialog = new MenuDialog(getContext(EbussinessFloorAdapter6.this), listData, null);
            dialog.show();
            dialog.setItemListener(new MenuDialog.MenuItemListener() {
                @Override
                public void onTablewareBack(OMenuItem clickItemBean) {
                    // The listener dispatches on the item id. "1" opens chat, and any other id
                    // dials the shop.
                    if ("1".equals(clickItemBean.getId())) { // 联系商家客服
                        callServiceShow();
                    } else { // 拨打商家电话
                        FindMerchantBean beans = getIndexBean(EbussinessFloorAdapter6.this).getShop();
                        if (beans == null || TextTimeUtils.isEmptyOrNull(beans.cmobile)) {
                            return;
                        }

                        ((BaseActivity) getContext(EbussinessFloorAdapter6.this)).requestPhonePerssion(beans.cmobile);
                    }
                }
            });

        }

        /**
         * Login comes first. Chat is then opened only for shops with a non-empty hxuname, even
         * when routing to the clerk chat.
         */
        private void callServiceShow() {
            LoginActivity.loginWithListener(getContext(EbussinessFloorAdapter6.this), new LoginCallback() {
                @Override
                public void onLogin(LoginBean userBean) {
                    // 根据商家绑定的聊天账号类型，开启不同聊天路由
                    FindMerchantBean beans = getIndexBean(EbussinessFloorAdapter6.this).getShop();
                    if (beans == null || TextTimeUtils.isEmptyOrNull(beans.hxuname)) {
                        return;
                    }
                    // Shops with clerks go to the shop chat screen by shopid. Otherwise
                    // ChatManager is initialised before openChat, because it is used directly
                    // here.
                    if (beans.clerk_cnt > 0) { // 超级店员账号
                        KeFuActivity.startShopChat(getContext(EbussinessFloorAdapter6.this), beans.shopid, 0);
                    } else { // 普通账号
                        ChatManager.getInstance().init(getContext(EbussinessFloorAdapter6.this));
                        ChatManager.getInstance().openChat(beans.hxuname,
                                false);
                    }

                }
            });
        }

        private void refreshData() {
            final FindMerchantBean beans = getIndexBean(EbussinessFloorAdapter6.this).getShop();

            // Without shop data the holder keeps whatever an earlier bind showed.
            if (beans == null) {
                return;
            }

            initCoupon(beans);
            Logger.logError("===暂停营业=====3====" + beans.shopname);
            // 是否停业,0正常1停业
            if (beans.isclose == 0) {
                closeTag.setVisibility(View.GONE);
            } else if (beans.isclose == 1) {
                closeTag.setVisibility(View.VISIBLE);
            }

            // The order button appears only for shops with is_cards_general == 1 and a configured
            // hx_url, which is the same URL its click handler requires.
            if (beans.is_cards_general == 1 && !TextTimeUtils.isEmptyOrNull(beans.hx_url)) {
                orderBtn.setVisibility(View.VISIBLE);
            } else {
                orderBtn.setVisibility(View.GONE);
            }

            announcements = getIndexBean(EbussinessFloorAdapter6.this).getAnnouncement();

            // 清空原数据
            shopDesc.setText(null);
            shopName.setText(null);
            shopAddress.setText(null);


            // Background loading waits for the first global layout, when headBgFl has a measured
            // size. The listener removes itself, so it fires once for each refreshData call that
            // adds it.
            ViewTreeObserver.OnGlobalLayoutListener listenerBg = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    setScrollOffsetX(EbussinessFloorAdapter6.this, headBgFl.getMeasuredWidth());
                    setScrollOffsetY(EbussinessFloorAdapter6.this, headBgFl.getMeasuredHeight());
                    EbussinessFloorAdapter6.this.width = headBgFl.getMeasuredWidth();
                    EbussinessFloorAdapter6.this.height = headBgFl.getMeasuredHeight();
                    // 加载背景图
                    ImageLoader.getInstance()
                            .loadViewBackgroundWithSize(shopHeadBg, beans.logos,
                                    10,
                                    3,
                                    getCachedWidth(EbussinessFloorAdapter6.this),
                                    getCachedHeight(EbussinessFloorAdapter6.this));

                    headBgFl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            };

            headBgFl.getViewTreeObserver().addOnGlobalLayoutListener(listenerBg);

            // A zero in either cached dimension means no measurement is stored yet, so the layout
            // params are kept. Otherwise the stored size is applied at once, before the next
            // layout pass.
            if (getCachedHeight(EbussinessFloorAdapter6.this) != 0
                    && getCachedWidth(EbussinessFloorAdapter6.this) != 0) {
                shopHeadBg.getLayoutParams().height = getCachedHeight(EbussinessFloorAdapter6.this);
                shopHeadBg.getLayoutParams().width = getCachedWidth(EbussinessFloorAdapter6.this);
            }

            ImageLoader.getInstance().loadImageAdaptive(shopIcon, beans.logos);
            shopName.setText(beans.shopname);

            // Counts are turned into strings before formatting. For example, 12 and 5 produce
            // "12人关注· 5人赞".
            String desc = String.format("%1$s人关注\u00b7 %2$s人赞", "" + beans.collect_count,
                    "" + beans.like_count);
            shopDesc.setText(desc);
            shopAddress.setText(beans.address);

            // A null list hides the banner with INVISIBLE, which keeps its space. An empty list
            // still shows the banner, but paused.
            if (announcements != null) {
                dynamicBanner.setVisibility(View.VISIBLE);
                dynamicBanner.setOnItemClickListener(new LimitScrollerView.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object obj) {
                        showServiceDescriptionPopWindow(dynamicBanner, announcements);
                    }
                });
                // The marquee adapter is created only on the first bind of this holder with
                // announcements. Later binds reuse it.
                if (marqueeAdapter == null) {
                    marqueeAdapter = new AnnouncementAdapter(getContext(EbussinessFloorAdapter6.this), announcements);
                    dynamicBanner.setDataAdapter(marqueeAdapter);
                    marqueeAdapter.setListener(new AnnouncementAdapter.AnnouncementListener() {

                    });
                }

                // Zero or one announcement has nothing to cycle through, so scrolling is paused.
                // Two or more start it.
                if (announcements.size() <= 1) {
                    dynamicBanner.pause();
                } else {
                    dynamicBanner.startScroll();
                }
            } else {
                dynamicBanner.setVisibility(View.INVISIBLE);
            }

            // The listener reads announcements when the click happens, not when it is bound, so it
            // always uses the latest refreshData result.
            dynamicAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 弹出动态公告内容
                    if (announcements != null) {
                        showServiceDescriptionPopWindow(view, announcements);
                    }
                }
            });
        }


        /**
         * The coupon row is hidden when the shop has no coupon labels, whether the list is null or
         * empty. A click on the row is forwarded to the popup listener.
         */
        private void initCoupon(FindMerchantBean beans) {
            if (beans == null || beans.getCoupon_label() == null || beans.getCoupon_label().size() <= 0) {
                couponLayout.setVisibility(View.GONE);
            } else {
                couponLayout.setVisibility(View.VISIBLE);
                List<EbCouponLabelBean> list = beans.getCoupon_label();

                CouponHelper.showCouponTags(getContext(EbussinessFloorAdapter6.this), couponFlow, list);

                couponLayout.setOnClickListener(new PopWindowClickListener());
            }
        }

        /**
         * 滚动公告
         *
         * @param v
         */
        private void showServiceDescriptionPopWindow(View v, List list) {

            View layout = LayoutInflater.from(getContext(EbussinessFloorAdapter6.this)).inflate(R.layout.find_product_detail_servicelist_popwindow, null);
            DisplayMetrics outMetrics = NavigationBarUtils.getDisplayMetrics2(getContext(EbussinessFloorAdapter6.this));
            // The popup body starts one third of this height below the top. For example, a 2400px
            // screen at density 3 with a 75px status bar gives 2400 - 330 - 75 = 1995, so the top
            // margin is 665px.
            final int popHeight = outMetrics.heightPixels - NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter6.this), 110) - NavigationBarUtils.getStatusBarHeight(getContext(EbussinessFloorAdapter6.this));
            // This is a full-screen window. Focusable and outside-touchable, together with a
            // non-null background drawable, let an outside touch or the back key dismiss it.
            final PopupWindow popWindow = new PopupWindow(layout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            popWindow.setFocusable(true);
            popWindow.setOutsideTouchable(true);
            popWindow.update();
            popWindow.setBackgroundDrawable(new BitmapDrawable());

            // 主内容区域
            View mainLayout = layout.findViewById(R.id.forum_rewardlist_pop_main);
            TextView name_tv = (TextView) layout.findViewById(R.id.rewardList_pop_title);
            name_tv.setText("动态公告");
            // Tapping the area around the body dismisses the popup.
            mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    popWindow.dismiss();
                }
            });

            ListView sV = (ListView) layout.findViewById(R.id.forum_rewardList_pop_listview);
            AnnouncementAdapter2 adapter2 = new AnnouncementAdapter2(sV, list);
            sV.setAdapter(adapter2);
            sV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Type "1" is a link. A mapping with an id and type "1000" routes through the
                    // mapping and closes the popup. Any other link opens the entity URL, but only
                    // when the mapping id is non-empty, and the popup stays open.
                    EbussinessAnnouncementEntity entity = (EbussinessAnnouncementEntity) list.get(i);
                    if ("1".equals(entity.getType())) {
                        // 链接
                        if (entity.getMapping() != null && !TextTimeUtils.isEmptyOrNull(entity.getMapping().getId())
                                && "1000".equals(entity.getMapping().getType())) {

                            LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter6.this), entity.getTitle(), entity.getMapping());

                            popWindow.dismiss();

                        } else {

                            if (entity.getMapping() == null || TextTimeUtils.isEmptyOrNull(entity.getMapping().getId())) {
                                return;
                            }
                            LinkRouter.openWebPage(getContext(EbussinessFloorAdapter6.this), entity.getUrl(), entity.getTitle());
                        }
                    } else {
                        // 映射
                        if (entity.getMapping() == null) {
                            return;
                        }

                        LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter6.this), entity.getTitle(), entity.getMapping());

                        popWindow.dismiss();
                    }
                }
            });

            (layout.findViewById(R.id.forum_rewardList_pop_close)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    popWindow.dismiss();
                }
            });
            LinearLayout bodyLL = (LinearLayout) layout.findViewById(R.id.forum_rewardlist_pop_secmain);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bodyLL.getLayoutParams();
            params.setMargins(0, popHeight / 3, 0, 0);
            Animation animation = AnimationUtils.loadAnimation(layout.getContext(), R.anim.shopwindow_translate_in);
            bodyLL.setAnimation(animation);

            // The popup accepts the soft keyboard and resizes for it instead of being covered.
            popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // The anchor view only supplies the window token. The window is placed at 0,0 and
            // fills the screen.
            popWindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
        }

        /**
         * This does nothing until a popup listener is set on the adapter.
         */
        public final class PopWindowClickListener implements View.OnClickListener {

            public PopWindowClickListener() {}

            @Override
            public void onClick(View view) {
                if (getPopWindowListener(EbussinessFloorAdapter6.this) == null) {
                    return;
                }
                getPopWindowListener(EbussinessFloorAdapter6.this).popWindow();
            }
        }

        public static void refreshFor(ShopHeadHolder holder) {
            holder.refreshData();
        }
    }


    public class AdHolder extends RecyclerView.ViewHolder {


        public BalanceAdView2 bannerController;

        public View bgHeadBar, bgHeadBarLy;

        public View view;
        public View balanceAdSpace;

        public AdHolder(Context context, View itemView) {
            super(itemView);

            this.view = itemView;


            bgHeadBar = itemView.findViewById(R.id.bg_head_bar);
            bgHeadBarLy = itemView.findViewById(R.id.bg_head_bar_ly);

            balanceAdSpace = itemView.findViewById(R.id.balance_ad_scroll_space);

            // The spacer is the status bar height plus 50dp, which keeps the banner content below
            // the status bar.
            balanceAdSpace.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(getContext(EbussinessFloorAdapter6.this))
                    + NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter6.this), 50);

            initData();
        }

        /**
         * Nothing is shown unless the ad list is non-null and non-empty. There are three layouts:
         * a shop head gets a shop-style banner with the header bar hidden; a compact banner gets
         * 5dp padding with the header bar hidden; any other case shows the header bar and
         * recolours it on each page change.
         */
        public void initData() {

            if (getIndexBean(EbussinessFloorAdapter6.this).getAds() != null && getIndexBean(EbussinessFloorAdapter6.this).getAds().size() > 0) {


                if (getIndexBean(EbussinessFloorAdapter6.this).getShop() != null) { // 如果是店头

                    if (bannerController == null) {
                        bannerController = new BalanceAdView2(view, true);
                    }

                    bgHeadBarLy.setVisibility(View.GONE);
                    balanceAdSpace.setVisibility(View.GONE);

                    if (getIndexBean(EbussinessFloorAdapter6.this).getAds() != null) {
                        // This writes the current shopId into every ad's mapping, changing the
                        // shared entities in place. Every ad must carry a non-null mapping.
                        for (AppAdvEntity entity : getIndexBean(EbussinessFloorAdapter6.this).getAds()) {
                            entity.getMapping().shopid = getShopId(EbussinessFloorAdapter6.this); // 绑定shopid
                        }
                    }

                    bannerController.showAds(getIndexBean(EbussinessFloorAdapter6.this).getAds(), null);
                } else {

                    if (isCompactBanner(EbussinessFloorAdapter6.this)) {

                        if (bannerController == null) {
                            bannerController = new BalanceAdView2(view, false);
                        }
                        bannerController.setAdPadding(
                                NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter6.this), 5));

                        bgHeadBarLy.setVisibility(View.GONE);
                        balanceAdSpace.setVisibility(View.GONE);

                        if (getIndexBean(EbussinessFloorAdapter6.this).getAds() != null) {
                            for (AppAdvEntity entity : getIndexBean(EbussinessFloorAdapter6.this).getAds()) {
                                entity.getMapping().shopid = getShopId(EbussinessFloorAdapter6.this); // 绑定shopid
                            }
                        }

                        bannerController.showAds(getIndexBean(EbussinessFloorAdapter6.this).getAds(), null);
                    } else {
                        if (bannerController == null) {
                            bannerController = new BalanceAdView2(view, false);
                        }
                        // 非店头
                        bgHeadBarLy.setVisibility(View.VISIBLE);
                        balanceAdSpace.setVisibility(View.VISIBLE);
                        if (getIndexBean(EbussinessFloorAdapter6.this).getAds() != null) {
                            for (AppAdvEntity entity : getIndexBean(EbussinessFloorAdapter6.this).getAds()) {
                                entity.getMapping().shopid = getShopId(EbussinessFloorAdapter6.this); // 绑定shopid
                            }
                        }

                        bannerController.showAds(getIndexBean(EbussinessFloorAdapter6.this).getAds(), new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {

                            }

                            @Override
                            public void onPageSelected(int i) {
                                List<AppAdvEntity> list = getIndexBean(EbussinessFloorAdapter6.this).getAds();
                                if (list.size() > 0) {
                                    // Pager positions can run past the list size, so the index
                                    // wraps. For example, with 3 ads, page 7 selects ad 1. The
                                    // size check above keeps the modulo from dividing by zero on
                                    // an empty list.
                                    AppAdvEntity entity = list.get(i % list.size());
                                    String imageUrl = entity.imageUrl;
                                    // The header bar uses the ad's own background image when one
                                    // is set, and otherwise falls back to the ad image itself.
                                    if (!TextTimeUtils.isEmptyOrNull(entity.image_bac)) {
                                        ImageLoader.getInstance().loadViewBackground(bgHeadBar, entity.image_bac);
                                    } else {
                                        ImageLoader.getInstance().loadViewBackgroundSized(bgHeadBar, imageUrl, 10, 3);
                                    }
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {

                            }
                        });
                    }
                }

            }
        }


        /**
         * This always stops before starting, so a repeated call goes through a stop first. It does
         * nothing until initData has created a controller.
         */
        public void startTime() {
            if (bannerController != null) {
                bannerController.stopAutoScroll();
                bannerController.startAutoScroll();
            }
        }

        /**
         * This does nothing until initData has created a controller.
         */
        public void stopTime() {
            if (bannerController != null) {
                bannerController.stopAutoScroll();
            }
        }
    }

    /**
     * This ticks every countdown holder that has been bound. Holders that are still null are
     * skipped.
     */
    public void timeRefresh() {
        if (spikeHolder != null) {
            spikeHolder.refreshTimeData();
        }
        if (assembleHolder != null) {
            assembleHolder.refreshTime();
        }

        if (timeHolder != null) {
            timeHolder.refreshTime();
        }
    }


    public int cachedDimen;

    public class SpaceHolder extends RecyclerView.ViewHolder {
        public View emptyView;

        public SpaceHolder(View itemView) {
            super(itemView);
            emptyView = itemView.findViewById(R.id.empty_view_tx);
        }

        /**
         * The height is written straight into the existing layout params. The new value takes
         * effect only when the view is next laid out.
         */
        public void refreshData(EbussinessFloorDataEntity entity) {
            emptyView.getLayoutParams().height = entity.getSpaceHeight();
        }
    }

    /**
     * This holder is the sort bar with three choices: recommended, sales and price. The selected
     * one is drawn from the selected-area value on each refresh.
     */
    public class ShopConditionHolder extends RecyclerView.ViewHolder {
        public View recommendView;
        public RelativeLayout recommendLayout;
        public TextView recommendText;
        public View saleNumView;
        public RelativeLayout saleNumLayout;
        public TextView saleNumText;
        public View priceLevelView;
        public RelativeLayout priceLevelLayout;
        public TextView priceLevelText;
        public View moreButton;
        public View typeHeadPadView;

        public int selectedColor;
        public int normalColor;


        public ShopConditionHolder(Context context, View itemView) {
            super(itemView);
            recommendView = itemView.findViewById(R.id.recommend_view);
            recommendText = (TextView) itemView.findViewById(R.id.recommend_tv);
            recommendLayout = (RelativeLayout) itemView.findViewById(R.id.recommend_layout);


            saleNumView = itemView.findViewById(R.id.sale_num_view);
            saleNumText = (TextView) itemView.findViewById(R.id.sale_num_tv);
            saleNumLayout = (RelativeLayout) itemView.findViewById(R.id.sale_num_layout);


            priceLevelView = itemView.findViewById(R.id.price_level_view);
            priceLevelText = (TextView) itemView.findViewById(R.id.price_level_tv);
            priceLevelLayout = (RelativeLayout) itemView.findViewById(R.id.price_level_layout);

            moreButton = itemView.findViewById(R.id.home_br_more_btn);

            typeHeadPadView = itemView.findViewById(R.id.type_head_pad);
            moreButton.setVisibility(View.GONE);
            // Both colours are read once when the holder is created, so a later skin change is not
            // picked up until new holders are made.
            selectedColor = SkinTheme.getInstance().getDarkTextColor();
            normalColor = SkinTheme.getInstance().getThemeColorValue();
            typeHeadPadView.setVisibility(View.VISIBLE);

            // The more button is shown only when the index bean has a shop with a non-empty
            // shopid.
            if (EbussinessFloorAdapter6.getIndexBean(EbussinessFloorAdapter6.this).getShop() != null
                    && !TextTimeUtils.isEmptyOrNull(EbussinessFloorAdapter6.getIndexBean(EbussinessFloorAdapter6.this).getShop().shopid)) {
                moreButton.setVisibility(View.VISIBLE);
            }
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shop is read again at click time, so the launch uses the current index
                    // bean rather than the one seen when the holder was built.
                    if (EbussinessFloorAdapter6.getIndexBean(EbussinessFloorAdapter6.this).getShop() != null
                            && !TextTimeUtils.isEmptyOrNull(EbussinessFloorAdapter6.getIndexBean(EbussinessFloorAdapter6.this).getShop().shopid)) {
                        EbussinessSupplyGoodsListActivity.launchActivity(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this),
                                EbussinessFloorAdapter6.getIndexBean(EbussinessFloorAdapter6.this).getShop().shopid, 0);
                    }
                }
            });


            recommendText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener returned by setPriceId is optional. With none set, the sort
                    // taps do nothing.
                    if (EbussinessFloorAdapter6.setPriceId(EbussinessFloorAdapter6.this) != null) {
                        EbussinessFloorAdapter6.setPriceId(EbussinessFloorAdapter6.this).onScreenTypeListener(0);
                    }

                }
            });
            saleNumText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (EbussinessFloorAdapter6.setPriceId(EbussinessFloorAdapter6.this) != null) {
                        EbussinessFloorAdapter6.setPriceId(EbussinessFloorAdapter6.this).onScreenTypeListener(1);
                    }
                }
            });
            priceLevelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (EbussinessFloorAdapter6.setPriceId(EbussinessFloorAdapter6.this) != null) {
                        EbussinessFloorAdapter6.setPriceId(EbussinessFloorAdapter6.this).onScreenTypeListener(2);

                    }
                }
            });
        }

        /**
         * The third view is the one left visible and painted in the theme colour. refreshData
         * always passes the selected area's indicator in that position.
         */
        private void setTypeTitleVisible(View selectView, View unSelectView1, View unSelectView2) {
            selectView.setVisibility(View.GONE);
            unSelectView1.setVisibility(View.GONE);
            unSelectView2.setVisibility(View.VISIBLE);
            unSelectView2.setBackgroundColor(normalColor);
            Drawable nav = null;
            int padding = NavigationBarUtils.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 5f);

            // The price arrow is reset on every call, so it always tracks the current state. When
            // area 2 is selected, an order (setSelectedArea) of 1 picks the up arrow and anything
            // else the down arrow. Every other area shows the unchecked arrow.
            if (EbussinessFloorAdapter6.getSelectedArea(EbussinessFloorAdapter6.this) == 2) {
                if(EbussinessFloorAdapter6.setSelectedArea(EbussinessFloorAdapter6.this)==1){
                    nav = EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getDrawable(R.mipmap.one_shopping_main_up);
                    // setCompoundDrawables draws with the drawable's own bounds, so they must be
                    // set first or nothing is drawn.
                    nav.setBounds(0, 0, nav.getMinimumWidth(), nav.getMinimumHeight());
                    priceLevelText.setCompoundDrawables(null, null, nav, null);
                    priceLevelText.setCompoundDrawablePadding(padding);
                }else{
                    nav = EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getDrawable(R.mipmap.one_shopping_main_down);
                    nav.setBounds(0, 0, nav.getMinimumWidth(), nav.getMinimumHeight());
                    priceLevelText.setCompoundDrawables(null, null, nav, null);
                    priceLevelText.setCompoundDrawablePadding(padding);
                }

            } else {
                nav = EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getDrawable(R.mipmap.one_shopping_main_nocheck);
                nav.setBounds(0, 0, nav.getMinimumWidth(), nav.getMinimumHeight());
                priceLevelText.setCompoundDrawables(null, null, nav, null);
                priceLevelText.setCompoundDrawablePadding(padding);
            }


        }

        /**
         * The last argument gets the theme colour and the other two get the dark text colour.
         * refreshData passes the selected area's text last.
         */
        private void setTypeTitleColor(TextView selectText, TextView unSelectText1, TextView unSelectText2) {
            selectText.setTextColor(selectedColor);
            unSelectText1.setTextColor(selectedColor);
            unSelectText2.setTextColor(normalColor);
        }

        public void refreshData() {
            // The cases 0, 1 and 2 are the same values the three text click handlers pass to
            // onScreenTypeListener, so the two must stay aligned. Any other value leaves every
            // view as it was.
            switch (EbussinessFloorAdapter6.getSelectedArea(EbussinessFloorAdapter6.this)) {
                case 0://推荐
                    setTypeTitleVisible(saleNumView, priceLevelView, recommendView);
                    setTypeTitleColor(saleNumText, priceLevelText, recommendText);
                    break;
                case 1://销量
                    setTypeTitleVisible(recommendView, priceLevelView, saleNumView);
                    setTypeTitleColor(recommendText, priceLevelText, saleNumText);
                    break;
                case 2://价格
                    setTypeTitleVisible(saleNumView, recommendView, priceLevelView);
                    setTypeTitleColor(saleNumText, recommendText, priceLevelText);
                    break;
            }


        }
    }

    /**
     * This holder shows a tabbed product list with a fixed-height ViewPager, one page per sort
     * list.
     */
    public class ShopProListHolder extends RecyclerView.ViewHolder {

        public TabLayout tabLayout;
        public ViewPager viewPager;
        public List<View> tabViews = new ArrayList<>();
        public View moreButton;

        /**
         * These titles are matched to pages by position, so their order must follow the order of
         * the lists in initTabLayoutAndViewPager.
         */
        public final String[] tabTitles = new String[]{
                "销量",
                "价格",
                "浏览最多"
        };

        public ProductMenuPagerAdapter tabAdapter;

        public ShopProListHolder(Context context, View itemView) {
            super(itemView);
            tabLayout = (TabLayout) itemView.findViewById(R.id.ebussiness_template_plist_tab);
            viewPager = (ViewPager) itemView.findViewById(R.id.ebussiness_template_plist_viewpager);

            moreButton = itemView.findViewById(R.id.home_br_more_btn);
            moreButton.setVisibility(View.GONE);
            if (EbussinessFloorAdapter6.getIndexBean(EbussinessFloorAdapter6.this).getShop() != null
                    && !TextTimeUtils.isEmptyOrNull(EbussinessFloorAdapter6.getIndexBean(EbussinessFloorAdapter6.this).getShop().shopid)) {
                moreButton.setVisibility(View.VISIBLE);
            }
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (EbussinessFloorAdapter6.getIndexBean(EbussinessFloorAdapter6.this).getShop() != null
                            && !TextTimeUtils.isEmptyOrNull(EbussinessFloorAdapter6.getIndexBean(EbussinessFloorAdapter6.this).getShop().shopid)) {
                        EbussinessShopListActivity.launchActivity(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this),
                                EbussinessFloorAdapter6.getIndexBean(EbussinessFloorAdapter6.this).getShop().shopid, 0);
                    }
                }
            });
        }

        public void refreshData() {

            // The tabs, listeners and adapter are built only on the first bind. Later binds only
            // notify the existing adapter, so prod_data is read once per holder. Calling the init
            // method again would add a second set of tabs and listeners.
            if (tabAdapter == null) {
                initTabLayoutAndViewPager(EbussinessFloorAdapter6.getIndexBean(EbussinessFloorAdapter6.this).getProd_data());
            } else {
                tabAdapter.notifyDataSetChanged();
            }
        }

        private void initTabLayoutAndViewPager(EbussinessFloorModuleDataEntity dataEntity) {
            // Pages go in the order sale, price, hot to match tabTitles. A null list adds no page,
            // so all three must be present for titles and pages to line up.
            List dataLsit = new ArrayList();
            int dataSize = 0;
            if (dataEntity != null) {
                List<EbussinessFloorModuleDataItemEntity> sale = dataEntity.getSale();
                if (sale != null) {
                    dataLsit.add(sale);
                    dataSize = sale.size();
                }
                List<EbussinessFloorModuleDataItemEntity> price = dataEntity.getPrice();
                if (price != null) {
                    dataLsit.add(price);
                    dataSize = price.size();
                }
                List<EbussinessFloorModuleDataItemEntity> hot = dataEntity.getHot();
                if (hot != null) {
                    dataLsit.add(hot);
                    dataSize = hot.size();
                }
            }
            // Only the size of the last non-null list (hot, else price, else sale) survives into
            // dataSize. The pager height above is therefore computed from that list alone.
            tabAdapter = new ProductMenuPagerAdapter(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), dataLsit);
            // two products per row: 281dp per row plus 10dp between rows
            dataSize = ((dataSize % 2>0?1:0) + dataSize/2) * NavigationBarUtils.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 281f) + ((dataSize % 2>0?1:0) + dataSize/2-1) *NavigationBarUtils.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 10f);
            // With 5 products the rows are 5/2 + 1 = 3, so the height is 3 × dp(281) + 2 × dp(10).
            // An even count of 4 gives 2 rows and one gap. The height has to be set by hand
            // because a ViewPager does not size itself from its pages' content.
            viewPager.getLayoutParams().height = dataSize ;
            for (int i = 0; i < tabTitles.length; i++) {
                View deliveryTab1View = LayoutInflater.from(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this)).inflate(R.layout.delivery_item_tab1, null);
                TextView tabTextView = (TextView) deliveryTab1View.findViewById(R.id.tv_tab_name);
                View tabBuddge = deliveryTab1View.findViewById(R.id.tv_tab_buddge);
                tabTextView.setText(tabTitles[i]);
                tabTextView.setTextColor(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getColor(R.color.base_txt_one_color));
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(deliveryTab1View);
                tabViews.add(deliveryTab1View);
                tabLayout.addTab(tab);
                // Only the first tab's badge starts visible, because the first tab added to an
                // empty TabLayout becomes the selected one. After that, onTabSelected keeps
                // exactly the selected tab's badge shown.
                if (i == 0) {
                    tabBuddge.setVisibility(View.VISIBLE);
                } else {
                    tabBuddge.setVisibility(View.INVISIBLE);
                }
            }
            // The page and tab listeners mirror each other. Selecting an already selected tab, or
            // setting the current item again, fires no further selection, so they do not call each
            // other in a loop.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    tabLayout.getTabAt(position).select();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());

                    if (ShopProListHolder.getTabViews(ShopProListHolder.this) == null
                            || ShopProListHolder.getTabViews(ShopProListHolder.this).size() == 0) {
                        return;
                    }

                    for (int i = 0; i < ShopProListHolder.getTabViews(ShopProListHolder.this).size(); i++) {
                        View temp = ShopProListHolder.getTabViews(ShopProListHolder.this).get(i);
                        // A null tab view stops the loop, so badges after it keep their previous
                        // visibility.
                        if (temp == null) return;
                        View tabBuddge = temp.findViewById(R.id.tv_tab_buddge);
                        if (i == tab.getPosition()) {
                            tabBuddge.setVisibility(View.VISIBLE);
                        } else {
                            tabBuddge.setVisibility(View.INVISIBLE);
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
            viewPager.setAdapter(tabAdapter);
        }

        public static List<View> getTabViews(ShopProListHolder holder) {
            return holder.tabViews;
        }
    }

    /**
     * One holder shows two products side by side. Each view for the second product has a twin with
     * the suffix 2 that is handled the same way.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View parentLayout;
        public View parentLayout2;
        public ImageView productIcon, productIcon2;
        public TextView titleText, titleText2;
        public TextView saleNumText, saleNumText2;
        public TextView couponPriceText, couponPriceText2;
        public FlowLayout flagLayout, flagLayout2;

        public ImageView shopCarButton, shopCarButton2;
        public TextView groupBuyButton, groupBuyButton2;

        public ProductViewHolder(Context context, View itemView) {
            super(itemView);
            Logger.logError("==========ShopProListItemViewHolder============");
            parentLayout = itemView.findViewById(R.id.parent_layout);
            productIcon = (ImageView) itemView.findViewById(R.id.product_gv_icon_img);
            titleText = (TextView) itemView.findViewById(R.id.shop_title_tv);
            couponPriceText = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            saleNumText = (TextView) itemView.findViewById(R.id.shop_sale_num_tv);
            flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            // This 15dp height is reused as the height of every tag chip created in refreshData.
            flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 15f);
            shopCarButton = (ImageView) itemView.findViewById(R.id.shopcar);


            groupBuyButton = (TextView) itemView.findViewById(R.id.pt_btn_tv);
            ViewStyles.applyRoundedBackground(groupBuyButton);
            shopCarButton.setOnClickListener(this);
            parentLayout.setOnClickListener(this);
            groupBuyButton.setOnClickListener(this);

            // second product
            parentLayout2 = itemView.findViewById(R.id.parent_layout2);
            productIcon2 = (ImageView) itemView.findViewById(R.id.product_gv_icon_img2);
            titleText2 = (TextView) itemView.findViewById(R.id.shop_title_tv2);
            couponPriceText2 = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv2);
            saleNumText2 = (TextView) itemView.findViewById(R.id.shop_sale_num_tv2);
            flagLayout2 = (FlowLayout) itemView.findViewById(R.id.flag_layout2);
            flagLayout2.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 15f);
            shopCarButton2 = (ImageView) itemView.findViewById(R.id.shopcar2);


            groupBuyButton2 = (TextView) itemView.findViewById(R.id.pt_btn_tv2);
            ViewStyles.applyRoundedBackground(groupBuyButton2);
            shopCarButton2.setOnClickListener(this);
            parentLayout2.setOnClickListener(this);
            groupBuyButton2.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Each action handles its pair of ids together, so the left and right product in a row
            // behave the same. A missing tag or a missing item click listener makes the click a
            // no-op.
            switch (v.getId()) {
                case R.id.shopcar2:
                case R.id.shopcar:
                    EbProdListBean product = (EbProdListBean) v.getTag(R.id.selected_item);
                    if (product != null) {
                        if (EbussinessFloorAdapter6.getItemClickListener(EbussinessFloorAdapter6.this) != null) {
                            EbussinessFloorAdapter6.getItemClickListener(EbussinessFloorAdapter6.this).onShopCarclick(product);
                        }
                    }
                    break;
                case R.id.parent_layout2:
                case R.id.parent_layout:
                    product = (EbProdListBean) v.getTag(R.id.selected_item);
                    if (product != null) {
                        if (EbussinessFloorAdapter6.getItemClickListener(EbussinessFloorAdapter6.this) != null) {
                            EbussinessFloorAdapter6.getItemClickListener(EbussinessFloorAdapter6.this).onItemclick(product);
                        }
                    }
                    break;

                case R.id.pt_btn_tv2:
                case R.id.pt_btn_tv:
                    product = (EbProdListBean) v.getTag(R.id.selected_item);
                    if (product != null) {
                        if (EbussinessFloorAdapter6.getItemClickListener(EbussinessFloorAdapter6.this) != null) {
                            EbussinessFloorAdapter6.getItemClickListener(EbussinessFloorAdapter6.this).onPingTuanclick(product);
                        }
                    }
                    break;
            }
        }

        public void refreshData(List<EbProdListBean> bean) {
            Logger.logError("==========refreshData============");
            EbProdListBean item1 = null;
            EbProdListBean item2 = null;
            // Only the first two entries are shown. A null or empty list hides both slots, and any
            // entries beyond the second are ignored.
            if (bean != null && !bean.isEmpty()) {
                item1 = bean.get(0);
                if (bean.size() > 1) {
                    item2 = bean.get(1);
                }
            }
            Logger.logError("==========refreshData============");
            if (item1 != null) {
                Logger.logError("==========refreshData===========item1.name=" + item1.name + " item1.buy_type=" + item1.buy_type);
                parentLayout.setVisibility(View.VISIBLE);
                EbussinessFloorAdapter6.getImageLoader(EbussinessFloorAdapter6.this).loadImageAdaptive(productIcon, item1.picture);
                titleText.setText(item1.name);
                // sale_count is turned into a string before it is passed to the public_buy_num
                // format.
                saleNumText.setText(String.format(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getString(R.string.public_buy_num), item1.sale_count + ""));
                couponPriceText.setText(SpanFormatter.priceSpan(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this),item1.price));
                // A buy_type of 0 shows the cart button. Types 1 and 36 share the same label. Any
                // other non-zero type hides both buttons.
                if (item1.buy_type == 0) {
                    shopCarButton.setVisibility(View.VISIBLE);
                    groupBuyButton.setVisibility(View.GONE);
                } else {
                    shopCarButton.setVisibility(View.GONE);
                    groupBuyButton.setVisibility(View.VISIBLE);
                    if (item1.buy_type == 1) {//拼团
                        groupBuyButton.setText(R.string.eb_activity_pt_label);
                    } else if (item1.buy_type == 2) {
                        groupBuyButton.setText(R.string.eb_activity_ms_label);
                    } else if (item1.buy_type == 3) {
                        groupBuyButton.setText(R.string.eb_activity_tg_label);
                    } else if (item1.buy_type == 5) {
                        groupBuyButton.setText(R.string.eb_activity_tgq_label);
                    } else if (item1.buy_type == 6) {//首购特惠
                        groupBuyButton.setText(R.string.eb_activity_first_label);
                    }else if( item1.buy_type == 36){
                        groupBuyButton.setText(R.string.eb_activity_pt_label);
                    }else {
                        groupBuyButton.setVisibility(View.GONE);
                    }
                }

                // Every clickable view carries its product under R.id.selected_item, because the
                // shared onClick can only find the product through the view's tag.
                shopCarButton.setTag(R.id.selected_item, item1);
                parentLayout.setTag(R.id.selected_item, item1);
                groupBuyButton.setTag(R.id.selected_item, item1);
                if (item1.ptag != null) {
                    // Old tags are removed first because recycled holders would otherwise stack
                    // chips from earlier products.
                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < item1.ptag.size(); i++) {
                        TextView textView = new TextView(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this));
                        // Each chip takes the flag row's height, so chips and row stay the same
                        // size.
                        FlowLayout.FlowLayoutParams flowLayoutParams = new FlowLayout.FlowLayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, flagLayout.getLayoutParams().height);
                        if (i != item1.ptag.size() - 1) {
                            flowLayoutParams.rightMargin = NavigationBarUtils.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 2f);
                        }
                        textView.setText(item1.ptag.get(i));
                        textView.setGravity(Gravity.CENTER);
                        textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        textView.setMaxLines(1);
                        // The cast relies on shop_send_flag_shape inflating to a GradientDrawable.
                        // A different drawable type would throw here.
                        GradientDrawable drawable = (GradientDrawable) textView.getBackground().mutate();
                        drawable.setColor(Color.parseColor("#FEEAEB"));
                        textView.setTextColor(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getColor(android.R.color.white));
                        textView.setTextColor(Color.parseColor("#FF5660"));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        textView.setLayoutParams(flowLayoutParams);
                        flagLayout.addView(textView);
                    }
                } else {
                    flagLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                // An empty slot is made INVISIBLE, not GONE, so it keeps its space and the other
                // product stays in its own column. An invisible view also receives no clicks, so
                // any stale tag left on it cannot fire.
                parentLayout.setVisibility(View.INVISIBLE);
            }
            Logger.logError("==========refreshData===========item2");
            if (item2 != null) {
                Logger.logError("==========refreshData===========item2.name=" + item2.name + " item2.buy_type=" + item2.buy_type);
                parentLayout2.setVisibility(View.VISIBLE);
                EbussinessFloorAdapter6.getImageLoader(EbussinessFloorAdapter6.this).loadImageAdaptive(productIcon2, item2.picture);
                titleText2.setText(item2.name);
                saleNumText2.setText(String.format(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getString(R.string.public_buy_num), item2.sale_count + ""));
                couponPriceText2.setText(SpanFormatter.priceSpan(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this),item2.price));
                if (item2.buy_type == 0) {
                    shopCarButton2.setVisibility(View.VISIBLE);
                    groupBuyButton2.setVisibility(View.GONE);
                } else {
                    shopCarButton2.setVisibility(View.GONE);
                    groupBuyButton2.setVisibility(View.VISIBLE);
                    if (item2.buy_type == 1) {//拼团
                        groupBuyButton2.setText(R.string.eb_activity_pt_label);
                    } else if (item2.buy_type == 2) {
                        groupBuyButton2.setText(R.string.eb_activity_ms_label);
                    } else if (item2.buy_type == 3) {
                        groupBuyButton2.setText(R.string.eb_activity_tg_label);
                    } else if (item2.buy_type == 5) {
                        groupBuyButton2.setText(R.string.eb_activity_tgq_label);
                    } else if (item2.buy_type == 6) {//首购特惠
                        groupBuyButton2.setText(R.string.eb_activity_first_label);
                    }else if( item2.buy_type == 36){
                        groupBuyButton2.setText(R.string.eb_activity_pt_label);
                    } else {
                        groupBuyButton2.setVisibility(View.GONE);
                    }
                }

                shopCarButton2.setTag(R.id.selected_item, item2);
                parentLayout2.setTag(R.id.selected_item, item2);
                groupBuyButton2.setTag(R.id.selected_item, item2);
                if (item2.ptag != null) {
                    flagLayout2.removeAllViews();
                    flagLayout2.setVisibility(View.VISIBLE);
                    for (int i = 0; i < item2.ptag.size(); i++) {
                        TextView textView = new TextView(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this));
                        FlowLayout.FlowLayoutParams flowLayoutParams = new FlowLayout.FlowLayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, flagLayout2.getLayoutParams().height);
                        if (i != item2.ptag.size() - 1) {
                            flowLayoutParams.rightMargin = NavigationBarUtils.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 2f);
                        }
                        textView.setText(item2.ptag.get(i));
                        textView.setGravity(Gravity.CENTER);
                        textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        textView.setMaxLines(1);
                        GradientDrawable drawable = (GradientDrawable) textView.getBackground().mutate();
                        drawable.setColor(Color.parseColor("#FEEAEB"));
                        textView.setTextColor(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getColor(android.R.color.white));
                        textView.setTextColor(Color.parseColor("#FF5660"));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        textView.setLayoutParams(flowLayoutParams);
                        flagLayout2.addView(textView);
                    }
                } else {
                    flagLayout2.setVisibility(View.INVISIBLE);
                }
            } else {
                parentLayout2.setVisibility(View.INVISIBLE);
            }
        }
    }

    public View.OnClickListener moreClickListener;
    public View.OnClickListener btnClickListener;
    public int moreClickIndex;
    public boolean tabFloatViewAdded;
    public Handler mHandler = new Handler();

    public class CartProdViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView priceView;
        public TextView originalPriceView;
        public ImageView imgView;
        public View cartButton;
        public ImageView shopIconView;
        public TextView shopNameView;
        public FlowLayout flagLayout;

        public CartProdViewHolder(Context context, View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title_tv);
            priceView = (TextView) itemView.findViewById(R.id.price_tv);
            originalPriceView = (TextView) itemView.findViewById(R.id.original_price_tv);
            imgView = (ImageView) itemView.findViewById(R.id.img_iv);
            cartButton = itemView.findViewById(R.id.btn_shopcar_ly);
            shopIconView = (ImageView) itemView.findViewById(R.id.spellgroup_shop_icon);
            shopNameView = (TextView) itemView.findViewById(R.id.spellgroup_shop_name);
            flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            // The tag row is fixed at 15dp, and each tag below takes this same height.
            flagLayout.getLayoutParams().height = DimensionUtil.dpToPx(
                    EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 15.0F);
            cartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The product comes from the tag set in refreshData. Until the holder is
                    // bound, the tag is null and a tap does nothing.
                    final EbActivityProdListBean product = (EbActivityProdListBean) view.getTag(R.id.selected_item);
                    if (product != null) {
                        // The cart action runs only inside the login callback, so loginBean.id is
                        // available for addCart.
                        LoginActivity.loginWithListener(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                // Go to the detail page when attr_flag is non-empty and not "0",
                                // or when bit 0x40 of buy_type is set. For example, buy_type 0x41
                                // opens the detail page. Otherwise one unit is added to the cart
                                // directly, and the result goes to the UI handler.
                                if (!"0".equals(product.attr_flag) && !StringUtil.isEmptyOrNull(product.attr_flag) || (product.buy_type & 0x40) != 0) {
                                    EBussinessProdDetailsActivity.launcher(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), product.id, true);
                                } else {
                                    EbussinessFloorAdapter6.getBaseActivity(EbussinessFloorAdapter6.this).showProgressDialog();
                                    EbussinessHelper.addCart(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), loginBean.id, product.id, null, 1,
                                            EbussinessFloorAdapter6.getUiHandler(EbussinessFloorAdapter6.this));
                                }
                            }
                        });
                    }
                }
            });
            // The whole card shares the "more" listener, and the product tag on itemView
            // identifies the card.
            itemView.setOnClickListener(EbussinessFloorAdapter6.getMoreClickListener(EbussinessFloorAdapter6.this));
        }

        public void refreshData(EbActivityProdListBean prod) {
            if (prod != null) {
                priceView.setText(SpanFormatter.buildPriceSpanWithCents(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), prod.price, 18f, 13f, 13f));
                // In this layout the original-price view shows the paid count. For example, 23
                // shows "23人已付款".
                originalPriceView.setText(prod.sale_count + "人已付款");
                titleView.setText(prod.name);
                ImageLoader.getInstance().loadImageAdaptive(imgView, prod.picture);
                shopNameView.setText(prod.shopname);
                ImageLoader.getInstance().loadImageAdaptive(shopIconView, prod.logos);
                cartButton.setTag(R.id.selected_item, prod);
                itemView.setTag(R.id.selected_item, prod);
                // A null tag list hides the row with INVISIBLE, so its 15dp height is still
                // reserved. An empty list leaves the row visible but empty. removeAllViews clears
                // tags left from the previous product bound to this recycled holder.
                if (prod.ptag != null) {
                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);
                    FlowLayout.FlowLayoutParams params = null;
                    for (int i = 0; i < prod.ptag.size(); i++) {
                        TextView textView = new TextView(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this));
                        // Every tag is as tall as the row and as wide as its text.
                        params = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, flagLayout.getLayoutParams().height);
                        // no trailing margin after the last tag
                        if (i != prod.ptag.size() - 1) {
                            params.rightMargin = DimensionUtil.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 2.0F);
                        }
                        textView.setText(prod.ptag.get(i));
                        textView.setGravity(Gravity.CENTER);
                        textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        textView.setMaxLines(1);
                        GradientDrawable infoViewDrawble = (GradientDrawable) textView.getBackground().mutate();
                        infoViewDrawble.setColor(Color.parseColor("#FEEAEB"));
                        textView.setTextColor(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getColor(android.R.color.white));
                        textView.setTextColor(Color.parseColor("#FF5660"));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        textView.setLayoutParams(params);
                        flagLayout.addView(textView);
                    }

                } else {
                    flagLayout.setVisibility(View.INVISIBLE);

                }

            }
        }
    }

    public class ShopPhotoViewHolder extends RecyclerView.ViewHolder {

        public HomeModularTitlerView titlerView;
        public GridView shopGridView;
        public List shopPics;
        public ShopPicAdapter shopPicAdapter;

        public ShopPhotoViewHolder(Context context, View itemView) {
            super(itemView);
            titlerView = (HomeModularTitlerView) itemView.findViewById(R.id.home_moudular_title);
            titlerView.initExtras();
            titlerView.showMoreButton();
            titlerView.setTitle("商家相册");
            titlerView.setDescription("");

            titlerView.setMoreClickCallBack(new HomeModularTitlerView.MoreClickCallback() {
                @Override
                public void onClick() {
                    List<String> arrays = new ArrayList<>();
                    // "More" gathers every picture in the index bean, not just the four in the
                    // grid, and opens the gallery at the first one.
                    for (EbussinessShopPicEntity bean : EbussinessFloorAdapter6.getIndexBean(EbussinessFloorAdapter6.this).getShop_pic()) {
                        arrays.add(bean.getPicture());
                    }
                    MerchantPhotosActivity.launchActivity(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), arrays.toArray(new String[arrays.size()]), 0);
                }
            });
            shopGridView = (GridView) itemView.findViewById(R.id.oneshop_gridView);
            shopGridView.setNumColumns(4);
            shopPics = new ArrayList();
            shopPicAdapter = new ShopPicAdapter(context, shopPics);
            shopGridView.setAdapter(shopPicAdapter);
        }

        /**
         * 刷新数据
         */
        public void refreshData() {
            // With no index bean or no pictures, the grid keeps what it showed before.
            if (EbussinessFloorAdapter6.getIndexBean(EbussinessFloorAdapter6.this) == null
                    || EbussinessFloorAdapter6.getIndexBean(EbussinessFloorAdapter6.this).getShop_pic() == null
                    || EbussinessFloorAdapter6.getIndexBean(EbussinessFloorAdapter6.this).getShop_pic().isEmpty()) {

            } else {
                shopPics.clear();
                int num = EbussinessFloorAdapter6.getIndexBean(EbussinessFloorAdapter6.this).getShop_pic().size();
                // At most four pictures are shown, filling the single row of the 4-column grid.
                // For example, 9 pictures show the first 4.
                if (num > 4) {
                    num = 4;
                }
                for (int i = 0; i < num; i++) {
                    shopPics.add(EbussinessFloorAdapter6.getIndexBean(EbussinessFloorAdapter6.this).getShop_pic().get(i));
                }
                shopPicAdapter.notifyDataSetChanged();
            }

        }
    }

    public class GroupBuyViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView numView;
        public TextView priceView;
        public TextView originalPriceView;
        public ImageView imgView;
        public TextView btnView;
        public RelativeLayout btnLayout;
        public ImageView shopIconView;
        public TextView shopNameView;
        public TextView typeLabelView;

        public GroupBuyViewHolder(Context context, View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title_tv);
            numView = (TextView) itemView.findViewById(R.id.num_tv);
            priceView = (TextView) itemView.findViewById(R.id.price_tv);
            originalPriceView = (TextView) itemView.findViewById(R.id.original_price_tv);
            imgView = (ImageView) itemView.findViewById(R.id.img_iv);
            btnView = (TextView) itemView.findViewById(R.id.btn_tv);
            btnLayout = (RelativeLayout) itemView.findViewById(R.id.btn_rl);
            shopIconView = (ImageView) itemView.findViewById(R.id.spellgroup_shop_icon);
            shopNameView = (TextView) itemView.findViewById(R.id.spellgroup_shop_name);
            typeLabelView = (TextView) itemView.findViewById(R.id.spellgroup_type_label);
            btnLayout.setOnClickListener(EbussinessFloorAdapter6.getBtnClickListener(EbussinessFloorAdapter6.this));
            // The whole item shares the "more" listener, and the product tag on itemView shows
            // which item was tapped.
            itemView.setOnClickListener(EbussinessFloorAdapter6.getMoreClickListener(EbussinessFloorAdapter6.this));
        }

        public static void applyBtn(GroupBuyViewHolder holder,EbActivityProdListBean bean,RelativeLayout layout, TextView textView){
            holder.setBtn(bean, layout, textView);

        }

        private void countTimer(EbActivityProdListBean bean, final TextView btnView, final RelativeLayout btnLayout) {

            final String productId = bean.id;
            final EbActivityProdListBean activityProdListBean = bean;

            long leftTime = 0;
            // starttime and endtime are in seconds, so they are scaled by 1000L to compare with
            // currentTimeMillis. Before the start, the countdown runs to the start; after it, to
            // the end. For example, starttime 1,700,000,000 becomes 1,700,000,000,000 ms.
            if (System.currentTimeMillis() < bean.starttime * 1000L) {
                leftTime = bean.starttime * 1000L - System.currentTimeMillis();
            } else {
                leftTime = bean.endtime * 1000L - System.currentTimeMillis();
            }
            // The cache is keyed by the button view, so when a recycled holder is bound to another
            // product, the old product's countdown is cancelled first. Without this, two timers
            // would drive the same button.
            HourCountdown timer = (HourCountdown) EbussinessFloorAdapter6.getCache(EbussinessFloorAdapter6.this).get(btnView);
            if (timer != null) {
                timer.cancel();
            }
            // Ticks every 100 ms.
            timer = new HourCountdown(leftTime, 100L);
            timer.start();
            EbussinessFloorAdapter6.getCache(EbussinessFloorAdapter6.this).put(btnView, timer);
            // The timer carries productId as its label, and only a tick whose label matches this
            // product acts. At 0:0:0 setBtn runs again, which picks the next state (for example
            // upcoming to in progress) and starts a fresh timer for it.
            timer.setListenerWithLabel(new HourCountdown.HourTickListener() {

                @Override
                public void hourMinuteSecond(String hour, String minute, String second, String label) {
                    String tagId = label;
                    if (tagId.equals(productId)) {
                        if ("0".equals(hour) && "0".equals(minute) && "0".equals(second)) {
                            GroupBuyViewHolder.applyBtn(GroupBuyViewHolder.this, activityProdListBean, btnLayout, btnView);
                        }
                    }
                }
            }, productId);
        }

        /**
         * Only group types 2 to 5 have their own label. Any other value, including 0 and 1, shows
         * as a normal group.
         */
        private String getGroupTypeLabel(int groupType) {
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
         * The order of checks sets which state wins. Ended is checked before stock, so an ended
         * sold-out item shows as ended. btnstatus records the state chosen: 0 ended, 1 sold out, 2
         * upcoming with no reminder, 3 upcoming with a reminder set, 4 in progress.
         */
        private void setBtn(EbActivityProdListBean bean, RelativeLayout layout, TextView view) {
            if (System.currentTimeMillis() > bean.endtime * 1000L) {
                EbussinessFloorAdapter6 adapter = EbussinessFloorAdapter6.this;
                EbussinessFloorAdapter6.setBgDrawable(adapter, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter6.getButtonColor(adapter), 0, 0, 0, 0,
                        EbussinessFloorAdapter6.getCornerRadius(EbussinessFloorAdapter6.this), EbussinessFloorAdapter6.getCornerRadius(EbussinessFloorAdapter6.this),
                        EbussinessFloorAdapter6.getCornerRadius(EbussinessFloorAdapter6.this), EbussinessFloorAdapter6.getCornerRadius(EbussinessFloorAdapter6.this)));
                // Each branch first replaces the shared bgDrawable field and then applies it. The
                // field always holds the background built most recently, whichever holder built
                // it.
                layout.setBackgroundDrawable(EbussinessFloorAdapter6.getBgDrawable(EbussinessFloorAdapter6.this));
                view.setCompoundDrawables(null, null, null, null);
                view.setText(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getString(R.string.spell_group_over));
                bean.btnstatus = 0;
            } else if (bean.onhand <= 0) {
                EbussinessFloorAdapter6 adapter = EbussinessFloorAdapter6.this;
                EbussinessFloorAdapter6.setBgDrawable(adapter, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter6.getButtonColor(adapter), 0, 0, 0, 0,
                        EbussinessFloorAdapter6.getCornerRadius(EbussinessFloorAdapter6.this), EbussinessFloorAdapter6.getCornerRadius(EbussinessFloorAdapter6.this),
                        EbussinessFloorAdapter6.getCornerRadius(EbussinessFloorAdapter6.this), EbussinessFloorAdapter6.getCornerRadius(EbussinessFloorAdapter6.this)));
                layout.setBackgroundDrawable(EbussinessFloorAdapter6.getBgDrawable(EbussinessFloorAdapter6.this));
                view.setText("售罄");
                view.setCompoundDrawables(null, null, null, null);
                // A sold-out item still gets a countdown, so its button is worked out again when
                // the start or end time is reached.
                countTimer(bean, view, layout);
                bean.btnstatus = 1;
            } else if (System.currentTimeMillis() < bean.starttime * 1000L) {

                if (bean.isalert == 1) {
                    EbussinessFloorAdapter6 adapter = EbussinessFloorAdapter6.this;
                    EbussinessFloorAdapter6.setBgDrawable(adapter, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter6.getButtonColor(adapter), 0, 0, 0, 0,
                            EbussinessFloorAdapter6.getCornerRadius(EbussinessFloorAdapter6.this), EbussinessFloorAdapter6.getCornerRadius(EbussinessFloorAdapter6.this),
                            EbussinessFloorAdapter6.getCornerRadius(EbussinessFloorAdapter6.this), EbussinessFloorAdapter6.getCornerRadius(EbussinessFloorAdapter6.this)));
                    layout.setBackgroundDrawable(EbussinessFloorAdapter6.getBgDrawable(EbussinessFloorAdapter6.this));
                    view.setCompoundDrawables(null, null, null, null);
                    view.setText(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getString(R.string.spell_group_cancel_reminder));
                    bean.btnstatus = 3;
                } else {
                    EbussinessFloorAdapter6.setBgDrawable(EbussinessFloorAdapter6.this, DrawableFactory.createRoundDrawable(Color.parseColor("#32B16C"), 0, 0, 0, 0,
                            EbussinessFloorAdapter6.getCornerRadius(EbussinessFloorAdapter6.this), EbussinessFloorAdapter6.getCornerRadius(EbussinessFloorAdapter6.this),
                            EbussinessFloorAdapter6.getCornerRadius(EbussinessFloorAdapter6.this), EbussinessFloorAdapter6.getCornerRadius(EbussinessFloorAdapter6.this)));
                    layout.setBackgroundDrawable(EbussinessFloorAdapter6.getBgDrawable(EbussinessFloorAdapter6.this));

                    view.setCompoundDrawables(EbussinessFloorAdapter6.getActivityRemindIcon(EbussinessFloorAdapter6.this), null, null, null);
                    view.setText(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getString(R.string.spell_group_reminder));
                    bean.btnstatus = 2;
                }
                countTimer(bean, view, layout);
            } else {
                countTimer(bean, view, layout);
                ButtonStyler.applyRoundedBackground(layout);
                view.setCompoundDrawables(null, null, null, null);
                view.setText(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getString(R.string.spell_group_ing));
                bean.btnstatus = 4;
            }
        }


        public void refreshData(EbActivityProdListBean prod) {
            if (prod != null) {
                // For example, totalMember 5 shows "已团5件".
                numView.setText("已团" + prod.totalMember + "件");
                typeLabelView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                GradientDrawable infoViewDrawble = (GradientDrawable) typeLabelView.getBackground().mutate();
                infoViewDrawble.setColor(Color.parseColor("#FEEAEB"));
                typeLabelView.setTextColor(Color.parseColor("#FF5660"));
                typeLabelView.setText(getGroupTypeLabel(prod.group_type));

                priceView.setText(SpanFormatter.buildPriceSpanWithCents(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), prod.price, 18f, 13f, 13f));
                //处理原价
                String oldPrice = PriceFormatter.formatPrice(ForumUtils.trimLargeNumberString(prod.oldPrice));
                originalPriceView.setText("原价:" + oldPrice);
                titleView.setText(prod.name);
                ImageLoader.getInstance().loadImageAdaptive(imgView, prod.picture);
                // setBtn runs on every bind, so each rebind picks the button state and countdown
                // from the current time again.
                setBtn(prod, btnLayout, btnView);
                shopNameView.setText(prod.shopname);
                ImageLoader.getInstance().loadImageAdaptive(shopIconView, prod.logos);
                // The product tag on the button lets the shared button listener tell which product
                // was tapped.
                btnLayout.setTag(R.id.selected_item, prod);
                itemView.setTag(R.id.selected_item, prod);
            }
        }
    }
    public int normalColor;
    public GradientDrawable buttonBackground;
    public int strokeColor;
    public int itemSpacing;
    public Drawable remindIcon;
    public int selectedIndex;
    public HashMap timerMap = new HashMap<>();
    public androidx.fragment.app.FragmentManager fragmentHost;

    public class PanicBuyShopItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LinearLayout buyingLayout;
        public TextView buttonText;
        public RelativeLayout buttonLayout;
        public TextView finishText;
        public MagicProgressBar progressBar;
        public ImageView imageView;
        public View rootLayout;
        public TextView scheduleText;
        public TextView lastNumText;
        public TextView originalPriceText;
        public TextView priceText;
        public TextView titleTv;

        public static void refreshButton(PanicBuyShopItemHolder holder, EbActivityProdListBean ebActivityProdListBean, RelativeLayout relativeLayout, TextView textView) {
            holder.setBtn(ebActivityProdListBean, relativeLayout, textView);
        }

        @Override
        public void onClick(View view) {
        }

        /**
         * Picks the button state from the bean in a fixed order. Ended wins over sold out, sold
         * out wins over not yet started, and only a live, in-stock item shows the buying state.
         * btnstatus records the result: 0 ended, 1 sold out, 2 remind, 3 cancel reminder, 4
         * buying. Times are in seconds, so they are cast to long before multiplying by 1000, which
         * keeps the millisecond value from overflowing int.
         */
        private void setBtn(EbActivityProdListBean ebActivityProdListBean, RelativeLayout relativeLayout, TextView textView) {
            if (System.currentTimeMillis() > ebActivityProdListBean.endtime * 1000) {
                EbussinessFloorAdapter6 adapter = EbussinessFloorAdapter6.this;
                EbussinessFloorAdapter6.setBgDrawable(adapter, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter6.getButtonColor(adapter), 0, 0, 0, 0,
                        EbussinessFloorAdapter6.getCornerRadius(EbussinessFloorAdapter6.this), EbussinessFloorAdapter6.getCornerRadius(EbussinessFloorAdapter6.this),
                        EbussinessFloorAdapter6.getCornerRadius(EbussinessFloorAdapter6.this), EbussinessFloorAdapter6.getCornerRadius(EbussinessFloorAdapter6.this)));
                relativeLayout.setBackgroundDrawable(EbussinessFloorAdapter6.getBgDrawable(EbussinessFloorAdapter6.this));
                textView.setText(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getString(R.string.spell_group_over));
                textView.setCompoundDrawables(null, null, null, null);
                ebActivityProdListBean.btnstatus = 0;
                return;
            }
            if (ebActivityProdListBean.onhand <= 0) {
                EbussinessFloorAdapter6 adapter = EbussinessFloorAdapter6.this;
                EbussinessFloorAdapter6.setBgDrawable(adapter, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter6.getButtonColor(adapter), 0, 0, 0, 0,
                        EbussinessFloorAdapter6.getCornerRadius(EbussinessFloorAdapter6.this), EbussinessFloorAdapter6.getCornerRadius(EbussinessFloorAdapter6.this),
                        EbussinessFloorAdapter6.getCornerRadius(EbussinessFloorAdapter6.this), EbussinessFloorAdapter6.getCornerRadius(EbussinessFloorAdapter6.this)));
                relativeLayout.setBackgroundDrawable(EbussinessFloorAdapter6.getBgDrawable(EbussinessFloorAdapter6.this));
                textView.setText("售罄");
                textView.setCompoundDrawables(null, null, null, null);
                // The countdown keeps running while sold out, so the button is checked again when
                // the next start or end time arrives and can switch to the ended state.
                countTimer(ebActivityProdListBean, textView, relativeLayout);
                ebActivityProdListBean.btnstatus = 1;
                return;
            }
            if (System.currentTimeMillis() < ebActivityProdListBean.starttime * 1000) {
                if (ebActivityProdListBean.isalert == 1) {
                    EbussinessFloorAdapter6 adapter = EbussinessFloorAdapter6.this;
                    EbussinessFloorAdapter6.setBgDrawable(adapter, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter6.getButtonColor(adapter), 0, 0, 0, 0,
                            EbussinessFloorAdapter6.getCornerRadius(EbussinessFloorAdapter6.this), EbussinessFloorAdapter6.getCornerRadius(EbussinessFloorAdapter6.this),
                            EbussinessFloorAdapter6.getCornerRadius(EbussinessFloorAdapter6.this), EbussinessFloorAdapter6.getCornerRadius(EbussinessFloorAdapter6.this)));
                    relativeLayout.setBackgroundDrawable(EbussinessFloorAdapter6.getBgDrawable(EbussinessFloorAdapter6.this));
                    textView.setCompoundDrawables(null, null, null, null);
                    textView.setText(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getString(R.string.spell_group_cancel_reminder));
                    ebActivityProdListBean.btnstatus = 3;
                } else {
                    EbussinessFloorAdapter6.setBgDrawable(EbussinessFloorAdapter6.this, DrawableFactory.createRoundDrawable(Color.parseColor("#32B16C"), 0, 0, 0, 0,
                            EbussinessFloorAdapter6.getCornerRadius(EbussinessFloorAdapter6.this), EbussinessFloorAdapter6.getCornerRadius(EbussinessFloorAdapter6.this),
                            EbussinessFloorAdapter6.getCornerRadius(EbussinessFloorAdapter6.this), EbussinessFloorAdapter6.getCornerRadius(EbussinessFloorAdapter6.this)));
                    relativeLayout.setBackgroundDrawable(EbussinessFloorAdapter6.getBgDrawable(EbussinessFloorAdapter6.this));
                    textView.setCompoundDrawables(EbussinessFloorAdapter6.getActivityRemindIcon(EbussinessFloorAdapter6.this), null, null, null);
                    textView.setText(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getString(R.string.spell_group_reminder));
                    ebActivityProdListBean.btnstatus = 2;
                }
                // Counts down to the start time. At zero setBtn runs again and the button moves on
                // to the buying or sold-out state.
                countTimer(ebActivityProdListBean, textView, relativeLayout);
                return;
            }
            // Live and in stock: counts down to the end time, after which setBtn shows the ended
            // state.
            countTimer(ebActivityProdListBean, textView, relativeLayout);
            ViewStyles.applyRoundedBackground(relativeLayout);
            textView.setText(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getString(R.string.panic_buying_ing));
            textView.setCompoundDrawables(null, null, null, null);
            ebActivityProdListBean.btnstatus = 4;
        }

        /**
         * Counts down to the start time if the sale hasn't begun, otherwise to the end time. Only
         * one timer is kept per TextView. The one already stored under this view is cancelled
         * first, so a recycled row doesn't keep an earlier item's timer running.
         */
        private void countTimer(EbActivityProdListBean ebActivityProdListBean, TextView textView, RelativeLayout relativeLayout) {
            long currentTimeMillis;
            final String str = ebActivityProdListBean.id;
            if (System.currentTimeMillis() < ebActivityProdListBean.starttime * 1000) {
                currentTimeMillis = (ebActivityProdListBean.starttime * 1000L) - System.currentTimeMillis();
            } else {
                currentTimeMillis = (ebActivityProdListBean.endtime * 1000L) - System.currentTimeMillis();
            }
            CountdownTimer to = (HourCountdown) EbussinessFloorAdapter6.getCache(EbussinessFloorAdapter6.this).get(textView);
            if (to != null) {
                to.cancel();
            }
            // Ticks every 100 ms.
            HourCountdown to2 = new HourCountdown(currentTimeMillis, 100L);
            to2.start();
            EbussinessFloorAdapter6.getCache(EbussinessFloorAdapter6.this).put(textView, to2);
            // The listener is labelled with the item id. It only acts when the tick's label
            // matches and hours, minutes and seconds are all "0". It then reruns setBtn, which
            // picks the next state and starts the next countdown.
            to2.setListenerWithLabel(new HourCountdown.HourTickListener() {
                @Override
                public void hourMinuteSecond(String hour, String minute, String second, String label) {
                    if (label.equals(str) && "0".equals(hour) && "0".equals(minute) && "0".equals(second)) {
                        PanicBuyShopItemHolder.this.setBtn(ebActivityProdListBean, relativeLayout, textView);
                    }
                }
            }, str);
        }

        /**
         * Both click listeners are shared across the adapter. They find the item through the
         * R.id.selected_item tag set in refreshData.
         */
        public PanicBuyShopItemHolder(View view) {
            super(view);
            this.titleTv = (TextView) view.findViewById(R.id.title_tv);
            this.rootLayout = view.findViewById(R.id.root_ll);
            this.progressBar = (MagicProgressBar) view.findViewById(R.id.progressbar);
            this.lastNumText = (TextView) view.findViewById(R.id.last_num_tv);
            this.buyingLayout = (LinearLayout) view.findViewById(R.id.buying_ll);
            this.scheduleText = (TextView) view.findViewById(R.id.schedule_tv);
            this.finishText = (TextView) view.findViewById(R.id.finish_tv);
            this.priceText = (TextView) view.findViewById(R.id.price_tv);
            this.originalPriceText = (TextView) view.findViewById(R.id.original_price_tv);
            this.imageView = (ImageView) view.findViewById(R.id.img_iv);
            this.buttonText = (TextView) view.findViewById(R.id.btn_tv);
            this.buttonLayout = (RelativeLayout) view.findViewById(R.id.btn_rl);
            this.rootLayout.setOnClickListener(EbussinessFloorAdapter6.getMoreClickListener(EbussinessFloorAdapter6.this));
            this.buttonLayout.setOnClickListener(EbussinessFloorAdapter6.getBuyClickListener(EbussinessFloorAdapter6.this));
        }

        public void refreshData(final EbActivityProdListBean ebActivityProdListBean) {
            // The image is a square at 29% of screen width, e.g. 313 px on a 1080 px wide screen.
            int screenWidth = (int) (NavigationBarUtils.getScreenWidth(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this)) * 0.29d);
            ViewGroup.LayoutParams layoutParams = this.imageView.getLayoutParams();
            layoutParams.height = screenWidth;
            layoutParams.width = screenWidth;
            // 16 is Paint.STRIKE_THRU_TEXT_FLAG, which strikes through the old price. setFlags
            // replaces every paint flag, so anti-aliasing has to be turned back on after it.
            this.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            this.originalPriceText.getPaint().setAntiAlias(true);
            int i = ebActivityProdListBean.onhand;
            int i2 = ebActivityProdListBean.sale_count;
            // Total stock is what is left plus what has sold. For example, 30 on hand and 70 sold
            // gives 100 and a 70% bar.
            int i3 = i + i2;
            this.progressBar.setPercent((float) ((i2 * 1.0d) / (i2 + i)));
            ImageLoader.getInstance().loadImageAdaptive(this.imageView, ebActivityProdListBean.picture);
            double d = ((ebActivityProdListBean.sale_count * 1.0d) / i3) * 100.0d;
            // Above 70% sold, the progress row is replaced by a status text. sale_count reaching
            // the total means nothing is left on hand.
            if (d > 70.0d) {
                this.buyingLayout.setVisibility(View.GONE);
                this.finishText.setVisibility(View.VISIBLE);
                if (ebActivityProdListBean.sale_count >= i3) {
                    this.finishText.setText("商品已抢完");
                } else {
                    this.finishText.setText("商品快抢完");
                }
            } else {
                this.buyingLayout.setVisibility(View.VISIBLE);
                this.finishText.setVisibility(View.GONE);
                this.lastNumText.setText("已抢" + ebActivityProdListBean.sale_count + "件");
                // Truncates the percentage to one decimal, without rounding, and drops a trailing
                // ".0". So 33.3333 shows "33.3" and 50.0 shows "50". The length check makes sure a
                // digit follows the dot.
                String str = "" + d;
                int indexOf = str.indexOf(".");
                if (indexOf > 0 && str.length() >= indexOf + 2) {
                    String substring = str.substring(0, indexOf);
                    String substring2 = str.substring(indexOf + 1, indexOf + 2);
                    if (Integer.parseInt(substring2) == 0) {
                        str = substring;
                    } else {
                        str = substring + "." + substring2;
                    }
                }
                this.scheduleText.setText(str + "%");
            }
            // Runs on every bind, so the button state and its countdown follow the bean now in
            // this row.
            setBtn(ebActivityProdListBean, this.buttonLayout, this.buttonText);
            this.rootLayout.setTag(R.id.selected_item, ebActivityProdListBean);
            this.buttonLayout.setTag(R.id.selected_item, ebActivityProdListBean);
            this.priceText.setText(SpanFormatter.buildPriceSpanWithCents(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), ebActivityProdListBean.price, 18.0f, 13.0f, 13.0f));
            this.originalPriceText.setText(PriceFormatter.format(NumberFormats.formatDisplayPrice(ForumUtils.trimLargeNumberString(ebActivityProdListBean.oldPrice))));
            this.titleTv.setText(ebActivityProdListBean.name);
        }
    }

    public class CountdownViewHolder extends RecyclerView.ViewHolder {
        public EbActivityProdListBean currentBean;
        public TextView timeText;

        public CountdownViewHolder(View view) {
            super(view);
            this.timeText = (TextView) view.findViewById(R.id.time_tv);
        }

        /**
         * type 0 counts to endtime; any other value counts to starttime. The remaining whole
         * seconds become zero-padded HH:MM:SS, and hours do not wrap at 24. For example, 3725 s
         * shows 01:02:05 and 90000 s shows 25:00:00.
         */
        private void countTimer(final EbActivityProdListBean ebActivityProdListBean, final int type) {
            if (type == 0) {
                long currentTimeMillis = ((ebActivityProdListBean.endtime * 1000L) - System.currentTimeMillis()) / 1000L;
                int i = ((int) currentTimeMillis) / 60;
                int i2 = i / 60;
                int i3 = i % 60;
                int i4 = ((int) currentTimeMillis) % 60;
                String hours = new StringBuilder(i2 < 10 ? "0" : "").append(i2).toString();
                String minutes = new StringBuilder(i3 < 10 ? "0" : "").append(i3).toString();
                String seconds = new StringBuilder(i4 < 10 ? "0" : "").append(i4).toString();
                this.timeText.setText("本场剩余时长" + hours + ":" + minutes + ":" + seconds);
            } else {
                long currentTimeMillis2 = ((ebActivityProdListBean.starttime * 1000L) - System.currentTimeMillis()) / 1000L;
                int i5 = ((int) currentTimeMillis2) / 60;
                int i6 = i5 / 60;
                int i7 = i5 % 60;
                int i8 = ((int) currentTimeMillis2) % 60;
                String hours = new StringBuilder(i6 < 10 ? "0" : "").append(i6).toString();
                String minutes = new StringBuilder(i7 < 10 ? "0" : "").append(i7).toString();
                String seconds = new StringBuilder(i8 < 10 ? "0" : "").append(i8).toString();
                this.timeText.setText("本场距开始时长" + hours + ":" + minutes + ":" + seconds);
            }
        }

        /**
         * Stores the bean for refreshTime. It then shows the time until the start, hides the text
         * once the session has ended, or shows the time left while the session runs.
         */
        public void refreshData(EbActivityProdListBean ebActivityProdListBean) {
            this.currentBean = ebActivityProdListBean;
            if (System.currentTimeMillis() < ebActivityProdListBean.starttime * 1000L) {
                countTimer(ebActivityProdListBean, 1);
                this.timeText.setVisibility(View.VISIBLE);
            } else if (System.currentTimeMillis() > ebActivityProdListBean.endtime * 1000L) {
                this.timeText.setVisibility(View.GONE);
            } else {
                countTimer(ebActivityProdListBean, 0);
                this.timeText.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Re-renders from the bean kept by the last refreshData, so refreshData must have run
         * first. Each call advances the shown time.
         */
        public void refreshTime() {
            refreshData(this.currentBean);
        }
    }

    public class SingleHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public int cornerRadius;
        public int screenWidth;
        public TextView titleText;
        public TextView priceText;
        public ImageView imageView;
        public View contentView;
        public ImageView playIcon;
        public int imageHeight;

        public SingleHolder(Context context, View view) {
            super(view);
            this.cornerRadius = 0;
            this.screenWidth = 0;
            this.imageHeight = 0;
            this.imageView = (ImageView) view.findViewById(R.id.ebussiness_template_single_iv);
            this.titleText = (TextView) view.findViewById(R.id.ebussiness_template_single_title);
            this.priceText = (TextView) view.findViewById(R.id.ebussiness_template_single_price);
            this.contentView = view.findViewById(R.id.ebussiness_template_single_content);
            this.playIcon = (ImageView) view.findViewById(R.id.ebussiness_play_iv);
            this.cardView = (CardView) view.findViewById(R.id.ebussiness_template_single_cardview);
            // The 10 dp corner radius is only applied when the card has side margins.
            this.cornerRadius = NavigationBarUtils.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 10.0F);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view2) {
                    // Reads the item stored under R.id.selected_position by refreshData. Nothing
                    // happens without an item or a mapping. The adapter's shop id is set on the
                    // mapping before the link is launched.
                    EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) view2.getTag(R.id.selected_position);
                    if (entity != null && entity.getMapping() != null) {
                        entity.getMapping().setShopid(EbussinessFloorAdapter6.getShopId(EbussinessFloorAdapter6.this));
                        LinkRouter.launchPublicMapping(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), entity.getLink_title(), entity.getMapping());
                    }
                }
            });
            // The default banner height keeps a 620:228 ratio to the full screen width, e.g. 1080
            // px gives 397 px.
            DisplayMetrics metrics = NavigationBarUtils.getDisplayMetrics2(context);
            this.screenWidth = metrics.widthPixels;
            this.imageHeight = (int) (this.screenWidth * 228.0f / 620.0f);
            this.imageView.getLayoutParams().height = this.imageHeight;
            // The play icon is 40 dp square but never larger than a third of the image height.
            int dpToPx = NavigationBarUtils.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 40.0F);
            int i = (int) (this.imageHeight / 3.0f);
            if (i <= dpToPx) {
                dpToPx = i;
            }
            this.playIcon.getLayoutParams().width = dpToPx;
            this.playIcon.getLayoutParams().height = dpToPx;
        }

        // Reads width and height from a picture name ending in "_<width>_<height>.<ext>".
        private int[] getwh(String str) {
            if (TextTimeUtils.isEmptyOrNull(str)) {
                return null;
            }
            // Example: "img/banner_750_300.jpg" gives {750, 300}. Returns null in three cases: the
            // last dot is not after the last slash, the name has fewer than three
            // underscore-separated parts, or the last two parts are not integers.
            int lastIndexOf = str.lastIndexOf("/");
            int lastIndexOf2 = str.lastIndexOf(".");
            if (lastIndexOf >= lastIndexOf2) {
                return null;
            }
            String[] split = str.substring(lastIndexOf + 1, lastIndexOf2).split("_");
            if (split.length > 2) {
                try {
                    return new int[]{Integer.parseInt(split[split.length - 2]), Integer.parseInt(split[split.length - 1])};
                } catch (Exception e) {
                    return null;
                }
            }
            return null;
        }

        /**
         * Holders are reused, so the text block and play icon start hidden and are shown again
         * only when this item calls for them.
         */
        public void refreshData(EbussinessFloorDataEntity moduleEntity) {
            contentView.setVisibility(View.GONE);
            int margin_left = 0;
            int margin_top = 0;
            playIcon.setVisibility(View.GONE);
            if (moduleEntity != null) {
                if (moduleEntity.getMargin() != null) {
                    // Any left or right margin gives the same dimen padding on both sides and
                    // turns on rounded corners. Any top or bottom margin only pads the top. Bottom
                    // padding is always 0.
                    if (moduleEntity.getMargin().getL() > 0 || moduleEntity.getMargin().getR() > 0) {
                        margin_left = (int) EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getDimension(R.dimen.home_modular_margin);
                    }
                    if (moduleEntity.getMargin().getT() > 0 || moduleEntity.getMargin().getB() > 0) {
                        margin_top = (int) EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getDimension(R.dimen.home_modular_margin);
                    }
                }
                if (margin_left == 0) {
                    this.cardView.setRadius(0.0f);
                } else {
                    this.cardView.setRadius(this.cornerRadius);
                }
                itemView.setPadding(margin_left, margin_top, margin_left, 0);
                // The usable width loses the padding on both sides.
                this.screenWidth = NavigationBarUtils.getDisplayMetrics2(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this)).widthPixels - (margin_left * 2);
                this.imageHeight = (int) (this.screenWidth * 228.0f / 620.0f);
                this.imageView.getLayoutParams().height = this.imageHeight;
                EbussinessFloorModuleDataEntity module2 = moduleEntity.getModule_data();
                if (module2 != null) {
                    List<EbussinessFloorModuleDataItemEntity> itemList = module2.getData();
                    if (itemList != null && !itemList.isEmpty()) {
                        EbussinessFloorModuleDataItemEntity item = itemList.get(0);
                        int[] wh = getwh(item.getPic());
                        if (wh == null || wh.length <= 1) {
                            this.imageHeight = (int) (this.screenWidth * 228.0f / 620.0f);
                            this.imageView.getLayoutParams().height = this.imageHeight;
                        } else {
                            // The height follows the size encoded in the picture name. For
                            // example, a 1000 px width and a 750x300 name give 400 px.
                            this.imageHeight = (int) ((this.screenWidth * 1.0f * wh[1]) / wh[0]);
                            this.imageView.getLayoutParams().height = this.imageHeight;
                        }
                        // Mapping type "79" is the only case that shows the play icon.
                        if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                            playIcon.setVisibility(View.VISIBLE);
                        }
                        itemView.setTag(R.id.selected_position, item);
                        ImageLoader.getInstance().loadImageWithCallback(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), this.imageView, null, item.getPic(), null, null, this.screenWidth, this.imageHeight, null);
                        int pf = 0;
                        int tf = 0;
                        if (item.getMagic_data() != null) {
                            pf = item.getMagic_data().getPf();
                            tf = item.getMagic_data().getTf();
                        }
                        if (pf > 0 || tf > 0) {
                            // The text block is shown only when a pf or tf flag is positive and
                            // there is a name or price to show. A zero flag makes its text
                            // INVISIBLE rather than GONE, so its space is kept.
                            if (!TextTimeUtils.isEmptyOrNull(item.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(item.getProduct_price())) {
                                contentView.setVisibility(View.VISIBLE);
                                if (tf > 0) {
                                    titleText.setVisibility(View.VISIBLE);
                                    titleText.setText(item.getProduct_name());
                                } else {
                                    titleText.setVisibility(View.INVISIBLE);
                                }
                                if (pf > 0) {
                                    priceText.setVisibility(View.VISIBLE);
                                    priceText.setText(formatPrice(item.getProduct_price()));
                                } else {
                                    priceText.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * View holder binding the ebussiness_template_l3r3 layout to floor data.
     */
    public class LeftThreeRightThreeHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public CardView cardView;
        public ImageView imgL1;
        public ImageView imgL2;
        public ImageView imgL3;

        public ImageView imgR1;
        public ImageView imgR2;
        public ImageView imgR3;

        public ImageView playL1;
        public ImageView playL2;
        public ImageView playL3;

        public ImageView playR1;
        public ImageView playR2;
        public ImageView playR3;
        public int cornerRadius;
        public TextView title;
        /**
         * Each content view wraps the title and price overlay of one slot and is shown or hidden
         * as a unit.
         */
        public View contentL1;
        public View contentL2;
        public View contentL3;

        public View contentR1;
        public View contentR2;
        public View contentR3;

        public TextView priceL1;
        public TextView priceL2;
        public TextView priceL3;

        public TextView priceR1;
        public TextView priceR2;
        public TextView priceR3;

        public TextView titleL1;
        public TextView titleL2;
        public TextView titleL3;

        public TextView titleR1;
        public TextView titleR2;
        public TextView titleR3;
        public LeftThreeRightThreeHolder(Context context, View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.ebussiness_template_l3r3_cardview);
            title = itemView.findViewById(R.id.ebussiness_template_l3r3_title);
            imgL1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_l1);
            imgL2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_l2);
            imgL3 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_l3);

            imgR1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_r1);
            imgR2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_r2);
            imgR3 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_r3);

            playL1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_l1_play);
            playL2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_l2_play);
            playL3 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_l3_play);

            playR1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_r1_play);
            playR2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_r2_play);
            playR3 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_r3_play);

            contentL1 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_l1);
            contentL2 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_l2);
            contentL3 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_l3);

            contentR1 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_r1);
            contentR2 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_r2);
            contentR3 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_r3);

            titleL1 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_l1);
            titleL2 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_l2);
            titleL3 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_l3);

            titleR1 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_r1);
            titleR2 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_r2);
            titleR3 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_r3);

            priceL1 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_l1);
            priceL2 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_l2);
            priceL3 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_l3);

            priceR1 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_r1);
            priceR2 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_r2);
            priceR3 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_r3);

            // Each column is half of the screen width minus 45dp of horizontal space. For example,
            // a 1080px screen at density 3 gives (1080 - 135) / 2 = 472.5px per column.
            float leftWidth = (NavigationBarUtils.getScreenWidth(context) - (NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter6.this), 45.0F)))/2.0f;
            // Heights scale from a 331-unit column width. At 472.5px, tall = (int)(472.5 * 406 /
            // 331) = 579 and short = (int)(472.5 * 198 / 331) = 282.
            int widthBigPx = (int)(leftWidth*406/331);// height of the tall images (l1, r3)
            int widthSmallPx = (int)(leftWidth*198/331);// height of the short images (l2, l3, r1, r2)

            // Sizes are fixed once when the holder is created. They are not recomputed on rebind.
            imgL1.getLayoutParams().height = widthBigPx;
            imgL2.getLayoutParams().height = widthSmallPx;
            imgL3.getLayoutParams().height = widthSmallPx;

            imgR1.getLayoutParams().height = widthSmallPx;
            imgR2.getLayoutParams().height = widthSmallPx;
            imgR3.getLayoutParams().height = widthBigPx;

            // The radius is converted to pixels once here and reused on every bind when side
            // margins apply.
            cornerRadius = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter6.this), 10.0F);
            int playMaxWidth = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter6.this), 40.0F);
            // The play icon is square at one third of its image's height, capped at 40dp. At
            // density 3, the tall 579px image gives 193, which is capped to 120. The short 282px
            // image gives 94, which is kept.
            int playBigPx = (int)(widthBigPx*1/3.0f); if(playBigPx > playMaxWidth) playBigPx = playMaxWidth;
            int playSmallPx = (int)(widthSmallPx*1/3.0f); if(playSmallPx > playMaxWidth) playSmallPx = playMaxWidth;
            playL1.getLayoutParams().width = playBigPx; playL1.getLayoutParams().height = playBigPx;
            playR3.getLayoutParams().width = playBigPx; playR3.getLayoutParams().height = playBigPx;

            playL2.getLayoutParams().width = playSmallPx; playL2.getLayoutParams().height = playSmallPx;
            playL3.getLayoutParams().width = playSmallPx; playL3.getLayoutParams().height = playSmallPx;
            playR1.getLayoutParams().width = playSmallPx; playR1.getLayoutParams().height = playSmallPx;
            playR2.getLayoutParams().width = playSmallPx; playR2.getLayoutParams().height = playSmallPx;

        }

        /**
         * Opens the link of the clicked item.
         */
        @Override
        public void onClick(View v) {
            // The tag is the item set on this image during the last bind.
            EbussinessFloorModuleDataItemEntity dataItem = (EbussinessFloorModuleDataItemEntity)v.getTag(R.id.selected_position);
            // A tap is ignored when the image has no item or the item has no mapping to launch.
            if (dataItem == null || dataItem.getMapping() == null) {
                return;
            }
            // The shop id is written into the item's own mapping object on every click, just
            // before it is handed to the router.
            dataItem.getMapping().setShopid(getShopId(EbussinessFloorAdapter6.this));
            LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter6.this), dataItem.getLink_title(), dataItem.getMapping());
        }

        /**
         * Bind data to view.
         *
         * @param dataEntity
         */
        public void refreshData(EbussinessFloorDataEntity dataEntity){
            // Every slot is reset before binding because the holder is recycled. Without this, a
            // floor with fewer than six items would keep the previous floor's images, overlays and
            // play icons. Images become INVISIBLE so the grid keeps its shape, while overlays and
            // icons become GONE.
            imgL1.setVisibility(View.INVISIBLE);
            imgL2.setVisibility(View.INVISIBLE);
            imgL3.setVisibility(View.INVISIBLE);

            imgR1.setVisibility(View.INVISIBLE);
            imgR2.setVisibility(View.INVISIBLE);
            imgR3.setVisibility(View.INVISIBLE);

            // Listeners are set on every bind. Setting the same holder again replaces the previous
            // listener, so nothing stacks.
            imgL1.setOnClickListener(this);
            imgL2.setOnClickListener(this);
            imgL3.setOnClickListener(this);

            imgR1.setOnClickListener(this);
            imgR2.setOnClickListener(this);
            imgR3.setOnClickListener(this);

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
            // With a null entity, all slots stay hidden. Title text, padding, radius and
            // background keep whatever the previous bind left.
            if(dataEntity != null){
                title.setVisibility(View.VISIBLE);
                title.setText(dataEntity.getCfg_name());
                try {
                    // Color strings arrive without the leading '#'. For example, "FF0000" becomes
                    // "#FF0000". A null or malformed value makes parseColor throw, and the title
                    // color is left untouched.
                    int color = Color.parseColor("#" + dataEntity.getColor());
                    title.setTextColor(color);
                }catch (Exception e){
                    // invalid color: keep the default text color
                }

                // The margin values only act as flags, since only their sign is read. Any positive
                // side uses the fixed home_modular_margin dimension. A null margin object leaves
                // all padding at zero.
                int left = 0; int right = 0; int top = 0; int bottom = 0;
                if(dataEntity.getMargin() != null){
                    if(dataEntity.getMargin().getL() > 0 || dataEntity.getMargin().getR() > 0) {
                        left = (int) getContext(EbussinessFloorAdapter6.this).getResources().getDimension(R.dimen.home_modular_margin);
                        right = left;
                    }

                    // A positive top or bottom margin adds only top padding. Bottom padding stays
                    // zero in every case.
                    if(dataEntity.getMargin().getT() > 0 || dataEntity.getMargin().getB() > 0) {
                        top = (int) getContext(EbussinessFloorAdapter6.this).getResources().getDimension(R.dimen.home_modular_margin);
                        bottom = 0;
                    }
                }
                // Padding is always applied, so a recycled view never keeps the previous floor's
                // spacing.
                itemView.setPadding(left, top, right, bottom);

                // Corner rounding follows the side margin alone. A top margin without side margins
                // still gets square corners.
                if(left == 0){ // no side margin: square corners
                    cardView.setRadius(0);
                }else {
                    cardView.setRadius(cornerRadius);
                }

                // An empty or null background color falls back to white. A malformed one keeps the
                // background already on the recycled card.
                if(!TextTimeUtils.isEmptyOrNull(dataEntity.getBgcolor())) {
                    try {
                        int color = Color.parseColor("#" + dataEntity.getBgcolor());
                        cardView.setCardBackgroundColor(color);
                    } catch (Exception e) {
                        // invalid color: keep the current background
                    }
                } else{
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter6.this).getResources().getColor(R.color.white));
                }

                // A missing module_data object, a null list or an empty list all leave every slot
                // hidden from the reset above.
                List<EbussinessFloorModuleDataItemEntity> module_data = null;
                if(dataEntity.getModule_data() != null) module_data = dataEntity.getModule_data().getData();
                if(module_data != null && !module_data.isEmpty()){
                    // Items map to slots in the order L1, R1, R2, L2, L3, R3, not column by
                    // column. Index 3 goes to the second left image and index 5 to the last right
                    // one. Items past index 5 reach the default branch and are dropped.
                    for(int i = 0; i < module_data.size(); i++){ // only the first six items are shown
                        EbussinessFloorModuleDataItemEntity item =module_data.get(i);
                        // Without magic_data, both flags stay zero, so no title or price overlay
                        // is shown for that item.
                        int pf = 0; int tf = 0;
                        if(item.getMagic_data() != null){
                            pf = item.getMagic_data().getPf();
                            tf = item.getMagic_data().getTf();
                        }
                        switch (i){
                            case 0:
                                imgL1.setVisibility(View.VISIBLE);
                                // The item stored under R.id.selected_position is what onClick
                                // reads back to route the tap.
                                imgL1.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter6.this), imgL1,
                                        null, item.getPic(), null, null, 0, 0, null);

                                // The overlay needs a positive pf or tf flag and at least one
                                // non-empty name or price. A disabled field is set INVISIBLE
                                // rather than GONE, so the other field keeps its position. Both
                                // texts are assigned even when hidden.
                                if((pf > 0 || tf > 0)
                                        && (!TextTimeUtils.isEmptyOrNull(item.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(item.getProduct_price()))) {
                                    contentL1.setVisibility(View.VISIBLE);
                                    if (pf > 0) priceL1.setVisibility(View.VISIBLE);
                                    else {
                                        priceL1.setVisibility(View.INVISIBLE);
                                    }

                                    if (tf > 0) titleL1.setVisibility(View.VISIBLE);
                                    else {
                                        titleL1.setVisibility(View.INVISIBLE);
                                    }
                                    titleL1.setText(item.getProduct_name());
                                    priceL1.setText(formatPrice(item.getProduct_price()));
                                }
                                // Only a mapping type equal to the string "79" shows the play
                                // icon. A null mapping hides it.
                                if(item.getMapping() != null && "79".equals(item.getMapping().getType())) playL1.setVisibility(View.VISIBLE);
                                else{
                                    playL1.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                imgR1.setVisibility(View.VISIBLE);
                                imgR1.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter6.this), imgR1, null,
                                        item.getPic(), null, null, 0, 0, null);

                                if((pf > 0 || tf > 0) && (!TextTimeUtils.isEmptyOrNull(item.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(item.getProduct_price()))) {
                                    contentR1.setVisibility(View.VISIBLE);
                                    if (pf > 0) priceR1.setVisibility(View.VISIBLE);
                                    else {
                                        priceR1.setVisibility(View.INVISIBLE);
                                    }

                                    if (tf > 0) titleR1.setVisibility(View.VISIBLE);
                                    else {
                                        titleR1.setVisibility(View.INVISIBLE);
                                    }
                                    titleR1.setText(item.getProduct_name());
                                    priceR1.setText(formatPrice(item.getProduct_price()));
                                }
                                if(item.getMapping() != null && "79".equals(item.getMapping().getType())) playR1.setVisibility(View.VISIBLE);
                                else{
                                    playR1.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                imgR2.setVisibility(View.VISIBLE);
                                imgR2.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter6.this),
                                        imgR2, null, item.getPic(), null, null, 0, 0, null);

                                if((pf > 0 || tf > 0) && (!TextTimeUtils.isEmptyOrNull(item.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(item.getProduct_price()))) {
                                    contentR2.setVisibility(View.VISIBLE);
                                    if (pf > 0) priceR2.setVisibility(View.VISIBLE);
                                    else {
                                        priceR2.setVisibility(View.INVISIBLE);
                                    }

                                    if (tf > 0) titleR2.setVisibility(View.VISIBLE);
                                    else {
                                        titleR2.setVisibility(View.INVISIBLE);
                                    }
                                    titleR2.setText(item.getProduct_name());
                                    priceR2.setText(formatPrice(item.getProduct_price()));
                                }
                                if(item.getMapping() != null && "79".equals(item.getMapping().getType())) playR2.setVisibility(View.VISIBLE);
                                else{
                                    playR2.setVisibility(View.GONE);
                                }
                                break;
                            case 3:
                                imgL2.setVisibility(View.VISIBLE);
                                imgL2.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter6.this), imgL2,
                                        null, item.getPic(), null, null, 0, 0, null);

                                if((pf > 0 || tf > 0) && (!TextTimeUtils.isEmptyOrNull(item.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(item.getProduct_price()))) {
                                    contentL2.setVisibility(View.VISIBLE);
                                    if (pf > 0) priceL2.setVisibility(View.VISIBLE);
                                    else {
                                        priceL2.setVisibility(View.INVISIBLE);
                                    }

                                    if (tf > 0) titleL2.setVisibility(View.VISIBLE);
                                    else {
                                        titleL2.setVisibility(View.INVISIBLE);
                                    }
                                    titleL2.setText(item.getProduct_name());
                                    priceL2.setText(formatPrice(item.getProduct_price()));
                                }
                                if(item.getMapping() != null && "79".equals(item.getMapping().getType())) playL2.setVisibility(View.VISIBLE);
                                else{
                                    playL2.setVisibility(View.GONE);
                                }
                                break;

                            case 4:
                                imgL3.setVisibility(View.VISIBLE);
                                imgL3.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter6.this), imgL3,
                                        null, item.getPic(), null, null, 0, 0, null);
                                if((pf > 0 || tf > 0) && (!TextTimeUtils.isEmptyOrNull(item.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(item.getProduct_price()))) {
                                    contentL3.setVisibility(View.VISIBLE);
                                    if (pf > 0) priceL3.setVisibility(View.VISIBLE);
                                    else {
                                        priceL3.setVisibility(View.INVISIBLE);
                                    }

                                    if (tf > 0) titleL3.setVisibility(View.VISIBLE);
                                    else {
                                        titleL3.setVisibility(View.INVISIBLE);
                                    }
                                    titleL3.setText(item.getProduct_name());
                                    priceL3.setText(formatPrice(item.getProduct_price()));
                                }
                                if(item.getMapping() != null && "79".equals(item.getMapping().getType())) playL3.setVisibility(View.VISIBLE);
                                else{
                                    playL3.setVisibility(View.GONE);
                                }
                                break;

                            case 5:
                                imgR3.setVisibility(View.VISIBLE);
                                imgR3.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter6.this), imgR3,
                                        null, item.getPic(), null, null, 0, 0, null);

                                if((pf > 0 || tf > 0) && (!TextTimeUtils.isEmptyOrNull(item.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(item.getProduct_price()))) {
                                    contentR3.setVisibility(View.VISIBLE);
                                    if (pf > 0) priceR3.setVisibility(View.VISIBLE);
                                    else {
                                        priceR3.setVisibility(View.INVISIBLE);
                                    }

                                    if (tf > 0) titleR3.setVisibility(View.VISIBLE);
                                    else {
                                        titleR3.setVisibility(View.INVISIBLE);
                                    }
                                    titleR3.setText(item.getProduct_name());
                                    priceR3.setText(formatPrice(item.getProduct_price()));
                                }
                                if(item.getMapping() != null && "79".equals(item.getMapping().getType())) playR3.setVisibility(View.VISIBLE);
                                else{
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

    // Holder for the floor module with two pictures on top and three below.
    public class ModuleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView headerTitle;
        public CardView cardView;
        public ImageView topImage1;
        public ImageView topImage2;
        public ImageView bottomImage1;
        public ImageView bottomImage2;
        public ImageView bottomImage3;
        public ImageView topPlayIcon1;
        public ImageView topPlayIcon2;
        public ImageView bottomPlayIcon1;
        public ImageView bottomPlayIcon2;
        public ImageView bottomPlayIcon3;

        //Panel
        public View topContent1;
        public View topContent2;
        public View bottomContent1;
        public View bottomContent2;
        public View bottomContent3;
        //Text
        public TextView topTitle1;
        public TextView topTitle2;
        public TextView bottomTitle1;
        public TextView bottomTitle2;
        public TextView bottomTitle3;
        public TextView topPrice1;
        public TextView topPrice2;
        public TextView bottomPrice1;
        public TextView bottomPrice2;
        public TextView bottomPrice3;


        public int cornerRadius;

        /**
         * Views are looked up once here. The picture heights are fixed from the screen width at
         * creation, so every binding of this holder uses the same sizes.
         */
        public ModuleViewHolder(Context context, View itemView) {
            super(itemView);

            headerTitle = itemView.findViewById(R.id.ebussiness_template_l3r3_title);
            cardView = itemView.findViewById(R.id.ebussiness_template_t2b3_cardview);

            topImage1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_t1);
            topImage2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_t2);
            bottomImage1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b1);
            bottomImage2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b2);
            bottomImage3 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b3);

            // One listener serves all five pictures; onClick tells them apart by the item stored
            // in each view's tag.
            topImage1.setOnClickListener(this);
            topImage2.setOnClickListener(this);
            bottomImage1.setOnClickListener(this);
            bottomImage2.setOnClickListener(this);
            bottomImage3.setOnClickListener(this);

            topPlayIcon1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_t1_play);
            topPlayIcon2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_t2_play);
            bottomPlayIcon1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b1_play);
            bottomPlayIcon2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b2_play);
            bottomPlayIcon3 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b3_play);

            //初始化内容区域
            topContent1 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_t1);
            topContent2 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_t2);
            bottomContent1 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_b1);
            bottomContent2 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_b2);
            bottomContent3 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_b3);

            //标题
            topTitle1 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_t1);
            topTitle2 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_t2);
            bottomTitle1 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_b1);
            bottomTitle2 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_b2);
            bottomTitle3 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_b3);
            //价格
            topPrice1 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_t1);
            topPrice2 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_t2);
            bottomPrice1 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_b1);
            bottomPrice2 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_b2);
            bottomPrice3 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_b3);

            // Image heights follow the screen width: two pictures on top, three below
            int topHeight = (int) ((NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter6.this), 45.0F)) / 2.0F * 198.0F / 331.0F);
            int widthBottom = (int) ((NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter6.this), 50.0F)) / 3.0F);
            topImage1.getLayoutParams().height = topHeight;
            topImage2.getLayoutParams().height = topHeight;
            bottomImage1.getLayoutParams().height = widthBottom;
            bottomImage2.getLayoutParams().height = widthBottom;
            bottomImage3.getLayoutParams().height = widthBottom;

            // The radius is stored in pixels once per holder and reused on every bind.
            cornerRadius = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter6.this), 10.0F);
        }


        @Override
        public void onClick(View view) {
            // The item comes from the tag that refreshData puts on each picture. A click does
            // nothing when there is no tag or the item has no mapping.
            EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) view.getTag(R.id.selected_position);
            if (entity == null || entity.getMapping() == null) {
                return;
            }
            // The shop id is written into the item's own mapping object before launching, so the
            // stored item keeps that shop id after the click.
            entity.getMapping().setShopid(getShopId(EbussinessFloorAdapter6.this));
            LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter6.this), entity.getLink_title(), entity.getMapping());
        }

        /**
         * Binds one floor: header title and colour, padding and corners from the margin flags,
         * card background, then up to five items into their slots. A null argument leaves the grid
         * empty.
         */
        public void refreshData(EbussinessFloorDataEntity itemBean) {
            int marginTop = 0;
            int marginLeft = 0;
            // Every slot is cleared before the null check because holders are recycled, so a null
            // floor or a shorter list never shows pictures or text left from an earlier binding.
            // Images go INVISIBLE rather than GONE so an empty slot still keeps its place in the
            // two-over-three grid; text panels go GONE.
            topImage1.setVisibility(View.INVISIBLE);
            topImage2.setVisibility(View.INVISIBLE);
            bottomImage1.setVisibility(View.INVISIBLE);
            bottomImage2.setVisibility(View.INVISIBLE);
            bottomImage3.setVisibility(View.INVISIBLE);
            topContent1.setVisibility(View.GONE);
            topContent2.setVisibility(View.GONE);
            bottomContent1.setVisibility(View.GONE);
            bottomContent2.setVisibility(View.GONE);
            bottomContent3.setVisibility(View.GONE);
            if (itemBean == null) {
                return;
            }
            // The header is made visible on every bind that has data.
            headerTitle.setVisibility(View.VISIBLE);
            headerTitle.setText(itemBean.getCfg_name());

            try {
                // The colour comes without its leading '#', so one is added. Parse errors are
                // swallowed, and the title then keeps whatever colour it already had.
                String colorValue = "#" + itemBean.getColor();
                int color = Color.parseColor(colorValue);
                headerTitle.setTextColor(color);

            } catch (Exception e) {
            }
            if (itemBean.getMargin() != null) {
                // Any positive left or right margin pads both sides by the same dimension; top or
                // bottom only pads the top, and the bottom padding is always 0. The values from
                // the data set no sizes, they only switch the padding on.
                if (itemBean.getMargin().getL()  > 0|| itemBean.getMargin().getR()>0) {
                    marginLeft = (int) getContext(EbussinessFloorAdapter6.this).getResources().getDimension(R.dimen.home_modular_margin);
                }
                if (itemBean.getMargin().getT() > 0 || itemBean.getMargin().getB()>0) {
                    marginTop = (int) getContext(EbussinessFloorAdapter6.this).getResources().getDimension(R.dimen.home_modular_margin);
                }
            }
            itemView.setPadding(marginLeft, marginTop, marginLeft, 0);
            // Corners are rounded only when the card is inset from the sides; an edge-to-edge card
            // stays square.
            if (marginLeft == 0) {
                cardView.setRadius(0.0F);
            } else {
                cardView.setRadius(cornerRadius);
            }
            // An empty background colour falls back to white. A colour that fails to parse leaves
            // the card's current background unchanged.
            if (!TextTimeUtils.isEmptyOrNull(itemBean.getBgcolor())) {
                try {
                    String colorValue = "#" + itemBean.getBgcolor();
                    int color = Color.parseColor(colorValue);
                    cardView.setCardBackgroundColor(color);
                } catch (Exception e) {
                }
            } else {
                cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter6.this).getResources().getColor(R.color.white));
            }
            // A missing module_data or data list is treated the same as an empty list, and no slot
            // is filled.
            List<EbussinessFloorModuleDataItemEntity> dataItem = null;
            if (itemBean.getModule_data() != null) {
                dataItem = itemBean.getModule_data().getData();
            }
            if (dataItem != null && !dataItem.isEmpty()) {
                // List position picks the slot: 0 and 1 fill the top row, 2 to 4 the bottom row.
                // The switch has no default, so items past the fifth are ignored, and slots with
                // no item stay invisible.
                for (int i = 0; i < dataItem.size(); i++) {
                    EbussinessFloorModuleDataItemEntity productEntity = dataItem.get(i);
                    int pf = 0;
                    int tf = 0;
                    // Without magic_data both flags stay 0, so no title or price panel is shown
                    // for that item.
                    if (productEntity.getMagic_data() != null) {
                        pf = productEntity.getMagic_data().getPf();
                        tf = productEntity.getMagic_data().getTf();
                    }
                    switch (i) {
                        case 0:
                            topImage1.setVisibility(View.VISIBLE);
                            topImage1.setTag(R.id.selected_position, productEntity);
                            ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter6.this), topImage1, null, productEntity.getPic(), null, null, 0, 0, null);
                            // The text panel appears only when at least one of the pf and tf flags
                            // is positive and the item has a name or a price. Each flag alone
                            // decides whether its own line shows, and a hidden line is INVISIBLE
                            // so the panel keeps its height. Both texts are set even when hidden.
                            if (pf > 0 || tf > 0) {
                                if (!TextTimeUtils.isEmptyOrNull(productEntity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(productEntity.getProduct_price())) {
                                    topContent1.setVisibility(View.VISIBLE);
                                    if (pf > 0) {
                                        topPrice1.setVisibility(View.VISIBLE);
                                    } else {
                                        topPrice1.setVisibility(View.INVISIBLE);
                                    }
                                    if (tf > 0) {
                                        topTitle1.setVisibility(View.VISIBLE);
                                    } else {
                                        topTitle1.setVisibility(View.INVISIBLE);
                                    }
                                    topTitle1.setText(productEntity.getProduct_name());
                                    topPrice1.setText(formatPrice(productEntity.getProduct_price()));
                                }
                            }
                            // The play icon shows only when the mapping type is exactly the string
                            // "79"; any other type, or a missing mapping, hides it.
                            if (productEntity.getMapping() != null && "79".equals(productEntity.getMapping().getType())) {
                                topPlayIcon1.setVisibility(View.VISIBLE);
                            } else {
                                topPlayIcon1.setVisibility(View.GONE);
                            }
                            break;
                        case 1:
                            topImage2.setVisibility(View.VISIBLE);
                            topImage2.setTag(R.id.selected_position, productEntity);
                            ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter6.this), topImage2, null, productEntity.getPic(), null, null, 0, 0, null);
                            if (pf > 0 || tf > 0) {
                                if (!TextTimeUtils.isEmptyOrNull(productEntity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(productEntity.getProduct_price())) {
                                    topContent2.setVisibility(View.VISIBLE);
                                    if (pf > 0) {
                                        topPrice2.setVisibility(View.VISIBLE);
                                    } else {
                                        topPrice2.setVisibility(View.INVISIBLE);
                                    }
                                    if (tf > 0) {
                                        topTitle2.setVisibility(View.VISIBLE);
                                    } else {
                                        topTitle2.setVisibility(View.INVISIBLE);
                                    }
                                    topTitle2.setText(productEntity.getProduct_name());
                                    topPrice2.setText(formatPrice(productEntity.getProduct_price()));
                                }
                            }
                            if (productEntity.getMapping() != null && "79".equals(productEntity.getMapping().getType())) {
                                topPlayIcon2.setVisibility(View.VISIBLE);
                            } else {
                                topPlayIcon2.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            bottomImage1.setVisibility(View.VISIBLE);
                            bottomImage1.setTag(R.id.selected_position, productEntity);
                            ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter6.this), bottomImage1, null, productEntity.getPic(), null, null, 0, 0, null);
                            if (pf > 0 || tf > 0) {
                                if (!TextTimeUtils.isEmptyOrNull(productEntity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(productEntity.getProduct_price())) {
                                    bottomContent1.setVisibility(View.VISIBLE);
                                    if (pf > 0) {
                                        bottomPrice1.setVisibility(View.VISIBLE);
                                    } else {
                                        bottomPrice1.setVisibility(View.INVISIBLE);
                                    }
                                    if (tf > 0) {
                                        bottomTitle1.setVisibility(View.VISIBLE);
                                    } else {
                                        bottomTitle1.setVisibility(View.INVISIBLE);
                                    }
                                    bottomTitle1.setText(productEntity.getProduct_name());
                                    bottomPrice1.setText(formatPrice(productEntity.getProduct_price()));
                                }
                            }
                            if (productEntity.getMapping() != null && "79".equals(productEntity.getMapping().getType())) {
                                bottomPlayIcon1.setVisibility(View.VISIBLE);
                            } else {
                                bottomPlayIcon1.setVisibility(View.GONE);
                            }
                            break;
                        case 3:
                            bottomImage2.setVisibility(View.VISIBLE);
                            bottomImage2.setTag(R.id.selected_position, productEntity);
                            ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter6.this), bottomImage2, null, productEntity.getPic(), null, null, 0, 0, null);
                            if (pf > 0 || tf > 0) {
                                if (!TextTimeUtils.isEmptyOrNull(productEntity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(productEntity.getProduct_price())) {
                                    bottomContent2.setVisibility(View.VISIBLE);
                                    if (pf > 0) {
                                        bottomPrice2.setVisibility(View.VISIBLE);
                                    } else {
                                        bottomPrice2.setVisibility(View.INVISIBLE);
                                    }
                                    if (tf > 0) {
                                        bottomTitle2.setVisibility(View.VISIBLE);
                                    } else {
                                        bottomTitle2.setVisibility(View.INVISIBLE);
                                    }
                                    bottomTitle2.setText(productEntity.getProduct_name());
                                    bottomPrice2.setText(formatPrice(productEntity.getProduct_price()));
                                }
                            }
                            if (productEntity.getMapping() != null && "79".equals(productEntity.getMapping().getType())) {
                                bottomPlayIcon2.setVisibility(View.VISIBLE);
                            } else {
                                bottomPlayIcon2.setVisibility(View.GONE);
                            }
                            break;
                        case 4:
                            bottomImage3.setVisibility(View.VISIBLE);
                            bottomImage3.setTag(R.id.selected_position, productEntity);
                            ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter6.this), bottomImage3, null, productEntity.getPic(), null, null, 0, 0, null);
                            if (pf > 0 || tf > 0) {
                                if (!TextTimeUtils.isEmptyOrNull(productEntity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(productEntity.getProduct_price())) {
                                    bottomContent3.setVisibility(View.VISIBLE);
                                    bottomTitle3.setText(productEntity.getProduct_name());
                                    if (pf > 0) {
                                        bottomPrice3.setVisibility(View.VISIBLE);
                                    } else {
                                        bottomPrice3.setVisibility(View.INVISIBLE);
                                    }
                                    if (tf > 0) {
                                        bottomTitle3.setVisibility(View.VISIBLE);
                                    } else {
                                        bottomTitle3.setVisibility(View.INVISIBLE);
                                    }
                                    bottomPrice3.setText(formatPrice(productEntity.getProduct_price()));
                                }
                            }
                            if (productEntity.getMapping() != null && "79".equals(productEntity.getMapping().getType())) {
                                bottomPlayIcon3.setVisibility(View.VISIBLE);
                            } else {
                                bottomPlayIcon3.setVisibility(View.GONE);
                            }
                            break;
                    }

                }
            }

        }
    }
    /**
     * Countdown row for a spike module. It shows a scrolling product banner and the time left
     * until endtime.
     */
    public class SpikeHolder extends RecyclerView.ViewHolder {
        public List products;
        public LimitScrollerView banner;
        public TextView timeText;
        public ProductScrollAdapter adapter;

        public SpikeHolder(Context context, View itemView) {
            super(itemView);
            //找控件
            banner = itemView.findViewById(R.id.spikelist_banner);
            timeText = itemView.findViewById(R.id.spikelist_lefttime);
            products = new ArrayList();
        }

        public void refreshData(EbussinessFloorDataEntity entity) {
            if (null != entity) {
                // Both values read the same dimension, so top padding equals the side padding.
                // Bottom padding is always 0. Padding is applied even when the row is then hidden.
                int padding30 = (int) EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getDimension(R.dimen.home_modular_margin);
                int padding15 = (int) EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getDimension(R.dimen.home_modular_margin);
                itemView.setPadding(padding30, padding15, padding30, 0);
                // Without spike data or products, the whole row collapses with GONE. The early
                // return leaves the banner and adapter as they were.
                if (null == entity.getModule_data() || null == entity.getModule_data().getSpike()) {
                    itemView.setVisibility(View.GONE);
                    return;
                }
                EbussinessFloorModuleDataItemEntity data = entity.getModule_data().getSpike();
                if (null == data || null == data.getProduct() || data.getProduct().isEmpty()) {
                    itemView.setVisibility(View.GONE);
                    return;
                }
                itemView.setVisibility(View.VISIBLE);
                //时间显示
                timeText.setTag(data);
                refreshTimeData();
                // Clearing before addAll stops products from a previous bind mixing with the
                // current ones.
                products.clear();
                if (null != data.getProduct()) {
                    products.addAll(data.getProduct());
                }
                if (!products.isEmpty()) {
                    banner.setVisibility(View.VISIBLE);
                    // The adapter and its click callback are created once per holder with the
                    // products list. Later binds refill that same list in place rather than
                    // passing a new one.
                    if (null == adapter) {
                        adapter = new ProductScrollAdapter(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), products, 2);
                        banner.setDataAdapter(adapter);
                        adapter.setCallback(new ProductScrollAdapter.OnItemCallback() {
                            @Override
                            public void callBack(EbussinessFloorModuleDataProductItemEntity data) {
                                EBussinessProdDetailsActivity.launcher(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), data.getId());
                            }
                        });
                    }
                    //自动轮播,小于等于3个，不滚动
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
        }

        public void refreshTimeData() {
            EbussinessFloorModuleDataItemEntity data = (EbussinessFloorModuleDataItemEntity) timeText.getTag();
            if (null != data) {
                long sec = 0;
                String endTimeStr = data.getEndtime();
                if (!TextTimeUtils.isEmptyOrNull(endTimeStr)) {
                    // endtime is read as epoch seconds and compared with the current time in
                    // seconds. For example, endtime = now + 3600 gives sec = 3600. A non-numeric
                    // endtime makes Long.parseLong throw NumberFormatException.
                    sec = Long.parseLong(endTimeStr) - System.currentTimeMillis() / 1000;
                    if (sec <= 0) {
                        timeText.setText("已结束");
                    } else {
                        // sec is narrowed to int here, so spans above Integer.MAX_VALUE seconds
                        // wrap around.
                        String timesText = DateUtils2.formatDurationFull((int) sec);
                        // Status only picks the label. The remaining time is always measured to
                        // endtime: status 0 or 2 shows the "until start" wording, and every other
                        // status shows "until end".
                        int stats = data.getStatus();
                        if (stats == 0 || stats == 2) {
                            timeText.setText("距离开始还剩：" + timesText);
                        } else {
                            timeText.setText("距离结束还剩：" + timesText);
                        }
                    }
                }
            }
        }
    }

    /**
     * Floor with a title and up to three fixed item slots. Each slot has a picture, an optional
     * play icon and three text lines.
     */
    public class FloorItemsHolder extends RecyclerView.ViewHolder {
        //标题
        public ImageView titleIcon;
        public TextView titleText;
        //项目1
        public ImageView item1Pic;
        public TextView item1Title;
        public TextView item1Subtitle;
        public TextView item1Descr;
        public RelativeLayout item1Layout;
        //项目2
        public ImageView item2Pic;
        public TextView item2Title;
        public TextView item2Subtitle;
        public TextView item2Descr;
        //项目3
        public ImageView item3Pic;
        public TextView item3Title;
        public TextView item3Subtitle;
        public TextView item3Descr;
        public RelativeLayout item2Layout;
        public RelativeLayout item3Layout;
        //中间的
        public LinearLayout centreLayout;
        public ImageView item1PlayIcon;
        public ImageView item2PlayIcon;
        public ImageView item3PlayIcon;


        public FloorItemsHolder(View itemView) {
            super(itemView);
            //找控件
            titleIcon = itemView.findViewById(R.id.title_icon_iv);
            titleText = itemView.findViewById(R.id.title_name_tv);
            item1Pic = itemView.findViewById(R.id.item_1_pic_iv);
            item2Pic = itemView.findViewById(R.id.item_2_pic_iv);
            item3Pic = itemView.findViewById(R.id.item_3_pic_iv);
            //播放按钮
            item1PlayIcon = itemView.findViewById(R.id.item_1_pic_iv_play);
            item2PlayIcon = itemView.findViewById(R.id.item_2_pic_iv_play);
            item3PlayIcon = itemView.findViewById(R.id.item_3_pic_iv_play);

            //1
            item1Title = itemView.findViewById(R.id.item_1_title_tv);
            item1Subtitle = itemView.findViewById(R.id.item_1_subtitle_tv);
            item1Descr = itemView.findViewById(R.id.item_1_descp_tv);
            //2
            item2Title = itemView.findViewById(R.id.item_2_title_tv);
            item2Subtitle = itemView.findViewById(R.id.item_2_subtitle_tv);
            item2Descr = itemView.findViewById(R.id.item_2_descp_tv);
            //3
            item3Title = itemView.findViewById(R.id.item_3_title_tv);
            item3Subtitle = itemView.findViewById(R.id.item_3_subtitle_tv);
            item3Descr = itemView.findViewById(R.id.item_3_descp_tv);
            item1Layout = itemView.findViewById(R.id.item_1_layout);
            item2Layout = itemView.findViewById(R.id.item_2_layout);
            item3Layout = itemView.findViewById(R.id.item_3_layout);
            //到这里可以指定控件的大小
            int screenWidth = (int) (EbussinessFloorAdapter6.getScreenWidth(EbussinessFloorAdapter6.this) / 2.0f);

            //控制背景
            centreLayout = itemView.findViewById(R.id.centre_layout);
            centreLayout.getLayoutParams().height = screenWidth;
            //图片尺寸
            item1Pic.getLayoutParams().width = EbussinessFloorAdapter6.getImageSize(EbussinessFloorAdapter6.this);
            item1Pic.getLayoutParams().height = EbussinessFloorAdapter6.getImageSize(EbussinessFloorAdapter6.this);

            item2Pic.getLayoutParams().width = EbussinessFloorAdapter6.getImageSize(EbussinessFloorAdapter6.this);
            item2Pic.getLayoutParams().height = EbussinessFloorAdapter6.getImageSize(EbussinessFloorAdapter6.this);

            item3Pic.getLayoutParams().width = EbussinessFloorAdapter6.getImageSize(EbussinessFloorAdapter6.this);
            item3Pic.getLayoutParams().height = EbussinessFloorAdapter6.getImageSize(EbussinessFloorAdapter6.this);


            int playIconSize = NavigationBarUtils.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 40);
            // The play icon is a third of the image size, capped at 40 dp. For example, at density
            // 3 the cap is 120 px: a 300 px image gives 100, and a 450 px image gives 150, capped
            // to 120.
            int realIconSize = (int) (EbussinessFloorAdapter6.getImageSize(EbussinessFloorAdapter6.this) / 3.0f);

            realIconSize = realIconSize <= playIconSize ? realIconSize : playIconSize;

            //播放按钮
            //1
            item1PlayIcon.getLayoutParams().width = realIconSize;
            item1PlayIcon.getLayoutParams().height = realIconSize;
            //2
            item2PlayIcon.getLayoutParams().width = realIconSize;
            item2PlayIcon.getLayoutParams().height = realIconSize;

            //3
            item3PlayIcon.getLayoutParams().width = realIconSize;
            item3PlayIcon.getLayoutParams().height = realIconSize;

            //点击事件
            item1Layout.setOnClickListener(EbussinessFloorAdapter6.getFloorItemClickListener(EbussinessFloorAdapter6.this));
            item2Layout.setOnClickListener(EbussinessFloorAdapter6.getFloorItemClickListener(EbussinessFloorAdapter6.this));
            item3Layout.setOnClickListener(EbussinessFloorAdapter6.getFloorItemClickListener(EbussinessFloorAdapter6.this));
        }

        public static void bind(FloorItemsHolder holder, EbussinessFloorDataEntity item) {
            holder.refreshData(item);
        }

        private void refreshData(EbussinessFloorDataEntity data) {
            if (null != data) {
                //标题
                EbussinessFloorAdapter6.getImageLoader(EbussinessFloorAdapter6.this).loadImageAdaptive(titleIcon, data.getModule_pic());
                titleText.setText(data.getCfg_name());
                //如果非空设置颜色
                if (!TextTimeUtils.isEmptyOrNull(data.getColor())) {
                    // Colors come without a leading '#', for example "333333" becomes "#333333".
                    // Color.parseColor throws IllegalArgumentException on anything it cannot
                    // parse. An empty color leaves the previous color, which may come from an
                    // earlier bind of this recycled view.
                    titleText.setTextColor(Color.parseColor("#" + data.getColor()));
                }
                //先隐藏
                item1Layout.setVisibility(View.INVISIBLE);
                item2Layout.setVisibility(View.INVISIBLE);
                item3Layout.setVisibility(View.INVISIBLE);
                List<EbussinessFloorModuleDataItemEntity> itemEntities = null;
                if (null != data.getModule_data()) {
                    itemEntities = data.getModule_data().getData();
                }
                //显示项
                if (null != itemEntities && itemEntities.size() > 0) {
                    int size = itemEntities.size();
                    for (int i = 0; i < size; i++) {
                        EbussinessFloorModuleDataItemEntity item = itemEntities.get(i);
                        switch (i) {
                            case 0: {
                                // The play icon is shown only for mapping type "79". It is hidden
                                // when mapping is null or has any other type.
                                if (null != item.getMapping() && "79".equals(item.getMapping().getType())) {
                                    item1PlayIcon.setVisibility(View.VISIBLE);
                                } else {
                                    item1PlayIcon.setVisibility(View.GONE);
                                }
                                EbussinessFloorAdapter6.getImageLoader(EbussinessFloorAdapter6.this).loadImageAdaptive(item1Pic, item.getPic());
                                item1Title.setText(item.getLink_title());
                                item1Subtitle.setText(item.getSubtitle());
                                item1Descr.setText(item.getDescription());
                                // The item is stored on its layout because all three layouts share
                                // one click listener. The tag is the per-slot data attached to
                                // each.
                                item1Layout.setTag(item);
                                //如果非空设置颜色
                                if (!TextTimeUtils.isEmptyOrNull(item.getTitle_color())) {
                                    item1Title.setTextColor(Color.parseColor("#" + item.getTitle_color()));
                                }
                                if (!TextTimeUtils.isEmptyOrNull(item.getSubtitle_color())) {
                                    item1Subtitle.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));
                                }
                                if (!TextTimeUtils.isEmptyOrNull(item.getDescription_color())) {
                                    item1Descr.setTextColor(Color.parseColor("#" + item.getDescription_color()));
                                }
                                item1Layout.setVisibility(View.VISIBLE);
                                break;
                            }
                            case 1: {
                                if (null != item.getMapping() && "79".equals(item.getMapping().getType())) {
                                    item2PlayIcon.setVisibility(View.VISIBLE);
                                } else {
                                    item2PlayIcon.setVisibility(View.GONE);
                                }
                                EbussinessFloorAdapter6.getImageLoader(EbussinessFloorAdapter6.this).loadImageAdaptive(item2Pic, item.getPic());
                                item2Title.setText(item.getLink_title());
                                item2Subtitle.setText(item.getSubtitle());
                                item2Descr.setText(item.getDescription());
                                item2Layout.setTag(item);
                                //如果非空设置颜色
                                if (!TextTimeUtils.isEmptyOrNull(item.getTitle_color())) {
                                    item2Title.setTextColor(Color.parseColor("#" + item.getTitle_color()));
                                }
                                if (!TextTimeUtils.isEmptyOrNull(item.getSubtitle_color())) {
                                    item2Subtitle.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));
                                }
                                if (!TextTimeUtils.isEmptyOrNull(item.getDescription_color())) {
                                    item2Descr.setTextColor(Color.parseColor("#" + item.getDescription_color()));
                                }
                                item2Layout.setVisibility(View.VISIBLE);
                                break;
                            }
                            case 2: {
                                if (null != item.getMapping() && "79".equals(item.getMapping().getType())) {
                                    item3PlayIcon.setVisibility(View.VISIBLE);
                                } else {
                                    item3PlayIcon.setVisibility(View.GONE);
                                }
                                EbussinessFloorAdapter6.getImageLoader(EbussinessFloorAdapter6.this).loadImageAdaptive(item3Pic, item.getPic());
                                item3Title.setText(item.getLink_title());
                                item3Subtitle.setText(item.getSubtitle());
                                item3Descr.setText(item.getDescription());
                                item3Layout.setTag(item);
                                //如果非空设置颜色
                                if (!TextTimeUtils.isEmptyOrNull(item.getTitle_color())) {
                                    item3Title.setTextColor(Color.parseColor("#" + item.getTitle_color()));
                                }
                                if (!TextTimeUtils.isEmptyOrNull(item.getSubtitle_color())) {
                                    item3Subtitle.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));
                                }
                                if (!TextTimeUtils.isEmptyOrNull(item.getDescription_color())) {
                                    item3Descr.setTextColor(Color.parseColor("#" + item.getDescription_color()));
                                }
                                item3Layout.setVisibility(View.VISIBLE);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens a ScrollerPopup anchored to anchorView, listing the items given at construction.
     */
    public final class GroupClickListener implements View.OnClickListener {
        public Context context;
        public View anchorView;
        public LimitScrollerView banner;
        public List items;

        public GroupClickListener(Context context, LimitScrollerView banner, List items, View anchorView) {
            this.context = context;
            this.banner = banner;
            this.items = items;
            this.anchorView = anchorView;

        }

        @Override
        public void onClick(View v) {
            ScrollerPopup scrollerPopup = new ScrollerPopup(context, items);
            scrollerPopup.show(anchorView);
        }
}

    /**
     * Group-buy row. It shows the group count, a scrolling product banner and, for more than three
     * products, a "more" popup.
     */
    public class AssembleListHolder extends RecyclerView.ViewHolder {
        public List products;
        public LimitScrollerView banner;
        public AssembleScrollerAdapter adapter;

        public TextView leftNumText, moreText;

        public AssembleListHolder(Context context, View itemView) {
            super(itemView);
            //找控件
            banner = itemView.findViewById(R.id.assemblelist_banner);
            leftNumText = itemView.findViewById(R.id.assemblelist_leftnum);
            moreText = itemView.findViewById(R.id.tv_more);
            products = new ArrayList();
        }

        public void refreshData(EbussinessFloorDataEntity data) {
            if (null != data) {
                int leftPadding = (int) EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getDimension(R.dimen.home_modular_margin);
                int topPadding = (int) EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getDimension(R.dimen.home_modular_margin);
                itemView.setPadding(leftPadding, topPadding, leftPadding, 0);
                if (null == data.getModule_data() || null == data.getModule_data().getGroup()) {
                    itemView.setVisibility(View.GONE);
                    return;
                }
                EbussinessFloorModuleDataItemEntity group = data.getModule_data().getGroup();
                if (null == group || null == group.getProduct() || group.getProduct().isEmpty()) {
                    itemView.setVisibility(View.GONE);
                    return;
                }
                itemView.setVisibility(View.VISIBLE);
                //设置和显示
                String numText = group.getGroup_num() + "人";
                SpannableString spanString = new SpannableString(numText + "正在拼团");
                // Only the count part, for example "12人" (length 3) from group_num 12, gets the
                // span color. The following "正在拼团" keeps the default text color.
                spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#f41c1c")), 0, numText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                leftNumText.setText(spanString);
                products.clear();
                if (null != group.getProduct()) {
                    products.addAll(group.getProduct());
                }
                if (!products.isEmpty()) {
                    // A new listener is attached on every bind with the current products list. The
                    // popup is built at click time from that list.
                    moreText.setOnClickListener(new GroupClickListener(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), banner, products, moreText));
                    banner.setVisibility(View.VISIBLE);
                    if (null == adapter) {
                        adapter = new AssembleScrollerAdapter(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), products);
                        adapter.setCallback(new AssembleScrollerAdapter.AssembleCallback() {
                            @Override
                            public void callBack(EbussinessFloorModuleDataProductItemEntity data) {
                                //拼单
                                EBussinessProdDetailsActivity.launcher(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), data.getId());
                            }
                        });
                        //设置无限滚动适配器
                        banner.setDataAdapter(adapter);
                    }
                    //自动轮播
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
        }

        public void refreshTime() {
            // sortViews runs only after the first bind with products has created the adapter.
            // Before that, the call does nothing.
            if (null != banner && null != adapter) {
                banner.sortViews();
            }
        }
    }

    //轮播公告
    public class AutoTransTBHolder extends RecyclerView.ViewHolder {

        public List groups;
        public BannerGridScroller adapter;
        public LimitScrollerView banner;

        public TextView titleText;
        public CardView cardView;

        public AutoTransTBHolder(Context context, View itemView) {
            super(itemView);
            //找控件
            banner = itemView.findViewById(R.id.autotranstb_banner);
            titleText = itemView.findViewById(R.id.ebussiness_template_autotranstb_title);
            cardView = itemView.findViewById(R.id.ebussiness_template_autotranstb_cardview);
            initView();
        }

        public void initView() {
        }

        public void refreshData(EbussinessFloorDataEntity data) {
            EbussinessFloorModuleDataEntity dataEntity = null;
            if (null != data) {
                //背景色
                if (data.getHide_bg() == 1) {
                    //隐藏背景
                    cardView.setCardBackgroundColor(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getColor(R.color.transparent));
                } else {
                    cardView.setCardBackgroundColor(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getColor(R.color.white));
                }
                //标题，要不要，没有了设置隐藏
                titleText.setVisibility(View.GONE);
                dataEntity = data.getModule_data();
                if (null != dataEntity) {
                    List<EbussinessFloorModuleDataItemEntity> items = dataEntity.getData();
                    //分组
                    if (null != items) {
                        groups = new ArrayList();
                        // A new adapter is created below for the new groups.
                        adapter = null;
                        List pages = null;
                        // Groups items three per page, the same way: 4 items give [[a,b,c],[d]].
                        // It runs on every bind with items, so later data for this holder is
                        // regrouped.
                        for (int i = 0, size = items.size(); i < size; i++) {
                            if (i % 3 == 0) {
                                pages = new ArrayList();
                                groups.add(pages);
                            }
                            pages.add(items.get(i));
                        }
                    }
                }
            }
            // If data or module data is missing but groups exist from an earlier bind, those
            // earlier groups are shown again.
            if (null != groups && !groups.isEmpty()) {
                banner.setVisibility(View.VISIBLE);
                if (null == adapter) {
                    adapter = new BannerGridScroller(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), groups);
                    //设置无限滚动适配器
                    banner.setDataAdapter(adapter);
                }
                //自动轮播
                if (groups.size() <= 1) {
                    banner.setLimit(groups.size());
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
     * Pager that moves forward one page of three items every interval on its own, with swiping
     * turned off.
     */
    public class AutoScrollHolder extends RecyclerView.ViewHolder {
        public NoScrollViewPager viewPager;
        public TextView titleText;
        public CardView cardView;
        public List pages;
        public MerchantPagerAdapter pagerAdapter;
        public List banners;
        //定时变换
        public Handler handler = new Handler();
        public int interval = 5000;

        /**
         * Moves one page forward, then reposts itself, so the chain runs every interval (5000 ms)
         * until the handler's callbacks are removed, viewPager is null or it is no longer attached
         * to a window. What happens past the last page is up to the pager adapter.
         */
        public Runnable autoScrollTask = new Runnable() {
            @Override
            public void run() {
                if (viewPager != null && viewPager.isAttachedToWindow()) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    // 循环执行任务
                    handler.postDelayed(this, interval);
                }
            }
        };

        public AutoScrollHolder(Context context, View itemView) {
            super(itemView);
            //找控件
            viewPager = itemView.findViewById(R.id.ebussiness_template_autotranslr_viewpager);
            titleText = itemView.findViewById(R.id.ebussiness_template_autotranslr_title);
            cardView = itemView.findViewById(R.id.ebussiness_template_autotranslr_cardview);
            initView();
        }

        public void initView() {
            // Manual swiping is turned off, so pages change only through autoScrollTask.
            viewPager.setNoScroll(true);
            banners = new ArrayList();
            banners.add(new AppAdvEntity());
            banners.add(new AppAdvEntity());
            // The pager height is (screen width − 30 dp) / 3. For example, 1080 px at density 3
            // gives (1080 − 90) / 3 = 330 px.
            int height = (int) ((NavigationBarUtils.getScreenWidth(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this))
                    - NavigationBarUtils.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 60 / 2)) / 3.0f);
            viewPager.getLayoutParams().height = height;
            pagerAdapter = new MerchantPagerAdapter(EbussinessFloorAdapter6.getFragmentManager(EbussinessFloorAdapter6.this), pages);
            viewPager.setAdapter(pagerAdapter);
            try {
                //获得mScroller属性
                Field field = ViewPager.class.getDeclaredField("mScroller");
                //设置可访问
                field.setAccessible(true);
                ViewPagerScroller scroller = new ViewPagerScroller(viewPager.getContext(), new DecelerateInterpolator());
                //设置属性
                field.set(viewPager, scroller);
                //设置滚动速度
                scroller.setDuration(2000);
            } catch (Exception e) {
            }
        }

        public void refreshData(EbussinessFloorDataEntity data) {
            // Clears pending posts before starting a new chain below. Without this, every rebind
            // would add another self-reposting task and pages would advance several times per
            // interval.
            handler.removeCallbacksAndMessages(null);
            EbussinessFloorModuleDataEntity dataEntity = null;
            if (null != data) {
                //背景色
                if (data.getHide_bg() == 1) {
                    //隐藏背景
                    cardView.setCardBackgroundColor(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getColor(R.color.transparent));
                } else {
                    cardView.setCardBackgroundColor(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getColor(R.color.white));
                }
                //标题，要不要，没有了设置隐藏
                titleText.setVisibility(View.GONE);
                // The first advance comes 1000 ms after binding. After that, autoScrollTask keeps
                // its own 5000 ms rhythm.
                handler.postDelayed(autoScrollTask, 1000);
                dataEntity = data.getModule_data();
                // Pages are regrouped on every bind, and a new pager adapter is made for them
                // below, so a recycled holder shows the current floor.
                if (null != dataEntity) {
                    List<EbussinessFloorModuleDataItemEntity> items = dataEntity.getData();
                    if (null != items) {
                        pages = new ArrayList();
                        pagerAdapter = null;
                        List subss = null;
                        // Splits items into pages of three. For example, 7 items give pages of 3,
                        // 3 and 1, and 0 items give an empty pages list.
                        for (int i = 0, size = items.size(); i < size; i++) {
                            if (i % 3 == 0) {
                                subss = new ArrayList();
                                pages.add(subss);
                            }
                            subss.add(items.get(i));
                        }
                    }
                }
            }
            if (null == pagerAdapter) {
                pagerAdapter = new MerchantPagerAdapter(EbussinessFloorAdapter6.getFragmentManager(EbussinessFloorAdapter6.this), pages);
                viewPager.setAdapter(pagerAdapter);
            } else {
                // A bind without page data hands the kept pages to the existing adapter again.
                pagerAdapter.setMerchantTypes(pages);
                pagerAdapter.notifyDataSetChanged();
            }
        }

    }

    public static Drawable getActivityRemindIcon(EbussinessFloorAdapter6 adapter) {
        return adapter.activityRemindIcon;
    }

    public static BaseActivity getBaseActivity(EbussinessFloorAdapter6 adapter) {
        return adapter.baseActivity;
    }

    public static GradientDrawable getBgDrawable(EbussinessFloorAdapter6 adapter) {
        return adapter.bgDrawable;
    }

    public static View.OnClickListener getBtnClickListener(EbussinessFloorAdapter6 adapter) {
        return adapter.btnClickListener;
    }

    public static int getButtonColor(EbussinessFloorAdapter6 adapter) {
        return adapter.disabledColor;
    }

    public static View.OnClickListener getBuyClickListener(EbussinessFloorAdapter6 adapter) {
        return adapter.buyClickListener;
    }

    public static HashMap getCache(EbussinessFloorAdapter6 adapter) {
        return adapter.cache;
    }

    public static Context getContext(EbussinessFloorAdapter6 adapter) {
        return adapter.context;
    }

    /** The 4 dp corners of the activity buttons (initparams). */
    public static int getCornerRadius(EbussinessFloorAdapter6 adapter) {
        return adapter.cachedRadius;
    }

    public static View.OnClickListener getFloorItemClickListener(EbussinessFloorAdapter6 adapter) {
        return adapter.linkClickListener;
    }

    public static androidx.fragment.app.FragmentManager getFragmentManager(EbussinessFloorAdapter6 adapter) {
        return adapter.fragmentManager;
    }

    public static ImageLoader getImageLoader(EbussinessFloorAdapter6 adapter) {
        return adapter.imageLoader;
    }

    public static EbussinessIndexBean getIndexBean(EbussinessFloorAdapter6 adapter) {
        return adapter.indexBean;
    }

    public static OnProdItemClickListener getItemClickListener(EbussinessFloorAdapter6 adapter) {
        return adapter.prodItemClickListener;
    }

    public static View.OnClickListener getMoreClickListener(EbussinessFloorAdapter6 adapter) {
        return adapter.moreClickListener;
    }

    public static OnPopWindowListener getPopWindowListener(EbussinessFloorAdapter6 adapter) {
        return adapter.popWindowListener;
    }

    public static int getScreenWidth(EbussinessFloorAdapter6 adapter) {
        return adapter.screenWidth;
    }

    public static String getShopId(EbussinessFloorAdapter6 adapter) {
        return adapter.shopId;
    }

    public static void setScrollOffsetX(EbussinessFloorAdapter6 adapter, int value) {
        adapter.scrollOffsetX = value;
    }

    public static void setScrollOffsetY(EbussinessFloorAdapter6 adapter, int value) {
        adapter.scrollOffsetY = value;
    }


    // 一张大图加四张小图的模板
    public class FloorItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // 卡片的圆角半径
        public int cardRadius;

        // 模块标题
        public TextView moduleTitle;

        public CardView cardView;

        // 大图片
        public ImageView largeImage;
        // 大图上的播放按钮
        public ImageView largePlayIcon;
        // 大图下面内容
        public View largeContent;
        // 大图下的标题
        public TextView largeTitle;
        // 大图下的价格
        public TextView largePrice;


        // 小图一
        public ImageView smallImage1;
        // 小图一 上的播放按钮
        public ImageView smallPlayIcon1;
        // 小图一 下面内容
        public View smallContent1;
        // 小图1 标题
        public TextView smallTitle1;
        // 小图1 价格
        public TextView smallPrice1;


        // 小图二
        public ImageView smallImage2;
        // 小图二 上的播放按钮
        public ImageView smallPlayIcon2;
        // 小图二 下面内容
        public View smallContent2;
        // 小图2 标题
        public TextView smallTitle2;
        // 小图2 价格
        public TextView smallPrice2;

        // 小图三
        public ImageView smallImage3;
        // 小图三 上的播放按钮
        public ImageView smallPlayIcon3;
        // 小图三 的内容
        public View smallContent3;
        // 小图三 标题
        public TextView smallTitle3;
        // 小图三 价格
        public TextView smallPrice3;

        // 小图四
        public ImageView smallImage4;
        // 小图四 上的播放按钮
        public ImageView smallPlayIcon4;
        // 小图四 的内容
        public View smallContent4;
        // 小图四 标题
        public TextView smallTitle4;
        // 小图四 价格
        public TextView smallPrice4;


        /**
         * Looks up all views of the one-large, four-small template and sizes the images and play
         * icons from the screen width.
         */
        public FloorItemViewHolder(Context context, View itemView) {
            super(itemView);

            moduleTitle = itemView.findViewById(R.id.ebussiness_template_l3r3_title);
            cardView = itemView.findViewById(R.id.ebussiness_template_t1b4_cardview);

            largeImage = itemView.findViewById(R.id.ebussiness_template_l1b4_img_t1);
            smallImage1 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b1);
            smallImage2 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b2);
            smallImage3 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b3);
            smallImage4 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b4);

            // Only the images take clicks, not the caption areas, and all five share this holder's
            // onClick.
            largeImage.setOnClickListener(this);
            smallImage1.setOnClickListener(this);
            smallImage2.setOnClickListener(this);
            smallImage3.setOnClickListener(this);
            smallImage4.setOnClickListener(this);

            largePlayIcon = itemView.findViewById(R.id.ebussiness_template_l1b4_img_t1_play);
            smallPlayIcon1 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b1_play);
            smallPlayIcon2 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b2_play);
            smallPlayIcon3 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b3_play);
            smallPlayIcon4 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b4_play);

            largeContent = itemView.findViewById(R.id.ebussiness_template_l1b4_content_t1);
            smallContent1 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b1);
            smallContent2 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b2);
            smallContent3 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b3);
            smallContent4 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b4);

            largeTitle = itemView.findViewById(R.id.ebussiness_template_l1b4_title_t1);
            smallTitle1 = itemView.findViewById(R.id.ebussiness_template_l1b4_title_b1);
            smallTitle2 = itemView.findViewById(R.id.ebussiness_template_l1b4_title_b2);
            smallTitle3 = itemView.findViewById(R.id.ebussiness_template_l1b4_title_b3);
            smallTitle4 = itemView.findViewById(R.id.ebussiness_template_l1b4_title_b4);

            largePrice = itemView.findViewById(R.id.ebussiness_template_l1b4_price_t1);
            smallPrice1 = itemView.findViewById(R.id.ebussiness_template_l1b4_price_b1);
            smallPrice2 = itemView.findViewById(R.id.ebussiness_template_l1b4_price_b2);
            smallPrice3 = itemView.findViewById(R.id.ebussiness_template_l1b4_price_b3);
            smallPrice4 = itemView.findViewById(R.id.ebussiness_template_l1b4_price_b4);

            // Image heights are fixed once per holder from the screen width, minus 45dp of side
            // space, so a holder reused for another floor keeps them. The large image has a
            // 200:670 aspect ratio in integer math, and the multiply comes before the divide so
            // precision isn't lost. Example: a 1080px screen at density 3 gives 1080 - 135 = 945,
            // and 945 * 200 / 670 = 282px.
            int largeContentHeight = (DimensionUtil.getScreenWidth(context) - DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter6.this), 45.0F)) * 200 / 670;
            // Each small image takes half of the same width with a 198:331 aspect ratio, computed
            // in float and then truncated. Example: 945 / 2 = 472.5, and 472.5 * 198 / 331 =
            // 282.6, which becomes 282px.
            int smallContentHeight = (int) ((((DimensionUtil.getScreenWidth(context) - DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter6.this), 45.0F)) / 2.0f) * 198) / 331);
            largeImage.getLayoutParams().height = largeContentHeight;
            smallImage1.getLayoutParams().height = smallContentHeight;
            smallImage2.getLayoutParams().height = smallContentHeight;
            smallImage3.getLayoutParams().height = smallContentHeight;
            smallImage4.getLayoutParams().height = smallContentHeight;

            // This radius is applied only when the floor has a horizontal margin.
            cardRadius = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter6.this), 10.0F);

            // 播放按钮为图片高度的三分之一，最大 40dp
            int maxSize = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter6.this), 40.0F);
            // With the example sizes above, the large icon is 282 / 3 = 94px, under the 40dp cap
            // of 120px at density 3, so it stays at 94px.
            int largeSize = (int) (largeContentHeight / 3.0f);
            if (largeSize > maxSize) {
                largeSize = maxSize;
            }
            int smallSize = (int) (smallContentHeight / 3.0f);
            if (smallSize > maxSize) {
                smallSize = maxSize;
            }
            largePlayIcon.getLayoutParams().width = largeSize;
            largePlayIcon.getLayoutParams().height = largeSize;

            smallPlayIcon1.getLayoutParams().width = smallSize;
            smallPlayIcon1.getLayoutParams().height = smallSize;
            smallPlayIcon2.getLayoutParams().width = smallSize;
            smallPlayIcon2.getLayoutParams().height = smallSize;
            smallPlayIcon3.getLayoutParams().width = smallSize;
            smallPlayIcon3.getLayoutParams().height = smallSize;
            smallPlayIcon4.getLayoutParams().width = smallSize;
            smallPlayIcon4.getLayoutParams().height = smallSize;
        }

        @Override
        public void onClick(View v) {
            // The tag is the item bound to this image in refreshData. A tap does nothing unless
            // both the item and its mapping are non-null.
            EbussinessFloorModuleDataItemEntity itemEntity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            if (itemEntity != null) {
                if (itemEntity.getMapping() != null) {
                    // The shop id is written into the item's own mapping object before launching,
                    // so the bound entity is changed by the tap.
                    itemEntity.getMapping().setShopid(getShopId(EbussinessFloorAdapter6.this));
                    LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter6.this), itemEntity.getLink_title(), itemEntity.getMapping());
                }
            }
        }

        /**
         * Binds one floor to the card: title, title color, padding, corner radius, background,
         * then up to five items. A null floorData leaves every slot hidden and keeps the previous
         * title, padding and colors.
         */
        public void refreshData(EbussinessFloorDataEntity floorData) {

            // The holder is recycled, so every slot is reset before binding. Slots with no item
            // stay hidden. Images use INVISIBLE so the grid keeps its space, while the caption
            // areas use GONE.
            largeImage.setVisibility(View.INVISIBLE);
            smallImage1.setVisibility(View.INVISIBLE);
            smallImage2.setVisibility(View.INVISIBLE);
            smallImage3.setVisibility(View.INVISIBLE);
            smallImage4.setVisibility(View.INVISIBLE);

            largeContent.setVisibility(View.GONE);
            smallContent1.setVisibility(View.GONE);
            smallContent2.setVisibility(View.GONE);
            smallContent3.setVisibility(View.GONE);
            smallContent4.setVisibility(View.GONE);

            if (floorData != null) {
                moduleTitle.setText(floorData.getCfg_name());
                try {
                    // The server color has no leading "#". A value parseColor rejects throws,
                    // which is caught here, leaving the title's current color.
                    int color = Color.parseColor("#" + floorData.getColor());
                    moduleTitle.setTextColor(color);
                } catch (Exception e) {

                }
                int layoutPaddingH = 0;
                int layoutPaddingV = 0;
                // The margin values are used only as flags. Any positive left or right margin
                // gives the fixed module margin on both sides, and likewise for top or bottom. A
                // null margin means no padding.
                if (floorData.getMargin() != null) {
                    if (floorData.getMargin().getL() > 0 || floorData.getMargin().getR() > 0) {
                        layoutPaddingH = (int) getContext(EbussinessFloorAdapter6.this).getResources().getDimension(R.dimen.home_modular_margin);
                    } else {
                        layoutPaddingH = 0;
                    }
                    if (floorData.getMargin().getT() > 0 || floorData.getMargin().getB() > 0) {
                        layoutPaddingV = (int) getContext(EbussinessFloorAdapter6.this).getResources().getDimension(R.dimen.home_modular_margin);
                    } else {
                        layoutPaddingV = 0;
                    }
                }

                // Corners are rounded only when the card is inset horizontally. A card that
                // reaches the screen edges is square.
                if (layoutPaddingH == 0) {
                    cardView.setRadius(0);
                } else {
                    cardView.setRadius(cardRadius);
                }
                // Bottom padding is always 0, so a vertical margin applies to the top only.
                itemView.setPadding(layoutPaddingH, layoutPaddingV, layoutPaddingH, 0);

                // An empty or null bgcolor falls back to white. A non-empty but invalid value
                // leaves the card's current background color.
                if (!StringUtil.isEmptyOrNull(floorData.getBgcolor())) {
                    try {
                        int bgColor = Color.parseColor("#" + floorData.getBgcolor());
                        cardView.setCardBackgroundColor(bgColor);
                    } catch (Exception e) {

                    }
                } else {
                    // The default background used when no bgcolor is given.
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter6.this).getResources().getColor(R.color.white));
                }

                List<EbussinessFloorModuleDataItemEntity> listData = null;
                if (floorData.getModule_data() != null) {
                    listData = floorData.getModule_data().getData();
                }
                // Only the first five items are shown: index 0 goes to the large image and 1 to 4
                // go to the small ones. Items past index 4 match no case and are ignored. With
                // fewer than five items, the remaining slots stay hidden from the reset above.
                if (listData != null && !listData.isEmpty()) {
                    int size = listData.size();
                    for (int i = 0; i < size; i ++) {
                        EbussinessFloorModuleDataItemEntity item = listData.get(i);
                        // pf and tf are used only as on/off flags (value greater than 0). With no
                        // magic_data both are 0, so no caption is shown.
                        int pf = 0;
                        int tf = 0;
                        if (item.getMagic_data() != null) {
                            pf = item.getMagic_data().getPf();
                            tf = item.getMagic_data().getTf();
                        }

                        switch (i) {
                            case 0:
                                // 第一个数据为大图数据
                                largeImage.setVisibility(View.VISIBLE);
                                largeImage.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter6.this),largeImage, null,item.getPic(),null,null,0,0,null);

                                // The caption shows only when a flag is on and the name or the
                                // price is non-empty. A flag that is off gives INVISIBLE rather
                                // than GONE, so the other line keeps its place. Both texts are set
                                // even when one of them is hidden.
                                if (pf > 0 || tf > 0) {
                                    if (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price())) {
                                        largeContent.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            largePrice.setVisibility(View.VISIBLE);
                                        } else {
                                            largePrice.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            largeTitle.setVisibility(View.VISIBLE);
                                        } else {
                                            largeTitle.setVisibility(View.INVISIBLE);
                                        }
                                        largeTitle.setText(item.getProduct_name());
                                        largePrice.setText(formatPrice(item.getProduct_price()));
                                    }
                                }
                                // The play icon is shown only when the mapping type is exactly the
                                // string "79". Calling equals on the literal means a null type
                                // just gives false.
                                if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    largePlayIcon.setVisibility(View.VISIBLE);
                                } else {
                                    largePlayIcon.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                // 第二个数据为小图数据1
                                smallImage1.setVisibility(View.VISIBLE);
                                smallImage1.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter6.this),smallImage1, null,item.getPic(),null,null,0,0,null);
                                if (pf > 0 || tf > 0) {
                                    if (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price())) {
                                        smallContent1.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            smallPrice1.setVisibility(View.VISIBLE);
                                        } else {
                                            smallPrice1.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            smallTitle1.setVisibility(View.VISIBLE);
                                        } else {
                                            smallTitle1.setVisibility(View.INVISIBLE);
                                        }
                                        smallTitle1.setText(item.getProduct_name());
                                        smallPrice1.setText(formatPrice(item.getProduct_price()));
                                    }
                                }
                                if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    smallPlayIcon1.setVisibility(View.VISIBLE);
                                } else {
                                    smallPlayIcon1.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                // 第三个数据为小图数据2
                                smallImage2.setVisibility(View.VISIBLE);
                                smallImage2.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter6.this),smallImage2, null,item.getPic(),null,null,0,0,null);
                                if (pf > 0 || tf > 0) {
                                    if (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price())) {
                                        smallContent2.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            smallPrice2.setVisibility(View.VISIBLE);
                                        } else {
                                            smallPrice2.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            smallTitle2.setVisibility(View.VISIBLE);
                                        } else {
                                            smallTitle2.setVisibility(View.INVISIBLE);
                                        }
                                        smallTitle2.setText(item.getProduct_name());
                                        smallPrice2.setText(formatPrice(item.getProduct_price()));
                                    }
                                }
                                if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    smallPlayIcon2.setVisibility(View.VISIBLE);
                                } else {
                                    smallPlayIcon2.setVisibility(View.GONE);
                                }
                                break;
                            case 3:
                                // 第四个数据为小图数据3
                                smallImage3.setVisibility(View.VISIBLE);
                                smallImage3.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter6.this),smallImage3, null,item.getPic(),null,null,0,0,null);
                                if (pf > 0 || tf > 0) {
                                    if (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price())) {
                                        smallContent3.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            smallPrice3.setVisibility(View.VISIBLE);
                                        } else {
                                            smallPrice3.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            smallTitle3.setVisibility(View.VISIBLE);
                                        } else {
                                            smallTitle3.setVisibility(View.INVISIBLE);
                                        }
                                        smallTitle3.setText(item.getProduct_name());
                                        smallPrice3.setText(formatPrice(item.getProduct_price()));
                                    }
                                }
                                if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    smallPlayIcon3.setVisibility(View.VISIBLE);
                                } else {
                                    smallPlayIcon3.setVisibility(View.GONE);
                                }
                                break;
                            case 4:
                                // 第五个数据为小图数据4
                                smallImage4.setVisibility(View.VISIBLE);
                                smallImage4.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter6.this),smallImage4, null,item.getPic(),null,null,0,0,null);
                                if (pf > 0 || tf > 0) {
                                    if (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price())) {
                                        smallContent4.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            smallPrice4.setVisibility(View.VISIBLE);
                                        } else {
                                            smallPrice4.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            smallTitle4.setVisibility(View.VISIBLE);
                                        } else {
                                            smallTitle4.setVisibility(View.INVISIBLE);
                                        }
                                        smallTitle4.setText(item.getProduct_name());
                                        smallPrice4.setText(formatPrice(item.getProduct_price()));
                                    }
                                }
                                if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    smallPlayIcon4.setVisibility(View.VISIBLE);
                                } else {
                                    smallPlayIcon4.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

    // 营业列表
    public class BusinessListViewHolder extends RecyclerView.ViewHolder {

        public TabLayout tabLayout;
        public ViewPager viewPager;
        public List<View> tabViews = new ArrayList<>();

        public BusinessPagerAdapter pagerAdapter;

        public BusinessListViewHolder(Context context, View itemView) {
            super(itemView);

            tabLayout = (TabLayout) itemView.findViewById(R.id.ebussiness_template_bussinesslist_tab);
            viewPager = (ViewPager) itemView.findViewById(R.id.ebussiness_template_bussinesslist_viewpager);

        }

        public final String[] tabTitles = {"人气", "销量"};

        private void initTabLayoutAndViewPager (EbussinessFloorDataEntity itemEntity){
            // The page order is the shot list, then the ssale list. A null list is skipped, so
            // there can be fewer pages than the two fixed tabs.
            List<List<EbussinessFloorModuleDataItemEntity>> listItems = new ArrayList<>();
            EbussinessFloorModuleDataEntity moduleDataEntity;
            List hotList;
            List saleList;
            if (itemEntity != null) {
                moduleDataEntity = itemEntity.getModule_data();
                if (moduleDataEntity != null) {
                    hotList = moduleDataEntity.getShot();
                    if (hotList != null) {
                        listItems.add(hotList);
                    }
                    saleList = moduleDataEntity.getSsale();
                    if (saleList != null) {
                        listItems.add(saleList);
                        saleList.size();
                    }
                }
            }

            pagerAdapter = new BusinessPagerAdapter(getContext(EbussinessFloorAdapter6.this), listItems);
            viewPager.setAdapter(pagerAdapter);


            // The tab count comes from tabTitles, not from the number of pages. At the start, only
            // the first tab's badge is visible.
            for (int i = 0; i < tabTitles.length; i++) {
                // The tab view is inflated with no parent, so layout params from its root are not
                // applied; the TabLayout's custom view holder lays it out instead.
                View tabView = LayoutInflater.from(getContext(EbussinessFloorAdapter6.this)).inflate(R.layout.delivery_item_tab1, null);
                TextView tabTitle = (TextView) tabView.findViewById(R.id.tv_tab_name);
                View tvBudge = tabView.findViewById(R.id.tv_tab_buddge);
                tabTitle.setText(tabTitles[i]);
                tabTitle.setTextColor(getContext(EbussinessFloorAdapter6.this).getResources().getColor(R.color.base_txt_one_color));
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(tabView);
                tabViews.add(tabView);

                tabLayout.addTab(tab);

                if (i == 0) {
                    tvBudge.setVisibility(View.VISIBLE);
                } else {
                    tvBudge.setVisibility(View.INVISIBLE);
                }
            }

            // The page and tab listeners keep each other in step. Calling select() on a tab that
            // is already selected reports a reselect, not a select, so the two do not keep
            // triggering each other.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // getTabAt returns null for a position with no tab. Pages never outnumber the
                    // two tabs here, since at most two lists are added.
                    tabLayout.getTabAt(position).select();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                    // Only the selected tab's badge is shown. The loop stops at the first null tab
                    // view, so any badges after it keep their state.
                    if (getTabViews(BusinessListViewHolder.this) != null && getTabViews(BusinessListViewHolder.this).size() != 0) {
                        for (int i = 0; i < getTabViews(BusinessListViewHolder.this).size(); i++) {
                            View tabView = getTabViews(BusinessListViewHolder.this).get(i);
                            if (tabView == null) {
                                break;
                            }
                            View tvBudge = tabView.findViewById(R.id.tv_tab_buddge);
                            if (i == tab.getPosition()) {
                                tvBudge.setVisibility(View.VISIBLE);
                            } else {
                                tvBudge.setVisibility(View.INVISIBLE);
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
        }

        /**
         * Tabs, listeners and the adapter are built on the first bind only. Later calls just
         * notify the existing adapter, and the lists it was built with are kept; a later
         * itemEntity is not read.
         */
        public void refreshData(EbussinessFloorDataEntity itemEntity){
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            } else {
                initTabLayoutAndViewPager(itemEntity);
            }

        }

        /**
         * Static accessor for the tab views, used from inside the anonymous tab listener.
         */
        public static List<View> getTabViews(BusinessListViewHolder businessListViewHolder) {
            return businessListViewHolder.tabViews;
        }
    }

    // 商品列表
    public class ProductListHolder extends RecyclerView.ViewHolder{

        public TabLayout tabLayout;
        public ViewPager viewPager;
        public List<View> tabViews = new ArrayList<>();

        public ProductMenuPagerAdapter pagerAdapter;

        public ProductListHolder(android.content.Context context, View itemView) {
            super(itemView);

            tabLayout = (TabLayout) itemView.findViewById(R.id.ebussiness_template_plist_tab);
            viewPager = (ViewPager) itemView.findViewById(R.id.ebussiness_template_plist_viewpager);
        }

        public final String[] tabTitles = {"人气", "销量"};

        /**
         * Same setup as the business list, except it reads the hot and sale lists and sizes the
         * ViewPager before attaching the adapter.
         */
        private void initTabLayoutAndViewPager (EbussinessFloorDataEntity itemEntity){
            List<List<EbussinessFloorModuleDataItemEntity>> listItems = new ArrayList<>();
            EbussinessFloorModuleDataEntity moduleDataEntity;
            List shotList;
            List saleList;
            int saleListSize = 0;
            if (itemEntity != null) {
                moduleDataEntity = itemEntity.getModule_data();
                if (moduleDataEntity != null) {
                    shotList = moduleDataEntity.getHot();
                    if (shotList != null) {
                        listItems.add(shotList);
                    }
                    saleList = moduleDataEntity.getSale();
                    if (saleList != null) {
                        listItems.add(saleList);
                        saleListSize = saleList.size();
                    }
                }
            }

            pagerAdapter = new ProductMenuPagerAdapter(getContext(EbussinessFloorAdapter6.this), listItems);

            // 每行两个商品，按行数计算 ViewPager 高度
            int h;
            int viewPagerH;
            if (saleListSize % 2 > 0) {
                h = saleListSize / 2 + 1;
            } else {
                h = saleListSize / 2;
            }
            viewPagerH = (h * DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter6.this), 281.0F) + ((h - 1) * DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter6.this), 10.0F)));
            // The height is set once, from the first bind's sale list, because later refreshes do
            // not run this method.
            viewPager.getLayoutParams().height = viewPagerH;

            // As in the business list, there are always two tabs, and the first one starts with
            // its badge visible.
            for (int i =0; i <tabTitles.length; i++) {
                View tabView = LayoutInflater.from(getContext(EbussinessFloorAdapter6.this)).inflate(R.layout.delivery_item_tab1, null);
                TextView tabTitle = (TextView) tabView.findViewById(R.id.tv_tab_name);
                View tvBudge = tabView.findViewById(R.id.tv_tab_buddge);
                tabTitle.setText(tabTitles[i]);
                tabTitle.setTextColor(getContext(EbussinessFloorAdapter6.this).getResources().getColor(R.color.base_txt_one_color));
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(tabView);
                tabViews.add(tabView);

                tabLayout.addTab(tab);

                if (i == 0) {
                    tvBudge.setVisibility(View.VISIBLE);
                } else {
                    tvBudge.setVisibility(View.INVISIBLE);
                }
            }

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    tabLayout.getTabAt(position).select();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Keeps the pager on the tapped tab and moves the badge to it, stopping at the first
            // null tab view.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                    if (getTabViews(ProductListHolder.this) != null && getTabViews(ProductListHolder.this).size() != 0) {
                        for (int i = 0; i < getTabViews(ProductListHolder.this).size(); i++) {
                            View tabView = getTabViews(ProductListHolder.this).get(i);
                            if (tabView == null) {
                                break;
                            }
                            View tvBudge = tabView.findViewById(R.id.tv_tab_buddge);
                            if (i == tab.getPosition()) {
                                tvBudge.setVisibility(View.VISIBLE);
                            } else {
                                tvBudge.setVisibility(View.INVISIBLE);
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

            viewPager.setAdapter(pagerAdapter);
        }

        /**
         * The first call builds everything. Later calls only notify the adapter and do not redo
         * the pager height.
         */
        public void refreshData(EbussinessFloorDataEntity itemEntity){
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            } else {
                initTabLayoutAndViewPager(itemEntity);
            }

        }

        /**
         * Static accessor for the tab views, used from inside the anonymous tab listener.
         */
        public static List<View> getTabViews(ProductListHolder productListHolder) {
            return productListHolder.tabViews;
        }
    }

    // Opens the clicked item's link, tagged with this adapter's shop id.
    public class ItemClickListener implements View.OnClickListener {

        public EbussinessFloorModuleDataItemEntity item;

        public ItemClickListener(EbussinessFloorModuleDataItemEntity item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // The shop id is written at click time, straight into the item's mapping object, just
            // before the link is opened. The mapping keeps that shop id after the click.
            item.getMapping().setShopid(EbussinessFloorAdapter6.getShopId(EbussinessFloorAdapter6.this));
            LinkRouter.launchPublicMapping(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), item.getLink_title(), item.getMapping());
        }
    }

    public class ThreePicLineViewHolder extends RecyclerView.ViewHolder {

        public ImageView pic1;
        public ImageView pic2;
        public ImageView pic3;
        public ImageView play1;
        public ImageView play2;
        public ImageView play3;
        public TextView titleName;
        public ImageView titleIcon;
        public LinearLayout centreLayout;
        public View lineView;

        public ThreePicLineViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder. Binds only change their contents and
            // visibility.
            titleIcon = itemView.findViewById(R.id.title_icon_iv);
            titleName = itemView.findViewById(R.id.title_name_tv);
            pic1 = itemView.findViewById(R.id.item_1_pic_iv);
            pic2 = itemView.findViewById(R.id.item_2_pic_iv);
            pic3 = itemView.findViewById(R.id.item_3_pic_iv);
            play1 = itemView.findViewById(R.id.item_1_pic_iv_play);
            play2 = itemView.findViewById(R.id.item_2_pic_iv_play);
            play3 = itemView.findViewById(R.id.item_3_pic_iv_play);
            centreLayout = itemView.findViewById(R.id.centre_layout);
            // The picture area is half the screen width, using integer division: 1080 px gives
            // 540, and 1081 px also gives 540.
            centreLayout.getLayoutParams().height = EbussinessFloorAdapter6.getScreenWidth(EbussinessFloorAdapter6.this) / 2;
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            // The bottom line is a transparent 10 dp strip, so it adds spacing between floors
            // without drawing a divider.
            lineView.getLayoutParams().height = DimensionUtil.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 10.0F);
        }

        public static void bind(ThreePicLineViewHolder holder, EbussinessFloorDataEntity entity) {
            holder.initData(entity);
        }

        /**
         * Binds the title row and up to three pictures. A null entity leaves every view as it was.
         */
        private void initData(EbussinessFloorDataEntity entity) {
            if (entity != null) {
                EbussinessFloorAdapter6.getImageLoader(EbussinessFloorAdapter6.this).loadImageAdaptive(titleIcon, entity.getModule_pic());
                titleName.setText(entity.getCfg_name());
                if (!StringUtil.isEmpty(entity.getColor()))
                    titleName.setTextColor(Color.parseColor("#" + entity.getColor()));
                // All three slots are reset before filling, so a recycled holder shows no picture
                // left over from its previous floor. INVISIBLE rather than GONE keeps each slot's
                // space. With one item, the other two slots are blank but the row layout does not
                // shift.
                pic1.setVisibility(View.INVISIBLE);
                pic2.setVisibility(View.INVISIBLE);
                pic3.setVisibility(View.INVISIBLE);
                // Module data may be null. Items then stays null, and every slot keeps the hidden
                // state from the reset above.
                List<EbussinessFloorModuleDataItemEntity> items = null;
                if (entity.getModule_data() != null)
                    items = entity.getModule_data().getData();
                if (items != null && items.size() > 0) {
                    // Only the first three items have a slot. Any further items are walked but
                    // match no branch and are not shown.
                    for (int i = 0; i < items.size(); i++) {
                        EbussinessFloorModuleDataItemEntity item = items.get(i);
                        if (i == 0) {
                            // A slot becomes visible again only when an item exists for it.
                            pic1.setVisibility(View.VISIBLE);
                            EbussinessFloorAdapter6.getImageLoader(EbussinessFloorAdapter6.this).loadImageAdaptive(pic1, item.getPic());
                            // A fresh listener is set on every bind, replacing the old one, so a
                            // recycled picture opens the item it now shows.
                            pic1.setOnClickListener(new ItemClickListener(item));
                            // Mapping type "79" shows the play overlay
                            if (item.getMapping() != null
                                    && "79".equals(item.getMapping().getType())) {
                                play1.setVisibility(View.VISIBLE);
                            } else {
                                play1.setVisibility(View.GONE);
                            }
                        } else if (i == 1) {
                            pic2.setVisibility(View.VISIBLE);
                            EbussinessFloorAdapter6.getImageLoader(EbussinessFloorAdapter6.this).loadImageAdaptive(pic2, item.getPic());
                            pic2.setOnClickListener(new ItemClickListener(item));
                            if (item.getMapping() != null
                                    && "79".equals(item.getMapping().getType())) {
                                play2.setVisibility(View.VISIBLE);
                            } else {
                                play2.setVisibility(View.GONE);
                            }
                        } else if (i == 2) {
                            pic3.setVisibility(View.VISIBLE);
                            EbussinessFloorAdapter6.getImageLoader(EbussinessFloorAdapter6.this).loadImageAdaptive(pic3, item.getPic());
                            pic3.setOnClickListener(new ItemClickListener(item));
                            if (item.getMapping() != null
                                    && "79".equals(item.getMapping().getType())) {
                                play3.setVisibility(View.VISIBLE);
                            } else {
                                play3.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }

    }

    public class ThreeItemTextViewHolder extends RecyclerView.ViewHolder {

        public ImageView pic1;
        public ImageView pic2;
        public ImageView pic3;
        public ImageView play1;
        public ImageView play2;
        public ImageView play3;
        public LinearLayout centreLayout;
        public TextView titleName;
        public ImageView titleIcon;
        public TextView title1;
        public TextView subtitle1;
        public TextView descp1;
        public RelativeLayout layout1;
        public TextView title2;
        public TextView subtitle2;
        public TextView descp2;
        public RelativeLayout layout2;
        public TextView title3;
        public TextView subtitle3;
        public TextView descp3;
        public RelativeLayout layout3;
        public View lineView;

        public ThreeItemTextViewHolder(View itemView) {
            super(itemView);
            // 初始化UI
            titleIcon = itemView.findViewById(R.id.title_icon_iv);
            titleName = itemView.findViewById(R.id.title_name_tv);
            pic1 = itemView.findViewById(R.id.item_1_pic_iv);
            pic2 = itemView.findViewById(R.id.item_2_pic_iv);
            pic3 = itemView.findViewById(R.id.item_3_pic_iv);
            play1 = itemView.findViewById(R.id.item_1_pic_iv_play);
            play2 = itemView.findViewById(R.id.item_2_pic_iv_play);
            play3 = itemView.findViewById(R.id.item_3_pic_iv_play);
            title1 = itemView.findViewById(R.id.item_1_title_tv);
            subtitle1 = itemView.findViewById(R.id.item_1_subtitle_tv);
            descp1 = itemView.findViewById(R.id.item_1_descp_tv);
            title2 = itemView.findViewById(R.id.item_2_title_tv);
            subtitle2 = itemView.findViewById(R.id.item_2_subtitle_tv);
            descp2 = itemView.findViewById(R.id.item_2_descp_tv);
            title3 = itemView.findViewById(R.id.item_3_title_tv);
            subtitle3 = itemView.findViewById(R.id.item_3_subtitle_tv);
            descp3 = itemView.findViewById(R.id.item_3_descp_tv);
            layout1 = itemView.findViewById(R.id.item_1_layout);
            layout2 = itemView.findViewById(R.id.item_2_layout);
            layout3 = itemView.findViewById(R.id.item_3_layout);
            int screenWidth = EbussinessFloorAdapter6.getScreenWidth(EbussinessFloorAdapter6.this);
            // Half the screen width in pixels, for example 1080 gives 540. For non-negative widths
            // this truncates to the same value as the integer division used by the other holders.
            int centreLayoutHeight = (int) (screenWidth / 2.0f);
            centreLayout = itemView.findViewById(R.id.centre_layout);
            centreLayout.getLayoutParams().height = centreLayoutHeight;
            // Pictures are square, using the adapter's image size for both width and height.
            pic1.getLayoutParams().width = EbussinessFloorAdapter6.getImageSize(EbussinessFloorAdapter6.this);
            pic1.getLayoutParams().height = EbussinessFloorAdapter6.getImageSize(EbussinessFloorAdapter6.this);
            pic2.getLayoutParams().width = EbussinessFloorAdapter6.getImageSize(EbussinessFloorAdapter6.this);
            pic2.getLayoutParams().height = EbussinessFloorAdapter6.getImageSize(EbussinessFloorAdapter6.this);
            pic3.getLayoutParams().width = EbussinessFloorAdapter6.getImageSize(EbussinessFloorAdapter6.this);
            pic3.getLayoutParams().height = EbussinessFloorAdapter6.getImageSize(EbussinessFloorAdapter6.this);
            // One shared listener is attached once per holder here. Each bind changes only the tag
            // on these layouts, and that tag is how the clicked item is identified.
            layout1.setOnClickListener(EbussinessFloorAdapter6.getFloorItemClickListener(EbussinessFloorAdapter6.this));
            layout2.setOnClickListener(EbussinessFloorAdapter6.getFloorItemClickListener(EbussinessFloorAdapter6.this));
            layout3.setOnClickListener(EbussinessFloorAdapter6.getFloorItemClickListener(EbussinessFloorAdapter6.this));
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = DimensionUtil.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 10.0F);
        }

        public static void bind(ThreeItemTextViewHolder holder, EbussinessFloorDataEntity entity) {
            holder.initData(entity);
        }

        /**
         * Binds the title row and up to three picture-and-text items. A null entity leaves every
         * view as it was.
         */
        private void initData(EbussinessFloorDataEntity entity) {
            if (entity != null) {
                EbussinessFloorAdapter6.getImageLoader(EbussinessFloorAdapter6.this).loadImageAdaptive(titleIcon, entity.getModule_pic());
                titleName.setText(entity.getCfg_name());
                if (!StringUtil.isEmpty(entity.getColor()))
                    titleName.setTextColor(Color.parseColor("#" + entity.getColor()));
                // Whole item layouts are hidden, not just the pictures, so texts from a previous
                // bind vanish along with them. INVISIBLE keeps the three columns at fixed
                // positions when fewer items arrive.
                layout1.setVisibility(View.INVISIBLE);
                layout2.setVisibility(View.INVISIBLE);
                layout3.setVisibility(View.INVISIBLE);
                List<EbussinessFloorModuleDataItemEntity> items = null;
                if (entity.getModule_data() != null)
                    items = entity.getModule_data().getData();
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        EbussinessFloorModuleDataItemEntity item = items.get(i);
                        if (i == 0) {
                            EbussinessFloorAdapter6.getImageLoader(EbussinessFloorAdapter6.this).loadImageAdaptive(pic1, item.getPic());
                            title1.setText(item.getLink_title());
                            subtitle1.setText(item.getSubtitle());
                            descp1.setText(item.getDescription());
                            // The item travels on the layout's tag to the listener set in the
                            // constructor. It is set on every bind so a recycled layout refers to
                            // the current item, not the one it showed before.
                            layout1.setTag(item);
                            // Text colors are only changed when a color is given. An empty one
                            // keeps the view's current color, including one set by an earlier bind
                            // of this holder.
                            if (!StringUtil.isEmpty(item.getTitle_color()))
                                title1.setTextColor(Color.parseColor("#" + item.getTitle_color()));
                            if (!StringUtil.isEmpty(item.getSubtitle_color()))
                                subtitle1.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));
                            if (!StringUtil.isEmpty(item.getDescription_color()))
                                descp1.setTextColor(Color.parseColor("#" + item.getDescription_color()));
                            // The layout becomes visible only after its texts, tag and colors are
                            // set. Slots with no matching item stay hidden from the reset above.
                            layout1.setVisibility(View.VISIBLE);
                            if (item.getMapping() != null
                                    && "79".equals(item.getMapping().getType())) {
                                play1.setVisibility(View.VISIBLE);
                            } else {
                                play1.setVisibility(View.GONE);
                            }
                        } else if (i == 1) {
                            EbussinessFloorAdapter6.getImageLoader(EbussinessFloorAdapter6.this).loadImageAdaptive(pic2, item.getPic());
                            title2.setText(item.getLink_title());
                            subtitle2.setText(item.getSubtitle());
                            descp2.setText(item.getDescription());
                            layout2.setTag(item);
                            if (!StringUtil.isEmpty(item.getTitle_color()))
                                title2.setTextColor(Color.parseColor("#" + item.getTitle_color()));
                            if (!StringUtil.isEmpty(item.getSubtitle_color()))
                                subtitle2.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));
                            if (!StringUtil.isEmpty(item.getDescription_color()))
                                descp2.setTextColor(Color.parseColor("#" + item.getDescription_color()));
                            layout2.setVisibility(View.VISIBLE);
                            if (item.getMapping() != null
                                    && "79".equals(item.getMapping().getType())) {
                                play2.setVisibility(View.VISIBLE);
                            } else {
                                play2.setVisibility(View.GONE);
                            }
                        } else if (i == 2) {
                            EbussinessFloorAdapter6.getImageLoader(EbussinessFloorAdapter6.this).loadImageAdaptive(pic3, item.getPic());
                            title3.setText(item.getLink_title());
                            subtitle3.setText(item.getSubtitle());
                            descp3.setText(item.getDescription());
                            layout3.setTag(item);
                            if (!StringUtil.isEmpty(item.getTitle_color()))
                                title3.setTextColor(Color.parseColor("#" + item.getTitle_color()));
                            if (!StringUtil.isEmpty(item.getSubtitle_color()))
                                subtitle3.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));
                            if (!StringUtil.isEmpty(item.getDescription_color()))
                                descp3.setTextColor(Color.parseColor("#" + item.getDescription_color()));
                            layout3.setVisibility(View.VISIBLE);
                            if (item.getMapping() != null
                                    && "79".equals(item.getMapping().getType())) {
                                play3.setVisibility(View.VISIBLE);
                            } else {
                                play3.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }

    }

    public class OneBigTwoSmallNoTxtHolder extends RecyclerView.ViewHolder {

        public ImageView pic1;
        public ImageView pic2;
        public ImageView pic3;
        public ImageView play1;
        public ImageView play2;
        public ImageView play3;
        public LinearLayout centreLayout;
        public TextView titleName;
        public ImageView titleIcon;

        public OneBigTwoSmallNoTxtHolder(View itemView) {
            super(itemView);
            titleIcon = itemView.findViewById(R.id.title_icon_iv);
            titleName = itemView.findViewById(R.id.title_name_tv);
            pic1 = itemView.findViewById(R.id.item_1_pic_iv);
            pic2 = itemView.findViewById(R.id.item_2_pic_iv);
            pic3 = itemView.findViewById(R.id.item_3_pic_iv);
            centreLayout = itemView.findViewById(R.id.centre_layout);
            // The picture area is half the screen width. Unlike the other picture holders, no
            // bottom spacer line is sized here.
            centreLayout.getLayoutParams().height = EbussinessFloorAdapter6.getScreenWidth(EbussinessFloorAdapter6.this) / 2;
            play1 = itemView.findViewById(R.id.item_1_pic_iv_play);
            play2 = itemView.findViewById(R.id.item_2_pic_iv_play);
            play3 = itemView.findViewById(R.id.item_3_pic_iv_play);
        }

        public static void bind(OneBigTwoSmallNoTxtHolder holder, EbussinessFloorDataEntity entity) {
            holder.refreshData(entity);
        }

        /**
         * Same binding as ThreePicLineViewHolder, for the one-big-two-small layout without text. A
         * null entity leaves every view as it was.
         */
        private void refreshData(EbussinessFloorDataEntity entity) {
            if (entity != null) {
                EbussinessFloorAdapter6.getImageLoader(EbussinessFloorAdapter6.this).loadImageAdaptive(titleIcon, entity.getModule_pic());
                titleName.setText(entity.getCfg_name());
                if (!StringUtil.isEmpty(entity.getColor()))
                    titleName.setTextColor(Color.parseColor("#" + entity.getColor()));
                pic1.setVisibility(View.INVISIBLE);
                pic2.setVisibility(View.INVISIBLE);
                pic3.setVisibility(View.INVISIBLE);
                List<EbussinessFloorModuleDataItemEntity> items = null;
                if (entity.getModule_data() != null)
                    items = entity.getModule_data().getData();
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        EbussinessFloorModuleDataItemEntity item = items.get(i);
                        if (i == 0) {
                            pic1.setVisibility(View.VISIBLE);
                            EbussinessFloorAdapter6.getImageLoader(EbussinessFloorAdapter6.this).loadImageAdaptive(pic1, item.getPic());
                            pic1.setOnClickListener(new ItemClickListener(item));
                            if (item.getMapping() != null
                                    && "79".equals(item.getMapping().getType())) {
                                play1.setVisibility(View.VISIBLE);
                            } else {
                                play1.setVisibility(View.GONE);
                            }
                        } else if (i == 1) {
                            pic2.setVisibility(View.VISIBLE);
                            EbussinessFloorAdapter6.getImageLoader(EbussinessFloorAdapter6.this).loadImageAdaptive(pic2, item.getPic());
                            pic2.setOnClickListener(new ItemClickListener(item));
                            if (item.getMapping() != null
                                    && "79".equals(item.getMapping().getType())) {
                                play2.setVisibility(View.VISIBLE);
                            } else {
                                play2.setVisibility(View.GONE);
                            }
                        } else if (i == 2) {
                            pic3.setVisibility(View.VISIBLE);
                            EbussinessFloorAdapter6.getImageLoader(EbussinessFloorAdapter6.this).loadImageAdaptive(pic3, item.getPic());
                            pic3.setOnClickListener(new ItemClickListener(item));
                            if (item.getMapping() != null
                                    && "79".equals(item.getMapping().getType())) {
                                play3.setVisibility(View.VISIBLE);
                            } else {
                                play3.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }

    }

    public class GridStyleZeroViewHolder extends RecyclerView.ViewHolder {

        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public ProductListAdapter4 gridAdapter;
        public List links;
        public View lineView;

        public GridStyleZeroViewHolder(View itemView) {
            super(itemView);
            titleIcon = itemView.findViewById(R.id.title_icon_iv);
            titleName = itemView.findViewById(R.id.title_name_tv);
            gridView = itemView.findViewById(R.id.four_gridview);
            // The second argument 0 is the only difference from GridStyleOneViewHolder, which
            // passes 1 with the same image size.
            gridAdapter = new ProductListAdapter4(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 0, EbussinessFloorAdapter6.getImageSize(EbussinessFloorAdapter6.this));
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = DimensionUtil.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 10.0F);
        }

        public static void bind(GridStyleZeroViewHolder holder, EbussinessFloorDataEntity entity) {
            holder.initData(entity);
        }

        /**
         * Binds the title row and the product grid. A null entity leaves both untouched, including
         * any links already built.
         */
        private void initData(EbussinessFloorDataEntity entity) {
            if (entity != null) {
                EbussinessFloorAdapter6.getImageLoader(EbussinessFloorAdapter6.this).loadImageAdaptive(titleIcon, entity.getModule_pic());
                titleName.setText(entity.getCfg_name());
                if (!StringUtil.isEmpty(entity.getColor()))
                    titleName.setTextColor(Color.parseColor("#" + entity.getColor()));
                // Links are refilled on every bind, so a recycled holder shows the current floor.
                if (links == null) {
                    links = new ArrayList();
                } else {
                    links.clear();
                }
                List<EbussinessFloorModuleDataItemEntity> items = null;
                if (entity.getModule_data() != null)
                    items = entity.getModule_data().getData();
                if (items != null) {
                    for (EbussinessFloorModuleDataItemEntity item : items) {
                        PublicLinkEntity link = new PublicLinkEntity();
                        link.setDcolor(item.getDescription_color());
                        link.setDescp(item.getDescription());
                        // Integer.parseInt throws on a null or non-numeric id such as "12a".
                        // The catch swallows that, so the link keeps the id it was created
                        // with, while every other field is still copied.
                        try {
                            link.setId(Integer.parseInt(item.getId()));
                        } catch (Exception e) {
                        }
                        // Every item must carry a non-null mapping, since it is dereferenced
                        // here. The shop id is written into the item's own mapping object,
                        // which the link then shares, so the item keeps that shop id
                        // afterwards too.
                        item.getMapping().setShopid(EbussinessFloorAdapter6.getShopId(EbussinessFloorAdapter6.this));
                        link.setMapping(item.getMapping());
                        link.setPic(item.getPic());
                        link.setScolor(item.getSubtitle_color());
                        link.setSubtitle(item.getSubtitle());
                        link.settColor(item.getTitle_color());
                        link.setTitle(item.getLink_title());
                        links.add(link);
                    }
                }
                // Items and the adapter are handed to the grid again on every bind.
                gridAdapter.setItems(links);
                gridView.setAdapter(gridAdapter);
            }
        }
    }

    public class GridStyleOneViewHolder extends RecyclerView.ViewHolder {

        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public ProductListAdapter4 gridAdapter;
        public List links;
        public View lineView;

        public GridStyleOneViewHolder(View itemView) {
            super(itemView);
            titleIcon = itemView.findViewById(R.id.title_icon_iv);
            titleName = itemView.findViewById(R.id.title_name_tv);
            gridView = itemView.findViewById(R.id.four_gridview);
            // Passes 1 where GridStyleZeroViewHolder passes 0. The rest of this holder is
            // identical.
            gridAdapter = new ProductListAdapter4(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 1, EbussinessFloorAdapter6.getImageSize(EbussinessFloorAdapter6.this));
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = DimensionUtil.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 10.0F);
        }

        public static void bind(GridStyleOneViewHolder holder, EbussinessFloorDataEntity entity) {
            holder.initData(entity);
        }

        /**
         * Same as GridStyleZeroViewHolder.initData, differing only in the adapter created in the
         * constructor.
         */
        private void initData(EbussinessFloorDataEntity entity) {
            if (entity != null) {
                EbussinessFloorAdapter6.getImageLoader(EbussinessFloorAdapter6.this).loadImageAdaptive(titleIcon, entity.getModule_pic());
                titleName.setText(entity.getCfg_name());
                if (!StringUtil.isEmpty(entity.getColor()))
                    titleName.setTextColor(Color.parseColor("#" + entity.getColor()));
                if (links == null) {
                    links = new ArrayList();
                } else {
                    links.clear();
                }
                List<EbussinessFloorModuleDataItemEntity> items = null;
                if (entity.getModule_data() != null)
                    items = entity.getModule_data().getData();
                if (items != null) {
                    for (EbussinessFloorModuleDataItemEntity item : items) {
                        PublicLinkEntity link = new PublicLinkEntity();
                        link.setDcolor(item.getDescription_color());
                        link.setDescp(item.getDescription());
                        try {
                            link.setId(Integer.parseInt(item.getId()));
                        } catch (Exception e) {
                        }
                        item.getMapping().setShopid(EbussinessFloorAdapter6.getShopId(EbussinessFloorAdapter6.this));
                        link.setMapping(item.getMapping());
                        link.setPic(item.getPic());
                        link.setScolor(item.getSubtitle_color());
                        link.setSubtitle(item.getSubtitle());
                        link.settColor(item.getTitle_color());
                        link.setTitle(item.getLink_title());
                        links.add(link);
                    }
                }
                gridAdapter.setItems(links);
                gridView.setAdapter(gridAdapter);
            }
        }
    }
    public Object storedHolder;
    public List dataList;

    @SuppressWarnings("unchecked")
    public class ThreeColumnViewHolder extends RecyclerView.ViewHolder {
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public AdBannerAdapter adapter;
        public List items;
        public int columnWidth;
        public View lineView;

        public ThreeColumnViewHolder(View convertView) {
            super(convertView);

            titleIcon = ((ImageView) convertView.findViewById(R.id.title_icon_iv));
            titleName = (TextView) convertView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) convertView.findViewById(R.id.item_gv);

            // Each cell is a third of the screen minus three 10dp gaps, e.g. 1080px wide at
            // density 3: (1080 - 3*30) / 3 = 330px. The grid height is set to one cell width, so
            // it holds a single row of square cells.
            columnWidth = (getScreenWidth(EbussinessFloorAdapter6.this) - DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter6.this), 10) * 3) / 3;
            gridView.getLayoutParams().height = columnWidth;
            adapter = new AdBannerAdapter(getContext(EbussinessFloorAdapter6.this), columnWidth);

            lineView = convertView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            // A transparent 10dp spacer below the floor, not a visible divider.
            lineView.getLayoutParams().height = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter6.this), 10);
        }

        public static void bindData(ThreeColumnViewHolder holder, EbussinessFloorDataEntity floorModule) {
            holder.initData(floorModule);
        }

        private void initData(EbussinessFloorDataEntity floorModule) {

            if (floorModule != null) {
                getImageLoader(EbussinessFloorAdapter6.this).loadImageAdaptive(titleIcon, floorModule.getModule_pic());
                titleName.setText(floorModule.getCfg_name());
                // The color arrives without a leading '#'. Color.parseColor accepts only #RRGGBB
                // or #AARRGGBB and throws IllegalArgumentException on anything else. If the color
                // is empty the text keeps whatever color it already had.
                if (!StringUtil.isEmptyOrNull(floorModule.getColor()))
                    titleName.setTextColor(Color.parseColor("#" + floorModule.getColor()));

                // Items are refilled on every bind from the current floor's module data, as in
                // GridFloorViewHolder.
                if (items == null) {
                    items = new ArrayList();
                } else {
                    items.clear();
                }
                List<EbussinessFloorModuleDataItemEntity> list = null;
                if (floorModule.getModule_data() != null) {
                    list = floorModule.getModule_data().getData();
                }

                if (list != null) {
                    for (EbussinessFloorModuleDataItemEntity vo : list) {
                        PublicLinkEntity linkEntity = new PublicLinkEntity();
                        linkEntity.setDcolor(vo.getDescription_color());
                        linkEntity.setDescp(vo.getDescription());
                        // A non-numeric or null id is swallowed here, and the link keeps its
                        // default id.
                        try {
                            linkEntity.setId(Integer.parseInt(vo.getId()));
                        } catch (Exception e) {

                        }
                        // The shop id is written into the item's own mapping object before
                        // that same reference is handed to the link, so the mapping must be
                        // non-null.
                        vo.getMapping().setShopid(getShopId(EbussinessFloorAdapter6.this));
                        linkEntity.setMapping(vo.getMapping());
                        linkEntity.setPic(vo.getPic());
                        linkEntity.setScolor(vo.getSubtitle_color());
                        linkEntity.setSubtitle(vo.getSubtitle());
                        linkEntity.settColor(vo.getTitle_color());
                        linkEntity.setTitle(vo.getLink_title());

                        items.add(linkEntity);
                    }
                }

                // The adapter is attached before the items are set. Mode8TwoPicHolder does the
                // reverse.
                gridView.setAdapter(adapter);
                adapter.setItems(items);
            }
        }

    }

    @SuppressWarnings("unchecked")
    public class Mode8TwoPicHolder extends RecyclerView.ViewHolder {
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public EbussinessAdAdapter adapter;
        public List items;
        public View lineView;

        public Mode8TwoPicHolder(View convertView) {
            super(convertView);

            titleIcon = ((ImageView) convertView.findViewById(R.id.title_icon_iv));
            titleName = (TextView) convertView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) convertView.findViewById(R.id.item_gv);

            adapter = new EbussinessAdAdapter(getContext(EbussinessFloorAdapter6.this), getScreenWidth(EbussinessFloorAdapter6.this));
            lineView = convertView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter6.this), 10);
        }

        public static void bindData(Mode8TwoPicHolder holder, EbussinessFloorDataEntity floorModule) {
            holder.refreshData(floorModule);
        }

        private void refreshData(EbussinessFloorDataEntity floorModule) {

            if (floorModule != null) {
                getImageLoader(EbussinessFloorAdapter6.this).loadImageAdaptive(titleIcon, floorModule.getModule_pic());
                titleName.setText(floorModule.getCfg_name());
                if (!StringUtil.isEmptyOrNull(floorModule.getColor()))
                    titleName.setTextColor(Color.parseColor("#" + floorModule.getColor()));

                // The item list is refilled on every bind from the current floor's module data.
                if (items == null) {
                    items = new ArrayList();
                } else {
                    items.clear();
                }
                List<EbussinessFloorModuleDataItemEntity> list = null;
                if (floorModule.getModule_data() != null) {
                    list = floorModule.getModule_data().getData();
                }

                if (list != null) {
                    for (EbussinessFloorModuleDataItemEntity vo : list) {
                        PublicLinkEntity linkEntity = new PublicLinkEntity();
                        linkEntity.setDcolor(vo.getDescription_color());
                        linkEntity.setDescp(vo.getDescription());
                        try {
                            linkEntity.setId(Integer.parseInt(vo.getId()));
                        } catch (Exception e) {

                        }
                        vo.getMapping().setShopid(getShopId(EbussinessFloorAdapter6.this));
                        linkEntity.setMapping(vo.getMapping());
                        linkEntity.setPic(vo.getPic());
                        linkEntity.setScolor(vo.getSubtitle_color());
                        linkEntity.setSubtitle(vo.getSubtitle());
                        linkEntity.settColor(vo.getTitle_color());
                        linkEntity.setTitle(vo.getLink_title());

                        items.add(linkEntity);
                    }
                }

                adapter.setData(items);
                gridView.setAdapter(adapter);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public class CachedGridViewHolder extends RecyclerView.ViewHolder {
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public ProductShoppeTypeAdapter adapter;
        public List items;
        public View lineView;

        public CachedGridViewHolder(View convertView) {
            super(convertView);

            titleIcon = ((ImageView) convertView.findViewById(R.id.title_icon_iv));
            titleName = (TextView) convertView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) convertView.findViewById(R.id.item_grid_view);

            adapter = new ProductShoppeTypeAdapter(getContext(EbussinessFloorAdapter6.this), 1, getScreenWidth(EbussinessFloorAdapter6.this));
            lineView = convertView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter6.this), 10);
        }

        public static void bindData(CachedGridViewHolder holder, EbussinessFloorDataEntity floorModule) {
            holder.initData(floorModule);
        }

        private void initData(EbussinessFloorDataEntity floorModule) {
            if (floorModule != null) {
                getImageLoader(EbussinessFloorAdapter6.this).loadImageAdaptive(titleIcon, floorModule.getModule_pic());
                titleName.setText(floorModule.getCfg_name());
                if (!StringUtil.isEmptyOrNull(floorModule.getColor()))
                    titleName.setTextColor(Color.parseColor("#" + floorModule.getColor()));

                boolean isColumn = false;
                // An empty or "0" module type means no vertical spacing and adapter mode 0. Any
                // other value gives 1px spacing and mode 1.
                if (StringUtil.isEmptyOrNull(floorModule.getModule_type()) || "0".equals(floorModule.getModule_type())) {
                    gridView.setVerticalSpacing(0);
                } else {
                    gridView.setVerticalSpacing(1);
                    isColumn = true;
                }

                // Spacing, mode and the item list follow the current floor on every bind.
                if (items == null) {
                    items = new ArrayList();
                } else {
                    items.clear();
                }
                List<EbussinessFloorModuleDataItemEntity> list = null;
                if (floorModule.getModule_data() != null) {
                    list = floorModule.getModule_data().getData();
                }

                if (list != null) {
                    for (EbussinessFloorModuleDataItemEntity vo : list) {
                        PublicLinkEntity linkEntity = new PublicLinkEntity();
                        linkEntity.setDcolor(vo.getDescription_color());
                        linkEntity.setDescp(vo.getDescription());
                        try {
                            linkEntity.setId(Integer.parseInt(vo.getId()));
                        } catch (Exception e) {

                        }
                        vo.getMapping().setShopid(getShopId(EbussinessFloorAdapter6.this));
                        linkEntity.setMapping(vo.getMapping());
                        linkEntity.setPic(vo.getPic());
                        linkEntity.setScolor(vo.getSubtitle_color());
                        linkEntity.setSubtitle(vo.getSubtitle());
                        linkEntity.settColor(vo.getTitle_color());
                        linkEntity.setTitle(vo.getLink_title());

                        items.add(linkEntity);
                    }
                }

                adapter.setItems(items, isColumn ? 1 : 0);
                gridView.setAdapter(adapter);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public class GridFloorViewHolder extends RecyclerView.ViewHolder {
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public ProductShoppeTypeAdapter adapter;
        public List items;
        public View lineView;

        public GridFloorViewHolder(View convertView) {
            super(convertView);

            titleIcon = (ImageView) convertView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) convertView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) convertView.findViewById(R.id.item_grid_view);

            adapter = new ProductShoppeTypeAdapter(getContext(EbussinessFloorAdapter6.this), 0, getScreenWidth(EbussinessFloorAdapter6.this));
            lineView = convertView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter6.this), 10);
        }

        public static void bindData(GridFloorViewHolder holder, EbussinessFloorDataEntity floorModule) {
            holder.initData(floorModule);
        }

        private void initData(EbussinessFloorDataEntity floorModule) {

            if (floorModule != null) {
                getImageLoader(EbussinessFloorAdapter6.this).loadImageAdaptive(titleIcon, floorModule.getModule_pic());
                titleName.setText(floorModule.getCfg_name());
                if (!StringUtil.isEmptyOrNull(floorModule.getColor()))
                    titleName.setTextColor(Color.parseColor("#" + floorModule.getColor()));

                boolean isColumn = false;
                if (StringUtil.isEmptyOrNull(floorModule.getModule_type()) || "0".equals(floorModule.getModule_type())) {
                    gridView.setVerticalSpacing(0);
                } else {
                    gridView.setVerticalSpacing(1);
                    isColumn = true;
                }

                // The list is rebuilt on every bind.
                if (items == null) {
                    items = new ArrayList();
                } else {
                    // The same list instance is cleared and refilled, so the adapter set on the
                    // previous bind sees the change when setItems is called again.
                    items.clear();
                }
                List<EbussinessFloorModuleDataItemEntity> list = null;
                if (floorModule.getModule_data() != null) {
                    list = floorModule.getModule_data().getData();
                }

                if (list != null) {
                    for (EbussinessFloorModuleDataItemEntity vo : list) {
                        PublicLinkEntity linkEntity = new PublicLinkEntity();
                        linkEntity.setDcolor(vo.getDescription_color());
                        linkEntity.setDescp(vo.getDescription());
                        try {
                            linkEntity.setId(Integer.parseInt(vo.getId()));
                        } catch (Exception e) {

                        }
                        vo.getMapping().setShopid(getShopId(EbussinessFloorAdapter6.this));
                        linkEntity.setMapping(vo.getMapping());
                        linkEntity.setPic(vo.getPic());
                        linkEntity.setScolor(vo.getSubtitle_color());
                        linkEntity.setSubtitle(vo.getSubtitle());
                        linkEntity.settColor(vo.getTitle_color());
                        linkEntity.setTitle(vo.getLink_title());

                        items.add(linkEntity);
                    }
                }
                adapter.setItems(items, isColumn ? 1 : 0);
                gridView.setAdapter(adapter);
            }
        }

    }

    public class MagicAdViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * The screen width is split into 8 equal units. Positions and sizes from the magic data
         * are counted in these units, e.g. 1080px / 8 = 135px per unit.
         */
        public float scale = 8f;
        public int screenWidth;
        /**
         * This is only used as the starting minimum in spaceTopLine, so the returned offset is
         * never more than 7.
         */
        public int columns = 7;
        public FrameLayout container;
        public int containerWidth;

        public MagicAdViewHolder(Context context, View view) {
            super(view);
            container = (FrameLayout) view.findViewById(R.id.custome_main_container);
            // The container is assumed to span the full screen width. Both fields hold the same
            // value.
            containerWidth = screenWidth = DimensionUtil.getScreenWidth(getContext(EbussinessFloorAdapter6.this));
        }

        @Override
        public void onClick(View v) {
            // The tag is set in refreshData to the item the view was built for, so this one
            // listener serves every ad view. The item's mapping must be non-null.
            EbussinessFloorModuleDataItemEntity moduleDataItemEntity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            moduleDataItemEntity.getMapping().setShopid(EbussinessFloorAdapter6.this.getShopId(EbussinessFloorAdapter6.this));
            LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter6.this), moduleDataItemEntity.getLink_title(), moduleDataItemEntity.getMapping());
        }

        public void refreshData(EbussinessFloorDataEntity floodata) {
            if (floodata == null) return;
            // Ad views are created fresh on every bind, so the old ones are removed first.
            // Otherwise a recycled holder would stack views from earlier floors.
            container.removeAllViews();
            EbussinessFloorModuleDataEntity data = floodata.getModule_data();
            if (data != null) {
                List<EbussinessFloorModuleDataItemEntity> datas = data.getData();
                if (data.getData() != null && !data.getData().isEmpty()) {
                    // Every item is shifted up by the smallest start row, so the topmost item
                    // touches the top of the container and no blank rows sit above it.
                    int spaceTopLine = spaceTopLine(datas);
                    for (EbussinessFloorModuleDataItemEntity item : datas) {
                        EbussinessMagicPosData marginDatas = caluteMagicData(item, spaceTopLine);
                        if (marginDatas == null) {
                            continue;
                        }
                        View view = createIV(marginDatas);
                        // This stores the item for onClick to read back.
                        view.setTag(R.id.selected_position, item);
                        view.setOnClickListener(this);
                        ImageView iv = (ImageView) view.findViewById(R.id.ebussiness_img_iv);
                        ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter6.this), iv, null, item.getPic(), null, null, 0, 0, null);
                        ImageView playIV = (ImageView) view.findViewById(R.id.ebussiness_play_iv);
                        playIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Only mapping type "79" shows the play overlay. Items without a mapping,
                        // or with any other type, hide it.
                        if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                            playIV.setVisibility(View.VISIBLE);
                        } else {
                            playIV.setVisibility(View.GONE);
                        }
                        container.addView(view);
                    }
                }
            }
        }

        public View createIV(EbussinessMagicPosData marginData) {
            // The view is inflated without a parent, so its XML layout params are dropped. The
            // FrameLayout params set below are the only ones that apply.
            View view = LayoutInflater.from(getContext(EbussinessFloorAdapter6.this)).inflate(R.layout.ebussiness_ad_item, null);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(marginData.getWidth(), marginData.getHeight());
            // Items are placed in the FrameLayout by their left and top margins alone and may
            // overlap.
            lp.setMargins(marginData.getMarginLeft(), marginData.getMarginTop(), 0, 0);
            view.setLayoutParams(lp);
            int ebwidth = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter6.this), 40);
            int dynamicWidth = (int) (marginData.getHeight() / 3f);
            // The play icon is the smaller of 40dp and a third of the item height, e.g. a 270px
            // item at density 3 gives min(120, 90) = 90px.
            int playWidth = ebwidth > dynamicWidth ? dynamicWidth : ebwidth;
            View eb = view.findViewById(R.id.ebussiness_play_iv);
            eb.getLayoutParams().width = playWidth;
            eb.getLayoutParams().height = playWidth;
            ImageView imgv = (ImageView) view.findViewById(R.id.ebussiness_img_iv);
            imgv.getLayoutParams().width = marginData.getWidth();
            imgv.getLayoutParams().height = marginData.getHeight();
            imgv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return view;
        }

        // Smallest start row of all items, capped at the number of rows.
        private int spaceTopLine(List<EbussinessFloorModuleDataItemEntity> datas) {
            int min = columns;
            if (datas == null || datas.isEmpty()) return 0;
            for (EbussinessFloorModuleDataItemEntity item : datas) {
                EbussinessFloorMagicEntity data = item.getMagic_data();
                if (data != null) {
                    String temp = data.getBpos();
                    // Bpos is read as "row,column". Entries with fewer than two parts are skipped,
                    // and a non-numeric row throws NumberFormatException.
                    String[] bpos = temp.split(",");
                    if (bpos.length >= 2) {
                        int value = Integer.parseInt(bpos[0]);
                        if (value < min) {
                            min = value;
                        }
                    }
                }
            }
            return min;
        }

        // Converts the item's grid position ("row,column") into pixel margins and size.
        private EbussinessMagicPosData caluteMagicData(EbussinessFloorModuleDataItemEntity item, int columnsLine) {
            if (item != null) {
                float widthPer = screenWidth / scale;
                EbussinessFloorMagicEntity data = item.getMagic_data();
                if (data != null) {
                    // Both bpos and epos must be present, or no position is produced. Only bpos
                    // and the w/h fields feed the layout.
                    if (StringUtil.isEmptyOrNull(data.getBpos()) || StringUtil.isEmptyOrNull(data.getEpos())) {
                        return null;
                    }
                    String temp = data.getBpos();
                    String[] bpos = temp.split(",");
                    if (bpos.length >= 2) {
                        EbussinessMagicPosData marginPos = new EbussinessMagicPosData();
                        int start_line = Integer.parseInt(bpos[0]);
                        int start_column = Integer.parseInt(bpos[1]);
                        // Rows above the shared offset clamp to 0 rather than going negative.
                        int top = start_line - columnsLine;
                        if (top < 0) {
                            top = 0;
                        }
                        // Example at 135px per unit with bpos "3,1", offset 1, w 2, h 2: left 135,
                        // top 270, width 270, height 270. Each value is truncated to an int
                        // separately.
                        marginPos.setMarginLeft((int) (start_column * widthPer));
                        marginPos.setMarginTop((int) (top * widthPer));
                        marginPos.setHeight((int) (data.getH() * widthPer));
                        marginPos.setWidth((int) (data.getW() * widthPer));
                        return marginPos;
                    }
                }
            }
            return null;
        }

    }

    public Object navigationHolder;
    public boolean tabFloating;
    public String tag;
    public CenteredImageSpan imageSpan;

    //促销商品
    public class DProListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View parentLayout;
        public ImageView productIcon;
        public TextView shopTitle;
        public TextView couponPriceText;
        public TextView saleNumText;
        public FlowLayout flagLayout;
        public ImageView shopCarImg;
        public TextView ptButton ;
        public View parentLayout2;
        public ImageView productIcon2;
        public TextView shopTitle2;
        public TextView couponPriceText2;
        public TextView saleNumText2;
        public FlowLayout flagLayout2;
        public ImageView shopCarImg2;
        public TextView ptButton2 ;

        public DProListItemHolder(Context context, View parent) {
            super(parent);
            parentLayout = parent.findViewById(R.id.parent_layout);
            productIcon = (ImageView) parent.findViewById(R.id.product_gv_icon_img);
            shopTitle = (TextView) parent.findViewById(R.id.shop_title_tv);
            couponPriceText = (TextView) parent.findViewById(R.id.shop_coupon_price_tv);
            saleNumText = (TextView) parent.findViewById(R.id.shop_sale_num_tv);
            flagLayout = (FlowLayout) parent.findViewById(R.id.flag_layout);
            // The flag row height is fixed here once per holder, and the label chips built on bind
            // rely on it.
            flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 15.0F);
            shopCarImg = (ImageView) parent.findViewById(R.id.shopcar);
            ptButton = (TextView) parent.findViewById(R.id.pt_btn_tv);
            ViewStyles.applyRoundedBackground(ptButton);
            shopCarImg.setOnClickListener(this);
            parentLayout.setOnClickListener(this);
            ptButton.setOnClickListener(this);


            parentLayout2 = parent.findViewById(R.id.parent_layout2);
            productIcon2 = (ImageView) parent.findViewById(R.id.product_gv_icon_img2);
            shopTitle2 = (TextView) parent.findViewById(R.id.shop_title_tv2);
            couponPriceText2 = (TextView) parent.findViewById(R.id.shop_coupon_price_tv2);
            saleNumText2 = (TextView) parent.findViewById(R.id.shop_sale_num_tv2);
            flagLayout2 = (FlowLayout) parent.findViewById(R.id.flag_layout2);
            flagLayout2.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 15.0F);
            shopCarImg2 = (ImageView) parent.findViewById(R.id.shopcar2);
            ptButton2 = (TextView) parent.findViewById(R.id.pt_btn_tv2);
            ViewStyles.applyRoundedBackground(ptButton2);
            shopCarImg2.setOnClickListener(this);
            parentLayout2.setOnClickListener(this);
            ptButton2.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            final EbussinessFloorModuleDataItemEntity couponBean;
            // A cart tap needs a logged-in user first. Both cart icons share this path.
            if(v.getId() == R.id.shopcar2 || v.getId() == R.id.shopcar){
                couponBean = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_item);
                // The item is read from the tag before login starts, so the callback uses the
                // product that was bound when the icon was tapped.
                LoginActivity.loginWithListener(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), new LoginCallback() {
                    @Override
                    public void onLogin(final LoginBean loginBean) {
                        // Only a plain product with a clear 0x40 bit goes straight into the cart,
                        // with quantity 1. Everything else opens the detail page with the extra
                        // true flag. The result of addCart comes back on the adapter's handler.
                        if(couponBean.getProduct_aflag() == 0 && (couponBean.getBuy_type()&0x00000040) == 0){
                            EbussinessFloorAdapter6.getBaseActivity(EbussinessFloorAdapter6.this).showProgressDialog();
                            EbussinessHelper.addCart(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), loginBean.id, couponBean.getId() ,
                                    null, 1, EbussinessFloorAdapter6.getHandler(EbussinessFloorAdapter6.this));
                        }else{
                            EBussinessProdDetailsActivity.launcher(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), couponBean.getId(), true);
                        }
                    }
                });
            }else if(v.getId() == R.id.parent_layout2 || v.getId() == R.id.parent_layout || v.getId() == R.id.pt_btn_tv
                    || v.getId() == R.id.pt_btn_tv2){
                couponBean = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_item);
                EBussinessProdDetailsActivity.launcher(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), couponBean.getId());
            }
        }

        /**
         * Each row shows two products side by side. Index 0 fills the left card and index 1 the
         * right one, and further items are ignored. A null or short list leaves a card INVISIBLE
         * rather than GONE, so the row keeps its width.
         */
        public void refreshData(List<EbussinessFloorModuleDataItemEntity> couponBeans) {
            EbussinessFloorModuleDataItemEntity couponBean1 = null ;
            EbussinessFloorModuleDataItemEntity couponBean2 = null ;
            if(couponBeans != null){
                if(!couponBeans.isEmpty()){
                    couponBean1 = couponBeans.get(0);
                }
                if(couponBeans.size() > 1){
                    couponBean2 = couponBeans.get(1);
                }
            }

            if(couponBean1 != null){
                parentLayout.setVisibility(View.VISIBLE);
                EbussinessFloorAdapter6.getImageLoader(EbussinessFloorAdapter6.this).loadImageAdaptive(productIcon, couponBean1.getPicture());
                shopTitle.setText(couponBean1.getName());
                saleNumText.setText(String.format(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getString(R.string.public_buy_num), "" + couponBean1.getSale_count()));
                couponPriceText.setText(SpanFormatter.priceSpan(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), couponBean1.getPrice()));
                // buy_type 0 shows the cart icon. Types 1, 2, 3, 5 and 6 show a labelled button
                // instead. Any other type hides both, leaving only the card click.
                if(couponBean1.getBuy_type() == 0){
                    shopCarImg.setVisibility(View.VISIBLE);
                    ptButton.setVisibility(View.GONE);
                }else{
                    shopCarImg.setVisibility(View.GONE);
                    ptButton.setVisibility(View.VISIBLE);
                    if(couponBean1.getBuy_type() == 1){
                        ptButton.setText(R.string.eb_activity_pt_label);
                    }else if(couponBean1.getBuy_type() == 2){
                        ptButton.setText(R.string.eb_activity_ms_label);
                    }else if(couponBean1.getBuy_type() == 3){
                        ptButton.setText(R.string.eb_activity_tg_label);
                    }else if(couponBean1.getBuy_type() == 5){
                        ptButton.setText(R.string.eb_activity_tgq_label);
                    }else if(couponBean1.getBuy_type() == 6){
                        ptButton.setText(R.string.eb_activity_first_label);
                    }else{
                        ptButton.setVisibility(View.GONE);
                    }
                }

                // The item is stored as a tag on every clickable view. A recycled holder's clicks
                // then always act on the item bound last, not on its position.
                shopCarImg.setTag(R.id.selected_item, couponBean1);
                parentLayout.setTag(R.id.selected_item, couponBean1);
                ptButton.setTag(R.id.selected_item, couponBean1);
                if(!TextTimeUtils.isEmptyOrNull(couponBean1.getIntro())){
                    // Old labels are removed first because the holder is reused. With an empty
                    // intro the layout is only hidden, and its stale labels stay until the next
                    // non-empty bind.
                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);
                    // The intro holds comma-separated labels, one chip each. Every chip takes the
                    // flow layout's fixed 15dp height as its own height.
                    String [] labels = couponBean1.getIntro().split(",");
                    for(int i = 0 ; i < labels.length ; i ++){
                        TextView textView = new TextView(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this));
                        FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(FlowLayout.FlowLayoutParams.WRAP_CONTENT, flagLayout.getLayoutParams().height);
                        if(i != labels.length - 1){
                            params.rightMargin = NavigationBarUtils.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this) ,2.0F);
                        }
                        textView.setText(labels[i]);
                        textView.setGravity(Gravity.CENTER);
                        textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        textView.setMaxLines(1);
                        GradientDrawable gradientDrawable = (GradientDrawable)textView.getBackground().mutate() ;
                        gradientDrawable.setColor(Color.parseColor("#FEEAEB"));
                        textView.setTextColor(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getColor(android.R.color.white));
                        textView.setTextColor(Color.parseColor("#FF5660"));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        textView.setLayoutParams(params);
                        flagLayout.addView(textView);
                    }
                }else{
                    flagLayout.setVisibility(View.INVISIBLE);
                }
            }else{
                parentLayout.setVisibility(View.INVISIBLE);
            }

            if(couponBean2 != null){
                parentLayout2.setVisibility(View.VISIBLE);
                EbussinessFloorAdapter6.getImageLoader(EbussinessFloorAdapter6.this).loadImageAdaptive(productIcon2, couponBean2.getPicture());
                shopTitle2.setText(couponBean2.getName());
                saleNumText2.setText(String.format(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getString(R.string.public_buy_num), "" + couponBean2.getSale_count()));
                couponPriceText2.setText(SpanFormatter.priceSpan(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), couponBean2.getPrice()));

                if(couponBean2.getBuy_type() == 0){
                    shopCarImg2.setVisibility(View.VISIBLE);
                    ptButton2.setVisibility(View.GONE);
                }else{
                    shopCarImg2.setVisibility(View.GONE);
                    ptButton2.setVisibility(View.VISIBLE);

                    if(couponBean2.getBuy_type() == 1){
                        ptButton2.setText(R.string.eb_activity_pt_label);
                    }else if(couponBean2.getBuy_type() == 2){
                        ptButton2.setText(R.string.eb_activity_ms_label);
                    }else if(couponBean2.getBuy_type() == 3){
                        ptButton2.setText(R.string.eb_activity_tg_label);
                    }else if(couponBean2.getBuy_type() == 5){
                        ptButton2.setText(R.string.eb_activity_tgq_label);
                    }else if(couponBean2.getBuy_type() == 6){
                        ptButton2.setText(R.string.eb_activity_first_label);
                    }else{
                        ptButton2.setVisibility(View.GONE);
                    }

                }
                shopCarImg2.setTag(R.id.selected_item, couponBean2);
                parentLayout2.setTag(R.id.selected_item, couponBean2);
                ptButton2.setTag(R.id.selected_item, couponBean2);
                if(!TextTimeUtils.isEmptyOrNull(couponBean2.getIntro())){
                    flagLayout2.removeAllViews();
                    flagLayout2.setVisibility(View.VISIBLE);
                    String [] labels = couponBean2.getIntro().split(",");
                    for(int i = 0 ; i < labels.length ; i ++){
                        TextView textView = new TextView(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this));
                        FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(FlowLayout.FlowLayoutParams.WRAP_CONTENT, flagLayout2.getLayoutParams().height);
                        if(i != labels.length - 1){
                            params.rightMargin = NavigationBarUtils.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this) ,2.0F);
                        }
                        textView.setText(labels[i]);
                        textView.setGravity(Gravity.CENTER);
                        textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        textView.setMaxLines(1);
                        GradientDrawable gradientDrawable = (GradientDrawable)textView.getBackground().mutate() ;
                        gradientDrawable.setColor(Color.parseColor("#FEEAEB"));
                        textView.setTextColor(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getColor(android.R.color.white));
                        textView.setTextColor(Color.parseColor("#FF5660"));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        textView.setLayoutParams(params);
                        flagLayout2.addView(textView);
                    }

                }else{
                    flagLayout2.setVisibility(View.INVISIBLE);
                }
            }else{
                parentLayout2.setVisibility(View.INVISIBLE);
            }
        }
    }

    //商家
    public class DBussListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView closedText;
        public ImageView shopImage;
        public TextView shopName;
        public TextView distanceText;
        public TextView addressText;
        public TextView saleCountText;
        public TextView collectCountText;
        public ImageView levelIcon;

        public DBussListItemHolder(View parent) {
            super(parent);
            closedText = (TextView) parent.findViewById(R.id.iv_closedwon);
            shopImage = (ImageView) parent.findViewById(R.id.shop_iv);
            shopName = (TextView) parent.findViewById(R.id.shop_name_tv);
            distanceText = (TextView) parent.findViewById(R.id.distance_tv);
            addressText = (TextView) parent.findViewById(R.id.shop_address);
            saleCountText = (TextView) parent.findViewById(R.id.sale_count_tv);
            collectCountText = (TextView) parent.findViewById(R.id.collect_count_tv);
            levelIcon = (ImageView) parent.findViewById(R.id.shop_level_iv);
        }

        /**
         * When couponBean is null this does nothing, so the name view keeps its previous text.
         */
        private void setShowContent(EbussinessFloorModuleDataItemEntity couponBean , String shopName, TextView shopNameTv){
            if(couponBean == null){
                return ;
            }
            Logger.logError("===暂停营业=====4===="+couponBean.getShop_name());
            // isclose is checked again in refreshData after this call, so that later check decides
            // what is finally shown. Only there does the value 2 get text.
            if(couponBean.getIsclose() == 0){
                closedText.setVisibility(View.GONE);
            }else if(couponBean.getIsclose() == 1){
                closedText.setVisibility(View.VISIBLE);
            }

            // The builder and the spannable belong to the adapter and are shared by every holder.
            // The builder must be cleared before each bind, or earlier shop names would pile up.
            // Binding therefore has to stay on one thread.
            EbussinessFloorAdapter6.getContentBuilder(EbussinessFloorAdapter6.this).setLength(0);
            // activity_flag is a bit set: 1, 2, 4 and 8 each add one marker. Any mix may be set,
            // and the markers always appear in this bit order, each followed by a space, ahead of
            // the shop name.
            if((couponBean.getActivity_flag() & 1) > 0){
                EbussinessFloorAdapter6.getContentBuilder(EbussinessFloorAdapter6.this).append("[spellgroupbuy]");
                EbussinessFloorAdapter6.getContentBuilder(EbussinessFloorAdapter6.this).append(" ");
            }

            if((couponBean.getActivity_flag() & 2) > 0){
                EbussinessFloorAdapter6.getContentBuilder(EbussinessFloorAdapter6.this).append("[spike]");
                EbussinessFloorAdapter6.getContentBuilder(EbussinessFloorAdapter6.this).append(" ");
            }
            if((couponBean.getActivity_flag() & 4) > 0){
                EbussinessFloorAdapter6.getContentBuilder(EbussinessFloorAdapter6.this).append("[bussinessall]");
                EbussinessFloorAdapter6.getContentBuilder(EbussinessFloorAdapter6.this).append(" ");
            }
            if((couponBean.getActivity_flag() & 8) > 0){
                EbussinessFloorAdapter6.getContentBuilder(EbussinessFloorAdapter6.this).append("[groupbuy]");
                EbussinessFloorAdapter6.getContentBuilder(EbussinessFloorAdapter6.this).append(" ");
            }
            EbussinessFloorAdapter6.getContentBuilder(EbussinessFloorAdapter6.this).append(shopName);

            // The SpannableString is built only after every marker and the name are appended.
            // Spans are placed by searching the builder, so its text must equal the spannable's
            // text.
            EbussinessFloorAdapter6.setSpannable(EbussinessFloorAdapter6.this, new SpannableString(EbussinessFloorAdapter6.getContentBuilder(EbussinessFloorAdapter6.this)));

            // 把活动标记文本替换为对应的图片
            int start1 = EbussinessFloorAdapter6.getContentBuilder(EbussinessFloorAdapter6.this).indexOf("[spellgroupbuy]");
            // 15 is the length of "[spellgroupbuy]", so the span covers exactly that marker. Each
            // end offset must match its marker's length: 15, 7, 14 and 10. For example, with
            // activity_flag 3 the text is "[spellgroupbuy] [spike] Name". That gives spans 0 to 15
            // and 16 to 23.
            int end1 = start1 + 15;
            if(start1 >= 0){
                EbussinessFloorAdapter6.getSpannable(EbussinessFloorAdapter6.this).setSpan(EbussinessFloorAdapter6.getSpellGroupSpan(EbussinessFloorAdapter6.this), start1, end1, 1);
            }

            int start2 = EbussinessFloorAdapter6.getContentBuilder(EbussinessFloorAdapter6.this).indexOf("[spike]");
            int end2 = start2 + 7;
            if(start2 >= 0){
                EbussinessFloorAdapter6.getSpannable(EbussinessFloorAdapter6.this).setSpan(EbussinessFloorAdapter6.getSpikeSpan(EbussinessFloorAdapter6.this), start2, end2, 1);
            }

            int start3 = EbussinessFloorAdapter6.getContentBuilder(EbussinessFloorAdapter6.this).indexOf("[bussinessall]");
            int end3 = start3 + 14;
            if(start3 >= 0){
                EbussinessFloorAdapter6.getSpannable(EbussinessFloorAdapter6.this).setSpan(EbussinessFloorAdapter6.getBussinessSpan(EbussinessFloorAdapter6.this), start3, end3, 1);
            }
            int start4 = EbussinessFloorAdapter6.getContentBuilder(EbussinessFloorAdapter6.this).indexOf("[groupbuy]");
            int end4 = start4 + 10;
            if(start4 >= 0){
                EbussinessFloorAdapter6.getSpannable(EbussinessFloorAdapter6.this).setSpan(EbussinessFloorAdapter6.getGroupBuySpan(EbussinessFloorAdapter6.this), start4, end4, 1);
            }
            shopNameTv.setText(EbussinessFloorAdapter6.getSpannable(EbussinessFloorAdapter6.this));
        }

        @Override
        public void onClick(View v) {
            // This holder uses the selected_position tag key, not selected_item. The setter in
            // refreshData has to use the same key.
            EbussinessFloorModuleDataItemEntity couponBean = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            if (couponBean != null) {
                EbussinessCommonFragmentActivity.launcher(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 1001, couponBean.getShop_id());
            }
        }

        /**
         * couponBean must not be null. Its logo is read before setShowContent's own null check
         * runs.
         */
        public void refreshData(EbussinessFloorModuleDataItemEntity couponBean) {
            ImageLoader.getInstance().loadImageAdaptive(shopImage, couponBean.getLogos());
            setShowContent(couponBean, couponBean.getShop_name(), shopName);
            // Cleared on every bind so a recycled row never shows another shop's distance.
            distanceText.setText(null);

            addressText.setText(couponBean.getAddress());
            // isclose 1 and 2 each show their own text, and any other value hides the label.
            if (couponBean.getIsclose() == 1) {
                closedText.setVisibility(View.VISIBLE);
                closedText.setText("暂停营业");
            } else if (couponBean.getIsclose() == 2) {
                closedText.setVisibility(View.VISIBLE);
                closedText.setText("休息中");
            } else {
                closedText.setVisibility(View.GONE);
            }
            collectCountText.setText("人气 " + couponBean.getCollect_count());
            saleCountText.setText("销量 " + couponBean.getSale_count());
            // The item and the listener are set again on each bind, so a recycled row opens the
            // shop bound last.
            itemView.setTag(R.id.selected_position, couponBean);
            itemView.setOnClickListener(this);
        }
    }

    public static Handler getHandler(EbussinessFloorAdapter6 adapter) {
        return adapter.netHandler;
    }

    public static void setBgDrawable(EbussinessFloorAdapter6 adapter, GradientDrawable value) {
        adapter.bgDrawable = value;
    }

    // Static accessors used by the inner holders, by the names the holders call.
    public static Context contextOf(EbussinessFloorAdapter6 adapter) {
        return adapter.context;
    }

    public static StringBuilder getContentBuilder(EbussinessFloorAdapter6 adapter) {
        return adapter.priceBuilder;
    }

    public static SpannableString getSpannable(EbussinessFloorAdapter6 adapter) {
        return adapter.appendSpannable;
    }

    public static void setSpannable(EbussinessFloorAdapter6 adapter, SpannableString spannable) {
        adapter.appendSpannable = spannable;
    }

    public static CenteredImageSpan getGroupBuySpan(EbussinessFloorAdapter6 adapter) {
        return adapter.ptFlag;
    }

    public static CenteredImageSpan getSpellGroupSpan(EbussinessFloorAdapter6 adapter) {
        return adapter.ptNewFlag;
    }

    public static CenteredImageSpan getSpikeSpan(EbussinessFloorAdapter6 adapter) {
        return adapter.msFlag;
    }

    public static CenteredImageSpan getBussinessSpan(EbussinessFloorAdapter6 adapter) {
        return adapter.dataProvider;
    }

    public static int getCachedWidth(EbussinessFloorAdapter6 adapter) {
        return adapter.width;
    }

    public static int getCachedHeight(EbussinessFloorAdapter6 adapter) {
        return adapter.height;
    }

    public static int getImageSize(EbussinessFloorAdapter6 adapter) {
        return adapter.itemWidth;
    }

    /** The selected sort tab (setTypeItemStatus). */
    public static int getSelectedArea(EbussinessFloorAdapter6 adapter) {
        return adapter.typeItemStatus;
    }

    /** The price order (setOrder). */
    public static int setSelectedArea(EbussinessFloorAdapter6 adapter) {
        return adapter.order;
    }

    public static OnScreenTypeListener setPriceId(EbussinessFloorAdapter6 adapter) {
        return adapter.screenTypeListener;
    }

    public static Handler getUiHandler(EbussinessFloorAdapter6 adapter) {
        return adapter.netHandler;
    }

    public static boolean isCompactBanner(EbussinessFloorAdapter6 adapter) {
        return adapter.hasShopTab;
    }
}
