/*
 * Shows a shop's products in a paged list sorted by one of three tabs, with the price tab
 * switching between two orders and showing a matching arrow. Every load goes through
 * requestShopDetail, and its reply in dispatchNetResponse brings a ShopDetailBean: the shop title
 * goes to the adapter and the product list goes to displayData. Tab clicks, load-more and
 * refreshData all share the page and sortType fields. A tab or refresh sets page to 0 so
 * displayData clears the old list, and each non-empty batch moves page on. updateSortIcon has to
 * run after any change to sortType to keep the arrow in step.
 */
package app.gohome.shop;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.gohome.prod.GoHomeProdDetailActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeProdBean;
import com.talsara.wodeshaoyang.data.gohome.ShopDetailBean;
import com.talsara.wodeshaoyang.data.helper.GoHomeRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;
import app.util.AppToast;

import app.strings.Messages;

import app.adapter3.SearchProductAdapter;

import app.binding.ServiceListBinding;

import app.util2.NavigationBarUtils;

public class ShopDetailFragment extends BaseFragment {
    private ServiceListBinding binding;
    private int shopId;
    private ShopDetailBean shopDetail;
    private SearchProductAdapter productAdapter;
    /**
     * Products shown by the adapter; SearchProductAdapter holds this same list, so displayData
     * edits it in place.
     */
    private List shopProducts;
    /**
     * Ids already listed, so a product repeated in a later page is skipped.
     */
    private List productIds;
    private int page;
    /**
     * Sent with every request and never changed in this class.
     */
    private int filter = 1;
    /**
     * The first two tabs set 0 and 1; 2 and 3 are the two price orders that the price tab toggles
     * between.
     */
    private int sortType;
    private int defaultFilter = 1;
    private int normalColor;
    private int selectedColor;
    private LoginBean user;
    private int drawablePadding;

    public static ShopDetailFragment newInstance(int shopId) {
        ShopDetailFragment fragment = new ShopDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("shopId", shopId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void requestShopDetail() {
        showProgressDialog();
        // An empty user id is sent when nobody is logged in; the filter, sort and page fields all
        // travel with the request.
        GoHomeRequestHelper.getGoHomeShopdetail(this, user == null ? "" : user.id, shopId, filter, sortType, page);
    }

    /**
     * Example: on page 2 a batch of 5 products, one of them already listed, adds 4 and moves page
     * to 3. An empty or null batch keeps page and shows no more data, and the no-data view appears
     * only when page is 0.
     */
    private void displayData(List items) {
        if (page == 0) {
            shopProducts.clear();
            productIds.clear();
        }
        if (null != items && items.size() > 0) {
            for (Object item : items) {
                GoHomeProdBean bean = (GoHomeProdBean) item;
                if (!productIds.contains(bean.getId())) {
                    productIds.add(bean.getId());
                    shopProducts.add(bean);
                }
            }
        } else {
            if (page == 0)
                binding.loadDataView.showNoData();
        }
        if (items != null && items.size() > 0) {
            page++;
            binding.autoRefreshLayout.resetLoadStatus();
        } else {
            binding.autoRefreshLayout.showNoMoreData();
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * The last argument is coloured as selected and the first two as normal, so callers pass the
     * chosen tab last.
     */
    private void setTypeTitleColor(TextView saleNumTV, TextView priceLevelTV, TextView recommendTV) {
        saleNumTV.setTextColor(normalColor);
        priceLevelTV.setTextColor(normalColor);
        recommendTV.setTextColor(selectedColor);
    }

    private void initProductList() {
        binding.autoRefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0));
        // Only pull-from-end is set, so onRefresh stays empty and more pages come from onLoadMore.
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        productAdapter = new SearchProductAdapter(shopProducts);
        binding.autoRefreshLayout.setAdapter(productAdapter);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                requestShopDetail();
            }
        });
        // Item taps open the product detail screen, passing the product id as a string.
        productAdapter.setListener(new SearchProductAdapter.SearchProductClickListener() {
            @Override
            public void onItemClick(GoHomeProdBean items, int position) {
                GoHomeProdDetailActivity.launcher(mContext, String.valueOf(items.getId()));
            }
        });
    }

    @Override
    public void dispatchNetResponse(String resultCode, int requestCode, String errorMsg, Object responseObject) {
        // Only this request code is handled; the dialog, load view and spinner are closed before
        // the result code is checked.
        switch (requestCode) {
            case 622615:
                cancelProgressDialog();
                binding.loadDataView.hideAll();
                binding.autoRefreshLayout.finishLoading();
                if ("500".equals(resultCode)) {
                    // A success reply that is not a ShopDetailBean counts as empty: the no-data
                    // view on the first page, no more data after that.
                    if (responseObject != null && responseObject instanceof ShopDetailBean) {
                        shopDetail = (ShopDetailBean) responseObject;
                        if (shopDetail.getShops() != null) {
                            // The title is set before displayData so the adapter already has it
                            // when the list is redrawn.
                            productAdapter.setDefaultTitle(shopDetail.getShops().getTitle());
                        }
                        displayData(shopDetail.getProdlist());
                    } else {
                        if (page == 0) {
                            binding.loadDataView.showNoData();
                        } else {
                            binding.autoRefreshLayout.showNoMoreData();
                        }
                    }
                } else if ("-1".equals(resultCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), errorMsg);
                }
                break;
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ServiceListBinding.inflate(inflater, null, false);
        return binding.getRootView();
    }

    @Override
    public void initData() {
        shopId = getArguments().getInt("shopId");
        user = BaseApplication.getInstance().getLoginBean();
        normalColor = Color.parseColor("#707379");
        selectedColor = Color.parseColor("#FF4214");
        shopProducts = new ArrayList();
        productIds = new ArrayList();
    }

    @Override
    public void initWidget(View parentView) {
        updateSortIcon();
        setTypeTitleColor(binding.saleNumTv, binding.priceLevelTv, binding.recommendTv);
        initProductList();
        binding.recommendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTypeTitleColor(binding.saleNumTv, binding.priceLevelTv, binding.recommendTv);
                page = 0;
                sortType = 0;
                updateSortIcon();
                requestShopDetail();
            }
        });
        binding.saleNumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTypeTitleColor(binding.priceLevelTv, binding.recommendTv, binding.saleNumTv);
                page = 0;
                sortType = 1;
                updateSortIcon();
                requestShopDetail();
            }
        });
        binding.priceLevelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Price sort already active: toggle between ascending (2) and descending (3)
                if (sortType == 2 || sortType == 3) {
                    page = 0;
                    // Example: sortType 2 becomes 3 and 3 becomes 2; the colours stay because the
                    // price tab is already selected.
                    sortType = sortType == 2 ? 3 : 2;
                    requestShopDetail();
                } else {
                    // Coming from sortType 0 or 1, the price tab is highlighted and starts at
                    // ascending order.
                    setTypeTitleColor(binding.saleNumTv, binding.recommendTv, binding.priceLevelTv);
                    page = 0;
                    sortType = 2;
                    requestShopDetail();
                }
                // Runs in both branches after the request is sent, so the arrow follows the new
                // sortType.
                updateSortIcon();
            }
        });
        // The first load uses sortType 0 and page 0, matching the tab highlighted above.
        requestShopDetail();
    }

    /**
     * Only the price tab gets an icon. Values 2 and 3 pick the two arrow images, and any other
     * value, including 0 and 1, picks the plain one.
     */
    private void updateSortIcon() {
        switch (sortType) {
            default:
                Drawable drawable0 = mContext.getDrawable(R.mipmap.one_shopping_main_nocheck);
                // setCompoundDrawables draws with the drawable's own bounds, so without setBounds
                // the icon would have zero size and not appear.
                drawable0.setBounds(0, 0, drawable0.getMinimumWidth(), drawable0.getMinimumHeight());
                binding.priceLevelTv.setCompoundDrawables(null, null, drawable0, null);
                binding.priceLevelTv.setCompoundDrawablePadding(drawablePadding);
                break;
            case 2:
                Drawable drawable2 = mContext.getDrawable(R.mipmap.one_shopping_main_up);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                binding.priceLevelTv.setCompoundDrawables(null, null, drawable2, null);
                binding.priceLevelTv.setCompoundDrawablePadding(drawablePadding);
                break;
            case 3:
                Drawable drawable3 = mContext.getDrawable(R.mipmap.one_shopping_main_down);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                binding.priceLevelTv.setCompoundDrawables(null, null, drawable3, null);
                binding.priceLevelTv.setCompoundDrawablePadding(drawablePadding);
                break;
        }
    }

    @Override
    public void refreshData(Bundle extras) {
        // Ignored until the view exists; a refresh keeps the current sortType and restarts at page
        // 0.
        if (binding != null) {
            page = 0;
            requestShopDetail();
        }
    }
}
