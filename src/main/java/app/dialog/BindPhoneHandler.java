/*
 * Receives the reply to the bind-phone request on the thread whose Looper the no-argument Handler
 * constructor picked up. It acts only on messages whose NetStatus has response tag 1296. It closes
 * the activity's progress dialog, then branches on the info string. For "500" it updates and
 * stores the login bean and hands phone, code and dialog to the listener's callback. For "-1" it
 * shows the network-error toast. For anything else it shows the status object's text, or a generic
 * failure text, in a close dialog.
 */
package app.dialog;

import android.os.Handler;
import android.os.Message;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.NetStatus;

import app.strings.Messages;
import app.util.AppToast;
import app.util.DialogHelper.Dialogs;

public class BindPhoneHandler extends Handler {

    public final BindPhoneClickListener listener;
    public final LoginBean loginBean;
    public final String phone;
    public final String code;

    public BindPhoneHandler(BindPhoneClickListener bindPhoneClickListener, LoginBean loginBean, String phone, String code) {
        this.listener = bindPhoneClickListener;
        this.loginBean = loginBean;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void handleMessage(Message msg) {
        // obj is cast without a check, so every message posted to this handler must carry a
        // NetStatus; anything else throws ClassCastException here.
        NetStatus status = (NetStatus) msg.obj;
        if (status.reponseTag == 1296) {
            this.listener.activity.cancelProgressDialog();
            if ("500".equals(status.info)) {
                // On success the login bean takes the bound phone and is saved under
                // "APP_USER_KEY" and set on the application before the callback runs.
                loginBean.mobile = phone;
                BaseApplication.getInstance().getUserInfoStore(BaseApplication.getInstance()).saveObject(loginBean, "APP_USER_KEY");
                BaseApplication.getInstance().setLoginBean(loginBean);
                AppToast.showShort(this.listener.activity, "绑定成功");
                // The dialog is handed to the callback rather than closed here, so closing it
                // after a bind is the callback's job.
                BindPhoneClickListener clickListener = this.listener;
                clickListener.callback.onCallBack(phone, code, clickListener.dialog);
            } else if ("-1".equals(status.info)) {
                AppToast.showShort(this.listener.activity, Messages.networkError());
            } else {
                // The status object's toString() becomes the dialog text, for example a server
                // message string shown as is. A null object falls back to
                // Messages.operationFailed().
                Object object = status.object;
                String message;
                if (object == null) {
                    message = Messages.operationFailed();
                } else {
                    message = object.toString();
                }

                Dialogs.showCloseDialog(this.listener.activity, message, null);
            }
        }

    }
}
