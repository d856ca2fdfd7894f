/*
 * Shows the status timeline of a single errand order, taken from the "orderId" intent extra, for
 * the logged-in user. initWidget sets up a pull-to-refresh list whose adapter shares statusList,
 * then requests the status. The reply, as request type 71433, refills that list in place. The
 * adapter's map click opens the ride-route screen for the order. Its phone click starts a
 * privacy-call request, whose request type 19 reply opens a dial dialog.
 */
package com.talsara.wodeshaoyang.activity.delivery;

import android.content.Context;
import android.content.Intent;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talsara.wodeshaoyang.activity.map.RunErrandsRideRouteActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.PrivacyCallBean;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.RunErrandsHelper;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsOrderStateBean;

import java.util.ArrayList;
import java.util.List;

import adapter2.OrderStateAdapter;
import app.binding.RunErrandsOrderStateBinding;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.DialogHelper;
import app.util2.TextTimeUtils;

public class RunErrandsOrderStateActivity extends BaseTitleBarActivity2 {
    public RunErrandsOrderStateBinding binding;

    public OrderStateAdapter adapter;
    /**
     * This is the same list instance the adapter was given, so it is cleared and refilled rather
     * than replaced.
     */
    public List statusList;
    public String orderId;
    public String userId;

    @Override
    public void setRootView() {
        binding = RunErrandsOrderStateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        // userId stays null when no user is available, and requestOrderStatus then shows the
        // no-data view without making a request.
        if (mAppcation.s() != null) {
            userId = mAppcation.s().id;
        }

    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitle();
        initRecyclerView();
        loading();
        requestOrderStatus(orderId);
    }

    private void initRecyclerView() {
        // Refresh is allowed only by pulling from the top of the list.
        binding.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        statusList = new ArrayList();
        adapter = new OrderStateAdapter(mContext, statusList);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                requestOrderStatus(orderId);
            }
        });
        adapter.setMapClickListener(new OrderStateAdapter.OnMapClickListener() {
            @Override
            public void onMapClick2() {
                RunErrandsRideRouteActivity.laucnher(mContext, orderId);
            }
        });
        adapter.setPhoneClickListener(new OrderStateAdapter.OnPhoneClickListener() {
            @Override
            public void onPhoneClick(String phone) {
                // The progress dialog is dismissed in the request type 19 branch of
                // dispatchNetResponse.
                showProgressDialog();
                CommonRequestHelper.privacyCall(RunErrandsOrderStateActivity.this, userId, phone, 4);
            }
        });
    }

    public final void initTitle() {
        setTitle("订单状态");
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        requestOrderStatus(orderId);
    }

    public final void requestOrderStatus(String orderId) {
        // Makes no request when userId is null or empty; then the loading view and the refresh
        // spinner are stopped and no data is shown.
        if (!TextTimeUtils.isEmptyOrNull(userId)) {
            RunErrandsHelper.getRunnerOrderStatus(this, userId, orderId, 0);
        } else {
            loadSuccess();
            binding.listView.onRefreshComplete();
            loadNoData();
        }
    }

    @Override
    public void dispatchNetResponse(String code, int requestType, String msgStr, Object obj) {
        super.dispatchNetResponse(code, requestType, msgStr, obj);
        if (requestType == 71433) {
            // Loading and the refresh spinner are stopped before any branch, so both end on
            // success, failure or empty data.
            loadSuccess();
            binding.listView.onRefreshComplete();
            if ("500".equals(code)) {
                if (obj != null && obj instanceof RunErrandsOrderStateBean) {
                    RunErrandsOrderStateBean bean = (RunErrandsOrderStateBean) obj;
                    if (bean.status != null && !bean.status.isEmpty()) {
                        statusList.clear();
                        // The location is set before the rows are added and the adapter notified,
                        // so the redraw uses the new location.
                        adapter.setLocation(bean.latlng);
                        statusList.addAll(bean.status);
                        adapter.notifyDataSetChanged();
                    } else {
                        loadNoData();
                    }
                } else {
                    loadNoData();
                }
            } else if ("-1".equals(code)) {
                loadFailure();
            } else {
                if (obj != null) {
                    loadNoData(obj.toString());
                } else {
                    loadNoData();
                }
            }
        } else if (requestType == 19) {
            cancelProgressDialog();
            if ("500".equals(code)) {
                // A success code whose payload is not a PrivacyCallBean is reported the same way
                // as a failed call.
                if (obj instanceof PrivacyCallBean) {
                    DialogHelper.Dialogs.showDialPhoneDialog(mContext, getSupportFragmentManager(), (PrivacyCallBean) obj);
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msgStr);
                }
            } else {
                AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msgStr);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Starts this screen for the given order; a null orderId is passed through as the extra.
     */
    public static void launcher(Context context, String orderId) {
        Intent intent = new Intent(context, RunErrandsOrderStateActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }
}
