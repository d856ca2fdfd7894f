/*
 * Shows the four cancellation steps, then cancels an order once the user has ticked the agreement
 * checkbox. The CancelEntity passed in the launching intent picks the path: cancel type -1 asks
 * for a cause in a CancelOrderDialog, while any other type asks for confirmation first. After
 * confirmation, type 1 goes through EbussinessHelper and the rest through OrderRequestHelper. The
 * outcome comes back through dispatchNetResponse, which on action "500" returns the order id to
 * the caller with RESULT_OK and finishes.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.binding.OrderCancelResultBinding;
import app.callback.VoidCallback;
import app.dialog.AlertDialogUtil;
import app.event.IdTitle;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.takeaway.picker.CancelOrderDialog;
import app.util.AppHelper;
import app.util.ToastUtil;
import app.util.ViewStyles;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.CancelEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.OrderRequestHelper;

import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

public class CancelOrderResultActivity extends BaseTitleBarActivity2 {
    /**
     * Result extra key for the cancelled order's id; the 1151017 branch writes the same "orderid"
     * key as a literal.
     */
    public static final String DATA_ORDERID="orderid";
    private CancelEntity mCacnelEntity;
    private OrderCancelResultBinding binding;

    @Override
    public void initData() {
        super.initData();
        // The activity must be started with a "cancelKey" extra, as launchActivityForResult
        // supplies; nothing here handles missing extras.
        mCacnelEntity = (CancelEntity) getIntent().getExtras().getSerializable("cancelKey");
    }

    public static void launchActivityForResult(Fragment fragment, CancelEntity cancelEntity, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), CancelOrderResultActivity.class);
        intent.putExtra("cancelKey", cancelEntity);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initWidget() {
        setTitle("取消订单");
        ViewStyles.applyRoundedBackground(binding.cancelSubmit);
        binding.cancelOneTitle.setText(Html.fromHtml(AppHelper.buildColoredPrefixText("第一步 : ", "如若确定取消/退款请提前咨询商家。", getColor(R.color.red_dark))));
        binding.cancelTwoTitle.setText(Html.fromHtml(AppHelper.buildColoredPrefixText("第二步 : ", "商家确认可以取消/退款后即可申请。", getColor(R.color.red_dark))));
        binding.cancelThreeTitle.setText(Html.fromHtml(AppHelper.buildColoredPrefixText("第三步 : ", "商家在收到申请会做相应处理,如若申请通过订单取消且支付的金额将原路退回,如若申请失败该订单回到之前状态。", getColor(R.color.red_dark))));
        binding.cancelFourTitle.setText(Html.fromHtml(AppHelper.buildColoredPrefixText("第四步 : ", "如果申请被商家拒绝,一定要取消/退款订单可以与平台进行联系。", getColor(R.color.red_dark))));
        binding.cancelSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder();
            }
        });
    }

    public void cancelOrder() {
        if (binding.cancelResultCheck.isChecked()) {
            // Type -1 needs a free-text cause, sent with the request; other types need only
            // confirmation.
            if (mCacnelEntity.getCancelType() == -1) {
                new CancelOrderDialog(mContext, new CancelOrderDialog.OnCauseListener() {
                    @Override
                    public void onCause(String cause) {
                        if (mCacnelEntity != null) {
                            showProgressDialog();
                            OrderRequestHelper.cancelOrder(CancelOrderResultActivity.this,mCacnelEntity.getUserId(),mCacnelEntity.getOrderId(),cause,1,0);
                        }
                    }
                }).show();
            } else {
                // The dialog is four fifths of the screen width, e.g. 1080 * 4 / 5 = 864 px.
                AlertDialogUtil.showSimpleMessageDialog(this, BaseApplication.screenWidth * 4 / 5, true, true,
                        "提示", "您是否与商家联系,并确定取消/退款该订单!", "确定", "取消", -1, -1, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                if(mCacnelEntity!=null){
                                    showProgressDialog();
                                // Type 1 is cancelled with the entity's type id through
                                // EbussinessHelper; any other type uses the four-argument
                                // OrderRequestHelper call.
                                if(mCacnelEntity.getCancelType()==1){
                                    EbussinessHelper.cancelOrder(CancelOrderResultActivity.this,mCacnelEntity.getUserId(),mCacnelEntity.getOrderId(),mCacnelEntity.getTypeId());
                                }else {
                                    OrderRequestHelper.cancelOrder(CancelOrderResultActivity.this,mCacnelEntity.getUserId(),mCacnelEntity.getOrderId(),0);
                                }

                                }
                            }
                        }, null);
            }
        }else {
            ToastUtil.showShort(mContext, CommonToasts.readAndAgreeContent());
        }
    }

    @Override
    public void dispatchNetResponse(String action, int errorCode, String errorMessage, Object responseObject) {
        // The progress dialog shown before each request is closed first, whatever the result.
        // errorCode selects which request answered and action its outcome: "500" is handled as
        // success, "-1" as a network error, anything else as a failure message.
        cancelProgressDialog();
        switch (errorCode) {
            case 4613:
                if ("500".equals(action)) {
                    try {
                        // On success errorMessage is a JSON object whose "msg" field is itself a
                        // JSON string holding "order_desc", shown as a toast. A parse failure is
                        // only logged, and the result is still returned.
                        JSONObject jsonObject = new JSONObject(errorMessage);
                        String msg=jsonObject.getString("msg");
                        JSONObject msgJson=new JSONObject(msg);
                        String orderDesc=msgJson.getString("order_desc");
                        ToastUtil.showShort(mContext,orderDesc);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString(DATA_ORDERID,mCacnelEntity.getOrderId());
                    intent.putExtras(bundle);
                    CancelOrderResultActivity.this.setResult(RESULT_OK, intent);
                    CancelOrderResultActivity.this.finish();
                } else if ("-1".equals(action))
                    ToastUtil.showShort(mActivity, Messages.networkError());
                else {
                    AppHelper.showToastOrFallback(CancelOrderResultActivity.this, Messages.operationFailed(), responseObject);
                }
                break;
            case 1151017:
                cancelProgressDialog();
                if ("500".equals(action)) {
                    // Besides returning the order id, this path posts an IdTitle with 1011 and the
                    // order id on the default EventBus.
                    EventBus.getDefault().post(new IdTitle(1011, mCacnelEntity.getOrderId()));
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("orderid", mCacnelEntity.getOrderId());
                    intent.putExtras(bundle);
                    CancelOrderResultActivity.this.setResult(RESULT_OK, intent);
                    CancelOrderResultActivity.this.finish();
                } else if ("-1".equals(action))
                    ToastUtil.showShort(mContext, Messages.networkError());
                else {
                    AppHelper.showErrorOrFallback(mContext, Messages.requestFailed(), errorMessage);
                }
                break;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        // binding stays null until this runs, and both initWidget and cancelOrder read it.
        binding = OrderCancelResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
