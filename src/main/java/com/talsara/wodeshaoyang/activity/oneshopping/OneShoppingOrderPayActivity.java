/*
 * Shows the checkout screen for the cart items passed in under "pay_data", sums their myCount
 * values into a total, and asks the server for the user's balance to choose between the pay button
 * and a top-up prompt. Replies to both the balance and order requests arrive in
 * dispatchNetResponse, told apart by responseCode 5395 and 5396. Submitting runs BalancePayTask in
 * the background, and a successful reply opens the success screen with the returned order. A local
 * broadcast after a recharge triggers a fresh balance request, and cleanUp unregisters that
 * receiver on back or destroy.
 */
package com.talsara.wodeshaoyang.activity.oneshopping;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.FixedRechargeActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.OneShoppingRequestHelper;
import com.talsara.wodeshaoyang.data.oneshopping.OneShopMyCartListBean;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingOrderBean;

import app.adapter2.OneShopPayInfoAdapter;
import app.binding.OrderPayBinding;
import app.event.EmptyMarker;
import app.strings.CartMessages;
import app.strings.Messages;
import app.util.AppToast;
import app.util.UploadPaths;
import app.util2.Logger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import bus.EventBus;

import broadcast.LocalBroadcastManager;

/**
 * 支付
 */
public class OneShoppingOrderPayActivity extends BaseTitleBarActivity2 {

    private RechargeReceiver rechargeReceiver;
    private LocalBroadcastManager broadcastManager;
    private OrderPayBinding binding;
    private OneShopPayInfoAdapter adapter;
    /**
     * Raw list whose elements are cast to OneShopMyCartListBean; the same list feeds the adapter
     * and the order request.
     */
    private List payList;
    /**
     * Whole units only, truncated from the server's decimal string in the balance reply.
     */
    private int balance = 0;
    /**
     * Accumulated with +=, so it is correct only if the summing loop runs once per instance.
     */
    private int totalPrice = 0;

    @Override
    public void initWidget() {
        super.initWidget();
        broadcastManager = LocalBroadcastManager.getInstance(this);
        setTitle(getString(R.string.oneshop_cart_pay_title));
        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                // The title's left button goes back to the cart screen rather than doing a plain
                // back.
                showActivity(OneShoppingOrderPayActivity.this, OneShoppingShopCartActivity.class);
                finish();
            }
        });
        // getExtras() is assumed non-null; a missing "pay_data" entry leaves payList null and
        // skips the whole summary block below.
        payList = (List) getIntent().getExtras().getSerializable("pay_data");
        binding.expandInfoBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.buyShopInfo.setVisibility(View.VISIBLE);
                } else {
                    binding.buyShopInfo.setVisibility(View.GONE);
                }
            }
        });
        // Starts with the insufficient-funds text; the balance reply may replace it.
        String infoString = String.format(getString(R.string.my_money_nomoeny_ren_info), UploadPaths.getMoneyName());
        binding.currencyTv.setText(infoString);
        if (payList != null && payList.size() > 0) {
            binding.buyNumberTv.setText(payList.size() + "件");
            for (int i = 0; i < payList.size(); i++) {
                OneShopMyCartListBean myListBean = (OneShopMyCartListBean) payList.get(i);
                // Example: two items with myCount 3 and 5 give totalPrice 8.
                totalPrice += myListBean.myCount;
            }
            binding.countMoneyTv.setText("合计 : " + totalPrice + UploadPaths.getMoneyName());
            adapter = new OneShopPayInfoAdapter(mContext, payList);
            binding.buyShopInfo.setAdapter(adapter);
            // Five or fewer items start expanded; longer lists stay collapsed until the user
            // checks the box.
            if (payList.size() <= 5) {
                binding.expandInfoBox.setChecked(true);
            }
        }
        rechargeReceiver = new RechargeReceiver();
        IntentFilter filter = new IntentFilter();
        // The action must match the string tested in RechargeReceiver.onReceive.
        filter.addAction("csl.recharge.money.broadcast");
        broadcastManager.registerReceiver(rechargeReceiver, filter);
        // totalPrice is already summed at this point, which the balance reply needs for its
        // balance < totalPrice comparison.
        requestBalance();
        binding.submitPayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The balance checkbox acts as consent; while it is unchecked only a hint is
                // shown.
                if (!binding.meBalacneBox.isChecked()) {
                    AppToast.showShort(mContext, CartMessages.pleaseAgreeHint());
                } else {
                    BalancePayTask payTask = new BalancePayTask();
                    payTask.execute();
                }
            }
        });
        binding.prepaidMoneyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Passes the shortfall, e.g. totalPrice 8 and balance 3 give 5.0.
                bundle.putDouble("oneshop_recharge_moeny", totalPrice - balance);
                showActivity(OneShoppingOrderPayActivity.this, FixedRechargeActivity.class, bundle);
            }
        });
    }
    /**
     * Shows the progress dialog on the UI thread, then sends the order with payment type "balance"
     * off the main thread; the dialog is closed in the 5396 branch of dispatchNetResponse.
     */
    public class BalancePayTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            showProgressDialog(getString(R.string.oneshop_commit_order_rem));
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            LoginBean bean = (LoginBean) mUserPreference.readObject("APP_USER_KEY");
            if (bean != null && !TextUtils.isEmpty(bean.id))
                OneShoppingRequestHelper.getOneYuaOrder(OneShoppingOrderPayActivity.this, bean.id, payList, "balance");
            return null;
        }
    }

    /**
     * Sends the balance request only when a stored user with a non-empty id exists; its reply is
     * handled by the balance branch of dispatchNetResponse.
     */
    private void requestBalance() {
        LoginBean bean = (LoginBean) mUserPreference.readObject("APP_USER_KEY");
        if (bean != null && !TextUtils.isEmpty(bean.id))
            OneShoppingRequestHelper.getMyBalance(OneShoppingOrderPayActivity.this, bean.id, 0);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void dispatchNetResponse(String resultCode, int responseCode, String arg2, Object arg3) {
        super.dispatchNetResponse(resultCode, responseCode, arg2, arg3);
        if (responseCode == 5395) {  //请求余额的
            // "500" is the success code in both branches.
            if (resultCode.equals("500")) {
                try {
                    // The "msg" field holds a JSON string, so it is parsed a second time to read
                    // money and flag.
                    JSONObject jsonObject = new JSONObject(arg2);
                    String json = jsonObject.getString("msg");
                    JSONObject object = new JSONObject(json);
                    String mb = object.getString("money");
                    int openFlag = object.getInt("flag");
                    if (!TextUtils.isEmpty(mb)) {
                        // Truncates toward zero, e.g. "12.9" becomes 12.
                        balance = (int) Double.parseDouble(mb);
                        binding.meBalanceTv.setText("(账户余额:" + balance + UploadPaths.getMoneyName() + ")");
                        if (balance < totalPrice) {
                            //当提交按钮消失的时候，提示组件就出现，当显示组件出现的时候，提交组件就消失了
                            binding.nomoneyShowLayout.setVisibility(View.VISIBLE);
                            binding.bottomBarView.setVisibility(View.GONE);
                            String insufficient;
                            // flag 0 shows the text without a recharge option and hides the
                            // recharge button; any other flag offers it.
                            if (openFlag == 0) {
                                insufficient = String.format(getString(R.string.my_money_no_openmoney_pay), UploadPaths.getMoneyName());
                                binding.prepaidMoneyTv.setVisibility(View.GONE);
                            } else {
                                insufficient = String.format(getString(R.string.my_money_nomoeny_ren_info), UploadPaths.getMoneyName()); //余额不足...
                                binding.prepaidMoneyTv.setVisibility(View.VISIBLE);
                            }
                            binding.currencyTv.setText(insufficient);
                        } else {
                            binding.nomoneyShowLayout.setVisibility(View.GONE);
                            binding.bottomBarView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // The no-money layout keeps whatever visibility it had.
                        binding.bottomBarView.setVisibility(View.GONE);   //余额为空字符串时隐藏底部栏
                    }
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
            } else {
                // Any non-success reply hides the whole balance section.
                binding.balanceLayout.setVisibility(View.GONE);
            }
        } else if (responseCode == 5396) {  // 支付请求
            // The dialog from BalancePayTask is dismissed whatever the outcome.
            cancelProgressDialog();
            if (resultCode.equals("500")) {
                // A success code with a null order leaves the screen open with no message.
                OneShoppingOrderBean orderBean = (OneShoppingOrderBean) arg3;
                if (orderBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("succed_data", orderBean);
                    showActivity(OneShoppingOrderPayActivity.this, OneShoppingOrderSuccedActivity.class, bundle);
                    // Tells subscribers on the default bus that the order went through before this
                    // screen closes.
                    EventBus.getDefault().post(new EmptyMarker());
                    finish();
                }
            } else if ("-1".equals(resultCode)) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                AppToast.showShort(mContext, Messages.requestFailed());
            }
        }
    }

    /**
     * A recharge completion broadcast re-requests the balance, so the layout can switch back to
     * the pay button once funds suffice.
     */
    public class RechargeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("csl.recharge.money.broadcast")) {
                requestBalance();  //当充值完毕的时候，去请求一次余额
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cleanUp(0);
    }

    /**
     * Unregisters and nulls the receiver and manager so a second call skips the unregister; value
     * 1 also returns to the cart screen and finishes.
     */
    private void cleanUp(int value) {
        if (rechargeReceiver != null && broadcastManager != null) {
            broadcastManager.unregisterReceiver(rechargeReceiver);
        }
        rechargeReceiver = null;
        broadcastManager = null;
        if (value == 1) {
            showActivity(OneShoppingOrderPayActivity.this, OneShoppingShopCartActivity.class);
            finish();
        }
        System.gc();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // onDestroy later calls cleanUp(0), which then finds both fields null and only requests
        // garbage collection.
        cleanUp(1);
    }

    @Override
    public void setRootView() {
        // binding must exist before initWidget uses it.
        binding = OrderPayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
