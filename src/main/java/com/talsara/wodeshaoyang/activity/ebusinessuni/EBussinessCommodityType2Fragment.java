/*
 * Shows a two-pane product category browser: a left ListView of top-level types and a right
 * three-column grid holding an optional full-width ad row followed by the sub-categories of the
 * selected type. The left menu is filled from the application's home result when it already holds
 * types, otherwise from a network request. The grid is filled from a per-type state cache keyed by
 * ptypeId, with the same request as fallback; its response reaches dispatchNetResponse, and
 * setData renders and caches it. The selection changes either by tapping a left item or by pulling
 * the right pane past its top or bottom edge. Both paths update curMenuPosition, ptypeId and the
 * pull tips, then call loadData.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.find.MerchantTypeMenuEntity;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.find.ProdTypePartBean;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.rebound.ReBoundFrameLayout;

import app.adapter.ProductTypeAdapter;
import app.adapter.ProductTypeMenuAdapter;
import app.binding.CommodityTypeMode2Binding;
import app.decor.UniformSpaceDecoration;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.List;

import listener.OnBounceDistanceChangeListener;

/**
 * 全部分类
 */
public class EBussinessCommodityType2Fragment extends BaseFragment {

    /**
     * Bundle key for title bar visibility; the type ids use the literal keys "ptypeId" and
     * "typeId".
     */
    private static final String TITLE_VISIBLE = "title_visible";
    private View mView;
    private boolean mTitleBarVisible = true;
    private CommodityTypeMode2Binding binding;
    private ProductTypeAdapter mMenuAdapter;
    private List<ProdTypeEntity> mMenuList;
    private ProductTypeMenuAdapter mSubTypeAdapter;
    private List<MerchantTypeMenuEntity> mSubTypeList;
    /**
     * Id of the selected top-level type; 0 means none chosen yet, and getEbShopCategories or
     * setData then resolves it to the first menu entry's id.
     */
    private int ptypeId;
    /**
     * Sub-category id whose grid entry is marked selected; it is only read from the arguments and
     * never reassigned.
     */
    private int typeId;

    /**
     * Second argument of the category request; 1 while the menu must come from the response, set
     * to 0 once the home result or a response has supplied the parent list.
     */
    private int parentFetch = 1;

    /**
     * Index into mMenuList of the highlighted left item; the pull tips and the bounce navigation
     * step it by one.
     */
    private int curMenuPosition = 0;
    private GridLayoutManager gridLayoutManager;

    /**
     * Last nonzero visible-item count reported by the left list's onScroll; 14 is used until the
     * first callback arrives, and it offsets every smoothScrollToPosition target.
     */
    private int mVisibleItemCount = 14;

    /**
     * Without arguments, initTitleBar keeps the title bar visible and ptypeId and typeId stay 0.
     */
    public static EBussinessCommodityType2Fragment getInstance() {
        EBussinessCommodityType2Fragment fg = new EBussinessCommodityType2Fragment();
        return fg;
    }

    public static EBussinessCommodityType2Fragment getInstance(boolean isTitleVisible) {
        EBussinessCommodityType2Fragment fg = new EBussinessCommodityType2Fragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(EBussinessCommodityType2Fragment.TITLE_VISIBLE, isTitleVisible);
        fg.setArguments(bundle);
        return fg;
    }

    /**
     * menuId is stored under "ptypeId", the key initTitleBar reads back.
     */
    public static EBussinessCommodityType2Fragment getInstance(boolean isTitleVisible, int menuId, int typeId) {
        Logger.logError("===============getInstance===============ptypeId=" + menuId + " typeId=" + typeId);
        EBussinessCommodityType2Fragment fg = new EBussinessCommodityType2Fragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(EBussinessCommodityType2Fragment.TITLE_VISIBLE, isTitleVisible);
        bundle.putInt("ptypeId", menuId);
        bundle.putInt("typeId", typeId);
        fg.setArguments(bundle);
        return fg;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initTitleBar runs before initView because it loads ptypeId and typeId, which
        // hasCategoryType and loadData inside initView depend on.
        binding = CommodityTypeMode2Binding.inflate(inflater, container, false);
        mView = binding.getRoot();
        initTitleBar();
        initView();
        return mView;
    }

    private void initTitleBar() {
        // Missing arguments fall back to a visible title bar and ids of 0.
        if (getArguments() != null) {
            mTitleBarVisible = getArguments().getBoolean(EBussinessCommodityType2Fragment.TITLE_VISIBLE, true);
            ptypeId = getArguments().getInt("ptypeId", 0);
            typeId = getArguments().getInt("typeId", 0);
            Logger.logError("===============initTitleBar===============ptypeId=" + ptypeId + " typeId=" + typeId);
        }
        if (mTitleBarVisible) {
            // The status spacer takes the status bar's height only with a translucent status bar;
            // otherwise it collapses to 0.
            if (SkinTheme.getInstance().isTranslucentStatusBar()) {
                binding.statusView.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
            } else {
                binding.statusView.getLayoutParams().height = 0;
            }
            ViewStyles.applyIconBackgrounds(binding.statusView, binding.publicBaseTitleBar.topnavLine);
            ViewStyles.applyIconBackgrounds(binding.publicBaseTitleBar.containerLayout, binding.publicBaseTitleBar.topnavLine);
            ViewStyles.applyThemeTextColor(binding.publicBaseTitleBar.tvCenterTitle);
            binding.publicBaseTitleBar.ivLeft.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
            binding.publicBaseTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back icon closes the whole host activity, not just this fragment.
                    getActivity().finish();
                }
            });
        } else {
            // Hides the whole title area; the centre title text below is still set, only to an
            // invisible view.
            binding.commondityTitleBarLayout.setVisibility(View.GONE);
        }
        binding.publicBaseTitleBar.tvCenterTitle.setText(getResources().getString(R.string.forum_main_all_type_lable));
    }

    private void initView() {
        binding.initLoadingView.showLoading();
        // Posting defers the scroll until after the next layout pass, when the scroll view's
        // content has been measured.
        binding.nestedscrollviewContent.post(new Runnable() {
            @Override
            public void run() {
                binding.nestedscrollviewContent.fullScroll(130);
            }
        });
        // Both lists are handed to adapters and later cleared and refilled in place followed by
        // notifyDataSetChanged, so the adapters keep seeing the same instances.
        mMenuList = new ArrayList<ProdTypeEntity>();
        mMenuAdapter = new ProductTypeAdapter(mMenuList);
        binding.lvMenu.setAdapter(mMenuAdapter);

        mSubTypeList = new ArrayList<MerchantTypeMenuEntity>();

        binding.lvMenu.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                switch (scrollState) {
                    //滚动停止时，根据第一个可见项位置的变化判断左侧列表的滚动方向
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // Example: a touch scroll that started with item 3 first and stops with
                        // item 7 first gives 4, so direction becomes 2.
                        int curFirstVisiblePosition = view.getFirstVisiblePosition();
                        int factScrollValue = curFirstVisiblePosition - mCurFirstVisiblePosition;
                        if (factScrollValue == 0) {//表示滚动之前记录的第一项位于滚动之后的第一项是一致的。
                            Logger.logError("==========滚动======默认=======");
                            scorllDirection = 0; //默认
                        } else if (factScrollValue < 0) {//左侧列表向上滑动
                            Logger.logError("==========滚动======左侧列表向上滑动=======");
                            scorllDirection = 1;
                        } else if (factScrollValue > 0) {//左侧列表向下滑动
                            Logger.logError("==========滚动======左侧列表向下滑动=======");
                            scorllDirection = 2;
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        if (isTouchLeftList) {//（在滚动轮滚动之前（手指触摸滚动时）记录滚动之前第一个可见项位置的变量只更改一次）
                            isTouchLeftList = false;
                            //当滚动轮处于滚动状态且手指触摸滑动状态,获取手指滑动记录滚动之前第一个可见项位置的变量
                            mCurFirstVisiblePosition = view.getFirstVisiblePosition();
                        }

                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (visibleItemCount != 0) { //滚动时实时判断当前可见项总条目，且排除为0的情况
                    mVisibleItemCount = visibleItemCount;
                }
            }
        });

        binding.lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                scorllDirection = 0;//左侧滚轮、通过点击左侧item会默认-的形式居中
                curMenuPosition = position;
                // Scroll-up interception on the bounce layout is on only at the first menu entry;
                // the bounce handler applies the same rule.
                if (curMenuPosition == 0) {
                    binding.shopmenuItemLayout.setInterceptScrollUp(true);
                } else {
                    binding.shopmenuItemLayout.setInterceptScrollUp(false);
                }
                upAndDownTips();
                mMenuAdapter.setSelectedPosition(position);
                // The tapped type becomes the current one, and loadData either renders it from the
                // cache or requests it.
                ptypeId = mMenuList.get(position).getId();
                loadData();
            }
        });

        int mSpaceNum = 4;
        // Three columns with the grid's own vertical scrolling disabled, so the grid cannot scroll
        // its items by itself.
        gridLayoutManager = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // Example: with a 1080 px screen width and dpToPx(32) returning 96, d is 810 - 96 = 714,
        // each cell is 714 / 3 = 238 px wide, and the ad height is 714 * 240 / 640 = 267 after
        // integer division.
        int d = (int) (BaseApplication.screenWidth * 7.5 / 10.0) - NavigationBarUtils.dpToPx(mContext, 32.0F);
        int itemWidth = d / 3;
        int mBanderHeight = d * 240 / 640;
        mSubTypeAdapter = new ProductTypeMenuAdapter(mSubTypeList, itemWidth, mBanderHeight);
        binding.recyclerviewContent.setLayoutManager(gridLayoutManager);
        binding.recyclerviewContent.setHasFixedSize(true);
        binding.recyclerviewContent.setItemAnimator(new DefaultItemAnimator());
        UniformSpaceDecoration decoration = new UniformSpaceDecoration(mContext);
        decoration.setSize(NavigationBarUtils.dpToPx(mContext, mSpaceNum));
        binding.recyclerviewContent.addItemDecoration(decoration);
        binding.recyclerviewContent.setAdapter(mSubTypeAdapter);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Ad rows (type 1) span all three columns; sub-category cells take one column
                // each, so three fit per row.
                if (mSubTypeList.get(position).getType() == 1) { //广告
                    return gridLayoutManager.getSpanCount();
                } else {//分类
                    return 1;
                }
            }
        });

        mSubTypeAdapter.setMenuItemListener(new ProductTypeMenuAdapter.OnMenuItemListener() {
            @Override
            public void MenuItemListener(ProdTypeEntity entity) {
                // Tapping a sub-category opens the shop list with that entry's parent id and its
                // own id.
                EbussinessShopListActivity.launchActivity(mContext, entity.getParent_id(), entity.getId(), true);
            }
        });
        // The menu is filled first, so that loadData's fallback request can use its first entry
        // when ptypeId is still 0.
        hasCategoryType();
        loadData();

        // The retry action of the failure view runs the same cache-or-request path again.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                loadData();
            }
        });
        // Pulls in both directions are allowed; OnBounceDistanceChangeListenerImpl turns a
        // released pull into a move to the previous or next type.
        binding.shopmenuItemLayout.setPullType(ReBoundFrameLayout.PullType.BOTH);
        binding.shopmenuItemLayout.setIsIntercept(true);
        binding.shopmenuItemLayout.setOnBounceDistanceChangeListener(new OnBounceDistanceChangeListenerImpl());
    }

    /**
     * Fills the left menu from the home result's cached type list, dropping the first entry whose
     * id is 0, and selects the entry matching ptypeId. When the home result has no types, it
     * requests them instead with parentFetch set to 1.
     */
    private void hasCategoryType() {
        HomeResultBean result = mAppcation.getHomeResult();
        if (result != null && result.getProdTypeEntityList() != null && result.getProdTypeEntityList().size() > 0) {
            parentFetch = 0;
            List<ProdTypeEntity> list = new ArrayList<ProdTypeEntity>();
            list.addAll(result.getProdTypeEntityList());
            // Only the first entry with id 0 is removed; the loop stops right after it.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == 0) {
                    list.remove(i);
                    break;
                }
            }
            mMenuList.clear();
            mMenuList.addAll(list);
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getId() == ptypeId) {
                    curMenuPosition = j;
                    upAndDownTips();
                    mMenuAdapter.setSelectedPosition(j);

                    binding.nestedscrollviewContent.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.nestedscrollviewContent.fullScroll(130);
                        }
                    });

                    // Example: a match at index 2 with 14 visible items scrolls toward position 2
                    // + 14 - 3 = 13.
                    binding.lvMenu.smoothScrollToPosition(curMenuPosition + mVisibleItemCount - 3);

                    return;
                }
            }
            mMenuAdapter.notifyDataSetChanged();
        } else {
            parentFetch = 1;
            getEbShopCategories();
        }
    }

    /**
     * Renders the grid for ptypeId from the state cache when an entry exists: an ad row first when
     * ads are present, then every sub-category with a nonzero id, each flagged selected when its
     * id equals typeId. A missing cache entry, or one that produces no rows, falls through to
     * getEbShopCategories.
     */
    private void loadData() {
        // Entries are put by saveCagetoryToHomeResult under the ptypeId in effect when a response
        // arrived.
        ProdTypePartBean prodTypePartBean = (ProdTypePartBean) mAppcation.getStateCache().get(ptypeId);
        if (prodTypePartBean != null) {
            mSubTypeList.clear();
            if (prodTypePartBean.getAd() != null && prodTypePartBean.getAd().size() > 0) { //广告
                MerchantTypeMenuEntity mMerchantTypeMenuEntity = new MerchantTypeMenuEntity();
                mMerchantTypeMenuEntity.setDataObject(prodTypePartBean.getAd());
                mMerchantTypeMenuEntity.setType(1);
                mSubTypeList.add(mMerchantTypeMenuEntity);
            }
            if (prodTypePartBean.getSub() != null && prodTypePartBean.getSub().size() > 0) {
                for (int i = 0; i < prodTypePartBean.getSub().size(); i++) {
                    if (prodTypePartBean.getSub().get(i).getId() != 0) {
                        MerchantTypeMenuEntity mMerchantTypeMenuEntity = new MerchantTypeMenuEntity();
                        mMerchantTypeMenuEntity.setDataObject(prodTypePartBean.getSub().get(i));
                        if (prodTypePartBean.getSub().get(i).getId() == typeId) {
                            mMerchantTypeMenuEntity.setSelected(true);
                        } else {
                            mMerchantTypeMenuEntity.setSelected(false);
                        }
                        mSubTypeList.add(mMerchantTypeMenuEntity);
                    }
                }
            }
            mSubTypeAdapter.notifyDataSetChanged();
            if (mSubTypeList != null && mSubTypeList.size() > 0) {
                // Only the initial loader is hidden here; loadDataView keeps whatever state the
                // last response left it in.
                binding.initLoadingView.hideAll();
            } else {
                getEbShopCategories();
            }
        } else {
            getEbShopCategories();
        }
    }

    /**
     * Renders a category response: the ad row, then the menu when the response carries a parent
     * list, then the nonzero sub-categories. It caches the response, sets the empty or content
     * state, and scrolls the grid to the sub-category matching typeId.
     */
    private void setData(ProdTypePartBean prodTypePartBean) {
        if (prodTypePartBean == null) {
            return;
        }
        mSubTypeList.clear();
        if (prodTypePartBean.getAd() != null && prodTypePartBean.getAd().size() > 0) { //广告
            MerchantTypeMenuEntity mMerchantTypeMenuEntity = new MerchantTypeMenuEntity();
            mMerchantTypeMenuEntity.setDataObject(prodTypePartBean.getAd());
            mMerchantTypeMenuEntity.setType(1);
            mSubTypeList.add(mMerchantTypeMenuEntity);
        }
        int position = 0;

        if (prodTypePartBean.getParent() != null && prodTypePartBean.getParent().size() > 0) {
            // Writing the parent list back into the home result lets hasCategoryType use it the
            // next time this fragment is created.
            if (mAppcation.getHomeResult() != null) {
                mAppcation.getHomeResult().setProdTypeEntityList(prodTypePartBean.getParent());
            }
            parentFetch = 0;
            mMenuList.clear();
            mMenuList.addAll(prodTypePartBean.getParent());
            // A still-unset ptypeId takes the first entry's id, before the id-0 entry is removed
            // below.
            if (ptypeId == 0 && mMenuList.size() > 0) {
                ptypeId = mMenuList.get(0).getId();
            }
            for (int i = 0; i < prodTypePartBean.getParent().size(); i++) {
                // The index from the response list is valid for mMenuList because mMenuList was
                // just copied from that list in the same order.
                if (prodTypePartBean.getParent().get(i).getId() == 0) {
                    mMenuList.remove(i);
                    break;
                }
            }
            for (int j = 0; j < mMenuList.size(); j++) {
                if (mMenuList.get(j).getId() == ptypeId) {
                    curMenuPosition = j;
                    upAndDownTips();
                    mMenuAdapter.setSelectedPosition(j);

                    Logger.logError("========初始化左侧列表=======1===curMenuPosition=" + curMenuPosition + " mVisibleItemCount = " + mVisibleItemCount + " (curMenuPosition + (mVisibleItemCount / 2)) = " + (curMenuPosition + (mVisibleItemCount / 2)));
                    // Same offset as in hasCategoryType: a match at index 4 with 10 visible items
                    // targets position 11.
                    binding.lvMenu.smoothScrollToPosition(curMenuPosition + mVisibleItemCount - 3);

                    break;
                }
            }
            mMenuAdapter.notifyDataSetChanged();
        }

        if (prodTypePartBean.getSub() != null) {
            for (int i = 0; i < prodTypePartBean.getSub().size(); i++) {
                if (prodTypePartBean.getSub().get(i).getId() != 0) {
                    MerchantTypeMenuEntity mMerchantTypeMenuEntity = new MerchantTypeMenuEntity();
                    mMerchantTypeMenuEntity.setDataObject(prodTypePartBean.getSub().get(i));

                    if (prodTypePartBean.getSub().get(i).getId() == typeId) {
                        mMerchantTypeMenuEntity.setSelected(true);
                        // The index is taken before the add, so it counts the ad row: with ads
                        // present, a match that is the third kept sub-category gets position 3.
                        position = mSubTypeList.size();
                    } else {
                        mMerchantTypeMenuEntity.setSelected(false);
                    }
                    mSubTypeList.add(mMerchantTypeMenuEntity);
                }
            }
            // Caches the whole response under the current ptypeId, so a later loadData for this
            // type skips the request.
            saveCagetoryToHomeResult(prodTypePartBean);
            if (mSubTypeList.size() > 0) {
                binding.loadDataView.hideAll();
            } else {
                binding.loadDataView.showNoData();
            }
        } else {
            // A response without a sub list shows the empty state even when it carried ads or a
            // menu.
            binding.loadDataView.showNoData();
        }
        mSubTypeAdapter.notifyDataSetChanged();
        // position is the adapter position of the sub-category matching typeId, or 0 when none
        // matches.
        binding.recyclerviewContent.smoothScrollToPosition(position);
    }

    /**
     * Writes to the state cache only when the application has a home result; otherwise nothing is
     * cached and every selection requests again.
     */
    private void saveCagetoryToHomeResult(ProdTypePartBean bean) {
        if (mAppcation.getHomeResult() != null) {
            mAppcation.getStateCache().put(ptypeId, bean);
        }
    }

    /**
     * Sends the category request for ptypeId, resolving an unset id to the first menu entry when
     * the menu is already filled.
     */
    private void getEbShopCategories() {
        if (ptypeId == 0) {
            if (mMenuList != null && mMenuList.size() > 0) {
                ptypeId = mMenuList.get(0).getId();
            }
        }
        // The content loader shows only when the menu is already known; on the very first fetch
        // the initial loader started in initView is the one visible.
        if (parentFetch == 0) {
            binding.loadDataView.showLoading();
        }
        FindRequestHelper.getProdTypePartUni(this, parentFetch, ptypeId, 0);
    }

    /**
     * Only request code 4136 is handled: errorCode "500" with a ProdTypePartBean goes to setData,
     * "-1" shows the failure view with a network-error toast, and any other code shows the failure
     * view with the server message.
     */
    @Override
    public void dispatchNetResponse(String errorCode, int requestCode, String errorMessage, Object object) {
        switch (requestCode) {
            case 4136:
                // The initial loader is hidden for every outcome of this request, so afterwards
                // only loadDataView shows progress, failure or the empty state.
                binding.initLoadingView.hideAll();
                if ("500".equals(errorCode)) {
                    if (object != null && object instanceof ProdTypePartBean) {
                        ProdTypePartBean prodTypePartBean = (ProdTypePartBean) object;
                        setData(prodTypePartBean);
                    }
                } else if ("-1".equals(errorCode)) {//网络异常
                    binding.loadDataView.showFailure();
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {//其他错误
                    binding.loadDataView.showFailure();
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), errorMessage);
                }
                break;
        }
    }

    /**
     * Direction of the last left-list scroll: 0 unknown or reset, 1 when the first visible
     * position decreased, 2 when it increased; it picks the sign of the bounce scroll offsets.
     */
    private int scorllDirection = 0;

    private int mCurFirstVisiblePosition = 0;
    /**
     * True when the next touch scroll should record its starting first-visible position; cleared
     * after recording and set again after each bounce switch.
     */
    private boolean isTouchLeftList = true;

    /**
     * Receives release events from the right pane's bounce layout and moves the selection one menu
     * entry back or forward.
     */
    public final class OnBounceDistanceChangeListenerImpl implements OnBounceDistanceChangeListener {

        private OnBounceDistanceChangeListenerImpl() {
        }

        /**
         * The integer overloads are left empty; only the float onFingerUp reacts.
         */
        public void onFingerUp(int currentDestance, int destanceType) {
        }

        public void onDistanceChange(int currentDestance, int destanceType) {

        }

        /**
         * With a single menu entry it only hides both tips. Otherwise type 4 moves to the previous
         * entry and type 3 to the next, and either way the pane is animated back to its rest
         * offset.
         */
        @Override
        public void onFingerUp(float currentDestance, int destanceType, long duration) {
            if (mMenuList != null && mMenuList.size() > 0) {
                if (mMenuList.size() == 1) {
                    binding.tvPreTips.setVisibility(View.GONE);
                    binding.tvNextTips.setVisibility(View.GONE);
                    return;
                }
                if (destanceType == 4) {
                    // Example: from index 3 this selects index 2; from index 0 the index drops to
                    // -1, the range check below fails, and nothing is selected or loaded.
                    curMenuPosition--;
                    upAndDownTips();
                    if (mMenuList != null && mMenuList.size() > 0 && curMenuPosition >= 0 && curMenuPosition < mMenuList.size()) {
                        mMenuAdapter.setSelectedPosition(curMenuPosition);
                        Logger.logError("==========滚动======下拉===============scorllDirection=" + scorllDirection);
                        switch (scorllDirection) {
                            case 0: //默认位置的-（上滑动）
                                // Example: index 10 with 14 visible items scrolls toward position
                                // 10 - 7 = 3.
                                binding.lvMenu.smoothScrollToPosition(curMenuPosition - mVisibleItemCount / 2);
                                break;
                            case 1: //左侧列表向上滑动下拉+（上滑动）
                                binding.lvMenu.smoothScrollToPosition(curMenuPosition + mVisibleItemCount / 2);
                                break;
                            case 2: //左侧列表向下滑动下拉-
                                binding.lvMenu.smoothScrollToPosition(curMenuPosition - mVisibleItemCount / 2);
                                break;
                        }
                        // Lets the next touch scroll on the left list record a fresh starting
                        // position for the direction check.
                        isTouchLeftList = true;
                        ptypeId = mMenuList.get(curMenuPosition).getId();
                        loadData();
                        if (curMenuPosition == 0) {
                            binding.shopmenuItemLayout.setInterceptScrollUp(true);
                        }
                    }
                } else if (destanceType == 3) {
                    // Moving forward always drops the scroll-up interception that is set at the
                    // first entry.
                    binding.shopmenuItemLayout.setInterceptScrollUp(false);

                    // At the last entry the index stays put, so the same type is reloaded.
                    if (curMenuPosition < mMenuList.size() - 1) {
                        curMenuPosition++;
                    }
                    upAndDownTips();
                    if (mMenuList != null && mMenuList.size() > 0 && curMenuPosition >= 0 && curMenuPosition < mMenuList.size()) {
                        mMenuAdapter.setSelectedPosition(curMenuPosition);
                        Logger.logError("==========滚动======上拉===============scorllDirection=" + scorllDirection);
                        switch (scorllDirection) {
                            case 0: //默认位置的加、下滑动
                                binding.lvMenu.smoothScrollToPosition(curMenuPosition + mVisibleItemCount / 2);
                                break;
                            case 1: //左侧列表向上滑动上拉+
                                binding.lvMenu.smoothScrollToPosition(curMenuPosition + mVisibleItemCount / 2);
                                break;
                            case 2: //左侧列表向下滑动上拉-
                                binding.lvMenu.smoothScrollToPosition(curMenuPosition - mVisibleItemCount / 2);
                                break;
                        }
                        isTouchLeftList = true;
                        // The direction is reset only after a forward move; a backward move keeps
                        // it for the next pull.
                        scorllDirection = 0;
                        ptypeId = mMenuList.get(curMenuPosition).getId();
                        loadData();
                    }
                }

                // Slides the pane back to translationY 0 over the gesture's reported duration.
                binding.shopmenuItemLayout.animate()
                        .translationY(0)
                        .setDuration(duration)
                        .setInterpolator(new AccelerateDecelerateInterpolator());
            }
        }
    }

    /**
     * Sets the pull tips from curMenuPosition: with 5 entries, index 2 shows both tips naming
     * entries 1 and 3, index 0 shows only the next tip naming entry 1, and index 4 shows only the
     * previous tip naming entry 3. A single entry hides both tips, and an index outside 0 to size
     * - 1 leaves them unchanged.
     */
    private void upAndDownTips() {
        if (mMenuList != null && mMenuList.size() > 0) {
            if (mMenuList.size() == 1) {
                binding.tvPreTips.setVisibility(View.GONE);
                binding.tvNextTips.setVisibility(View.GONE);
            } else if (curMenuPosition > 0 && curMenuPosition <= mMenuList.size() - 2) {
                binding.tvPreTips.setVisibility(View.VISIBLE);
                binding.tvNextTips.setVisibility(View.VISIBLE);
                binding.tvPreTips.setText("下拉继续浏览 " + mMenuList.get(curMenuPosition - 1).getTitle());
                binding.tvNextTips.setText("上拉继续浏览 " + mMenuList.get(curMenuPosition + 1).getTitle());
            } else if (curMenuPosition == 0) {
                binding.tvPreTips.setVisibility(View.GONE);
                binding.tvNextTips.setVisibility(View.VISIBLE);
                binding.tvNextTips.setText("上拉继续浏览 " + mMenuList.get(curMenuPosition + 1).getTitle());
            } else if (curMenuPosition == mMenuList.size() - 1) {
                binding.tvPreTips.setVisibility(View.VISIBLE);
                binding.tvNextTips.setVisibility(View.GONE);
                binding.tvPreTips.setText("下拉继续浏览 " + mMenuList.get(curMenuPosition - 1).getTitle());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The adapter's timer runs only while the fragment is resumed; onResume starts it again.
        mSubTypeAdapter.stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        mSubTypeAdapter.startTimer();
    }
}
