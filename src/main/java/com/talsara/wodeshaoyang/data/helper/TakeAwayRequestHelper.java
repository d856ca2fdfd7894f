/*
 * Builds and sends the takeaway module's requests. Each static method creates a Param named after
 * a server-side method, adds key/value pairs from its arguments, and hands the collected
 * parameters to sendRemoteProto on the calling BaseActivity, BaseFragment or NetworkDialog,
 * together with a numeric code and usually a bean class. Methods ending in Uni or UNI add unigo=1
 * and go through sendRemoteProtoUni instead. The variants taking a Context and Handler call
 * HttpHelper.send in SOAP mode. Optional values are left out of the request rather than sent
 * empty, and the class keeps no state; the only shared inputs it reads are the login bean from
 * BaseApplication and the current location from LocationUtils.
 */
package com.talsara.wodeshaoyang.data.helper;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.base.NetworkDialog;
import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.takeaway.MarketProdListBean;
import com.talsara.wodeshaoyang.data.takeaway.OrderTrackEntity;
import com.talsara.wodeshaoyang.data.takeaway.SuperRefundBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayBalanceAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayCouponsPacketGetBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayDiscussBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayHotSerachBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayInstoreNewBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayInstoreProdBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayInvoiceBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayMainBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayNewBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayPayBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayProdDetailBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayQuickBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySetMealToEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayShopHotSearchBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayStoreProdBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeOrderStatusBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayOrderBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayOrderSendInfoBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayPaySuccessBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayPosterBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopProdBean;
import com.talsara.wodeshaoyang.data.takeaway.UserPhoneListBean;
import com.talsara.wodeshaoyang.view.TakeawayOrderQuickView;

import java.util.List;

import app.util.LocationUtils;
import app.util.UploadPaths;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.FormatUtils;
import app.util2.Logger;
import app.util2.TextTimeUtils;

/**
 * 外卖模块的网络请求
 */
public class TakeAwayRequestHelper {
    private static final String OUT_SUPER_REFUND = "outsuperrefund";
    private static final String TAKEAWAY_ADD_INVOICE = "addinvoice";
    private static final String TAKEAWAY_ADD_ORDER_NEW_GUEST = "outaddordernewguest";
    private static final String TAKEAWAY_CHANGE_INVOICE = "changeinvoice";
    private static final String TAKEAWAY_CLOSE_OUT_CHECK = "closeoutcheck";
    private static final String TAKEAWAY_DELETE_INVOICE = "deleteinvoice";
    private static final String TAKEAWAY_INVOICE_LIST = "invoicelist";
    private static final String TAKEAWAY_ORDERREMARKLIST = "orderremarklist";
    private static final String TAKEAWAY_ORDERSENDINFO = "ordersendinfo";
    private static final String TAKEAWAY_ORDER_PAY_SUCCESS = "orderpaysuccess";
    private static final String TAKEAWAY_OUTGOODSHOPS = "outgoodshops";
    private static final String TAKEAWAY_OUTORDER_PARAM = "outorderparam";
    private static final String TAKEAWAY_OUTPRODHOTLIST = "outprodhotlist";
    private static final String TAKEAWAY_OUTSHOP_DATA = "outshopdata";
    private static final String TAKEAWAY_OUTSHOP_INDEX = "outshopindex";
    private static final String TAKEAWAY_OUTSHOP_INDEX_NEW = "guessyoulike";
    private static final String TAKEAWAY_OUT_EXCHANGE_COUPON_CONFIRM = "exchangecouponconfirm";
    private static final String TAKEAWAY_OUT_EXCHANGE_COUPON_LIST = "exchangecouponlist";
    private static final String TAKEAWAY_OUT_ORDER_PAY = "outorderpay";
    private static final String TAKEAWAY_OUT_SHOPPROD_LIST = "outshopprolist";
    private static final String TAKEAWAY_OUT_SHOP_GET_COUPON = "outshopgetcoupon";
    private static final String TAKEAWAY_PACKAGE_BUY_DETAIL = "packagebuydetail";
    private static final String TAKEAWAY_POSTER_PROD_LIST = "posterprodlist";
    private static final String TAKEAWAY_QUICK_OUTORDER = "quickoutorder";
    private static final String TAKEAWAY_SHOP_HOT_SEARCH = "shophotsearch";
    private static final String TAKEAWAY_UPORDER_ADDRESS = "uporderaddress";
    private static final String TAKEAWAY_USER_SHOPPING_IDENTITY = "usershoppingidentity";

    /**
     * 5664
     * 领取优惠券
     **/
    public static void getTakeawayShopGetCouponMethod(BaseActivity activity, String userid, String mid, String couponids, int type, String shopid) {
        // No argument is checked here, so the outshopgetcoupon method receives each value as the
        // caller passed it: the coupon ids as one string under couponids, type as an int, and
        // shopid unchanged.
        Param params = new Param("outshopgetcoupon");
        params.add("userid", userid);
        params.add("mid", mid);
        params.add("couponids", couponids);
        params.add("type", type);
        params.add("shopid", shopid);
        activity.sendRemoteProto(5664, false, params.getParams(), TakeAwayCouponsPacketGetBean.class, true);
    }

    /**
     * Builds the same request as the BaseActivity overload, key for key, but it goes out through
     * the fragment's sendRemoteProto instead of an activity's.
     */
    public static void getTakeawayShopGetCouponMethod(BaseFragment fragment, String userid, String mid, String couponids, int type, String shopid) {
        Param params = new Param("outshopgetcoupon");
        params.add("userid", userid);
        params.add("mid", mid);
        params.add("couponids", couponids);
        params.add("type", type);
        params.add("shopid", shopid);
        fragment.sendRemoteProto(5664, false, params.getParams(), TakeAwayCouponsPacketGetBean.class, true);
    }

    /**
     * addinvoice 5665 增加发票抬头
     **/
    public static void addInvoiceMethod(BaseActivity activity, String userid, int ftype, String ftitle, String ftno) {
        // Uses the two-argument sendRemoteProto with no bean class, unlike the listing call below;
        // ftype is sent as an int and ftitle and ftno as strings, with no trimming or empty check.
        Param params = new Param("addinvoice");
        params.add("userid", userid);
        params.add("ftype", ftype);
        params.add("ftitle", ftitle);
        params.add("ftno", ftno);
        activity.sendRemoteProto(5665, params.getParams());
    }

    /**
     * invoicelist 5666 个人发票列表
     **/
    public static void invoiceListMethod(BaseActivity activity, String userid) {
        // Only the user id is needed; the request goes out under code 5666 with
        // TakeAwayInvoiceBean handed over as the class argument.
        Param params = new Param("invoicelist");
        params.add("userid", userid);
        activity.sendRemoteProto(5666, false, params.getParams(), TakeAwayInvoiceBean.class, true);
    }

    /**
     * deleteinvoice 5667 删除发票抬头
     **/
    public static void deleteInvoiceMethod(BaseActivity activity, String userid, JSONArray fid) {
        // fid is a JSONArray, so several invoice headers can be named in one call; the caller
        // builds the array, and an empty array is still added and sent.
        Param params = new Param("deleteinvoice");
        params.add("userid", userid);
        params.add("fid", fid);
        activity.sendRemoteProto(5667, params.getParams());
    }

    /**
     * 5668 个人发票修改
     * 入参
     */
    public static void changeInvoiceMethod(BaseActivity activity, String userid, String fid, int ftype, String ftitle, String ftno) {
        // Unlike deleteInvoiceMethod, fid is a single string here, and ftype, ftitle and ftno are
        // always sent together, with no check on any of them.
        Param params = new Param("changeinvoice");
        params.add("userid", userid);
        params.add("fid", fid);
        params.add("ftype", ftype);
        params.add("ftitle", ftitle);
        params.add("ftno", ftno);
        activity.sendRemoteProto(5668, params.getParams());
    }

    /**
     * 5669
     * 商家点餐-顾客下单之后-支付
     */
    public static void payOrderMethod(BaseActivity activity, String orderid, String userid, String shopid, String pay_way, int balance, int city_balance, int other_balance, int redmoney, int is_ypay, int orderUnique, List<Integer> other_ids) {
        // pay_way is a string while the balance, city_balance, redmoney and other_balance flags
        // are ints chosen by the caller; is_ypay goes out under the key ypay_flag and orderUnique
        // under order_unique.
        Param params = new Param("outorderpay");
        params.add("orderid", orderid);
        params.add("userid", userid);
        params.add("shopid", shopid);
        params.add("pay_way", pay_way);
        params.add("balance", balance);
        params.add("city_balance", city_balance);
        params.add("redmoney", redmoney);
        params.add("ypay_flag", is_ypay);
        params.add("other_balance", other_balance);
        params.add("order_unique", orderUnique);
        // The extra account ids are attached only when other_balance is exactly 1; any other value
        // leaves other_id out and never reads other_ids, so null is accepted then. With
        // other_balance 1, other_ids must be non-null because the loop iterates it directly, and a
        // null entry would fail on intValue. Example: other_ids [3, 7] becomes other_id [3,7]; an
        // empty list sends an empty array.
        if (other_balance == 1) {
            JSONArray array = new JSONArray();
            for (Integer id : other_ids) {
                array.put(id.intValue());
            }
            params.add("other_id", array);
        }
        // The pay request carries TakeAwayPayBean as its class argument under code 5669.
        activity.sendRemoteProto(5669, false, params.getParams(), TakeAwayPayBean.class, true);
    }

    /**
     * orderpaysuccess 支付完成  5673
     **/
    public static void orderPaySuccess(BaseActivity activity, String userid, String orderid, int type) {
        Param params = new Param("orderpaysuccess");
        params.add("userid", userid);
        // orderid and ordertype travel together: when orderid is null or empty both are left out,
        // so type is ignored and only userid is sent.
        if (!TextTimeUtils.isEmptyOrNull(orderid)) {
            params.add("orderid", orderid);
            params.add("ordertype", type);
        }
        activity.sendRemoteProto(5673, false, params.getParams(), TakeawayPaySuccessBean.class, true);
    }

    /**
     * Uni variant of orderPaySuccess: it adds unigo=1, has no order type at all, and is sent
     * through sendRemoteProtoUni under the same code 5673.
     */
    public static void orderPaySuccessUni(BaseActivity activity, String userid, String orderid) {
        Param params = new Param("orderpaysuccess");
        params.add("unigo", 1);
        params.add("userid", userid);

        if (!TextTimeUtils.isEmptyOrNull(orderid)) {
            params.add("orderid", orderid);
        }

        activity.sendRemoteProtoUni(5673, false, params.getParams(), TakeawayPaySuccessBean.class, true);
    }

    /**
     * 5635
     * 热搜词查询
     */
    public static void getHotSearchWords(BaseActivity activity, int type) {
        // Apart from the method name, the only value sent is the int type, passed unchanged.
        Param params = new Param("hotsearchwords");
        params.add("type", type);
        activity.sendRemoteProto(5635, false, params.getParams(), TakeAwayHotSerachBean.class, true);
    }

    /**
     * Builds the same hotsearchwords request plus unigo=1, routed through sendRemoteProtoUni under
     * the same code 5635.
     */
    public static void getHotSearchWordsUNI(BaseActivity activity, int type) {
        Param params = new Param("hotsearchwords");
        params.add("unigo", 1);
        params.add("type", type);
        activity.sendRemoteProtoUni(5635, false, params.getParams(), TakeAwayHotSerachBean.class, true);
    }



    /**
     * 查询外卖店铺数据
     */
    public static void getOutShopIndexThread(BaseActivity activity, int tpl_id, int page, int type_fetch, double longitude, double latitude, int cache, int ordertype, int typeid, JSONArray filter_service, JSONArray filter_market) {
        // Full listing query: every scalar argument is always sent, while each filter array is
        // attached only when it is non-null.
        Param params = new Param("outshopindex");
        params.add("tpl_id", tpl_id);
        params.add("page", page);
        params.add("type_fetch", type_fetch);
        params.add("longitude", longitude);
        params.add("latitude", latitude);
        params.add("cache", cache);
        params.add("ordertype", ordertype);
        params.add("typeid", typeid);

        // Only null leaves a filter key out; an empty but non-null JSONArray is still added and
        // sent as an empty filter.
        if (filter_service != null) {
            params.add("filter_service", filter_service);
        }
        if (filter_market != null) {
            params.add("filter_market", filter_market);
        }
        activity.sendRemoteProto(5654, false, params.getParams(), TakeAwayMainBean.class, true);
    }

    /**
     * 查询外卖店铺数据
     */
    public static void getOutShopIndexThread(BaseActivity activity, int page, int type_fetch, double longitude, double latitude) {
        // Reduced overload of the same outshopindex call: only page, type_fetch and the
        // coordinates are sent, so tpl_id, cache, ordertype, typeid and the filters are absent
        // rather than zero.
        Param params = new Param("outshopindex");
        params.add("page", page);
        params.add("type_fetch", type_fetch);
        params.add("longitude", longitude);
        params.add("latitude", latitude);
        activity.sendRemoteProto(5654, false, params.getParams(), TakeAwayMainBean.class, true);
    }

    /**
     * 查询外卖店铺数据
     */
    public static void getOutShopIndexThread(BaseFragment fragment, int tpl_id, int page, int type_fetch, double longitude, double latitude, int cache, int ordertype, int typeid, JSONArray filter_service, JSONArray filter_market, int scope, int shopScore) {
        // Fragment overload that sends the same keys as the full activity version and also always
        // sends scope and shop_score after the optional filters.
        Param params = new Param("outshopindex");
        params.add("tpl_id", tpl_id);
        params.add("page", page);
        params.add("type_fetch", type_fetch);
        params.add("longitude", longitude);
        params.add("latitude", latitude);
        params.add("cache", cache);
        params.add("ordertype", ordertype);
        params.add("typeid", typeid);
        if (filter_service != null) {
            params.add("filter_service", filter_service);
        }
        if (filter_market != null) {
            params.add("filter_market", filter_market);
        }
        params.add("scope", scope);
        params.add("shop_score", shopScore);
        fragment.sendRemoteProto(5654, false, params.getParams(), TakeAwayMainBean.class, true);
    }

    /**猜你喜欢显示接口 - 店铺*/
    public static void getInStoreShopThreadNew(BaseFragment fragment, int page,
                                               int type_fetch, double longitude, double latitude, int cache,
                                               String ordertype, int lbsId, int distance, List<String> types
    ) {

        // tab_type is fixed at 6 here, 7 in getInStoreProdThreadNew and 1 in
        // getOutShopIndexThreadNew. The one guessyoulike method therefore serves three calls that
        // differ in that value, their code and their bean class. ordertype is a String in this
        // overload only.
        Param params = new Param("guessyoulike");
        params.add("tab_type", 6);
        params.add("page", page);
        params.add("type_fetch", type_fetch);
        params.add("longitude", longitude);
        params.add("latitude", latitude);
        params.add("cache", cache);
        params.add("ordertype", ordertype);
        params.add("lbs_id", lbsId);
        params.add("distance", distance);
        // The list is copied element by element into a JSONArray; a null or empty list leaves
        // types out entirely. Example: ["1","5"] is sent as types ["1","5"].
        if (types != null && types.size() > 0) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < types.size(); i++) {
                array.put(types.get(i));
            }
            params.add("types", array);
        }
        // Sent under code 5696 with TakeAwayInstoreNewBean, not the code 4167 that the product tab
        // below uses.
        fragment.sendRemoteProto(5696, false, params.getParams(), TakeAwayInstoreNewBean.class, true);
    }

    public static void getInStoreProdThreadNew(BaseFragment fragment, int page,
                                               int type_fetch, double longitude, double latitude, int cache, int ordertype
    ) {
        // Product variant of guessyoulike: it sends no lbs_id, distance or types, and passes
        // TakeAwayInstoreProdBean as the class under code 4167.
        Param params = new Param("guessyoulike");
        params.add("tab_type", 7);
        params.add("page", page);
        params.add("type_fetch", type_fetch);
        params.add("longitude", longitude);
        params.add("latitude", latitude);
        params.add("cache", cache);
        params.add("ordertype", ordertype);
        fragment.sendRemoteProto(4167, false, params.getParams(), TakeAwayInstoreProdBean.class, true);

    }


    /**
     * 全部商家接口
     **/
    public static void getOutShopData(BaseActivity activity, int typeid, int type_fetch, int order_type, int page, float longitude, float latitude, String keyword, int extra, int cache, int ordertype, JSONArray filter_service, JSONArray filter_market, int couponCfgId, int scope, int shop_score) {
        // longitude and latitude are floats here, unlike the String and double forms in the other
        // listing calls. A float holds about seven significant digits, so a longitude such as
        // 112.9376543 is carried as roughly 112.93765.
        Param params = new Param("outshopdata");
        params.add("typeid", typeid);
        // 指定了优惠券配置时不按类型获取
        params.add("type_fetch", couponCfgId > 0 ? 0 : type_fetch);
        params.add("order_type", order_type);
        params.add("page", page);
        params.add("longitude", longitude);
        params.add("latitude", latitude);
        // keyword is added without an empty check, so an empty search string is still sent under
        // keyword.
        params.add("keyword", keyword);

        params.add("scope", scope);
        params.add("shop_score", shop_score);
        params.add("cache", cache);
        params.add("ordertype", ordertype);

        if (filter_service != null) {
            params.add("filter_service", filter_service);
        }

        if (filter_market != null) {
            params.add("filter_market", filter_market);
        }
        // coupon_cfgid is always sent, including the 0 or negative values that left type_fetch
        // untouched above.
        params.add("coupon_cfgid", couponCfgId);
        activity.sendRemoteProto(5655, false, params.getParams(), TakeAwayMainBean.class, true);
    }

    /**
     * 全部商家接口
     **/
    public static void getOutShopDataThread(BaseActivity activity, int typeid, int coupon_cfgid, int type_fetch, int order_type, int page, String longitude, String latitude, int extra, int scope, int cache, JSONArray filter_service, JSONArray filter_market) {
        // Activity form of the outshopdata call. order_type goes out under ordertype, not
        // order_type as in getOutShopData, and extra goes out under recommend. Coordinates are
        // strings, no keyword or shop_score is sent, and type_fetch is passed through even when
        // coupon_cfgid is set.
        Param params = new Param("outshopdata");
        params.add("typeid", typeid);
        params.add("coupon_cfgid", coupon_cfgid);
        params.add("type_fetch", type_fetch);
        params.add("ordertype", order_type);
        params.add("page", page);
        params.add("longitude", longitude);
        params.add("latitude", latitude);
        params.add("recommend", extra);
        params.add("scope", scope);

        params.add("cache", cache);

        if (filter_service != null) {
            params.add("filter_service", filter_service);
        }

        if (filter_market != null) {
            params.add("filter_market", filter_market);
        }

        activity.sendRemoteProto(5655, false, params.getParams(), TakeAwayMainBean.class, true);
    }

    /**
     * 全部商家接口
     **/
    public static void getOutShopDataThread(BaseFragment fragment, int typeid, int type_fetch, int order_type, int page, String longitude, String latitude, int extra, int legacyScope, int cache, JSONArray filter_service, JSONArray filter_market, int scope, int shop_score) {
        // Fragment form: it sends scope and shop_score from the last two arguments and no
        // coupon_cfgid, and again puts order_type under ordertype and extra under recommend.
        Param params = new Param("outshopdata");
        params.add("typeid", typeid);
        params.add("type_fetch", type_fetch);
        params.add("ordertype", order_type);
        params.add("page", page);
        params.add("longitude", longitude);
        params.add("latitude", latitude);
        params.add("recommend", extra);
        params.add("scope", scope);
        params.add("shop_score", shop_score);
        params.add("cache", cache);

        if (filter_service != null) {
            params.add("filter_service", filter_service);
        }

        if (filter_market != null) {
            params.add("filter_market", filter_market);
        }

        fragment.sendRemoteProto(5655, false, params.getParams(), TakeAwayMainBean.class, true);
    }

    /**
     * 猜你喜欢显示接口
     **/
    public static void getOutShopIndexThreadNew(BaseFragment fragment, int page, int type_fetch, double longitude, double latitude, int cache, int ordertype, List<String> types, JSONArray filter_service, JSONArray filter_market, int scope, int shopScore) {

        // Uses tab_type 1, with the same optional types list handling as the shop tab plus the
        // optional filter arrays; scope and shop_score always follow. Sent under code 9750 with
        // TakeAwayNewBean.
        Param params = new Param("guessyoulike");
        params.add("tab_type", 1);
        params.add("page", page);
        params.add("type_fetch", type_fetch);
        params.add("longitude", longitude);
        params.add("latitude", latitude);
        params.add("cache", cache);
        params.add("ordertype", ordertype);
        if (types != null && types.size() > 0) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < types.size(); i++) {
                array.put(types.get(i));
            }
            params.add("types", array);
        }
        if (filter_service != null) {
            params.add("filter_service", filter_service);
        }
        if (filter_market != null) {
            params.add("filter_market", filter_market);
        }
        params.add("scope", scope);
        params.add("shop_score", shopScore);
        fragment.sendRemoteProto(9750, false, params.getParams(), TakeAwayNewBean.class, true);
    }

    /**
     * 5688
     * 商品详情页>点击优惠券之后领取优惠券
     **/
    public static void getTakeawayExchangeCouponConfirm(BaseActivity activity, String userid, String shopid, String rule_id, String coupon_id) {
        // No bean class is passed, only code 5688 and the parameters. It sends the same userid,
        // shopid and rule_id as getTakeawayExchangecouponlist and adds the chosen coupon_id.
        Param params = new Param("exchangecouponconfirm");
        params.add("userid", userid);
        params.add("shopid", shopid);
        params.add("rule_id", rule_id);
        params.add("coupon_id", coupon_id);
        activity.sendRemoteProto(5688, false, params.getParams());
    }

    /**
     * 5689
     * 店铺热销商品列表
     **/
    public static void getOutProdHotlist(BaseActivity activity, String userid, String shopid) {
        Param params = new Param("outprodhotlist");
        params.add("shopid", shopid);
        params.add("userid", userid);
        activity.sendRemoteProto(5689, false, params.getParams(), TakeawayShopProdBean.class, true);
    }

    /**
     * 5680
     * 获取用户电话列表
     **/
    public static void getUserPhoneList(BaseActivity activity, String userid) {
        // type is fixed at 1, so callers cannot ask for a different type through this method.
        Param params = new Param("getuserphonelist");
        params.add("userid", userid);
        params.add("type", 1);
        activity.sendRemoteProto(5680, false, params.getParams(), UserPhoneListBean.class, true);
    }


    /**
     * Builds the same phone list request with unigo=1 and sends it through sendRemoteProtoUni;
     * type stays 1.
     */
    public static void getUserPhoneListUni(BaseActivity activity, String userid) {
        Param params = new Param("getuserphonelist");
        params.add("unigo", 1);
        params.add("userid", userid);
        params.add("type", 1);
        activity.sendRemoteProtoUni(5680, false, params.getParams(), UserPhoneListBean.class, true);
    }

    /**
     * 5681
     * 外卖停业
     **/
    public static void takwawayCloseCheck(BaseFragment fragment) {
        // Sends no parameters beyond the method name itself and uses the short two-argument
        // sendRemoteProto, so no bean class goes with it.
        Param params = new Param("closeoutcheck");
        fragment.sendRemoteProto(5681, params.getParams());
    }

    /**
     * 5682
     * 获取快捷外卖信息，未登录时清空视图数据
     **/
    public static void takwawayQuickOutorder(BaseFragment fragment, String orderid, TakeawayOrderQuickView baseView) {
        // Login is judged from the application-wide LoginBean: a null bean, or a null or empty id,
        // counts as logged out. When logged in, the request uses that id and not a caller-supplied
        // user, and orderid is optional.
        LoginBean msg = BaseApplication.getInstance().getLoginBean();
        if (msg != null && !TextTimeUtils.isEmptyOrNull(msg.id)) {
            Param params = new Param("quickoutorder");
            params.add("userid", msg.id);
            if (!TextTimeUtils.isEmptyOrNull(orderid)) {
                params.add("orderid", orderid);
            }
            fragment.sendRemoteProto(5682, false, params.getParams(), TakeAwayQuickBean.class, true);
        } else {
            // When logged out, no request is made and the view is cleared with setData(null)
            // instead; if baseView is also null, nothing happens at all.
            if (baseView != null) {
                baseView.setData(null);
            }
        }

    }

    /*** 外卖订单支付前参数获取 */
    public static void outOrderParam(BaseActivity activity, String userid, int balance_fetch, int addlist_fetch, int newguest_fetch, String shopid, int coupon_fetch, int super_fetch, int surcharge_fetch, int otherfee_fetch, int outorderstip_fetch) {
        // This 11-argument overload sends ten values. Unlike the 12-argument overload further
        // down, it sends neither changecoupon_fetch nor couponstack_fetch; both overloads begin
        // with the same parameter types, so Java tells them apart by argument count.
        Param params = new Param("outorderparam");
        params.add("userid", userid);
        params.add("balance_fetch", balance_fetch);
        params.add("addlist_fetch", addlist_fetch);
        params.add("newguest_fetch", newguest_fetch);
        params.add("shopid", shopid);
        params.add("coupon_fetch", coupon_fetch);
        params.add("super_fetch", super_fetch);
        params.add("surcharge_fetch", surcharge_fetch);
        params.add("otherfee_fetch", otherfee_fetch);
        params.add("outorderstip_fetch", outorderstip_fetch);
        activity.sendRemoteProto(4150, false, params.getParams(), TakeAwayBalanceAddressBean.class, true);
    }

    /** 外卖补单下单前信息获取 */
    public static void outOrderSupplyParam(BaseActivity activity, String userid, int addlist_fetch) {
        // Supply-order form of outorderparam: only userid and addlist_fetch are sent, under the
        // same code 4150 and TakeAwayBalanceAddressBean as the full versions.
        Param params = new Param("outorderparam");
        params.add("userid", userid);
        params.add("addlist_fetch", addlist_fetch);
        activity.sendRemoteProto(4150, false, params.getParams(), TakeAwayBalanceAddressBean.class, true);
    }


    /**
     * 5671
     * 套餐购买
     **/
    public static void takwawayPackageBuyDetail(BaseActivity activity, String userid, String shopid, String packid) {
        // All three ids are sent without checks, with TakeAwaySetMealToEntity as the class
        // argument under code 5671.
        Param params = new Param("packagebuydetail");
        params.add("userid", userid);
        params.add("shopid", shopid);
        params.add("packid", packid);
        activity.sendRemoteProto(5671, false, params.getParams(), TakeAwaySetMealToEntity.class, true);
    }

    /**
     * 5683
     * 商家点餐-商家搜索之后的热搜词自动填充
     **/
    public static void getTakeawayShopHotSearchMethod(BaseActivity activity, String shopid) {
        Param params = new Param("shophotsearch");
        // A missing shopid is only logged; the request still goes out, just without the shopid
        // key.
        if (!TextTimeUtils.isEmptyOrNull(shopid)) {
            params.add("shopid", shopid);
        } else {
            Logger.logError("shopid is null！");
        }
        activity.sendRemoteProto(5683, false, params.getParams(), TakeAwayShopHotSearchBean.class, true);
    }

    /**
     * 5684
     * 海报商品列表
     **/
    public static void takwawayPosterProdList(BaseActivity activity, String shopid, String posterid, String userid, JSONArray cart) {
        // shopid and posterid are always sent, while the cart array and userid are optional, so
        // the call also works when there is no user id.
        Param params = new Param("posterprodlist");
        params.add("shopid", shopid);
        params.add("posterid", posterid);
        if (cart != null) {
            params.add("cart", cart);
        }
        if (!TextTimeUtils.isEmptyOrNull(userid)) {
            params.add("userid", userid);
        }
        activity.sendRemoteProto(5684, false, params.getParams(), TakeawayPosterBean.class, true);
    }


    /**
     * 5685
     **/
    public static void getOutProdFlag(BaseFragment fragment, String prodid) {
        // Passes null as the bean class, as all four outprodflag methods do, so code 5685 is sent
        // without a response type.
        Param params = new Param("outprodflag");
        params.add("prodid", prodid);
        fragment.sendRemoteProto(5685, false, params.getParams(), null, true);
    }

    /**
     * NetworkDialog overload: it builds identical parameters and routes them through the dialog's
     * own sendRemoteProto.
     */
    public static void getOutProdFlag(NetworkDialog dialog, String prodid) {
        Param params = new Param("outprodflag");
        params.add("prodid", prodid);
        dialog.sendRemoteProto(5685, false, params.getParams(), null, true);

    }

    public static void getOutProdFlag(BaseActivity activity, String prodid) {
        Param params = new Param("outprodflag");
        params.add("prodid", prodid);
        activity.sendRemoteProto(5685, false, params.getParams(), null, true);
    }


    /**
     * Uni form: unigo=1 is added before prodid and the call goes through sendRemoteProtoUni.
     */
    public static void getOutProdFlagUni(BaseActivity activity, String prodid) {
        Param params = new Param("outprodflag");
        params.add("unigo", 1);
        params.add("prodid", prodid);
        activity.sendRemoteProtoUni(5685, false, params.getParams(), null, true);
    }

    /**
     * 5686
     * 订单配送信息
     **/
    public static void getOutOrderSendinfo(BaseFragment fragment, String orderid, int ordertype, String senderid) {
        // ordertype and senderid are sent alongside orderid with no checks; senderid is passed to
        // Param.add as given.
        Param params = new Param("ordersendinfo");
        params.add("orderid", orderid);
        params.add("ordertype", ordertype);
        params.add("senderid", senderid);
        fragment.sendRemoteProto(5686, false, params.getParams(), TakeawayOrderSendInfoBean.class, true);
    }

    /**
     * 5687
     * 商品详情页>点击优惠券之后显示优惠券
     **/
    public static void getTakeawayExchangecouponlist(BaseActivity activity, String userid, String shopid, String rule_id) {
        // Sent with the same TakeAwayCouponsPacketGetBean class as getTakeawayShopGetCouponMethod,
        // under code 5687.
        Param params = new Param("exchangecouponlist");
        params.add("userid", userid);
        params.add("shopid", shopid);
        params.add("rule_id", rule_id);
        activity.sendRemoteProto(5687, false, params.getParams(), TakeAwayCouponsPacketGetBean.class, true);
    }

    /**
     * outchangeaddress
     * 5651
     */
    public static void getOutChangeAddrees(BaseActivity activity, String userid, String contact, String mobile, String address_id, String address, String latitude, String longitude, String detailaddr, int changemobile, int changeflag) {

        // In this overload contact is left out when empty, but address is always added. address
        // goes through FormatUtils.passThrough only when it is non-empty; otherwise the original
        // null or empty value is added under address.
        Param params = new Param("outchangeaddress");
        params.add("userid", userid);
        if (!TextTimeUtils.isEmptyOrNull(contact)) {
            params.add("contact", FormatUtils.passThrough(contact));
        }
        // mobile and address_id are added unconditionally, so an empty string reaches the request
        // unchanged.
        params.add("mobile", mobile);
        params.add("address_id", address_id);
        if (!TextTimeUtils.isEmptyOrNull(address)) {
            address = FormatUtils.passThrough(address);
        }
        params.add("changemobile", changemobile);
        params.add("changeflag", changeflag);
        params.add("address", address);
        // Unlike address, detailaddr is both converted and added only when it is non-empty, so an
        // empty value leaves the key out.
        if (!TextTimeUtils.isEmptyOrNull(detailaddr)) {
            detailaddr = FormatUtils.passThrough(detailaddr);
            params.add("detailaddr", detailaddr);
        }
        params.add("latitude", latitude);
        params.add("longitude", longitude);

        activity.sendRemoteProto(5651, false, params.getParams());
    }

    /**
     * outchangeaddress
     * 5651
     */
    public static void getOutChangeAddrees(BaseActivity activity, String userid, String contact, String mobile, String address_id, String address, String latitude, String longitude, String detailaddr, int changemobile, int changeflag, int sex, int addressType, int default_flag) {
        // Extended overload with the same contact, address and detailaddr rules as above; the
        // address conversion is written as a ternary. It also always sends sex, address_type and
        // default_flag, and apart from those three it sends the same keys as the shorter overload.
        Param params = new Param("outchangeaddress");
        params.add("userid", userid);
        params.add("address_id", address_id);
        if (!TextTimeUtils.isEmptyOrNull(contact)) {
            params.add("contact", FormatUtils.passThrough(contact));
        }
        params.add("mobile", mobile);
        params.add("address", !TextTimeUtils.isEmptyOrNull(address) ? FormatUtils.passThrough(address) : address);
        if (!TextTimeUtils.isEmptyOrNull(detailaddr)) {
            params.add("detailaddr", FormatUtils.passThrough(detailaddr));
        }
        params.add("latitude", latitude);
        params.add("longitude", longitude);
        params.add("sex", sex);
        params.add("changemobile", changemobile);
        params.add("changeflag", changeflag);
        params.add("address_type", addressType);
        params.add("default_flag", default_flag);
        activity.sendRemoteProto(5651, false, params.getParams());
    }

    /**
     * 外卖店铺搜索
     **/
    public static void setOutShopList(BaseActivity activity, String longitude, String latitude, String keyword, int page) {
        // Simple search form: the four values are always sent, keyword included even when it is
        // empty.
        Param params = new Param("outshoplist");
        params.add("longitude", longitude);
        params.add("latitude", latitude);
        params.add("keyword", keyword);
        params.add("page", page);
        activity.sendRemoteProto(5634, false, params.getParams(), TakeAwayMainBean.class, true);
    }

    public static void setOutShopList(BaseActivity activity, String longitude, String latitude, String keyword, int page, int cache, int ordertype, JSONArray filter_service, JSONArray filter_market, int scope, int shopScore) {
        // Filtered search: cache, ordertype, scope and shop_score are always sent, and the filter
        // arrays only when non-null. Both overloads use code 5634 with TakeAwayMainBean.
        Param params = new Param("outshoplist");
        params.add("longitude", longitude);
        params.add("latitude", latitude);
        params.add("keyword", keyword);
        params.add("page", page);
        params.add("cache", cache);
        params.add("ordertype", ordertype);
        params.add("scope", scope);
        params.add("shop_score", shopScore);
        if (filter_service != null) {
            params.add("filter_service", filter_service);
        }

        if (filter_market != null) {
            params.add("filter_market", filter_market);
        }
        activity.sendRemoteProto(5634, false, params.getParams(), TakeAwayMainBean.class, true);
    }

    /**
     * 获取外卖店铺详细信息
     **/
    public static void outShopDetail(BaseActivity activity, String shopid) {
        // Shop detail needs only shopid; the fragment overload below is identical apart from the
        // sender.
        Param params = new Param("outshopdetail");
        params.add("shopid", shopid);
        activity.sendRemoteProto(5641, false, params.getParams(), TakeAwayOutShopBean.class, true);
    }

    /**
     * 获取外卖店铺详细信息
     **/
    public static void outShopDetail(BaseFragment fragment, String shopid) {
        Param params = new Param("outshopdetail");
        params.add("shopid", shopid);
        fragment.sendRemoteProto(5641, false, params.getParams(), TakeAwayOutShopBean.class, true);
    }

    /**
     * 5653
     * 获取外卖商品详情
     **/
    public static void outShopDetailAct(BaseActivity activity, String shopid, String prodid, JSONArray cart) {
        // Unlike the Context overload further down, this one attaches the current position.
        Param params = new Param("outproddetailnew");
        params.add("shopid", shopid);
        params.add("prodid", prodid);
        if (cart != null) {
            params.add("cart", cart);
        }
        // When LocationUtils.getCurrentLocation returns null, the ternaries fall back to 0 for
        // both coordinates. A request made without a known location is therefore sent with
        // latitude 0 and longitude 0.
        LocationEntity location = LocationUtils.getCurrentLocation();
        LatLng latLng = new LatLng(location == null ? 0 : location.getLat(), location == null ? 0 : location.getLng());
        params.add("latitude", latLng.latitude);
        params.add("longitude", latLng.longitude);
        activity.sendRemoteProto(5653, false, params.getParams(), TakeAwayProdDetailBean.class, true);
    }

    /**
     * Fragment copy of the activity overload, including the 0,0 fallback when no location is
     * known.
     */
    public static void outShopDetailAct(BaseFragment fragment, String shopid, String prodid, JSONArray cart) {
        Param params = new Param("outproddetailnew");
        params.add("shopid", shopid);
        params.add("prodid", prodid);
        if (cart != null) {
            params.add("cart", cart);
        }
        LocationEntity location = LocationUtils.getCurrentLocation();
        LatLng latLng = new LatLng(location == null ? 0 : location.getLat(), location == null ? 0 : location.getLng());
        params.add("latitude", latLng.latitude);
        params.add("longitude", latLng.longitude);
        fragment.sendRemoteProto(5653, false, params.getParams(), TakeAwayProdDetailBean.class, true);
    }

    public static void outShopDetailAct(Context context, String shopid, String prodid, JSONArray cart, Handler handler) {
        // Handler-based form for callers that have only a Context. It sends no coordinates and
        // passes the parameters straight to HttpHelper.send in SOAP mode under code 5653, with the
        // given handler as the last argument.
        Param params = new Param("outproddetailnew");
        params.add("shopid", shopid);
        params.add("prodid", prodid);
        if (cart != null) {
            params.add("cart", cart);
        }
        HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false, params.getParams(), null, false, 5653, handler);
    }

    /**
     * 获取外卖店铺商品列表
     **/
    public static void outProdList(BaseActivity activity, String shopid, int typeid, JSONArray carts, int fetchtype, String keyword, int page) {
        // typeid is an int here and a String in outProdList1; otherwise both build the same
        // outprodlist request with code 5652 and MarketProdListBean.
        Param params = new Param("outprodlist");
        params.add("shopid", shopid);
        params.add("typeid", typeid);
        if (carts != null) {
            params.add("cart", carts);
        }
        params.add("fetchtype", fetchtype);
        // TextUtils.isEmpty treats null and "" alike, so either leaves keyword out; the if has no
        // braces and guards only the next line.
        if (!TextUtils.isEmpty(keyword))
            params.add("keyword", keyword);
        params.add("page", page);
        activity.sendRemoteProto(5652, false, params.getParams(), MarketProdListBean.class, true);
    }

    /**
     * Fragment version: typeid is a String that is added unconditionally, with no empty check,
     * unlike the optional strings in the product-list methods below.
     */
    public static void outProdList1(BaseFragment fragment, String shopid, String typeid, JSONArray carts, int fetchtype, String keyword, int page) {
        Param params = new Param("outprodlist");
        params.add("shopid", shopid);
        params.add("typeid", typeid);
        if (carts != null) {
            params.add("cart", carts);
        }
        params.add("fetchtype", fetchtype);
        if (!TextUtils.isEmpty(keyword))
            params.add("keyword", keyword);
        params.add("page", page);
        fragment.sendRemoteProto(5652, false, params.getParams(), MarketProdListBean.class, true);
    }


    /**
     * 获取用户外卖订单详情
     **/
    public static void getOutOrderDetail(BaseActivity activity, String userid, String orderid, int fetch_all, int payflag, BatteryGoodsEntity entity) {
        // With a BatteryGoodsEntity, the request also carries aid and atype from it and repeats
        // userid as tuserid; with a null entity those three keys are absent.
        Param params = new Param("outorderdetail");
        params.add("userid", userid);
        params.add("orderid", orderid);
        params.add("fetch_all", fetch_all);
        params.add("payflag", payflag);
        if (entity != null) {
            params.add("aid", entity.getAid());
            params.add("tuserid", userid);
            params.add("atype", entity.getAtype());
        }
        activity.sendRemoteProto(5656, false, params.getParams(), TakeawayOrderBean.class, true);
    }

    /**
     * 获取外卖订单详情
     **/
    public static void getOutOrderDetail(BaseFragment fragment, String userid, String orderid, int fetch_all, int payflag) {
        // Fragment form without the entity fields; otherwise it sends the same four values under
        // code 5656.
        Param params = new Param("outorderdetail");
        params.add("userid", userid);
        params.add("orderid", orderid);
        params.add("fetch_all", fetch_all);
        params.add("payflag", payflag);
        fragment.sendRemoteProto(5656, false, params.getParams(), TakeawayOrderBean.class, true);
    }

    /**
     * 5698	订单操作追踪详情
     **/
    public static void getOrderTracklist(BaseActivity activity, int orderid, int ordertype, int page) {
        // count is always 10 and only page varies between calls; orderid is an int here, while
        // most order methods in this class take it as a String.
        Param params = new Param("orderremarklist");
        params.add("orderid", orderid);
        params.add("ordertype", ordertype);
        params.add("page", page);
        params.add("count", 10);
        activity.sendRemoteProto(5698, false, params.getParams(), OrderTrackEntity.class, true);
    }

    /**
     * 5649
     * 外卖店铺评论晒图
     * 入参
     */
    public static void outShopCmtSubmit(BaseActivity activity, String userid, String orderid, String quality_score, String transit_score, String content, String actualTime, List<ForumPublishContentImgsItem> imgs, int anonymous, int serverScore, String sender_content, boolean deliveryFlag) {
        // The scores are strings except server_score, which is an int; content is always run
        // through FormatUtils.passThrough, even when it is empty.
        Param params = new Param("outshopcmtsubmit");
        params.add("userid", userid);
        params.add("orderid", orderid);
        params.add("quality_score", quality_score);
        params.add("server_score", serverScore);
        params.add("content", FormatUtils.passThrough(content));
        params.add("anonymous", anonymous);
        //deliveryFlag 为 true 时才添加配送相关的三个字段
        if (deliveryFlag) {
            params.add("transit_score", transit_score);
            params.add("sender_content", sender_content);
            params.add("actual_time", actualTime);
        }

        // Images are optional: a null or empty imgs skips this block, and images is attached only
        // if at least one item gets through.
        if (imgs != null && !imgs.isEmpty()) {

            int index = 0;
            JSONArray messageArray = new JSONArray();
            for (ForumPublishContentImgsItem model : imgs) {
                // An item with a null or empty local picture is skipped. index advances only after
                // a successful put, so the kept images stay contiguous; for example, three items
                // where the second has no local picture fill slots 0 and 1.
                if (TextTimeUtils.isEmptyOrNull(model.getLocalPic())) {
                    continue;
                }
                JSONObject message = new JSONObject();
                try {
                    // Both URLs are the share path prefix joined to the item's stored path, and w
                    // and h are copied unchanged from the item.
                    message.put("url", UploadPaths.getSharePath() + model.getPic());
                    message.put("thumb_url", UploadPaths.getSharePath() + model.getThbpic());
                    message.put("w", model.getPw());
                    message.put("h", model.getPh());
                    messageArray.put(index, message);
                    index++;
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
            }
            if (messageArray.length() > 0) {
                params.add("images", messageArray);
            }
        }
        // No bean class is passed for the submission, only code 5649 and the parameters.
        activity.sendRemoteProto(5649, false, params.getParams());
    }

    /**
     * 5650
     * 外卖店铺评论列表
     * 入参
     */
    public static void outShopCmtList(BaseFragment fragment, String shopid, int page) {
        // Uses the same method name and code 5650 as outMyShopCmtList; this one sends shopid and
        // the other sends suserid, and neither sends both.
        Param params = new Param("outshopcmt");
        params.add("shopid", shopid);
        params.add("page", page);
        fragment.sendRemoteProto(5650, false, params.getParams(), TakeAwayDiscussBean.class, true);
    }

    /**
     * 5650
     * 按商户用户查询店铺评论列表
     * 入参
     */
    public static void outMyShopCmtList(BaseFragment fragment, String suserid, int page) {
        Param params = new Param("outshopcmt");
        params.add("suserid", suserid);
        params.add("page", page);
        fragment.sendRemoteProto(5650, false, params.getParams(), TakeAwayDiscussBean.class, true);
    }

    /**
     * 4168
     * 超市退款信息
     **/
    public static void outSuperRefund(BaseFragment fragment, int orderid) {
        // orderid is an int, and the final boolean is false here, while every other five-argument
        // sendRemoteProto call in this class passes true.
        Param params = new Param("outsuperrefund");
        params.add("orderid", orderid);
        fragment.sendRemoteProto(4168, false, params.getParams(), SuperRefundBean.class, false);
    }

    /**
     * usershoppingidentity 根据用户身份获取购物信息 5670
     **/
    public static void takeawayUserShoppingIdentity(BaseActivity activity, String userid, String shopid, String market_proid, String market_platid) {
        // Sends four string ids without checks, under code 5670 with the same
        // TakeAwayBalanceAddressBean as outOrderParam; the fragment overload below builds
        // identical parameters.
        Param params = new Param("usershoppingidentity");
        params.add("userid", userid);
        params.add("shopid", shopid);
        params.add("market_proid", market_proid);
        params.add("market_platid", market_platid);
        activity.sendRemoteProto(5670, false, params.getParams(), TakeAwayBalanceAddressBean.class, true);
    }

    /**
     * usershoppingidentity 根据用户身份获取购物信息 5670
     **/
    public static void takeawayUserShoppingIdentity(BaseFragment fragment, String userid, String shopid, String market_proid, String market_platid) {
        Param params = new Param("usershoppingidentity");
        params.add("userid", userid);
        params.add("shopid", shopid);
        params.add("market_proid", market_proid);
        params.add("market_platid", market_platid);
        fragment.sendRemoteProto(5670, false, params.getParams(), TakeAwayBalanceAddressBean.class, true);
    }

    /**
     * 外卖店铺商品列表
     **/
    public static void getTakeawayOutShopProdListMethod(BaseFragment fragment, String shopid, JSONArray cart, int fetchtype, int type, String typeid, String keyword, int page, String market_proid, String platid, String signupid, String market_type, int source) {
        // Long product-list query: shopid, fetchtype, type and page always go out. cart is added
        // only when non-null, and each optional string (typeid, keyword, market_proid, platid,
        // signupid, market_type) only when non-empty.
        Param params = new Param("outshopprolist");
        params.add("shopid", shopid);
        if (cart != null) {
            params.add("cart", cart);
        }
        params.add("fetchtype", fetchtype);
        params.add("type", type);
        if (!TextTimeUtils.isEmptyOrNull(typeid)) {
            params.add("typeid", typeid);
        }
        if (!TextTimeUtils.isEmptyOrNull(keyword)) {
            params.add("keyword", keyword);
        }
        params.add("page", page);
        // source goes only with the first page: page 0 adds it, while page 1 or 2 leaves it out
        // and the source argument is ignored.
        if (page == 0) {
            params.add("source", source);
        }
        if (!TextTimeUtils.isEmptyOrNull(market_proid)) {
            params.add("market_proid", market_proid);
        }
        if (!TextTimeUtils.isEmptyOrNull(platid)) {
            params.add("platid", platid);
        }
        if (!TextTimeUtils.isEmptyOrNull(signupid)) {
            params.add("signupid", signupid);
        }
        if (!TextTimeUtils.isEmptyOrNull(market_type)) {
            params.add("market_type", market_type);
        }
        // Coordinates come from the current location, with 0,0 when none is available, exactly as
        // in outShopDetailAct.
        LocationEntity mEmpty = LocationUtils.getCurrentLocation();
        LatLng mSelectPt = new LatLng(mEmpty == null ? 0 : mEmpty.getLat(), mEmpty == null ? 0 : mEmpty.getLng());
        params.add("latitude", mSelectPt.latitude);
        params.add("longitude", mSelectPt.longitude);
        fragment.sendRemoteProto(5657, false, params.getParams(), TakeAwayStoreProdBean.class, true);
    }

    /**
     * 外卖店铺商品列表
     **/
    public static void getTakeawayOutShopProdListMethod(BaseActivity activity, String shopid, JSONArray cart, int fetchtype, int type, String typeid, String keyword, int page, String market_proid, String platid, String signupid, String market_type, int source) {
        // Activity copy of the fragment version, with the same optional keys, the page-0 source
        // rule and the same location fallback.
        Param params = new Param("outshopprolist");
        params.add("shopid", shopid);
        if (cart != null) {
            params.add("cart", cart);
        }
        params.add("fetchtype", fetchtype);
        params.add("type", type);
        if (!TextTimeUtils.isEmptyOrNull(typeid)) {
            params.add("typeid", typeid);
        }
        if (!TextTimeUtils.isEmptyOrNull(keyword)) {
            params.add("keyword", keyword);
        }
        params.add("page", page);
        if (page == 0) {
            params.add("source", source);
        }
        if (!TextTimeUtils.isEmptyOrNull(market_proid)) {
            params.add("market_proid", market_proid);
        }
        if (!TextTimeUtils.isEmptyOrNull(platid)) {
            params.add("platid", platid);
        }
        if (!TextTimeUtils.isEmptyOrNull(signupid)) {
            params.add("signupid", signupid);
        }
        if (!TextTimeUtils.isEmptyOrNull(market_type)) {
            params.add("market_type", market_type);
        }
        LocationEntity location = LocationUtils.getCurrentLocation();
        LatLng latLng = new LatLng(location == null ? 0 : location.getLat(), location == null ? 0 : location.getLng());
        params.add("latitude", latLng.latitude);
        params.add("longitude", latLng.longitude);
        activity.sendRemoteProto(5657, false, params.getParams(), TakeAwayStoreProdBean.class, true);
    }

    /**
     * 5700
     * 修改订单地址
     * 入参
     */
    public static void uporderAddress(BaseActivity activity, String userid, String orderid, String shopid, String longitude, String latitude, String address) {
        // All six values are sent without checks, the coordinates as strings, and no bean class is
        // passed.
        Param params = new Param("uporderaddress");
        params.add("userid", userid);
        params.add("orderid", orderid);
        params.add("shopid", shopid);
        params.add("longitude", longitude);
        params.add("latitude", latitude);
        params.add("address", address);
        activity.sendRemoteProto(5700, false, params.getParams());
    }

    /**
     * 5672
     * 用户失信
     */
    public static void userUnfaith(BaseActivity activity, String userid, String mobile) {
        // Two-argument form with no bean class; userid and mobile are sent without checks.
        Param params = new Param("userunfaith");
        params.add("userid", userid);
        params.add("mobile", mobile);
        activity.sendRemoteProto(5672, false, params.getParams());
    }

    public static void outOrderStatusHandler(Context activity, String userid, String orderid, int status, String stoken, Handler handler) {
        // Handler-based order status change: it goes through HttpHelper.send in SOAP mode under
        // code 5648, the same code the fragment version uses with sendRemoteProto.
        Param params = new Param("outorderstatus");
        params.add("userid", userid);
        params.add("orderid", orderid);
        params.add("orderstatus", status);

        // stoken is optional; TextUtils.isEmpty leaves it out for both null and "".
        if (!TextUtils.isEmpty(stoken)) {
            params.add("stoken", stoken);
        }

        HttpHelper.send(null, activity, "", HttpConfig.RequestMode.SOAP, false, params.getParams(), null, false, 5648, handler);
    }

    /** 外卖订单状态变更 5648*/
    public static void outOrderStatus(BaseFragment fragment, String userid, String orderid, int status, String stoken) {
        // Sends the same keys as outOrderStatusHandler, including the optional stoken, and passes
        // TakeOrderStatusBean as the class.
        Param params = new Param("outorderstatus");
        params.add("userid", userid);
        params.add("orderid", orderid);
        params.add("orderstatus", status);

        if (!TextUtils.isEmpty(stoken)) {
            params.add("stoken", stoken);
        }
        fragment.sendRemoteProto(5648, false, params.getParams(), TakeOrderStatusBean.class, true);
    }

    /**
     * 外卖订单支付前参数获取
     */
    public static void outOrderParam(BaseActivity activity, String userid, int balance_fetch, int addlist_fetch, int newguest_fetch, String shopid, int coupon_fetch, int super_fetch, int surcharge_fetch, int otherfee_fetch, int changeCouponFecth, int outorderstip_fetch) {
        // Twelve-argument overload: it adds changecoupon_fetch from the caller and always sends
        // couponstack_fetch=1, which no argument can change.
        Param params = new Param("outorderparam");
        params.add("userid", userid);
        params.add("balance_fetch", balance_fetch);
        params.add("addlist_fetch", addlist_fetch);
        params.add("newguest_fetch", newguest_fetch);
        params.add("shopid", shopid);
        params.add("coupon_fetch", coupon_fetch);
        params.add("super_fetch", super_fetch);
        params.add("surcharge_fetch", surcharge_fetch);
        params.add("otherfee_fetch", otherfee_fetch);
        params.add("changecoupon_fetch", changeCouponFecth);
        params.add("outorderstip_fetch", outorderstip_fetch);
        params.add("couponstack_fetch", 1);
        activity.sendRemoteProto(4150, false, params.getParams(), TakeAwayBalanceAddressBean.class, true);
    }

    /**
     * 创建新订单
     **/
    public static void outAddOrder(BaseActivity activity, String userid, String consignee, String mobile, String longitude, String latitude, String address, String paymethod, String shopid, String couponid, JSONArray prods, String remarks, String plannedTime, String plannedDate, String invoiceTitle, int balance, double distance, int sendType, String mapid, int buyLocation, int reservation, BatteryGoodsEntity entity, String bliss_id, int merge_super, int super_id, int superFirst, String superMoney, String superCouponNo, String superBlissNo, int is_failing_order, int distanceFlag, int order_unique) {
        // consignee and address are always run through FormatUtils.passThrough, while mobile and
        // the coordinates are sent as given; paymethod goes out under pay_way.
        Param params = new Param("outaddorder");
        params.add("userid", userid);
        params.add("consignee", FormatUtils.passThrough(consignee));
        params.add("mobile", mobile);
        params.add("longitude", longitude);
        params.add("latitude", latitude);
        params.add("address", FormatUtils.passThrough(address));
        params.add("pay_way", paymethod);
        params.add("shopid", shopid);
        // With a BatteryGoodsEntity, atype and aid are added; unlike getOutOrderDetail, no tuserid
        // is sent.
        if (entity != null) {
            params.add("atype", entity.getAtype());
            params.add("aid", entity.getAid());
        }
        params.add("prods", prods);
        params.add("reservation", reservation);
        // 现金支付不使用优惠券
        if (!paymethod.equals("cash")) {
            if (!TextTimeUtils.isEmptyOrNull(couponid)) {
                params.add("coupon_id", couponid);
            }
            if (!TextTimeUtils.isEmptyOrNull(bliss_id)) {
                params.add("bliss_id", bliss_id);
            }
        }
        // remarks and invoiceTitle are converted and sent only when non-empty, whereas
        // planned_time and planned_date below are sent even when empty.
        if (!TextUtils.isEmpty(remarks)) {
            remarks = FormatUtils.passThrough(remarks);
            params.add("remarks", remarks);
        }
        params.add("planned_time", plannedTime);
        params.add("planned_date", plannedDate);
        if (!TextUtils.isEmpty(invoiceTitle)) {
            invoiceTitle = FormatUtils.passThrough(invoiceTitle);
            params.add("invoice_title", invoiceTitle);
        }
        params.add("balance", balance);
        params.add("distance", distance);
        params.add("send_type", sendType);
        if (!TextTimeUtils.isEmptyOrNull(mapid)) {
            params.add("mapid", mapid);
        }
        params.add("buylocation", buyLocation);
        // The merged-order fields are sent only when merge_super is exactly 1. In that case
        // merge_superid, super_first and super_money are always included, and the two super
        // numbers only when non-empty; otherwise super_id, superFirst, superMoney and both numbers
        // are ignored.
        if (merge_super == 1) {
            params.add("merge_super", merge_super);
            params.add("merge_superid", super_id);

            params.add("super_first", superFirst);
            params.add("super_money", superMoney);
            if (!TextTimeUtils.isEmptyOrNull(superCouponNo))
                params.add("super_coupon_no", superCouponNo);
            if (!TextTimeUtils.isEmptyOrNull(superBlissNo))
                params.add("super_bliss_no", superBlissNo);

        }
        // is_failing_order is always sent under fail_rout, and distance_flag and order_unique
        // follow unconditionally.
        params.add("fail_rout", is_failing_order);
        params.add("distance_flag", distanceFlag);

        params.add("order_unique", order_unique);

        activity.sendRemoteProto(5639, false, params.getParams(), TakeawayOrderBean.class, true);
    }

    /**
     * 5639
     * 新顾客下单
     **/
    public static void outAddOrderNewGuest(BaseActivity activity, String userid, String consignee, String mobile, String longitude, String latitude, String address, String paymethod, String shopid, JSONArray prods, String remarks, String plannedTime, String plannedDate, int balance, double distance, int sendType, String mapid, int reservation, String invoiceTitle, int is_failing_order, int distanceFlag) {
        // Uses the method name outaddordernewguest but the same code 5639 and TakeawayOrderBean as
        // outAddOrder. It has no coupon, bliss, battery entity, buylocation or merged-order
        // fields.
        Param params = new Param("outaddordernewguest");
        params.add("userid", userid);
        params.add("consignee", FormatUtils.passThrough(consignee));
        params.add("mobile", mobile);
        params.add("longitude", longitude);
        params.add("latitude", latitude);
        params.add("address", FormatUtils.passThrough(address));
        params.add("pay_way", paymethod);
        params.add("shopid", shopid);

        params.add("prods", prods);
        params.add("reservation", reservation);
        // Same optional handling as outAddOrder: remarks and invoice_title are sent only when
        // non-empty, after conversion.
        if (!TextUtils.isEmpty(remarks)) {
            remarks = FormatUtils.passThrough(remarks);
            params.add("remarks", remarks);
        }
        if (!TextUtils.isEmpty(invoiceTitle)) {
            invoiceTitle = FormatUtils.passThrough(invoiceTitle);
            params.add("invoice_title", invoiceTitle);
        }
        params.add("planned_time", plannedTime);
        params.add("planned_date", plannedDate);
        params.add("balance", balance);
        params.add("distance", distance);
        params.add("send_type", sendType);
        if (!TextTimeUtils.isEmptyOrNull(mapid)) {
            params.add("mapid", mapid);
        }
        params.add("fail_rout", is_failing_order);
        params.add("distance_flag", distanceFlag);
        activity.sendRemoteProto(5639, false, params.getParams(), TakeawayOrderBean.class, true);
    }


    /**
     * 添加外卖地址
     */
    public static void addOutAddress(BaseActivity activity, String userid, String contact, String mobile, String address, String latitude, String longitude, String detailAddr, int sex, int addressType, int deafault_flag) {
        // contact, address and detailaddr are each converted and added only when non-empty, while
        // mobile and the coordinates always go out.
        Param params = new Param("outaddaddress");
        params.add("userid", userid);
        if (!TextTimeUtils.isEmptyOrNull(contact)) {
            contact = FormatUtils.passThrough(contact);
            params.add("contact", contact);
        }
        params.add("mobile", mobile);
        if (!TextTimeUtils.isEmptyOrNull(address)) {
            address = FormatUtils.passThrough(address);
            params.add("address", address);
        }
        if (!TextTimeUtils.isEmptyOrNull(detailAddr)) {
            detailAddr = FormatUtils.passThrough(detailAddr);
            params.add("detailaddr", detailAddr);
        }
        params.add("latitude", latitude);
        params.add("longitude", longitude);
        // Two type keys are sent: addresstype is always the string "1", while address_type carries
        // the caller's addressType; deafault_flag goes out as default_flag.
        params.add("default_flag", deafault_flag);
        params.add("addresstype", "1");
        params.add("sex", sex);
        params.add("address_type", addressType);
        activity.sendRemoteProto(5637, false, params.getParams());
    }

    /**
     * 添加外卖地址
     */
    public static void getOutAddressList(BaseActivity activity, String userid, String contact, String mobile, String address, String latitude, String longitude, String detailAddr) {
        // This seven-argument overload builds an outaddaddress request under code 5637, like
        // addOutAddress, with the same optional contact, address and detailaddr. It sends no
        // default_flag, addresstype, sex or address_type.
        Param params = new Param("outaddaddress");
        params.add("userid", userid);
        if (!TextTimeUtils.isEmptyOrNull(contact)) {
            params.add("contact", FormatUtils.passThrough(contact));
        }
        params.add("mobile", mobile);
        if (!TextTimeUtils.isEmptyOrNull(address)) {
            params.add("address", FormatUtils.passThrough(address));
        }
        if (!TextTimeUtils.isEmptyOrNull(detailAddr)) {
            params.add("detailaddr", FormatUtils.passThrough(detailAddr));
        }
        params.add("latitude", latitude);
        params.add("longitude", longitude);
        activity.sendRemoteProto(5637, false, params.getParams());
    }

    /**
     * 获取外卖地址列表
     */
    public static void getOutAddressList(BaseActivity activity, String userid) {
        // The one-argument overload is the one that sends outaddresslist, under code 5636 with
        // TakeAwayAddressBean.
        Param params = new Param("outaddresslist");
        params.add("userid", userid);
        activity.sendRemoteProto(5636, false, params.getParams(), TakeAwayAddressBean.class, true);
    }

    /**
     * 删除外卖地址
     */
    public static void deleteOutAddress(BaseActivity activity, String userid, String id) {
        // The single id is wrapped in a one-element JSONArray, since address_id is sent as an
        // array; for example, id "42" goes out as ["42"].
        Param params = new Param("outdeleteaddress");
        params.add("userid", userid);
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(id);
        params.add("address_id", jsonArray);
        activity.sendRemoteProto(5638, false, params.getParams());
    }

    /**
     * 获取外卖优选店铺列表
     */
    public static void getGoodShoplist(BaseActivity activity) {
        // No parameters besides the method name; the class argument is TakeAwayOutShopBean, the
        // same one outShopDetail uses.
        Param params = new Param("outgoodshops");
        activity.sendRemoteProto(5699, false, params.getParams(), TakeAwayOutShopBean.class, true);
    }


}
