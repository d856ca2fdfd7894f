/*
 * Builds delivery requests: a membership application, a sender's address lookup, order status
 * updates and order payment. Each method fills a Param under a fixed request name. Most methods
 * send it through the BaseActivity senders with a fixed code. The Context overload of the status
 * update sends it through HttpHelper.send with a Handler instead. Optional strings are added only
 * when non-empty, and free text goes through FormatUtils.passThrough first.
 */
package com.talsara.wodeshaoyang.data.helper;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.data.delivery.RunErrandsSenderLocationBean;
import com.talsara.wodeshaoyang.data.delivery.RunnerOrderPayBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeOrderStatusBean;

import java.util.List;

import org.json.JSONArray;

import app.util2.TextTimeUtils;
import app.util2.FormatUtils;

public class DeliveryHelper {
    private static final String DELIVERY_SENDERLOCATION = "senderlocation";//跑腿发单地址
    private static final String DELIVERY_APPLYVIPUSER = "runviprequest";

    public static void applyVipUser(BaseActivity activity, String user_id, String contact, String telephone, String message) {
        Param param = new Param(DELIVERY_APPLYVIPUSER);
        param.add("userid", user_id);
        // contact and message are run through FormatUtils.passThrough and left out when null or
        // empty (TextUtils.isEmpty), while telephone is always added as given.
        if (!TextUtils.isEmpty(contact))
            param.add("contact", FormatUtils.passThrough(contact));
        param.add("telephone", telephone);
        if (!TextUtils.isEmpty(message)) {
            param.add("message", FormatUtils.passThrough(message));
        }
        activity.sendRemoteProtoByNoCache(20504, param.getParams());
    }

    /**
     * 跑腿外卖发单地址
     *
     * @param activity
     * @param senderId
     */
    public static void getSenderlocation(BaseActivity activity, String senderId) {
        Param param = new Param(DELIVERY_SENDERLOCATION);
        param.add("senderid", senderId);
        // senderId is added unchecked; the address comes back typed as
        // RunErrandsSenderLocationBean under code 20514.
        activity.sendRemoteProto(20514, false, param.getParams(), RunErrandsSenderLocationBean.class, true);

    }

    /**
     * 更新跑腿订单状态
     *
     * @param context
     * @param orderid
     * @param user_id
     * @param orderstatus
     * @param stoken
     * @param handler
     */
    public static void updateRunnerOrderStatus(Context context, String orderid, String user_id, int orderstatus, String stoken, Handler handler) {
        // This Context overload sends through HttpHelper with code 4133 and an optional stoken;
        // the BaseActivity overload below uses code 4611 with TakeOrderStatusBean and has no
        // stoken.
        Param param = new Param("runorderstatus");
        param.add("orderid", orderid);
        param.add("userid", user_id);
        param.add("orderstatus", orderstatus);
        if (!TextTimeUtils.isEmptyOrNull(stoken)) {
            param.add("stoken", stoken);
        }
        HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false,
                param.getParams(), null, false, 4133, handler);
    }

    /**
     * 更新跑腿订单状态
     *
     * @param activity
     * @param userId
     * @param orderId
     * @param orderStatus
     */
    public static void updateRunnerOrderStatus(BaseActivity activity, String userId, String orderId, int orderStatus) {
        // The two String arguments come in the opposite order to the Context overload (user first,
        // order second), and both are Strings, so swapped arguments still compile.
        Param param = new Param("runorderstatus");
        param.add("userid", userId);
        param.add("orderid", orderId);
        param.add("orderstatus", orderStatus);
        activity.sendRemoteProto(4611, false, param.getParams(), TakeOrderStatusBean.class, true);
    }

    /**
     * 支付跑腿外卖订单
     *
     * @param baseActivity
     * @param user_id
     * @param orderid
     * @param pay_way
     * @param balance
     * @param city_balance
     * @param other_balance
     * @param redmoney
     */
    public static void payRunnerOrder(BaseActivity baseActivity, String user_id, String orderid, String pay_way, int balance, int city_balance, int other_balance, int redmoney, List<Integer> integers) {
        Param param = new Param("runorderpay");
        param.add("userid", user_id);
        param.add("orderid", orderid);
        param.add("pay_way", pay_way);
        param.add("balance", balance);
        param.add("city_balance", city_balance);
        param.add("other_balance", other_balance);
        param.add("redmoney", redmoney);
        // ypay_flag is fixed at 1 on every payment.
        param.add("ypay_flag", 1);
        // other_id is built only when other_balance is exactly 1; for example, integers [3, 7]
        // becomes the JSON array [3,7]. With other_balance 1, a null list or a null element throws
        // NullPointerException before anything is sent; with any other value the list is never
        // read.
        if (other_balance == 1) {
            JSONArray arrJson = new JSONArray();
            for (Integer i : integers) {
                arrJson.put(i.intValue());
            }
            param.add("other_id", arrJson);
        }
        baseActivity.sendRemoteProto(20500, false, param.getParams(), RunnerOrderPayBean.class, true);
    }
}
