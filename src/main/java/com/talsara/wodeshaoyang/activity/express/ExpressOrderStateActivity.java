/*
 * Shows the status history of one express order as a list with pull-to-refresh, and lets the user
 * call a listed phone number through a privacy-call request. Either launcher stores "orderId", and
 * optionally "isExpressSend"; initData reads these plus the signed-in user's id. initWidget builds
 * the list and starts the first load. loadRecords picks one of two request helpers based on the
 * send flag. Replies with apiCode 618512 or 618535 fill the list in the same way, while apiCode 19
 * replies open the dial dialog.
 */
package com.talsara.wodeshaoyang.activity.express;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.PrivacyCallBean;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.ExpressHelper;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsOrderStateBean;

import java.util.ArrayList;
import java.util.List;

import app.binding.OrderStateBinding;
import app.express.OrderStateAdapter;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.DialogHelper;
import app.util2.TextTimeUtils;

public class ExpressOrderStateActivity extends BaseTitleBarActivity2  {
    /**
     * Without the send flag, expressSend defaults to false, so records come from
     * getOrderStatusRecord.
     */
    public static void launcher(Context context, String orderId) {
        Intent intent = new Intent(context, ExpressOrderStateActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    public String orderId;

    public OrderStateAdapter statusAdapter;
    public List statusList;
    public String userId;
    public OrderStateBinding binding;
    public boolean expressSend;

    @Override
    public void initData() {
        super.initData();
        orderId = getIntent().getStringExtra("orderId");
        expressSend = getIntent().getBooleanExtra("isExpressSend", false);
        // userId stays null for a signed-out user; loadRecords then shows the no-data view instead
        // of sending a request.
        if (mAppcation.getLoginBean() != null) {
            userId = mAppcation.getLoginBean().id;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("订单状态");

        initRecyclerView();
        loading();
        loadRecords(orderId);
    }

    private void initRecyclerView() {
        binding.orderStateListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        statusList = new ArrayList();
        // The adapter holds statusList itself, so rows are updated by clearing or adding to this
        // list and then calling notifyDataSetChanged.
        statusAdapter = new OrderStateAdapter(mContext,statusList);
        binding.orderStateListview.setAdapter(statusAdapter);
        binding.orderStateListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                //重新加载
                loadRecords(orderId);
            }
        });
        statusAdapter.setPhoneClickListener(new OrderStateAdapter.PhoneClickListener() {
            @Override
            public void onPhoneClick(String phone) {
                showProgressDialog();
                // The progress dialog shown here is closed in the apiCode 19 branch of
                // dispatchNetResponse.
                CommonRequestHelper.privacyCall(ExpressOrderStateActivity.this, userId, phone, 6);
            }
        });
    }

    /**
     * The parameter shadows the field; every caller here passes the field's value.
     */
    private void loadRecords(String orderId) {
        if (!TextTimeUtils.isEmptyOrNull(userId)) {
            if (expressSend) {
                ExpressHelper.getExpressSendOrderStatusRecord(this, userId, orderId, 0);
            } else {
                ExpressHelper.getOrderStatusRecord(this, userId, orderId);
            }

        } else {
            loadNoData();
            // Ends the pull spinner, since no reply will arrive to end it.
            binding.orderStateListview.onRefreshComplete();
        }
    }

    public static void launcher(Context context, String orderId, boolean isExpressSend) {
        Intent intent = new Intent(context, ExpressOrderStateActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("isExpressSend", isExpressSend);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        binding = OrderStateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry from the failure view repeats the first load: loading view, then request.
        loading();
        loadRecords(orderId);
    }

    @Override
    public void dispatchNetResponse(String status, int apiCode, String message, Object data) {
        super.dispatchNetResponse(status, apiCode, message, data);
        if (apiCode == 618512) {//618512  取得订单状体记录集合
            loadSuccess();
            // The content view is restored and the spinner stopped for every status, before the
            // status is checked.
            binding.orderStateListview.onRefreshComplete();
            if ("500".equals(status)) {
                RunErrandsOrderStateBean runErrandsOrderBean;
                boolean isSuccess = false;
                if (data != null && (data instanceof RunErrandsOrderStateBean)) {
                    runErrandsOrderBean = (RunErrandsOrderStateBean) data;
                    // A null or empty status list counts as no data; the old rows are not cleared
                    // in that case, only covered by the no-data view.
                    if (runErrandsOrderBean.status != null && !runErrandsOrderBean.status.isEmpty()) {
                        isSuccess = true;
                        statusList.clear();
                        // The coordinates are handed to the adapter before the rows are added, so
                        // they are in place when it redraws.
                        statusAdapter.setLatlng(runErrandsOrderBean.latlng);
                        statusList.addAll(runErrandsOrderBean.status);
                        statusAdapter.notifyDataSetChanged();
                    }
                }

                if (!isSuccess) {
                    loadNoData();
                }
            } else {
                // "-1" shows the retryable failure view; other statuses show the server's data
                // text as the no-data message when there is one.
                if ("-1".equals(status)) {
                    loadFailure();
                } else {
                    if (data != null) {
                        loadNoData(data.toString());
                    } else {
                        loadNoData();
                    }
                }
            }
        } else if (apiCode == 19) {
            cancelProgressDialog();
            if ("500".equals(status)) {
                // A "500" reply without a PrivacyCallBean is treated as a failed operation.
                if (data instanceof PrivacyCallBean) {
                    DialogHelper.Dialogs.showDialPhoneDialog(mContext,getSupportFragmentManager(), (PrivacyCallBean) data);
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), message);
                }
            } else {
                AppHelper.showJsonMessageToast(mActivity,Messages.operationFailed(),message);
            }
        } else if (apiCode == 618535) {
            Log.i("dispatchNetResponse", "dispatchNetResponse: ");
            // This branch handles the reply in the same way as the 618512 branch above.
            loadSuccess();
            binding.orderStateListview.onRefreshComplete();
            if ("500".equals(status)) {
                RunErrandsOrderStateBean runErrandsOrderBean;
                boolean isSuccess = false;
                if (data != null && (data instanceof RunErrandsOrderStateBean)) {
                    runErrandsOrderBean = (RunErrandsOrderStateBean) data;
                    if (runErrandsOrderBean.status != null && !runErrandsOrderBean.status.isEmpty()) {
                        isSuccess = true;
                        statusList.clear();
                        statusAdapter.setLatlng(runErrandsOrderBean.latlng);
                        statusList.addAll(runErrandsOrderBean.status);
                        statusAdapter.notifyDataSetChanged();
                    }
                }

                if (!isSuccess) {
                    loadNoData();
                }
            } else {
                if ("-1".equals(status)) {
                    loadFailure();
                } else {
                    if (data != null) {
                        loadNoData(data.toString());
                    } else {
                        loadNoData();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
