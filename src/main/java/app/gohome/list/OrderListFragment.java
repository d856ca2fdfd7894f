/*
 * Shows a paged, pull-to-refresh list of the logged-in user's orders and opens a detail screen for
 * a tapped order. A pull-down, or a RefreshOrderListEvent with state 1, resets pageIndex to 0 and
 * requests that page. Load-more requests the current pageIndex. Replies reach dispatchNetResponse,
 * which hands successful lists to setData. setData appends to orders and orderIds in step, skips
 * duplicate ids and advances pageIndex only after a non-empty page. The fragment registers with
 * the default EventBus when its view is inflated and unregisters in onDestroy.
 */
package app.gohome.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.activity.gohome.event.RefreshOrderListEvent;
import com.talsara.wodeshaoyang.activity.gohome.order.GoHomeOrderDetailActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.gohome.OrderBean;
import com.talsara.wodeshaoyang.data.helper.GoHomeRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter3.OrderAdapter;
import app.binding.OrderServeBinding;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util2.NavigationBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment extends BaseFragment {
    /**
     * Page to request next; 0 means setData replaces the list instead of appending to it.
     */
    public int pageIndex;
    /**
     * Ids of the orders already shown, kept in step with orders so that an order repeated on a
     * later page is added only once.
     */
    public List orderIds;
    public LoginBean user;
    public OrderServeBinding binding;
    public List orders;
    public OrderAdapter adapter;

    private void initRecycleView() {
        binding.autoRefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0));
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);

        // The adapter holds the same orders list that setData changes, so initData must have
        // created it before this runs.
        adapter = new OrderAdapter(orders);
        binding.autoRefreshLayout.setAdapter(adapter);

        // With RefreshMode.BOTH, pull-down restarts at page 0, while load-more reuses pageIndex as
        // left by the last setData.
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                requestOrderPage();
            }
        });
        adapter.setListener(new OrderAdapter.OrderClickListener() {
            @Override
            public void onItemClick(OrderBean bean, int position) {
                // The order id is passed on as a string.
                GoHomeOrderDetailActivity.launcher(mContext, String.valueOf(bean.getId()));

            }
        });
    }

    public static OrderListFragment newInstance(Bundle bundle) {
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void pullDown() {
        pageIndex = 0;
        requestOrderPage();
    }


    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OrderServeBinding.inflate(inflater, null, false);
        // The check keeps the same subscriber from being registered twice if the view is inflated
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
        orders = new ArrayList<>();
        orderIds = new ArrayList<>();
    }

    @Override
    public void initWidget(View root) {
        initRecycleView();
        pullDown();


    }

    private void requestOrderPage() {
        user = BaseApplication.getInstance().getLoginBean();
        if (user == null) {//未登录不用请求了，直接显示暂无数据
            binding.loadDataView.showNoDataMsg("\u6682\u65e0\u6570\u636e");
            return;
        }
        // The reply is handled in dispatchNetResponse under request type 622611.
        GoHomeRequestHelper.getGoHomeOrderList(this, user == null ? "" : user.id, 2, pageIndex);


    }

    /**
     * Example: page 0 returns [A,B], so the list is cleared, both are added and pageIndex becomes
     * 1. Page 1 returns [B,C], so only C is added and pageIndex becomes 2. An empty page 2 adds
     * nothing, shows no more data and leaves pageIndex at 2. A null list is treated like an empty
     * one.
     */
    private void setData(List orderBeans) {
        if (pageIndex == 0) {
            orders.clear();
            orderIds.clear();
        }
        if (orderBeans != null && orderBeans.size() > 0) {
            for (OrderBean order : (List<OrderBean>) orderBeans) {
                if (!orderIds.contains(order.getId())) {
                    orderIds.add(order.getId());
                    orders.add(order);
                }
            }
        } else if (pageIndex == 0) {

            binding.loadDataView.showNoData();

        }
        if (orderBeans != null && orderBeans.size() > 0) {
            pageIndex++;
            binding.autoRefreshLayout.resetLoadStatus();
        } else {
            binding.autoRefreshLayout.showNoMoreData();
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }


    @Override
    public void dispatchNetResponse(String oCode, int requestType, String oMsg, Object oResult) {
        if (requestType == 622611) {
            // Loading views are cleared for every reply, whatever its code.
            binding.loadDataView.hideAll();
            binding.autoRefreshLayout.finishLoading();
            // "500" is handled as success, "-1" as a network error, and any other code shows a
            // failure toast built from oMsg.
            if ("500".equals(oCode)) {
                List prodList = (List) oResult;//得到List集合
                setData(prodList);
            } else if ("-1".equals(oCode)) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), oMsg);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderListEvent(RefreshOrderListEvent event) {
        if (event == null) return;
        // Other states are ignored.
        if (event.getState() == 1) {
            pullDown();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in inflaterView.
        EventBus.getDefault().unregister(this);
        this.binding = null;

    }

}
