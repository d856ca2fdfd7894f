/*
 * Builds requests for the free-claim feature. Each static method wraps a method-name constant in a
 * Param and adds its arguments under fixed keys. It then hands the result to the caller's
 * sendRemoteProto with its own numeric request code, so the calling screen does the sending and
 * receiving.
 */
package com.talsara.wodeshaoyang.data.helper;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.CyroRex.CyroRexAddOrderBean;
import com.talsara.wodeshaoyang.data.CyroRex.CyroRexCheckBean;
import com.talsara.wodeshaoyang.data.CyroRex.CyroRexIndexBean;
import com.talsara.wodeshaoyang.data.CyroRex.CyroRexOrderListBean;

/**
 * 描述：免费领取请求
 */
public class CyroRexRequestHelper {
    /**
     * Each constant is the method name a Param is created with; the keys each method adds next are
     * sent alongside it.
     */
    private static final String METHOD_FREE_PROD_INDEX = "freeprodindex";
    private static final String METHOD_FREE_ADD_ORDER = "freeaddorder";     //提交订单
    private static final String METHOD_FREE_ORDER_STATE = "freeorderst";     //订单状态查询
    private static final String METHOD_CHECK_MOBILE = "checkmobile";     //手机活动状态查询
    private static final String METHOD_FREE_ORDER_LIST = "freeorderlist";     //访问我的订单

    /**
     * Sends the page, the mobile and two int flags unchanged; the caller picks the page and flag
     * values.
     */
    public static void getFreeIndex(BaseActivity activity, int page, String mobile, int userCheck, int cfgFetch) {
        Param param = new Param(METHOD_FREE_PROD_INDEX);
        param.add("page", page);
        param.add("user_mobile", mobile);
        param.add("user_check", userCheck);
        param.add("cfg_fetch", cfgFetch);
        activity.sendRemoteProto(71169, false, param.getParams(), CyroRexIndexBean.class, true);
    }

    /**
     * This is the only request here issued from a BaseFragment rather than a BaseActivity, and all
     * six values go out as given, with no empty check.
     */
    public static void getFreeAddOrder(BaseFragment fragment, String userId, String prodid, int sendtype, String address, String mobile, String contact) {
        Param param = new Param(METHOD_FREE_ADD_ORDER);
        param.add("userid", userId);
        param.add("productid", prodid);
        param.add("sendtype", sendtype);
        param.add("address", address);
        param.add("mobile", mobile);
        param.add("contact", contact);
        fragment.sendRemoteProto(71171, false, param.getParams(), CyroRexAddOrderBean.class, true);
    }


    /**
     * The prodid argument goes out under the key orderid, and null is passed where the other
     * methods pass a bean class.
     */
    public static void getFreeOrderState(BaseActivity activity, String userId, String prodid) {
        Param param = new Param(METHOD_FREE_ORDER_STATE);
        param.add("userid", userId);
        param.add("orderid", prodid);
        activity.sendRemoteProto(71173, false, param.getParams(), null, true);
    }

    public static void getFreeCheckMobile(BaseActivity activity, String mobile) {
        Param param = new Param(METHOD_CHECK_MOBILE);
        param.add("user_mobile", mobile);
        activity.sendRemoteProto(71170, false, param.getParams(), CyroRexCheckBean.class, true);
    }

    public static void getFreeOrderList(BaseActivity activity, String userid, int page) {
        Param param = new Param(METHOD_FREE_ORDER_LIST);
        param.add("userid", userid);
        param.add("page", page);
        activity.sendRemoteProto(71172, false, param.getParams(), CyroRexOrderListBean.class, true);
    }
}
