/*
 * Shows a paged product list for one merchant, identified by the PRODUCT_COMPANY_ID intent extra,
 * with three sort tabs: popularity, sales and price. The tab listener, pull-to-refresh, load-more
 * and the retry button all call SecondaryHelper.getEproddata with the current sortType, sortOrder,
 * companyId and loadOffset. The 610322 branch of dispatchNetResponse renders each response and
 * advances loadOffset. The static currentActivity is set in setRootView and onResume and is the
 * context passed to every request. loadOffset is the shared paging state: a value of 0 means the
 * next result is a first page.
 */
package com.talsara.wodeshaoyang.activity.pelvolor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.SecondaryHelper;
import com.talsara.wodeshaoyang.data.pelvolor.SecondaryProdBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.binding.HotShopProdListBinding;
import app.pelvolor.adapter.SecondaryProdAdapter;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.LocationUtils;
import app.util.SkinTheme;
import app.util2.Logger;
import app.util2.NavigationBarUtils;

public class SecondaryHotShopProdListActivity extends BaseTitleBarActivity2 {
    
    /**
     * Not read anywhere in this class.
     */
    public int defaultPadding = 0;
    
    /**
     * 商品项目间距
     */
    public int itemSpacing = 0;
    
    /**
     * 列表模式
     */
    public int listMode;
    
    /**
     * Passed to the SecondaryProdAdapter constructor in initRecyclerView and not changed after
     * that.
     */
    public int listType = 0;
    
    public int displayWidth;
    
    public int displayHeight;
    
    /**
     * The adapter is given this list and applyPageResult writes into it, so the list must stay the
     * same instance for the adapter to see new rows.
     */
    public List prodList = new ArrayList();
    public SecondaryProdAdapter prodAdapter;
    public SecondaryProdBean prodBean;
    /**
     * These defaults, sortType 2 and sortOrder 1, match what the popularity tab (position 0) sets,
     * so the first load in initWidget is sorted by that tab.
     */
    public int sortType = 2;
    public int sortOrder = 1;
    
    /**
     * Paging cursor sent with each request. Refresh, retry and every tab change reset it to 0, and
     * appendProducts replaces it with the value applyPageResult returns.
     */
    public int loadOffset = 0;
    
    /**
     * 商家商城ID
     */
    public int companyId;
    
    /**
     * Asks for the cart count for this merchant, but only when a LoginBean is stored under
     * APP_USER_KEY. A guest user makes no request.
     */
    private void getShopCarCount() {
        LoginBean loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (null == loginUser) {
            return;
        }
        EbussinessHelper.getShopCarCount(SecondaryHotShopProdListActivity.this, String.valueOf(companyId));
    }
    
    /**
     * Static so the static getCurrentActivity can pass it to SecondaryHelper. setRootView and
     * onResume assign it, so it holds the instance on screen; onDestroy clears its own.
     */
    public static BaseActivity currentActivity;
    public HotShopProdListBinding binding;
    
    /**
     * Pull-down refresh restarts at offset 0. Load-more reuses the offset that the last
     * appendProducts stored, so it asks for the page after the rows already shown.
     */
    public final class ProdRefreshListener implements AutoRefreshLayout.OnRefreshListen {
        
        @Override
        public void onRefresh() {
            loadOffset = 0;
            SecondaryHelper.getEproddata(getCurrentActivity(), sortType, sortOrder, companyId,
                    loadOffset);
        }
        
        @Override
        public void onLoadMore() {
            SecondaryHelper.getEproddata(getCurrentActivity(), sortType, sortOrder, companyId,
                    loadOffset);
        }
    }
    
    /**
     * The retry tap on the full-screen load view always refetches from the first page.
     */
    private void initLoadingView() {
        binding.loadView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                loadOffset = 0;
                SecondaryHelper.getEproddata(getCurrentActivity(), sortType, sortOrder,
                        companyId, loadOffset);
            }
        });
    }
    
    private void initRecyclerView() {
        // The adapter starts with 0.0, 0.0 as the user's position. It is overwritten only when
        // LocationUtils has a last known location, so without one the adapter keeps the zero
        // coordinates.
        prodAdapter = new SecondaryProdAdapter(mContext, listType, prodList, 0.0, 0.0);
        // 设置当前位置
        LocationEntity lastLocation = LocationUtils.getLastLocation();
        if (null != lastLocation) {
            prodAdapter.setMyLatitude(lastLocation.getLat());
            prodAdapter.setMyLongitude(lastLocation.getLng());
        }
        // The same mode value is passed to both changeMode and initLayout, so the adapter and the
        // layout agree on the row layout.
        listMode = 1; // 列表模式
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        prodAdapter.changeMode(listMode);
        View homeLineView =
                LayoutInflater.from(mContext).inflate(R.layout.home_item_header_line_view2, null);

        binding.autorefreshLayout.setHeaderView(homeLineView);
        binding.autorefreshLayout.setItemSpacing(itemSpacing);
        binding.autorefreshLayout.setDefaultBackgroundColor(R.color.white);
        // Left and right padding equal the item spacing (18dp from initData), so the outer margins
        // match the gaps between items.
        binding.autorefreshLayout.setPadding(itemSpacing, 0, itemSpacing, 0);
        binding.autorefreshLayout.initLayout(prodAdapter, null, listMode);
        // The refresh listener is attached last, after initLayout has the adapter, so no refresh
        // callback runs before the list is set up.
        binding.autorefreshLayout.setOnRefreshListen(new ProdRefreshListener());
    }
    
    /**
     * Both callbacks are empty, so scrolling has no effect here.
     */
    private void initScrollChange() {
        binding.autorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
            
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
    }
    
    /**
     * These static accessors let the anonymous tab listener read and write this instance's sort
     * and paging fields. Each setter returns the value it assigned.
     */
    public static int getSortType(SecondaryHotShopProdListActivity secondaryHotShopProdListActivity) {
        return secondaryHotShopProdListActivity.sortType;
    }
    
    public static int setSortType(SecondaryHotShopProdListActivity secondaryHotShopProdListActivity, int sortType) {
        return secondaryHotShopProdListActivity.sortType = sortType;
    }
    
    public static int getSortOrder(SecondaryHotShopProdListActivity secondaryHotShopProdListActivity) {
        return secondaryHotShopProdListActivity.sortOrder;
    }
    
    public static int setSortOrder(SecondaryHotShopProdListActivity secondaryHotShopProdListActivity,
                                   int sortOrder) {
        return secondaryHotShopProdListActivity.sortOrder = sortOrder;
    }
    
    public static int getLoadOffset(SecondaryHotShopProdListActivity secondaryHotShopProdListActivity) {
        return secondaryHotShopProdListActivity.loadOffset;
    }
    
    public static int setLoadOffset(SecondaryHotShopProdListActivity secondaryHotShopProdListActivity,
                                    int loadOffset) {
        return secondaryHotShopProdListActivity.loadOffset = loadOffset;
    }
    
    /**
     * May return null after the showing instance's onDestroy has cleared it.
     */
    public static BaseActivity getCurrentActivity() {
        return currentActivity;
    }
    
    public static int getCompanyId(SecondaryHotShopProdListActivity secondaryHotShopProdListActivity) {
        return secondaryHotShopProdListActivity.companyId;
    }
    
    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
    }
    
    /**
     * Inflates the custom view for the price tab. The tab listener later looks up tv_label and
     * iv_order inside it to recolor the label and swap the arrow.
     */
    public View createFilterTitle(String title) {
        View view =
                LayoutInflater.from(mContext).inflate(R.layout.secondary_hot_shop_prod_list_filter_title, null);
        TextView label = view.findViewById(R.id.tv_label);
        label.setText(title);
        return view;
    }
    
    public final void setupTabs() {
        // 初始化并添加标签到TabLayout中
        TabLayout.Tab tab1 = binding.tablayoutTitle.newTab().setText(R.string.secondary_filter_popularity_title);
        binding.tablayoutTitle.addTab(tab1);
        
        TabLayout.Tab tab2 = binding.tablayoutTitle.newTab().setText(R.string.secondary_filter_salely_title);
        binding.tablayoutTitle.addTab(tab2);
        
        TabLayout.Tab tab3 =
                binding.tablayoutTitle.newTab().setCustomView(createFilterTitle("价格"));
        binding.tablayoutTitle.addTab(tab3);
        
        // 设置TabLayout的选中项改变监听器
        binding.tablayoutTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every branch falls through to a reload from offset 0 with the new sort, so
                // switching tabs always replaces the list rather than appending to it.
                showProgressDialog();
                switch (tab.getPosition()) {
                    case 0: {
                        setSortType(SecondaryHotShopProdListActivity.this, 2);
                        setSortOrder(SecondaryHotShopProdListActivity.this, 1);
                        break;
                    }
                    case 1: {
                        setSortType(SecondaryHotShopProdListActivity.this, 1);
                        setSortOrder(SecondaryHotShopProdListActivity.this, 1);
                        break;
                    }
                    // Price sorting uses sortType 3 and flips sortOrder on each entry. Example:
                    // coming from tab 0 or 1 with order 1, selecting price sets order 0 and shows
                    // the down arrow. Reselecting it then sets order 1 and shows the up arrow.
                    case 2: {
                        View customView = tab.getCustomView();
                        TextView tabLabel = customView.findViewById(R.id.tv_label);
                        ImageView tabImage = customView.findViewById(R.id.iv_order);
                        tabLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                        if (getSortOrder(SecondaryHotShopProdListActivity.this) == 0) {
                            setSortOrder(SecondaryHotShopProdListActivity.this, 1);
                            tabImage.setImageResource(R.mipmap.one_shopping_main_up);
                        } else {
                            setSortOrder(SecondaryHotShopProdListActivity.this, 0);
                            tabImage.setImageResource(R.mipmap.one_shopping_main_down);
                        }
                        setSortType(SecondaryHotShopProdListActivity.this, 3);
                        break;
                    }
                }
                loadOffset = 0;
                SecondaryHelper.getEproddata(getCurrentActivity(), getSortType(SecondaryHotShopProdListActivity.this),
                        getSortOrder(SecondaryHotShopProdListActivity.this), getCompanyId(SecondaryHotShopProdListActivity.this),
                        getLoadOffset(SecondaryHotShopProdListActivity.this));
            }
            
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Only the price tab has a custom view to reset: gray label and the unchecked
                // arrow icon. The text tabs are styled by the TabLayout itself.
                if (tab.getPosition() == 2) {
                    View customView = tab.getCustomView();
                    TextView tabLabel = customView.findViewById(R.id.tv_label);
                    ImageView tabImage = customView.findViewById(R.id.iv_order);
                    tabImage.setImageResource(R.mipmap.one_shopping_main_nocheck);
                    tabLabel.setTextColor(getColor(R.color.gray_23));
                }
            }
            
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a text tab does nothing. Reselecting the price tab flips the order
                // with the same logic as onTabSelected and reloads from offset 0.
                if (tab.getPosition() == 2) {
                    showProgressDialog();
                    View customView = tab.getCustomView();
                    TextView tabLabel = customView.findViewById(R.id.tv_label);
                    ImageView tabImage = customView.findViewById(R.id.iv_order);
                    tabLabel.setTextColor(getColor(R.color.colorPrimary));
                    if (getSortOrder(SecondaryHotShopProdListActivity.this) == 0) {
                        setSortOrder(SecondaryHotShopProdListActivity.this, 1);
                        tabImage.setImageResource(R.mipmap.one_shopping_main_up);
                    } else {
                        setSortOrder(SecondaryHotShopProdListActivity.this, 0);
                        tabImage.setImageResource(R.mipmap.one_shopping_main_down);
                    }
                    setSortType(SecondaryHotShopProdListActivity.this, 3);
                    loadOffset = 0;
                    SecondaryHelper.getEproddata(getCurrentActivity(), getSortType(SecondaryHotShopProdListActivity.this),
                            getSortOrder(SecondaryHotShopProdListActivity.this), getCompanyId(SecondaryHotShopProdListActivity.this),
                            getLoadOffset(SecondaryHotShopProdListActivity.this));
                }
            }
        });
    }

    /**
     * Hands the page to the adapter together with the current offset. The returned offset becomes
     * the cursor for the next load-more request.
     */
    public final void appendProducts(SecondaryProdBean result) {
        loadOffset = prodAdapter.applyPageResult(binding.autorefreshLayout, binding.loadView,
                prodList, result.prodlist, loadOffset);
    }

    @Override
    public void dispatchNetResponse(String code, int requestCode, String responseMsg, Object obj) {
        // Whatever the outcome, the refresh spinner, the load view and the progress dialog are
        // cleared first. Each branch then chooses what to show.
        switch (requestCode) {
            case 610322: {
                binding.autorefreshLayout.finishLoading();
                binding.loadView.hideAll();
                cancelProgressDialog();
                if ("500".equals(code)) { // 请求成功
                    // On success with no product bean, offset 0 means the merchant has no items,
                    // so the empty view is shown. Otherwise the footer reports that there is no
                    // more data.
                    if (null != obj && obj instanceof SecondaryProdBean) {
                        prodBean = (SecondaryProdBean) obj;
                        appendProducts(prodBean);
                    } else {
                        if (loadOffset == 0) {
                            binding.loadView.showNoData();
                        } else {
                            binding.autorefreshLayout.showNoMoreData();
                        }
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(currentActivity, Messages.networkError());
                    if (loadOffset == 0) {
                        binding.loadView.showFailure();
                    } else {
                        binding.autorefreshLayout.showLoadFailed();
                    }
                } else { // 失败
                    // Any other code: on the first page the server's text is shown when obj is
                    // present. On later pages a toast built from responseMsg appears and the
                    // footer shows the failure.
                    if (loadOffset == 0) {
                        if (null != obj) {
                            binding.loadView.showNoDataMsg(obj.toString());
                        } else {
                            binding.loadView.showNoData();
                        }
                    } else {
                        AppHelper.showJsonMessageToast(currentActivity, Messages.loadDataFailed(), responseMsg);
                        binding.autorefreshLayout.showLoadFailed();
                    }
                }
                break;
            }
        }
    }


    @Override
    public void initData() {
        super.initData();
        // Both values come from SkinTheme and are not read anywhere in this class.
        displayWidth = SkinTheme.getInstance().getDarkTextColor();
        displayHeight = SkinTheme.getInstance().getThemeColorValue();
        itemSpacing = NavigationBarUtils.dpToPx(mContext, 18.0F);
    }
    
    @Override
    public void initWidget() {
        setTitle("商品列表");
        setupTabs();
        // companyId defaults to 0 when the extra is missing.
        if (null != getIntent()) {
            companyId = getIntent().getIntExtra("PRODUCT_COMPANY_ID", 0);
        }
        initScrollChange();
        initLoadingView();
        initRecyclerView();
        // 初始化商品列表
        binding.loadView.showLoading();
        // The first request goes through currentActivity, which setRootView has already set to
        // this instance.
        SecondaryHelper.getEproddata(currentActivity, sortType, sortOrder, companyId, loadOffset);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static only if it still points to this instance, so a newer instance that set
        // it in onResume keeps its reference.
        if (currentActivity == this) {
            currentActivity = null;
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the cart count is fetched again each time.
        currentActivity = this;
        getShopCarCount();
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // After the superclass saves state, the fragment-state key is overwritten with null,
            // so the saved bundle carries no value under it. A failure here is only logged.
            outState.putParcelable("android:support:fragments", null);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }
    
    @Override
    public void setRootView() {
        // Assigned before the layout is inflated, so currentActivity is non-null by the time
        // initWidget issues the first request.
        currentActivity = this;
        binding = HotShopProdListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
