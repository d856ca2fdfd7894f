/*
 * Continues checkout once login succeeds. It stores the logged-in user on the fragment. If that
 * user has no mobile number, it opens a bind-phone dialog whose MobileInputCallback later resumes
 * payment; otherwise it calls payOrder straight away with the order and the chosen pay way.
 */
package order.detail;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.PayWayEntity;
import com.talsara.wodeshaoyang.data.order.OrderPaymentEntity;

import callback.LoginCallback;

import app.util2.TextTimeUtils;

import util.BindPhoneDialog;

public class LoginResultHandler implements LoginCallback {

    public final OrderPaymentFragment fragment;
    public final OrderPaymentEntity entity;
    public final PayWayEntity payWay;

    public LoginResultHandler(OrderPaymentFragment fragment, OrderPaymentEntity entity, PayWayEntity entityz) {
        this.fragment = fragment;
        this.entity = entity;
        this.payWay = entityz;
    }

    @Override
    public void onLogin(LoginBean loginBean) {
        // Stored before the check so MobileInputCallback can later write the bound number into
        // this same object.
        fragment.loginUser = loginBean;
        if (TextTimeUtils.isEmptyOrNull(fragment.loginUser.mobile)) {
            BindPhoneDialog.Factory.showBindPhoneDialog((BaseActivity) fragment.activity(), new MobileInputCallback(this));
        } else {
            fragment.payOrder(entity, payWay);
        }
    }
}
