package app.ebusiness;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.banner.ShortcutPager;
import app.util.DrawableFactory;
import app.util2.DimensionUtil;
import app.util2.LogUtil;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import java.util.List;

/**
 * Floor list for the e-business pages. Each item's template code picks both its layout and its
 * holder. Some holders are cached in fields so the timers and the float-view moves can reach them
 * after binding.
 */
public class EbussinessFloorAdapter5 extends RecyclerView.Adapter {

    public class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(Context context, View itemView) {
            super(itemView);
        }

        public void refreshData() {
        }
    }
    public class HeadHolder extends RecyclerView.ViewHolder {

        // 头部
        public LinearLayout headLayout;

        public HeadHolder(Context context, View itemView) {
            super(itemView);
            headLayout = (LinearLayout) itemView.findViewById(R.id.type_head_layout);

            // Empties the previous head layout before adding the view from getBinding here,
            // because a View that still has a parent cannot be added to another layout. This
            // holder is cached only when it is bound, so the layout cleared here belongs to an
            // earlier holder.
            if (getBinding(EbussinessFloorAdapter5.this) != null) {
                removeTabFloatView();
                headLayout.addView(getBinding(EbussinessFloorAdapter5.this));
            }
        }

    }
    public class FloatHeadHolder extends RecyclerView.ViewHolder {

        // 头部
        public LinearLayout headLayout;

        public FloatHeadHolder(Context context, View itemView) {
            super(itemView);
            headLayout = (LinearLayout) itemView.findViewById(R.id.type_head_layout);
            // Empties the last bound FloatHeadHolder's layout first, so the view from
            // setSearchMode can be added here. A View already inside another layout cannot be
            // added again.
            if (setSearchMode(EbussinessFloorAdapter5.this) != null) {
                removeFloatView();
                headLayout.addView(setSearchMode(EbussinessFloorAdapter5.this));
            }
        }

        public void refreshData(List searchMode, List gbModel) {
        }
    }
    public class TabHeadHolder extends RecyclerView.ViewHolder {

        // 头部
        public LinearLayout headLayout;

        public TabHeadHolder(Context context, View itemView) {
            super(itemView);
            headLayout = (LinearLayout) itemView.findViewById(R.id.type_head_layout);

            if (getBinding(EbussinessFloorAdapter5.this) != null) {
                removeTabFloatView();
                headLayout.addView(getBinding(EbussinessFloorAdapter5.this));
            }
        }

    }
    /**
     * 虚线
     */
    public class DottedLineHolder extends RecyclerView.ViewHolder {
        public View dottedLine;

        public DottedLineHolder(Context context, View itemView) {
            super(itemView);
            dottedLine = (View) itemView.findViewById(R.id.dotted_line);
            initView();
        }

        public void initView() {
            int color = getContext(EbussinessFloorAdapter5.this).getResources().getColor(R.color.titlebar_line_color);
            // At density 2.0 this gives a 2px stroke, 10px dashes and 10px gaps, and the next line
            // makes the view 10px tall. The stroke and the dashes use the same color.
            int strokeWidth = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter5.this), 1.0F);
            int strokeDashWidth = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter5.this), 5.0F);
            int strokeDashGap = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter5.this), 5.0F);
            // dottedLine must be a child of the inflated root. The root is inflated without a
            // parent, so its own layout params would be null.
            dottedLine.getLayoutParams().height = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter5.this), 5.0F);
            Drawable dividerLine = DrawableFactory.createLineDrawable(color, strokeWidth,
                    color, strokeDashWidth, strokeDashGap);
            this.dottedLine.setBackground(dividerLine);
        }

    }
    /**
     * 实线
     */
    public class DottedLineViewHolder extends RecyclerView.ViewHolder {
        public View dottedLine;

        public DottedLineViewHolder(Context context, View itemView) {
            super(itemView);
            dottedLine = (View) itemView.findViewById(R.id.dotted_line);
            initView();
        }

        public void initView() {
            // Only the height is set here: 1dp, or 2px at density 2.0. This holder sets no
            // drawable and shares its layout with DottedLineHolder.
            dottedLine.getLayoutParams().height = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter5.this), 1.0F);
        }
    }
    /**
     * 空白
     */
    public class EmptySpaceHolder extends RecyclerView.ViewHolder {
        public View emptyView;

        public EmptySpaceHolder(View itemView) {
            super(itemView);
            this.emptyView = itemView.findViewById(R.id.empty_view_tx);
        }

        public void refreshData(EbussinessFloorDataEntity data) {
            // getSpaceHeight() is applied as pixels with no dp conversion, unlike the line
            // heights.
            this.emptyView.getLayoutParams().height = data.getSpaceHeight();
        }
    }

    /**
     * 默认
     */
    public class DefaultHolder extends RecyclerView.ViewHolder {
        public DefaultHolder(Context context, View itemView) {
            super(itemView);
        }
    }

    public class ProductListHolder extends RecyclerView.ViewHolder {

        public ShortcutPager innerAdapter;
        public View rootView;

        public ProductListHolder(View itemView) {
            super(itemView);
            rootView = itemView;
        }

        /**
         * Does nothing for a null or empty list. The first non-empty list builds the
         * ShortcutPager. Later calls only notify it and pass no list, so a later menus list is not
         * handed to the pager.
         */
        public void initData(List menus) {
            if (menus != null && !menus.isEmpty()) {
                if (this.innerAdapter == null) {
                    this.innerAdapter = new ShortcutPager(this.rootView, getFragmentManager(EbussinessFloorAdapter5.this), menus);
                } else {
                    this.innerAdapter.notifyDataChanged();
                }
            }
        }
    }


    public LayoutInflater inflater;
    public Context context;
    public String shopId;
    public int viewType;
    public List items;
    public View floatView;
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * the adapter. That thread must have a Looper, and timeRunnable runs on it.
     */
    public Handler handler = new Handler();
    public Runnable timeRunnable;
    public View tabFloatView;
    public int currentTab;
    public EbussinessIndexBean indexBean;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every element of items must be an EbussinessFloorDataEntity. An unknown template code
        // returns before the tag is set, so the reused view keeps the tag and content of its
        // previous position.
        EBussinessTemplateType type = EBussinessTemplateType.ofCode(((EbussinessFloorDataEntity) items.get(position)).getTemplate());
        if (type == null) {
            return;
        }
        EbussinessFloorDataEntity entity = (EbussinessFloorDataEntity) items.get(position);
        // The adapter position is stored as an Integer tag on the item view.
        holder.itemView.setTag(position);
        // Each case casts the holder to the class that the matching case in onCreateViewHolder
        // built, so the two switches must stay in step; a mismatch throws ClassCastException at
        // bind time. DotLine, SolidLine and unknown codes have no case here, so their look is
        // fixed when the holder is created.
        switch (type) {
            case SHOPHEAD:
                ShopHeadHolder.refreshHead((ShopHeadHolder) holder);
                break;
            case SHOPCONDITION:
                ((ScreenTypeViewHolder) holder).refreshData();
                break;
            case SHOPPROLIST:
                ((TabViewHolder) holder).refreshData();
                break;
            case SHOPPROLISTITEM:
                ((ShopProductViewHolder) holder).refreshData(entity.getProList());
                break;
            case SPELLGROUP_SHOP_ITEM:
                ((SpellGroupHolder) holder).refreshData(entity.getActivityProItem());
                break;
            case GROUPBUY_SHOP_ITEM:
                ((ProductFlagHolder) holder).refreshData(entity.getActivityProItem());
                break;
            case SHOPPIC:
                ((ShopAlbumHolder) holder).refreshData();
                break;
            case Ad:
                // Ad, ShortCut, head, tab, condition, countdown, group-buy and spike holders are
                // kept in fields. With several items of one type, only the last bound holder is
                // kept, and the timers and float-view moves act on that one.
                adHolder = (AdBannerHolder) holder;
                break;
            case ShortCut: {
                productListHolder = (ProductListHolder) holder;
                // indexBean must be set before a ShortCut or PAINBUY_SHOP_CONDITION item is bound.
                // PAINBUY_SHOP_CONDITION also needs getExpansion() to be non-null.
                productListHolder.initData(indexBean.getMenu());
            }

            break;
            case InStoreShop: {
                // With both beans null the item is left unbound and keeps whatever a recycled view
                // showed before.
                if (entity.getInStoreProdBean() == null && entity.getInStoreShopBean() == null) {
                    return;
                }
                // Casts by the current value of currentTab, not the value used when this holder
                // was built. A holder created under the other tab value does not match this cast.
                if (currentTab == 0) {
                    ((InstoreShopHolder) holder).bindShop(entity.getInStoreShopBean());
                } else if (currentTab == 1) {
                    ((InstoreProductHolder) holder).bindProduct(entity.getInStoreProdBean());
                }
                break;
            }
            case InStoreCondition:
                ((ScreenTypeHolder) holder).refreshData();
                break;
            // Both tab templates share one layout and TabHeadHolder. Binding only caches the
            // holder for removeTabFloatView.
            case PROLIST_SHOPTAB:
            case BUSSLIST_SHOPTAB:
                tabHeadHolder = (TabHeadHolder) holder;
                break;
            case DPROLISTITEM:
                ((ProductPairHolder) holder).refreshData(entity.getProItemList());
                break;
//商家列表
            case DBUSSLISTITEM:
                ((ShopHolder) holder).refreshData(entity.getBussinessItemList());
                break;
            case SPELLGROUP_SHOPTAB_SPACE:
                ((EmptyHolder) holder).refreshData();
                break;
//拼团
            case SPELLGROUP_SHOPTAB:
                headHolder = (HeadHolder) holder;
                break;
//抢购条件
            case PAINBUY_SHOP_CONDITION:
                // Cached so that removeFloatView can empty this layout when a later
                // FloatHeadHolder is created.
                footerHolder = (FloatHeadHolder) holder;
                footerHolder.refreshData(indexBean.getExpansion().type, indexBean.getExpansion().times);
                break;
            case PAINBUY_SHOP_ITEM:
                ((ProductViewHolder) holder).refreshData(entity.getActivityProItem());
                break;
            case PAINBUY_SHOP_TIME_ITEM:
                bottomHolder = (CountdownViewHolder) holder;
                bottomHolder.refreshData(entity.getActivityProItem());
                break;
            case Single:
                ((SingleTemplateViewHolder) holder).refreshData(entity);
                break;
            case L3R3:

                ((TemplateL3R3ViewHolder) holder).refreshData(entity);
                break;
            case T2B3:

                ((L3R3ViewHolder) holder).refreshData(entity);
                break;

            case T1B4:

                ((ProductViewHolder2) holder).refreshData(entity);
                break;
            case BussinessList:

                ((ShotSaleTabViewHolder) holder).refreshData(entity);
                break;
            case ProductList:

                ((HotSaleTabViewHolder) holder).refreshData(entity);
                break;
            case AssembleList:

                adHolder2 = (GroupBuyViewHolder) holder;
                adHolder2.refreshData(entity);
                break;
            case SpikeList:

                shopHolder = (SpikeViewHolder) holder;
                shopHolder.refreshData(entity);
                break;
            case AutoTransLR:

                ((AutoScrollBannerViewHolder) holder).refreshData(entity);
                break;
            case AutoTransTB:

                ((TabBannerViewHolder) holder).refreshData(entity);
                break;

            case OneBigTwoSmall:

                TripleItemViewHolder.bind((TripleItemViewHolder) holder, entity);
                break;
            case OneBigTwoSmallNoTxt:

                TripleImageViewHolder.bind((TripleImageViewHolder) holder, entity);
                break;

            case TwoSmallOneBig:

                TripleItemLineViewHolder.bind((TripleItemLineViewHolder) holder, entity);
                break;
            case TwoSmallOneBigNoTxt:

                TripleImageLineViewHolder.bind((TripleImageLineViewHolder) holder, entity);
                break;
            case TwoLineEightPic:
                RowGridHolder.bind((RowGridHolder) holder, entity);
                break;
            case TwoLineEightPicNoTxt:
                ColumnGridHolder.bind((ColumnGridHolder) holder, entity);
                break;
            case TxtLeftPicRight:
                ItemGridHolder.bind((ItemGridHolder) holder, entity);
                break;
            case TxtRightPicLeft:
                WideItemGridHolder.bind((WideItemGridHolder) holder, entity);
                break;
            case ThreePicInLine:
                SquareGridHolder.bind((SquareGridHolder) holder, entity);
                break;
            case MODE8TwoPic:

                ListHolder.bind((ListHolder) holder, entity);

                break;

            case Cutome:

                ((MagicAdHolder) holder).refreshData(entity);

                break;

            case EMPTY_SPACE:
                ((EmptySpaceHolder) holder).refreshData(entity);
                break;

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The view type is read back as a template code, so it must be the same code
        // onBindViewHolder takes from getTemplate() for that item. A code that ofCode does not
        // know, or one with no case below, gets the empty DefaultHolder.
        EBussinessTemplateType templateType = EBussinessTemplateType.ofCode(viewType);
        LogUtil.logError("=======Home========SHOPHEAD===templateType=" + templateType);
        if (templateType != null) {
            switch (templateType) {
                case SHOPHEAD: {
                    LogUtil.logError("=======Home========SHOPHEAD====");
                    // Inflating with a null parent means the root's layout_width and layout_height
                    // are not applied, and RecyclerView gives the item default layout params.
                    // Every case in this switch inflates this way.
                    View itemView = inflater.inflate(R.layout.ebussiness_supply_template_shophead, null);
                    holder = new ShopHeadHolder(context, itemView);
                }
                break;
                case SHOPCONDITION: {
                    LogUtil.logError("=======Home========SHOPCONDITION====");
                    View itemView = inflater.inflate(R.layout.ebussiness_supply_template_prolist_condition, null);
                    holder = new ScreenTypeViewHolder(context, itemView);
                }
                break;
                case SHOPPROLIST: {
                    LogUtil.logError("=======Home========SHOPPROLIST====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_prolist, null);
                    holder = new TabViewHolder(context, itemView);
                }
                break;
                case SHOPPROLISTITEM: {
                    LogUtil.logError("=======Home========SHOPPROLISTITEM====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_prolist_modeitem, null);
                    holder = new ShopProductViewHolder(context, itemView);
                }
                break;
                case SPELLGROUP_SHOP_ITEM: {
                    LogUtil.logError("=======Home========SPELLGROUP_SHOP_ITEM====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_spellgroup_shop_item, null);
                    holder = new SpellGroupHolder(context, itemView);
                }
                break;

                case GROUPBUY_SHOP_ITEM: {
                    LogUtil.logError("=======Home========GROUPBUY_SHOP_ITEM====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_groupbuy_shop_item, null);
                    holder = new ProductFlagHolder(context, itemView);
                }
                break;

                case SHOPPIC: {
                    LogUtil.logError("=======Home========SHOPPIC====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_shoppic, null);
                    holder = new ShopAlbumHolder(context, itemView);
                }
                break;

                case Ad: {
                    LogUtil.logError("=======Home========Ad====");
                    View itemView = inflater.inflate(R.layout.ebussiness_public_item_balance_ad_layout, null);
                    holder = new AdBannerHolder(context, itemView);
                }
                break;
                case ShortCut: {
                    LogUtil.logError("=======Home========ShortCut====");
                    View itemView = inflater.inflate(R.layout.instore_merchant_item_type_scoller, null);
                    holder = new ProductListHolder(itemView);
                }

                break;
                case InStoreShop: {
                    LogUtil.logError("=======Home========InStoreShop====");
                    // The holder class depends on currentTab at creation time: 0 gives
                    // InstoreShopHolder, 1 gives InstoreProductHolder, and any other value creates
                    // no holder. Binding reads currentTab again, so both steps must see the same
                    // value.
                    if (currentTab == 0) {
                        View itemView = inflater.inflate(R.layout.instore_template_shoplist_modeitem, null);
                        holder = new InstoreShopHolder(context, itemView);
                    } else if (currentTab == 1) {
                        View itemView = inflater.inflate(R.layout.instore_template_prolist_modeitem, null);
                        holder = new InstoreProductHolder(context, itemView);
                    }
                }
                break;

                case InStoreCondition: {
                    LogUtil.logError("=======Home========InStoreCondition====");
                    View itemView = inflater.inflate(R.layout.ebussiness_instore_template_prolist_condition, null);
                    holder = new ScreenTypeHolder(context, itemView);
                }
                break;
                case PROLIST_SHOPTAB:
                case BUSSLIST_SHOPTAB: {
                    View itemView = inflater.inflate(R.layout.ebussiness_template_all_shopprolist_tab, null);
                    holder = new TabHeadHolder(context, itemView);
                }
                break;
                case DPROLISTITEM: {
                    LogUtil.logError("=======Home========DPROLISTITEM====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_prolist_modeitem, null);
                    holder = new ProductPairHolder(context, itemView);
                }
                break;
                case DBUSSLISTITEM: {
                    LogUtil.logError("=======Home========DBUSSLISTITEM====");
                    View itemView = inflater.inflate(R.layout.ebussiness_merchant_list_item, null);
                    holder = new ShopHolder(itemView);
                }
                break;

                case SPELLGROUP_SHOPTAB_SPACE: {
                    LogUtil.logError("=======Home========SPELLGROUP_SHOPTAB_SPACE====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_spellgroup_shoptab_space, null);
                    holder = new EmptyHolder(context, itemView);
                }
                break;
//拼团
                case SPELLGROUP_SHOPTAB: {
                    LogUtil.logError("=======Home========SPELLGROUP_SHOPTAB====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_spellgroup_shoptab, null);
                    holder = new HeadHolder(context, itemView);
                }
                break;
//抢购
                case PAINBUY_SHOP_CONDITION: {
                    LogUtil.logError("=======Home========PAINBUY_SHOP_CONDITION====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_panicbuy_shop_condition, null);
                    holder = new FloatHeadHolder(context, itemView);
                }
                break;
                case PAINBUY_SHOP_ITEM: {
                    LogUtil.logError("=======Home========PAINBUY_SHOP_ITEM====");
                    View itemView = inflater.inflate(R.layout.ebussiness_panic_buying_new_list_item, null);
                    holder = new ProductViewHolder(itemView);
                }
                break;

                case PAINBUY_SHOP_TIME_ITEM: {
                    LogUtil.logError("=======Home========PAINBUY_SHOP_TIME_ITEM====");
                    View itemView = inflater.inflate(R.layout.spell_group_list_head_item, null);
                    holder = new CountdownViewHolder(itemView);
                }
                break;
//单张图片组合模板
                case Single: {
                    LogUtil.logError("=======Home========Single====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_single, null);
                    holder = new SingleTemplateViewHolder(context, itemView);
                }
                break;

                case L3R3: {
                    LogUtil.logError("=======Home========L3R3====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_leftthreerightthree, null);
                    holder = new TemplateL3R3ViewHolder(context, itemView);
                }
                break;

                case T2B3: {
                    LogUtil.logError("=======Home========T2B3====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_toptwobottomthree, null);
                    holder = new L3R3ViewHolder(context, itemView);
                }
                break;
//上一下四组合
                case T1B4: {
                    LogUtil.logError("=======Home========T1B4====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_toponebottomfour, null);
                    holder = new ProductViewHolder2(context, itemView);
                }
                break;
//商家列表
                case BussinessList: {
                    LogUtil.logError("=======Home========BussinessList====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_bussinesslist, null);
                    holder = new ShotSaleTabViewHolder(context, itemView);
                }
                break;
//商品列表
                case ProductList: {
                    LogUtil.logError("=======Home========ProductList====");
                    // Uses the same layout as SHOPPROLIST but a different holder class, so the two
                    // codes cannot be swapped in the bind switch.
                    View itemView = inflater.inflate(R.layout.ebussiness_template_prolist, null);
                    holder = new HotSaleTabViewHolder(context, itemView);
                }
                break;
//拼团
                case AssembleList: {
                    LogUtil.logError("=======Home========AssembleList====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_assemblelist, null);
                    holder = new GroupBuyViewHolder(context, itemView);
                }
                break;
//秒杀
                case SpikeList: {
                    LogUtil.logError("=======Home========SpikeList====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_spikelist, null);
                    holder = new SpikeViewHolder(context, itemView);
                }
                break;
//上下自动轮播
                case AutoTransTB: {
                    LogUtil.logError("=======Home========AutoTransTB====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_autotranstb, null);
                    holder = new TabBannerViewHolder(context, itemView);
                }
                break;
//左右自动轮播
                case AutoTransLR: {
                    LogUtil.logError("=======Home========AutoTransLR====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_autotranslr, null);
                    holder = new AutoScrollBannerViewHolder(context, itemView);
                }
                break;

//虚线
                case DotLine: {
                    LogUtil.logError("=======Home========DotLine====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_line, null);
                    holder = new DottedLineHolder(context, itemView);
                }
                break;
//实线
                case SolidLine: {
                    LogUtil.logError("=======Home========SolidLine====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_line, null);
                    holder = new DottedLineViewHolder(context, itemView);
                }
                break;
                case OneBigTwoSmall: {
                    LogUtil.logError("=======Home========OneBigTwoSmall====");
                    View itemView = inflater.inflate(R.layout.eb_product_item_mode_1, null);
                    holder = new TripleItemViewHolder(itemView);
                }
                break;
                case OneBigTwoSmallNoTxt: {
                    LogUtil.logError("=======Home========OneBigTwoSmallNoTxt====");
                    View itemView = inflater.inflate(R.layout.eb_product_item_mode_3, null);
                    holder = new TripleImageViewHolder(itemView);
                }
                break;

                case TwoSmallOneBig: {
                    LogUtil.logError("=======Home========TwoSmallOneBig====");
                    View itemView = inflater.inflate(R.layout.eb_product_item_mode_2, null);
                    holder = new TripleItemLineViewHolder(itemView);
                }
                break;

                case TwoSmallOneBigNoTxt: {
                    LogUtil.logError("=======Home========TwoSmallOneBigNoTxt====");
                    View itemView = inflater.inflate(R.layout.eb_product_item_mode_4, null);


                    holder = new TripleImageLineViewHolder(itemView);
                }
                break;
                case TwoLineEightPic: {
                    LogUtil.logError("=======Home========TwoLineEightPic====");
                    View itemView = inflater.inflate(R.layout.eb_product_item_mode_5, null);
                    holder = new RowGridHolder(itemView);
                }
                break;
                case TwoLineEightPicNoTxt: {
                    LogUtil.logError("=======Home========TwoLineEightPicNoTxt====");
                    // Uses the same layout as TwoLineEightPic; only the holder class differs.
                    View itemView = inflater.inflate(R.layout.eb_product_item_mode_5, null);
                    holder = new ColumnGridHolder(itemView);
                }
                break;
                case TxtLeftPicRight: {

                    LogUtil.logError("=======Home========TxtLeftPicRight====");
                    View itemView = inflater.inflate(R.layout.eb_product_item_shoppe_type, null);


                    holder = new ItemGridHolder(itemView);
                }
                break;
                case TxtRightPicLeft: {

                    LogUtil.logError("=======Home========TxtRightPicLeft====");
                    // Uses the same layout as TxtLeftPicRight; only the holder class differs.
                    View itemView = inflater.inflate(R.layout.eb_product_item_shoppe_type, null);


                    holder = new WideItemGridHolder(itemView);
                }
                break;
                case ThreePicInLine: {

                    LogUtil.logError("=======Home========ThreePicInLine====");
                    View itemView = inflater.inflate(R.layout.eb_product_item_mode_6, null);
                    holder = new SquareGridHolder(itemView);
                }
                break;
                case MODE8TwoPic: {

                    LogUtil.logError("=======Home========MODE8TwoPic====");
                    View itemView = inflater.inflate(R.layout.eb_product_item_mode_8, null);
                    holder = new ListHolder(itemView);
                }
                break;

                case Cutome: {
                    LogUtil.logError("=======Home========Cutome====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_custome, null);
                    holder = new MagicAdHolder(context, itemView);
                }
                break;
                case EMPTY_SPACE: {
                    LogUtil.logError("=======Home========EMPTY_SPACE====");
                    View itemView = inflater.inflate(R.layout.recruit_main_foot, null);
                    holder = new EmptySpaceHolder(itemView);
                }

                break;


                default: {
                    LogUtil.logError("=======Home========default====");
                    View itemView = inflater.inflate(R.layout.csl_item_tab_home_empty, null);
                    holder = new DefaultHolder(context, itemView);
                }
                break;

            }
        } else {
            View itemView = inflater.inflate(R.layout.csl_item_tab_home_empty, null);
            holder = new DefaultHolder(context, itemView);
        }
        return holder;
    }

    public HeadHolder headHolder;//拼团

    public CountdownViewHolder bottomHolder;
    public AdBannerHolder adHolder;
    public GroupBuyViewHolder adHolder2;
    public SpikeViewHolder shopHolder;
    public ProductListHolder productListHolder;
    public TabHeadHolder tabHeadHolder;
    public FloatHeadHolder footerHolder;

    /**
     * Empties the cached condition holder's layout and returns floatView. With no holder cached it
     * does nothing and returns null.
     */
    public View removeFloatView() {
        if (footerHolder != null) {
            footerHolder.headLayout.removeAllViews();
            return floatView;
        } else return null;
    }

    /**
     * Clears headHolder's layout if one is cached, otherwise tabHeadHolder's. It returns
     * tabFloatView, or null when neither is cached. When both are cached, only headHolder's layout
     * is emptied.
     */
    public View removeTabFloatView() {
        if (headHolder != null) {
            headHolder.headLayout.removeAllViews();
            return tabFloatView;
        } else if (tabHeadHolder != null) {
            tabHeadHolder.headLayout.removeAllViews();
            return tabFloatView;
        }
        return null;
    }

    public void startTimer() {
        if (null != adHolder) {
            adHolder.startTime();
        }
        // Removing before posting means calling startTimer twice does not leave two pending copies
        // of the runnable.
        handler.removeCallbacks(timeRunnable);
        handler.post(timeRunnable);
    }

    public void stopTimer() {
        if (null != adHolder) {
            adHolder.stopTime();
        }
        // Cancels only a pending post of timeRunnable. Ad timing is stopped only if an Ad item has
        // been bound.
        handler.removeCallbacks(timeRunnable);
    }

    /**
     * Refreshes only the last bound spike, group-buy and countdown holders; any that has not been
     * bound yet is skipped.
     */
    public void timeRefresh() {
        if (shopHolder != null) {
            shopHolder.refreshTimeData();
        }
        if (adHolder2 != null) {
            adHolder2.refreshTime();
        }
        if (bottomHolder != null) {
            bottomHolder.refreshTime();
        }
    }


    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * Stores into the viewType field, which the parameter of onCreateViewHolder hides.
     * onCreateViewHolder uses its parameter, not this field.
     */
    public void setScrollstate(int scrollstate) {
        this.viewType = scrollstate;

    }

    public int marginEnd;

    public void setOrder(int marginEnd) {
        this.marginEnd = marginEnd;
    }

    /**
     * Only the InStoreShop cases read this. It picks both the layout that is created and the class
     * cast to when binding, and holders already created keep the type of the old value.
     */
    public void setTypeItemStatus(int currentTab) {
        this.currentTab = currentTab;

    }

}
