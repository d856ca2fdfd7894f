/*
 * Shows the four steps for cancelling or refunding an order and submits the cancel request.
 * initWidget reads the order id and type that launchActivity put in the intent. The submit button
 * calls cancelOrder, which needs the agreement check box ticked and a confirming dialog before it
 * calls EbussinessHelper.cancelOrderUni. The reply arrives in dispatchNetResponse, which closes
 * the progress dialog and then either finishes with an event or shows a toast.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;

import dialog.AlertDialogUtil;

import app.util.AppHelper;
import app.util.ActivityLauncher;
import app.util.ViewStyles;
import app.util.AppToast;

import app.strings.CommonToasts;
import app.strings.Messages;

import app.binding.OrderCancelResultBinding;

import app.event.IdTitle;

import app.callback.VoidCallback;

import bus.EventDispatcher;

public class EbussinessCancelOrderActivity extends BaseTitleBarActivity2 {

    private OrderCancelResultBinding binding ;
    private UniLoginInfoBean mUniLoginBean;
    private LoginBean mLoginBean;

    private String mOrderId;
    private int mOrderType;



    /**
     * The keys "order_id" and "order_type" must match the ones read in initWidget; a missing type
     * reads as 0.
     */
    public static void launchActivity(Context mContext, String orderId, int orderType){
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderId);
        bundle.putInt("order_type", orderType);
        ActivityLauncher.startActivityWithBundle(mContext, EbussinessCancelOrderActivity.class, bundle);
    }


    public void cancelOrder(){
        // If the check box is not ticked, only a toast is shown and no dialog opens.
        if(binding.cancelResultCheck.isChecked()){
            // The dialog is four fifths of the screen width.
            AlertDialogUtil.showSimpleMessageDialog(this,  BaseApplication.screenWidth *4 / 5, true, true, "提示", "您是否与商家联系,并确定取消/退款该订单!", "确定", "取消", -1, -1, new VoidCallback(){
                @Override
                public void onCallBack() {
                    // Order type 4 sends no request from here, so it shows no progress dialog either.
                    if(mOrderType != 4){
                        showProgressDialog();
                        EbussinessHelper.cancelOrderUni(EbussinessCancelOrderActivity.this,  mUniLoginBean.getId(),mOrderId, mOrderType);
                    }
                }
            }, null);
        }else {
            AppToast.showShort(mContext, CommonToasts.readAndAgreeContent());
        }
    }

    @Override
    public void dispatchNetResponse(String resultCode, int requestCode, String resultDesc, Object obj) {
        // Runs for every response, including request codes other than 1151017.
        cancelProgressDialog();
        if(requestCode == 1151017){
            // "500" closes the screen and posts an IdTitle carrying 1011 and the order id. "-1"
            // shows a network error toast. Any other code goes to showToastOrFallback with the
            // returned object.
            if("500".equals(resultCode)){
                finish();
                EventDispatcher.getDefault().post(new IdTitle(1011, mOrderId));
            } else if("-1".equals(resultCode)){
                AppToast.showShort( mActivity,  Messages.networkError());
            }else{
                AppHelper.showToastOrFallback(this,  Messages.operationFailed(), obj);
            }

        }
    }

    @Override
    public void initWidget() {

        setTitle("取消订单");

        ViewStyles.applyRoundedBackground(binding.cancelSubmit);


        binding.cancelOneTitle.setText(Html.fromHtml(AppHelper.buildColoredPrefixText("第一步 : ",  "如若确定取消/退款请提前咨询商家。", getColor(R.color.red_dark))));
        binding.cancelTwoTitle.setText(Html.fromHtml(AppHelper.buildColoredPrefixText("第二步 : ",  "商家确认可以取消/退款后即可申请。", getColor(R.color.red_dark))));
        binding.cancelThreeTitle.setText(Html.fromHtml(AppHelper.buildColoredPrefixText("第三步 : ",  "商家在收到申请会做相应处理,如若申请通过订单取消且支付的金额将原路退回,如若申请失败该订单回到之前状态。", getColor(R.color.red_dark))));
        binding.cancelFourTitle.setText(Html.fromHtml(AppHelper.buildColoredPrefixText("第四步 : ",  "如果申请被商家拒绝,一定要取消/退款订单可以与平台进行联系。", getColor(R.color.red_dark))));

        // Read before any click can reach cancelOrder, so mOrderId and mOrderType are set before
        // the request.
        mOrderId = getIntent().getStringExtra("order_id");
        mOrderType = getIntent().getIntExtra("order_type", 0);

        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");

        binding.cancelSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        // binding is created here and read by initWidget, so this method must run first.
        binding =  OrderCancelResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
