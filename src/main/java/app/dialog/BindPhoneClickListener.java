/*
 * Handles the confirm button of the bind-phone dialog that DialogHelper.showBindPhoneDialog
 * builds. With no callback, a click only stops the resend countdown and closes the dialog.
 * Otherwise it requires a non-empty phone and code after trimming, reads the user id from the
 * application's login bean, and sends the bind request. A BindPhoneHandler holding this listener,
 * the bean and both entered values then processes the reply.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;

import app.callback.DialogInputCallback;
import app.strings.CommonToasts;
import app.util.AppToast;

public class BindPhoneClickListener implements View.OnClickListener {
    /**
     * The fields are public because BindPhoneHandler reads the activity, callback and dialog from
     * this listener when the reply arrives.
     */
    public final BaseActivity activity;
    public final Dialog dialog;
    public final DialogInputCallback callback;
    public final DialogHelper.ValidateCodeTimer timer;
    public final EditText phoneInput;
    public final EditText codeInput;

    public BindPhoneClickListener(DialogInputCallback callback, DialogHelper.ValidateCodeTimer timer, Dialog dialog, EditText phoneInput, BaseActivity activity, EditText codeInput) {
        this.callback = callback;
        this.timer = timer;
        this.dialog = dialog;
        this.phoneInput = phoneInput;
        this.activity = activity;
        this.codeInput = codeInput;
    }

    @Override
    public void onClick(View v) {
        // With no callback the button acts as a plain close. The timer is cancelled before the
        // dismissal so it stops rewriting the send-code button.
        if (this.callback == null) {
            if (timer != null) {
                timer.cancel();
            }
            DialogHelper.dismissDialog(dialog);
            return;
        }
        // Both inputs are trimmed before the check, so a field of only spaces counts as empty. It
        // gets the toast and the request is never sent.
        String phoneNum = phoneInput.getText().toString().trim();
        if (phoneNum.isEmpty()) {
            AppToast.showShort(activity, CommonToasts.phoneNull());

            return;
        }
        String validateCode = codeInput.getText().toString().trim();
        if (validateCode.isEmpty()) {
            AppToast.showShort(activity, CommonToasts.verificationNull());

            return;
        }
        final LoginBean bean = BaseApplication.getInstance().getLoginBean();
        // Stays null when the application holds no login bean; the request then goes out with a
        // null user id.
        String userid = null;
        if (bean != null) {
            userid = bean.id;
        }
        UserRemoteRequestHelper.bindPhoneNumber(activity, userid, phoneNum,validateCode, new BindPhoneHandler(this, bean, phoneNum,validateCode));
    }

}
