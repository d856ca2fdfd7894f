/*
 * Shows the logged-in user's hotel orders as a paged, pull-to-refresh list and counts each order's
 * downtime down once a second. orders and orderIds come from initData and must exist before
 * initRecyclerView hands orders to the adapter. requestOrderList asks for the page in pageIndex.
 * dispatchNetResponse passes the returned list to setData, which merges it and advances pageIndex.
 * A refresh, or a HotelOrderListEvent with index 1, resets pageIndex to 0 so that the next
 * response replaces the list instead of extending it.
 */
package com.talsara.wodeshaoyang.activity.hotel.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.hotel.event.HotelOrderListEvent;
import com.talsara.wodeshaoyang.activity.hotel.room.HotelPayActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.HotelRequestHelper;
import com.talsara.wodeshaoyang.data.hotel.AddOrderBean;
import com.talsara.wodeshaoyang.data.hotel.HotelOrderBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.hotel.adapter.HotelOrderAdapter;

import app.binding.HotelOrderListBinding;

import app.util.AppHelper;
import app.util.SkinTheme;

import app.util2.NavigationBarUtils;

import app.strings.Messages;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HotelOrderListActivity extends BaseActivity {

    public HotelOrderListBinding binding;
    public HotelOrderAdapter adapter;
    public LoginBean loginUser;
    /**
     * Backing list shared with the adapter. setData and the countdown change it in place, so it
     * must not be replaced once the adapter holds it.
     */
    public List<HotelOrderBean> orders;
    /**
     * Parsed ids of the entries in orders, kept in step with that list so that an order repeated
     * across pages is added only once.
     */
    public List<Integer> orderIds;
    /**
     * Zero-based page to request next. setData increments it after a non-empty page, and the
     * refresh paths reset it to 0.
     */
    public int pageIndex;
    /**
     * Drives the one-second countdown and is cancelled and cleared in onDestroy.
     */
    private Timer timer;

    private void initRecyclerView() {
        int itemSpacingDp = NavigationBarUtils.dpToPx(mContext, 0);
        binding.autoRefreshLayout.setItemSpacing(itemSpacingDp);
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);

        // The adapter wraps the orders list itself, so changes to that list show once
        // notifyAdapterDataChanged is called.
        adapter = new HotelOrderAdapter(orders);
        binding.autoRefreshLayout.setAdapter(adapter);
        adapter.setItemClickListener(new HotelOrderAdapter.OnOrderItemClickListener() {
            @Override
            public void onItemClick(HotelOrderBean order, int rank) {
                HotelOrderDetailActivity.launcher(mContext, order.getId());
            }
        });
        // The action builds an AddOrderBean from the order's id, order number and total_fee, used
        // as the actual fee, and opens the pay screen with 1 as its third argument.
        adapter.setActionListener(new HotelOrderAdapter.OnOrderActionListener() {
            @Override
            public void onActionClick(HotelOrderBean order, int rank) {
                AddOrderBean bean = new AddOrderBean();
                bean.setOrderid(order.getId());
                bean.setOrderno(order.getOrderno());
                bean.setActual_fee(order.getTotal_fee());
                HotelPayActivity.launch(mContext, bean, 1);
            }
        });
        // Load-more requests pageIndex, which setData has already advanced. Refresh first sets it
        // to 0 so setData clears the old entries.
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                requestOrderList();
            }

            @Override
            public void onRefresh() {
                pageIndex = 0;
                requestOrderList();
            }
        });

        // 创建一个定时器
        timer = new Timer();

                // 定义一个定时任务
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the countdown and the adapter
                // refresh are posted to the UI thread, where setData also changes orders.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each tick lowers every positive downtime by 1 and sets anything else to
                        // 0, so a value of 3 becomes 2, 1, 0 and then stays 0.
                        for (HotelOrderBean i : orders) {
                            if (i.getDowntime() > 0){
                                i.setDowntime(i.getDowntime() - 1);
                            }else {
                                i.setDowntime(0);
                            }
                        }
                        binding.autoRefreshLayout.notifyAdapterDataChanged();
                    }
                });

            }
        };

                // 将任务加入到定时器中，并设置每秒钟执行一次
        timer.schedule(task, 0, 1 * 1000);
    }

    private void initTitleBar() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // The spacer takes the status-bar height only under a translucent status bar;
            // otherwise it collapses to 0 and is hidden.
            binding.baseTitlebarLayout.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.baseTitlebarLayout.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        } else {
            binding.baseTitlebarLayout.publicTitleBarLayoutStabar.getLayoutParams().height = 0;
            binding.baseTitlebarLayout.publicTitleBarLayoutStabar.setVisibility(View.GONE);
        }
        binding.baseTitlebarLayout.centerText.setText("我的订单");
        binding.baseTitlebarLayout.leftIcon.setVisibility(View.VISIBLE);
        binding.baseTitlebarLayout.leftIcon.setImageResource(R.mipmap.ebussiness_top_back);
        binding.baseTitlebarLayout.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * CLEAR_TOP reuses an existing instance in the task by finishing the activities above it, and
     * NEW_TASK lets a non-activity context start it.
     */
    public static void launcher(Context context) {
        Intent intent = new Intent(context, HotelOrderListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Treats the items of the raw list as HotelOrderBean. Each id is parsed as an int, so a
     * non-numeric id throws NumberFormatException. Example: page 0 brings ids 5 and 6 and page 1
     * brings 6 and 7, which leaves 5, 6, 7 and pageIndex 2.
     */
    private void setData(List list) {
        List<HotelOrderBean> datas = list;
        if (pageIndex == 0) {
            orders.clear();
            orderIds.clear();
        }
        if (datas != null && datas.size() > 0) {
            for (HotelOrderBean bean : datas) {
                int id = Integer.parseInt(bean.getId());
                if (orderIds.contains(id) == false) {
                    orderIds.add(id);
                    orders.add(bean);
                }
            }
        } else {
            // The empty view appears only when the first page is empty. An empty later page just
            // marks the end of the data.
            if (pageIndex == 0) {
                binding.loadDataView.showEmpty();
            }
        }

        // A non-empty page advances pageIndex and re-enables loading; an empty or null page shows
        // that there is no more data.
        if (datas != null && datas.size() > 0) {
            pageIndex++;
            binding.autoRefreshLayout.resetLoadStatus();
        } else {
            binding.autoRefreshLayout.showNoMoreData();
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * Needs a logged-in user, because loginUser.id is read directly. The reply arrives
     * asynchronously in dispatchNetResponse.
     */
    public final void requestOrderList() {
        showProgressDialog();
        loginUser = BaseApplication.getInstance().getLoginBean();
        HotelRequestHelper.hotelOrderList(this, loginUser.id, 0, pageIndex);
    }

    @Override
    public void dispatchNetResponse(String resultCode, int type, String requestUrl, Object result) {
        // Only type 626704 is handled, and the progress dialog and loading indicators are stopped
        // first. With code "500", a List goes to setData. A non-list result on a later page shows
        // that there is no more data, and on page 0 it changes nothing.
        switch (type) {
            case 626704:
                cancelProgressDialog();
                binding.loadDataView.hideLoading();
                binding.autoRefreshLayout.finishLoading();
                if ("500".equals(resultCode)) {
                    if (result != null && result instanceof List) {
                        List list = (List) result;
                        setData(list);
                    } else if (pageIndex != 0) {
                        binding.autoRefreshLayout.showNoMoreData();
                    }
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.requestFailed(), requestUrl);
                }
                break;
        }
    }

    @Override
    public void initData() {
        orderIds = new ArrayList<>();
        orders = new ArrayList<>();
    }

    @Override
    public void initWidget() {
        initStatusBar();
        initTitleBar();
        initRecyclerView();

        requestOrderList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops ticks from posting to a destroyed activity. unregister pairs
        // with the register call in setRootView.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotelOrderListEvent(HotelOrderListEvent event) {
        // Only index 1 triggers a reload from page 0; other indexes and a null event are ignored.
        if (event != null && event.getIndex() == 1) {
            pageIndex = 0;
            requestOrderList();
        }
    }

    @Override
    public void setRootView() {
        binding = HotelOrderListBinding.inflate(getLayoutInflater());
        // The EventBus registration made here is undone in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(binding.getRoot());
    }

}
