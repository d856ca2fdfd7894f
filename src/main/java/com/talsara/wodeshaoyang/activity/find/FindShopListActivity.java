/*
 * Shows a paged product list for one category or subcategory, with three sort tabs, a grid/list
 * toggle, and distances measured from the user's location. initWidget reads the category ids from
 * the intent and builds the title and subcategory filters from cached category data. It then
 * selects the recommend tab, which sets sortMode and starts the first request through pullDown and
 * loadData to FindRequestHelper. Replies come back through dispatchNetResponse under request code
 * 4144, and handleProductData refreshes the cached categories, fills or extends productList (the
 * same list the adapter renders) and advances pageIndex. sortMode and pageIndex are the shared
 * state that every reload sends to the server.
 */
package com.talsara.wodeshaoyang.activity.find;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.OnItemClickListener;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.find.ProdTypePartBean;
import com.talsara.wodeshaoyang.data.find.ProductConditionScreenEntity;
import com.talsara.wodeshaoyang.data.find.ProductInTypeDataBean;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.adapter.ProductListAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;
import app.util.AppToast;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.ViewStyles;

import app.strings.Messages;

import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.binding.FindShopListMainBinding;

public class FindShopListActivity extends BaseActivity {

    public FindShopListMainBinding binding;

    /**
     * Passed to the adapter constructor in initRecyclerView.
     */
    public int selectedPosition = 0;//当前选中

    /**
     * Position scrolled to after every grid/list switch; nothing in this class changes it from 0.
     */
    public int initialPosition = 0;//列表初始选中位置

    public ProductListAdapter adapter;

    public List<FindProdListBean> productList;

    /**
     * Zero-based page requested next; reset to 0 by pullDown and raised only after a full page
     * arrives.
     */
    public int pageIndex;

    public int lastSelectedTab = -1;

    /**
     * 0 uses the two-wide layout with spacing 5, 1 uses the single-wide layout with spacing 1;
     * toggled by the change-mode button.
     */
    public int layoutMode;//列表展示类型

    public int normalTextColor;//字体颜色

    public int themeColor;//主题颜色

    public int drawablePadding = 0;

    /**
     * Codes used here: 5 recommended, 1 by sales, 7 and 3 the two price directions (7 gets the
     * down arrow, 3 the up arrow).
     */
    public int sortMode = 5;//排序类型，5为默认排序

    public int previousSortMode = -1;//推荐排序恢复用的排序状态，-1为未记录

    public int productTypeId;

    public int productSubTypeId;

    /**
     * Filled from AppHelper.getNearbyFilters; only read to find the label whose type equals
     * sortMode.
     */
    public List conditionItems;//推荐的排序条件

    /**
     * Gets one entry for each non-zero subcategory id each time setTitleBarTitle runs.
     */
    public List filterItems;//子分类筛选条件

    public int scrollHeight;

    public int selectedTab;

    /**
     * Sent with each request: 0 when the cached top-level category list was non-empty, 1
     * otherwise; only set when productSubTypeId is 0.
     */
    public int typeLevel;

    /**
     * Sent with each request: 0 when cached subcategories for productTypeId exist, 1 otherwise.
     */
    public int subTypeLevel;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = FindShopListMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Writes null over the fragment state the superclass saved under this key, so the
            // bundle carries no fragment state; a failure is only logged.
            outState.putParcelable("android:support:fragments", null);
        } catch (Exception e) {
            Logger.logError("FindShopListActivity onSaveInstanceState is error!!!");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // Gap between the price label and its arrow icon, converted from 5 dp to pixels.
        drawablePadding = NavigationBarUtils.dp2px(mContext, 5);
        productTypeId = getIntent().getIntExtra("PRODUCT_TYPE_ID", 0);
        productSubTypeId = getIntent().getIntExtra("PRODUCT_SUB_TYPE_ID", 0);

        // Must exist before setTitleBarTitle, which appends to it.
        filterItems = new ArrayList<>();
        // 初始化状态栏
        initStatusBar();

        // 初始化主题
        initTheme();

        setTitleBarTitle();

        //滚动处理
        initScrollChange();

        //初始化右侧边列表
        initRightDrawer();

        // Shows the loading state before the first request, which initRightDrawer triggers via
        // typeItemSelect.
        initLoadingView();

        initRecyclerView();

        binding.screenTv.setOnClickListener(this);
        binding.recommendLayout.setOnClickListener(this);
        binding.saleNumLayout.setOnClickListener(this);
        binding.priceLevelLayout.setOnClickListener(this);
        binding.changeModeLayout.setOnClickListener(this);
        binding.leftIcon.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        normalTextColor = SkinTheme.getInstance().getTextColor();
        themeColor = SkinTheme.getInstance().getThemeColor();
    }

    //滚动处理
    private void initScrollChange() {
        // Posted so the height is read after the first layout pass; reading it directly here would
        // give 0.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                scrollHeight = binding.barLayout.getHeight();
            }
        });

        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
    }

    //初始化右侧侧边列表
    public final void initRightDrawer() {
        conditionItems = AppHelper.getNearbyFilters();
        // Only true on first setup, while sortMode still holds its initial 5. typeItemSelect with
        // tab 0 keeps 5 (previousSortMode is -1) and loads page 0. The loop then labels the
        // recommend tab with the matching filter name.
        if (sortMode == 5) {
            selectedTab = 0;
            typeItemSelect();
            for (int i = 0; i < conditionItems.size(); i++) {
                if (sortMode == ((ProductConditionScreenEntity) conditionItems.get(i)).getType()) {
                    binding.recommendTv.setText(((ProductConditionScreenEntity) conditionItems.get(i)).getName());
                    break;
                }
            }
        }
    }

    @Override
    public void initStatusBar() {
        if (SkinTheme.getInstance().hasTitleBarBackground()) {
            isStartBar = true;
            // Lays content under a transparent status bar. initTheme adds a status-bar-high spacer
            // to the header under the same condition, so the title is not covered.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
            changStatusIconCollor(true);
        }
    }

    // 初始化主题
    private void initTheme() {
        // 左侧返回
        binding.leftIcon.setImageDrawable(SkinTheme.getInstance().getBackDrawable());
        // 顶部工具栏背景
        if (SkinTheme.getInstance().hasTitleBarBackground()) {
            View view = new View(this);
            view.setBackground(SkinTheme.getInstance().getTitleBarBackground());
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, NavigationBarUtils.getStatusBarHeight(mContext)));
            // Index 0 puts the spacer above the existing header children.
            binding.headLayout.addView(view, 0);
        }
        // 顶部导航栏
        ViewStyles.applyIconBackgrounds(binding.barLayout, binding.topnavLine);
        // 标题
        ViewStyles.applyThemeTextColor(binding.titleTv);
        ViewStyles.applyThemeTextColor(binding.screenTv);
        binding.priceLevelView.setBackgroundColor(themeColor);
        binding.saleNumView.setBackgroundColor(themeColor);
        binding.recommendView.setBackgroundColor(themeColor);
    }

    //列表
    private void initRecyclerView() {
        //配置数据
        productList = new ArrayList();
        // Starts with 0.0 coordinates, which the last known location below replaces when one
        // exists.
        adapter = new ProductListAdapter(mContext, selectedPosition, productList, 0.0, 0.0);
        //设置经纬度
        LocationEntity locationEntity = LocationUtils.getLastLocation();
        if (locationEntity != null) {
            adapter.setMyLatitude(locationEntity.getLat());
            adapter.setMyLongitude(locationEntity.getLng());
        }
        //配置展示样式
        layoutMode = 0;
        // Only load-more is offered, but both callbacks are wired: a refresh restarts at page 0
        // and a load-more requests the current pageIndex.
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);//只支持上拉
        adapter.changeMode(layoutMode);
        binding.autoRefreshLayout.setItemSpacing(5);
        // The last argument is 2 for layoutMode 0 and 1 for layoutMode 1, matching
        // changLayoutMode.
        binding.autoRefreshLayout.initLayout(adapter, null, 2);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position indexes productList directly, since the adapter was built on this same
                // list.
                ProductDetailsActivity.laucnher(mContext, productList.get(position));
            }
        });
        //获取定位信息
        requestLocation();
    }

    //状态显示
    private void initLoadingView() {
        binding.loadView.showLoading();
        binding.loadView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                // Tapping the failure view retries from page 0.
                pullDown();
            }
        });
    }

    // 设置标题栏标题
    private void setTitleBarTitle() {
        // Looks up cached subcategories for this category; a missing key gives null, and
        // subTypeLevel becomes 1.
        ProdTypePartBean temp = (ProdTypePartBean) mAppcation.getProdTypeParts().get(productTypeId);
        if (temp != null) {
            List<ProdTypeEntity> subTypes = temp.getSub();
            if (subTypes != null && subTypes.size() > 0) {
                for (int i = 0; i < subTypes.size(); i++) {
                    if (productSubTypeId == subTypes.get(i).getId()) {
                        // Title comes from the subcategory whose id matches the intent's
                        // subcategory id; if none matches, the title stays unchanged.
                        binding.titleTv.setText(subTypes.get(i).getTitle());
                        break;
                    }
                }
                //生成子分类筛选数据
                subTypeLevel = 0;
                for (int i = 0; i < subTypes.size(); i++) {
                    // Id 0 is left out of the filter entries.
                    if (subTypes.get(i).getId() != 0) {
                        ProductConditionScreenEntity screenEntity = new ProductConditionScreenEntity();
                        screenEntity.setFullName(subTypes.get(i).getTitle());
                        screenEntity.setType(subTypes.get(i).getId());
                        filterItems.add(screenEntity);
                    }
                }
            } else {
                subTypeLevel = 1;
            }
        } else {
            subTypeLevel = 1;
        }
        // With no subcategory selected, the top-level category title replaces any subcategory
        // title set above.
        if (productSubTypeId == 0) {//当前分类为第一级分类
            List<ProdTypeEntity> prodTypeEntityList = mAppcation.getProdTypeData().getProdTypeEntityList();
            if (prodTypeEntityList != null && prodTypeEntityList.size() > 0) {
                for (int i = 0; i < prodTypeEntityList.size(); i++) {
                    if (productTypeId == prodTypeEntityList.get(i).getId()) {
                        binding.titleTv.setText(prodTypeEntityList.get(i).getTitle());
                        break;
                    }
                }
                typeLevel = 0;
            } else {
                typeLevel = 1;
            }
        }
    }

    //排序标题颜色
    private void setTypeTitleColor(TextView currentTV, TextView tvA, TextView tvB) {
        currentTV.setTextColor(normalTextColor);
        tvA.setTextColor(normalTextColor);
        tvB.setTextColor(themeColor);
    }

    //排序指示线显示及价格排序图标
    private void setTypeTitleVisible(View currentLv, View typeLvA, View typeLvB) {
        currentLv.setVisibility(View.GONE);
        typeLvA.setVisibility(View.GONE);
        typeLvB.setVisibility(View.VISIBLE);
        Drawable upDrawable;
        switch (sortMode) {
            case 3:
                upDrawable = getDrawable(R.mipmap.one_shopping_main_up);
                upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
                binding.priceLevelTv.setCompoundDrawables(null, null, upDrawable, null);
                binding.priceLevelTv.setCompoundDrawablePadding(drawablePadding);
                break;
            case 7:
                upDrawable = getDrawable(R.mipmap.one_shopping_main_down);
                upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
                binding.priceLevelTv.setCompoundDrawables(null, null, upDrawable, null);
                binding.priceLevelTv.setCompoundDrawablePadding(drawablePadding);
                break;
            default://默认
                upDrawable = getDrawable(R.mipmap.one_shopping_main_nocheck);
                upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
                binding.priceLevelTv.setCompoundDrawables(null, null, upDrawable, null);
                binding.priceLevelTv.setCompoundDrawablePadding(drawablePadding);
                break;
        }
    }

    // 刷新类型的选项
    private void typeItemSelect() {
        switch (selectedTab) {
            case 0://推荐
                // Restores an earlier sort unless none is recorded (-1) or it was sales (1); both
                // of those fall back to 5.
                if (previousSortMode == -1 || previousSortMode == 1) {
                    sortMode = 5;
                } else {
                    sortMode = previousSortMode;
                }
                setTypeTitleVisible(binding.saleNumView, binding.priceLevelView, binding.recommendView);
                setTypeTitleColor(binding.saleNumTv, binding.priceLevelTv, binding.recommendTv);
                break;
            case 1://销量
                sortMode = 1;
                setTypeTitleVisible(binding.recommendView, binding.priceLevelView, binding.saleNumView);
                setTypeTitleColor(binding.recommendTv, binding.priceLevelTv, binding.saleNumTv);
                break;
            case 2://价格，7与3之间切换
                // Repeated taps alternate the price order. From 5 or 1 the first tap gives 7, the
                // next 3, then 7 again.
                if (sortMode == 7 || sortMode == 3) {
                    sortMode = sortMode == 7 ? 3 : 7;
                } else {
                    sortMode = 7;
                }
                setTypeTitleVisible(binding.saleNumView, binding.recommendView, binding.priceLevelView);
                setTypeTitleColor(binding.saleNumTv, binding.recommendTv, binding.priceLevelTv);
                break;
            default:
                break;
        }
        // Every tab change reloads from page 0 behind the loading view.
        binding.loadView.showLoading();
        pullDown();
    }

    /**
     * 初始化定位
     */
    public final void requestLocation() {
        // On granted permission, a fresh location replaces the adapter's coordinates and all rows
        // are redrawn. A denied permission or failed fix leaves the last known or 0.0 coordinates
        // in place.
        PermissionUtils.requestLocationPermission(this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                    @Override
                    public void Success(TencentLocation location) {
                        adapter.setMyLatitude(location.getLatitude());
                        adapter.setMyLongitude(location.getLongitude());
                        adapter.notifyDataSetChanged();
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
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.recommend_layout) {
            selectedTab = 0;
            typeItemSelect();
        } else if (i == R.id.sale_num_layout) {
            selectedTab = 1;
            typeItemSelect();
        } else if (i == R.id.price_level_layout) {
            selectedTab = 2;
            typeItemSelect();
        } else if (i == R.id.change_mode_layout) {
            // Flips between 0 and 1, updates the button icon, then rebuilds the list layout.
            layoutMode = layoutMode == 0 ? 1 : 0;
            if (layoutMode == 0) {
                binding.changeModeIcon.setImageResource(R.mipmap.product_chang_gv_img);
            } else {
                binding.changeModeIcon.setImageResource(R.mipmap.product_chang_lv_img);
            }
            changLayoutMode();
        } else if (i == R.id.iv_left) {
            // Closes the screen for the view with id iv_left.
            finish();
        }
    }

    //改变列表模式
    private void changLayoutMode() {
        // The adapter mode changes before the layout is rebuilt. The scroll afterwards returns to
        // initialPosition.
        adapter.changeMode(layoutMode);
        if (layoutMode == 1) {
            binding.autoRefreshLayout.setItemSpacing(1);
            binding.autoRefreshLayout.initLayout(adapter, null, 1);
        } else {
            binding.autoRefreshLayout.setItemSpacing(5);
            binding.autoRefreshLayout.initLayout(adapter, null, 2);
        }
        binding.autoRefreshLayout.scrollToPositionAt(initialPosition);
    }

    //下拉刷新
    private void pullDown() {
        // Page 0 makes handleProductData clear productList before adding the reply.
        pageIndex = 0;
        loadData();
    }

    //加载更多
    private void loadData() {
        //设置经纬度
        LocationEntity locationEntity = LocationUtils.getLastLocation();
        // Without a known location, 0 is sent for both coordinates.
        double latitude = 0f;
        double longitude = 0f;
        if (locationEntity != null) {
            latitude = locationEntity.getLat();
            longitude = locationEntity.getLng();
        }
        // The reply arrives asynchronously in dispatchNetResponse. pageIndex is not advanced here,
        // so a load-more after a failure asks for the same page again.
        FindRequestHelper.getProdData(this, pageIndex, sortMode, productTypeId, productSubTypeId, latitude, longitude, typeLevel, subTypeLevel);
    }

    /**
     * 分发处理
     */
    @Override
    public void dispatchNetResponse(String resultCode, int requestCode, String responseMsg, Object response) {
        super.dispatchNetResponse(resultCode, requestCode, responseMsg, response);
        // Clears the loading or failure overlay for every reply before the request code is
        // checked.
        binding.loadView.hideAll();
        switch (requestCode) {
            case 4144://获取分类商品列表
                // Ends the footer loading state whatever the outcome.
                binding.autoRefreshLayout.finishLoading();
                if (response != null && response instanceof ProductInTypeDataBean) {
                    binding.loadView.hideAll();
                    handleProductData((ProductInTypeDataBean) response);
                } else {
                    // Result code -1 means no network. Only a failed first page swaps in the
                    // failure view; on later pages the loaded rows stay visible.
                    if ("-1".equals(resultCode)) {//无网络
                        AppToast.showShort(mActivity, Messages.networkError());
                        if (pageIndex == 0) {
                            binding.loadView.showFailure();
                        }
                    } else {
                        if (pageIndex == 0) {
                            // A non-bean reply with non-empty text is shown as the no-data
                            // message. A null or empty reply shows the generic no-data view.
                            if (response != null && !TextTimeUtils.isEmptyOrNull(response.toString())) {//服务器无数据
                                binding.loadView.showNoDataMsg(response.toString());
                            } else {//服务器出错
                                binding.loadView.showNoData();
                            }
                        }
                        binding.autoRefreshLayout.showLoadFailed();
                    }
                }
                break;
            default:
                break;
        }
    }

    //处理商品数据
    public final void handleProductData(ProductInTypeDataBean response) {
        boolean hasTopData = false;//是否获取到大类数据
        //处理大类数据
        if (response.getPtype() != null && response.getPtype().size() > 0) {
            hasTopData = true;
            mAppcation.getProdTypeData().setProdTypeEntityList(response.getPtype());
        }
        //处理小类数据
        if (response.getType() != null && response.getType().size() > 0 && mAppcation.getProdTypeData() != null) {
            // Cached subcategories for productTypeId are replaced, then setTitleBarTitle rebuilds
            // the title, levels and filter entries from them.
            SparseArray allData = mAppcation.getProdTypeParts();
            ProdTypePartBean temp = new ProdTypePartBean();
            temp.setSub(response.getType());
            allData.put(productTypeId, temp);
            setTitleBarTitle();
        } else {//没有小类的数据取到了
            if (hasTopData) {
                setTitleBarTitle();
            }
        }
        //展示数据
        if (pageIndex == 0) {
            // Page 0 replaces the list; later pages append to it.
            productList.clear();
        }
        List<FindProdListBean> tempList = response.getProdlist();
        if (tempList != null && tempList.size() > 0) {
            productList.addAll(tempList);
        } else {
            if (pageIndex == 0) {
                // The no-data view appears only when the first page is empty. An empty later page
                // just ends paging.
                binding.loadView.showNoData();//设置空数据
            }
        }
        //判断更多显示
        if (tempList == null || tempList.size() < 10) {
            binding.autoRefreshLayout.showNoMoreData();
        } else {
            pageIndex += 1;
            binding.autoRefreshLayout.resetLoadStatus();
        }
        // Runs on every reply so the adapter reflects the cleared or extended list.
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }
}
