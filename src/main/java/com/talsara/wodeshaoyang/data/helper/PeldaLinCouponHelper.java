/*
 * Sends coupon requests under the dd_ request names and codes 1216627 to 1216630, reusing the
 * e-commerce bean classes for the results. Each method builds a Param, adds userid only when
 * non-empty, then adds the shop, paging or status keys. It calls sendRemoteProto on a
 * BaseFragment, BaseActivity or BasePopupWindow host. There are no Uni forms here, so no method
 * adds unigo, and the class keeps no state.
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

public class PeldaLinCouponHelper {
    /**
     * Request names for the four coupon operations; each is shared by every host overload of its
     * operation.
     */
    private static final String DD_COUPON_CENTER = "dd_couponcenter";//获取优惠券
    private static final String DD_GET_SHOP_COUPON = "dd_getshopcoupon";//优惠券领取
    private static final String DD_MY_COUPON = "dd_mycoupon";//获取我的优惠券
    private static final String DD_GET_PROD_COUPON = "dd_getprodcoupon";//到店商品优惠券

    // 到店商品优惠券
    public static void getPeldaLinGetProdCoupon(BaseFragment baseFragment, String shopid, String productid) {
        Param param = new Param(DD_GET_PROD_COUPON);
        param.add("shopid", shopid);
        if (!TextTimeUtils.isEmptyOrNull(productid)) {
            param.add("userid", productid);
        }
        // Product coupons use code 1216627 with EbProdCouponBean, the same bean the e-commerce
        // product request uses.
        baseFragment.sendRemoteProto(1216627, false, param.getParams(), EbProdCouponBean.class, true);
    }

    // 到店商品优惠券
    public static void getPeldaLinGetProdCoupon(BaseActivity baseFragment, String shopid, String productid) {
        Param param = new Param(DD_GET_PROD_COUPON);
        param.add("shopid", shopid);
        if (!TextTimeUtils.isEmptyOrNull(productid)) {
            param.add("userid", productid);
        }
        // Activity overload with the same keys and code as the fragment form.
        baseFragment.sendRemoteProto(1216627, false, param.getParams(), EbProdCouponBean.class, true);
    }

    public static void getPeldaLinCouponCenter(BaseFragment baseFragment, String user_id, JSONArray shope_ids, int page, int end_page, int end_limit) {
        Param param = new Param(DD_COUPON_CENTER);
        // shopid is sent only together with userid, so when user_id is null or empty the shope_ids
        // array is dropped; for example, null with [5, 9] sends only the three paging keys.
        if (!TextTimeUtils.isEmptyOrNull(user_id)) {
            param.add("userid", user_id);
            param.add("shopid", shope_ids);
        }
        // The paging keys are always sent as given, with no range checks.
        param.add("page", page);
        param.add("end_page", end_page);
        param.add("end_limit", end_limit);
        baseFragment.sendRemoteProto(1216629, false, param.getParams(), EbCouponCenterBean.class, true);
    }

    /**
     * The claim passes null in place of a bean class; code 1216630 is shared by the fragment,
     * activity and popup claim overloads.
     */
    public static void getPeldaLinGetShopCoupon(BaseFragment baseFragment, String user_id, String shopid, String id) {
        Param param = new Param(DD_GET_SHOP_COUPON);
        if (!TextTimeUtils.isEmptyOrNull(user_id)) {
            param.add("userid", user_id);
        }
        param.add("shopid", shopid);
        param.add("id", id);
        baseFragment.sendRemoteProto(1216630, false, param.getParams(), null, true);
    }

    /**
     * Activity form of the claim with the same keys and code.
     */
    public static void getPeldaLinGetShopCoupon(BaseActivity baseFragment, String user_id, String shopid, String id) {
        Param param = new Param(DD_GET_SHOP_COUPON);
        if (!TextTimeUtils.isEmptyOrNull(user_id)) {
            param.add("userid", user_id);
        }
        param.add("shopid", shopid);
        param.add("id", id);
        baseFragment.sendRemoteProto(1216630, false, param.getParams(), null, true);
    }

    /**
     * My-coupon list under code 1216628; status and page are sent unchecked, and userid only when
     * non-empty.
     */
    public static void getPeldaLinMyCoupon(BaseFragment baseFragment, String user_id, int status, int page) {
        Param param = new Param(DD_MY_COUPON);
        if (!TextTimeUtils.isEmptyOrNull(user_id)) {
            param.add("userid", user_id);
        }
        param.add("status", status);  //状态
        param.add("page", page);
        baseFragment.sendRemoteProto(1216628, false, param.getParams(), EbCouponBean.class, true);
    }

    /**
     * Popup-window form of the claim, using the popup's own sendRemoteProto with the same keys and
     * code.
     */
    public static void getPeldaLinGetShopCoupon(BasePopupWindow basePopupWindow, String user_id, String shopid, String id) {
        Param param = new Param(DD_GET_SHOP_COUPON);
        if (!TextTimeUtils.isEmptyOrNull(user_id)) {
            param.add("userid", user_id);
        }
        param.add("shopid", shopid);
        param.add("id", id);
        basePopupWindow.sendRemoteProto(1216630, false, param.getParams(), null, true);
    }
}
