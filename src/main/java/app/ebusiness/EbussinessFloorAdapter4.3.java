package app.ebusiness;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import java.util.List;

/**
 * Adapter that builds one holder type per shop floor template. Holders are inner classes so they
 * can reach this adapter's context, listeners and shared float views.
 */
public class EbussinessFloorAdapter4 extends RecyclerView.Adapter{

    /**
     * Both must be set before the first onCreateViewHolder call; inflater is used with no null
     * check.
     */
    public LayoutInflater inflater;
    public Context context;

    public int scrollOffset;
    public CategoryAdapter productListener;
    public ClickCallback clickListener;
    public ShortcutClickListener shortcutClickListener;

    public interface ClickCallback {
        public void onClick();
    }

    public void setClickListener(ClickCallback listener) {
        clickListener = listener;
    }

    //店铺快捷方式使用的监听
    public interface ShortcutClickListener{
        void onShortcutClick(AppShortcutEntity shortcut);
    }

    /**
     * May be set after holders exist. Shortcut clicks read this field when they fire, so a later
     * listener still takes effect.
     */
    public void setShortcutListener(ShortcutClickListener listener){
        shortcutClickListener=listener;
    }

    /**
     * viewType is a template code. Every path assigns a holder, so null is never returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder=null;
        // ofCode may return null. Codes it cannot map fall through to the blank holder in the else
        // branch.
        EBussinessTemplateType templateType= EBussinessTemplateType.ofCode(viewType);
        Logger.logError("=======Home========SHOPHEAD==="+"templateType="+templateType);
        if (templateType!=null){
            switch (templateType){
                // SHOP_PIN and AssembleList share one layout and holder.
                case SHOP_PIN: //拼团列表
                case AssembleList:
                    Logger.logError("=======Home========PinList====");
                    // Inflating with a null root drops the layout_ attributes of the layout's root
                    // view, and RecyclerView supplies default layout params. Most cases here rely
                    // on that.
                    View itemSpellGroup = inflater.inflate(R.layout.item_ecom_shop_discount, null);
                    viewHolder = new AssembleListHolder(context,itemSpellGroup);
                    break;
                // SHOP_PANIC and SpikeList share one layout and holder.
                case SHOP_PANIC://秒杀
                case SpikeList:
                    Logger.logError("=======Home========PanicList====");
                    View itemPanic = inflater.inflate(R.layout.item_ecom_shop_panic, null);
                    viewHolder = new PanicBuyViewHolder(context,itemPanic);
                    break;

                case SHOP_COUPON: //优惠券
                    Logger.logError("=======Home========CouponList====");
                    View itemCoupon = inflater.inflate(R.layout.item_ecom_shop_coupon, null);
                    viewHolder = new CouponHolder(context,itemCoupon);
                    break;

                case SHOP_NOTICE://店铺公告
                    Logger.logError("=======Home========SHOP_NOTICE====");
                    View item_ecom_shop_notice = inflater.inflate(R.layout.item_ecom_shop_notice, null);
                    viewHolder = new ServiceBannerViewHolder(item_ecom_shop_notice);
                    break;

                case EMPTY_SPACE:
                    Logger.logError("=======Home========EMPTY_SPACE====");
                    View emptyV = inflater.inflate(R.layout.recruit_main_foot, null);
                    viewHolder=new EmptyViewHolder(emptyV);
                    break;

                case Cutome:
                    Logger.logError("=======Home========Cutome====");
                    View viewcutome= inflater.inflate(R.layout.ebussiness_template_custome, null);
                    viewHolder=new AdViewHolder(context,viewcutome);
                    break;
                case MODE8TwoPic:
                    Logger.logError("=======Home========MODE8TwoPic====");
                    View mode8Layout= inflater.inflate(R.layout.eb_product_item_mode_8, null);
                    viewHolder=new Mode8TwoPicHolder(mode8Layout);
                    break;
                case ThreePicInLine:
                    Logger.logError("=======Home========ThreePicInLine====");
                    View gridLayout= inflater.inflate(R.layout.eb_product_item_mode_6, null);
                    viewHolder=new ItemGridHolder(gridLayout);
                    break;
                case AutoTransTB:
                    Logger.logError("=======Home========AutoTransTB====");
                    View autotranstb= inflater.inflate(R.layout.ebussiness_template_autotranstb, null);
                    viewHolder=new AutoTransTBHolder(context,autotranstb);
                    break;
                // This case and TxtLeftPicRight inflate the same layout but bind it with different
                // holders.
                case TxtRightPicLeft:
                    Logger.logError("=======Home========TxtRightPicLeft====");
                    View txtPicShopeTypeLayout= inflater.inflate(R.layout.eb_product_item_shoppe_type, null);
                    viewHolder=new TxtRightPicLeftHolder(txtPicShopeTypeLayout);
                    break;
                case TxtLeftPicRight:
                    Logger.logError("=======Home========TxtLeftPicRight====");
                    View gridTxtPicLayout= inflater.inflate(R.layout.eb_product_item_shoppe_type, null);
                    viewHolder=new GridHolder2(gridTxtPicLayout);
                    break;

                case TwoSmallOneBigNoTxt:
                    Logger.logError("=======Home========TwoSmallOneBigNoTxt====");
                    View threePicOnlyLayout= inflater.inflate(R.layout.eb_product_item_mode_4, null);
                    viewHolder=new ThreePicOnlyHolder(threePicOnlyLayout);
                    break;
                case TwoSmallOneBig:
                    Logger.logError("=======Home========TwoSmallOneBig====");
                    View threeLayout1= inflater.inflate(R.layout.eb_product_item_mode_2, null);
                    viewHolder=new ThreeTextHolder(threeLayout1);
                    break;
                case OneBigTwoSmall:
                    Logger.logError("=======Home========OneBigTwoSmall====");
                    View threeLayout= inflater.inflate(R.layout.eb_product_item_mode_1, null);
                    viewHolder=new ItemsFloorHolder(threeLayout);
                    break;
                case OneBigTwoSmallNoTxt:
                    Logger.logError("=======Home========OneBigTwoSmallNoTxt====");
                    View threeNoTxtLayout= inflater.inflate(R.layout.eb_product_item_mode_3, null);
                    viewHolder=new OneBigTwoSmallNoTxtHolder(threeNoTxtLayout);
                    break;
                // This case and TwoLineEightPicNoTxt share eb_product_item_mode_5 but use
                // different holders.
                case TwoLineEightPic:
                    Logger.logError("=======Home========TwoLineEightPic====");
                    View gridLayout1= inflater.inflate(R.layout.eb_product_item_mode_5, null);
                    viewHolder=new GridHolder(gridLayout1);
                    break;
                case TwoLineEightPicNoTxt:
                    Logger.logError("=======Home========TwoLineEightPicNoTxt====");
                    View noTxtGridLayout1= inflater.inflate(R.layout.eb_product_item_mode_5, null);
                    viewHolder=new FourGridHolder(noTxtGridLayout1);
                    break;

                // SolidLine and DotLine share ebussiness_template_line. Their holders resize the
                // line differently: 1dp here, and a 5dp dashed line for DotLine.
                case SolidLine:
                    Logger.logError("=======Home========SolidLine====");
                    View solidLineLayout1= inflater.inflate(R.layout.ebussiness_template_line, null);
                    viewHolder=new DottedLineHolder3(context,solidLineLayout1);
                    break;
                case DotLine:
                    Logger.logError("=======Home========DotLine====");
                    View dotLineLayout= inflater.inflate(R.layout.ebussiness_template_line, null);
                    viewHolder=new DottedLineHolder(context,dotLineLayout);
                    break;
                case AutoTransLR:
                    Logger.logError("=======Home========AutoTransLR====");
                    View autotranslrLayout= inflater.inflate(R.layout.ebussiness_template_autotranslr, null);
                    viewHolder=new AutoScrollHolder(context,autotranslrLayout);
                    break;
                case ProductList:
                    Logger.logError("=======Home========ProductList====");
                    View rankLayout= inflater.inflate(R.layout.ebussiness_template_prolist_menu1, null);
                    viewHolder=new CardFloorHolder(rankLayout);
                    break;


                case BussinessList:
                    Logger.logError("=======Home========BussinessList====");
                    View businessLayout= inflater.inflate(R.layout.ebussiness_template_bussinesslist, null);
                    viewHolder=new BusinessTabViewHolder(context,businessLayout);
                    break;
                case T1B4:
                    Logger.logError("=======Home========T1B4====");
                    View layout1= inflater.inflate(R.layout.ebussiness_template_toponebottomfour, null);
                    viewHolder=new ProductViewHolder(context,layout1);
                    break;

                case T2B3:
                    Logger.logError("=======Home========T2B3====");
                    View layout2= inflater.inflate(R.layout.ebussiness_template_toptwobottomthree, null);
                    viewHolder=new FloorModuleViewHolder(context,layout2);
                    break;
                case L3R3:
                    Logger.logError("=======Home========L3R3====");
                    View layout3= inflater.inflate(R.layout.ebussiness_template_leftthreerightthree, null);
                    viewHolder=new FloorViewHolder(context,layout3);
                    break;
                case Single:
                    Logger.logError("=======Home========Single====");
                    View layout5= inflater.inflate(R.layout.ebussiness_template_single, null);
                    viewHolder=new FloorItemHolder(context,layout5);
                    break;
                case PAINBUY_SHOP_TIME_ITEM:
                    Logger.logError("=======Home========PAINBUY_SHOP_TIME_ITEM====");
                    View panicTimeHead2 = inflater.inflate(R.layout.spell_group_list_head_item, null);
                    viewHolder = new PaintBuyTimeItemHolder(panicTimeHead2);
                    break;

                case PAINBUY_SHOP_ITEM:
                    Logger.logError("=======Home========PAINBUY_SHOP_ITEM====");
                    View PaintBuyItem = inflater.inflate(R.layout.ebussiness_panic_buying_new_list_item, null);
                    viewHolder = new PaintBuyItemHolder(PaintBuyItem);
                    break;
                case PAINBUY_SHOP_CONDITION:
                    Logger.logError("=======Home========PAINBUY_SHOP_CONDITION====");
                    View PaintBuyCondition = inflater.inflate(R.layout.ebussiness_template_panicbuy_shop_condition, null);
                    viewHolder = new FloatHeadHolder(context,PaintBuyCondition);
                    break;

                case SPELLGROUP_SHOPTAB:
                    Logger.logError("=======Home========SPELLGROUP_SHOPTAB====");
                    View spellGroupTabView = inflater.inflate(R.layout.ebussiness_template_spellgroup_shoptab, null);
                    viewHolder = new SpellGroupTabHolder(context,spellGroupTabView);
                    break;

                case SPELLGROUP_SHOPTAB_SPACE:
                    Logger.logError("=======Home========SPELLGROUP_SHOPTAB_SPACE====");
                    View spellGroupTabSpaceView = inflater.inflate(R.layout.ebussiness_template_spellgroup_shoptab_space, null);
                    viewHolder = new EmptyHolder(context,spellGroupTabSpaceView);
                    break;
                case DBUSSLISTITEM:
                    Logger.logError("=======Home========DBUSSLISTITEM====");
                    View dBussListView = inflater.inflate(R.layout.ebussiness_merchant_list_item, null);
                    viewHolder = new DBussListItemHolder(dBussListView);
                    break;
                case DPROLISTITEM:
                    Logger.logError("=======Home========DPROLISTITEM====");
                    View dproListItemView = inflater.inflate(R.layout.ebussiness_template_prolist_modeitem, null);
                    viewHolder = new DProListItemHolder(context,dproListItemView);
                    break;

                // Both tab cases build a TabHeadHolder. The shared tab float view therefore ends
                // up in whichever of these headers was created last.
                case BUSSLIST_SHOPTAB:
                    Logger.logError("=======Home========PROLIST_SHOPTAB、BUSSLIST_SHOPTAB====");
                    View tabView = inflater.inflate(R.layout.ebussiness_template_all_shopprolist_tab, null);
                    viewHolder = new TabHeadHolder(context,tabView);
                    break;

                case PROLIST_SHOPTAB:
                    Logger.logError("=======Home========PROLIST_SHOPTAB、BUSSLIST_SHOPTAB====");
                    View shopProListTabView = inflater.inflate(R.layout.ebussiness_template_all_shopprolist_tab, null);
                    viewHolder = new TabHeadHolder(context,shopProListTabView);
                    break;

                case ShortCut://店铺快捷方式
                    Logger.logError("=======Home========ShortCut====");
                    View shortcut= inflater.inflate(R.layout.item_ecom_type, null);
                    viewHolder=new ShortcutHolder(shortcut);
                    break;
                case Ad: //店铺轮播图
                    Logger.logError("=======Home========Ad====");
                    View ad= inflater.inflate(R.layout.ebussiness_public_item_balance_ad_layout, null);
                    viewHolder=new AdBannerHolder(context,ad);
                    break;
                case SHOPPIC: //店铺相册
                    Logger.logError("=======Home========SHOPPIC====");
                    View shopPhotos= inflater.inflate(R.layout.ebussiness_template_shoppic, null);
                    viewHolder=new ShopPhotosHolder(context,shopPhotos);
                    break;
                case GROUPBUY_SHOP_ITEM:
                    Logger.logError("=======Home========GROUPBUY_SHOP_ITEM====");
                    View shopGroupBuyItemView = inflater.inflate(R.layout.ebussiness_template_groupbuy_shop_item, null);
                    viewHolder = new GroupBuyShopItemHolder(context,shopGroupBuyItemView);
                    break;
                case SPELLGROUP_SHOP_ITEM:
                    Logger.logError("=======Home========SPELLGROUP_SHOP_ITEM====");
                    View spellGroupView = inflater.inflate(R.layout.ebussiness_template_spellgroup_shop_item, null);
                    viewHolder = new GroupProdHolder(context,spellGroupView);
                    break;
                case SHOPSOLIDLINE://分界线样式一
                    Logger.logError("=======Home========SHOPSOLIDLINE====");
                    View line1View = inflater.inflate(R.layout.ebussiness_template_line1, null);
                    viewHolder = new DottedLineHolder2(context,line1View);
                    break;
                case SHOPCATEANDPRODLIST:
                    Logger.logError("=======Home========SHOPCATEANDPRODLIST====");
                    // This is the only layout inflated against the parent with attachToRoot false.
                    // Its root keeps the layout params declared in XML, and RecyclerView still
                    // attaches the view itself.
                    View  productListLayout= inflater.inflate(R.layout.ebussiness_template_default_prodlist_layout, parent, false);
                    viewHolder = new ShopCateAndProdHolder(context,productListLayout);
                    break;
                case SHOPPROLISTITEM:
                    Logger.logError("=======Home========SHOPPROLISTITEM====");
                    View  shopProusctItemLayout= inflater.inflate(R.layout.ebussiness_template_prolist_modeitem, null);
                    viewHolder = new ShopProListItemHolder(context,shopProusctItemLayout);
                    break;
                case SHOPPROLIST:
                    Logger.logError("=======Home========SHOPPROLIST====");
                    View shopProductListView = inflater.inflate(R.layout.ebussiness_template_prolist, null);
                    viewHolder = new ProductTabViewHolder(context,shopProductListView);
                    break;
                case SHOPCONDITION:
                    Logger.logError("=======Home========SHOPCONDITION====");
                    View shopConditionView = inflater.inflate(R.layout.item_ecom_prod_condition, null);
                    viewHolder = new ProductSortHolder(context,shopConditionView);
                    break;
                case SHOPHEAD:
                    Logger.logError("=======Home========SHOPHEAD====");
                    View shopHeadView = inflater.inflate(R.layout.ebussiness_template_shophead, null);
                    viewHolder = new ShopHeadHolder(context,shopHeadView);
                    break;
                // Mapped template types without a case here render as an empty item rather than
                // failing.
                default:
                    Logger.logError("=======Home========default====");
                    View empty = inflater.inflate(R.layout.csl_item_tab_home_empty, null);
                    viewHolder=new BlankViewHolder(context,empty);
                    break;
            }
        }else{
            // Same fallback as the default case, used when the code maps to no template type.
            View empty = inflater.inflate(R.layout.csl_item_tab_home_empty, null);
            viewHolder=new BlankViewHolder(context,empty);
        }

        return viewHolder;
    }


    /**
     * Placeholder for unknown or unhandled templates. The context argument is ignored.
     */
    public class BlankViewHolder extends RecyclerView.ViewHolder{
        public BlankViewHolder(Context context,View view){
            super(view);
        }
    }
    /**
     * 头部类型
     */
    public class TabHeadHolder extends RecyclerView.ViewHolder{
        public LinearLayout typeHeadLayout;
        /**
         * Each new TabHeadHolder takes the single shared tab float view away from any earlier
         * header.
         */
        public TabHeadHolder(Context context, View itemView) {
            super(itemView);
            typeHeadLayout=(LinearLayout) itemView.findViewById(R.id.type_head_layout);
            // move the shared tab float view into this header
            if (EbussinessFloorAdapter4.getTabFloatView(EbussinessFloorAdapter4.this)!=null){
                // The removal comes before addView. addView throws IllegalStateException for a
                // child that still has a parent.
                EbussinessFloorAdapter4.this.removeTabFloatView();
                typeHeadLayout.addView(EbussinessFloorAdapter4.getTabFloatView(EbussinessFloorAdapter4.this));
            }
        }
    }

    /***
     * 空的信息
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public View emptyView;
        public EmptyViewHolder(View itemView) {
            super(itemView);
            emptyView=itemView.findViewById(R.id.empty_view_tx);

        }
        /**
         * data must not be null. The height is written straight into the existing layout params of
         * the child view found in the constructor.
         */
        public void refreshData(EbussinessFloorDataEntity data) {
            emptyView.getLayoutParams().height=data.getSpaceHeight();
        }
    }

    public class ShortcutHolder extends RecyclerView.ViewHolder {
        public ShortcutPager shortcutAdapter;
        public View itemRoot;
        public ShortcutHolder(View view){
            super(view);
            itemRoot = view;
        }

        /**
         * A null or empty list leaves the holder unchanged, including any pager built on an
         * earlier bind.
         */
        public void initData(List<AppShortcutEntity> shortcuts){
            if(shortcuts!=null&&!shortcuts.isEmpty()&&shortcuts.size()>0){
                // The pager and its click listener are created only once per holder. Later binds
                // reuse them.
                if(shortcutAdapter==null){
                    shortcutAdapter = new ShortcutPager(itemRoot, EbussinessFloorAdapter4.getFragmentManager(EbussinessFloorAdapter4.this), shortcuts,true);
                    shortcutAdapter.setListener(new ShortcutPager.ShortcutClickListener() {
                        @Override
                        public void onShortcutClick(AppShortcutEntity shortcut) {
                            // The adapter listener is looked up at click time and may be null, in
                            // which case the click is dropped.
                            if(EbussinessFloorAdapter4.getShortcutListener(EbussinessFloorAdapter4.this)!=null){
                                EbussinessFloorAdapter4.getShortcutListener(EbussinessFloorAdapter4.this).onShortcutClick(shortcut);
                            }
                        }
                    });
                }else{
                    // Content is replaced in place only when it differs. If the pager still holds
                    // the same list object, equals is true, so the list is never cleared into
                    // itself.
                    if(!shortcutAdapter.getItems().equals(shortcuts)) {
                        shortcutAdapter.getItems().clear();
                        shortcutAdapter.getItems().addAll(shortcuts);
                        shortcutAdapter.notifyDataChanged();
                    }
                }
            }
        }
    }

    /**
     * Same ownership rule as TabHeadHolder: the newest holder takes the shared tab float view.
     */
    public class SpellGroupTabHolder extends RecyclerView.ViewHolder{
        public LinearLayout typeHeadLayout;
        public SpellGroupTabHolder(Context context, View itemView) {
            super(itemView);
            typeHeadLayout=(LinearLayout) itemView.findViewById(R.id.type_head_layout);
            // The removal must precede addView, because a view with a parent cannot be added
            // again.
            if (EbussinessFloorAdapter4.getTabFloatView(EbussinessFloorAdapter4.this)!=null){
                EbussinessFloorAdapter4.this.removeTabFloatView();
                typeHeadLayout.addView(EbussinessFloorAdapter4.getTabFloatView(EbussinessFloorAdapter4.this));
            }
        }
    }

    /**
     * Spacer holder with nothing to bind. refreshData does nothing.
     */
    public class EmptyHolder extends RecyclerView.ViewHolder{
        public EmptyHolder(Context context, View itemView) {
            super(itemView);
        }

        public void refreshData() {
        }
    }

    /**
     * Hosts the shared float view. The newest FloatHeadHolder takes it from any earlier one.
     */
    public class FloatHeadHolder extends RecyclerView.ViewHolder{
        public LinearLayout typeHeadLayout;
        public FloatHeadHolder(Context context, View itemView) {
            super(itemView);
            typeHeadLayout=(LinearLayout) itemView.findViewById(R.id.type_head_layout);
            // move the shared float view into this header
            if (EbussinessFloorAdapter4.getFloatView(EbussinessFloorAdapter4.this)!=null){
                // Detach first; addView throws if the float view still has a parent.
                EbussinessFloorAdapter4.this.removeFloatView();
                typeHeadLayout.addView(EbussinessFloorAdapter4.getFloatView(EbussinessFloorAdapter4.this));
            }
        }


        /**
         * Both lists are ignored, so binding through this call changes nothing.
         */
        public void refreshData(List activityEntities, List painBuyEntities) {}
    }

    public class DottedLineHolder extends RecyclerView.ViewHolder{
        public View dottedLine; // 虚线View
        public DottedLineHolder(Context context, View itemView) {
            super(itemView);
            dottedLine = itemView.findViewById(R.id.dotted_line);
            initView();
        }

        /**
         * Runs once from the constructor, so every DotLine item gets the same look. The line is
         * 1dp wide, both spacing values are 5dp, and the stroke colour is passed twice.
         */
        public void initView() {
            int strokeColor = EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this).getResources().getColor(R.color.titlebar_line_color); // 虚线颜色
            int normalWidth = NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 1.0F); // 线宽度
            int dashLineColor = NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 5.0F);
            int dashGapColor = NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 5.0F);
            ViewGroup.LayoutParams dottedLineLayoutParams = dottedLine.getLayoutParams();
            // The line view is made 5dp tall, matching the 5dp spacing values. This overrides
            // whatever height the layout sets.
            dottedLineLayoutParams.height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 5.0F);
            Drawable dashLineDrawable = DrawableFactory.createLineDrawable(strokeColor, normalWidth, strokeColor, dashLineColor, dashGapColor);
            dottedLine.setBackground(dashLineDrawable);
        }
    }

    /**
     * Does no sizing or drawing of its own. The line looks exactly as ebussiness_template_line1
     * defines it.
     */
    public class DottedLineHolder2 extends RecyclerView.ViewHolder{
        public View dottedLine; // 虚线View
        public DottedLineHolder2(Context context, View itemView) {
            super(itemView);
            dottedLine = itemView.findViewById(R.id.dotted_line);

        }


    }

    public class DottedLineHolder3 extends RecyclerView.ViewHolder{
        public View dottedLine; // 虚线View
        public DottedLineHolder3(Context context, View itemView) {
            super(itemView);
            dottedLine = itemView.findViewById(R.id.dotted_line);
            initView();
        }

        /**
         * Only the height changes, to 1dp. The background comes from the layout, unlike
         * DottedLineHolder.
         */
        public void initView() {
            ViewGroup.LayoutParams dottedLineLayoutParams = dottedLine.getLayoutParams();
            dottedLineLayoutParams.height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 1.0F);
        }
    }

}
