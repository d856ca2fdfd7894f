package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityTimeListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import java.util.List;

/**
 * Renders each floor of mFloorList as one row, chosen by its template code. The public holder
 * fields keep the most recently bound holder of each kind and stay null until such a row binds.
 */
public class EbussinessHomeAdapter extends RecyclerView.Adapter {
    private List<EbussinessFloorDataEntity> mFloorList;
    private EbussinessIndexBean homeResultBean;
    public SpellGroupShopTimeHolder spellGroupShopTimeHolder;
    public BussProListTabHolder bussProListTabHolder;
    public SpellGroupShopTabHolder spellGroupShopTabHolder;
    public PanicBuyShopConditionHolder panicBuyShopConditionHolder;

    private ShortCutViewHolder shortCutViewHolder;
    private AdViewHolder adViewHolder;
    private SpikeListViewHolder spikeListViewHolder;
    private AssembleListViewHolder assembleListViewHolder;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int postion) {
        // The floor's template code picks the case below, and each case casts the holder to one
        // class. The holder must therefore have been created for the same template, or the cast
        // throws ClassCastException. If ofCode returns null, the switch throws
        // NullPointerException. An unlisted type falls to default and binds nothing.
        EBussinessTemplateType type = EBussinessTemplateType.ofCode(mFloorList.get(postion).getTemplate());
        final EbussinessFloorDataEntity floorData = mFloorList.get(postion);

        // The tag is overwritten on every bind, so a recycled view always carries the position it
        // currently shows.
        holder.itemView.setTag(postion);
        switch (type) {
            case SHOPHEAD:
                ((ShopHeadViewHolder) holder).refreshData();
                break;
            //门店列表条件行
            case SHOPCONDITION:
                ((ShopHeadConditionHolder) holder).refreshData();
                break;
            case SHOPPROLIST:
                ((ShopProListViewHolder) holder).refreshData();
                break;
            case SHOPPROLISTITEM:
                ((ShopProListItemViewHolder) holder).refreshData(floorData.getProList());
                break;
            case SPELLGROUP_SHOP_ITEM:
                ((SpellGroupShopProListItemViewHolder)holder).refreshData(floorData.getActivityProItem());
                break;
            case GROUPBUY_SHOP_ITEM:
                ((GroupBuyShopProListItemViewHolder)holder).refreshData(floorData.getActivityProItem());
                break;
            case SHOPPIC:
                ((ShopPicViewHolder) holder).refreshData();
                break;
            case Ad:
                // The Ad holder is only remembered here; no data is bound to it.
                adViewHolder = (AdViewHolder) holder;
                break;
            //快捷菜单
            case ShortCut:
                shortCutViewHolder = (ShortCutViewHolder) holder;
                // homeResultBean must be set before a shortcut floor binds.
                shortCutViewHolder.initData(homeResultBean.getMenu());
                break;
            // Both tab templates share one holder class, and the field keeps only the last one
            // bound.
            case PROLIST_SHOPTAB:
            case BUSSLIST_SHOPTAB:
                bussProListTabHolder = (BussProListTabHolder) holder;
                break;
            case DPROLISTITEM:
                ((DProListItemViewHolder) holder).refreshData(floorData.getProItemList());
                break;
            case DBUSSLISTITEM:
                ((DMerchantListItemHolder) holder).refreshData(floorData.getBussinessItemList());
                break;
            case SPELLGROUP_SHOPTAB_SPACE:
                ((SpellGroupShopTabSpaceHolder) holder).refreshData();
                break;
            case SPELLGROUP_SHOPTAB:
                spellGroupShopTabHolder = (SpellGroupShopTabHolder) holder;
                break;
            case PAINBUY_SHOP_CONDITION:
                panicBuyShopConditionHolder = (PanicBuyShopConditionHolder) holder;
                // getExpansion() must be non-null whenever this floor is bound, or this line
                // throws NullPointerException.
                panicBuyShopConditionHolder.refreshData(homeResultBean.getExpansion().type,homeResultBean.getExpansion().times);
                break;
            case PAINBUY_SHOP_ITEM:
                ((PainBuyShopProListItemViewHolder) holder).refreshData(floorData.getActivityProItem());
                break;
            case PAINBUY_SHOP_TIME_ITEM:
                // The panic-buy time row is stored in the public spellGroupShopTimeHolder field.
                spellGroupShopTimeHolder= (SpellGroupShopTimeHolder) holder;
                spellGroupShopTimeHolder.refreshData(floorData.getActivityProItem());
                break;
            case Single:
                ((SingleViewHolder) holder).refreshData(floorData);
                break;
            case L3R3:
                ((L3R3ViewHolder) holder).refreshData(floorData);
                break;
            case T2B3:
                ((T2B3ViewHolder) holder).refreshData(floorData);
                break;
            case T1B4:
                ((T1B4ViewHolder) holder).refreshData(floorData);
                break;
            case BussinessList:
                ((BussinessListViewHolder) holder).refreshData(floorData);
                break;
            case ProductList:
                ((ProListViewHolder) holder).refreshData(floorData);
                break;
            case AssembleList:
                assembleListViewHolder = (AssembleListViewHolder) holder;
                assembleListViewHolder.refreshData(floorData);
                break;
            case SpikeList:
                spikeListViewHolder = (SpikeListViewHolder) holder;
                spikeListViewHolder.refreshData(floorData);
                break;
            case AutoTransLR:
                ((AutoTransLRViewHolder) holder).refreshData(floorData);
                break;
            case AutoTransTB:
                ((AutoTransTBViewHolder) holder).refreshData(floorData);
                break;
            case OneBigTwoSmall:
                ((OneBigTwoSmallHolder) holder).refreshData(floorData);
                break;
            case OneBigTwoSmallNoTxt:
                ((OneBigTwoSmallHolderNoTxt) holder).refreshData(floorData);
                break;
            case TwoSmallOneBig:
                ((TwoSmallOneBigHolder) holder).initData(floorData);
                break;
            case TwoSmallOneBigNoTxt:
                ((TwoSmallOneBigHolderNoTxt) holder).initData(floorData);
                break;
            case TwoLineEightPic:
                ((TwoLineEightPicHolder) holder).initData(floorData);
                break;
            case TwoLineEightPicNoTxt:
                ((TwoLineEightPicHolderNoTxt) holder).initData(floorData);
                break;
            case TxtLeftPicRight:
                ((TxtLeftPicRightHolder) holder).initData(floorData);
                break;
            case TxtRightPicLeft:
                ((TxtRightPicLeftHolder) holder).initData(floorData);
                break;
            case ThreePicInLine:
                ((ThreePicInLineHolder) holder).initData(floorData);
                break;
            case MODE8TwoPic:
                ((Mode8TwoPicHolder) holder).refreshData(floorData);
                break;
            case Cutome:
                ((CustomeViewHolder) holder).refreshData(floorData);
                break;
            case EMPTY_SPACE:
                ((EmptySpaceItemHolder) holder).refreshData(floorData);
                break;
            default:
                break;

        }
    }

    //快捷菜单
    public class ShortCutViewHolder extends RecyclerView.ViewHolder {
        private EbussinessMainTypeMode typeItemMode;
        private View mItemView;

        public ShortCutViewHolder(View mItemView) {
            super(mItemView);
            this.mItemView = mItemView;
        }

        public void initData(List<AppShortcutEntity> list) {
            if (list != null && !list.isEmpty()) {
                // A null or empty menu is ignored and leaves any earlier content in place. The
                // first non-empty list builds the mode. Later calls only notify its adapter and do
                // not hand over the new list.
                if (typeItemMode == null) {
                    typeItemMode = new EbussinessMainTypeMode(mItemView, manager, list);
                } else {
                    typeItemMode.adapterNotifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 空白处占位 holder
     */
    public class EmptySpaceItemHolder extends RecyclerView.ViewHolder {

        View emptyView;
        public EmptySpaceItemHolder(View itemView) {
            super(itemView);
            emptyView=itemView.findViewById(R.id.empty_view_tx);
        }

        public void refreshData(EbussinessFloorDataEntity floorData) {
            // The existing params are changed in place. The height is in pixels, as LayoutParams
            // uses.
            ViewGroup.LayoutParams layoutParams= emptyView.getLayoutParams();
            layoutParams.height=floorData.getSpaceHeight();
        }
    }

    public class BussProListTabHolder extends RecyclerView.ViewHolder {
        LinearLayout typeHeadLayout;

        public BussProListTabHolder(final Context context, View itemView) {
            super(itemView);
            typeHeadLayout = itemView.findViewById(R.id.type_head_layout);
            // A View can have only one parent, and addView throws IllegalStateException for a
            // child that still has one. So the shared float tab view is first detached through
            // removeTabFloatView. When it is null, the header row stays empty.
            if (floatTabView != null) {
                removeTabFloatView();
                typeHeadLayout.addView(floatTabView);
            }
        }

    }

    public class SpellGroupShopTabSpaceHolder extends RecyclerView.ViewHolder{

        public SpellGroupShopTabSpaceHolder(final Context context, View itemView) {
            super(itemView);
        }
        public void refreshData() {
        }
    }
    //拼团商品列表表头
    public class SpellGroupShopTabHolder extends RecyclerView.ViewHolder {
        LinearLayout typeHeadLayout;

        public SpellGroupShopTabHolder(final Context context, View itemView) {
            super(itemView);
            typeHeadLayout = itemView.findViewById(R.id.type_head_layout);
            // This is the same shared float tab view as in the product list header, with the same
            // detach-then-add order. Whichever header is constructed last ends up holding it.
            if (floatTabView != null) {
                removeTabFloatView();
                typeHeadLayout.addView(floatTabView);
            }
        }
    }


    public class PanicBuyShopConditionHolder extends RecyclerView.ViewHolder {
        LinearLayout typeHeadLayout;
        TabLayout tabLayout;
        RecyclerView mTimeRecyclerview;

        public PanicBuyShopConditionHolder(final Context context, View itemView) {
            super(itemView);
            typeHeadLayout = itemView.findViewById(R.id.type_head_layout);
            // This uses floatView, not the float tab view, and keeps the same detach-then-add
            // order for the single-parent rule.
            if (floatView != null) {
                removeFloatView();
                typeHeadLayout.addView(floatView);
            }
        }

        public void refreshData(List<ProdTypeEntity>type,List<EbActivityTimeListBean> timeList) {
        }

    }


}
