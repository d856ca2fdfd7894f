/*
 * Handles the bind-phone dialog's input. Both values must be non-empty; if either is empty a toast
 * is shown and the dialog stays open. Otherwise the phone is written onto the fragment's login
 * user and payOrder runs with the order and pay way the handler carries.
 */
package order.detail;

import android.app.Dialog;

import app.callback.DialogInputCallback;

import app.strings.CommonToasts;

import util.ToastUtil;

import app.util2.TextTimeUtils;

public class MobileInputCallback implements DialogInputCallback {

    public final LoginResultHandler handler;

    public MobileInputCallback(LoginResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onCallBack(String inputNumber, String inputNumber2, Dialog dialog) {
        String phone = inputNumber;
        String validate = inputNumber2;
        if (TextTimeUtils.isEmptyOrNull(phone)) {
            ToastUtil.showShort(handler.fragment.context(), CommonToasts.phoneOrValidateNull());
            return;
        }
        if (TextTimeUtils.isEmptyOrNull(validate)) {
            ToastUtil.showShort(handler.fragment.context(), CommonToasts.phoneOrValidateNull());
            return;
        }
        dialog.dismiss();
        // Only the phone is kept; the second value is checked for presence and then dropped.
        handler.fragment.loginUser.mobile = phone;
        handler.fragment.payOrder(handler.entity, handler.payWay);
    }
}
