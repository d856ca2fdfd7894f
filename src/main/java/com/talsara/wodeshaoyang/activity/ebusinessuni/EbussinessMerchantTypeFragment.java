/*
 * Shows shop categories in two panes: a left ListView of parent categories and a right
 * three-column grid of that parent's subcategories, with an optional full-width ad header row at
 * the top of the grid. Parent lists come from the application's home result when it has them, or
 * else from a network request. Each parent's sub-data is cached in the application's holder cache
 * under its id, so loadData checks that cache before asking the network. Network replies reach
 * dispatchNetResponse, which hands successful data to setData. Tapping a parent row, or pulling
 * the bounce layout down or up, changes curMenuPosition and ptypeId and then reloads the grid.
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
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.rebound.ReBoundFrameLayout;

import app.adapter.ProductTypeAdapter;
import app.adapter.ProductTypeMenuAdapter;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.binding.CommodityTypeMode2Binding;
import app.decor.UniformSpaceDecoration;
import listener.OnBounceDistanceChangeListener;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.SkinTheme;
import app.util.ViewStyles;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺分类
 *
 */
public class EbussinessMerchantTypeFragment extends BaseFragment {
    /**
     * Read from the arguments in initTitleBar; when the fragment has no arguments the bar stays
     * visible.
     */
    private boolean mTitleBarVisible = true;

    private GridLayoutManager gridLayoutManager;
    private View mView;
    private CommodityTypeMode2Binding binding;
    private int parentFetch = 1;// 0：从缓存中取 1：从服务器获取
    /**
     * Index into mMenuList of the selected parent row; upAndDownTips and the bounce handler both
     * rely on it.
     */
    private int curMenuPosition = 0;

    private List<ProdTypeEntity> mMenuList;
    private ProductTypeAdapter mMenuAdapter;

    private List<MerchantTypeMenuEntity> mSubTypeList;
    private ProductTypeMenuAdapter mSubTypeAdapter;

    /**
     * Rows the left list last reported as visible. It stays 14 until onScroll reports a non-zero
     * count, and it sets how far the list is asked to scroll.
     */
    private int mVisibleItemCount = 14;
    private int scorllDirection = 0;                                                                // 滚动方向 0 默认方向  1 向上滑动 2 向下滑动
    /**
     * Recorded only while isTouchLeftList is true, so it holds the first visible row from the
     * start of the first touch-scroll after a bounce switch.
     */
    private int mCurFirstVisiblePosition = 0;                                                       // 滚动开始列表开始的位置
    private boolean isTouchLeftList = true;                                                         // 监听手指是否触碰左侧列表

    private static final String TITLE_VISIBLE = "title_visible";

    /**
     * Id of the selected parent category, which is also the holder-cache key; 0 means none has
     * been chosen yet.
     */
    private int ptypeId;
    /**
     * Id of the subcategory to highlight in the grid.
     */
    private int typeId;

    public static EbussinessMerchantTypeFragment getInstance() {
        return new EbussinessMerchantTypeFragment();
    }

    public static EbussinessMerchantTypeFragment getInstance(boolean titleBarVisible) {
        EbussinessMerchantTypeFragment fragment = new EbussinessMerchantTypeFragment();
        Bundle args = new Bundle();
        args.putBoolean(TITLE_VISIBLE, titleBarVisible);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The two ids go under plain "ptypeId" and "typeId" keys, which initTitleBar reads back with a
     * default of 0.
     */
    public static EbussinessMerchantTypeFragment getInstance(boolean isTitleBarVisible, int ptypeId, int typeId) {
        EbussinessMerchantTypeFragment fragment = new EbussinessMerchantTypeFragment();
        Bundle args = new Bundle();
        args.putBoolean(TITLE_VISIBLE, isTitleBarVisible);
        args.putInt("ptypeId", ptypeId);
        args.putInt("typeId", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Title bar setup runs before initView because it reads ptypeId and typeId from the
        // arguments, and initView's first load depends on them.
        binding = CommodityTypeMode2Binding.inflate(inflater, container, false);
        mView = binding.getRoot();
        initTitleBar();
        initView();
        return mView;

    }


    private void initTitleBar() {
        if (getArguments() != null) {
            // Each value falls back to its default when its key is absent, so the one-argument
            // factory leaves both ids at 0.
            mTitleBarVisible = getArguments().getBoolean(TITLE_VISIBLE, true);
            ptypeId = getArguments().getInt("ptypeId", 0);
            typeId = getArguments().getInt("typeId", 0);
            Logger.logError("============initTitleBar===============ptypeId=" + ptypeId + " typeId=" + typeId);
        }
        if (mTitleBarVisible) {
            // With a translucent status bar the spacer view grows to the status bar height so the
            // title bar sits below it; otherwise it collapses to 0.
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
                public void onClick(View arg0) {
                    // The back icon closes the whole host activity, not only this fragment.
                    getActivity().finish();
                }
            });
        } else {
            binding.commondityTitleBarLayout.setVisibility(View.GONE);
        }
        // The title text is set even when the bar is hidden.
        binding.publicBaseTitleBar.tvCenterTitle.setText(getResources().getString(R.string.forum_main_all_type_lable));

    }

    private void initView() {
        binding.loadDataView.showLoading();
        // 130 is View.FOCUS_DOWN, so this scrolls the nested scroll view to its bottom.
        binding.nestedscrollviewContent.fullScroll(130);
        mMenuList = new ArrayList<>();
        mMenuAdapter = new ProductTypeAdapter(mMenuList);
        binding.lvMenu.setAdapter(mMenuAdapter);

        // 分类列表
        mSubTypeList = new ArrayList<>();

        binding.lvMenu.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:// 停止滚动
                        // A negative difference means the list ended above where the touch began
                        // (for example 8 then 5 gives -3, direction 1); a positive one gives
                        // direction 2.
                        int scrollDiffer = view.getFirstVisiblePosition() - mCurFirstVisiblePosition;
                        if (scrollDiffer == 0) {
                            Logger.logError("==========滚动======默认=======");
                            scorllDirection = 0;
                        } else if (scrollDiffer < 0) {
                            Logger.logError("==========滚动======左侧列表向上滑动=======");
                            scorllDirection = 1;
                        } else if (scrollDiffer > 0) {
                            Logger.logError("==========滚动======左侧列表向下滑动=======");
                            scorllDirection = 2;
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:   // 开始滚动
                        // The flag stops later touch-scrolls from moving the start mark until the
                        // bounce handler sets it back to true.
                        if (isTouchLeftList) {
                            isTouchLeftList = false;
                            mCurFirstVisiblePosition = view.getFirstVisiblePosition();
                        }
                        break;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                if (visibleItemCount != 0) {
                    mVisibleItemCount = visibleItemCount;
                }
            }
        });

        binding.lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                scorllDirection = 0;
                curMenuPosition = position;
                // Only the first row sets scroll-up interception on, since it has no parent before
                // it.
                if (curMenuPosition == 0) {
                    binding.shopmenuItemLayout.setInterceptScrollUp(true);
                } else {
                    binding.shopmenuItemLayout.setInterceptScrollUp(false);
                }
                upAndDownTips();
                mMenuAdapter.setSelectedPosition(position);

                // ptypeId must change before loadData, which uses it as the cache key.
                ptypeId = mMenuList.get(position).getId();
                loadData();
            }
        });


        gridLayoutManager = new GridLayoutManager(mContext, 3);

        // The grid gets 75% of the screen width minus 32dp. For example, with a 1080px screen and
        // 96px from dpToPx: 810 - 96 = 714, cells 238px wide, header height 714*240/640 = 267.
        int width = (int) (BaseApplication.screenWidth * 7.5 / 10f) - NavigationBarUtils.dpToPx(mContext, 32);
        int cellWidth = width / 3;
        int height = width * 240 / 640;
        mSubTypeAdapter = new ProductTypeMenuAdapter(mSubTypeList, cellWidth, height);
        binding.recyclerviewContent.setLayoutManager(gridLayoutManager);
        binding.recyclerviewContent.setHasFixedSize(true);
        binding.recyclerviewContent.setItemAnimator(new DefaultItemAnimator());
        UniformSpaceDecoration mDecoration = new UniformSpaceDecoration(mContext);
        mDecoration.setSize(NavigationBarUtils.dpToPx(mContext, 4f));
        binding.recyclerviewContent.addItemDecoration(mDecoration);
        binding.recyclerviewContent.setAdapter(mSubTypeAdapter);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // Ad header entries (type 1) take all three columns; every subcategory takes one.
                return mSubTypeList.get(position).getType() == 1 ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        // 店铺子类的点击事件
        mSubTypeAdapter.setMenuItemListener(new ProductTypeMenuAdapter.OnMenuItemListener() {
            @Override
            public void MenuItemListener(ProdTypeEntity mEntity) {
                // Opens the merchant list for the tapped subcategory, passing its parent id, its
                // own id and its title.
                EbussinessMerchantListActivity.launcher(mContext, mEntity.getParent_id(), mEntity.getId(), mEntity.getTitle(), true);
            }
        });

        // This fills the left menu first, so loadData can map ptypeId to a row and cache entry.
        hasCategoryType();
        loadData();

        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                // Retrying simply repeats the cache-or-network lookup for the current ptypeId.
                loadData();
            }
        });
        binding.shopmenuItemLayout.setPullType(ReBoundFrameLayout.PullType.BOTH);
        binding.shopmenuItemLayout.setIsIntercept(true);
        binding.shopmenuItemLayout.setOnBounceDistanceChangeListener(new OnBounceDistanceChangeListenerImpl());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the adapter's timer here, and starting it again in onResume, keeps it running
        // only while the fragment is resumed.
        mSubTypeAdapter.stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        mSubTypeAdapter.startTimer();
    }

    private void hasCategoryType() {
        HomeResultBean mHomeBean = mAppcation.getHomeResult();
        // A non-empty merchant list in the home result means the parents need not come from the
        // server, so parentFetch becomes 0.
        if (null != mHomeBean && mHomeBean.getMerchantEntityList() != null && mHomeBean.getMerchantEntityList().size() > 0) {
            parentFetch = 0;
            List<ProdTypeEntity> mParent = new ArrayList<>();
            mParent.addAll(mHomeBean.getMerchantEntityList());
            // Only the first entry with id 0 is dropped from the menu.
            for (int i = 0; i < mParent.size(); i++) {
                if (mParent.get(i).getId() == 0) {
                    mParent.remove(i);
                    break;
                }
            }
            mMenuList.clear();
            mMenuList.addAll(mParent);

            for (int i = 0; i < mParent.size(); i++) {
                // When ptypeId matches a row, that row is selected and the method returns early.
                // The scroll is posted so it runs after layout.
                if (mParent.get(i).getId() == ptypeId) {
                    curMenuPosition = i;
                    upAndDownTips();
                    mMenuAdapter.setSelectedPosition(i);
                    binding.nestedscrollviewContent.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.nestedscrollviewContent.fullScroll(130);
                        }
                    });
                    // Asks the list to bring a row below the selection into view. For example,
                    // position 5 with 14 visible rows targets row 16, which leaves the selected
                    // row nearer the top.
                    binding.lvMenu.smoothScrollToPosition(curMenuPosition + mVisibleItemCount - 3);
                    return;
                }
            }
            mMenuAdapter.notifyDataSetChanged();
        } else {
            // With no cached parents the request asks the server for them as well.
            parentFetch = 1;
            getEbShopCategories();
        }
    }


    private void loadData() {
        // The cache is keyed by parent id. A hit redraws the grid from memory; a miss goes to the
        // network.
        ProdTypePartBean mData = (ProdTypePartBean) mAppcation.getHolderCache().get(ptypeId);
        if (null != mData) {
            setSubData(mData);
        } else {
            getEbShopCategories();
        }
    }

    private void getEbShopCategories() {
        // Without a chosen parent, the first menu entry's id is used, so a request always names a
        // parent once the menu has data.
        if (ptypeId == 0 && mMenuList != null && mMenuList.size() > 0) {
            ptypeId = mMenuList.get(0).getId();
        }
        // Loading is shown here only when parents are already known; on the first server fetch
        // initView has shown it already.
        if (parentFetch == 0) {
            binding.loadDataView.showLoading();
        }
        EbussinessHelper.getEbShopCategoriesUni(this, parentFetch, ptypeId);
    }

    /**
     * Rebuilds the grid from a server reply. If the reply carries parents, it also refreshes the
     * menu and copies them into the home result. A null bean changes nothing.
     */
    private void setData(ProdTypePartBean mPartBean) {
        if (mPartBean == null) {
            return;
        }
        mSubTypeList.clear();
        if (mPartBean.getAd() != null && mPartBean.getAd().size() > 0) {

            MerchantTypeMenuEntity headItem = new MerchantTypeMenuEntity();
            headItem.setDataObject(mPartBean.getAd());
            headItem.setType(1);
            mSubTypeList.add(headItem);
        }
        // 父分类
        if (mPartBean.getParent() != null && mPartBean.getParent().size() > 0) {
            if (null != mAppcation.getHomeResult()) {
                mAppcation.getHomeResult().setMerchantEntityList(mPartBean.getParent());
            }
            // Once parents have arrived, later requests ask only for subcategories.
            parentFetch = 0;
            mMenuList.clear();
            mMenuList.addAll(mPartBean.getParent());
            // The default uses the first parent in the reply, taken before its id-0 entry is
            // removed from the menu.
            if (ptypeId == 0 && mMenuList.size() > 0) {
                ptypeId = mMenuList.get(0).getId();
            }
            for (int i = 0; i < mPartBean.getParent().size(); i++) {
                if (mPartBean.getParent().get(i).getId() == 0) {
                    mMenuList.remove(i);
                    break;
                }
            }

            for (int i = 0; i < mMenuList.size(); i++) {
                if (mMenuList.get(i).getId() == ptypeId) {
                    curMenuPosition = i;
                    upAndDownTips();
                    mMenuAdapter.setSelectedPosition(i);
                    // Same scroll target as in hasCategoryType, so the selected row settles in the
                    // upper part of the list.
                    binding.lvMenu.smoothScrollToPosition(curMenuPosition + mVisibleItemCount - 3);
                    break;
                }
            }
            mMenuAdapter.notifyDataSetChanged();

        }
        // Index of the highlighted subcategory within the grid list, counting the ad header. For
        // example, with an ad and the match as the third kept item, it becomes 3.
        int firstSelect = 0;
        // 子分类
        if (mPartBean.getSub() != null) {
            for (int i = 0; i < mPartBean.getSub().size(); i++) {
                // Entries with id 0 never appear in the grid.
                if (mPartBean.getSub().get(i).getId() == 0) {
                    continue;
                }
                MerchantTypeMenuEntity subItem = new MerchantTypeMenuEntity();
                subItem.setDataObject(mPartBean.getSub().get(i));
                if (mPartBean.getSub().get(i).getId() == typeId) {
                    subItem.setSelected(true);
                    firstSelect = mSubTypeList.size();
                } else {
                    subItem.setSelected(false);
                }
                mSubTypeList.add(subItem);
            }
            // The reply is cached under the current ptypeId, so a later loadData for the same
            // parent skips the network.
            saveCagetoryToHomeResult(mPartBean);
            if (mSubTypeList.size() > 0) {
                binding.loadDataView.hideAll();
            } else {
                binding.loadDataView.showNoData();
            }
        } else {
            binding.loadDataView.showNoData();
        }

        mSubTypeAdapter.notifyDataSetChanged();
        binding.recyclerviewContent.smoothScrollToPosition(firstSelect);
    }

    /**
     * 把店铺分类值保存到缓存里
     */
    private void saveCagetoryToHomeResult(ProdTypePartBean mPartBean) {
        // Nothing is cached while the application has no home result, so loadData keeps going to
        // the network.
        if (null != mAppcation.getHomeResult()) {
            mAppcation.getHolderCache().put(ptypeId, mPartBean);
        }
    }


    /**
     * 网络数据接收后的回调方法
     */
    @Override
    public void dispatchNetResponse(String whatCode, int netTaskId, String message, Object bean) {
        // Task 4137 is the category request. "500" is handled as success, "-1" as a network error,
        // and any other code as a server-side failure whose message is shown.
        switch (netTaskId) {
            // 获取店铺所属分类和大分类
            case 4137:
                // The loading view is hidden first, so each branch starts from a clean state
                // before showing data, failure or no-data.
                binding.loadDataView.hideAll();
                if ("500".equals(whatCode)) {
                    // 操作成功
                    if (null != bean && bean instanceof ProdTypePartBean) {
                        setData((ProdTypePartBean) bean);
                    }
                } else if ("-1".equals(whatCode)) {
                    // 网络错误
                    binding.loadDataView.showFailure();
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    // 其他错误
                    binding.loadDataView.showFailure();
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
                }
                break;
        }
    }

    /**
     * Fills the grid from a cached bean without touching the parent menu and without scrolling to
     * the highlighted item.
     */
    private void setSubData(ProdTypePartBean entity) {

        ProdTypePartBean mProdTypePartBean = entity;
        mSubTypeList.clear();
        if (mProdTypePartBean.getAd() != null && mProdTypePartBean.getAd().size() > 0) {
            MerchantTypeMenuEntity headItem = new MerchantTypeMenuEntity();
            headItem.setDataObject(mProdTypePartBean.getAd());
            headItem.setType(1);
            mSubTypeList.add(headItem);
        }
        // 子分类
        if (mProdTypePartBean.getSub() != null && mProdTypePartBean.getSub().size() > 0) {
            for (int i = 0; i < mProdTypePartBean.getSub().size(); i++) {
                if (mProdTypePartBean.getSub().get(i).getId() == 0) {
                    continue;
                }
                MerchantTypeMenuEntity subItem = new MerchantTypeMenuEntity();
                subItem.setDataObject(mProdTypePartBean.getSub().get(i));
                if (mProdTypePartBean.getSub().get(i).getId() == typeId) {
                    subItem.setSelected(true);
                } else {
                    subItem.setSelected(false);
                }
                mSubTypeList.add(subItem);
            }
        }
        mSubTypeAdapter.notifyDataSetChanged();
        // An empty cached entry goes to the network instead of showing no data, so a cached reply
        // with no usable subcategories is requested again.
        if (mSubTypeList != null && mSubTypeList.size() > 0) {
            binding.loadDataView.hideAll();
        } else {
            getEbShopCategories();
        }
    }

    /**
     * Sets the pull hints from curMenuPosition. With four parents, position 0 shows only the next
     * hint (parent 1's title), position 3 shows only the previous hint (parent 2's title), and
     * positions 1 and 2 show both.
     */
    private void upAndDownTips() {
        if (mMenuList != null && mMenuList.size() > 0) {
            if (mMenuList.size() == 1) {
                binding.tvPreTips.setVisibility(View.GONE);
                binding.tvNextTips.setVisibility(View.GONE);
            } else {
                if (curMenuPosition > 0 && curMenuPosition <= mMenuList.size() - 2) {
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

    }

    /**
     * Turns a released pull on the grid's bounce layout into a move to the previous or next parent
     * category.
     */
    public final class OnBounceDistanceChangeListenerImpl implements OnBounceDistanceChangeListener {

        private OnBounceDistanceChangeListenerImpl() {
        }

        public void onDistanceChange(int distance, int direction) {

        }

        /**
         * Direction 4 steps to the previous parent and direction 3 to the next. After either, the
         * layout is animated back to translationY 0 over the given time.
         */
        @Override
        public void onFingerUp(float distance, int direction, long time) {
            if (mMenuList != null && mMenuList.size() > 0) {
                // With one parent there is nowhere to move, so the hints are hidden and the layout
                // is not animated back.
                if (mMenuList.size() == 1) {
                    binding.tvPreTips.setVisibility(View.GONE);
                    binding.tvNextTips.setVisibility(View.GONE);
                    return;
                } else {
                    if (direction == 4) {
                        curMenuPosition--;
                        upAndDownTips();
                        if (mMenuList != null && mMenuList.size() > 0 && curMenuPosition >= 0 && curMenuPosition < mMenuList.size()) {
                            mMenuAdapter.setSelectedPosition(curMenuPosition);
                            Logger.logError("==========滚动======下拉===============scorllDirection=" + scorllDirection);
                            switch (scorllDirection) {
                                case 1:
                                    // Scrolls half a screen of rows past the new position, in the
                                    // way the user last scrolled the list. For example, position 9
                                    // with 14 visible rows targets row 16 for direction 1 and row
                                    // 2 otherwise.
                                    binding.lvMenu.smoothScrollToPosition(curMenuPosition + mVisibleItemCount / 2);
                                    break;
                                case 2:
                                    binding.lvMenu.smoothScrollToPosition(curMenuPosition - mVisibleItemCount / 2);
                                    break;
                                default:
                                    binding.lvMenu.smoothScrollToPosition(curMenuPosition - mVisibleItemCount / 2);
                                    break;
                            }
                            // Resetting the flag lets the next touch-scroll on the left list
                            // record a fresh start position.
                            isTouchLeftList = true;
                            ptypeId = mMenuList.get(curMenuPosition).getId();
                            loadData();
                            // Back at the first parent, scroll-up interception is turned on again,
                            // matching the first-row rule in onItemClick.
                            if (curMenuPosition == 0) {
                                binding.shopmenuItemLayout.setInterceptScrollUp(true);
                            }
                        }

                    } else if (direction == 3) {
                        // Moving forward always leaves the first row, so interception is cleared
                        // before the step.
                        binding.shopmenuItemLayout.setInterceptScrollUp(false);
                        curMenuPosition++;
                        upAndDownTips();
                        if (mMenuList != null && mMenuList.size() > 0 && curMenuPosition >= 0 && curMenuPosition < mMenuList.size()) {
                            mMenuAdapter.setSelectedPosition(curMenuPosition);
                            Logger.logError("==========滚动======上拉===============scorllDirection=" + scorllDirection);
                            switch (scorllDirection) {
                                case 1:
                                    binding.lvMenu.smoothScrollToPosition(curMenuPosition + mVisibleItemCount / 2);
                                    break;
                                case 2:
                                    binding.lvMenu.smoothScrollToPosition(curMenuPosition - mVisibleItemCount / 2);
                                    break;
                                default:
                                    // With no recorded list direction, a pull-up scrolls forward
                                    // past the new row, while a pull-down scrolls back.
                                    binding.lvMenu.smoothScrollToPosition(curMenuPosition + mVisibleItemCount / 2);
                                    break;
                            }
                            isTouchLeftList = true;
                            // Only the pull-up path clears the recorded list direction.
                            scorllDirection = 0;
                            ptypeId = mMenuList.get(curMenuPosition).getId();
                            loadData();
                        } else {
                            // Past the last parent the step is undone, so curMenuPosition stays on
                            // the final row.
                            curMenuPosition--;
                        }
                    }
                }
                // Runs for both directions, so the bounce layout springs back to 0 whether or not
                // the category changed.
                binding.shopmenuItemLayout.animate()
                        .translationY(0)
                        .setDuration(time)
                        .setInterpolator(new AccelerateDecelerateInterpolator());
            }

        }

        public void onFingerUp(int distance, int direction) {

        }

    }
}
