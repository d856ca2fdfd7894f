/*
 * Builds and sends the ladder-group (阶梯团) requests: product list, product detail, purchase count,
 * order creation, order detail, balance payment and order status updates. Each method creates a
 * Param named by one of the method constants, adds the request fields and hands the map to the
 * caller's sendRemoteProto, together with a numeric request code and the bean class for the reply.
 * The two status methods instead go through HttpHelper.send in SOAP mode with request code 4133
 * and pass the given Handler along. The class keeps no state, so the calls are independent of one
 * another.
 */
package com.talsara.wodeshaoyang.data.helper;

import android.content.Context;
import android.os.Handler;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.data.dorletia.LadderBuyNumBean;
import com.talsara.wodeshaoyang.data.dorletia.DorleTiaAddOrderBean;
import com.talsara.wodeshaoyang.data.dorletia.DorleTiaBalancePayBean;
import com.talsara.wodeshaoyang.data.dorletia.DorleTiaIndexBean;
import com.talsara.wodeshaoyang.data.dorletia.DorleTiaOrderDetailBean;
import com.talsara.wodeshaoyang.data.dorletia.DorleTiaProdDetailsBean;

import app.util2.FormatUtils;
import app.util2.TextTimeUtils;

/**
 * 阶梯团模块的请求
 */

public class DorleTiaRequestHelper {
    /**
     * Each value is passed unchanged to new Param(...) as the request's method name.
     */
    private static final String LADDER_PRODER_INDEX = "ladderprodlist";
    private static final String LADDER_PRODER_DETAIL = "ladderproddtail";
    private static final String LADDER_ADD_ORDER_NUM = "ladderuserlastbuy";
    private static final String LADDER_ADD_ORDER = "ladderaddorder";
    private static final String LADDER_ORDER_DETAIL = "laaderorderdetail";
    private static final String LADDER_ORDER_BALANCE_PAY = "ladderordertailpay";
    /**
     * Public, unlike the other names, and used by both upgradeOrders variants.
     */
    public static final String LADDER_ORDER_STATUS = "ladderorderstatus";

    /**
     * page is sent as given, with no bounds check here, so the caller decides where counting
     * starts.
     */
    public static void getIndexData(BaseActivity mActivity, int page) {
        Param params = new Param(LADDER_PRODER_INDEX);
        params.add("page", page);
        mActivity.sendRemoteProto(70657, false, params.getParams(), DorleTiaIndexBean.class, true);
    }

    public static void getLadderProdDetail(BaseActivity mActivity, String proId) {
        Param params = new Param(LADDER_PRODER_DETAIL);
        params.add("id", proId);
        mActivity.sendRemoteProto(70658, false, params.getParams(), DorleTiaProdDetailsBean.class, true);
    }

    /**
     * Asks for the buy count of one user on one product; userid, id and perid are sent unchanged
     * and the reply is parsed into LadderBuyNumBean.
     */
    public static void getMaxNumCnt(BaseActivity mActivity, String userid, String proId, String perId) {
        Param params = new Param(LADDER_ADD_ORDER_NUM);
        params.add("userid", userid);
        params.add("id", proId);
        params.add("perid", perId);
        mActivity.sendRemoteProto(70660, false, params.getParams(), LadderBuyNumBean.class, true);
    }

    /**
     * Places a ladder order; proId goes out as id, createNum as count and phone as mobile.
     */
    public static void addLadderProdOrder(BaseActivity mActivity, String userid, String proId, String phone, int createNum, String payWay ) {
        Param params = new Param(LADDER_ADD_ORDER);
        params.add("id", proId);
        params.add("userid", userid);
        params.add("pay_way", payWay);
        params.add("count", createNum);
        params.add("mobile", phone);
        params.add("pay_way", payWay);
        mActivity.sendRemoteProto(70659, false, params.getParams(), DorleTiaAddOrderBean.class, true);
    }

    /**
     * type is sent under the key payflag, and the reply is parsed into DorleTiaOrderDetailBean.
     */
    public static void getOrderDetail(BaseActivity mActivity, String userid, String orderId, int type ) {
        Param params = new Param(LADDER_ORDER_DETAIL);
        params.add("userid", userid);
        params.add("orderid", orderId);
        params.add("payflag", type);
        mActivity.sendRemoteProto(70661, false, params.getParams(), DorleTiaOrderDetailBean.class, true);
    }

    /**
     * Pays the rest of a ladder order. position is sent as shop_way, and only position 0 adds the
     * address block; any other value sends just the order, payment, invoice, balance and price
     * fields. Arguments map to keys as they stand: pawa is province, learder is district and
     * remark is zipcode.
     */
    public static void ladderBalancePay(BaseActivity activity, String userid, String orderid, String pawa, String city, String learder, String addressDetail,
                                        String payPhone, String remark, String payWay, int position, String peopleid, String invoiceTitle,
                                        int balancePay, String consignee, String goodsPrice, String totalPrice) {
        Param params = new Param(LADDER_ORDER_BALANCE_PAY);
        params.add("userid", userid);
        params.add("orderid", orderid);
        params.add("shop_way", position);
        if (position == 0) {
            params.add("province", pawa);
            params.add("city", city);
            params.add("mobile", payPhone);
            params.add("district", learder);
            // Non-empty free-text values go through FormatUtils.passThrough before sending; null
            // or empty values are sent unchanged, so passThrough never receives them.
            params.add("address", !TextTimeUtils.isEmptyOrNull(addressDetail) ? FormatUtils.passThrough(addressDetail) : addressDetail);
            params.add("consignee", !TextTimeUtils.isEmptyOrNull(consignee) ?
                    FormatUtils.passThrough(consignee) : consignee);
            params.add("zipcode", remark);
        }
        params.add("pay_way", payWay);
        params.add("invoice_title", !TextTimeUtils.isEmptyOrNull(invoiceTitle) ?
                FormatUtils.passThrough(invoiceTitle) : invoiceTitle);
        // balancePay goes out as an int under balance, while goods_price and total_price stay the
        // strings the caller passed.
        params.add("balance", balancePay);
        params.add("goods_price", goodsPrice);
        params.add("total_price", totalPrice);
        activity.sendRemoteProto(70662, false, params.getParams(), DorleTiaBalancePayBean.class, true);
    }


    /**
     * Updates a ladder order's status. The argument names differ from the keys: inviteCode is sent
     * as orderid, orderId as orderstatus and createTime as paystatus.
     */
    public static void upgradeOrders(Context mContext, String inviteCode, String userId, int orderId, int createTime, Handler handler) {
        Param params = new Param(LADDER_ORDER_STATUS);
        params.add("orderid", inviteCode);
        params.add("userid", userId);
        // Status 6 is the one case that leaves out paystatus: orderId 6 sends only orderid, userid
        // and orderstatus=6, while orderId 3 with createTime 1 also sends paystatus=1.
        if (orderId != 6) {
            params.add("paystatus", createTime);
        }
        params.add("orderstatus", orderId);
        HttpHelper.send(null, mContext, "", HttpConfig.RequestMode.SOAP, false, params.getParams(), null, false,
                4133, handler);
    }
    /**
     * Same request as upgradeOrders, except that paystatus is sent for every status and loveId is
     * added under stoken.
     */
    public static void upgradeOrdersbbg(Context mContext, String inviteCode, String userId, int orderId, String loveId, int createTime, Handler handler) {
        Param params = new Param(LADDER_ORDER_STATUS);
        params.add("orderid", inviteCode);
        params.add("userid", userId);
        params.add("orderstatus", orderId);

        params.add("paystatus", createTime);

        params.add("stoken", loveId);


        HttpHelper.send(null, mContext, "", HttpConfig.RequestMode.SOAP, false, params.getParams(), null, false,
                4133, handler);
    }

}
