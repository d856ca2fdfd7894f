/*
 * Receives the login result during order submission, stores the user on the payment fragment and
 * goes on to payment, sending a user with no mobile through the bind-phone dialog first, whose
 * MobileInputCallback reads the fields kept here to finish the same payment.
 */
package app.order;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.PayWayEntity;
import com.talsara.wodeshaoyang.data.order.OrderPaymentEntity;

import app.callback.LoginCallback;
import app.util.DialogHelper;
import app.util2.TextTimeUtils;

public class OrderLoginCallback implements LoginCallback {

    /**
     * Package-visible so MobileInputCallback can resume payment with the same fragment, order and
     * pay way.
     */
    final OrderPaymentFragment2 fragment;
    final OrderPaymentEntity orderPayment;
    final PayWayEntity payWay;

    public OrderLoginCallback(OrderPaymentFragment2 fragment, OrderPaymentEntity orderPayment, PayWayEntity payWay) {
        this.fragment = fragment;
        this.orderPayment = orderPayment;
        this.payWay = payWay;
    }

    @Override
    public void onLogin(LoginBean loginBean) {
        OrderPaymentFragment2.setLoginBean(fragment, loginBean);
        if (TextTimeUtils.isEmptyOrNull(OrderPaymentFragment2.getLoginBean(fragment).mobile)) {
            DialogHelper.Dialogs.showBindPhoneDialog(
                (BaseActivity) OrderPaymentFragment2.getHostActivity(fragment),
                new MobileInputCallback(this));
        } else {
            OrderPaymentFragment2.invokePayOrder(fragment, orderPayment, payWay);
        }
    }
}
