/*
 * Shows the order-management entries with a badge count for each order status. setRootView
 * inflates the binding and sets the title. initWidget reads the stored user, shows a progress
 * dialog, requests the aggregate counts for that user's mobile number and attaches the five
 * entries to onClick. The counts come back through dispatchNetResponse under request type 20484,
 * and refreshOrderCounts turns them into badges. A click on an entry goes through the login flow
 * and then opens the order list at that status's position.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.order.UniAllOrderListActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.MyCountBean;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.takeawayuni.OrderAggregateBean;
import com.talsara.wodeshaoyang.enums.ProductOrderStatus;

import app.util.AppToast;

import app.strings.Messages;

import app.binding.MineOrderManagerBinding;

import app.callback.LoginCallback;

public class UniOrderManagerActivity extends BaseTitleBarActivity2 implements View.OnClickListener {

    public MineOrderManagerBinding binding;
    public LoginBean loginBean;
    public OrderAggregateBean orderAggregate;
    /**
     * CLEAR_TOP reuses an existing instance and drops any activities above it. NEW_TASK lets a
     * context that is not an activity start this screen.
     */
    public static void launch(Context context, MyCountBean myCountBean) {
        Intent intent = new Intent(context, UniOrderManagerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("bean", myCountBean);
        context.startActivity(intent);
    }

    private void setTitleBar() {
        setTitle("订单管理");
    }

    /**
     * The order list opens only from inside onLogin, so nothing is navigated until the login flow
     * reports success.
     */
    public final void navigateOrderList(final int posiotion) {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {

            @Override
            public void onLogin(LoginBean loginBean) {
                UniAllOrderListActivity.lanuchActivity(mContext, posiotion);
            }
        });
    }

    private void refreshOrderCounts() {
        // Every badge is hidden first, so a count that fell to zero since the last refresh leaves
        // no stale number. A null aggregate leaves all five hidden.
        binding.minePaymentNum.setVisibility(View.GONE);
        binding.mineWaitsendNum.setVisibility(View.GONE);
        binding.mineWaitgetNum.setVisibility(View.GONE);
        binding.mineFinishNum.setVisibility(View.GONE);
        binding.mineCancelNum.setVisibility(View.GONE);
        if (orderAggregate != null) {
            // Counts map to badges in this order: order1 is payment, order2 is wait-send, order3
            // is wait-get, order4 is finished and order5 is cancelled. For example, order1 = 3
            // shows "3" on the payment badge, while 0 or a negative value keeps it hidden.
            int order1 = orderAggregate.getOrder1();
            if (order1 > 0) {
                binding.minePaymentNum.setVisibility(View.VISIBLE);
                binding.minePaymentNum.setText("" + order1);
            }
            int order2 = orderAggregate.getOrder2();
            if (order2 > 0) {
                binding.mineWaitsendNum.setVisibility(View.VISIBLE);
                binding.mineWaitsendNum.setText("" + order2);
            }
            int order3 = orderAggregate.getOrder3();
            if (order3 > 0) {
                binding.mineWaitgetNum.setVisibility(View.VISIBLE);
                binding.mineWaitgetNum.setText("" + order3);
            }
            int order4 = orderAggregate.getOrder4();
            if (order4 > 0) {
                binding.mineFinishNum.setVisibility(View.VISIBLE);
                binding.mineFinishNum.setText("" + order4);
            }
            int order5 = orderAggregate.getOrder5();
            if (order5 > 0) {
                binding.mineCancelNum.setVisibility(View.VISIBLE);
                binding.mineCancelNum.setText("" + order5);
            }
        }
    }

    @Override
    public void dispatchNetResponse(String code, int reqType,
                                    String description, Object result) {
        super.dispatchNetResponse(code, reqType, description, result);
        // The progress dialog is dismissed for every response, whatever the request type.
        cancelProgressDialog();
        if (reqType == 20484) {
            // "500" is this screen's success code. On success, a result of any other type leaves
            // the badges unchanged.
            if (code.equals("500")) {
                if (result != null && result instanceof OrderAggregateBean) {
                    orderAggregate = (OrderAggregateBean) result;
                    refreshOrderCounts();
                }
            } else if (code.equals("-1")) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                AppToast.showShort(mContext, Messages.operationFailed());
            }
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The code expects a user already saved under "APP_USER_KEY", because the mobile field is
        // read two lines later.
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        showProgressDialog();
        // The request is asynchronous; the answer arrives in dispatchNetResponse, which also
        // closes the dialog shown above.
        MineRemoteRequestHelper.getOrderAggregate(this, loginBean.mobile);
        binding.mineOrdermanagerWaitpay.setOnClickListener(this);
        binding.mineOrdermanagerWaitsend.setOnClickListener(this);
        binding.mineOrdermanagerWaitget.setOnClickListener(this);
        binding.mineOrdermanagerFinish.setOnClickListener(this);
        binding.mineOrdermanagerCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each entry passes its ProductOrderStatus position to navigateOrderList, which hands it
        // to the order list launcher.
        if (v.getId() == R.id.mine_ordermanager_waitpay) {
            navigateOrderList(ProductOrderStatus.ToBePay.getPosition());
        } else if (v.getId() == R.id.mine_ordermanager_waitsend) {
            navigateOrderList(ProductOrderStatus.ToBeSend.getPosition());
        } else if (v.getId() == R.id.mine_ordermanager_waitget) {
            navigateOrderList(ProductOrderStatus.TobeReceiver.getPosition());
        } else if (v.getId() == R.id.mine_ordermanager_finish) {
            navigateOrderList(ProductOrderStatus.Finish.getPosition());
        } else if (v.getId() == R.id.mine_ordermanager_cancel) {
            navigateOrderList(ProductOrderStatus.Cancel.getPosition());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        // The binding is created here because initWidget reads it to attach the click listeners.
        binding = MineOrderManagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitleBar();
    }

}
