package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityTimeListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the e-business home page as one flat list of floors. Each floor entity's template code
 * selects its row type, and refreshHomeData builds that list from the index bean and the accessory
 * floors.
 */
public class EbussinessHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private boolean isLoadMore;
    private View floatTabView;
    public BussProListTabHolder bussProListTabHolder;
    private View floatView;
    private String shopId;

    private Handler mHandler = new Handler();
    private Runnable runnable;
    private Context mContext;
    private List<EbussinessFloorDataEntity> mFloorList;
    private EbussinessIndexBean homeResultBean;
    private AdViewHolder adViewHolder;
    public PanicBuyShopConditionHolder panicBuyShopConditionHolder;

    private View.OnClickListener mActivityGroupBtnListen;
    private View.OnClickListener mOnActivityGroupItemClickListener;

    public void setLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public void setmActivityGroupBtnListen(View.OnClickListener mActivityGroupBtnListen) {
        this.mActivityGroupBtnListen = mActivityGroupBtnListen;
    }

    public void setmOnActivityGroupItemClickListener(View.OnClickListener mOnActivityGroupItemClickListener) {
        this.mOnActivityGroupItemClickListener = mOnActivityGroupItemClickListener;
    }

    private boolean hideAdBg;

    public void setHideAdBg(boolean hideAdBg) {
        this.hideAdBg = hideAdBg;
    }

    private int order;

    public void setOrder(int order) {
        this.order = order;
    }

    private ViewPager.OnPageChangeListener adOnpagerChangeLister;

    public void setAdOnpagerChangeLister(ViewPager.OnPageChangeListener adOnpagerChangeLister) {
        this.adOnpagerChangeLister = adOnpagerChangeLister;
    }

    public class BussProListTabHolder extends RecyclerView.ViewHolder {
        LinearLayout typeHeadLayout;

        public BussProListTabHolder(Context context, View itemView) {
            super(itemView);
            typeHeadLayout = itemView.findViewById(R.id.type_head_layout);
            // Detaches the shared tab view from the holder recorded earlier before attaching it
            // here.
            if (floatTabView != null) {
                removeTabFloatView();
                typeHeadLayout.addView(floatTabView);
            }
        }

    }

    /**
     * The floating tab view is moved between holders, and a View can have only one parent, so it
     * must be detached from the previous holder's layout before being added to a new one. This
     * clears every child of that layout, not only the tab view. When both holders are set, only
     * the spell-group one is cleared. Returns null when no holder has been recorded yet.
     */
    public View removeTabFloatView() {
        if (spellGroupShopTabHolder != null) {
            spellGroupShopTabHolder.typeHeadLayout.removeAllViews();
            return floatTabView;
        } else if (bussProListTabHolder != null) {
            bussProListTabHolder.typeHeadLayout.removeAllViews();
            return floatTabView;
        }
        return null;
    }

    public SpellGroupShopTabHolder spellGroupShopTabHolder;

    public void setFloatTabView(View floatTabView) {
        this.floatTabView = floatTabView;
    }

    public class SpellGroupShopTabHolder extends RecyclerView.ViewHolder {
        LinearLayout typeHeadLayout;

        public SpellGroupShopTabHolder(Context context, View itemView) {
            super(itemView);
            typeHeadLayout = itemView.findViewById(R.id.type_head_layout);
            if (floatTabView != null) {
                removeTabFloatView();
                typeHeadLayout.addView(floatTabView);
            }
        }

    }

    /**
     * Same one-parent rule as removeTabFloatView, for the panic-buy condition header. Returns null
     * when no such holder has been recorded.
     */
    public View removeFloatView() {
        if (panicBuyShopConditionHolder != null) {
            panicBuyShopConditionHolder.typeHeadLayout.removeAllViews();
            return floatView;
        }
        return null;
    }

    public void setFloatView(View floatView) {
        this.floatView = floatView;
    }

    public class PanicBuyShopConditionHolder extends RecyclerView.ViewHolder {

        LinearLayout typeHeadLayout;
        RecyclerView mTimeRecyclerview;
        TabLayout tabLayout;

        public PanicBuyShopConditionHolder(Context context, View itemView) {
            super(itemView);
            typeHeadLayout = itemView.findViewById(R.id.type_head_layout);
            if (floatView != null) {
                removeFloatView();
                typeHeadLayout.addView(floatView);
            }

        }

        public void refreshData(List<ProdTypeEntity> typeList, List<EbActivityTimeListBean> timelist) {
        }


    }

    private int scrollstate;

    public void setScrollstate(int scrollstate) {
        this.scrollstate = scrollstate;
    }

    public SpellGroupShopTimeHolder spellGroupShopTimeHolder;

    public class AdViewHolder extends RecyclerView.ViewHolder {
        View mItemView;
        EbIndexAdScrollMode mAdScrollMode;
        View bgView;
        View bg_head_bar_ly;
        View balance_ad_scroll_space;

        /**
         * Reads mContext and homeResultBean from the adapter, so both must be set before this
         * holder is created. The spacer height is the status bar height plus 50dp.
         */
        public AdViewHolder(Context context, View itemView) {
            super(itemView);
            this.mItemView = itemView;
            bgView = itemView.findViewById(R.id.bg_head_bar);
            bg_head_bar_ly = itemView.findViewById(R.id.bg_head_bar_ly);
            balance_ad_scroll_space = itemView.findViewById(R.id.balance_ad_scroll_space);
            ViewGroup.LayoutParams layoutParams = balance_ad_scroll_space.getLayoutParams();
            layoutParams.height = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50f);
            initData();
        }

        /**
         * Does nothing when there are no ads. mAdScrollMode is built only once, so the boolean
         * passed on the first call stays fixed even if the shop or hideAdBg state changes on later
         * calls.
         */
        public void initData() {
            if (homeResultBean.getAds() != null && homeResultBean.getAds().size() > 0) {
                // A shop page hides the head bar and the spacer and gets no page listener.
                if (homeResultBean.getShop() != null) {
                    if (mAdScrollMode == null) {
                        mAdScrollMode = new EbIndexAdScrollMode(mItemView, true);
                    }
                    bg_head_bar_ly.setVisibility(View.GONE);
                    balance_ad_scroll_space.setVisibility(View.GONE);
                    mAdScrollMode.setBalanceScroll(homeResultBean.getAds(), null);
                } else {
                    // With the background hidden, the ads get a 5dp top padding instead of the
                    // spacer.
                    if (hideAdBg) {
                        if (mAdScrollMode == null) {
                            mAdScrollMode = new EbIndexAdScrollMode(mItemView, false);
                        }
                        mAdScrollMode.setPadTop(NavigationBarUtils.dpToPx(mContext, 5f));
                        bg_head_bar_ly.setVisibility(View.GONE);
                        balance_ad_scroll_space.setVisibility(View.GONE);
                        mAdScrollMode.setBalanceScroll(homeResultBean.getAds(), null);
                    } else {
                        if (mAdScrollMode == null) {
                            mAdScrollMode = new EbIndexAdScrollMode(mItemView, false);
                        }
                        bg_head_bar_ly.setVisibility(View.VISIBLE);
                        balance_ad_scroll_space.setVisibility(View.VISIBLE);
                        // Only this branch shows the head bar, and its background follows the
                        // selected ad.
                        mAdScrollMode.setBalanceScroll(homeResultBean.getAds(), new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Read again on every page change, so a refreshed bean's ad list
                                // is used without rebinding.
                                List<AppAdvEntity> adList = homeResultBean.getAds();
                                // Guards the modulo below against a zero size.
                                if (adList.size() > 0) {
                                    // The position may exceed the list size, so it is wrapped,
                                    // e.g. 3 ads at position 7 give index 1.
                                    AppAdvEntity appAdvEntity = adList.get(position % adList.size());
                                    String bgUrl = appAdvEntity.imageUrl;
                                    // Prefer the dedicated background image, fall back to the ad image itself
                                    if (!TextTimeUtils.isEmptyOrNull(appAdvEntity.image_bac)) {
                                        ImageLoader.getInstance().loadViewBackground(bgView, appAdvEntity.image_bac);
                                    } else {
                                        ImageLoader.getInstance().loadViewBackgroundSized(bgView, bgUrl, 10, 3);
                                    }
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                    }
                }
            }
        }

        public void startTime() {
            // Stops before starting, so calling this again restarts from a stopped state.
            if (mAdScrollMode != null) {
                mAdScrollMode.stop();
                mAdScrollMode.start();
            }
        }

        public void stopTime() {
            if (mAdScrollMode != null) {
                mAdScrollMode.stop();
            }
        }
    }

    public interface OnShowMoreCouponClickListener {
        void popWindow();
    }




    public class MenuItemClickListener implements View.OnClickListener {
        private MenuItemClickListener() {
        }

        @Override
        public void onClick(View v) {
            // The click target is chosen by the tag's type; views with any other tag, or none, do
            // nothing.
            if (v.getTag() instanceof PublicLinkEntity) {
                PublicLinkEntity entity = (PublicLinkEntity) v.getTag();
                MappingUtils.mappingForumJump(mContext, entity.getTitle(), entity.getMapping());
            } else if (v.getTag() instanceof EbussinessFloorModuleDataItemEntity) {
                EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) v.getTag();
                MappingUtils.mappingForumJump(mContext, entity.getLink_title(), entity.getMapping());
            }

        }
    }

    private int typeItemStatus;

    public void setTypeItemStatus(int status) {
        this.typeItemStatus = status;
    }

    public void setMoreCouponClickListener(OnShowMoreCouponClickListener moreCouponClickListener) {
        this.moreCouponClickListener = moreCouponClickListener;
    }

    private OnShowMoreCouponClickListener moreCouponClickListener;


    public interface OnShopEventClickListener {
        void onItemclick(EbProdListBean bean);

        void onShopCarclick(EbProdListBean bean);

        void onPingTuanclick(EbProdListBean bean);

    }

    private OnShopEventClickListener onShopCarClickListener;

    public void setOnShopCarClickListener(OnShopEventClickListener onShopCarClickListener) {
        this.onShopCarClickListener = onShopCarClickListener;
    }


    public interface TypeScreenCallBack {
        void onScreenTypeListener(int typePosition);
    }

    private TypeScreenCallBack typeScreenCallBack;

    public void setTypeScreenCallBack(TypeScreenCallBack typeScreenCallBack) {
        this.typeScreenCallBack = typeScreenCallBack;
    }


    /**
     * Rebuilds the floor list from scratch on every call. Header rows go in front: shortcut is
     * inserted at 0 first, then ad at 0, then shop head at 0, so with all three present the list
     * starts shop head, ad, shortcut, then the accessory floors, then activity rows, then
     * liked-product rows.
     */
    public void refreshHomeData(EbussinessIndexBean homeResultBean, List<EbussinessFloorDataEntity> accessories) {
        this.homeResultBean = homeResultBean;
        // A new list is built so that the front insertions below never modify the caller's
        // accessories list.
        this.mFloorList = new ArrayList<>();
        if (accessories != null) {
            mFloorList.addAll(accessories);
        }
        if (accessories != null) {
            // Runs before any header or activity rows are added, so it only sees the accessory
            // floors.
            caluteFloorList(mFloorList);
        }
        if (homeResultBean != null) {
            if (homeResultBean.getMenu() != null && !homeResultBean.getMenu().isEmpty()) {
                EbussinessFloorDataEntity bean = new EbussinessFloorDataEntity();
                bean.setTemplate(EBussinessTemplateType.ShortCut.getCode());
                mFloorList.add(0, bean);
            }
        }

        if (homeResultBean != null) {
            if (homeResultBean.getAds() != null && !homeResultBean.getAds().isEmpty()) {
                EbussinessFloorDataEntity bean = new EbussinessFloorDataEntity();
                bean.setTemplate(EBussinessTemplateType.Ad.getCode());
                mFloorList.add(0, bean);
            }
        }
        if (homeResultBean != null) {

            if (homeResultBean.getShop() != null) {
                EbussinessFloorDataEntity bean = new EbussinessFloorDataEntity();
                bean.setTemplate(EBussinessTemplateType.SHOPHEAD.getCode());
                mFloorList.add(0, bean);
            }

        }
        if (homeResultBean != null) {
            if (homeResultBean.getExpansion() != null) {
                // Only activity types 3, 4 and 5 add rows; any other value, or a null expansion,
                // adds none.
                if (homeResultBean.getExpansion().activityType == 3){
                    List<ProdTypeEntity> type = homeResultBean.getExpansion().type;
                    if (type != null && !type.isEmpty()) {
                        EbussinessFloorDataEntity bean1 = new EbussinessFloorDataEntity();
                        bean1.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOPTAB.getCode());
                        mFloorList.add(bean1);
                    }
                    ArrayList<EbActivityProdListBean> prodlist = homeResultBean.getExpansion().prodlist;
                    if (prodlist != null && !prodlist.isEmpty()) {
                        for (int j = 0; j < prodlist.size(); j++) {
                            EbussinessFloorDataEntity bean = new EbussinessFloorDataEntity();
                            bean.setTemplate(EBussinessTemplateType.GROUPBUY_SHOP_ITEM.getCode());
                            bean.setActivityProItem(prodlist.get(j));
                            mFloorList.add(bean);
                        }
                    }
                }else if (homeResultBean.getExpansion().activityType == 4){
                    List<ProdTypeEntity> type = homeResultBean.getExpansion().type;
                    ArrayList<EbActivityTimeListBean> times = homeResultBean.getExpansion().times;
                    // && binds tighter than ||, so the condition header is added when either the
                    // type list or the time list is non-empty.
                    if (type != null && !type.isEmpty() || times != null && !times.isEmpty()) {
                        EbussinessFloorDataEntity bean1 = new EbussinessFloorDataEntity();
                        bean1.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_CONDITION.getCode());
                        mFloorList.add(bean1);
                    }
                    ArrayList<EbActivityProdListBean> prodlist = homeResultBean.getExpansion().prodlist;
                    if (prodlist != null && !prodlist.isEmpty()) {

                        {
                            EbussinessFloorDataEntity bean = new EbussinessFloorDataEntity();
                            bean.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_TIME_ITEM.getCode());
                            // The time row carries only the first product; the loop below then
                            // adds a regular row for every product, starting again from index 0.
                            bean.setActivityProItem(prodlist.get(0));
                            mFloorList.add(bean);
                        }
                        {
                            for (int j = 0; j < prodlist.size(); j++) {
                                EbussinessFloorDataEntity bean = new EbussinessFloorDataEntity();
                                bean.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_ITEM.getCode());
                                bean.setActivityProItem(prodlist.get(j));
                                mFloorList.add(bean);
                            }
                        }
                    }
                }else if (homeResultBean.getExpansion().activityType == 5){
                    List<ProdTypeEntity> type = homeResultBean.getExpansion().type;
                    if (type != null && !type.isEmpty()) {
                        EbussinessFloorDataEntity bean = new EbussinessFloorDataEntity();
                        // Type 5 puts a spacer row directly before the tab row, and only when
                        // there are types to show.
                        bean.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOPTAB_SPACE.getCode());
                        mFloorList.add(bean);
                        EbussinessFloorDataEntity bean1 = new EbussinessFloorDataEntity();
                        bean1.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOPTAB.getCode());
                        mFloorList.add(bean1);
                    }
                    ArrayList<EbActivityProdListBean> prodlist = homeResultBean.getExpansion().prodlist;
                    if (prodlist != null && !prodlist.isEmpty()) {
                        for (int j = 0; j < prodlist.size(); j++) {
                            EbussinessFloorDataEntity bean = new EbussinessFloorDataEntity();
                            bean.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOP_ITEM.getCode());
                            bean.setActivityProItem(prodlist.get(j));
                            mFloorList.add(bean);
                    }
                }
            }
            }
        }

        if (homeResultBean != null) {
            if (homeResultBean.getProd_data() != null) {
                if (homeResultBean.getProd_data().getLike() != null && !homeResultBean.getProd_data().getLike().isEmpty()) {
                    List<EbProdListBean> like = homeResultBean.getProd_data().getLike();
                    EbussinessFloorDataEntity bean = new EbussinessFloorDataEntity();
                    bean.setTemplate(EBussinessTemplateType.SHOPCONDITION.getCode());
                    mFloorList.add(bean);
                    // Liked products are laid out two per row
                    for (int j = 0; j < like.size(); j += 2) {
                        EbussinessFloorDataEntity bean1 = new EbussinessFloorDataEntity();
                        bean1.setTemplate(EBussinessTemplateType.SHOPPROLISTITEM.getCode());
                        List<EbProdListBean> proList = new ArrayList<>();
                        proList.add(like.get(j));
                        // With an odd count the last row holds one product, e.g. 5 likes give rows
                        // [0,1], [2,3], [4].
                        if (j + 1 < like.size()) {
                            proList.add(like.get(j +1));
                        }
                        bean1.setProList(proList);
                        mFloorList.add(bean1);
                    }
                }
            }
        }
    }


    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    private SpikeListViewHolder spikeListViewHolder;
    private AssembleListViewHolder assembleListViewHolder;

    public void startTimer() {
        if (adViewHolder != null) {
            adViewHolder.startTime();
        }
        // Removing first keeps at most one copy of the runnable queued when startTimer is called
        // repeatedly.
        mHandler.removeCallbacks(runnable);
        mHandler.post(runnable);
    }

    public void stopTimer() {
        if (adViewHolder != null) {
            adViewHolder.stopTime();
        }
        // Drops any pending run so no time refresh fires after stopping.
        mHandler.removeCallbacks(runnable);
    }

    /**
     * Each holder is refreshed only if it has been recorded; ones that were never created are
     * skipped.
     */
    public void timeRefresh() {
        if (spikeListViewHolder != null) {
            spikeListViewHolder.refreshTimeData();
        }
        if (assembleListViewHolder != null) {
            assembleListViewHolder.refreshTime();
        }
        if (spellGroupShopTimeHolder != null) {
            spellGroupShopTimeHolder.refreshTime();
        }

    }


}
