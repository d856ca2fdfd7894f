/*
 * Shows a merchant's products in a paged, pull-to-refresh list, with four sort tabs and a switch
 * between grid and single-column layouts. onAttach reads merchant_id and type_id before
 * inflaterView builds the binding. initList then selects the first tab, and typeItemSelect,
 * through updateTabIndicators, sets priceSort, restyles the tabs and calls resetAndLoad. loadData
 * sends pageIndex, the ids, priceSort and the last known location. dispatchNetResponse handles
 * request code 4128, and setData replaces or appends items in the list shared with the adapter. A
 * location permission grant replaces the adapter's coordinates with a fresh fix.
 */
package app.product.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.adapter.ProductListAdapter;
import app.binding.MerchantShopBinding;
import app.listener.OnItemClickListener;
import app.strings.Messages;
import app.util.AppToast;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户商品列表
 */
public class ProductListFragment extends BaseFragment {

    /**
     * Passed once to the adapter constructor. Later layout changes go through viewMode instead.
     */
    public int layoutMode = 0;
    public View rootView;
    public MerchantShopBinding binding;
    public ProductListAdapter adapter;
    public List productList;
    /**
     * Stays -1 until initList selects tab 0. Tapping the hot, new or sales tab again while it is
     * selected does nothing.
     */
    public int sortTab = -1;//0 最热 1 最新 2 销量 3 价格
    public int viewMode = 0;//商品列表显示模式

    public int pageIndex;
    public String merchantId;
    public String typeId;

    /**
     * Sort code sent with each request: 5 for hot, 8 for new, 1 for sales, and 3 or 7 in turn for
     * price.
     */
    public int priceSort;

    /**
     * Padding between the price label and its arrow icon, in pixels.
     */
    public int iconPadding = 0;

    public ProductListFragment() {

    }


    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MerchantShopBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        // Must be set before initList, because initList reaches updateTabIndicators, which applies
        // this padding.
        iconPadding = NavigationBarUtils.dpToPx(mContext, 5);

        // initList already triggers the first request through the tab selection. initTheme then
        // colors the tab indicators and registers the click listeners.
        initList();
        initTheme();
        return rootView;
    }

    private void initTheme() {
        int themeColor = SkinTheme.getInstance().getThemeColorValue();
        binding.newProductView.setBackgroundColor(themeColor);
        binding.saleNumView.setBackgroundColor(themeColor);
        binding.priceLevelView.setBackgroundColor(themeColor);
        binding.hotView.setBackgroundColor(themeColor);

        binding.hotLayout.setOnClickListener(this);
        binding.newProductLayout.setOnClickListener(this);
        binding.saleNumLayout.setOnClickListener(this);
        binding.priceLevelLayout.setOnClickListener(this);
        binding.changeModeLayout.setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null){
            merchantId = getArguments().getString("merchant_id");
            typeId = getArguments().getString("type_id");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void loadData(){
        LocationEntity bean = LocationUtils.getLastLocation();
        // Without a stored location, both coordinates are sent as "0.0".
        double lat = 0, lng = 0;
        if (bean != null){
            lat = bean.getLat();
            lng = bean.getLng();
        }
        FindRequestHelper.getProdList(this, 0, pageIndex, merchantId, priceSort, "", "", typeId,
                String.valueOf(lat), String.valueOf(lng));
    }

    /**
     * 请求结果监听
     */
    @Override
    public void dispatchNetResponse(String responseCode, int requestCode, String message, Object object) {
        // Only the product list response is handled. Other request codes are ignored.
        if (requestCode == 4128) { // 商品列表请求
            // The refresh spinner and the full-view loader are both cleared before branching.
            binding.refreshLayout.finishLoading();
            binding.loadDataView.hideLoading();
            if ("500".equals(responseCode)) {
                if (object != null && object instanceof List) {
                    List list = (List) object;
                    setData(list);
                } else {
                    // A "500" response without a List shows no data on the first page, and marks
                    // no more data on later pages.
                    if (pageIndex == 0) {
                        binding.loadDataView.showNoData();
                    } else {
                        binding.refreshLayout.showNoMoreData();
                    }
                }
            } else if ("-1".equals(responseCode)) {
                // On a network error, the first page gets the full failure view, and every page
                // marks load-more as failed.
                AppToast.showShort(mActivity, Messages.networkError());
                if (pageIndex == 0) {
                    binding.loadDataView.showLoadFailure();
                }
                binding.refreshLayout.showLoadFailed();
            } else {
                // Other codes, on page 0 only: non-empty response text is shown as the message,
                // otherwise the no-data view.
                if (pageIndex == 0) {
                    if (object != null && !TextTimeUtils.isEmptyOrNull(object.toString())) {
                        binding.loadDataView.showMessage(object.toString());
                    } else {
                        binding.loadDataView.showNoData();
                    }
                }
                binding.refreshLayout.showLoadFailed();
            }
        }
    }

    private void setData(List lists) {
        if (pageIndex == 0) {
            // On page 0 the list is cleared before new items are added, so a refresh or tab change
            // replaces earlier results.
            productList.clear();
        }
        if (lists != null && lists.size() > 0) {
            productList.addAll(lists);
        } else {
            if (pageIndex == 0) {
                binding.loadDataView.showNoData();
            }
        }
        // Example: 10 items move pageIndex from 0 to 1 and re-enable load-more. 9 items end
        // paging, and pageIndex stays.
        if (lists != null && lists.size() >= 10) {//当返回数据小于加载数量时，没有更多数据
            pageIndex++;
            binding.refreshLayout.resetLoadStatus();
        } else {
            binding.refreshLayout.showNoMoreData();
        }
        binding.refreshLayout.notifyAdapterDataChanged();
    }

    private void initList() {
        productList = new ArrayList();
        // The adapter gets productList, which is changed in place afterwards.
        adapter = new ProductListAdapter(mContext, layoutMode, productList, 0, 0);
        binding.refreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 5));
        // Uses the same span value, 2, as applyViewMode uses for viewMode 0.
        binding.refreshLayout.initLayout(adapter, null, 2);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes productList, whose elements are cast to FindProdListBean.
                ProductDetailsActivity.laucnher(mContext, (FindProdListBean) productList.get(position));
            }
        });
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetAndLoad();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        // Selecting the hot tab also starts the first load, because updateTabIndicators ends with
        // showLoading and resetAndLoad.
        sortTab = 0;
        typeItemSelect();

        locateUser();
    }

    private void typeItemSelect() {
        // priceSort is set before updateTabIndicators runs, because that method picks the price
        // arrow from it and reloads with it. In every case the last argument of each call is the
        // selected tab.
        switch (sortTab) {
            case 0:
                priceSort = 5;
                updateTabIndicators(
                        binding.newProductView,
                        binding.saleNumView,
                        binding.priceLevelView,
                        binding.hotView
                );
                updateTextColors(
                        binding.newProductText,
                        binding.saleNumText,
                        binding.priceLevelText,
                        binding.hotText
                );
                break;
            case 1:
                priceSort = 8;
                updateTabIndicators(
                        binding.saleNumView,
                        binding.priceLevelView,
                        binding.hotView,
                        binding.newProductView
                );
                updateTextColors(
                        binding.hotText,
                        binding.saleNumText,
                        binding.priceLevelText,
                        binding.newProductText
                );
                break;
            case 2:
                priceSort = 1;
                updateTabIndicators(binding.priceLevelView,
                        binding.newProductView,
                        binding.hotView,
                        binding.saleNumView
                );
                updateTextColors(
                        binding.newProductText,
                        binding.hotText,
                        binding.priceLevelText,
                        binding.saleNumText
                );
                break;
            case 3:
                // Example: from hot (5), tapping price gives 3 with an up arrow, another tap gives
                // 7 with a down arrow, and a third gives 3 again.
                if (priceSort == 3 || priceSort == 7) {
                    priceSort = priceSort == 3 ? 7 : 3;
                } else {
                    priceSort = 3;
                }
                updateTabIndicators(
                        binding.newProductView,
                        binding.hotView,
                        binding.saleNumView,
                        binding.priceLevelView
                );
                updateTextColors(
                        binding.newProductText,
                        binding.saleNumText,
                        binding.hotText,
                        binding.priceLevelText
                );

                break;
        }

    }

    private void locateUser() {
        // The last stored location is applied at once. If the permission is granted and a fix
        // arrives, it is replaced and the list redrawn. A refusal or location error keeps the
        // stored values, or none.
        LocationEntity bean = LocationUtils.getLastLocation();
        if (bean != null){
            adapter.setMyLatitude(bean.getLat());
            adapter.setMyLongitude(bean.getLng());
        }
        // Request code 1, with the explanation shown to the user.
        PermissionUtils.requestLocationPermission(this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                    @Override
                    public void Success(TencentLocation tencentLocation) {
                        adapter.setMyLatitude(tencentLocation.getLatitude());
                        adapter.setMyLongitude(tencentLocation.getLongitude());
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

    private void resetAndLoad() {
        pageIndex = 0;
        loadData();
    }

    private void updateTextColors(TextView selectedText, TextView text2, TextView text3, TextView selectedText4) {
        int normalColor = SkinTheme.getInstance().getDarkTextColor();
        int selectedColor = SkinTheme.getInstance().getThemeColorValue();

        // Only the fourth text gets the theme color. The first three get the dark text color.
        selectedText.setTextColor(normalColor);
        text2.setTextColor(normalColor);
        text3.setTextColor(normalColor);
        selectedText4.setTextColor(selectedColor);
    }


    private void updateTabIndicators(View show1, View show2, View show3, View show4) {
        // Only the fourth view is shown, as the selected tab's indicator.
        show1.setVisibility(View.GONE);
        show2.setVisibility(View.GONE);
        show3.setVisibility(View.GONE);
        show4.setVisibility(View.VISIBLE);


        // Arrow on the price label: 3 shows up, 7 shows down, and any other sort shows the
        // unchecked icon.
        switch (priceSort) {
            case 3: {
                Drawable mDrawable = mContext.getDrawable(R.mipmap.one_shopping_main_up);
                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                binding.priceLevelText.setCompoundDrawables(null, null, mDrawable, null);
                binding.priceLevelText.setCompoundDrawablePadding(iconPadding);
            }
            break;

            case 7: {
                Drawable mDrawable = mContext.getDrawable(R.mipmap.one_shopping_main_down);
                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                binding.priceLevelText.setCompoundDrawables(null, null, mDrawable, null);
                binding.priceLevelText.setCompoundDrawablePadding(iconPadding);
            }
            break;

            default: {
                Drawable mDrawable = mContext.getDrawable(R.mipmap.one_shopping_main_nocheck);
                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                binding.priceLevelText.setCompoundDrawables(null, null, mDrawable, null);
                binding.priceLevelText.setCompoundDrawablePadding(iconPadding);
            }
            break;
        }

        // Every tab selection shows the full loader and reloads from page 0.
        binding.loadDataView.showLoading();
        resetAndLoad();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.hot_layout){
            if (sortTab == 0){
                return;
            }
            sortTab = 0;
            typeItemSelect();
        } else if (id == R.id.new_product_layout){
            if (sortTab == 1){
                return;
            }
            sortTab = 1;
            typeItemSelect();
        } else if (id == R.id.sale_num_layout){
            if (sortTab == 2){
                return;
            }
            sortTab = 2;
            typeItemSelect();
        } else if (id == R.id.price_level_layout){
            // The price tab skips the already-selected check, so each tap runs typeItemSelect and
            // flips the direction.
            sortTab = 3;
            typeItemSelect();
        } else if (id == R.id.change_mode_layout){
            // Switches between 0 (grid) and 1 (single column), and shows the icon for the new
            // mode.
            viewMode = viewMode == 0 ? 1 : 0;
            if (viewMode == 0){
                binding.changeModeIcon.setImageResource(R.mipmap.product_chang_gv_img);
            } else {
                binding.changeModeIcon.setImageResource(R.mipmap.product_chang_lv_img);
            }
            applyViewMode();
        }
    }

    private void applyViewMode(){
        // Only the layout and spacing are rebuilt around the same adapter. No new request is made.
        adapter.changeMode(viewMode);
        if (viewMode == 1){
            binding.refreshLayout.setItemSpacing(1);
            binding.refreshLayout.initLayout(adapter, null, 1);
        } else {
            binding.refreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 5));
            binding.refreshLayout.initLayout(adapter, null, 2);
        }
    }
}
