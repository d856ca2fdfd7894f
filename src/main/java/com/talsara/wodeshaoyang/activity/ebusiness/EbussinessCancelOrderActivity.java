/*
 * Shows a four-step explanation of how cancellation works and, once the agreement box is checked,
 * sends a cancel request for the order named in the intent. initWidget reads the order id, type
 * and do-type, and cancelOrder uses them to choose the request path. Both paths open the progress
 * dialog before sending. dispatchNetResponse closes that dialog for every response. On success it
 * closes the screen and posts an IdTitle event carrying the order id on the EventBus.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.PeldaLinHelper;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;

import app.binding.OrderCancelResultBinding;
import app.callback.VoidCallback;
import dialog.AlertDialogUtil;
import app.event.IdTitle;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.takeaway.picker.CancelOrderDialog;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.ViewStyles;
import org.greenrobot.eventbus.EventBus;

/**
 * Cancellation screen. orderDoType 0 confirms with a dialog and cancels through EbussinessHelper.
 * Any other value asks for a cause and cancels through PeldaLinHelper.
 */
public class EbussinessCancelOrderActivity extends BaseTitleBarActivity2 {

    public OrderCancelResultBinding binding;
    public LoginBean loginBean;
    public String orderId;
    public int orderType;
    public int orderDoType;
    @Override
    public void setRootView() {
        binding = OrderCancelResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * initWidget reads these extras back under the same keys. A missing int falls back to 0, which
     * selects the confirmation-dialog path.
     */
    public static void launchActivity(Context context, String orderid, int type, int orderDoType){
        Bundle bundle=new Bundle();
        bundle.putString("order_id",orderid);
        bundle.putInt("order_type",type);
        bundle.putInt("order_do_type",orderDoType);
        ActivityLauncher.startActivityWithBundle(context, EbussinessCancelOrderActivity.class,bundle);
    }
    @Override
    public void initWidget() {
        setTitle("\u53d6\u6d88\u8ba2\u5355");
        ViewStyles.applyRoundedBackground(binding.cancelSubmit);
        // For each step line, AppHelper joins a coloured prefix and a body into HTML, and
        // Html.fromHtml renders it.
        binding.cancelOneTitle.setText(
                Html.fromHtml(AppHelper.buildColoredPrefixText("\u7b2c\u4e00\u6b65 : ","\u5982\u82e5\u786e\u5b9a\u53d6\u6d88/\u9000\u6b3e\u8bf7\u63d0\u524d\u54a8\u8be2\u5546\u5bb6\u3002",getColor(R.color.red_dark)))
        );
        binding.cancelTwoTitle.setText(
                Html.fromHtml(AppHelper.buildColoredPrefixText("\u7b2c\u4e8c\u6b65 : ","\u5546\u5bb6\u786e\u8ba4\u53ef\u4ee5\u53d6\u6d88/\u9000\u6b3e\u540e\u5373\u53ef\u7533\u8bf7\u3002",getColor(R.color.red_dark)))
        );
        binding.cancelThreeTitle.setText(
                Html.fromHtml(AppHelper.buildColoredPrefixText("\u7b2c\u4e09\u6b65 : ","\u5546\u5bb6\u5728\u6536\u5230\u7533\u8bf7\u4f1a\u505a\u76f8\u5e94\u5904\u7406,\u5982\u82e5\u7533\u8bf7\u901a\u8fc7\u8ba2\u5355\u53d6\u6d88\u4e14\u652f\u4ed8\u7684\u91d1\u989d\u5c06\u539f\u8def\u9000\u56de,\u5982\u82e5\u7533\u8bf7\u5931\u8d25\u8be5\u8ba2\u5355\u56de\u5230\u4e4b\u524d\u72b6\u6001\u3002",getColor(R.color.red_dark)))

        );
        binding.cancelFourTitle.setText(
                Html.fromHtml(AppHelper.buildColoredPrefixText("\u7b2c\u56db\u6b65 : ","\u5982\u679c\u7533\u8bf7\u88ab\u5546\u5bb6\u62d2\u7edd,\u4e00\u5b9a\u8981\u53d6\u6d88/\u9000\u6b3e\u8ba2\u5355\u53ef\u4ee5\u4e0e\u5e73\u53f0\u8fdb\u884c\u8054\u7cfb\u3002",getColor(R.color.red_dark)))
        );
        orderId = getIntent().getStringExtra("order_id");
        orderType = getIntent().getIntExtra("order_type",0);
        orderDoType = getIntent().getIntExtra("order_do_type",0);
        loginBean = BaseApplication.getInstance().getLoginBean();
        binding.cancelSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder();
            }
        });
    }

    /**
     * 确定取消
     */
    public void cancelOrder() {
        // Nothing is sent until the agreement checkbox is ticked; otherwise the user only gets a
        // toast.
        if (binding.cancelResultCheck.isChecked()) {
            if(orderDoType==0) {//其他订单
                // The dialog is 4/5 of the screen width, for example 864 px on a 1080 px screen.
                // Only its confirm callback sends the request, since the cancel side gets null.
                AlertDialogUtil.showSimpleMessageDialog(EbussinessCancelOrderActivity.this, BaseApplication.screenWidth * 4 / 5, true, true, "\u63d0\u793a", "\u60a8\u662f\u5426\u4e0e\u5546\u5bb6\u8054\u7cfb,\u5e76\u786e\u5b9a\u53d6\u6d88/\u9000\u6b3e\u8be5\u8ba2\u5355!", "\u786e\u5b9a", "\u53d6\u6d88", -1, -1, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        showProgressDialog();
                        EbussinessHelper.cancelOrder(EbussinessCancelOrderActivity.this, loginBean.id, orderId, orderType);
                    }
                }, null);
            }else {//到店订单
                final int type;
                // 0x40000 equals 262144, so this checks whether that single bit of orderType is
                // set. A set bit gives -8 and a clear bit gives 8; the value is passed to
                // CancelOrderDialog.
                if((orderType & 0x40000)==262144) {
                    type = -8;
                }else {
                    type = 8;
                }
                new CancelOrderDialog(mContext, type, new CancelOrderDialog.OnCauseListener() {
                    @Override
                    public void onCause(String cause) {
                        showProgressDialog();
                        // Runs only after the dialog reports a cause, which is sent along with the
                        // user id, order id and order type.
                        PeldaLinHelper.cancelOrder(EbussinessCancelOrderActivity.this, loginBean.id, orderId,orderType, cause);
                    }
                }).show();
            }
        } else {
            AppToast.showShort(mContext, CommonToasts.readAndAgreeContent());
        }
    }

    @Override
    public void dispatchNetResponse(String state, int responseCode,
                                       String ori_json, Object jsonObject) {
        // Closed for every response, before the code check, because both request paths opened it.
        cancelProgressDialog();
        if (responseCode == 1151017||
                responseCode == 1216642) {
            if ("500".equals(state)) {
                this.finish();
                // The id suffix records which path was taken. Do-type 0 posts the bare id, and any
                // other value appends "_8", so "123" becomes "123_8".
                EventBus.getDefault().post(new IdTitle(1011, orderId+(orderDoType==0?"":"_8")));
            }else if("-1".equals(state)){
                AppToast.showShort(mActivity,Messages.networkError());
            }
            else {
                // Any other status leaves the screen open, so the user can try again.
                AppHelper.showToastOrFallback(this, Messages.operationFailed(), jsonObject);
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
