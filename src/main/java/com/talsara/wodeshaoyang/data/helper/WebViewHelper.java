/*
 * Sends requests for web-page features and the farm exchange market, each in a BaseActivity and a
 * BaseFragment version with the same body. getCommonData forwards a remote method chosen by the
 * caller together with caller-supplied fields. The farm methods read the LoginBean stored under
 * APP_USER_KEY in the screen's mUserPreference and send nothing when it is absent. Every request
 * goes through the screen's sendRemoteProto with a fixed request code and true as its last
 * argument.
 */
package com.talsara.wodeshaoyang.data.helper;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.fruit.FarmMarketBean;

import java.util.Map;

import app.util2.TextTimeUtils;

public class WebViewHelper {

    private static final String FARMMARKET = "farmmarket";//福农集市
    private static final String FARMACCEDING = "farmacceding";//验证兑换码
    private static final String FARMEXCHANGEORDER = "farmexchangeorder";//下单兑换

    /**
     * The remote method name comes from the caller, not a constant, so request code 1245185 covers
     * every such call.
     */
    public static void getCommonData(BaseActivity activity, String method, Map<String, String> map, String mid, String id) {
        final Param param = new Param(method);
        // uuid and webflag 1 are added first, then the map entries in the map's iteration order,
        // and userid always last.
        param.add("uuid", mid);
        param.add("webflag", 1);
        // A null map is allowed and simply adds no extra fields.
        if (map != null) {
            for (String key : map.keySet()) {
                param.add(key, map.get(key));
            }
        }
        // When TextTimeUtils.isEmptyOrNull reports id as null or empty, userid is sent as "0"; an
        // id of "42" goes through unchanged.
        if (!TextTimeUtils.isEmptyOrNull(id)) {
            param.add("userid", id);
        } else {
            param.add("userid", "0");
        }
        activity.sendRemoteProto(1245185, false, param.getParams(), null, true);
    }

    /**
     * Same body as the activity overload; only the sender differs.
     */
    public static void getCommonData(BaseFragment fragment, String method, Map<String, String> map, String mid, String id) {
        final Param param = new Param(method);
        param.add("uuid", mid);
        param.add("webflag", 1);
        if (map != null) {
            for (String key : map.keySet()) {
                param.add(key, map.get(key));
            }
        }
        if (!TextTimeUtils.isEmptyOrNull(id)) {
            param.add("userid", id);
        } else {
            param.add("userid", "0");
        }
        fragment.sendRemoteProto(1245185, false, param.getParams(), null, true);
    }

    public static void getFarmMarket(BaseActivity activity) {
        // The stored object is cast to LoginBean; if nothing is stored, the method returns without
        // sending any request and without telling the caller.
        LoginBean userinfo = (LoginBean) activity.mUserPreference.getObject("APP_USER_KEY");
        if (userinfo == null) {
            return;
        }
        final Param param = new Param(FARMMARKET);
        param.add("userid", userinfo.id);
        // The reply is parsed as FarmMarketBean; the other farm requests name no reply type.
        activity.sendRemoteProto(77826, false, param.getParams(), FarmMarketBean.class, true);
    }

    public static void getFarmMarket(BaseFragment fragment) {
        LoginBean userinfo = (LoginBean) fragment.mUserPreference.getObject("APP_USER_KEY");
        if (userinfo == null) {
            return;
        }
        final Param param = new Param(FARMMARKET);
        param.add("userid", userinfo.id);
        fragment.sendRemoteProto(77826, false, param.getParams(), FarmMarketBean.class, true);
    }

    //验证兑换码
    public static void getFarmAcceding(BaseActivity activity, String goodsid, String codingid, String districtid) {
        // Returns without sending when no LoginBean is stored; goodsid, codingid and districtid
        // are sent under mid, id and type.
        LoginBean userinfo = (LoginBean) activity.mUserPreference.getObject("APP_USER_KEY");
        if (userinfo == null) {
            return;
        }
        final Param param = new Param(FARMACCEDING);
        param.add("userid", userinfo.id);
        param.add("mid", goodsid);
        param.add("id", codingid);
        param.add("type", districtid);
        activity.sendRemoteProto(77827, false, param.getParams(), null, true);
    }

    //验证兑换码
    public static void getFarmAcceding(BaseFragment fragment, String goodsid, String codingid, String districtid) {
        // Same as the activity overload, reading the stored user from the fragment's
        // mUserPreference.
        LoginBean userinfo = (LoginBean) fragment.mUserPreference.getObject("APP_USER_KEY");
        if (userinfo == null) {
            return;
        }
        final Param param = new Param(FARMACCEDING);
        param.add("userid", userinfo.id);
        param.add("mid", goodsid);
        param.add("id", codingid);
        param.add("type", districtid);
        fragment.sendRemoteProto(77827, false, param.getParams(), null, true);
    }

    //兑换码下单
    public static void getFarmExchangeOrder(BaseActivity activity, String serialnumber, String goodsid, String mid, String codeid, String consignee) {
        // Returns without sending when no LoginBean is stored; userinfo.id goes under userid, and
        // the five arguments go under mid, id, pid, consignee and mobile in parameter order.
        LoginBean userinfo = (LoginBean) activity.mUserPreference.getObject("APP_USER_KEY");
        if (userinfo == null) {
            return;
        }
        final Param param = new Param(FARMEXCHANGEORDER);
        param.add("userid", userinfo.id);
        param.add("mid", serialnumber);
        param.add("id", goodsid);
        param.add("pid", mid);
        param.add("consignee", codeid);
        param.add("mobile", consignee);
        activity.sendRemoteProto(77828, false, param.getParams(), null, true);
    }

    //兑换码下单
    public static void getFarmExchangeOrder(BaseFragment fragment, String serialnumber, String goodsid, String mid, String codeid, String consignee) {
        // Same as the activity overload, reading the stored user from the fragment's
        // mUserPreference.
        LoginBean userinfo = (LoginBean) fragment.mUserPreference.getObject("APP_USER_KEY");
        if (userinfo == null) {
            return;
        }
        final Param param = new Param(FARMEXCHANGEORDER);
        param.add("userid", userinfo.id);
        param.add("mid", serialnumber);
        param.add("id", goodsid);
        param.add("pid", mid);
        param.add("consignee", codeid);
        param.add("mobile", consignee);
        fragment.sendRemoteProto(77828, false, param.getParams(), null, true);
    }
}
