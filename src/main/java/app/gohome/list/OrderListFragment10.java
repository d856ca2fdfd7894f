/*
 * Shows a paginated order list for the logged-in user, with pull-to-refresh and load-more, and
 * opens the detail screen of a tapped order. A refresh calls pullDown, which resets page to 0 and
 * calls loadOrders, which requests that page from GoHomeRequestHelper with the fixed list argument
 * 10. The reply arrives in dispatchNetResponse and is passed to setData. setData adds orders not
 * yet in orderIds and moves page forward only on a non-empty reply. A RefreshOrderListEvent with
 * state 1 or 2, delivered through EventBus from inflaterView until onDestroy, also triggers
 * pullDown.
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
import app.binding.OrderEvaluateBinding;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util2.NavigationBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment10 extends BaseFragment {

    public OrderEvaluateBinding binding;
    public OrderAdapter adapter;
    public List<OrderBean> orders;
    /**
     * Ids in step with orders; it lets setData ignore an order already shown when pages overlap.
     */
    public List<Integer> orderIds;

    public static OrderListFragment10 newInstance(Bundle bundle) {
        OrderListFragment10 fragment = new OrderListFragment10();
        fragment.setArguments(bundle);
        return fragment;
    }

    public LoginBean loginUser;

    /**
     * Zero-based number of the next page. pullDown zeroes it, and setData adds one after each
     * reply that contains items.
     */
    public int page;


    /**
     * 初始化UI
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OrderEvaluateBinding.inflate(inflater, null, false);
        // The guard prevents the exception EventBus throws when a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRootView();
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        orders = new ArrayList<>();
        orderIds = new ArrayList<>();
    }

    /**
     * 初始化view
     */
    @Override
    public void initWidget(View view) {
        initRecycleView();

        pullDown();
    }

    private void initRecycleView() {
        binding.autorefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0.0f));
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        adapter = new OrderAdapter(orders);
        binding.autorefreshLayout.setAdapter(adapter);

        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                // Asks for the page setData last advanced to, so successive load-more calls walk
                // forward through the pages.
                loadOrders();
            }
        });

        adapter.setListener(new OrderAdapter.OrderClickListener() {
            @Override
            public void onItemClick(OrderBean orderBean, int position) {
                GoHomeOrderDetailActivity.launcher(mContext, String.valueOf(orderBean.getId()));
            }
        });
    }

    private void pullDown() {
        page = 0;
        loadOrders();
    }

    private void loadOrders() {
        loginUser = BaseApplication.getInstance().getLoginBean();
        if (null == loginUser) {
            binding.loadDataView.showNoData("暂无数据");
        } else {
            GoHomeRequestHelper.getGoHomeOrderList(this, loginUser == null ? "" : loginUser.id, 10, page);
        }
    }

    private void setData(List<OrderBean> orderList) {
        // Page 0 marks a fresh load, so previous orders and ids are cleared first.
        if (page == 0) {
            orders.clear();
            orderIds.clear();
        }

        if (null != orderList && orderList.size() > 0) {
            for (OrderBean do_item : orderList) {
                // Example: existing ids are 4 and 5, and the reply is 5, 6, 7. Then 6 and 7 are
                // appended and 5 is skipped. The lookup scans the list linearly.
                if (!orderIds.contains(do_item.getId())) {
                    orderIds.add(do_item.getId());
                    orders.add(do_item);
                }
            }
        } else if (page == 0) {
            binding.loadDataView.showEmpty();
        }

        // Example: a non-empty reply on page 1 sets page to 2 and resets the load status. A later
        // empty reply keeps page at 2 and shows that no more data remains.
        if (null != orderList && orderList.size() > 0) {
            page++;
            binding.autorefreshLayout.resetLoadStatus();
        } else {
            binding.autorefreshLayout.showNoMoreData();
        }
        binding.autorefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void dispatchNetResponse(String code, int errorCode, String message, Object object) {
        // order list response
        if (errorCode == 622611) {
            binding.loadDataView.showContent();
            // Placed ahead of the code check, so the loading indicator finishes on every reply
            // with the matching errorCode.
            binding.autorefreshLayout.finishLoading();
            if ("500".equals(code)) {
                List<OrderBean> dataList = (List<OrderBean>) object;
                setData(dataList);
            } else if ("-1".equals(code)) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
            }
        }
    }

    /**
     * 事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderListEvent(RefreshOrderListEvent event) {
        if (null != event) {
            // Both state 1 and state 2 reload from the first page.
            if (event.getState() == 1 || event.getState() == 2) {
                pullDown();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        binding = null;
    }
}
