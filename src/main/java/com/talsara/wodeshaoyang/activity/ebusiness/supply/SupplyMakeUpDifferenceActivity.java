/*
 * Shows a paged list of supply orders for one shop, filtered by the order status and order_changes
 * value passed in through launcher. initWidget reads those extras and the stored user, builds the
 * adapter over orderList, wires pull-to-refresh and load-more to getSupplyOrderList, and requests
 * the first page. dispatchNetResponse handles reply id 1151064: it fills or extends orderList,
 * advances mPage and sets the loading view's state. mPage and orderList are shared between the
 * request and the response, so a reply is always applied to whichever page mPage names at that
 * moment.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.supply;

import android.content.Context;
import android.content.Intent;

import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessSupplyOrderDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.binding.SupplyMakeupDiffBinding;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.JsonUtils;
import app.util2.Logger;

public class SupplyMakeUpDifferenceActivity extends BaseTitleBarActivity2 {
    private SupplyMakeUpDiffListAdapter supplyMakeUpDiffListAdapter;
    private SupplyMakeupDiffBinding binding;
    /**
     * Index of the next page to request; 0 means the first page, and the response handler clears
     * the list before filling it.
     */
    private int mPage = 0;
    private int order_changes;
    private List<SupplyOrderListBean> orderList = new ArrayList<>();
    private String orderStatus;
    private String shopId;
    private LoginBean mLoginBean;

    private void getSupplyOrderList() {
        // Reads mLoginBean.id, so it must not run before initWidget has loaded the user.
        EbussinessHelper.getSupplyOrderList(this, mLoginBean.id, shopId, orderStatus, order_changes, mPage);
    }

    /**
     * The extra keys written here must match the ones initWidget reads; NEW_TASK lets a
     * non-activity context start this screen.
     */
    public static void launcher(Context mContext, String orderStatus, String shopId, int order_changes) {
        Intent localIntent = new Intent(mContext, SupplyMakeUpDifferenceActivity.class);
        localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.putExtra("orderStatus", orderStatus);
        localIntent.putExtra("shopId", shopId);
        localIntent.putExtra("orderChanges", order_changes);
        mContext.startActivity(localIntent);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    private void pullDown() {
        // Resetting to page 0 makes the response handler clear orderList, so a refresh replaces
        // the rows rather than appending to them.
        mPage = 0;
        getSupplyOrderList();
    }

    private void setTitleBar() {
        setTitle("订单详情");
    }

    @Override
    public void dispatchNetResponse(String url, int id, String netContent, Object result) {
        super.dispatchNetResponse(url, id, netContent, result);
        // supply order list response
        if (id == 1151064) {
            // Called for every outcome, so the refresh or load-more indicator stops even on
            // errors.
            binding.autoRefreshLayout.finishLoading();
            // The url argument is compared with status strings: "500" takes the parse path, "-1"
            // shows the network error, and anything else shows the server's message.
            if ("500".equals(url)) {
                binding.loadDataView.showContent();
                // Extracts the message part with an empty fallback; fromJsonArray may then give
                // null, which the checks below handle.
                String str = AppHelper.getJsonMessageOr(mContext, "", netContent);
                List<SupplyOrderListBean> datas = JsonUtils.fromJsonArray(str, SupplyOrderListBean.class);
                if (mPage == 0) {
                    orderList.clear();
                }
                if (datas != null && datas.size() > 0) {
                    orderList.addAll(datas);
                } else {
                    // An empty first page shows the empty view, while an empty later page keeps
                    // the rows already loaded.
                    if (mPage == 0) {
                        binding.loadDataView.showEmpty();
                    }
                }
                // A full page of 10 or more rows means more may follow. For example, page 0 with
                // 10 rows sets mPage to 1, and a following page with 4 rows appends them and shows
                // "no more data", leaving mPage at 1.
                if (datas != null && datas.size() >= 10) {
                    mPage++;
                    binding.autoRefreshLayout.resetLoadStatus();
                } else {
                    binding.autoRefreshLayout.showNoMoreData();
                }
                Logger.logError("=========================EB_ECOMMERCEORDER_LIST_TYPE=======================");
                binding.autoRefreshLayout.notifyAdapterDataChanged();
            } else if ("-1".equals(url)) {
                // Errors on later pages leave the loaded rows visible and show no error view.
                if (mPage == 0) {
                    binding.loadDataView.showError(Messages.networkError());
                }
            } else {
                if (mPage == 0) {
                    binding.loadDataView.showError(AppHelper.getJsonMessageOr(mActivity, Messages.loadDataFailed(), netContent));
                }
            }
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        orderStatus = getIntent().getStringExtra("orderStatus");
        shopId = getIntent().getStringExtra("shopId");
        order_changes = getIntent().getIntExtra("orderChanges", 0);
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // orderList is handed to the adapter and afterwards only cleared or appended to, never
        // reassigned, so notifyAdapterDataChanged reflects each response.
        supplyMakeUpDiffListAdapter = new SupplyMakeUpDiffListAdapter(orderList, order_changes);
        supplyMakeUpDiffListAdapter.setMenuItemClickListener(new SupplyMakeUpDiffListAdapter.MenuItemClickListener() {
            @Override
            public void MenuItemListener(SupplyOrderListBean supplyOrderListBean, int position) {
                // Opens the detail screen using the shop id and order id of the tapped row.
                EbussinessSupplyOrderDetailsActivity.launch(mContext, supplyOrderListBean.getShopid(), supplyOrderListBean.getId());
            }
        });
        binding.autoRefreshLayout.setAdapter(supplyMakeUpDiffListAdapter);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                // Requests the page that mPage already points to, because the response handler
                // advanced it after the last full page.
                getSupplyOrderList();
            }

            @Override
            public void onRefresh() {
                pullDown();
            }
        });
        // First load, with mPage still 0.
        getSupplyOrderList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        // binding is created here, and initWidget dereferences it, so this must run first.
        binding = SupplyMakeupDiffBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitleBar();
    }
}
