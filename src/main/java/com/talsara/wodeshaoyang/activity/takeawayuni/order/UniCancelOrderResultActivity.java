/*
 * Lets the user request cancellation or a refund for the order described by the CancelEntity
 * passed under "cancelKey". initData reads the entity, and initWidget renders four instruction
 * steps and wires the submit button to cancelOrder. cancelOrder requires the agreement checkbox.
 * Cancel type -1 asks for a reason and calls cancelOrderUni; other types show a confirmation
 * dialog and then call EbussinessHelper.cancelOrder for type 1 or OrderRequestHelper.cancelOrder
 * otherwise. On success code "500", dispatchNetResponse returns RESULT_OK with the order id under
 * "orderid" and finishes.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.CancelEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.OrderRequestHelper;

import app.binding.OrderCancelResultBinding;

import app.dialog.AlertDialogUtil;

import app.util.TakeAwayUtils;
import app.util.ViewStyles;
import app.util.AppToast;

import app.dialog5.CancelOrderDialog;

import app.callback.VoidCallback;

import app.event.IdTitle;

import app.strings.CommonToasts;
import app.strings.Messages;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单取消/退款申请
 */
public class UniCancelOrderResultActivity extends BaseTitleBarActivity2 {
    public OrderCancelResultBinding binding;
    public CancelEntity cancelEntity;

    /**
     * The activity is started from a fragment, so the result with requestCode goes to that
     * fragment's onActivityResult.
     */
    public static void launchActivityForResult(Fragment fragment, CancelEntity cancelEntity, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), UniCancelOrderResultActivity.class);
        intent.putExtra("cancelKey", cancelEntity);
        fragment.startActivityForResult(intent, requestCode);
    }

    public void cancelOrder() {
        // Nothing is sent unless the agreement box is checked; otherwise a toast asks the user to
        // read and agree.
        if (binding.cancelResultCheck.isChecked()) {
            if (cancelEntity.getCancelType() == -1) {// 订单取消
                new CancelOrderDialog(mContext, new CancelOrderDialog.CancelReasonListener() {
                    @Override
                    public void onCause(String cause) {
                        // The reason dialog's callback rechecks the entity before showing progress
                        // and sending the request.
                        if (cancelEntity != null) {
                            showProgressDialog();
                            OrderRequestHelper.cancelOrderUni(UniCancelOrderResultActivity.this, cancelEntity.getUserId(), cancelEntity.getOrderId(), cause, 1);
                        }
                    }
                }).show();
            } else {
                // The dialog width is four fifths of the screen width; for example, a 1080 px
                // screen gives 864 px.
                AlertDialogUtil.showSimpleMessageDialog(this, BaseApplication.screenWidth * 4 / 5, true, true, "提示", "您是否与商家联系,并确定取消/退款该订单!", "确定", "取消", -1, -1, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        if (cancelEntity != null) {
                            showProgressDialog();
                            // Type 1 uses the e-business cancel with the entity's typeId; every
                            // other type except -1 uses the order cancel.
                            if (cancelEntity.getCancelType() == 1) {
                                EbussinessHelper.cancelOrder(UniCancelOrderResultActivity.this, cancelEntity.getUserId(), cancelEntity.getOrderId(), cancelEntity.getTypeId());
                            } else {
                                OrderRequestHelper.cancelOrder(UniCancelOrderResultActivity.this, cancelEntity.getUserId(), cancelEntity.getOrderId(), 0);
                            }
                        }
                    }
                }, null);
            }
        } else {
            AppToast.showShort(mContext, CommonToasts.readAndAgreeContent());
        }
    }

    @Override
    public void dispatchNetResponse(String code, int reqType, String description, Object result) {
        // The progress dialog is closed before the request type is checked, so any response
        // dismisses it.
        cancelProgressDialog();
        if (reqType == 4613) {
            if ("500".equals(code)) {
                try {
                    // The description is parsed as JSON whose "msg" field is itself a JSON string
                    // holding "order_desc". That text is shown as a toast. A parse failure only
                    // logs the error, and the result is still set below.
                    JSONObject jsonObject = new JSONObject(description);
                    String msgStr = jsonObject.getString("msg");
                    String resultMessage = new JSONObject(msgStr).getString("order_desc");
                    AppToast.showShort(mContext, resultMessage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The result carries the order id under "orderid" so the calling fragment can tell
                // which order changed.
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("orderid", cancelEntity.getOrderId());
                data.putExtras(bundle);
                setResult(Activity.RESULT_OK, data);
                finish();
            } else if ("-1".equals(code)) {
                AppToast.showShort(mActivity, Messages.networkError());
            } else {
                TakeAwayUtils.showMessage(this, Messages.operationFailed(), result);
            }
        } else if (reqType == 1151017) {// 取消订单

            cancelProgressDialog();
            if ("500".equals(code)) {
                // Besides the activity result, an IdTitle event carrying the order id goes out on
                // the default EventBus to any subscriber.
                EventBus.getDefault().post(new IdTitle(1011, cancelEntity.getOrderId()));
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("orderid", cancelEntity.getOrderId());
                data.putExtras(bundle);
                setResult(Activity.RESULT_OK, data);
                finish();
            } else if ("-1".equals(code)) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                // Other codes are passed with the raw description to showJsonMessage, which builds
                // the failure message shown to the user.
                TakeAwayUtils.showJsonMessage(mContext, Messages.loadDataFailed(), description);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        // getExtras is expected to be non-null; launchActivityForResult always puts "cancelKey".
        cancelEntity = (CancelEntity) getIntent().getExtras().getSerializable("cancelKey");
    }

    @Override
    public void initWidget() {
        setTitle("取消订单");
        ViewStyles.applyRoundedBackground(binding.cancelSubmit);
        // Each step label is built as HTML with its prefix colored red_dark, and Html.fromHtml
        // turns it into styled text.
        binding.cancelOneTitle.setText(Html.fromHtml(TakeAwayUtils.formatColorPrefix("第一步 : ", "如若确定取消/退款请提前咨询商家。", getColor(R.color.red_dark))));
        binding.cancelTwoTitle.setText(Html.fromHtml(TakeAwayUtils.formatColorPrefix("第二步 : ", "商家确认可以取消/退款后即可申请。", getColor(R.color.red_dark))));
        binding.cancelThreeTitle.setText(Html.fromHtml(TakeAwayUtils.formatColorPrefix("第三步 : ", "商家在收到申请会做相应处理,如若申请通过订单取消且支付的金额将原路退回,如若申请失败该订单回到之前状态。", getColor(R.color.red_dark))));
        binding.cancelFourTitle.setText(Html.fromHtml(TakeAwayUtils.formatColorPrefix("第四步 : ", "如果申请被商家拒绝,一定要取消/退款订单可以与平台进行联系。", getColor(R.color.red_dark))));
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
    public void setRootView() {
        // The binding must exist here because initWidget reads its views.
        binding = OrderCancelResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
