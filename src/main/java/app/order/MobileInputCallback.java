/*
 * Checks the phone and verification code typed into the bind-phone dialog and, when both are
 * present, closes the dialog, stores the phone as the fragment's login mobile and submits the
 * order that the wrapped OrderLoginCallback holds.
 */
package app.order;

import android.app.Dialog;

import app.callback.DialogInputCallback;
import app.strings.CommonToasts;
import app.util.AppToast;
import app.util2.TextTimeUtils;

public class MobileInputCallback implements DialogInputCallback {

    private final OrderLoginCallback loginCallback;

    public MobileInputCallback(OrderLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onCallBack(String phone, String code, Dialog dialog) {
        // If either value is empty, the same toast is shown and the dialog stays open for another
        // try.
        if (TextTimeUtils.isEmptyOrNull(phone)) {
            AppToast.showShort(OrderPaymentFragment2.getOwnerContext(loginCallback.fragment), CommonToasts.phoneOrValidateNull());
        } else if (TextTimeUtils.isEmptyOrNull(code)) {
            AppToast.showShort(OrderPaymentFragment2.getPaymentContext(loginCallback.fragment), CommonToasts.phoneOrValidateNull());
        } else {
            dialog.dismiss();
            OrderPaymentFragment2.getLoginBean(loginCallback.fragment).mobile = phone;
            OrderPaymentFragment2.invokePayOrder(loginCallback.fragment, loginCallback.orderPayment, loginCallback.payWay);
        }

    }
}
