package app.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.banner.ShortcutPager;
import app.util.DrawableFactory;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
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

// Builds the home floor list and creates a view holder for each floor template.
public class EbussinessFloorAdapter3 extends RecyclerView.Adapter {

    public Context context;
    public LayoutInflater inflater;
    public EbussinessIndexBean indexBean;
    /**
     * Holds EbussinessFloorDataEntity items. Each refreshHomeData call replaces the list instead
     * of clearing it.
     */
    public List floorList;


    public class DottedLineHolder2 extends RecyclerView.ViewHolder {
        public View dottedLine;
        public DottedLineHolder2(Context context, View itemView) {
            super(itemView);
            // Looked up by id only. This holder does no sizing or drawing of its own, unlike
            // DottedLineHolder.
            dottedLine = itemView.findViewById(R.id.dotted_line);
        }
    }

    public class ShortCutHolder extends RecyclerView.ViewHolder {
        public ShortcutPager menuAdapter;

        public View container;
        public ShortCutHolder(View itemView) {
            super(itemView);
            container = itemView;

        }

        // The pager is created on first data and refreshed afterwards.
        public void initData(List datas) {
           // A null or empty list leaves the holder unchanged, and no pager is created.
           boolean hasData = datas != null;
            if (hasData && !datas.isEmpty()) {
                if (datas != null && datas.size() > 0) {
                    if(menuAdapter == null) {

                        menuAdapter = new ShortcutPager(container, EbussinessFloorAdapter3.getFragmentManager(EbussinessFloorAdapter3.this), datas);
                    }else {
                        // datas is not passed to refresh(), so later lists reach the pager only
                        // through refresh() itself.
                        menuAdapter.refresh();
                    }
                }
            }
        }
    }

    public class TabHeadHolder extends RecyclerView.ViewHolder {

        public LinearLayout typeHeadLayout;

        public TabHeadHolder(Context context, View v) {
            super(v);
            typeHeadLayout = (LinearLayout) v.findViewById(R.id.type_head_layout);
            // addView throws IllegalStateException when the view already has a parent.
            // removeTabFloatView is therefore called before the tab float view is added to this
            // holder's layout.
            if (EbussinessFloorAdapter3.getTabFloatView(EbussinessFloorAdapter3.this) != null) {
                removeTabFloatView();
                typeHeadLayout.addView(EbussinessFloorAdapter3.getTabFloatView(EbussinessFloorAdapter3.this));
            }
        }
    }

    public class SpaceHolder extends RecyclerView.ViewHolder {

        public SpaceHolder(Context context, View v) {
            super(v);
        }

        public void refreshData() {

        }
    }

    public class SpellGroupTabHolder extends RecyclerView.ViewHolder {

        public LinearLayout typeHeadLayout;

        public SpellGroupTabHolder(Context context, View v) {
            super(v);
            typeHeadLayout = (LinearLayout) v.findViewById(R.id.type_head_layout);
            // As in TabHeadHolder, the tab float view is detached first so it can be added here.
            if (EbussinessFloorAdapter3.getTabFloatView(EbussinessFloorAdapter3.this) != null) {
                removeTabFloatView();
                typeHeadLayout.addView(EbussinessFloorAdapter3.getTabFloatView(EbussinessFloorAdapter3.this));
            }
        }
    }

    public class BannerHolder extends RecyclerView.ViewHolder {

        public LinearLayout typeHeadLayout;


        public BannerHolder(Context context, View v) {
            super(v);
            typeHeadLayout = (LinearLayout) v.findViewById(R.id.type_head_layout);
            // This holder uses getFloatView, not the tab float view. It is detached before being
            // added, for the same single-parent reason.
            if (EbussinessFloorAdapter3.getFloatView(EbussinessFloorAdapter3.this) != null) {
                removeFloatView();
                typeHeadLayout.addView(EbussinessFloorAdapter3.getFloatView(EbussinessFloorAdapter3.this));
            }
        }

        public void refreshData(List bannerData, List conditionData) {

        }
    }

    public class DottedLineHolder extends RecyclerView.ViewHolder {
        public View dottedLine;

        public DottedLineHolder(Context context, View itemView) {
            super(itemView);
            dottedLine = itemView.findViewById(R.id.dotted_line);

            initView();
        }

        public void initView() {
            // The line color is used for both stroke and fill. The stroke is 1dp, dashes and gaps
            // are 5dp each, and the view is made 5dp tall.
            int lineColor = EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this).getResources().getColor(R.color.titlebar_line_color);
            int strokeWidth = NavigationBarUtils.dpToPx(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 1.0F);
            int dashWidth = NavigationBarUtils.dpToPx(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 5.0F);
            int dashGap= NavigationBarUtils.dpToPx(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 5.0F);
            // The holder is built before the view is laid out, so this height is picked up at the
            // first measure.
            dottedLine.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 5.0F);
            dottedLine.setBackground(DrawableFactory.createLineDrawable(lineColor, strokeWidth, lineColor, dashWidth, dashGap));
        }
    }

    public class SolidLineHolder extends RecyclerView.ViewHolder {
        public View dottedLine;

        public SolidLineHolder(Context context, View itemView) {
            super(itemView);
            dottedLine = itemView.findViewById(R.id.dotted_line);

            initView();
        }

        public void initView() {

            // Only the height is set, to 1dp. The background stays as the shared line layout
            // defines it.
            dottedLine.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 1.0F);

        }
    }

    public class EmptySpaceHolder extends RecyclerView.ViewHolder {
        public View emptyView;
        public EmptySpaceHolder(View itemView) {
            super(itemView);
            emptyView = itemView.findViewById(R.id.empty_view_tx);
        }

        public void refreshData(final EbussinessFloorDataEntity model) {
            // getSpaceHeight is written directly into LayoutParams.height, which is in pixels, so
            // the model must hold a pixel value. A null model throws.
            emptyView.getLayoutParams().height = model.getSpaceHeight();
        }
    }

    public class DefaultHolder extends RecyclerView.ViewHolder {

        public DefaultHolder(Context context, View v) {
            super(v);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder vh = null;
        // viewType is a template code. Codes set in refreshHomeData with getCode are turned back
        // into a template type here with ofCode.
        EBussinessTemplateType templateType = EBussinessTemplateType.ofCode(viewType);
        Logger.logError("=======Home========SHOPHEAD===templateType="+templateType);
        // An unknown code (null from ofCode) and an unhandled template both fall back to
        // DefaultHolder with the empty layout, so this method never returns null.
        if (templateType != null) {
            switch (templateType) {
                case SHOPHEAD:
                    Logger.logError("=======Home========SHOPHEAD====");
                    view = inflater.inflate(R.layout.ebussiness_template_shophead, null);
                    vh = new ShopHeadHolder(context, view);
                    break;
                case SHOPCONDITION:
                    Logger.logError("=======Home========SHOPCONDITION====");
                    view = inflater.inflate(R.layout.ebussiness_template_prolist_condition, null);
                    vh = new ScreenTypeViewHolder(context, view);
                    break;
                case SHOPPROLIST:
                    Logger.logError("=======Home========SHOPPROLIST====");
                    view = inflater.inflate(R.layout.ebussiness_template_prolist, null);
                    vh = new ShopProListHolder(context, view);
                    break;
                case SHOPPROLISTITEM:
                    Logger.logError("=======Home========SHOPPROLISTITEM====");
                    view = inflater.inflate(R.layout.ebussiness_template_prolist_modeitem, null);
                    vh = new ProListItemHolder(context, view);
                    break;
                case SHOPCATEANDPRODLIST:
                    Logger.logError("=======Home========SHOPCATEANDPRODLIST====");
                    // Inflating against parent with attachToRoot false applies the root's layout_
                    // attributes from XML. Branches that pass null as the root do not get them.
                    view = inflater.inflate(R.layout.ebussiness_template_default_prodlist_layout, parent, false);
                    vh = new CateAndProListHolder(context, view);
                    break;
                case SHOPSOLIDLINE:
                    Logger.logError("=======Home========SHOPSOLIDLINE====");
                    view = inflater.inflate(R.layout.ebussiness_template_line1, null);
                    vh = new DottedLineHolder2(context, view);
                    break;
                case SPELLGROUP_SHOP_ITEM:
                    Logger.logError("=======Home========SPELLGROUP_SHOP_ITEM====");
                    view = inflater.inflate(R.layout.ebussiness_template_spellgroup_shop_item, null);
                    vh = new GroupBuyHolder(context, view);
                    break;
                case GROUPBUY_SHOP_ITEM:
                    Logger.logError("=======Home========GROUPBUY_SHOP_ITEM====");
                    view = inflater.inflate(R.layout.ebussiness_template_groupbuy_shop_item, null);
                    vh = new GroupBuyItemHolder(context, view);
                    break;
                case SHOPPIC:
                    Logger.logError("=======Home========SHOPPIC====");
                    view = inflater.inflate(R.layout.ebussiness_template_shoppic, null);
                    vh = new ShopAlbumHolder(context, view);
                    break;
                case Ad:
                    Logger.logError("=======Home========Ad====");
                    view = inflater.inflate(R.layout.ebussiness_public_item_balance_ad_layout, null);
                    vh = new AdBannerHolder(context, view);
                    break;
                case ShortCut:
                    Logger.logError("=======Home========ShortCut====");
                    view = inflater.inflate(R.layout.merchant_item_type_scoller, null);
                    vh = new ShortCutHolder(view);
                    break;
                case PROLIST_SHOPTAB:
                // Both tab templates share one layout and one holder.
                case BUSSLIST_SHOPTAB:
                    Logger.logError("=======Home========PROLIST_SHOPTAB、BUSSLIST_SHOPTAB====");
                    view = inflater.inflate(R.layout.ebussiness_template_all_shopprolist_tab, null);
                    vh = new TabHeadHolder(context, view);
                    break;
                case DPROLISTITEM:
                    Logger.logError("=======Home========DPROLISTITEM====");
                    // Shares its layout with SHOPPROLISTITEM; only the holder differs.
                    view = inflater.inflate(R.layout.ebussiness_template_prolist_modeitem, null);
                    vh = new DProListItemHolder(context, view);
                    break;
                case DBUSSLISTITEM:
                    Logger.logError("=======Home========DBUSSLISTITEM====");
                    view = inflater.inflate(R.layout.ebussiness_merchant_list_item, null);
                    vh = new BussListItemHolder(view);
                    break;
                case SPELLGROUP_SHOPTAB_SPACE:
                    Logger.logError("=======Home========SPELLGROUP_SHOPTAB_SPACE====");
                    view = inflater.inflate(R.layout.ebussiness_template_spellgroup_shoptab_space, null);
                    vh = new SpaceHolder(context, view);
                    break;
                case SPELLGROUP_SHOPTAB:
                    Logger.logError("=======Home========SPELLGROUP_SHOPTAB====");
                    view = inflater.inflate(R.layout.ebussiness_template_spellgroup_shoptab, null);
                    vh = new SpellGroupTabHolder(context, view);
                    break;
                case PAINBUY_SHOP_CONDITION:
                    Logger.logError("=======Home========PAINBUY_SHOP_CONDITION====");
                    view = inflater.inflate(R.layout.ebussiness_template_panicbuy_shop_condition, null);
                    vh = new BannerHolder(context, view);
                    break;
                case PAINBUY_SHOP_ITEM:
                    Logger.logError("=======Home========PAINBUY_SHOP_ITEM====");
                    view = inflater.inflate(R.layout.ebussiness_panic_buying_new_list_item, null);
                    vh = new PanicBuyItemHolder(view);
                    break;
                case PAINBUY_SHOP_TIME_ITEM:
                    Logger.logError("=======Home========PAINBUY_SHOP_TIME_ITEM====");
                    view = inflater.inflate(R.layout.spell_group_list_head_item, null);
                    vh = new CountdownHolder(view);
                    break;
                case Single:
                    Logger.logError("=======Home========Single====");
                    view = inflater.inflate(R.layout.ebussiness_template_single, null);
                    vh = new SingleHolder(context, view);
                    break;
                case L3R3:
                    Logger.logError("=======Home========L3R3====");
                    view = inflater.inflate(R.layout.ebussiness_template_leftthreerightthree, null);
                    vh = new FloorTemplateViewHolder(context, view);
                    break;
                case T2B3:
                    Logger.logError("=======Home========T2B3====");
                    view = inflater.inflate(R.layout.ebussiness_template_toptwobottomthree, null);
                    vh = new EbussinessFloorL3r3ViewHolder(context, view);
                    break;
                case T1B4:
                    Logger.logError("=======Home========T1B4====");
                    view = inflater.inflate(R.layout.ebussiness_template_toponebottomfour, null);
                    vh = new TemplateHolder(context, view);
                    break;
                case BussinessList:
                    Logger.logError("=======Home========BussinessList====");
                    view = inflater.inflate(R.layout.ebussiness_template_bussinesslist, null);
                    vh = new BussinessListHolder(context, view);
                    break;
                case ProductList:
                    Logger.logError("=======Home========ProductList====");
                    view = inflater.inflate(R.layout.ebussiness_template_prolist_menu1, null);
                    vh = new CardListHolder(view);
                    break;
                case AssembleList:
                    Logger.logError("=======Home========AssembleList====");
                    view = inflater.inflate(R.layout.ebussiness_template_spelllist, null);
                    vh = new AssembleListHolder(context, view);
                    break;
                case SpikeList:
                    Logger.logError("=======Home========SpikeList====");
                    view = inflater.inflate(R.layout.ebussiness_template_spikelist, null);
                    vh = new SpikeListHolder(context, view);
                    break;

                case AutoTransLR:
                    Logger.logError("=======Home========AutoTransLR====");
                    view = inflater.inflate(R.layout.ebussiness_template_autotranslr, null);
                    vh = new AutoTransLRHolder(context, view);
                    break;
                case AutoTransTB:
                    Logger.logError("=======Home========AutoTransTB====");
                    view = inflater.inflate(R.layout.ebussiness_template_autotranstb, null);
                    vh = new AutoTransTBHolder(context, view);
                    break;

                case DotLine:
                    Logger.logError("=======Home========DotLine====");
                    view = inflater.inflate(R.layout.ebussiness_template_line, null);
                    // DotLine and SolidLine share one layout. The holders differ only in how they
                    // size and draw the line.
                    vh = new DottedLineHolder(context, view);
                    break;
                case SolidLine:
                    Logger.logError("=======Home========SolidLine====");
                    view = inflater.inflate(R.layout.ebussiness_template_line, null);
                    vh = new SolidLineHolder(context, view);
                    break;

                case OneBigTwoSmall:
                    Logger.logError("=======Home========OneBigTwoSmall====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_1, null);
                    vh = new HeaderHolder(view);
                    break;
                case OneBigTwoSmallNoTxt:
                    Logger.logError("=======Home========OneBigTwoSmallNoTxt====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_3, null);
                    vh = new OneBigTwoSmallNoTxtHolder(view);
                    break;
                case TwoSmallOneBig:
                    Logger.logError("=======Home========TwoSmallOneBig====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_2, null);
                    vh = new FooterHolder(view);
                    break;
                case TwoSmallOneBigNoTxt:
                    Logger.logError("=======Home========TwoSmallOneBigNoTxt====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_4, null);
                    vh = new ImageItemHolder(view);
                    break;
                case TwoLineEightPic:
                    Logger.logError("=======Home========TwoLineEightPic====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_5, null);
                    vh = new SingleRowGridHolder(view);
                    break;
                case TwoLineEightPicNoTxt:
                    Logger.logError("=======Home========TwoLineEightPicNoTxt====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_5, null);
                    // Same layout as TwoLineEightPic; only the holder differs.
                    vh = new MultiRowGridHolder(view);
                    break;
                case TxtLeftPicRight:
                    Logger.logError("=======Home========TxtLeftPicRight====");
                    view = inflater.inflate(R.layout.eb_product_item_shoppe_type, null);
                    vh = new GridModuleHolder(view);
                    break;
                case TxtRightPicLeft:
                    Logger.logError("=======Home========TxtRightPicLeft====");
                    view = inflater.inflate(R.layout.eb_product_item_shoppe_type, null);
                    // Same layout as TxtLeftPicRight; only the holder differs.
                    vh = new ListModuleHolder(view);
                    break;
                case ThreePicInLine:
                    Logger.logError("=======Home========ThreePicInLine====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_6, null);
                    vh = new SquareGridHolder(view);
                    break;
                case MODE8TwoPic:
                    Logger.logError("=======Home========MODE8TwoPic====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_8, null);
                    vh = new Mode8TwoPicHolder(view);
                    break;
                case Cutome:
                    Logger.logError("=======Home========Cutome====");
                    view = inflater.inflate(R.layout.ebussiness_template_custome, null);
                    vh = new CustomeHolder(context,view);
                    break;
                case EMPTY_SPACE:
                    Logger.logError("=======Home========EMPTY_SPACE====");
                    view = inflater.inflate(R.layout.recruit_main_foot, null);
                    vh = new EmptySpaceHolder(view);
                    break;
                default:
                    Logger.logError("=======Home========default====");
                    view = inflater.inflate(R.layout.csl_item_tab_home_empty, null);
                    vh = new DefaultHolder(context, view);
                    break;
            }
        } else {
            view = inflater.inflate(R.layout.csl_item_tab_home_empty, null);
            vh = new DefaultHolder(context, view);
        }
        return vh;
    }

    public void refreshHomeData(EbussinessIndexBean homeIndex, List data) {
        this.indexBean = homeIndex;
        // A new list is built on every call. The inserts below therefore never change the caller's
        // data list, and nothing from the previous refresh remains.
        this.floorList = new ArrayList();
        if (data != null) {
            this.floorList.addAll(data);
        }
        if (data != null) {
            // caluteFloorList runs before any header or activity floor is added, so it only sees
            // the caller's own floors. It is skipped when data is null.
            caluteFloorList(this.floorList);
        }
        if (homeIndex != null && homeIndex.getMenu() != null && !homeIndex.getMenu().isEmpty()) {
            EbussinessFloorDataEntity bean = new EbussinessFloorDataEntity();
            bean.setTemplate(EBussinessTemplateType.ShortCut.getCode());
            // Each header floor is inserted at index 0, so the last insert ends up on top. With
            // menu, ads and shop all present, the list starts SHOPHEAD, Ad, ShortCut, then the
            // caller's floors. Moving these three blocks changes that order.
            this.floorList.add(0, bean);
        }
        if (homeIndex != null && homeIndex.getAds() != null && !homeIndex.getAds().isEmpty()) {
            EbussinessFloorDataEntity bean = new EbussinessFloorDataEntity();
            bean.setTemplate(EBussinessTemplateType.Ad.getCode());
            this.floorList.add(0, bean);
        }
        if (homeIndex != null && homeIndex.getShop() != null) {
            EbussinessFloorDataEntity bean = new EbussinessFloorDataEntity();
            bean.setTemplate(EBussinessTemplateType.SHOPHEAD.getCode());
            this.floorList.add(0, bean);
        }
        // Activity floors are appended after the caller's floors. An activityType other than 3, 4
        // or 5 adds none.
        if (homeIndex != null && homeIndex.getExpansion() != null) {
            if (homeIndex.getExpansion().activityType == 3) {//活动类型 3-拼团
                List<ProdTypeEntity> types = homeIndex.getExpansion().type;
                if (types != null && !types.isEmpty()) {//分类
                    EbussinessFloorDataEntity bean1 = new EbussinessFloorDataEntity();
                    bean1.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOPTAB.getCode());
                    floorList.add(bean1);
                }
                ArrayList<EbActivityProdListBean> prodlist = homeIndex.getExpansion().prodlist;
                if (prodlist != null && !prodlist.isEmpty()) {
                    for (int i = 0; i < prodlist.size(); i++) {
                        EbussinessFloorDataEntity bean1 = new EbussinessFloorDataEntity();
                        bean1.setTemplate(EBussinessTemplateType.GROUPBUY_SHOP_ITEM.getCode());
                        bean1.setActivityProItem(prodlist.get(i));
                        floorList.add(bean1);
                    }
                }
            } else if (homeIndex.getExpansion().activityType == 4) {//活动类型 4-限时抢购
                List<ProdTypeEntity> types = homeIndex.getExpansion().type;
                ArrayList<EbActivityTimeListBean> times = homeIndex.getExpansion().times;
                // The condition floor is added when either the categories or the time slots are
                // non-empty. The other activity types check categories only.
                if ((types != null && !types.isEmpty()) ||
                        (times != null && !times.isEmpty())) {//分类
                    EbussinessFloorDataEntity bean1 = new EbussinessFloorDataEntity();
                    bean1.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_CONDITION.getCode());
                    floorList.add(bean1);
                }
                ArrayList<EbActivityProdListBean> prodlist = homeIndex.getExpansion().prodlist;
                if (prodlist != null && !prodlist.isEmpty()) {
                    // One countdown floor comes before the items and carries the first product.
                    // prodlist.get(0) relies on the non-empty check above. For n products this
                    // appends n + 1 floors.
                    EbussinessFloorDataEntity timebean1 = new EbussinessFloorDataEntity();
                    timebean1.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_TIME_ITEM.getCode());
                    timebean1.setActivityProItem(prodlist.get(0));
                    floorList.add(timebean1);
                    for (int i = 0; i < prodlist.size(); i++) {
                        EbussinessFloorDataEntity bean1 = new EbussinessFloorDataEntity();
                        bean1.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_ITEM.getCode());
                        bean1.setActivityProItem(prodlist.get(i));
                        floorList.add(bean1);
                    }
                }
            } else if (homeIndex.getExpansion().activityType == 5) {
                List<ProdTypeEntity> types = homeIndex.getExpansion().type;
                if (types != null && !types.isEmpty()) {//分类
                    // The space floor is added only together with the tab floor, and always
                    // directly before it.
                    EbussinessFloorDataEntity emptybean = new EbussinessFloorDataEntity();
                    emptybean.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOPTAB_SPACE.getCode());
                    floorList.add(emptybean);
                    EbussinessFloorDataEntity bean1 = new EbussinessFloorDataEntity();
                    bean1.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOPTAB.getCode());
                    floorList.add(bean1);
                }
                ArrayList<EbActivityProdListBean> prodlist = homeIndex.getExpansion().prodlist;
                if (prodlist != null && !prodlist.isEmpty()) {
                    for (int i = 0; i < prodlist.size(); i++) {
                        EbussinessFloorDataEntity bean1 = new EbussinessFloorDataEntity();
                        bean1.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOP_ITEM.getCode());
                        bean1.setActivityProItem(prodlist.get(i));
                        floorList.add(bean1);
                    }
                }
            }
        }
        if (homeIndex != null && homeIndex.getProd_data() != null && homeIndex.getProd_data().getLike() != null && !homeIndex.getProd_data().getLike().isEmpty()) {//商品数据不为空
            // layout_flag 1 replaces the condition floor and the product rows with a single
            // SHOPCATEANDPRODLIST floor.
            if (homeIndex.getShop() != null && homeIndex.getShop().layout_flag == 1) {
                EbussinessFloorDataEntity bean1 = new EbussinessFloorDataEntity();
                bean1.setTemplate(EBussinessTemplateType.SHOPCATEANDPRODLIST.getCode());
                floorList.add(bean1);
            } else {
                List<EbProdListBean> likeCache = homeIndex.getProd_data().getLike();
                EbussinessFloorDataEntity bean1 = new EbussinessFloorDataEntity();
                bean1.setTemplate(EBussinessTemplateType.SHOPCONDITION.getCode());
                floorList.add(bean1);
                // two products per row
                for (int likeIndex = 0; likeIndex < likeCache.size(); likeIndex+=2) {
                    EbussinessFloorDataEntity bean2 = new EbussinessFloorDataEntity();
                    bean2.setTemplate(EBussinessTemplateType.SHOPPROLISTITEM.getCode());
                    List<EbProdListBean> proList = new ArrayList<EbProdListBean>();
                    proList.add(likeCache.get(likeIndex));
                    if (likeIndex+1 < likeCache.size()) {
                        proList.add(likeCache.get(likeIndex+1));
                    }
                    bean2.setProList(proList);
                    floorList.add(bean2);
                }
            }
        } else {
            // Without product data, layout_flag 1 still adds the SHOPCATEANDPRODLIST floor. Any
            // other shop layout adds nothing here.
            if (homeIndex != null
                    && homeIndex.getShop() != null
                    && homeIndex.getShop().layout_flag == 1) {
                EbussinessFloorDataEntity bean1 = new EbussinessFloorDataEntity();
                bean1.setTemplate(EBussinessTemplateType.SHOPCATEANDPRODLIST.getCode());
                floorList.add(bean1);
            }
        }
    }

}
