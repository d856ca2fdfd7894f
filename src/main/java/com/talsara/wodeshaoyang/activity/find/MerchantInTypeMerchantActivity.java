/*
 * Shows a paged list of merchants for one category type, one sub-category id and one of four sort
 * keys, and reloads from the first page when any of these change. initWidget wires the list, the
 * category popup and the sort tabs, seeds the category lists from the application's cached home
 * result, then triggers the first load through typeItemSelect. loadData sends the shop request
 * with the last known location, and dispatchNetResponse hands the result to handleDataBean, which
 * refills the lists, flips the list flags and advances the page. requestPending and
 * reloadAfterPending let pullDown defer a reload until the pending response arrives. A granted
 * location permission only updates the coordinates the adapter uses.
 */
package com.talsara.wodeshaoyang.activity.find;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.SearchActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;
import com.talsara.wodeshaoyang.data.find.MerchantInTypeDataBean;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppShopCategoryEntity;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.adapter.MerchantAdapter;
import app.binding.MerchantTypeBinding;
import dialog.ContextProvider;
import app.strings.Messages;
import app.util.AppToast;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.List;

public class MerchantInTypeMerchantActivity extends BaseActivity{

    /**
     * Category id sent with each request; read from the "TYPE_ID" extra (0 when absent) and
     * replaced by the popup's selection.
     */
    public int typeId;
    /**
     * Sort key sent with the request: 0 for the recently tab, 1 for level, 2 for recommend and 3
     * for discuss-best, as mapped in onClick.
     */
    public int sortType; // 排序类型
    /**
     * Sub-category id chosen in the popup; stays 0 until a selection is made.
     */
    public int subTypeId;
    public List merchantList;
    public MerchantAdapter merchantAdapter;
    /**
     * Category and sub-category lists are only cleared and refilled in place, never reassigned, so
     * they stay the same objects handed to categoryPopup.
     */
    public List categoryList;
    public List lbsCategoryList;

    public ContextProvider categoryPopup;
    /**
     * Sent with every request. Set to 0 when the cached home result already holds this list and to
     * 1 when it does not, then flipped in handleDataBean whenever a response returns a non-empty
     * list.
     */
    public int typeListFlag = 1; // 类型列表加载标志
    public int lbsListFlag = 1; // 商圈列表加载标志
    /**
     * Zero-based page sent with the next request; pullDown resets it to 0, and handleDataBean
     * increments it only after a full page.
     */
    public int pageIndex = 0;
    /**
     * True while a shop request has been sent and its response has not arrived.
     */
    private boolean requestPending = false;
    /**
     * Set when a reload is asked for while a request is still pending; that response is dropped
     * and the reload is sent when it arrives.
     */
    private boolean reloadAfterPending = false;
    /**
     * Running total of vertical scroll deltas, compared against scrollThreshold to show or hide
     * the back-to-top button.
     */
    public int scrollY = 0;
    public int scrollThreshold = 0;
    public MerchantTypeBinding binding;

    @Override
    public void setRootView() {
        binding = MerchantTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();
        initTheme();
        typeId = getIntent().getIntExtra("TYPE_ID", 0);
        // Threshold is one and a half screen heights; on a 1920 px screen the button appears after
        // 2880 px of scrolling.
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        merchantList = new ArrayList();
        // The adapter starts with coordinates 0, 0; they are replaced once a location fix arrives
        // in requestLBSPermissCallBack.
        merchantAdapter = new MerchantAdapter(mContext, merchantList, 0.0, 0.0);
        binding.autoRefreshLayout.setItemSpacing(1);
        binding.autoRefreshLayout.setAdapter(merchantAdapter);
        // Pull-to-refresh is triggered from the list's end, so onLoadMore fetches the next page at
        // the current pageIndex while onRefresh restarts from page 0.
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                // Calls loadData directly, so it does not consult requestPending the way pullDown
                // does.
                loadData();
            }
        });
        categoryList = new ArrayList();
        lbsCategoryList = new ArrayList();
        // subTypeId is still 0 when the popup is built here.
        categoryPopup = new ContextProvider(mContext, categoryList, lbsCategoryList, typeId, subTypeId);
        categoryPopup.setOnTypeSelectListener(new ContextProvider.OnTypeSelectListener() {

            @Override
            public void onSelected(int typeId, int lbsId) {
                // The outer field is qualified because the parameter of the same name shadows it.
                MerchantInTypeMerchantActivity.this.typeId = typeId;
                subTypeId = lbsId;
                binding.loadView.showLoading();
                pullDown();
                // 设置标题
                if (MerchantInTypeMerchantActivity.this.typeId == 0) {
                    binding.tvCenterTitle.setText("全部");
                } else {
                    setTitleBarTitle();
                }
            }
        });
        setMoveToTop();
        // 加载类型数据
        loadCachedHomeData();
        sortType = 0;
        // Highlights the default tab and makes the first request; the activity has no other
        // initial load.
        typeItemSelect();
        binding.loadView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                pullDown();
            }
        });
        requestLBSPermissCallBack();
        binding.recentlyLayout.setOnClickListener(this);
        binding.recommendLayout.setOnClickListener(this);
        binding.discussBestLayout.setOnClickListener(this);
        binding.levelLayout.setOnClickListener(this);
        binding.ivLeft.setOnClickListener(this);
        binding.screenTv.setOnClickListener(this);
        // Set after setMoveToTop, so this replaces that method's listener on the button and taps
        // go to the mean_up branch of onClick.
        binding.meanUp.setOnClickListener(this);
    }

    private void initTheme() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.barLayout.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50.0F);
        } else {
            binding.barLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50.0F);
        }
        ViewStyles.applyIconBackgrounds(binding.barLayout, binding.topnavLine);
        binding.ivLeft.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        ViewStyles.applyThemeTextColor(binding.screenTv);
        ViewStyles.applyThemeTextColor(binding.tvCenterTitle);
        int themeColor = SkinTheme.getInstance().getThemeColorValue();
        binding.recommendView.setBackgroundColor(themeColor);
        binding.discussBestView.setBackgroundColor(themeColor);
        binding.levelView.setBackgroundColor(themeColor);
        binding.recentlyView.setBackgroundColor(themeColor);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.recently_layout) {
            // Tapping the tab that is already active returns early, so no reload is sent.
            if (sortType == 0) {
                return;
            }
            sortType = 0;
            typeItemSelect();
        } else if (id == R.id.recommend_layout) {
            if (sortType == 2) {
                return;
            }
            sortType = 2;
            typeItemSelect();
        } else if (id == R.id.discuss_best_layout) {
            if (sortType == 3) {
                return;
            }
            sortType = 3;
            typeItemSelect();
        } else if (id == R.id.level_layout) {
            if (sortType == 1) {
                return;
            }
            sortType = 1;
            typeItemSelect();
        } else if (id == R.id.iv_left) {
            finish();
        } else if (id == R.id.screen_tv) {
            categoryPopup.show();
        } else if (id == R.id.mean_up) {
            binding.autoRefreshLayout.smoothScrollToPositionAt(0);
        }
    }

    private void typeItemSelect() {
         // In each case the last argument passed to both helpers is the selected tab: its
         // indicator is shown and its text is highlighted, while the other three are hidden and
         // dimmed.
         switch (sortType) {
            case 0:
                setTypeTitleVisible(binding.recommendView, binding.discussBestView, binding.levelView, binding.recentlyView);
                setTypeTitleColor(binding.recommendTv, binding.discussBestTv, binding.levelTv, binding.recentlyTv);
                break;
            case 1:
                setTypeTitleVisible(binding.discussBestView, binding.recentlyView, binding.recommendView, binding.levelView);
                setTypeTitleColor(binding.recommendTv, binding.recentlyTv, binding.discussBestTv, binding.levelTv);
                break;
            case 2:
                setTypeTitleVisible(binding.discussBestView, binding.levelView, binding.recentlyView, binding.recommendView);
                setTypeTitleColor(binding.recentlyTv, binding.discussBestTv, binding.levelTv, binding.recommendTv);
                break;
            case 3:
                setTypeTitleVisible(binding.recentlyView, binding.recommendView, binding.levelView, binding.discussBestView);
                setTypeTitleColor(binding.recommendTv, binding.recentlyTv, binding.levelTv, binding.discussBestTv);
                break;
        }
        // Every sort change shows the loading view and restarts from page 0.
        binding.loadView.showLoading();
        pullDown();
    }

    private void setTypeTitleVisible(View view1, View view2, View view3, View view4) {
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.GONE);
        view4.setVisibility(View.VISIBLE);
    }

    private void setTypeTitleColor(TextView tv1, TextView tv2, TextView tv3, TextView tv4) {
        int colorBlank = SkinTheme.getInstance().getDarkTextColor();
        int colorHighlight = SkinTheme.getInstance().getThemeColorValue();
        tv1.setTextColor(colorBlank);
        tv2.setTextColor(colorBlank);
        tv3.setTextColor(colorBlank);
        tv4.setTextColor(colorHighlight);
    }

    /**
     * 获取商户数据
     */
    private void loadData() {
        // Without a stored location, the coordinates 0, 0 are sent.
        double paramLo = 0;
        double paramLa = 0;
        LocationEntity item = LocationUtils.getLastLocation();
        if(item != null){
            paramLo = item.getLng();
            paramLa = item.getLat();
        }
        // Marked before the request is sent, and cleared in dispatchNetResponse once the response
        // tagged 4137 arrives.
        requestPending = true;
        // The arguments run in this order: sub-category, latitude, longitude, sort, type, a fixed
        // 0, the page, and the two list flags.
        FindRequestHelper.getShopData(MerchantInTypeMerchantActivity.this, subTypeId, paramLa, paramLo, sortType, typeId, 0, pageIndex, typeListFlag, lbsListFlag);
    }

    private void pullDown() {
        // The page is reset even when the load is deferred, so the deferred reload also starts at
        // page 0.
        pageIndex = 0;
        if (requestPending) {
            // The pending response will be dropped and the reload sent from dispatchNetResponse,
            // so results for old filters never reach the list.
            reloadAfterPending = true;
            return;
        }
        loadData();
    }

    // 设置数据
    public final void handleDataBean(MerchantInTypeDataBean bean) {
        if (bean == null) {
            return;
        }
        // 设置商户类型
        if (bean.getType() != null && bean.getType().size() > 0) {
            setCategories(bean.getType());
            saveMerchantTypes(bean.getType());
            // Flips the flag for the next request, so a flag of 1 becomes 0 once a type list has
            // arrived, and 0 becomes 1.
            typeListFlag = typeListFlag == 1 ? 0 : 1;
            setTitleBarTitle();
        }
        // 设置商圈列表
        if (bean.getLbs() != null && bean.getLbs().size() > 0) {
            lbsCategoryList.clear();
            lbsCategoryList.addAll(bean.getLbs());
            lbsListFlag = lbsListFlag == 1 ? 0 : 1;
            saveShopCategories(bean.getLbs());
        }
        // 设置商户列表
        if (pageIndex == 0) {
            merchantList.clear();
        }
        List<FindMerchantBean> shopList = bean.getShoplist();
        if (shopList != null) {
            merchantList.addAll(shopList);
        }
        if (pageIndex == 0 && merchantList.size() == 0) {
            binding.loadView.showNoData();
        }
        // 分页处理
        if (shopList != null && shopList.size() >= 10) {
            pageIndex++;
            binding.autoRefreshLayout.resetLoadStatus();
        } else {
            binding.autoRefreshLayout.showNoMoreData();
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * 加载缓存的首页数据
     */
    public final void loadCachedHomeData() {
        // Reads the application-wide cached home result; when it is missing, both flags stay 1.
        HomeResultBean cachedData = mAppcation.getHomeResult();
        if (cachedData != null) {
            // 加载商圈列表
            List<AppShopCategoryEntity> shopSqList = cachedData.getShopSqCategoryList();
            if (shopSqList != null && shopSqList.size() > 0) {
                lbsListFlag = 0;
                lbsCategoryList.clear();
                lbsCategoryList.addAll(shopSqList);
            } else {
                lbsListFlag = 1;
            }

            // 加载商户类型列表
            List<AppShopCategoryEntity> merchantTypeList = cachedData.getMerchantTypeList();
            if (merchantTypeList != null && merchantTypeList.size() > 0) {
                typeListFlag = 0;
                setCategories(merchantTypeList);
                setTitleBarTitle();
            } else {
                typeListFlag = 1;
            }
        } else {
            lbsListFlag = 1;
            typeListFlag = 1;
        }
    }

    /**
     * Copies the given categories, then removes only the first entry with id 0, so the popup and
     * the title lookup never offer it.
     */
    public final void setCategories(List promotions) {
        categoryList.clear();
        categoryList.addAll(promotions);
        for (int i = 0; i < categoryList.size(); i++) {
            if (((AppShopCategoryEntity) categoryList.get(i)).getId() == 0) {
                categoryList.remove(i);
                break;
            }
        }
    }

    public final void saveShopCategories(List shopSqList) {
        // Writes the list back into the cached home result, if one exists, so later reads of that
        // cache see the newer list.
        HomeResultBean data = mAppcation.getHomeResult();
        if (data != null) {
            data.setShopSqCategoryList(shopSqList);
        }
    }

    public final void saveMerchantTypes(List merchantTypeList) {
        HomeResultBean data = mAppcation.getHomeResult();
        if (data != null) {
            data.setMerchantTypeList(merchantTypeList);
        }
    }

    private void setTitleBarTitle() {
        // When no category matches typeId, the title is left unchanged.
        if (categoryList != null && categoryList.size() > 0) {
            for (int i = 0; i < categoryList.size(); i++) {
                if (typeId == ((AppShopCategoryEntity) categoryList.get(i)).getId()) {
                    binding.tvCenterTitle.setText(((AppShopCategoryEntity) categoryList.get(i)).getTitle());
                    break;
                }
            }
        }
    }

    private void setMoveToTop() {
        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                scrollY += dy;
                // The button is shown or hidden on every scroll event, based on the running total.
                if (scrollY > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
            }
        });
        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the top without animation and zeroes the running scroll total, unlike
                // the smooth scroll in onClick.
                binding.autoRefreshLayout.scrollToPositionAt(0);
                scrollY = 0;
                binding.meanUp.setVisibility(View.GONE);
            }
        });
        binding.searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.launchActivity(mContext, 1, 0);
            }
        });
    }

    private void requestLBSPermissCallBack() {
        PermissionUtils.requestLocationPermission(this,
                1,
                "获取您的当前位置以便于为您推荐周边生活服务",
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                            @Override
                            public void Success(TencentLocation location) {
                                // 定位成功后更新 adapter
                                if (binding != null && binding.autoRefreshLayout != null && merchantAdapter != null) {
                                    // Only the adapter's coordinates change; the list itself is
                                    // not reloaded with the new position.
                                    merchantAdapter.setLocation(location.getLongitude(), location.getLatitude());
                                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                                }
                            }

                            @Override
                            public void Error() {
                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                    }
                });
    }

    @Override
    public void initData() {}

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 处理商户列表请求结果
     */
    @Override
    public void dispatchNetResponse(String tag, int parserTag, String resultMsg,
                                    Object responseObj) {
        super.dispatchNetResponse(tag, parserTag, resultMsg, responseObj);
        // Only responses tagged 4137 are handled here; all others are left to the base class.
        if (parserTag == 4137) {
            // Stops the loading indicator and clears the pending flag before anything else, so the
            // deferred reload below can pass pullDown's check.
            binding.autoRefreshLayout.finishLoading();
            requestPending = false;
            // This response belongs to older filters, so it is discarded and the queued reload is
            // sent instead.
            if (reloadAfterPending) {
                reloadAfterPending = false;
                pullDown();
                return;
            }
            binding.loadView.hideAll();
            // Tag "500" is handled as success, and "-1" as a network failure. Any other tag shows
            // the response text as an empty-state message on the first page, or the load-failed
            // footer on later pages.
            if ("500".equals(tag)) {
                if (responseObj != null && responseObj instanceof MerchantInTypeDataBean) {
                    handleDataBean((MerchantInTypeDataBean) responseObj);
                } else {
                    if (pageIndex == 0) {
                        binding.loadView.showNoData();
                    } else {
                        binding.autoRefreshLayout.showNoMoreData();
                    }
                }
            } else{
                if("-1".equals(tag)){
                    AppToast.showShort(mActivity, Messages.networkError());
                    if (pageIndex == 0) {
                        binding.loadView.showFailure();
                    } else {
                        binding.autoRefreshLayout.showLoadFailed();
                    }
                }else{
                    if (pageIndex == 0) {
                        if(responseObj != null){
                            binding.loadView.showNoDataMsg(responseObj.toString());
                        }else{
                            binding.loadView.showNoData();
                        }
                    } else {
                        binding.autoRefreshLayout.showLoadFailed();
                    }
                }
            }
        }
    }

}
