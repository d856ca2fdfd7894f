package app.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import java.util.List;

/**
 * RecyclerView adapter for the e-business floor list. Each element of items picks its row layout
 * through its template code. Some bound holders are kept in public fields so they can be reached
 * from outside the list.
 */
public class EbussinessFloorAdapter extends RecyclerView.Adapter {

    public TabFloatHolder tabFloatHolder;
    public CountdownViewHolder countdownHolder;
    public FloatHeadHolder footHolder;
    public int pageIndex;
    public boolean hasShopTab;
    public BannerHolder adHolder;
    public ShortcutHolder shopTabHolder;
    public SpacerHolder spikeHolder;
    public SpellListHolder assembleHolder;
    public ScreenTypeListener screenTypeListener;
    public TypeHeadHolder bannerHolder;
    public int scrollOffset;
    public int pageIndex2;
    public Context context;
    /**
     * Raw list in which every element must be an EbussinessFloorDataEntity. getItemViewType and
     * onBindViewHolder cast without checking.
     */
    public List items;
    public LayoutInflater inflater;
    /**
     * Must be assigned before ShortCut or PAINBUY_SHOP_CONDITION rows are bound.
     */
    public EbussinessIndexBean indexBean;

    public void setScreenTypeListener(ScreenTypeListener screenTypeListener){
        this.screenTypeListener=screenTypeListener;
    }


    public void setSelectedTabIndex(int position){
        pageIndex2=position;
    }

    public void setScrollOffset(int offset){
        this.scrollOffset=offset;
    }



    /**  格式化 显示的 金额  */
    public String formatPrice(String originalPrice) {
        // Null or empty input is returned unchanged, so a null price stays null.
        if(TextTimeUtils.isEmptyOrNull(originalPrice)) {
            return originalPrice;
        }
        return PriceFormatter.format(NumberFormats.formatDisplayPrice(originalPrice));
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the raw template code. onCreateViewHolder maps it back with ofCode, and
        // codes with no enum value fall through to a blank row.
        EbussinessFloorDataEntity item = (EbussinessFloorDataEntity) items.get(position);
        return item.getTemplate();
    }

    public List getmFloorList() {
        // Returns the live list, not a copy. Changes made through it must be followed by a notify
        // call on this adapter.
        return items;
    }


    public boolean isLoadMore() {
        // Reports hasShopTab as the load-more state.
        return hasShopTab;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every case below casts the holder to the class that onCreateViewHolder builds for the
        // same template. A case added or changed in one switch must match the other, or the cast
        // throws ClassCastException.
        EBussinessTemplateType templateType = EBussinessTemplateType.ofCode(((EbussinessFloorDataEntity) items.get(position)).getTemplate());
        // A template code with no enum value returns here before the tag is set. Its row is the
        // BlankHolder made in onCreateViewHolder, so there is nothing to fill.
        if (templateType == null) {
            return;
        }

        EbussinessFloorDataEntity modelItem = (EbussinessFloorDataEntity) items.get(position);
        // The tag holds the adapter position at bind time. It goes stale when rows are inserted or
        // removed without a rebind.
        viewHolder.itemView.setTag(position);

        switch (templateType) {
            case SHOPHEAD:
               ShopHeadHolder.invokeRefreshData((ShopHeadHolder) viewHolder);
                break;
            case SHOPCONDITION:
                ((TypeTitleHolder) viewHolder).refreshData();
                break;
            case SHOPPROLIST:
                ((TabFloorViewHolder) viewHolder).refreshData();
                break;
            case SHOPPROLISTITEM:
                ((ProductItemViewHolder) viewHolder).refreshData(modelItem.getProList());
                break;
            case SPELLGROUP_SHOP_ITEM:
                ((GroupBuyHolder) viewHolder).refreshData(modelItem.getActivityProItem());
                break;
            case GROUPBUY_SHOP_ITEM:
                ((ProductHolder) viewHolder).refreshData(modelItem.getActivityProItem());
                break;
            case SHOPPIC:
                ((ShopPhotosHolder) viewHolder).refreshData();
                break;
            case Ad:
                // Only the holder is stored here; no data is bound. The field keeps the most
                // recently bound holder of this template and is overwritten each time one is
                // bound.
                adHolder = (BannerHolder) viewHolder;
                break;
            case ShortCut:
                shopTabHolder = (ShortcutHolder) viewHolder;
                // Needs indexBean to be set before a ShortCut row is bound. A null indexBean
                // throws NullPointerException here.
                shopTabHolder.initData(indexBean.getMenu());
                break;
            case PROLIST_SHOPTAB:
            case BUSSLIST_SHOPTAB:
                // Both tab templates share one holder class and one field, so the field holds
                // whichever of the two was bound last.
                footHolder = (FloatHeadHolder) viewHolder;
                break;
            case DPROLISTITEM:
                ((DoubleProductHolder) viewHolder).refreshData(modelItem.getProItemList());
                break;
            case DBUSSLISTITEM:
                ((ShopHolder) viewHolder).refreshData(modelItem.getBussinessItemList());
                break;
            case SPELLGROUP_SHOPTAB_SPACE:
                ((EmptyHolder) viewHolder).refreshData();
                break;
            // Stored only; the tab contents come from the float view attached when the holder is
            // created.
            case SPELLGROUP_SHOPTAB:
                tabFloatHolder = (TabFloatHolder) viewHolder;
                break;
            case PAINBUY_SHOP_CONDITION:
                bannerHolder = (TypeHeadHolder) viewHolder;
                // Needs indexBean and its expansion to be non-null when this row binds.
                bannerHolder.refreshData(indexBean.getExpansion().type, indexBean.getExpansion().times);
                break;
            case PAINBUY_SHOP_ITEM:
                ((PanicBuyViewHolder) viewHolder).refreshData(modelItem.getActivityProItem());
                break;
            case PAINBUY_SHOP_TIME_ITEM:
                // Kept in a field after it is refreshed with the activity item of this row.
                countdownHolder = (CountdownViewHolder) viewHolder;
                countdownHolder.refreshData(modelItem.getActivityProItem());
                break;
            case Single:
                ((SingleItemViewHolder) viewHolder).refreshData(modelItem);
                break;
            case L3R3:
                ((TemplateL3R3Holder) viewHolder).refreshData(modelItem);
                break;
            case T2B3:
                ((ModuleViewHolder) viewHolder).refreshData(modelItem);
                break;
            case T1B4:
                ((FloorProductHolder) viewHolder).refreshData(modelItem);
                break;
            case BussinessList:
                ((FloorTabHolder) viewHolder).refreshData(modelItem);
                break;
            case ProductList:
                ((FloorCardListHolder) viewHolder).refreshData(modelItem);
                break;
            // The holder is stored before it is refreshed, so the field points to the newest bound
            // list row of this kind.
            case AssembleList:
                assembleHolder = (SpellListHolder) viewHolder;
                assembleHolder.refreshData(modelItem);
                break;
            // Same pattern as AssembleList: store the holder, then refresh it.
            case SpikeList:
                spikeHolder = (SpacerHolder) viewHolder;
                spikeHolder.refreshData(modelItem);
                break;
            case AutoTransLR:
                ((AutoTranslrHolder) viewHolder).refreshData(modelItem);
                break;
            case AutoTransTB:
                ((AutoTransTbHolder) viewHolder).refreshData(modelItem);
                break;
            case OneBigTwoSmall:
                ThreeItemHolder.bind((ThreeItemHolder) viewHolder, modelItem);
                break;
            case OneBigTwoSmallNoTxt:
                ImageGroupHolder.bind((ImageGroupHolder) viewHolder, modelItem);
                break;
            case TwoSmallOneBig:
                TextImageHolder.bind((TextImageHolder) viewHolder, modelItem);
                break;
            case TwoSmallOneBigNoTxt:
                ImageHolder.bind((ImageHolder) viewHolder, modelItem);
                break;
            case TwoLineEightPic:
                GridHolder.bind((GridHolder) viewHolder, modelItem);
                break;
            case TwoLineEightPicNoTxt:
                ScrollGridHolder.bind((ScrollGridHolder) viewHolder, modelItem);
                break;
            case TxtLeftPicRight:
                GridSectionHolder.bind((GridSectionHolder) viewHolder, modelItem);
                break;
            case TxtRightPicLeft:
                GridSectionAltHolder.bind((GridSectionAltHolder) viewHolder, modelItem);
                break;
            case ThreePicInLine:
                SquareGridHolder.bind((SquareGridHolder) viewHolder, modelItem);
                break;
            case MODE8TwoPic:
                RecommendGridHolder.bind((RecommendGridHolder) viewHolder, modelItem);
                break;
            case Cutome:
                ((MagicAdHolder) viewHolder).refreshData(modelItem);
                break;
            case EMPTY_SPACE:
                ((EmptySpaceHolder)viewHolder).refreshData(modelItem);
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        // ofCode yields null for unknown codes. That case is handled by the else branch at the
        // end, so the log line may print null.
        EBussinessTemplateType templateType = EBussinessTemplateType.ofCode(viewType);
        Logger.logError("=======Home========SHOPHEAD===templateType="+templateType);
        if (templateType != null) {
            switch (templateType) {
                case SHOPHEAD:
                    Logger.logError("=======Home========SHOPHEAD====");
                    // No parent is passed to inflate, so the layout_ attributes of each layout's
                    // root are not applied. The row gets the default layout params supplied by
                    // RecyclerView.
                    view = inflater.inflate(R.layout.ebussiness_template_shophead, null);
                    return new ShopHeadHolder(context, view);
                case SHOPCONDITION:
                    Logger.logError("=======Home========SHOPCONDITION====");
                    view = inflater.inflate(R.layout.ebussiness_template_prolist_condition, null);
                   return new  TypeTitleHolder(context, view);
                case SHOPPROLIST:
                    Logger.logError("=======Home========SHOPPROLIST====");
                    view = inflater.inflate(R.layout.ebussiness_template_prolist, null);
                    return new TabFloorViewHolder(context, view);

                case SHOPPROLISTITEM:
                    Logger.logError("=======Home========SHOPPROLISTITEM====");
                    view = inflater.inflate(R.layout.ebussiness_template_prolist_modeitem, null);
                    return new ProductItemViewHolder(context, view);

                case SPELLGROUP_SHOP_ITEM://拼团
                    Logger.logError("=======Home========SPELLGROUP_SHOP_ITEM====");
                    view = inflater.inflate(R.layout.ebussiness_template_spellgroup_shop_item, null);
                    return new GroupBuyHolder(context, view);

                case GROUPBUY_SHOP_ITEM:
                    Logger.logError("=======Home========GROUPBUY_SHOP_ITEM====");
                    view = inflater.inflate(R.layout.ebussiness_template_groupbuy_shop_item, null);
                   return new ProductHolder(context, view);

                case SHOPPIC:
                    Logger.logError("=======Home========SHOPPIC====");
                    view = inflater.inflate(R.layout.ebussiness_template_shoppic, null);
                    return new ShopPhotosHolder(context, view);

                case Ad:
                    Logger.logError("=======Home========Ad====");
                    view = inflater.inflate(R.layout.ebussiness_public_item_balance_ad_layout, null);
                    return new BannerHolder(context, view);

                case ShortCut:
                    Logger.logError("=======Home========ShortCut====");
                    view = inflater.inflate(R.layout.merchant_item_type_scoller, null);
                    return new ShortcutHolder(view);

                case PROLIST_SHOPTAB:
                case BUSSLIST_SHOPTAB:
                    Logger.logError("=======Home========PROLIST_SHOPTAB、BUSSLIST_SHOPTAB====");
                    view = inflater.inflate(R.layout.ebussiness_template_all_shopprolist_tab, null);
                    return new FloatHeadHolder(context, view);

                case DPROLISTITEM:
                    Logger.logError("=======Home========DPROLISTITEM====");
                    // Same layout as SHOPPROLISTITEM; only the holder class and the bound data
                    // differ.
                    view = inflater.inflate(R.layout.ebussiness_template_prolist_modeitem, null);
                    return new DoubleProductHolder(context, view);
                case DBUSSLISTITEM:
                    Logger.logError("=======Home========DBUSSLISTITEM====");
                    view = inflater.inflate(R.layout.ebussiness_merchant_list_item, null);
                    return new ShopHolder(view);
                case SPELLGROUP_SHOPTAB_SPACE:
                    Logger.logError("=======Home========SPELLGROUP_SHOPTAB_SPACE====");
                    view = inflater.inflate(R.layout.ebussiness_template_spellgroup_shoptab_space, null);
                    return new EmptyHolder(context, view);
                case SPELLGROUP_SHOPTAB:
                    Logger.logError("=======Home========SPELLGROUP_SHOPTAB====");
                    view = inflater.inflate(R.layout.ebussiness_template_spellgroup_shoptab, null);
                    return new TabFloatHolder(context, view);
                case PAINBUY_SHOP_CONDITION:
                    Logger.logError("=======Home========PAINBUY_SHOP_CONDITION====");
                    view = inflater.inflate(R.layout.ebussiness_template_panicbuy_shop_condition, null);
                    return new TypeHeadHolder(context, view);
                case PAINBUY_SHOP_ITEM:
                    Logger.logError("=======Home========PAINBUY_SHOP_ITEM====");
                    view = inflater.inflate(R.layout.ebussiness_panic_buying_new_list_item, null);
                    return new PanicBuyViewHolder(view);
                case PAINBUY_SHOP_TIME_ITEM:
                    Logger.logError("=======Home========PAINBUY_SHOP_TIME_ITEM====");
                    view = inflater.inflate(R.layout.spell_group_list_head_item, null);
                    return new CountdownViewHolder(view);
                case Single:
                    Logger.logError("=======Home========Single====");
                    view = inflater.inflate(R.layout.ebussiness_template_single, null);
                    return new SingleItemViewHolder(context, view);
                case L3R3:
                    Logger.logError("=======Home========L3R3====");
                    view = inflater.inflate(R.layout.ebussiness_template_leftthreerightthree, null);
                    return new TemplateL3R3Holder(context, view);
                case T2B3:
                    Logger.logError("=======Home========T2B3====");
                    view = inflater.inflate(R.layout.ebussiness_template_toptwobottomthree, null);
                    return new ModuleViewHolder(context, view);
                case T1B4:
                    Logger.logError("=======Home========T1B4====");
                    view = inflater.inflate(R.layout.ebussiness_template_toponebottomfour, null);
                    return new FloorProductHolder(context, view);
                case BussinessList:
                    Logger.logError("=======Home========BussinessList====");
                    view = inflater.inflate(R.layout.ebussiness_template_bussinesslist, null);
                    return new FloorTabHolder(context, view);
                case ProductList:
                    Logger.logError("=======Home========ProductList====");
                    view = inflater.inflate(R.layout.ebussiness_template_prolist_menu1, null);
                    return new FloorCardListHolder(view);
                case AssembleList:
                    Logger.logError("=======Home========AssembleList====");
                    view = inflater.inflate(R.layout.ebussiness_template_spelllist, null);
                    return new SpellListHolder(context, view);
                case SpikeList:
                    Logger.logError("=======Home========SpikeList====");
                    view = inflater.inflate(R.layout.ebussiness_template_spikelist, null);
                    return new SpacerHolder(context, view);
                case AutoTransLR:
                    Logger.logError("=======Home========AutoTransLR====");
                    view = inflater.inflate(R.layout.ebussiness_template_autotranslr, null);
                    return new AutoTranslrHolder(context, view);
                case AutoTransTB:
                    Logger.logError("=======Home========AutoTransTB====");
                    view = inflater.inflate(R.layout.ebussiness_template_autotranstb, null);
                    return new AutoTransTbHolder(context, view);
                // DotLine and SolidLine share one layout and one view id. The holder alone decides
                // how the line looks. Neither has a case in onBindViewHolder, so all of their
                // setup runs once, at creation.
                case DotLine:
                    Logger.logError("=======Home========DotLine====");
                    view = inflater.inflate(R.layout.ebussiness_template_line, null);
                    return new DottedLineHolder(context, view);
                case SolidLine:
                    Logger.logError("=======Home========SolidLine====");
                    view = inflater.inflate(R.layout.ebussiness_template_line, null);
                    return new SolidLineHolder(context, view);
                case OneBigTwoSmall:
                    Logger.logError("=======Home========OneBigTwoSmall====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_1, null);
                    return new ThreeItemHolder(view);
                case OneBigTwoSmallNoTxt:
                    Logger.logError("=======Home========OneBigTwoSmallNoTxt====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_3, null);
                    return new ImageGroupHolder(view);
                case TwoSmallOneBig:
                    Logger.logError("=======Home========TwoSmallOneBig====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_2, null);
                    return new TextImageHolder(view);
                case TwoSmallOneBigNoTxt:
                    Logger.logError("=======Home========TwoSmallOneBigNoTxt====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_4, null);
                    return new ImageHolder(view);
                case TwoLineEightPic:
                    Logger.logError("=======Home========TwoLineEightPic====");
                    // TwoLineEightPic and TwoLineEightPicNoTxt share this layout. The holder class
                    // decides what is shown.
                    view = inflater.inflate(R.layout.eb_product_item_mode_5, null);
                    return new GridHolder(view);
                case TwoLineEightPicNoTxt:
                    Logger.logError("=======Home========TwoLineEightPicNoTxt====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_5, null);
                    return new ScrollGridHolder(view);
                case TxtLeftPicRight:
                    Logger.logError("=======Home========TxtLeftPicRight====");
                    // TxtLeftPicRight and TxtRightPicLeft share this layout. The holder class
                    // decides the side order.
                    view = inflater.inflate(R.layout.eb_product_item_shoppe_type, null);
                    return new GridSectionHolder(view);
                case TxtRightPicLeft:
                    Logger.logError("=======Home========TxtRightPicLeft====");
                    view = inflater.inflate(R.layout.eb_product_item_shoppe_type, null);
                    return new GridSectionAltHolder(view);
                case ThreePicInLine:
                    Logger.logError("=======Home========ThreePicInLine====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_6, null);
                    return  new SquareGridHolder(view);
                case MODE8TwoPic:
                    Logger.logError("=======Home========MODE8TwoPic====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_8, null);
                    return new RecommendGridHolder(view);
                case Cutome:
                    Logger.logError("=======Home========Cutome====");
                    view=inflater.inflate(R.layout.ebussiness_template_custome, null);
                    return  new  MagicAdHolder(context,view);
                case EMPTY_SPACE:
                    Logger.logError("=======Home========EMPTY_SPACE====");
                    view = inflater.inflate(R.layout.recruit_main_foot, null);
                    return new EmptySpaceHolder(view);
                // Enum values with no case here also get a blank row. onBindViewHolder then
                // reaches its default branch and binds nothing.
                default:
                    Logger.logError("=======Home========default====");
                    view = inflater.inflate(R.layout.csl_item_tab_home_empty, null);
                    return new BlankHolder(context, view);
            }
        } else {
            // Unknown template codes get the same blank row as the default branch.
            view = inflater.inflate(R.layout.csl_item_tab_home_empty, null);
           return new BlankHolder(context, view);
        }
    }


    /**
     * Callback carrying a page index to whoever is set through setScreenTypeListener.
     */
    public interface ScreenTypeListener{
        void onScreenTypeListener(int pageIndex);
    }

    public class FloatHeadHolder extends  RecyclerView.ViewHolder {
        public LinearLayout typeHeadLayout;
        public FloatHeadHolder(Context context, View itemView) {
            super(itemView);
            typeHeadLayout = itemView.findViewById(R.id.type_head_layout);
            // A View can have only one parent, so the shared float view is detached before
            // addView. Without that, ViewGroup.addView throws IllegalStateException. The view
            // moves into whichever of these holders was created last.
            if (getTabFloatView(EbussinessFloorAdapter.this) != null) {
                removeTabFloatView();
                typeHeadLayout.addView(getTabFloatView(EbussinessFloorAdapter.this));
            }
        }


    }

    public class TabFloatHolder extends  RecyclerView.ViewHolder {
        public LinearLayout typeHeadLayout;
        public TabFloatHolder(Context context, View itemView) {
            super(itemView);
            typeHeadLayout = itemView.findViewById(R.id.type_head_layout);
            // Same hand-over as FloatHeadHolder, and it shares the same float view. Creating
            // either holder takes the view away from the other one.
            if (getTabFloatView(EbussinessFloorAdapter.this) != null) {
                removeTabFloatView();
                typeHeadLayout.addView(getTabFloatView(EbussinessFloorAdapter.this));
            }
        }


    }


    public class TypeHeadHolder extends  RecyclerView.ViewHolder {
        public LinearLayout typeHeadLayout;

        public TypeHeadHolder(Context context, View itemView) {
            super(itemView);
            typeHeadLayout = itemView.findViewById(R.id.type_head_layout);


            // Uses getFloatView and removeFloatView, not the tab float pair. The detach again
            // comes before addView because a child may only have one parent.
            if (getFloatView(EbussinessFloorAdapter.this) != null) {
                removeFloatView();
                typeHeadLayout.addView(getFloatView(EbussinessFloorAdapter.this));
            }

        }


        public void refreshData(List decorate, List decorateTimes) {

        }
    }

    // 未知模板的空白占位
    public class BlankHolder  extends  RecyclerView.ViewHolder{
        public BlankHolder(Context context, View itemView) {
            super(itemView);
        }
    }


    // 虚线
    public class DottedLineHolder  extends  RecyclerView.ViewHolder{
        public View dottedLine;
        public  DottedLineHolder(Context context, View itemView)  {
            super(itemView);
            dottedLine= itemView.findViewById(R.id.dotted_line);
            initView();
        }


        public void  initView(){
            // The same colour is passed twice, once for the stroke and once for the dashes.
            // Lengths are converted from dp, so on a 3x screen the line is 3px wide and each dash
            // and gap is 15px.
            int lineColor = getContext(EbussinessFloorAdapter.this).getResources().getColor(R.color.titlebar_line_color);
            int lineWidth = NavigationBarUtils.dp2px(getContext(EbussinessFloorAdapter.this), 1.0F);
            int dashWidth = NavigationBarUtils.dp2px(getContext(EbussinessFloorAdapter.this), 5.0F);
            int dashGap = NavigationBarUtils.dp2px(getContext(EbussinessFloorAdapter.this), 5.0F);
            // The row is 5dp tall, which is 15px at 3x density.
            dottedLine.getLayoutParams().height = NavigationBarUtils.dp2px(getContext(EbussinessFloorAdapter.this), 5.0F);
            dottedLine.setBackground(DrawableFactory.createDashedBackground(lineColor, lineWidth, lineColor, dashWidth, dashGap));
        }
    }

    // -- 实线
    public class SolidLineHolder  extends  RecyclerView.ViewHolder{
        public View dottedLine;
        public  SolidLineHolder(Context context, View itemView)  {
            super(itemView);
            dottedLine= itemView.findViewById(R.id.dotted_line);
            initView();
        }


        public void  initView(){
            // Only the height is set, 1dp, which is 3px at 3x density. The line's look comes from
            // the layout, not from a drawable built here.
            dottedLine.getLayoutParams().height = NavigationBarUtils.dp2px(getContext(EbussinessFloorAdapter.this), 1.0F);
        }
    }

    //空白补位底模板
    public  class  EmptySpaceHolder  extends  RecyclerView.ViewHolder {

        public View  emptyView;

        public EmptySpaceHolder(View itemView) {
            super(itemView);

            emptyView=itemView.findViewById(R.id.empty_view_tx);
        }


       public void refreshData(EbussinessFloorDataEntity modelItem)
       {

           // The height comes from the model as-is; no dp conversion is done here. The view must
           // already have layout params, or this throws.
           emptyView.getLayoutParams().height=modelItem.getSpaceHeight();



       }
   }


    public class EmptyHolder  extends  RecyclerView.ViewHolder {

        public EmptyHolder(Context context, View itemView) {
            super(itemView);

        }
        public void refreshData() {

        }
    }




}
