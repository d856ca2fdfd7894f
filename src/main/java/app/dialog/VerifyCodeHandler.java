/*
 * Processes the reply to the code-check request, acting only on NetStatus messages tagged 1285,
 * after closing the progress dialog. For info "500" it passes phone, code and dialog to the
 * listener's callback, which then decides when to close the dialog. "-1" shows the network-error
 * toast, and any other value goes to AppHelper.showToastOrFallback.
 */
package app.dialog;

import android.os.Handler;
import android.os.Message;

import com.talsara.wodeshaoyang.data.helper.NetStatus;

import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;

public class VerifyCodeHandler extends Handler {
    public final VerifyCodeClickListener listener;
    public final String phone;
    public final String code;

    public VerifyCodeHandler(VerifyCodeClickListener listener, String phone, String code) {
        this.listener = listener;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message posted here must carry a NetStatus in obj, or this cast throws
        // ClassCastException.
        NetStatus status = (NetStatus) msg.obj;
        if (status.reponseTag == 1285) {
            this.listener.activity.cancelProgressDialog();
            if ("500".equals(status.info)) {
                VerifyCodeClickListener clickListener = this.listener;
                clickListener.callback.onCallBack(phone, code, clickListener.dialog);
            } else if ("-1".equals(status.info)) {
                AppToast.showShort(this.listener.activity, Messages.networkError());
            }  else {
                Object object = status.object;
                AppHelper.showToastOrFallback(this.listener.activity, Messages.operationFailed(), object);
            }
        }

    }
}
