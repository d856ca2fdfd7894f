/*
 * Carries the activity, row position and order into the login-info callback. When login info
 * loads, it stores that info on the activity and in preferences under "APP_UNI_USER_KEY", then
 * opens the receipt-confirmation dialog. The dialog's confirm callback reads this object's fields.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni.order;

import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.data.order.OrderAllListBean;

import app.callback.UniLoginInfoCallback;

import app.util.DialogHelper;

public class UniOrderListActivity$LoginCallback implements UniLoginInfoCallback {

    public final UniOrderListActivity outerActivity;

    public final int position;

    public final OrderAllListBean orderBean;

    public UniOrderListActivity$LoginCallback(UniOrderListActivity outerActivity, int position, OrderAllListBean orderBean) {
        this.outerActivity = outerActivity;
        this.position = position;
        this.orderBean = orderBean;
    }

    @Override
    public void onLoginInfoLoaded(UniLoginInfoBean loginInfo) {
        // This must happen before the dialog opens, because the confirm callback reads
        // loginInfo.getId().
        outerActivity.loginInfo = loginInfo;
        outerActivity.mUserPreference.saveObject(outerActivity.loginInfo, "APP_UNI_USER_KEY");
        DialogHelper.Dialogs.confirmOrderReceive(this.outerActivity.mContext, new UniOrderListActivity$LoginCallback$ConfirmCallback(this));
    }
}
