package app.ebusiness.floor;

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
import image.ImageManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import res.ResourceUtils;
import app.router.LinkRouter;
import app.span.CenteredImageSpan;
import app.strings.CartToasts;
import app.strings.Messages;
import tools.ScreenUtils;
import tools.StringUtils;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;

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
            dottedLine.setBackground(DrawableFactory.createDashDrawable(lineColor, strokeWidth, lineColor, dashWidth, dashGap));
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
    public ImageManager imageLoader = ImageManager.getInstance();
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
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge does not take the
        // color. start and end must lie within 0..text.length(), or setSpan throws
        // IndexOutOfBoundsException.
        spannable.setSpan(new ForegroundColorSpan(color), start, end, 33);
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
                ((ShopConditionHolder) holder).refreshData();
                break;
            case SHOPPROLIST:
                ((ShopProListHolder) holder).refreshData();
                break;
            case SHOPPROLISTITEM:
                ((ShopProListItemHolder) holder).refreshData(entity.getProList());
                break;
            case SPELLGROUP_SHOP_ITEM:
                ((SpellGroupShopItemHolder) holder).refreshData(entity.getActivityProItem());
                break;
            case GROUPBUY_SHOP_ITEM:
                ((GroupBuyShopItemHolder) holder).refreshData(entity.getActivityProItem());
                break;
            case SHOPPIC:
                ((ShopPicHolder) holder).refreshData();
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
                    // The holder is cast by currentTab, not by which bean the entity holds.
                    // currentTab must therefore equal the tab the rows were built with in setData;
                    // a row built for the other tab would bind a null bean.
                    int tab = currentTab;
                    if (tab == 0) {
                        ((InStoreShopHolder) holder).bindData(entity.getInStoreShopBean());
                        break;
                    }
                    if (tab == 1) {
                        ((InStoreProdHolder) holder).bindData(entity.getInStoreProdBean());
                    }
                    break;
                }
            case InStoreCondition:
                ((InStoreConditionHolder) holder).refreshData();
                break;
            case PROLIST_SHOPTAB:
            case BUSSLIST_SHOPTAB:
                tabFloatHolder = (TabHeadHolder) holder;
                break;
            case DPROLISTITEM:
                ((DProListItemHolder) holder).refreshData(entity.getProItemList());
                break;
            case DBUSSLISTITEM:
                ((DBussListItemHolder) holder).refreshData(entity.getBussinessItemList());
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
                ((PainBuyShopItemHolder) holder).refreshData(entity.getActivityProItem());
                break;
            case PAINBUY_SHOP_TIME_ITEM:
                (painBuyTimeHolder = (CountdownHolder) holder).refreshData(entity.getActivityProItem());
                break;
            case Single:
                ((SingleHolder) holder).refreshData(entity);
                break;
            case L3R3:
                ((L3R3Holder) holder).refreshData(entity);
                break;
            case T2B3:
                ((T2B3Holder) holder).refreshData(entity);
                break;
            case T1B4:
                ((T1B4Holder) holder).refreshData(entity);
                break;
            case BussinessList:
                ((BussinessListHolder) holder).refreshData(entity);
                break;
            case ProductList:
                ((ProductListHolder) holder).refreshData(entity);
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
                ((AutoTransLRHolder) holder).refreshData(entity);
                break;
            case AutoTransTB:
                ((AutoTransTBHolder) holder).refreshData(entity);
                break;
            case OneBigTwoSmall:
                OneBigTwoSmallHolder.bindData((OneBigTwoSmallHolder) holder, entity);
                break;
            case OneBigTwoSmallNoTxt:
                OneBigTwoSmallNoTxtHolder.bindData((OneBigTwoSmallNoTxtHolder) holder, entity);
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
                TxtLeftPicRightHolder.bindData((TxtLeftPicRightHolder) holder, entity);
                break;
            case TxtRightPicLeft:
                TxtRightPicLeftHolder.bindData((TxtRightPicLeftHolder) holder, entity);
                break;
            case ThreePicInLine:
                ThreePicInLineHolder.bindData((ThreePicInLineHolder) holder, entity);
                break;
            case MODE8TwoPic:
                Mode8TwoPicHolder.bindData((Mode8TwoPicHolder) holder, entity);
                break;
            case Cutome:
                ((CustomHolder) holder).refreshData(entity);
                break;
            case EMPTY_SPACE:
                ((EmptySpaceHolder) holder).refreshData(entity);
                break;
            default:
                break;
        }
    }
}
