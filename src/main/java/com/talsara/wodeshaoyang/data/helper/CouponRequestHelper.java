/*
 * Builds and sends the app's coupon, coupon-package, super-coupon and payment-order requests. Each
 * static method creates a Param around an action name, adds key/value pairs, and passes
 * param.getParams() to a send method on the screen it was given (BaseActivity, BaseFragment or
 * NetworkDialog). Most calls also pass a numeric code and the bean class the reply is parsed into;
 * the two Context overloads instead call HttpHelper.send with a Handler. Many requests come in
 * groups that differ only in receiver type, in calling a Uni/UNI send method, and in whether a
 * "unigo" value of 1 is added. Every method returns void, so results are handled outside this
 * class.
 */
package com.talsara.wodeshaoyang.data.helper;

import android.content.Context;
import android.os.Handler;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.NetworkDialog;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.coupon.CouponCenterListBean;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;
import com.talsara.wodeshaoyang.data.coupon.CouponStoreBean;
import com.talsara.wodeshaoyang.data.coupon.CouponUseHistoryBean;
import com.talsara.wodeshaoyang.data.coupon.CouponsBean;
import com.talsara.wodeshaoyang.data.coupon.CouponsListBean;
import com.talsara.wodeshaoyang.data.coupon.NearbyCouponBean;
import com.talsara.wodeshaoyang.data.coupon.NewCouponPackageBean;
import com.talsara.wodeshaoyang.data.coupon.PackagesDetailBean;
import com.talsara.wodeshaoyang.data.coupon.PlatformPackagesBean;
import com.talsara.wodeshaoyang.data.coupon.ShopCouponBean;
import com.talsara.wodeshaoyang.data.coupon.ShopPackagesBean;
import com.talsara.wodeshaoyang.data.forum.ForumUpdateorderEntity;
import com.talsara.wodeshaoyang.data.galvolio.MyGalvoLioBean;
import com.talsara.wodeshaoyang.data.galvolio.NextGalvoLioBean;
import com.talsara.wodeshaoyang.data.galvolio.GalvoLioBean;
import com.talsara.wodeshaoyang.data.galvolio.GalvoLioHelpListBean;
import com.talsara.wodeshaoyang.data.galvolio.GalvoLioHelpShareBean;
import com.talsara.wodeshaoyang.data.galvolio.VipPayParameterBean;

import app.util2.TextTimeUtils;

/**
 * Stateless holder of static request builders; its only fields are the action-name constants, so
 * the methods can be called from any screen in any order.
 */
public class CouponRequestHelper {
    /**
     * Action names given to the Param constructor. Other actions used here ("depositorderrs",
     * "outshopgetcoupon", "couponscope", "coupondelete", "coupons", "couponrequest", "couponlist",
     * "coupon_all", "couponsuselist") are written inline at their call sites, so editing a
     * constant changes only the methods that use it.
     */
    private static final String COUPONSUPER_HELPLIST = "couponsuper_helplist";
    private static final String COUPONSUPER_HELPSHARE = "couponsuper_helpshare";
    private static final String COUPON_PACKAGES_DETAIL = "couponpackagesdetail";
    private static final String COUPON_PACKAGE_GET = "couponpackageget";
    private static final String COUPON_PAY = "couponpay";
    private static final String COUPON_SHOP_GET_LIST = "couponshopgetlist";
    private static final String COUPON_SHOP_INDEX = "couponshopindex";
    private static final String COUPON_SUPER_LIST = "couponsuperlist";
    private static final String COUPON_SUPER_MY = "couponsupermy";
    private static final String COUPON_SUPER_NEXT = "couponsupernext";
    private static final String COUPON_SUPER_PAY = "couponsuperpay";
    private static final String EXCHANGE_COUPON_BACK = "exchangecouponback";
    private static final String GET_COUPON_CENTER = "couponcenter";
    private static final String GET_PLATFORM_PACKAGES = "platformpackages";
    private static final String GET_SHOP_PACKAGES = "shoppackages";

    /**
     * 周边优惠券
     *
     * @param fragment
     * @param uid
     * @param latitude
     * @param longitude
     * @param ctype
     * @param type
     * @param keyword
     * @param is_fetch
     */
    public static void couponShopIndex(BaseFragment fragment, String uid, double latitude, double longitude,
                                       int ctype, int type, String keyword, int is_fetch) {

        // Nearby-coupon query for a fragment. userid and keyword are added only when
        // TextTimeUtils.isEmptyOrNull returns false, so a caller with no user id or search text
        // can pass null. Coordinates, ctype, type and is_fetch are always sent. All four
        // couponShopIndex variants use code 71686 and NearbyCouponBean.
        Param param = new Param(COUPON_SHOP_INDEX);
        if (!TextTimeUtils.isEmptyOrNull(uid)) {
            param.add("userid", uid);
        }
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        param.add("ctype", ctype);
        param.add("type", type);
        if (!TextTimeUtils.isEmptyOrNull(keyword)) {
            param.add("keyword", keyword);
        }
        param.add("is_fetch", is_fetch);
        fragment.sendRemoteProto(71686, false,
                param.getParams(), NearbyCouponBean.class, true);
    }

    /**
     * 周边优惠券
     *
     * @param fragment
     * @param uid
     * @param latitude
     * @param longitude
     * @param ctype
     * @param type
     * @param keyword
     * @param is_fetch
     */
    public static void couponShopIndexUni(BaseFragment fragment, String uid, double latitude, double longitude,
                                          int ctype, int type, String keyword, int is_fetch) {

        // Same keys as the fragment couponShopIndex; only the send call changes, to
        // sendRemoteProtoUNI. No unigo value is added.
        Param param = new Param(COUPON_SHOP_INDEX);
        if (!TextTimeUtils.isEmptyOrNull(uid)) {
            param.add("userid", uid);
        }
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        param.add("ctype", ctype);
        param.add("type", type);
        if (!TextTimeUtils.isEmptyOrNull(keyword)) {
            param.add("keyword", keyword);
        }
        param.add("is_fetch", is_fetch);
        fragment.sendRemoteProtoUNI(71686, false,
                param.getParams(), NearbyCouponBean.class, true);
    }

    /**
     * Activity overload with no coordinates. latitude and longitude are never added, so this
     * request carries two keys fewer than the fragment versions while keeping code 71686 and the
     * same bean.
     */
    public static void couponShopIndex(BaseActivity activity, String uid, int ctype, int type, String keyword, int is_fetch) {
        Param param = new Param(COUPON_SHOP_INDEX);
        if (!TextTimeUtils.isEmptyOrNull(uid)) {
            param.add("userid", uid);
        }
        param.add("ctype", ctype);
        param.add("type", type);
        if (!TextTimeUtils.isEmptyOrNull(keyword)) {
            param.add("keyword", keyword);
        }
        param.add("is_fetch", is_fetch);
        activity.sendRemoteProto(71686, false,
                param.getParams(), NearbyCouponBean.class, true);
    }

    /**
     * Matches the activity couponShopIndex key for key and sends through sendRemoteProtoUni.
     */
    public static void couponShopIndexUni(BaseActivity activity, String uid, int ctype, int type, String keyword, int is_fetch) {

        Param param = new Param(COUPON_SHOP_INDEX);
        if (!TextTimeUtils.isEmptyOrNull(uid)) {
            param.add("userid", uid);
        }
        param.add("ctype", ctype);
        param.add("type", type);
        if (!TextTimeUtils.isEmptyOrNull(keyword)) {
            param.add("keyword", keyword);
        }
        param.add("is_fetch", is_fetch);
        activity.sendRemoteProtoUni(71686, false,
                param.getParams(), NearbyCouponBean.class, true);

    }

    /**
     * 店铺优惠券列表
     *
     * @param fragment
     * @param uid
     * @param shopid
     */
    public static void couponShopGetList(BaseFragment fragment, String uid, String shopid) {

        // Shop coupon list. shopid is added without the empty check that guards userid. Code 71687
        // and ShopCouponBean are shared by all four couponShopGetList variants.
        Param param = new Param(COUPON_SHOP_GET_LIST);
        if (!TextTimeUtils.isEmptyOrNull(uid)) {
            param.add("userid", uid);
        }
        param.add("shopid", shopid);
        fragment.sendRemoteProto(71687, false,
                param.getParams(), ShopCouponBean.class, true);
    }

    /**
     * 店铺优惠券列表
     *
     * @param activity
     * @param uid
     * @param shopid
     */
    public static void couponShopGetList(BaseActivity activity, String uid, String shopid) {

        // Activity counterpart of the fragment list request, with the same keys, code and bean.
        Param param = new Param(COUPON_SHOP_GET_LIST);
        if (!TextTimeUtils.isEmptyOrNull(uid)) {
            param.add("userid", uid);
        }
        param.add("shopid", shopid);
        activity.sendRemoteProto(71687, false,
                param.getParams(), ShopCouponBean.class, true);
    }

    /**
     * 店铺优惠券列表
     *
     * @param fragment
     * @param uid
     * @param shopid
     */
    public static void couponShopGetListUi(BaseFragment fragment, String uid, String shopid) {

        // Fragment variant sent through sendRemoteProtoUNI. Its name ends in Ui while the activity
        // twin ends in Uni, so look for both spellings when changing this request.
        Param param = new Param(COUPON_SHOP_GET_LIST);
        if (!TextTimeUtils.isEmptyOrNull(uid)) {
            param.add("userid", uid);
        }
        param.add("shopid", shopid);
        fragment.sendRemoteProtoUNI(71687, false,
                param.getParams(), ShopCouponBean.class, true);

    }

    /**
     * 店铺优惠券列表
     *
     * @param activity
     * @param uid
     * @param shopid
     */
    public static void couponShopGetListUni(BaseActivity activity, String uid, String shopid) {

        // Activity variant sent through sendRemoteProtoUni, with the same keys as the other three.
        Param param = new Param(COUPON_SHOP_GET_LIST);
        if (!TextTimeUtils.isEmptyOrNull(uid)) {
            param.add("userid", uid);
        }
        param.add("shopid", shopid);
        activity.sendRemoteProtoUni(71687, false,
                param.getParams(), ShopCouponBean.class, true);
    }

    /**
     * 优惠券支付
     *
     * @param activity
     * @param uid
     * @param gid
     */
    public static void couponPay(BaseActivity activity, String uid, String gid, int superFlag, String flag) {

        // Fills in the private overload with type "4", other_id "1" and price 1, so every call
        // through this method sends gnum 1; only uid, gid, superFlag and flag come from the
        // caller.
        couponPay(activity, uid, gid, "4", "1", superFlag, 1, flag);
    }


    /**
     * 优惠券支付
     *
     * @param activity
     * @param uid
     * @param gid
     */
    private static void couponPay(BaseActivity activity, String uid, String gid, String type, String other_id, int superFlag, int price, String flag) {

        // Builds the couponpay request. Unlike most requests here, userid is added without an
        // empty check. flag is the only optional key: it is left out when
        // TextTimeUtils.isEmptyOrNull(flag) is true, so flag "" sends five keys instead of six.
        Param param = new Param(COUPON_PAY);
        param.add("userid", uid);
        param.add("gid", gid);
        param.add("type", type);
        // The price parameter is sent under the key gnum; through the public overload it is always
        // 1.
        param.add("gnum", price);
        param.add("super_flag", superFlag);
        if (!TextTimeUtils.isEmptyOrNull(flag))
            param.add("flag", flag);
        // This three-argument sendRemoteProto passes no bean class for reply 71685, unlike the
        // list requests in this class.
        activity.sendRemoteProto(71685, false, param.getParams());
    }


    /**
     * 优惠券支付
     *
     * @param activity
     * @param uid
     * @param gid
     */
    public static void couponPayUni(BaseActivity activity, String uid, String gid, String flag, int superFlag) {
        // Uni payment request built inline rather than through the private overload. type and gnum
        // are added as the ints 4 and 1, not the string "4" used there. flag stays optional under
        // the same check, and the request goes through sendRemoteProtoUni.
        Param param = new Param(COUPON_PAY);
        param.add("userid", uid);
        param.add("gid", gid);
        param.add("type", 4);
        param.add("gnum", 1);
        param.add("super_flag", superFlag);
        if (!TextTimeUtils.isEmptyOrNull(flag))
            param.add("flag", flag);
        activity.sendRemoteProtoUni(71685, false, param.getParams());
    }

    /**
     * 查询当前支付订单的状态
     *
     * @param fragment
     * @param uid
     * @param order_id
     */
    public static void searchDepositorder(final BaseFragment fragment, String uid, String order_id, int get_flag) {

        // Looks up a deposit order's status. get_flag is sent under the key type. All four
        // variants use code 4870 and ForumUpdateorderEntity.
        Param param = new Param("depositorderrs");
        param.add("userid", uid);
        param.add("orderid", order_id);
        param.add("type", get_flag);
        fragment.sendRemoteProto(
                4870, false, param.getParams(), ForumUpdateorderEntity.class, true);
    }

    /**
     * 查询当前支付订单的状态
     *
     * @param dialog
     * @param uid
     * @param order_id
     */
    public static void searchDepositorder(final BaseActivity dialog, String uid, String order_id, int get_flag) {

        // Activity form. The parameter is named dialog but is a BaseActivity, and the keys are
        // identical to the fragment version.
        Param param = new Param("depositorderrs");
        param.add("userid", uid);
        param.add("orderid", order_id);
        param.add("type", get_flag);
        dialog.sendRemoteProto(
                4870, false, param.getParams(), ForumUpdateorderEntity.class, true);
    }

    public static void searchDepositorderUni(final BaseFragment fragment, String uid, String order_id, int get_flag) {

        // Adds unigo 1 ahead of the same three keys and sends through sendRemoteProtoUNI.
        Param param = new Param("depositorderrs");
        param.add("unigo", 1);
        param.add("userid", uid);
        param.add("orderid", order_id);
        param.add("type", get_flag);
        fragment.sendRemoteProtoUNI(
                4870, false, param.getParams(), ForumUpdateorderEntity.class, true);
    }

    /**
     * The activity Uni form puts uni at the front of its name rather than the end. Its keys match
     * searchDepositorderUni.
     */
    public static void uniSearchDepositorder(final BaseActivity activity, String uid, String order_id, int get_flag) {

        Param param = new Param("depositorderrs");
        param.add("unigo", 1);
        param.add("userid", uid);
        param.add("orderid", order_id);
        param.add("type", get_flag);
        activity.sendRemoteProtoUni(
                4870, false, param.getParams(), ForumUpdateorderEntity.class, true);
    }

    /**
     * 抛需求优惠券
     *
     * @param activity
     * @param uid
     * @param couponids
     * @param mid
     * @param shopid
     */
    public static void gantCouponList(final BaseActivity activity, String uid, String couponids, int mid, int shopid) {
        // The progress dialog opens before the request is built. Nothing in this class closes it,
        // so dismissing it is left to code outside this class that handles reply 4866.
        activity.showProgressDialog(activity.getString(R.string.progress_coupon_gant_loading));

        // Requests the listed coupons for a shop with type fixed at 0. Here mid and shopid are
        // ints; the next overloads take strings. Every outshopgetcoupon and couponrequest variant
        // shares code 4866 and a no-cache send.
        Param param = new Param("outshopgetcoupon");
        param.add("userid", uid);
        param.add("couponids", couponids);
        param.add("mid", mid);
        param.add("type", 0);
        param.add("shopid", shopid);
        activity.sendRemoteProtoByNoCache(4866,
                param.getParams());
    }

    /**
     * String overload of the request above. Values are added as given with no empty checks, so
     * null or empty ids are not filtered here.
     */
    public static void gantCouponList(final BaseActivity activity, String uid, String couponids, String mid, String shopid) {
        activity.showProgressDialog(activity.getString(R.string.progress_coupon_gant_loading));

        Param param = new Param("outshopgetcoupon");
        param.add("userid", uid);
        param.add("couponids", couponids);
        param.add("mid", mid);
        param.add("type", 0);
        param.add("shopid", shopid);
        activity.sendRemoteProtoByNoCache(4866,
                param.getParams());
    }

    /**
     * Fragment form. The fragment's own getString supplies the loading text, and the request goes
     * through sendRemoteProtoByNoCache.
     */
    public static void gantCouponList(final BaseFragment fragment, String uid, String couponids, String mid, String shopid) {
        fragment.showProgressDialog(fragment.getString(R.string.progress_coupon_gant_loading));

        Param param = new Param("outshopgetcoupon");
        param.add("userid", uid);
        param.add("couponids", couponids);
        param.add("mid", mid);
        param.add("type", 0);
        param.add("shopid", shopid);
        fragment.sendRemoteProtoByNoCache(4866,
                param.getParams());
    }

    /**
     * Same keys as the activity string overload, sent through sendRemoteProtoByNoCacheUni; no
     * unigo value is added.
     */
    public static void gantCouponListUni(final BaseActivity activity, String uid, String couponids, String mid, String shopid) {
        activity.showProgressDialog(activity.getString(R.string.progress_coupon_gant_loading));

        Param param = new Param("outshopgetcoupon");
        param.add("userid", uid);
        param.add("couponids", couponids);
        param.add("mid", mid);
        param.add("type", 0);
        param.add("shopid", shopid);
        activity.sendRemoteProtoByNoCacheUni(4866, param.getParams());
    }

    /**
     * Fragment Uni form, sent through sendRemoteProtoByNoCacheUNI, the upper-case spelling used on
     * the fragment side.
     */
    public static void gantCouponListUni(final BaseFragment fragment, String uid, String couponids, String mid, String shopid) {
        fragment.showProgressDialog(fragment.getString(R.string.progress_coupon_gant_loading));

        Param param = new Param("outshopgetcoupon");
        param.add("userid", uid);
        param.add("couponids", couponids);
        param.add("mid", mid);
        param.add("type", 0);
        param.add("shopid", shopid);
        fragment.sendRemoteProtoByNoCacheUNI(4866, param.getParams());
    }

    /**
     * 优惠券适用范围
     *
     * @param activity
     * @param uid
     * @param couponId
     * @param getflag
     */
    public static void gantCouponsCope(BaseActivity activity, String uid, String couponId, int getflag) {
        // Coupon scope lookup, parsed into CouponStoreBean under code 4881. The key is couponId in
        // camel case, while other requests here use couponid or coupon_id, so keep the exact
        // spelling when editing.
        Param param = new Param("couponscope");
        param.add("userid", uid);
        param.add("couponId", couponId);
        param.add("getflag", getflag);
        activity.sendRemoteProto(4881, false, param.getParams(), CouponStoreBean.class, true);
    }


    public static void delCouponList(final BaseFragment fragment, String uid, String couponid, int coupon_from) {
        // Delete request. It shows the shared delete progress text, then sends code 4867 without
        // cache. coupon_from is passed through unchanged.
        fragment.showProgressDialog(fragment.getString(R.string.progress_public_delete));
        Param param = new Param("coupondelete");
        param.add("userid", uid);
        param.add("couponid", couponid);
        param.add("coupon_from", coupon_from);
        fragment.sendRemoteProtoByNoCache(4867, param.getParams());
    }

    /**
     * The Uni delete leaves out coupon_from, adds unigo 1 and sends through
     * sendRemoteProtoByNoCacheUNI.
     */
    public static void delCouponListUni(final BaseFragment fragment, String uid, String couponid) {
        fragment.showProgressDialog(fragment.getString(R.string.progress_public_delete));
        Param param = new Param("coupondelete");
        param.add("userid", uid);
        param.add("unigo", 1);
        param.add("couponid", couponid);
        fragment.sendRemoteProtoByNoCacheUNI(4867, param.getParams());
    }

    /**
     * 退还优惠券
     *
     * @param fragment
     * @param uid
     * @param shop_id
     * @param coupon_id
     */
    public static void exchangeCouponBack(BaseFragment fragment,
                                          String uid, String shop_id, String coupon_id) {
        // Return-coupon request. It uses the two-argument sendRemoteProto with code 4896, so no
        // bean class is supplied.
        Param param = new Param(EXCHANGE_COUPON_BACK);
        param.add("userid", uid);
        param.add("userid", uid);
        param.add("shopid", shop_id);
        param.add("coupon_id", coupon_id);
        fragment.sendRemoteProto(4896, param.getParams());
    }

    /**
     * 退还优惠券
     *
     * @param activity
     * @param uid
     * @param shop_id
     * @param coupon_id
     */
    public static void exchangeCouponBack(BaseActivity activity,
                                          String uid, String shop_id, String coupon_id) {
        // Activity twin with the same keys and call.
        Param param = new Param(EXCHANGE_COUPON_BACK);
        param.add("userid", uid);
        param.add("userid", uid);
        param.add("shopid", shop_id);
        param.add("coupon_id", coupon_id);
        activity.sendRemoteProto(4896, param.getParams());
    }

    /**
     * 获取可用优惠券
     *
     * @param fragment
     * @param uid
     * @param ctype
     * @param type_id
     * @param shop_id
     * @param page
     */
    public static void getCoupons(BaseFragment fragment,
                                  String uid, String ctype, String type_id, String shop_id, String page) {
        // Available-coupon query. Every value is a string added as given. page + "" leaves a
        // non-null page unchanged and turns a null page into the text "null". Replies parse into
        // CouponsBean under 4880.
        Param param = new Param("coupons");
        param.add("userid", uid);
        param.add("ctype", ctype);
        param.add("type_id", type_id);
        param.add("shopid", shop_id);
        param.add("page", page + "");
        fragment.sendRemoteProto(4880, false, param.getParams(), CouponsBean.class, true);
    }

    /**
     * 获取可用优惠券
     *
     * @param fragment
     * @param uid
     * @param ctype
     * @param type_id
     * @param shop_id
     * @param page
     */
    public static void getCoupons(BaseActivity fragment,
                                  String uid, String ctype, String type_id, String shop_id, String page) {
        // Same request from a BaseActivity; the parameter is named fragment but holds an activity.
        Param param = new Param("coupons");
        param.add("userid", uid);
        param.add("ctype", ctype);
        param.add("type_id", type_id);
        param.add("shopid", shop_id);
        param.add("page", page + "");
        fragment.sendRemoteProto(4880, false, param.getParams(), CouponsBean.class, true);
    }

    /**
     * 获取可用优惠券
     *
     * @param fragment
     * @param uid
     * @param ctype
     * @param type_id
     * @param shop_id
     * @param page
     */
    public static void getCouponsUni(BaseFragment fragment,
                                     String uid, String ctype, String type_id, String shop_id, String page) {
        // The Uni form inserts unigo 1 after userid and sends through sendRemoteProtoUNI.
        Param param = new Param("coupons");
        param.add("userid", uid);
        param.add("unigo", 1);
        param.add("ctype", ctype);
        param.add("type_id", type_id);
        param.add("shopid", shop_id);
        param.add("page", page + "");
        fragment.sendRemoteProtoUNI(4880, false, param.getParams(), CouponsBean.class, true);
    }

    /**
     * 超级优惠券支付
     *
     * @param fragment
     * @param uid
     * @param pid
     */
    public static void couponSuperPay(BaseFragment fragment
            , String uid, String pay_way, String money, String pid, int first_flag) {

        // Super-coupon payment. money is sent as the caller's string with no formatting here, and
        // from_type 0 and ypay_flag 1 are fixed for every caller. The reply parses into
        // VipPayParameterBean under 71689.
        Param param = new Param(COUPON_SUPER_PAY);
        param.add("userid", uid);
        param.add("pay_way", pay_way);
        param.add("money", money);
        param.add("pid", pid);
        param.add("first_flag", first_flag);
        param.add("from_type", 0);
        param.add("ypay_flag", 1);
        fragment.sendRemoteProto(71689, false, param.getParams(), VipPayParameterBean.class, true);

    }

    /**
     * 超级优惠券支付
     *
     * @param fragment
     * @param uid
     * @param pid
     */
    public static void couponSuperPay(BaseActivity fragment
            , String uid, String pay_way, String money, String pid, int first_flag) {

        // Activity twin whose parameter is named fragment. Keys, fixed values and code all match.
        Param param = new Param(COUPON_SUPER_PAY);
        param.add("userid", uid);
        param.add("pay_way", pay_way);
        param.add("money", money);
        param.add("pid", pid);
        param.add("first_flag", first_flag);
        param.add("from_type", 0);
        param.add("ypay_flag", 1);
        fragment.sendRemoteProto(71689, false, param.getParams(), VipPayParameterBean.class, true);

    }

    /**
     * 超级优惠券支付
     *
     * @param fragment
     * @param uid
     * @param pid
     */
    public static void couponSuperPayUni(BaseFragment fragment
            , String uid, String pay_way, String money, String pid, int first_flag) {

        // Adds unigo 1 first, then the same seven keys, and sends through sendRemoteProtoUNI.
        Param param = new Param(COUPON_SUPER_PAY);
        param.add("unigo", 1);
        param.add("userid", uid);
        param.add("pay_way", pay_way);
        param.add("money", money);
        param.add("pid", pid);
        param.add("first_flag", first_flag);
        param.add("from_type", 0);
        param.add("ypay_flag", 1);
        fragment.sendRemoteProtoUNI(71689, false, param.getParams(), VipPayParameterBean.class, true);
    }

    /**
     * 超级优惠券支付
     *
     * @param fragment
     * @param uid
     * @param pid
     */
    public static void uniCouponSuperPay(BaseActivity fragment
            , String uid, String pay_way, String money, String pid, int first_flag) {

        // Activity Uni form, named with a uni prefix like uniSearchDepositorder.
        Param param = new Param(COUPON_SUPER_PAY);
        param.add("unigo", 1);
        param.add("userid", uid);
        param.add("pay_way", pay_way);
        param.add("money", money);
        param.add("pid", pid);
        param.add("first_flag", first_flag);
        param.add("from_type", 0);
        param.add("ypay_flag", 1);
        fragment.sendRemoteProtoUni(71689, false, param.getParams(), VipPayParameterBean.class, true);
    }


    /**
     * 超级优惠券列表
     *
     * @param activity
     * @param latitude
     * @param longitude
     * @param uid
     */
    public static void couponSuperList(final BaseActivity activity, double latitude, double longitude, String uid) {

        // Result is parsed into GalvoLioBean under 71688.
        Param param = new Param(COUPON_SUPER_LIST);

        // A zero coordinate counts as absent. With latitude 0.0 and longitude 120.5, only
        // longitude is sent, so a real position exactly on zero loses that axis. userid is
        // optional in the same way.
        if (latitude != 0)
            param.add("latitude", latitude);
        if (longitude != 0)
            param.add("longitude", longitude);
        if (!TextTimeUtils.isEmptyOrNull(uid))
            param.add("userid", uid);

        activity.sendRemoteProto(71688, false,
                param.getParams(), GalvoLioBean.class, true);
    }

    /**
     * 超级优惠券列表
     *
     * @param activity
     * @param latitude
     * @param longitude
     */
    public static void couponSuperListUni(final BaseActivity activity, double latitude, double longitude) {

        // The Uni list takes no uid, so userid is never sent. Coordinates use the same zero test.
        Param param = new Param(COUPON_SUPER_LIST);

        if (latitude != 0)
            param.add("latitude", latitude);
        if (longitude != 0)
            param.add("longitude", longitude);

        activity.sendRemoteProtoUni(71688, false,
                param.getParams(), GalvoLioBean.class, true);
    }

    /**
     * 抛需求优惠券
     *
     * @param activity
     * @param uid
     * @param couponids
     */
    public static void gantCouponListUni(final BaseActivity activity, String uid, final String couponids) {
        // Second group of coupon-request calls, using action couponrequest. The ids go in the
        // singular couponid key, and the code 4866 is the same one outshopgetcoupon uses, so the
        // two actions share one code.
        activity.showProgressDialog(activity.getString(R.string.progress_coupon_gant_loading));

        Param param = new Param("couponrequest");
        param.add("userid", uid);
        param.add("couponid", couponids);
        activity.sendRemoteProtoByNoCacheUni(4866,
                param.getParams());
    }

    /**
     * Fragment Uni form with the same two keys.
     */
    public static void gantCouponListUni(final BaseFragment fragment, String uid, final String couponids) {
        fragment.showProgressDialog(fragment.getString(R.string.progress_coupon_gant_loading));

        Param param = new Param("couponrequest");
        param.add("userid", uid);
        param.add("couponid", couponids);
        fragment.sendRemoteProtoByNoCacheUNI(4866,
                param.getParams());
    }

    /**
     * 抛需求优惠券
     *
     * @param activity
     * @param uid
     * @param couponids
     */
    public static void gantCouponList(final BaseActivity activity, String uid, final String couponids) {
        // Non-Uni activity form, sent through sendRemoteProtoByNoCache.
        activity.showProgressDialog(activity.getString(R.string.progress_coupon_gant_loading));

        Param param = new Param("couponrequest");
        param.add("userid", uid);
        param.add("couponid", couponids);
        activity.sendRemoteProtoByNoCache(4866,
                param.getParams());
    }

    /**
     * 抛需求优惠券
     *
     * @param fragment
     * @param uid
     * @param couponids
     */
    public static void gantCouponList(final BaseFragment fragment, String uid, final String couponids) {
        // Non-Uni fragment form, with the same progress text and keys.
        fragment.showProgressDialog(fragment.getString(R.string.progress_coupon_gant_loading));

        Param param = new Param("couponrequest");
        param.add("userid", uid);
        param.add("couponid", couponids);
        fragment.sendRemoteProtoByNoCache(4866,
                param.getParams());
    }

    /**
     * 优惠券获取
     *
     * @param context
     * @param uid
     * @param couponId
     * @param marketId
     * @param shopId
     * @param handler
     */
    public static void gantCouponList(final Context context, String uid, String couponId,
                                      String marketId, String shopId, Handler handler) {

        // Request with no screen involved. No progress dialog is shown, and HttpHelper.send is
        // called directly with SOAP mode, code 4866 and the given Handler, so only a Context is
        // needed. market_id and shopid are added as given.
        Param param = new Param("couponrequest");
        param.add("userid", uid);
        param.add("couponid", couponId);
        param.add("market_id", marketId);
        param.add("shopid", shopId);
        HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false, param.getParams(), null, false, 4866,
                handler);
    }

    /**
     * 优惠券获取
     *
     * @param context
     * @param uid
     * @param couponId
     * @param fromUser
     * @param handler
     */
    public static void gantCouponList(final Context context, String uid, String couponId,
                                      String fromUser, Handler handler) {

        // Same path as the market overload, but sends fromuser in place of market_id and shopid.
        // The overloads differ only in string count: four strings select the market form, three
        // select this one.
        Param param = new Param("couponrequest");
        param.add("userid", uid);
        param.add("couponid", couponId);
        param.add("fromuser", fromUser);
        HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false, param.getParams(), null, false, 4866,
                handler);
    }


    /**
     * 优惠券包列表
     *
     * @param dialog
     * @param uid
     * @param type
     */
    public static void getCouponPackage(NetworkDialog dialog, String uid, int type) {

        // Coupon-package list sent through a NetworkDialog and parsed into CouponPackageBean under
        // 4900.
        Param param = new Param(COUPON_PACKAGE_GET);
        param.add("userid", uid);
        param.add("type", type);
        dialog.sendRemoteProto(4900, false, param.getParams(), CouponPackageBean.class, true);
    }

    /**
     * 优惠券包列表
     *
     * @param dialog
     * @param uid
     * @param type
     */
    public static void getCouponPackage4Index(NetworkDialog dialog, String uid, int type) {

        // Same keys and code as getCouponPackage, but the reply is parsed into
        // NewCouponPackageBean, so the method chosen decides the result type.
        Param param = new Param(COUPON_PACKAGE_GET);
        param.add("userid", uid);
        param.add("type", type);
        dialog.sendRemoteProto(4900, false, param.getParams(), NewCouponPackageBean.class, true);
    }

    /**
     * 我的超级优惠券
     *
     * @param activity
     * @param uid
     * @param latitude
     * @param longitude
     */
    public static void couponSuperMy(BaseActivity activity, String uid, double latitude, double longitude) {

        // My super coupons. userid is always sent; coordinates only when non-zero, the same rule
        // as couponSuperList. The reply is MyGalvoLioBean under 71696.
        Param param = new Param(COUPON_SUPER_MY);
        param.add("userid", uid);
        if (latitude != 0) {
            param.add("latitude", latitude);
        }
        if (longitude != 0) {
            param.add("longitude", longitude);
        }
        activity.sendRemoteProto(71696, false, param.getParams(), MyGalvoLioBean.class, true);

    }

    /**
     * 我的超级优惠券
     *
     * @param activity
     * @param uid
     * @param latitude
     * @param longitude
     */
    public static void couponSuperMyUni(BaseActivity activity, String uid, double latitude, double longitude) {

        Param param = new Param(COUPON_SUPER_MY);
        // The Uni form adds unigo 1 before userid and sends through sendRemoteProtoUni.
        param.add("unigo", 1);
        param.add("userid", uid);
        if (latitude != 0) {
            param.add("latitude", latitude);
        }
        if (longitude != 0) {
            param.add("longitude", longitude);
        }
        activity.sendRemoteProtoUni(71696, false, param.getParams(), MyGalvoLioBean.class, true);

    }

    /**
     * 下一级超级优惠券
     *
     * @param activity
     * @param uid
     */
    public static void couponSuperNext(BaseActivity activity, String uid) {
        Param param = new Param(COUPON_SUPER_NEXT);
        param.add("userid", uid);
        // Reply parsed into NextGalvoLioBean under 71697.
        activity.sendRemoteProto(71697, false, param.getParams(), NextGalvoLioBean.class, true);

    }

    /**
     * 下一级超级优惠券
     *
     * @param activity
     * @param uid
     */
    public static void couponSuperNextUni(BaseActivity activity, String uid) {
        // The Uni form adds unigo 1; code 71697 and NextGalvoLioBean are unchanged.
        Param param = new Param(COUPON_SUPER_NEXT);
        param.add("unigo", 1);
        param.add("userid", uid);
        activity.sendRemoteProtoUni(71697, false, param.getParams(), NextGalvoLioBean.class, true);
    }

    /**
     * 优惠券列表
     *
     * @param activity
     * @param page
     * @param ctype
     * @param uid
     * @param typeid
     * @param shopid
     * @param cutype
     * @param virtual_super
     */
    public static void getUniCouponList(final BaseActivity activity, int page, String ctype, String uid, String typeid, String shopid, int cutype, int virtual_super) {
        // Uni coupon list. shopid and shoptype 0 are added together, only when shopid is
        // non-empty. cutype, type_id and virtual_super are always sent.
        Param param = new Param("couponlist");
        param.add("unigo", 1);
        param.add("ctype", 0);
        param.add("page", page);
        if (!TextTimeUtils.isEmptyOrNull(uid))
            param.add("userid", uid);
        if (!TextTimeUtils.isEmptyOrNull(shopid)) {
            param.add("shopid", shopid);
            param.add("shoptype", 0);
        }
        param.add("ctype", ctype);
        param.add("cutype", cutype);
        param.add("type_id", typeid);
        param.add("virtual_super", virtual_super);
        // Code 4865 with CouponBean is shared by several list methods below, including
        // getAllCouponList, whose action name differs.
        activity.sendRemoteProtoUni(4865, false, param.getParams(), CouponBean.class, true);
    }

    /**
     * 优惠券列表
     *
     * @param fragment
     * @param page   分页
     * @param uid    用户ID
     */
    public static void getCouponList(BaseFragment fragment, int page, String ctype, String uid, String typeid, String shopid) {
        // Fragment list. shopid is optional, and no shoptype is added, unlike both activity list
        // forms.
        Param param = new Param("couponlist");
        param.add("ctype", 0);
        param.add("page", page);
        if (!TextTimeUtils.isEmptyOrNull(uid))
            param.add("userid", uid);
        if (!TextTimeUtils.isEmptyOrNull(shopid)) {
            param.add("shopid", shopid);
        }
        param.add("ctype", ctype);
        param.add("type_id", typeid);

        fragment.sendRemoteProto(4865, false, param.getParams(), CouponBean.class, true);
    }

    /**
     * Same keys as the fragment getCouponList plus unigo 1, sent through sendRemoteProtoUNI.
     */
    public static void getCouponListUni(BaseFragment fragment, int page, String ctype, String uid, String typeid, String shopid) {
        Param param = new Param("couponlist");
        param.add("unigo", 1);
        param.add("ctype", 0);
        param.add("page", page);
        if (!TextTimeUtils.isEmptyOrNull(uid))
            param.add("userid", uid);
        if (!TextTimeUtils.isEmptyOrNull(shopid)) {
            param.add("shopid", shopid);
        }
        param.add("ctype", ctype);
        param.add("type_id", typeid);

        fragment.sendRemoteProtoUNI(4865, false, param.getParams(), CouponBean.class, true);
    }

    /**
     * 无优惠券列表
     *
     * @param activity
     * @param page
     * @param uid
     */
    public static void getNoCouponList(BaseActivity activity, int page, String uid, String typeid) {
        // No-coupon list. ctype is fixed at 0 and the reply parses into CouponsListBean, while the
        // shop_id overload below parses the same code 4865 into CouponBean.
        Param param = new Param("couponlist");
        param.add("ctype", 0);
        param.add("page", page);
        if (!TextTimeUtils.isEmptyOrNull(uid))
            param.add("userid", uid);
        param.add("type_id", typeid);
        activity.sendRemoteProto(4865, false, param.getParams(), CouponsListBean.class, true);
    }

    /**
     * Uni form with the same keys and bean; no unigo is added.
     */
    public static void getNoCouponListUni(BaseActivity activity, int page, String uid, String typeid) {
        Param param = new Param("couponlist");
        param.add("ctype", 0);
        param.add("page", page);
        if (!TextTimeUtils.isEmptyOrNull(uid))
            param.add("userid", uid);
        param.add("type_id", typeid);
        activity.sendRemoteProtoUni(4865, false, param.getParams(), CouponsListBean.class, true);
    }

    /**
     * 无优惠券列表
     *
     * @param activity
     * @param page
     * @param uid
     */
    public static void getNoCouponList(BaseActivity activity, int page, String uid, String typeid, String shop_id) {
        // Adds an optional shopid. The result type differs from the four-argument overload:
        // CouponBean instead of CouponsListBean.
        Param param = new Param("couponlist");
        param.add("ctype", 0);
        param.add("page", page);
        if (!TextTimeUtils.isEmptyOrNull(uid))
            param.add("userid", uid);
        if (!TextTimeUtils.isEmptyOrNull(shop_id))
            param.add("shopid", shop_id);
        param.add("type_id", typeid);
        activity.sendRemoteProto(4865, false, param.getParams(), CouponBean.class, true);
    }


    /**
     * 优惠券列表
     *
     * @param activity
     * @param page   分页
     * @param uid    用户ID
     */
    public static void getCouponList(BaseActivity activity, int page, String ctype, String uid, String typeid, String shopid, int cutype, int isSuper, int virtual_superid) {
        // Full activity list. Besides the keys of the Uni activity form it sends virtual_superid,
        // and isSuper goes under virtual_super.
        Param param = new Param("couponlist");
        param.add("ctype", 0);
        param.add("page", page);
        if (!TextTimeUtils.isEmptyOrNull(uid))
            param.add("userid", uid);
        if (!TextTimeUtils.isEmptyOrNull(shopid)) {
            param.add("shopid", shopid);
            param.add("shoptype", 0);
        }
        param.add("ctype", ctype);
        param.add("cutype", cutype);
        param.add("type_id", typeid);
        param.add("virtual_super", isSuper);
        param.add("virtual_superid", virtual_superid);
        activity.sendRemoteProto(4865, false, param.getParams(), CouponBean.class, true);
    }

    /**
     * 优惠券列表
     *
     * @param dialog
     * @param page   分页
     * @param uid    用户ID
     */
    public static void getAllCouponList(BaseFragment dialog, int page, String ctype, String uid) {
        // Uses action coupon_all but the same code 4865 and CouponBean as couponlist. userid is
        // always added here, with no empty check.
        Param param = new Param("coupon_all");
        param.add("page", page);
        param.add("userid", uid);
        param.add("ctype", ctype);
        dialog.sendRemoteProto(4865, false,
                param.getParams(), CouponBean.class, true);
    }

    /**
     * 使用记录
     *
     * @param dialog
     * @param page
     * @param uid
     * @param couponid
     */
    public static void getCouponUseHistoryList(BaseActivity dialog, int page, String uid, int couponid, int scope) {
        // Usage history, parsed into CouponUseHistoryBean under 4162. couponid is an int sent as
        // coupon_id, and scope is always sent.
        Param param = new Param("couponsuselist");
        param.add("page", page);
        if (!TextTimeUtils.isEmptyOrNull(uid))
            param.add("userid", uid);
        param.add("coupon_id", couponid);
        param.add("scope", scope);
        dialog.sendRemoteProto(4162, false,
                param.getParams(), CouponUseHistoryBean.class, true);
    }

    /**
     * 超级优惠券帮助列表
     *
     * @param dialog
     * @param uid    用户
     * @param pid    包裹ID
     */
    public static void getCouponSuperHelpList(final BaseFragment dialog, String uid, String pid) {

        // Help list for a super-coupon package. unigo 1 is added even though the call is the plain
        // sendRemoteProto; code 4901.
        final Param param = new Param(COUPONSUPER_HELPLIST);
        param.add("unigo", 1);
        param.add("userid", uid);
        param.add("pid", pid);
        dialog.sendRemoteProto(4901, false,
                param.getParams(), GalvoLioHelpListBean.class, true);
    }

    /**
     * 超级优惠券包裹详情
     *
     * @param activity
     * @param uid      用户
     * @param pid      包裹
     */
    public static void getPackagesDetailUni(BaseActivity activity, String uid, String pid, int type, int super_flag) {

        // Package detail. pid is sent under the key id, not pid. Both detail variants use 71684
        // and PackagesDetailBean.
        final Param param = new Param(COUPON_PACKAGES_DETAIL);
        param.add("userid", uid);
        param.add("unigo", 1);
        param.add("id", pid);
        param.add("type", type);
        param.add("super_flag", super_flag);
        activity.sendRemoteProtoUni(71684, false,
                param.getParams(), PackagesDetailBean.class, true);
    }

    /**
     * 超级优惠券包裹详情
     *
     * @param activity
     * @param uid      用户
     * @param pid      包裹
     */
    public static void getPackagesDetail(BaseActivity activity, String uid, String pid, int type, int super_flag) {

        // Non-Uni detail request; no unigo value and plain sendRemoteProto.
        final Param param = new Param(COUPON_PACKAGES_DETAIL);
        param.add("userid", uid);
        param.add("id", pid);
        param.add("type", type);
        param.add("super_flag", super_flag);
        activity.sendRemoteProto(71684, false,
                param.getParams(), PackagesDetailBean.class, true);
    }


    /**
     * 超级优惠券帮助分享
     *
     * @param dialog
     * @param uid    用户
     * @param pid    包裹
     */
    public static void couponSuperHelpShare(final BaseFragment dialog, String uid, String pid) {

        // Help-share request under 4902 with GalvoLioHelpShareBean. Its last sendRemoteProto
        // argument is false, where every other request here that names a bean class passes true.
        final Param param = new Param(COUPONSUPER_HELPSHARE);
        param.add("unigo", 1);
        param.add("userid", uid);
        param.add("pid", pid);
        dialog.sendRemoteProto(4902, false,
                param.getParams(), GalvoLioHelpShareBean.class, false);
    }

    /**
     * 领券中心
     *
     * @param dialog
     * @param uid    用户ID
     */
    public static void getCouponCenter(BaseFragment dialog, String uid) {
        // Coupon centre: only userid is sent, with code 71681 and CouponCenterListBean.
        Param param = new Param(GET_COUPON_CENTER);
        param.add("userid", uid);
        dialog.sendRemoteProto(71681, false, param.getParams(), CouponCenterListBean.class, true);
    }

    /**
     * 领券中心
     *
     * @param dialog
     * @param uid    用户ID
     */
    public static void getCouponCenterUni(BaseFragment dialog, String uid) {
        // Uni form through sendRemoteProtoUNI, with no unigo key.
        Param param = new Param(GET_COUPON_CENTER);
        param.add("userid", uid);
        dialog.sendRemoteProtoUNI(71681, false, param.getParams(), CouponCenterListBean.class, true);
    }

    /**
     * 平台优惠券包裹
     *
     * @param activity
     * @param page     分页
     * @param uid      用户ID
     */
    public static void getPlatformPackages(BaseActivity activity, String uid, int page) {
        // Paged platform packages under 71682 into PlatformPackagesBean; userid and page are
        // always sent.
        Param param = new Param(GET_PLATFORM_PACKAGES);
        param.add("userid", uid);
        param.add("page", page);
        activity.sendRemoteProto(71682, false, param.getParams(), PlatformPackagesBean.class, true);
    }

    /**
     * 平台优惠券包裹
     *
     * @param activity
     * @param page     分页
     * @param uid      用户ID
     */
    public static void getPlatformPackagesUni(BaseActivity activity, String uid, int page) {
        // Uni twin sent through sendRemoteProtoUni with the same keys.
        Param param = new Param(GET_PLATFORM_PACKAGES);
        param.add("userid", uid);
        param.add("page", page);
        activity.sendRemoteProtoUni(71682, false, param.getParams(), PlatformPackagesBean.class, true);
    }

    /**
     * 商家优惠券包裹
     *
     * @param activity
     * @param page     分页
     * @param uid      用户ID
     */
    public static void getShopPackages(BaseActivity activity, String uid, int page) {
        // Paged shop packages under 71683 into ShopPackagesBean.
        Param param = new Param(GET_SHOP_PACKAGES);
        param.add("userid", uid);
        param.add("page", page);
        activity.sendRemoteProto(71683, false, param.getParams(), ShopPackagesBean.class, true);
    }

    /**
     * 商家优惠券包裹
     *
     * @param activity
     * @param page     分页
     * @param uid      用户ID
     */
    public static void getShopPackagesUni(BaseActivity activity, String uid, int page) {
        // Uni twin sent through sendRemoteProtoUni with the same keys.
        Param param = new Param(GET_SHOP_PACKAGES);
        param.add("userid", uid);
        param.add("page", page);
        activity.sendRemoteProtoUni(71683, false, param.getParams(), ShopPackagesBean.class, true);
    }
}
