package app.ebusiness;

import android.content.Context;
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
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityTimeListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import java.util.ArrayList;
import java.util.List;

public class EbussinessFloorAdapter6 extends RecyclerView.Adapter {
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the adapter. Building
     * the adapter on a thread without a Looper throws.
     */
    public Handler handler = new Handler();

    public HeadHolder headHolder;
    public HeaderHolder headerHolder;
    public SpellGroupTabHolder spellGroupTabHolder;
    public AdHolder adHolder;
    /**
     * This holds mixed row entities. It is replaced, not cleared, on each refreshHomeData call.
     */
    public List items;
    public LayoutInflater inflater;
    public Context context;
    public EbussinessIndexBean indexBean;

    /**
     * These views are shared by whichever holder currently hosts them, and only one holder can
     * host each at a time.
     */
    public View floatView, tabFloatView;
    public int order;
    public int typeItemStatus;
    public String shopId;
    public int scrollState;
    public Runnable timeRunnable;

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
        HeadHolder holder = headHolder;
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
        HeaderHolder holder = headerHolder;
        if (holder != null) {
            holder.headLayout.removeAllViews();
            return tabFloatView;
        }
        return null;
    }


    public class ShortCutHolder extends RecyclerView.ViewHolder {
        public ShortcutPager shortcutPager;
        public View rootView;

        public ShortCutHolder(View itemView) {
            super(itemView);
            rootView = itemView;
        }

        /**
         * Null or empty lists are ignored. The pager is built only once per holder, from the first
         * non-empty list. Later calls only refresh it, and the list passed in is not handed to it
         * again.
         */
        public void initData(List list) {
            if (list != null && !list.isEmpty() && list.size() > 0) {
                ShortcutPager pager = shortcutPager;
                if (pager == null) {
                    shortcutPager = new ShortcutPager(rootView, fragmentManagerOf(EbussinessFloorAdapter6.this), list);
                } else {
                    pager.refresh();
                }
            }
        }
    }


    public class HeaderHolder extends RecyclerView.ViewHolder {
        public LinearLayout headLayout;

        public HeaderHolder(Context context, View itemView) {
            super(itemView);
            headLayout = (LinearLayout) itemView.findViewById(R.id.type_head_layout);
            //添加headview,先把缓存的headerview去掉
            if (tabFloatViewOf(EbussinessFloorAdapter6.this) != null) {
                EbussinessFloorAdapter6.this.removeTabFloatView();
                headLayout.addView(tabFloatViewOf(EbussinessFloorAdapter6.this));
            }
        }
    }


    public class SpellGroupSpaceHolder extends RecyclerView.ViewHolder {

        public SpellGroupSpaceHolder(Context context, View itemView) {
            super(itemView);
        }

        public void refreshData() {

        }
    }


    public class SpellGroupTabHolder extends RecyclerView.ViewHolder {
        public LinearLayout headLayout;

        public SpellGroupTabHolder(Context context, View itemView) {
            super(itemView);
            headLayout = (LinearLayout) itemView.findViewById(R.id.type_head_layout);
            //添加headview,先把缓存的headerview去掉
            if (tabFloatViewOf(EbussinessFloorAdapter6.this) != null) {
                EbussinessFloorAdapter6.this.removeTabFloatView();
                headLayout.addView(tabFloatViewOf(EbussinessFloorAdapter6.this));
            }
        }
    }


    public class BlankViewHolder extends RecyclerView.ViewHolder {

        public BlankViewHolder(Context context, View itemView) {
            super(itemView);
        }
    }


    public class HeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout headLayout;

        public HeadHolder(Context context, View itemView) {
            super(itemView);
            headLayout = (LinearLayout) itemView.findViewById(R.id.type_head_layout);
            //添加headview,先把缓存的headerview去掉
            if (floatViewOf(EbussinessFloorAdapter6.this) != null) {
                EbussinessFloorAdapter6.this.removeFloatView();
                headLayout.addView(floatViewOf(EbussinessFloorAdapter6.this));
            }
        }

        public void refreshData(List areas, List business) {

        }

    }

    public class DottedLineHolder extends RecyclerView.ViewHolder {
        public View dottedLine;

        public DottedLineHolder(Context context, View itemView) {
            super(itemView);
            dottedLine = itemView.findViewById(R.id.dotted_line);
            initView();
        }

        /**
         * The drawable uses a 1dp stroke and 5dp dashes, and the line is set to 5dp high. The
         * values are set once here when the holder is created, not each time it is bound.
         */
        public void initView() {
            //虚线的颜色，取titlebar线的颜色
            int dottedLineColor = contextOf(EbussinessFloorAdapter6.this).getResources().getColor(R.color.titlebar_line_color);

            //虚线的宽度
            int dottedLineWidth = DimensionUtil.dp2px(contextOf(EbussinessFloorAdapter6.this), 1.0F);
            int dottedLineHeight = DimensionUtil.dp2px(contextOf(EbussinessFloorAdapter6.this), 5.0F);
            int dash = DimensionUtil.dp2px(contextOf(EbussinessFloorAdapter6.this), 5.0F);
            dottedLine.getLayoutParams().height = DimensionUtil.dp2px(contextOf(EbussinessFloorAdapter6.this), 5.0F);
            dottedLine.setBackground(DrawableFactory.createDashDrawable(dottedLineColor, dottedLineWidth, dottedLineColor, dottedLineHeight, dash));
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

    public class EmptyHolder extends RecyclerView.ViewHolder {
        public View emptyView;

        public EmptyHolder(View itemView) {
            super(itemView);
            emptyView = itemView.findViewById(R.id.empty_view_tx);
        }

        /**
         * The space height is assigned directly as a layout height, so it is taken as pixels. A
         * null entity throws here.
         */
        public void refreshData(EbussinessFloorDataEntity entity) {
            emptyView.getLayoutParams().height = entity.getSpaceHeight();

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


}
