/*
 * Handles the confirm button of the dialog built by DialogHelper.showVerifyCodeDialog. Without a
 * callback it stops the resend countdown and closes the dialog. Otherwise it requires a non-empty
 * phone and code after trimming and sends both to UserRemoteRequestHelper.vaildateCode. A
 * VerifyCodeHandler holding this listener and both values processes the reply.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;

import app.callback.DialogInputCallback;
import app.strings.CommonToasts;
import app.util.AppToast;

public class VerifyCodeClickListener implements View.OnClickListener {
    /**
     * Public so VerifyCodeHandler can reach the activity, callback and dialog when the reply
     * arrives.
     */
    public final BaseActivity activity;
    public final Dialog dialog;
    public final DialogInputCallback callback;
    public final DialogHelper.ValidateCodeTimer timer;
    public final EditText phoneInput;
    public final EditText codeInput;


    public VerifyCodeClickListener(DialogInputCallback callback, DialogHelper.ValidateCodeTimer timer, Dialog dialog, EditText phoneInput, BaseActivity activity, EditText codeInput) {
        this.callback = callback;
        this.timer = timer;
        this.dialog = dialog;
        this.phoneInput = phoneInput;
        this.activity = activity;
        this.codeInput = codeInput;
    }

    @Override
    public void onClick(View v) {
        // The timer is cancelled before dismissing; the dialog's dismiss listener cancels it
        // again, so either way the countdown ends stopped.
        if (this.callback == null) {
            if (timer != null) {
                timer.cancel();
            }
            DialogHelper.dismissDialog(dialog);
            return;
        }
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
        // No user id goes with this request, only the trimmed phone and code, and the handler
        // keeps both to pass them on.
        UserRemoteRequestHelper.vaildateCode(activity, phoneNum, validateCode, new VerifyCodeHandler(this, phoneNum,validateCode));
    }


}
