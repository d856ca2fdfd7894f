/*
 * Sends e-commerce coupon requests from three kinds of host: BaseFragment, BaseActivity and
 * BasePopupWindow. Each method builds a Param under one of four request names and adds the user id
 * only when it is non-empty. It then adds the shop, paging or status keys that request needs and
 * passes the parameters to the host's sendRemoteProto or its Uni counterpart. The product, center
 * and my-coupon requests give a bean class for the result, while every claim request passes null
 * in its place. The class keeps no state between calls.
 */
package com.talsara.wodeshaoyang.data.helper;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.base.BasePopupWindow;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbCouponBean;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbCouponCenterBean;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbProdCouponBean;

import org.json.JSONArray;

import app.util2.TextTimeUtils;

/**
 * Builders for e-commerce coupon requests. This mirrors PeldaLinCouponHelper but uses the ecommerce
 * request names and codes 1151043 to 1151046.
 */
public class EbCouponHelper {
    /**
     * One request name per coupon operation; the Uni forms reuse the same names as the plain
     * forms.
     */
    private static final String EB_ECOMMERCE_COUPON_CENTER = "ecommercecouponcenter";//获取电商优惠券
    private static final String EB_ECOMMERCE_GET_SHOP_COUPON = "ecommercegetshopcoupon";//优惠券领取
    private static final String EB_ECOMMERCEMY_COUPON = "ecommercemycoupon";//获取电商我的优惠券
    private static final String EB_ECOMMERCEGET_PROD_COUPON = "ecommercegetprodcoupon";//电商商品优惠券

    // 电商商品优惠券
    public static void getEcommercegetProdCoupon(BaseFragment baseFragment, String shopid, String user_id) {
        Param param = new Param(EB_ECOMMERCEGET_PROD_COUPON);
        param.add("shopid", shopid);
        // userid is optional; when user_id is null or empty the request carries only shopid.
        if (!TextTimeUtils.isEmptyOrNull(user_id)) {
            param.add("userid", user_id);
        }
        baseFragment.sendRemoteProto(1151043, false, param.getParams(), EbProdCouponBean.class, true);
    }

    // 电商商品优惠券
    public static void getEcommercegetProdCouponUni(BaseFragment baseFragment, String shopid, String user_id) {
        Param param = new Param(EB_ECOMMERCEGET_PROD_COUPON);
        // The Uni form adds unigo=1 first and routes through sendRemoteProtoUNI; the other keys
        // match the plain form.
        param.add("unigo", 1);
        param.add("shopid", shopid);
        if (!TextTimeUtils.isEmptyOrNull(user_id)) {
            param.add("userid", user_id);
        }
        baseFragment.sendRemoteProtoUNI(1151043, false, param.getParams(), EbProdCouponBean.class, true);
    }

    // 电商商品优惠券
    public static void getEcommercegetProdCoupon(BaseActivity baseActivity, String shopid, String userid) {
        // Activity overload with the same keys, code and bean class as the fragment form.
        Param param = new Param(EB_ECOMMERCEGET_PROD_COUPON);
        param.add("shopid", shopid);
        if (!TextTimeUtils.isEmptyOrNull(userid)) {
            param.add("userid", userid);
        }
        baseActivity.sendRemoteProto(1151043, false, param.getParams(), EbProdCouponBean.class, true);
    }

    public static void getEcommerceCouponCenter(BaseFragment baseFragment, String user_id, JSONArray shope_ids, int page, int end_page, int end_limit) {
        Param param = new Param(EB_ECOMMERCE_COUPON_CENTER);
        // shopid is sent only together with userid, so a null or empty user_id drops the shope_ids
        // array even when it holds ids. For example, user_id null with [5, 9] sends just page,
        // end_page and end_limit.
        if (!TextTimeUtils.isEmptyOrNull(user_id)) {
            param.add("userid", user_id);
            param.add("shopid", shope_ids);
        }
        // page, end_page and end_limit are always sent as given, with no range checks.
        param.add("page", page);
        param.add("end_page", end_page);
        param.add("end_limit", end_limit);
        baseFragment.sendRemoteProto(1151045, false, param.getParams(), EbCouponCenterBean.class, true);
    }

    public static void getEcommerceCouponCenterUni(BaseFragment baseActivity, String user_id, JSONArray shope_ids, int page, int end_page, int end_limit) {
        // Apart from calling sendRemoteProtoUNI, this matches the plain center request key for
        // key, including the rule that shopid goes only with userid.
        Param param = new Param(EB_ECOMMERCE_COUPON_CENTER);
        if (!TextTimeUtils.isEmptyOrNull(user_id)) {
            param.add("userid", user_id);
            param.add("shopid", shope_ids);
        }
        param.add("page", page);
        param.add("end_page", end_page);
        param.add("end_limit", end_limit);
        baseActivity.sendRemoteProtoUNI(1151045, false, param.getParams(), EbCouponCenterBean.class, true);
    }

    /**
     * Claiming a coupon sends shopid and the coupon id unchecked; null is passed where other
     * requests give a result bean class.
     */
    public static void getEcommerceGetShopCoupon(BaseFragment baseFragment, String user_id, String shopid, String id) {
        Param param = new Param(EB_ECOMMERCE_GET_SHOP_COUPON);
        if (!TextTimeUtils.isEmptyOrNull(user_id)) {
            param.add("userid", user_id);
        }
        param.add("shopid", shopid);
        param.add("id", id);
        baseFragment.sendRemoteProto(1151046, false, param.getParams(), null, true);
    }

    /**
     * Fragment Uni claim: the same keys and code as the fragment claim, sent through
     * sendRemoteProtoUNI.
     */
    public static void getEcommerceGetShopCouponUni(BaseFragment baseFragment, String user_id, String shopid, String id) {
        Param param = new Param(EB_ECOMMERCE_GET_SHOP_COUPON);
        if (!TextTimeUtils.isEmptyOrNull(user_id)) {
            param.add("userid", user_id);
        }
        param.add("shopid", shopid);
        param.add("id", id);
        baseFragment.sendRemoteProtoUNI(1151046, false, param.getParams(), null, true);
    }

    /**
     * Activity form of the claim with the same keys, code 1151046 and null bean class.
     */
    public static void getEcommerceGetShopCoupon(BaseActivity baseFragment, String user_id, String shopid, String id) {
        Param param = new Param(EB_ECOMMERCE_GET_SHOP_COUPON);
        if (!TextTimeUtils.isEmptyOrNull(user_id)) {
            param.add("userid", user_id);
        }
        param.add("shopid", shopid);
        param.add("id", id);
        baseFragment.sendRemoteProto(1151046, false, param.getParams(), null, true);
    }

    //电商
    public static void getEcommercemyCoupon(BaseFragment baseFragment, String user_id, int status, int page) {
        Param param = new Param(EB_ECOMMERCEMY_COUPON);
        if (!TextTimeUtils.isEmptyOrNull(user_id)) {
            param.add("userid", user_id);
        }
        // status and page are passed through unchanged; the method does not limit their values.
        param.add("status", status);
        param.add("page", page);
        baseFragment.sendRemoteProto(1151044, false, param.getParams(), EbCouponBean.class, true);
    }

    /**
     * Popup-window form of the claim, using the popup's own sendRemoteProto with the same code
     * 1151046.
     */
    public static void getEcommerceGetShopCoupon(BasePopupWindow basePopupWindow, String user_id, String shopid, String id) {
        Param param = new Param(EB_ECOMMERCE_GET_SHOP_COUPON);
        if (!TextTimeUtils.isEmptyOrNull(user_id)) {
            param.add("userid", user_id);
        }
        param.add("shopid", shopid);
        param.add("id", id);
        basePopupWindow.sendRemoteProto(1151046, false, param.getParams(), null, true);
    }


    public static void getEcommerceGetShopCouponUni(BasePopupWindow basePopupWindow, String user_id, String shopid, String id) {
        Param param = new Param(EB_ECOMMERCE_GET_SHOP_COUPON);
        // The popup Uni form adds unigo=1 before the other keys and calls the popup's
        // sendRemoteProtoUni sender.
        param.add("unigo", 1);
        if (!TextTimeUtils.isEmptyOrNull(user_id)) {
            param.add("userid", user_id);
        }
        param.add("shopid", shopid);
        param.add("id", id);
        basePopupWindow.sendRemoteProtoUni(1151046, false, param.getParams(), null, true);
    }
}
