package app.ebusiness;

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
    public androidx.fragment.app.m_2 fragmentManager;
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
                        vj.c_2.c().j(new ShopCartEvent());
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
            androidx.fragment.app.m_2 fragmentManager) {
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
                    current.refresh();
                }
            }
        }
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
            dottedLine.setBackground(DrawableFactory.createDashDrawable(lineColor, strokeWidth, lineColor, dashWidth, dashGap));
        }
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
            for (EbussinessFloorDataEntity entity : list) {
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EBussinessTemplateType modeview = EBussinessTemplateType.ofCode(items.get(position).getTemplate());
        EbussinessFloorDataEntity temp = items.get(position);
        // The adapter position is stored as the row view's tag for click handlers to read back.
        holder.itemView.setTag(position);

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
}
