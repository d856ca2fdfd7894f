package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityTimeListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import app.util.DrawableFactory;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import java.util.List;

/**
 * Adapter for the e-business home page. Each row's view type is an EBussinessTemplateType code,
 * and onCreateViewHolder turns that code into a layout and a holder. The inner holders are
 * non-static so they can read the adapter's mContext and shared floating views.
 */
public class EbussinessHomeAdapter extends RecyclerView.Adapter {

    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * 商品分类 holder
     */
    public class ShortCutViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private EbussinessMainTypeMode typeItemMode;

        public ShortCutViewHolder(final View mItemView) {
            super(mItemView);

            this.mItemView = mItemView;
        }

        /**
         * Null or empty lists leave the holder as it is. The list is handed to
         * EbussinessMainTypeMode only on the first call. Later calls only ask it to refresh, so
         * later data must arrive through that same list instance, not a new one.
         */
        public void initData(List<AppShortcutEntity> recyclerBeans) {
            if (null != recyclerBeans && !recyclerBeans.isEmpty() && recyclerBeans.size() > 0) {
                if (null == typeItemMode) {
                    // The mode object is built once per holder and then reused across binds.
                    typeItemMode = new EbussinessMainTypeMode(mItemView, manager, recyclerBeans);
                }else {
                    typeItemMode.adapterNotifyDataSetChanged();
                }
            }
        }

    }

    /**
     * 商品列表 tablayout
     */
    public class BussProListTabHolder extends RecyclerView.ViewHolder {

        LinearLayout typeHeadLayout;

        public BussProListTabHolder(Context context, View itemView) {
            super(itemView);
            typeHeadLayout = itemView.findViewById(R.id.type_head_layout);
            // floatTabView is one shared view. BussProListTabHolder and SpellGroupShopTabHolder
            // both claim it, so it ends up in whichever holder was created last. ViewGroup.addView
            // throws IllegalStateException if the child still has a parent, so it is detached
            // first. This runs only in the constructor, so a recycled holder that is bound again
            // does not take it back.
            if (null != floatTabView) {
                removeTabFloatView();
                typeHeadLayout.addView(floatTabView);
            }
        }
    }

    /**
     * 拼团商品tab占位
     */
    public class SpellGroupShopTabSpaceHolder extends RecyclerView.ViewHolder {

        public SpellGroupShopTabSpaceHolder(Context context, View itemView) {
            super(itemView);

        }

        public void refreshData(){

        }
    }

    /**
     * 拼团商品tab列表,
     */
    public class SpellGroupShopTabHolder extends RecyclerView.ViewHolder {

        LinearLayout typeHeadLayout;

        public SpellGroupShopTabHolder(Context context, View itemView) {
            super(itemView);
            typeHeadLayout = itemView.findViewById(R.id.type_head_layout);
            // Same hand-off of the shared floatTabView as in BussProListTabHolder. The view has to
            // be detached before addView, and the holder created last keeps it.
            if (null != floatTabView) {
                removeTabFloatView();
                typeHeadLayout.addView(floatTabView);
            }
        }
    }

    /**
     * 抢购商品条件列表
     */
    public class PanicBuyShopConditionHolder extends RecyclerView.ViewHolder {

        TabLayout tabLayout ;
        RecyclerView mTimeRecyclerview;
        LinearLayout typeHeadLayout;

        public PanicBuyShopConditionHolder(Context context, View itemView) {
            super(itemView);
            typeHeadLayout = itemView.findViewById(R.id.type_head_layout);
            // floatView is a second shared view, separate from floatTabView, and is only moved
            // into the panic-buy condition header. It is detached before addView for the same
            // single-parent rule.
            if (null != floatView) {
                removeFloatView();
                typeHeadLayout.addView(floatView);
            }
        }

        public void refreshData(List<ProdTypeEntity> tabList, List<EbActivityTimeListBean> timeList){

        }
    }


    /**
     * 虚线分割条
     */
    public class DotLineViewHolder extends RecyclerView.ViewHolder {

        View lineView;
        public DotLineViewHolder(Context context, View itemView) {
            super(itemView);

            lineView = itemView.findViewById(R.id.dotted_line);
            initView();
        }

        /**
         * Draws the divider as a 1dp dashed line, with 5dp dashes and 5dp gaps, in the title-bar
         * line colour. Line and dash use the same colour. The row is set to 5dp high.
         */
        public void initView(){
            int color = mContext.getResources().getColor(R.color.titlebar_line_color);
            int lineWidth = NavigationBarUtils.dpToPx(mContext, 1.0F);
            int dottedWidth = NavigationBarUtils.dpToPx(mContext, 5.0F);
            int gapWidth = NavigationBarUtils.dpToPx(mContext, 5.0F);
            // The height is written straight into the existing layout params. This holds because
            // the view comes from XML and already has params, and because the constructor runs
            // before the first layout pass.
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 5.0F);
            lineView.setBackground(DrawableFactory.createLineDrawable(color, lineWidth, color, dottedWidth, gapWidth));
        }
    }

    /**
     * 分割线
     */
    public class LineViewHolder extends RecyclerView.ViewHolder {

        View lineView;
        public LineViewHolder(Context context, View itemView) {
            super(itemView);

            lineView = itemView.findViewById(R.id.dotted_line);
            initView();
        }

        public void initView(){
            // The solid divider only sets a 1dp height and draws nothing itself. What shows is the
            // layout's own background.
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 1.0F);
        }
    }

    /**
     * 空格
     */
    public class EmptySpaceItemHolder extends RecyclerView.ViewHolder {
        View emptyView;
        public EmptySpaceItemHolder(View view) {
            super(view);
            emptyView = view.findViewById(R.id.empty_view_tx);
        }

        /**
         * entity must not be null. getSpaceHeight() is written as-is into the layout height, which
         * is in pixels, with no dp conversion.
         */
        public void refreshData(EbussinessFloorDataEntity entity){
            emptyView.getLayoutParams().height = entity.getSpaceHeight();
        }
    }

    /**
     * 空holder
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(Context context, View itemView) {
            super(itemView);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int
            viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // A code that ofCode cannot map returns null here. That case, and any mapped type without
        // its own case, falls back to the empty layout, so every path assigns a holder and null is
        // never returned.
        EBussinessTemplateType templateType = EBussinessTemplateType.ofCode(viewType);
        Logger.logError("=======Home========SHOPHEAD===templateType="+templateType);
        if (templateType != null) {
            switch (templateType) {
                case SHOPHEAD://商家头 :
                    Logger.logError("=======Home========SHOPHEAD====");
                    // Every inflate passes a null parent, so the layout_ attributes on each XML
                    // root are dropped. Sizes that matter are set on inner views, or in the
                    // holder's code, as the line holders do.
                    view = mInflater.inflate(R.layout.ebussiness_template_shophead, null);
                    holder = new ShopHeadViewHolder(mContext, view);
                    break;
                case SHOPCONDITION://商品条件筛选:
                    Logger.logError("=======Home========SHOPCONDITION====");
                    view = mInflater.inflate(R.layout.ebussiness_template_prolist_condition, null);
                    holder = new ShopHeadConditionHolder(mContext, view);
                    break;
                case SHOPPROLIST://商品列表:
                    Logger.logError("=======Home========SHOPPROLIST====");
                    view = mInflater.inflate(R.layout.ebussiness_template_prolist, null);
                    holder = new ShopProListViewHolder(mContext, view);
                    break;
                case SHOPPROLISTITEM://商品列表子项:
                    Logger.logError("=======Home========SHOPPROLISTITEM====");
                    view = mInflater.inflate(R.layout.ebussiness_template_prolist_modeitem, null);
                    holder = new ShopProListItemViewHolder(mContext, view);
                    break;
                case SPELLGROUP_SHOP_ITEM:
                    Logger.logError("=======Home========SPELLGROUP_SHOP_ITEM====");
                    view = mInflater.inflate(R.layout.ebussiness_template_spellgroup_shop_item, null);
                    holder = new SpellGroupShopProListItemViewHolder(mContext, view);
                    break;
                case GROUPBUY_SHOP_ITEM:
                    Logger.logError("=======Home========GROUPBUY_SHOP_ITEM====");
                    view = mInflater.inflate(R.layout.ebussiness_template_groupbuy_shop_item, null);
                    holder = new GroupBuyShopProListItemViewHolder(mContext, view);
                    break;
                case SHOPPIC://商家图片:
                    Logger.logError("=======Home========SHOPPIC====");
                    view = mInflater.inflate(R.layout.ebussiness_template_shoppic, null);
                    holder = new ShopPicViewHolder(mContext, view);
                    break;
                case Ad:
                    Logger.logError("=======Home========Ad====");
                    view = mInflater.inflate(R.layout.uni_ebussiness_public_item_balance_ad_layout, null);
                    holder = new AdViewHolder(mContext, view);
                    break;
                case ShortCut:
                    Logger.logError("=======Home========ShortCut====");
                    view = mInflater.inflate(R.layout.merchant_item_type_scoller, null);
                    holder = new ShortCutViewHolder(view);
                    break;
                // Both tab types share one layout and one holder, so they get the same floating
                // tab header.
                case PROLIST_SHOPTAB:
                case BUSSLIST_SHOPTAB:
                    Logger.logError("=======Home========PROLIST_SHOPTAB、BUSSLIST_SHOPTAB====");
                    view = mInflater.inflate(R.layout.ebussiness_template_all_shopprolist_tab, null);
                    holder = new BussProListTabHolder(mContext, view);
                    break;

                // Uses the same layout as SHOPPROLISTITEM but a different holder. Changing that
                // layout affects both row types.
                case DPROLISTITEM://点餐商品列表子项:
                    Logger.logError("=======Home========DPROLISTITEM====");
                    view = mInflater.inflate(R.layout.ebussiness_template_prolist_modeitem, null);
                    holder = new DProListItemViewHolder(mContext, view);
                    break;
                case DBUSSLISTITEM://点餐商家列表子项:
                    Logger.logError("=======Home========DBUSSLISTITEM====");
                    view = mInflater.inflate(R.layout.ebussiness_merchant_list_item, null);
                    holder = new DMerchantListItemHolder(view);
                    break;
                case SPELLGROUP_SHOPTAB_SPACE:
                    Logger.logError("=======Home========SPELLGROUP_SHOPTAB_SPACE====");
                    view = mInflater.inflate(R.layout.ebussiness_template_spellgroup_shoptab_space, null);
                    holder = new SpellGroupShopTabSpaceHolder(mContext, view);
                    break;
                case SPELLGROUP_SHOPTAB://拼团商品tab:
                    Logger.logError("=======Home========SPELLGROUP_SHOPTAB====");
                    view = mInflater.inflate(R.layout.ebussiness_template_spellgroup_shoptab, null);
                    holder = new SpellGroupShopTabHolder(mContext, view);
                    break;
                case PAINBUY_SHOP_CONDITION://秒杀商品列表条件筛选:
                    Logger.logError("=======Home========PAINBUY_SHOP_CONDITION====");
                    view = mInflater.inflate(R.layout.ebussiness_template_panicbuy_shop_condition, null);
                    holder = new PanicBuyShopConditionHolder(mContext, view);
                    break;
                case PAINBUY_SHOP_ITEM://抢购商品列表:
                    Logger.logError("=======Home========PAINBUY_SHOP_ITEM====");
                    view = mInflater.inflate(R.layout.ebussiness_panic_buying_new_list_item, null);
                    holder = new PainBuyShopProListItemViewHolder(view);
                    break;
                case PAINBUY_SHOP_TIME_ITEM://拼团抢购时间:
                    Logger.logError("=======Home========PAINBUY_SHOP_TIME_ITEM====");
                    view = mInflater.inflate(R.layout.spell_group_list_head_item, null);
                    holder = new SpellGroupShopTimeHolder(view);
                    break;
                case Single://单图单文本:
                    Logger.logError("=======Home========Single====");
                    view = mInflater.inflate(R.layout.ebussiness_template_single, null);
                    holder = new SingleViewHolder(mContext, view);
                    break;
                case L3R3://左三个图右三个图:
                    Logger.logError("=======Home========L3R3====");
                    view = mInflater.inflate(R.layout.ebussiness_template_leftthreerightthree, null);
                    holder = new L3R3ViewHolder(mContext, view);
                    break;
                case T2B3://上两个图下三个图:
                    Logger.logError("=======Home========T2B3====");
                    view = mInflater.inflate(R.layout.ebussiness_template_toptwobottomthree, null);
                    holder = new T2B3ViewHolder(mContext, view);
                    break;
                case T1B4://上一个图下四个图:
                    Logger.logError("=======Home========T1B4====");
                    view = mInflater.inflate(R.layout.ebussiness_template_toponebottomfour, null);
                    holder = new T1B4ViewHolder(mContext, view);
                    break;
                case BussinessList://商家列表:
                    Logger.logError("=======Home========BussinessList====");
                    view = mInflater.inflate(R.layout.ebussiness_template_bussinesslist, null);
                    holder = new BussinessListViewHolder(mContext, view);
                    break;
                // Shares its layout with SHOPPROLIST but binds through ProListViewHolder instead.
                case ProductList://商品列表:
                    Logger.logError("=======Home========ProductList====");
                    view = mInflater.inflate(R.layout.ebussiness_template_prolist, null);
                    holder = new ProListViewHolder(mContext, view);
                    break;
                case AssembleList://拼团:
                    Logger.logError("=======Home========AssembleList====");
                    view = mInflater.inflate(R.layout.ebussiness_template_assemblelist, null);
                    holder = new AssembleListViewHolder(mContext, view);
                    break;
                case SpikeList://秒杀列表:
                    Logger.logError("=======Home========SpikeList====");
                    view = mInflater.inflate(R.layout.ebussiness_template_spikelist, null);
                    holder = new SpikeListViewHolder(mContext, view);
                    break;
                case AutoTransLR://左右滚动模块:
                    Logger.logError("=======Home========AutoTransLR====");
                    view = mInflater.inflate(R.layout.ebussiness_template_autotranslr, null);
                    holder = new AutoTransLRViewHolder(mContext, view);
                    break;
                case AutoTransTB://上下滚动:
                    Logger.logError("=======Home========AutoTransTB====");
                    view = mInflater.inflate(R.layout.ebussiness_template_autotranstb, null);
                    holder = new AutoTransTBViewHolder(mContext, view);
                    break;
                // DotLine and SolidLine inflate the same line layout. Only the holder decides
                // whether a dashed background is drawn. Both holders expect a view with id
                // dotted_line in it.
                case DotLine://虚线分割条
                    Logger.logError("=======Home========DotLine====");
                    view = mInflater.inflate(R.layout.ebussiness_template_line, null);
                    holder = new DotLineViewHolder(mContext, view);
                    break;
                case SolidLine://实线分割条
                    Logger.logError("=======Home========SolidLine====");
                    view = mInflater.inflate(R.layout.ebussiness_template_line, null);
                    holder = new LineViewHolder(mContext, view);
                    break;
                case OneBigTwoSmall://一大两小
                    Logger.logError("=======Home========OneBigTwoSmall====");
                    view = mInflater.inflate(R.layout.eb_product_item_mode_1, null);
                    holder = new OneBigTwoSmallHolder(view);
                    break;
                case OneBigTwoSmallNoTxt://一大两小无文字
                    Logger.logError("=======Home========OneBigTwoSmallNoTxt====");
                    view = mInflater.inflate(R.layout.eb_product_item_mode_3, null);
                    holder = new OneBigTwoSmallHolderNoTxt(view);
                    break;
                case TwoSmallOneBig://两小一大
                    Logger.logError("=======Home========TwoSmallOneBig====");
                    view = mInflater.inflate(R.layout.eb_product_item_mode_2, null);
                    holder = new TwoSmallOneBigHolder(view);
                    break;
                case TwoSmallOneBigNoTxt://两小一大无文字
                    Logger.logError("=======Home========TwoSmallOneBigNoTxt====");
                    view = mInflater.inflate(R.layout.eb_product_item_mode_4, null);
                    holder = new TwoSmallOneBigHolderNoTxt(view);
                    break;
                // TwoLineEightPic and TwoLineEightPicNoTxt inflate the same mode_5 layout. The
                // text or no-text difference is left to the holder class.
                case TwoLineEightPic://两行8图
                    Logger.logError("=======Home========TwoLineEightPic====");
                    view = mInflater.inflate(R.layout.eb_product_item_mode_5, null);
                    holder = new TwoLineEightPicHolder(view);
                    break;
                case TwoLineEightPicNoTxt://两行8图无文字
                    Logger.logError("=======Home========TwoLineEightPicNoTxt====");
                    view = mInflater.inflate(R.layout.eb_product_item_mode_5, null);
                    holder = new TwoLineEightPicHolderNoTxt(view);
                    break;
                // TxtLeftPicRight and TxtRightPicLeft share one layout. Any left or right swap has
                // to happen in the holder.
                case TxtLeftPicRight://左文字右图片
                    Logger.logError("=======Home========TxtLeftPicRight====");
                    view = mInflater.inflate(R.layout.eb_product_item_shoppe_type, null);
                    holder = new TxtLeftPicRightHolder(view);
                    break;
                case TxtRightPicLeft://左图片右文字
                    Logger.logError("=======Home========TxtRightPicLeft====");
                    view = mInflater.inflate(R.layout.eb_product_item_shoppe_type, null);//模型和左文字右图片一致，没有则需要新建
                    holder = new TxtRightPicLeftHolder(view);
                    break;
                case ThreePicInLine://同行三图
                    Logger.logError("=======Home========ThreePicInLine====");
                    view = mInflater.inflate(R.layout.eb_product_item_mode_6, null);
                    holder = new ThreePicInLineHolder(view);
                    break;
                case MODE8TwoPic://两行上面一个图
                    Logger.logError("=======Home========MODE8TwoPic====");
                    view = mInflater.inflate(R.layout.eb_product_item_mode_8, null);
                    holder = new Mode8TwoPicHolder(view);
                    break;
                case Cutome://自定义模块，头部显示一段文字，下面附带一个模块
                    Logger.logError("=======Home========Cutome====");
                    view = mInflater.inflate(R.layout.ebussiness_template_custome, null);
                    holder = new CustomeViewHolder(mContext, view);
                    break;
                // The spacer row borrows the recruit_main_foot layout. EmptySpaceItemHolder
                // expects a view with id empty_view_tx in it.
                case EMPTY_SPACE:
                    Logger.logError("=======Home========EMPTY_SPACE====");
                    view = mInflater.inflate(R.layout.recruit_main_foot, null);
                    holder = new EmptySpaceItemHolder(view);
                    break;
                // Types that exist in the enum but have no case here render as the empty
                // placeholder row, not as an error.
                default:
                    Logger.logError("=======Home========default====");
                    view = mInflater.inflate(R.layout.csl_item_tab_home_empty, null);
                    holder = new EmptyViewHolder(mContext, view);
                    break;
            }
        } else {
            view = mInflater.inflate(R.layout.csl_item_tab_home_empty, null);
            holder = new EmptyViewHolder(mContext, view);
        }
        return holder;
    }

}
