package app.ebusiness.floor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.banner.BalanceAdView2;
import app.util.DrawableFactory;
import res.ResourceUtils;
import app.router.LinkRouter;
import app.span.CenteredImageSpan;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import java.util.List;

/**
 * Builds one view holder per floor template code, moves the shared floating header views between
 * holders, and drives the banner auto-scroll and countdown refreshes.
 */
public class FloorAdapter extends RecyclerView.Adapter {

    public List items;
    public Context context;
    public int actCount;

    public LayoutInflater inflater;

    public int firstValue;
    public androidx.fragment.app.m_2 fragmentManager;

    public int currentTab;

    public PeldaLinIndexBean peldaLinIndex;
    public View floatView;

    public View tabFloatView;
    public FloatHeadHolder floatHeadHolder;
    public TabHeadHolder tabFloatHolder;

    // 拼团天天特惠 浮层
    public SpellGroupTabHolder spellGroupTabHolder;

    public String keyword;


    /**
     * The no-argument Handler binds to the looper of the thread that creates the adapter, so
     * construction must happen on a looper thread such as the main thread.
     */
    public Handler handler = new Handler();
    public SpikeHolder spikeHolder;
    public GroupBuyHolder assembleHolder;
    public CountdownHolder painBuyTimeHolder;
    public BannerHolder headerHolder;
    /**
     * Posted by startTimer and removed by stopTimer. At most one copy is queued per startTimer
     * call, because any pending copy is removed first.
     */
    public Runnable timeRunnable;

    /**
     * These four flag spans stay null until setAppendImgFlag runs.
     */
    public CenteredImageSpan groupBuyCountdown;
    public CenteredImageSpan boldSpan;
    public CenteredImageSpan dataProvider;
    public CenteredImageSpan painBuyCountdown;
    public StringBuilder appendBuilder;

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
                    viewHolder = new SpellGroupViewHolder(context, view);
                    break;
                case SPELLGROUP_SHOPTAB_SPACE:
                    Logger.logError("=======Home========SPELLGROUP_SHOPTAB_SPACE====");
                    view = inflater.inflate(R.layout.ebussiness_template_spellgroup_shoptab_space, null);
                    viewHolder = new EmptyHolder(context, view);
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
                    viewHolder = new ModuleHolder(context, view);
                    break;
                case T1B4:
                    Logger.logError("=======Home========T1B4====");
                    view = inflater.inflate(R.layout.ebussiness_template_toponebottomfour, null);
                    viewHolder = new TemplateL1B4Holder(context, view);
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
            tabFloatHolder.typeHeadLayout.removeAllViews();
            return tabFloatView;
        } else {
            return null;
        }
    }

    public interface PopWindowListener {
        void popWindow();
    }

    public class BlankHolder extends RecyclerView.ViewHolder {

        public BlankHolder(Context context, View itemView) {
            super(itemView);
        }
    }

    /**
     * Opens the link carried in the clicked view's tag. Any other tag type, including null, is
     * ignored.
     */
    public class LinkClickListener implements View.OnClickListener {

        public LinkClickListener() {
        }

        @Override
        public void onClick(View v) {
            // The two tag types expose their title through different getters, so each needs its
            // own branch.
            if (v.getTag() instanceof PublicLinkEntity) {
                PublicLinkEntity entity = (PublicLinkEntity) v.getTag();
                LinkRouter.launchPublicMapping(getContext(FloorAdapter.this), entity.getTitle(), entity.getMapping());
            } else if (v.getTag() instanceof EbussinessFloorModuleDataItemEntity) {
                EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) v.getTag();
                LinkRouter.launchPublicMapping(getContext(FloorAdapter.this), entity.getLink_title(), entity.getMapping());
            }
        }
    }


    //分割线
    public class DottedLineHolder extends RecyclerView.ViewHolder {
        public View dottedLine;

        public DottedLineHolder(Context context, View itemView) {
            super(itemView);
            dottedLine = itemView.findViewById(R.id.dotted_line);
            initView();
        }

        /**
         * Dash and gap are both 5dp, so the pattern repeats every 10dp. The view is 5dp tall, and
         * the stroke and dash share one colour.
         */
        public void initView() {
            int fillColor = ResourceUtils.getColor(getContext(FloorAdapter.this), R.color.titlebar_line_color);
            int strokeWidth = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 1);

            int strokeDashWidth = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 5);
            int strokeDashGap = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 5);

            int height = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 5);
            dottedLine.getLayoutParams().height = height;
            dottedLine.setBackground(DrawableFactory.createLineDrawable(fillColor, strokeWidth, fillColor, strokeDashWidth, strokeDashGap));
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

    //分割线
    public class EmptySpaceHolder extends RecyclerView.ViewHolder {

        public View emptyView;

        public EmptySpaceHolder(View itemView) {
            super(itemView);
            emptyView = itemView.findViewById(R.id.empty_view_tx);
        }

        /**
         * getSpaceHeight is assigned directly as the layout height, so it is taken as pixels with
         * no dp conversion. The entity must not be null.
         */
        public void refreshData(EbussinessFloorDataEntity floorModuleData) {
            int height = floorModuleData.getSpaceHeight();
            emptyView.getLayoutParams().height = height;
        }
    }


    /**
     * ------------浮动头部----------------
     */
    public class FloatHeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout headLayout;


        /**
         * Adopts the floating header view only when getFloatView returns one. Otherwise the layout
         * stays as inflated.
         */
        public FloatHeadHolder(Context context, View itemView) {
            super(itemView);
            this.headLayout = (LinearLayout) itemView.findViewById(R.id.type_head_layout);
            if (getFloatView(FloorAdapter.this) != null) {
                // A View can have only one parent, and addView throws IllegalStateException for a
                // view that still has one. The layout held in floatHeadHolder is therefore emptied
                // before attaching.
                removeFloatView();
                headLayout.addView(getFloatView(FloorAdapter.this));
            }

        }

        public void refreshData(List<View> view1, List<TextView> view2) {
        }

    }

    public class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(Context context, View itemView) {
            super(itemView);

        }

        public void refreshData() {

        }

    }

    //拼团天天特惠tab
    public class SpellGroupTabHolder extends RecyclerView.ViewHolder {
        public LinearLayout headLayout;

        public SpellGroupTabHolder(Context context, View itemView) {
            super(itemView);
            this.headLayout = (LinearLayout) itemView.findViewById(R.id.type_head_layout);
            if (getTabFloatView(FloorAdapter.this) != null) {
                // Same detach-then-attach rule as the floating header. The view is pulled out of
                // whichever tab holder currently holds it.
                removeTabFloatView();
                headLayout.addView(getTabFloatView(FloorAdapter.this));
            }
        }

    }

    public class TabHeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout typeHeadLayout;


        public TabHeadHolder(Context context, View itemView) {
            super(itemView);
            this.typeHeadLayout = (LinearLayout) itemView.findViewById(R.id.type_head_layout);
            if (getTabFloatView(FloorAdapter.this) != null) {
                // Without this removal, a second tab holder would try to add a view that is still
                // attached to the first one.
                removeTabFloatView();
                typeHeadLayout.addView(getTabFloatView(FloorAdapter.this));
            }
        }
    }

    /**
     * Builds the four 13dp flag spans and a fresh appendBuilder. Each call replaces the earlier
     * instances. context must already be set.
     */
    public final void setAppendImgFlag() {
        appendBuilder = new StringBuilder();
        Drawable drawable = context.getDrawable(R.mipmap.ebussiness_pt_flag);
        int pix = NavigationBarUtils.dpToPx(context, 13);
        // A Drawable's bounds default to an empty rectangle. Without setBounds the span would draw
        // at zero size, so every flag gets a pix by pix square.
        drawable.setBounds(0, 0, pix, pix);
        groupBuyCountdown = new CenteredImageSpan(drawable);
        Drawable drawable1 = context.getDrawable(R.mipmap.ebussiness_ptnew_flag);
        drawable1.setBounds(0, 0, pix, pix);
        boldSpan = new CenteredImageSpan(drawable1);

        Drawable drawable2 = context.getDrawable(R.mipmap.ebussiness_ms_flag);
        drawable2.setBounds(0, 0, pix, pix);
        dataProvider = new CenteredImageSpan(drawable2);

        Drawable drawable3 = context.getDrawable(R.mipmap.ebussiness_sl_flag);
        drawable3.setBounds(0, 0, pix, pix);
        painBuyCountdown = new CenteredImageSpan(drawable3);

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
    }

    public void stopTimer() {
        if (headerHolder != null)
            headerHolder.stopTime();
        handler.removeCallbacks(timeRunnable);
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

    public interface OnScreenTypeListener {
        void onScreenTypeListener(int position);
    }

    public interface OnProductClickListener {
        void onShopCarclick(EbProdListBean bean);

        void onItemclick(EbProdListBean bean);

        void onPingTuanclick(EbProdListBean bean);
    }
}
