/*
 * Runs after the user confirms receipt in the dialog. It records the operated row position on the
 * activity, shows progress and sends status 6 for the order. Type 3 orders go through
 * ExpressHelper; all others go through confirmOrderUni together with the order's pinBuy, ladBuy
 * and freeBuy flags.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni.order;

import com.talsara.wodeshaoyang.data.helper.ExpressHelper;
import com.talsara.wodeshaoyang.data.helper.OrderRequestHelper;

import app.callback.VoidCallback;

public class UniOrderListActivity$LoginCallback$ConfirmCallback implements VoidCallback {

    public final UniOrderListActivity$LoginCallback loginCallback;

    public UniOrderListActivity$LoginCallback$ConfirmCallback(UniOrderListActivity$LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onCallBack() {
        // The position goes into operatePosition before the request is sent.
        loginCallback.outerActivity.operatePosition = loginCallback.position;
        loginCallback.outerActivity.showProgressDialog();
        // Type 3 uses the runner status update with the user id from loginInfo, which the login
        // callback set before the dialog opened.
        if (loginCallback.orderBean.ordertype == 3) {
            ExpressHelper.updateRunnerOrderStatus(loginCallback.outerActivity,
                    loginCallback.outerActivity.loginInfo.getId(),
                    loginCallback.orderBean.orderid, 6, 0);
        } else {
            OrderRequestHelper.confirmOrderUni(loginCallback.outerActivity, loginCallback.orderBean.orderid,
                    loginCallback.outerActivity.loginInfo.getId(), 6, null, null,
                    loginCallback.orderBean.ordertype, loginCallback.orderBean.pinBuy,
                    loginCallback.orderBean.ladBuy, loginCallback.orderBean.freeBuy);
        }
    }
}
