/*
 * Walks the user through four cancellation steps, then sends a cancel request for the order
 * described by the CancelEntity passed in under "cancelKey". cancelOrder does nothing unless the
 * consent checkbox is ticked. Cancel type -1 asks for a reason through CancelOrderDialog. Other
 * types ask for confirmation, then send type 1 to EbussinessHelper and the rest to
 * OrderRequestHelper. dispatchNetResponse handles replies by request code; on status "500" it
 * returns "orderid" with RESULT_OK and finishes.
 */
package com.talsara.wodeshaoyang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;

import androidx.fragment.app.Fragment;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.CancelEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.OrderRequestHelper;

import app.binding.OrderCancelResultBinding;
import app.dialog.AlertDialogUtil;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.takeaway.picker.CancelOrderDialog;
import app.callback.VoidCallback;
import app.util.AppHelper;
import app.util.ToastUtil;
import app.util.ViewStyles;
import app.util2.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import app.bus.EventDispatcher;

import app.event.IdTitle;

public class CancelOrderResultActivity extends BaseTitleBarActivity2 {

    public OrderCancelResultBinding binding;
    /**
     * Set once in initData from the launch extra. Every cancel branch reads it, and both "500"
     * paths in dispatchNetResponse read it for the order id.
     */
    public CancelEntity cancelEntity;

    /**
     * Starts this screen for a result, so the calling fragment gets the "orderid" extra back after
     * a "500" reply. The entity travels as a Serializable extra under "cancelKey", the same key
     * initData reads.
     */
    public static void launchActivityForResult(Fragment fragment, CancelEntity entity, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), CancelOrderResultActivity.class);
        intent.putExtra("cancelKey", entity);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        // binding is assigned here; initWidget, cancelOrder and dispatchNetResponse all read its
        // views.
        binding = OrderCancelResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }


    @Override
    public void initData() {
        super.initData();
        // getExtras() is dereferenced directly, so this screen has to be started with the
        // "cancelKey" extra present, as launchActivityForResult does.
        this.cancelEntity = (CancelEntity) getIntent().getExtras().getSerializable("cancelKey");
    }

    @Override
    public void initWidget() {
        setTitle("取消订单");

        ViewStyles.applyRoundedBackground(binding.cancelSubmit);

        // Each step line comes from AppHelper.buildColoredPrefixText, given a step label, its text
        // and the red_dark color. Html.fromHtml then parses the returned string into styled text.
        binding.cancelOneTitle.setText(Html.fromHtml(AppHelper.buildColoredPrefixText("第一步 : ",
                "如若确定取消/退款请提前咨询商家。",
                getColor(R.color.red_dark))));
        binding.cancelTwoTitle.setText(Html.fromHtml(AppHelper.buildColoredPrefixText("第二步 : ",
                "商家确认可以取消/退款后即可申请。",
                getColor(R.color.red_dark))));
        binding.cancelThreeTitle.setText(Html.fromHtml(AppHelper.buildColoredPrefixText("第三步 : ",
                "商家在收到申请会做相应处理,如若申请通过订单取消且支付的金额将原路退回,如若申请失败该订单回到之前状态。",
                getColor(R.color.red_dark))));
        binding.cancelFourTitle.setText(Html.fromHtml(AppHelper.buildColoredPrefixText("第四步 : ",
                "如果申请被商家拒绝,一定要取消/退款订单可以与平台进行联系。",
                getColor(R.color.red_dark))));

        binding.cancelSubmit.setOnClickListener(v -> {
            cancelOrder();
        });
    }


    /**
     * Runs on each tap of the submit button. Nothing is sent unless the cancelResultCheck box is
     * ticked.
     */
    public void cancelOrder() {
        boolean checked = binding.cancelResultCheck.isChecked();
        if (checked) {
            // Type -1 is the only branch that collects a reason. It passes the reason on together
            // with the constant 1 and the entity's super refund value.
            if (cancelEntity.getCancelType() == -1) {
                CancelOrderDialog cancelOrderDialog = new CancelOrderDialog(mContext, new CancelOrderDialog.OnCauseListener() {
                    @Override
                    public void onCause(String cancelReason) {
                        if (null != cancelEntity){
                            // The progress dialog opened here is closed at the top of
                            // dispatchNetResponse.
                            showProgressDialog();

                            OrderRequestHelper.cancelOrder(CancelOrderResultActivity.this, cancelEntity.getUserId(), cancelEntity.getOrderId(), cancelReason, 1, cancelEntity.getSuperRefund());
                        }

                    }
                });
                cancelOrderDialog.show();
            } else {
                // Dialog width is four fifths of the screen width in integer arithmetic, e.g. 1080
                // * 4 / 5 = 864.
                AlertDialogUtil.showSimpleMessageDialog(this,
                        BaseApplication.screenWidth * 4 / 5, true, true,
                        "提示", "您是否与商家联系,并确定取消/退款该订单!", "确定", "取消",
                        -1, -1, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                if (null != cancelEntity) {
                                    showProgressDialog();
                                    // Type 1 goes through EbussinessHelper with the entity's type
                                    // id. Any other type except -1 uses OrderRequestHelper with
                                    // the constant 0 and no reason.
                                    if (cancelEntity.getCancelType() == 1) {
                                        EbussinessHelper.cancelOrder(CancelOrderResultActivity.this, cancelEntity.getUserId(), cancelEntity.getOrderId(), cancelEntity.getTypeId());
                                    } else {
                                        OrderRequestHelper.cancelOrder(CancelOrderResultActivity.this, cancelEntity.getUserId(), cancelEntity.getOrderId(), 0);
                                    }
                                }
                            }
                        }, null);

            }

        } else {
            // With the box unchecked, the user only sees the CommonToasts.readAndAgreeContent()
            // toast.
            ToastUtil.showShort(mContext, CommonToasts.readAndAgreeContent());
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void dispatchNetResponse(String responseStatus, int requestCode,
                                    String responseStr, Object result) {
        // Closing the dialog first means it is dismissed on success, network error and failure
        // alike.
        cancelProgressDialog();
        switch (requestCode) {
            case 4613:
                // On status "500" the body is parsed as JSON whose "msg" field is itself a JSON
                // string. That string holds "order_desc", which is shown as a toast.
                if ("500".equals(responseStatus)) {

                    String msg = null;
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        msg = jsonObject.getString("msg");

                        JSONObject jsonObject1 = new JSONObject(msg);
                        String orderDesc = jsonObject1.getString("order_desc");
                        ToastUtil.showShort(mContext, orderDesc);
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                    }

                    // The "orderid" extra tells the launching fragment which order this result
                    // refers to.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("orderid", cancelEntity.getOrderId());
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if ("-1".equals(responseStatus)) {
                    ToastUtil.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), result);
                }
                break;
            case 1151017:
                cancelProgressDialog();
                if ("500".equals(responseStatus)) {
                    // This path also posts an IdTitle with 1011 and the order id on
                    // EventDispatcher, so subscribers get the id as well as the launching
                    // fragment.
                    EventDispatcher.getInstance().post(new IdTitle(1011, cancelEntity.getOrderId()));
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("orderid", cancelEntity.getOrderId());
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if ("-1".equals(responseStatus)) {
                    ToastUtil.showShort(mContext, Messages.networkError());
                } else {
                    // Here the raw responseStr and Messages.loadDataFailed() go to
                    // showJsonMessageToast. The 4613 path instead hands result to
                    // showToastOrFallback.
                    AppHelper.showJsonMessageToast(mContext, Messages.loadDataFailed(), responseStr);
                }
                break;
        }
    }


}
