/*
 * Builds takeaway request parameters and sends them to the server. Each public static method
 * creates a Param from an action name, adds unigo = 1 and its own fields, then hands the
 * parameters and a numeric request code to the send method of the BaseActivity, BaseFragment or
 * NetworkDialog it receives. The two Context overloads instead pass a Handler to
 * UniHttpHelper.send in SOAP mode. The class keeps no mutable state of its own. Some methods read
 * global state at call time: the current school id from AddressFormatter3, the current location
 * from LocationUtils and the logged-in user from BaseApplication.
 */
package com.talsara.wodeshaoyang.data.helper;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.NetworkDialog;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.takeawayuni.UniMarketProdListBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayBalanceAddressBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayCouponsPacketGetBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayDiscussBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayHotSerachBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayInvoiceBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayMainBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayPayBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayProdDetailBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayQuickBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwaySetMealToEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayShopHotSearchBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayStoreProdBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeOrderStatusBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayOrderBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayPaySuccessBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayPosterBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniUserPhoneListBean;
import com.talsara.wodeshaoyang.view.TakeawayOrderQuickView;

import java.util.List;

import app.util.UploadPaths;
import app.util.LocationUtils;
import app.util.AddressFormatter3;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.util2.FormatUtils;

/**
 * <pre>
 *     desc   : 外卖相关网络请求
 * </pre>
 */

public class UniTakeAwayRequestHelper {

    /**
     * Action names that Param is built with. Several other actions in this class are passed as
     * string literals instead, such as outshoplist, outaddresslist and outprodlist, so a search
     * for an action must cover both forms.
     */
    private static final String TAKEAWAY_OUTGOODSHOPS = "outgoodshops";//获取商铺列表
    private static final String TAKEAWAY_OUTSHOP_DATA = "outshopdata";//外卖页面数据(商铺列表)
    private static final String TAKEAWAY_OUTSHOP_INDEX = "outindex";//首页数据
    private static final String TAKEAWAY_USER_SHOPPING_IDENTITY = "usershoppingidentity";//身份选择
    private static final String TAKEAWAY_OUT_SHOPPROD_LIST = "outshopindex";//商铺商品列表tab
    private static final String TAKEAWAY_OUTORDER_PARAM = "outorderparam";//半成品订单数据
    private static final String TAKEAWAY_ORDER_PAY_SUCCESS = "orderpaysuccess";//订单支付成功
    private static final String TAKEAWAY_SHOP_HOT_SEARCH = "shophotsearch";//商铺热搜词列表
    private static final String TAKEAWAY_OUT_SHOP_GET_COUPON = "outshopgetcoupon";//领券中心
    private static final String TAKEAWAY_OUT_ORDER_PAY = "outorderpay";//订单支付接口
    private static final String TAKEAWAY_OUT_EXCHANGE_COUPON_LIST = "exchangecouponlist";//兑换券列表
    private static final String TAKEAWAY_OUT_EXCHANGE_COUPON_CONFIRM = "exchangecouponconfirm";//兑换券确认领取
    private static final String TAKEAWAY_INVOICE_LIST = "invoicelist";//发票列表
    private static final String TAKEAWAY_ADD_INVOICE = "addinvoice";//发票添加
    private static final String TAKEAWAY_CHANGE_INVOICE = "changeinvoice";//发票修改
    private static final String TAKEAWAY_DELETE_INVOICE = "deleteinvoice";//发票删除
    private static final String TAKEAWAY_PACKAGE_BUY_DETAIL = "packagebuydetail";//套餐购买详情
    private static final String TAKEAWAY_POSTER_PROD_LIST = "posterprodlist";//海报商品列表
    private static final String TAKEAWAY_CLOSE_OUT_CHECK = "closeoutcheck";//外卖总关闭标识
    private static final String TAKEAWAY_QUICK_OUTORDER = "quickoutorder";//外卖订单弹窗
    private static final String TAKEAWAY_ADD_ORDER_NEW_GUEST = "outaddordernewguest";//新用户下单界面接口

    /**
     * 获取外卖页面数据（商铺列表）
     *
     * @param typeId    分类ID
     * @param typeFetch 是否需要获取分类信息，coupon_cfgid 大于0时固定为0
     */
    public static void getOutShopData(BaseActivity activity, int typeId, int typeFetch, int orderType, int page, float longitude, float latitude, String keyword, int scope, int cache, int order, JSONArray serviceFilter, JSONArray marketFilter, int coupon_cfgid) {
        // Sends under code 5655, the same code and response class as both getOutShopDataThread
        // overloads. Unlike them, it takes float coordinates, always sends keyword and
        // coupon_cfgid, and never adds school_id.
        Param paramThread = new Param(TAKEAWAY_OUTSHOP_DATA);
        paramThread.add("unigo", 1);
        paramThread.add("typeid", typeId);
        // Worked case: coupon_cfgid 7 with typeFetch 1 sends type_fetch 0, while coupon_cfgid 0 or
        // a negative value sends typeFetch unchanged.
        paramThread.add("type_fetch", coupon_cfgid > 0 ? 0 : typeFetch);
        // orderType goes under the key order_type and the separate order argument goes under
        // ordertype, so both keys appear in one request. The other shop-list methods put their
        // orderType under ordertype.
        paramThread.add("order_type", orderType);
        paramThread.add("page", page);
        paramThread.add("longitude", longitude);
        paramThread.add("latitude", latitude);
        paramThread.add("keyword", keyword);
        paramThread.add("scope", scope);
        paramThread.add("cache", cache);
        paramThread.add("ordertype", order);
        // Both filters are optional. A null array leaves the key out entirely rather than sending
        // an empty array, and the same rule holds in every method here that takes these filters.
        if (null != serviceFilter)
            paramThread.add("filter_service", serviceFilter);
        if (null != marketFilter)
            paramThread.add("filter_market", marketFilter);
        // coupon_cfgid is added even when it is zero or negative.
        paramThread.add("coupon_cfgid", coupon_cfgid);
        activity.sendRemoteProtoUni(5655, false, paramThread.getParams(), UniTakeAwayMainBean.class, true);
    }

    /**
     * 获取外卖页面数据（商铺列表），有当前学校时附带学校id
     *
     * @param typeId    分类ID
     * @param typeFetch 是否需要获取分类信息
     * @param orderType 排序方式
     */
    public static void getOutShopDataThread(BaseActivity activity, final int typeId, int typeFetch, int orderType,
                                            final int page, String longitude, String latitude,
                                            int reCommend, int scope, int cache, JSONArray serviceFilter, JSONArray marketFilter) {
        // Differs from getOutShopData by taking coordinates as strings, adding recommend, and
        // adding school_id from the current school. The BaseFragment overload further down builds
        // exactly the same keys.
        Param paramThread = new Param(TAKEAWAY_OUTSHOP_DATA);
        paramThread.add("unigo", 1);
        paramThread.add("typeid", typeId);
        paramThread.add("type_fetch", typeFetch);
        paramThread.add("ordertype", orderType);
        // currentSchoolId() is read twice, once for the check and once for the value. school_id is
        // omitted when that id is null or empty per TextTimeUtils.isEmptyOrNull.
        if (!TextTimeUtils.isEmptyOrNull(AddressFormatter3.currentSchoolId())) {
            paramThread.add("school_id", AddressFormatter3.currentSchoolId());
        }
        paramThread.add("page", page);
        paramThread.add("longitude", longitude);
        paramThread.add("latitude", latitude);
        paramThread.add("recommend", reCommend);
        paramThread.add("scope", scope);
        paramThread.add("cache", cache);
        if (serviceFilter != null) {
            paramThread.add("filter_service", serviceFilter);
        }
        if (marketFilter != null) {
            paramThread.add("filter_market", marketFilter);
        }
        activity.sendRemoteProtoUni(5655, false, paramThread.getParams(), UniTakeAwayMainBean.class, true);
    }

    /**
     * 添加外卖地址
     */
    public static void getOutAddressList(BaseActivity activity, String userid, String contact, String mobile, String address, String latitude, String longitude, String detaladdr) {
        // Builds the outaddaddress action, which adds an address and names no response class. The
        // two-argument overload with the same method name fetches the address list instead.
        Param param = new Param("outaddaddress");
        param.add("unigo", 1);
        param.add("userid", userid);
        // contact, address and detailaddr are each sent only when non-empty, and then through
        // FormatUtils.passThrough. mobile, latitude and longitude are added unconditionally, as
        // given.
        if (!TextTimeUtils.isEmptyOrNull(contact)) {
            param.add("contact", FormatUtils.passThrough(contact));
        }
        param.add("mobile", mobile);
        if (!TextTimeUtils.isEmptyOrNull(address)) {
            param.add("address", FormatUtils.passThrough(address));
        }

        if (!TextTimeUtils.isEmptyOrNull(detaladdr)) {
            // The argument is spelled detaladdr, but the key sent is detailaddr, the same key
            // getOutChangeAddrees uses.
            param.add("detailaddr", FormatUtils.passThrough(detaladdr));
        }
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        activity.sendRemoteProtoUni(5637, false, param.getParams());
    }

    /**
     * BaseFragment counterpart of the activity getOutShopDataThread. It uses the same keys, the
     * same school_id rule and code 5655, but sends through the fragment's sendRemoteProtoUNI.
     */
    public static void getOutShopDataThread(BaseFragment fragment, int typeId, int typeFetch, int orderType, int page, String longitude, String latitude,
                                            int recommend, int scope, int cache, JSONArray serviceFilter, JSONArray marketFilter) {
        Param paramThread = new Param(TAKEAWAY_OUTSHOP_DATA);
        paramThread.add("unigo", 1);
        paramThread.add("typeid", typeId);
        paramThread.add("type_fetch", typeFetch);
        paramThread.add("ordertype", orderType);
        if (!TextTimeUtils.isEmptyOrNull(AddressFormatter3.currentSchoolId())) {
            paramThread.add("school_id", AddressFormatter3.currentSchoolId());
        }
        paramThread.add("page", page);
        paramThread.add("longitude", longitude);
        paramThread.add("latitude", latitude);
        paramThread.add("recommend", recommend);
        paramThread.add("scope", scope);
        paramThread.add("cache", cache);
        if (serviceFilter != null) {
            paramThread.add("filter_service", serviceFilter);
        }
        if (marketFilter != null) {
            paramThread.add("filter_market", marketFilter);
        }
        fragment.sendRemoteProtoUNI(5655, false, paramThread.getParams(), UniTakeAwayMainBean.class, true);
    }


    /**
     * 外卖首页数据
     */
    public static void getOutShopIndexThread(BaseFragment fragment, final int page, int typeFetch, double longitude, double latitude, int cache, int orderType, JSONArray serviceFilter, JSONArray marketFilter, String school_id) {
        // Home-page request under code 5654. Unlike the other shop-list callers, school_id comes
        // from the argument and is added with no emptiness check, so a null or empty id is still
        // handed to Param.
        Param paramThread = new Param(TAKEAWAY_OUTSHOP_INDEX);
        paramThread.add("unigo", 1);
        paramThread.add("page", page);
        paramThread.add("type_fetch", typeFetch);//获取分类
        paramThread.add("longitude", longitude);
        paramThread.add("latitude", latitude);
        paramThread.add("cache", cache);
        paramThread.add("ordertype", orderType);
        paramThread.add("school_id", school_id);
        if (serviceFilter != null) {
            paramThread.add("filter_service", serviceFilter);
        }
        if (marketFilter != null) {
            paramThread.add("filter_market", marketFilter);
        }
        fragment.sendRemoteProtoUNI(5654, false, paramThread.getParams(), UniTakeAwayMainBean.class, true);
    }

    /**
     * 外卖首页数据
     */
    public static void getOutShopIndexThread(BaseActivity activity, int page, int typeFetch, double longitude, double latitude) {
        // Shorter activity variant of the home-page request. It sends only page, type_fetch and
        // double coordinates, with no cache, ordertype, filters or school_id.
        Param paramThread = new Param(TAKEAWAY_OUTSHOP_INDEX);
        paramThread.add("unigo", 1);
        paramThread.add("page", page);
        paramThread.add("type_fetch", typeFetch);
        paramThread.add("longitude", longitude);
        paramThread.add("latitude", latitude);
        activity.sendRemoteProtoUni(5654, false, paramThread.getParams(), UniTakeAwayMainBean.class, true);
    }

    /**
     * 获取商铺列表，有当前学校时附带学校id
     */
    public static void setOutShopList(BaseActivity activity, String longitude, String latitude, String keyword, int page,
                                      int cache, int orderType, JSONArray serviceFilter, JSONArray marketFilter) {
        // Shop list action under code 5634. keyword is added as given even when empty, while the
        // two filters are added only when non-null.
        Param param = new Param("outshoplist");
        param.add("unigo", 1);
        param.add("longitude", longitude);
        param.add("latitude", latitude);
        param.add("keyword", keyword);
        param.add("page", page);
        param.add("cache", cache);
        param.add("ordertype", orderType);
        // Same school_id rule as getOutShopDataThread: the key is added only when the current
        // school id is non-empty.
        if (!TextTimeUtils.isEmptyOrNull(AddressFormatter3.currentSchoolId())) {
            param.add("school_id", AddressFormatter3.currentSchoolId());
        }
        if (serviceFilter != null) {
            param.add("filter_service", serviceFilter);
        }
        if (marketFilter != null) {
            param.add("filter_market", marketFilter);
        }
        activity.sendRemoteProtoUni(5634, false, param.getParams(), UniTakeAwayMainBean.class, true);
    }

    /**
     * 获取商铺列表，有当前学校时附带学校id
     */
    public static void setOutShopList(BaseActivity activity, String longitude, String latitude, String keyword, int page) {
        // Reduced overload of setOutShopList. It sends no cache, ordertype or filters, but keeps
        // the school_id rule.
        Param param = new Param("outshoplist");
        param.add("unigo", 1);
        param.add("longitude", longitude);
        param.add("latitude", latitude);
        param.add("keyword", keyword);
        param.add("page", page);
        if (!TextTimeUtils.isEmptyOrNull(AddressFormatter3.currentSchoolId())) {
            param.add("school_id", AddressFormatter3.currentSchoolId());
        }
        activity.sendRemoteProtoUni(5634, false, param.getParams(), UniTakeAwayMainBean.class, true);
    }

    /**
     * 获取热搜列表
     */
    public static void getHotSearchWords(BaseActivity activity, int type) {
        // type is passed through unchecked and paired with UniTakeAwayHotSerachBean.class under
        // code 5635.
        Param paramThread = new Param("hotsearchwords");
        paramThread.add("unigo", 1);
        paramThread.add("type", type);
        activity.sendRemoteProtoUni(5635, false, paramThread.getParams(), UniTakeAwayHotSerachBean.class, true);
    }

    /**
     * 获取外卖商铺列表
     */
    public static void getGoodShoplist(BaseActivity activity) {
        // Only unigo is sent, with no user, location or paging fields.
        Param paramThread = new Param(TAKEAWAY_OUTGOODSHOPS);
        paramThread.add("unigo", 1);
        activity.sendRemoteProtoUni(5699, false, paramThread.getParams(), UniTakeAwayOutShopBean.class, true);
    }


    /**
     * 获取外卖地址列表
     */
    public static void getOutAddressList(BaseActivity activity, String userid) {
        // Fetches the saved addresses for userid under code 5636. It shares its method name with
        // the add-address request above, and the two are told apart only by their argument lists.
        Param paramThread = new Param("outaddresslist");
        paramThread.add("unigo", 1);
        paramThread.add("userid", userid);
        activity.sendRemoteProtoUni(5636, false, paramThread.getParams(), UniTakeAwayAddressBean.class, true);
    }

    /**
     * 获取用户手机号列表
     */
    public static void getUserPhoneList(BaseActivity activity, String userid) {
        // Asks for the phone numbers of userid under code 5680, and sends no other field.
        Param param = new Param("getuserphonelist");
        param.add("unigo", 1);
        param.add("userid", userid);
        activity.sendRemoteProtoUni(5680, false, param.getParams(), UniUserPhoneListBean.class, true);
    }

    /**
     * 删除地址
     */
    public static void deleteOutAddress(BaseActivity activity, String userId, String address_id) {
        Param param = new Param("outdeleteaddress");
        param.add("unigo", 1);
        param.add("userid", userId);

        // The single id is wrapped in a one-element array before sending, so address_id "42" goes
        // out as ["42"].
        JSONArray addressArray = new JSONArray();
        addressArray.put(address_id);
        param.add("address_id", addressArray);

        // Like the add and change address requests, this one passes no response class.
        activity.sendRemoteProtoUni(5638, false, param.getParams());
    }

    /**
     * 修改外卖地址
     */
    public static void getOutChangeAddrees(BaseActivity activity, String userid, String contact, String mobile, String address_id, String address, String latitude, String longitude, String detailAddr, int changemobile, int changeflag) {
        // Edits the address identified by address_id under code 5651. It sends the same contact,
        // detailaddr and coordinate fields as the add request, plus changemobile and changeflag.
        Param paramThread = new Param("outchangeaddress");
        paramThread.add("unigo", 1);
        paramThread.add("userid", userid);
        if (!TextTimeUtils.isEmptyOrNull(contact)) {
            paramThread.add("contact", FormatUtils.passThrough(contact));
        }
        paramThread.add("mobile", mobile);
        paramThread.add("address_id", address_id);
        // address is replaced by its passThrough form only when non-empty. An empty or null
        // address is still added under the address key as received, whereas an empty contact or
        // detailaddr is dropped.
        if (!TextTimeUtils.isEmptyOrNull(address)) {
            address = FormatUtils.passThrough(address);
        }
        paramThread.add("changemobile", changemobile);
        paramThread.add("changeflag", changeflag);
        paramThread.add("address", address);
        if (!TextTimeUtils.isEmptyOrNull(detailAddr)) {
            paramThread.add("detailaddr", FormatUtils.passThrough(detailAddr));
        }
        paramThread.add("latitude", latitude);
        paramThread.add("longitude", longitude);
        activity.sendRemoteProtoUni(5651, false, paramThread.getParams());
    }


    /**
     * 获取单一商铺信息
     */
    public static void outShopDetail(BaseActivity activity, String shopid) {
        // Shop detail by shopid under code 5641. The BaseFragment overload that follows sends the
        // identical parameters.
        Param param = new Param("outshopdetail");
        param.add("unigo", 1);
        param.add("shopid", shopid);
        activity.sendRemoteProtoUni(5641, false, param.getParams(), UniTakeAwayOutShopBean.class, true);
    }

    public static void outShopDetail(BaseFragment fragment, String shopid) {
        Param param = new Param("outshopdetail");
        param.add("unigo", 1);
        param.add("shopid", shopid);
        fragment.sendRemoteProtoUNI(5641, false, param.getParams(), UniTakeAwayOutShopBean.class, true);
    }

    /**
     * 获取外卖商铺模板信息
     */
    public static void outShopTpl(BaseFragment fragment, String shopid) {
        // The template request uses code 4166 but is paired with the same UniTakeAwayOutShopBean
        // class as the shop detail request.
        Param param = new Param("outshoptpl");
        param.add("unigo", 1);
        param.add("shopid", shopid);
        fragment.sendRemoteProtoUNI(4166, false, param.getParams(), UniTakeAwayOutShopBean.class, true);
    }

    /**
     * 获取商铺评论列表
     */
    public static void outShopCmtList(BaseFragment fragment, String shopid, int page) {
        // Both comment-list methods use the outshopcmt action and code 5650. This one identifies
        // the shop by shopid and the next by suserid, and neither sends both keys.
        Param paramThread = new Param("outshopcmt");
        paramThread.add("unigo", 1);
        paramThread.add("shopid", shopid);
        paramThread.add("page", page);
        fragment.sendRemoteProtoUNI(5650, false, paramThread.getParams(), UniTakeAwayDiscussBean.class, true);
    }

    /**
     * 获取商家自己的评论列表
     */
    public static void outMyShopCmtList(BaseFragment fragment, String suserId, int page) {
        Param paramThread = new Param("outshopcmt");
        paramThread.add("unigo", 1);
        paramThread.add("suserid", suserId);
        paramThread.add("page", page);
        fragment.sendRemoteProtoUNI(5650, false, paramThread.getParams(), UniTakeAwayDiscussBean.class, true);
    }

    /** 获取指定商品的收藏标识 */
    public static void getOutProdFlag(BaseActivity activity, String prodId) {
        // Passes null in place of a response class. The BaseFragment and NetworkDialog overloads
        // send the same three keys under code 5685.
        Param param = new Param("outprodflag");
        param.add("unigo", 1);
        param.add("prodid", prodId);
        activity.sendRemoteProtoUni(5685, false, param.getParams(), null, true);
    }

    /** 获取指定商品的收藏标识 */
    public static void getOutProdFlag(BaseFragment fragment, String prodId) {
        Param param = new Param("outprodflag");
        param.add("unigo", 1);
        param.add("prodid", prodId);
        fragment.sendRemoteProtoUNI(5685, false, param.getParams(), null, true);
    }

    /**
     * Same request as the two overloads above, sent through the dialog's own sendRemoteProtoUNI.
     */
    public static void getOutProdFlag(NetworkDialog dialog, String prodId) {
        Param param = new Param("outprodflag");
        param.add("unigo", 1);
        param.add("prodid", prodId);
        dialog.sendRemoteProtoUNI(5685, false, param.getParams(), null, true);
    }


    /**
     * Product detail request under code 5653. The cart is sent only when non-null, and the current
     * location is read at call time and appended as latitude and longitude.
     */
    public static void outShopDetailAct(BaseActivity activity, String shopId, String prodId, JSONArray cart) {
        Param param = new Param("outproddetailnew");
        param.add("unigo", 1);
        param.add("shopid", shopId);
        param.add("prodid", prodId);
        if (cart != null) {
            param.add("cart", cart);
        }
        // When LocationUtils has no current location, both values stay 0. The request then carries
        // latitude 0.0 and longitude 0.0 rather than omitting the keys.
        LatLng latLng;
        LocationEntity locationEntity = LocationUtils.getCurrentLocation();
        double lat = 0;
        if (locationEntity != null) {
            lat = locationEntity.getLat();
        }
        double lng = 0;
        if (locationEntity != null) {
            lng = locationEntity.getLng();
        }
        latLng = new LatLng(lat, lng);
        param.add("latitude", latLng.latitude);
        param.add("longitude", latLng.longitude);
        activity.sendRemoteProtoUni(5653, false, param.getParams(), UniTakeAwayProdDetailBean.class, true);
    }


    /**
     * BaseFragment copy of the activity product-detail request, with the same fallback to 0,0 when
     * no location is known.
     */
    public static void outShopDetailAct(BaseFragment fragment, String shopId, String prodId, JSONArray cart) {
        Param param = new Param("outproddetailnew");
        param.add("unigo", 1);
        param.add("shopid", shopId);
        param.add("prodid", prodId);
        if (cart != null) {
            param.add("cart", cart);
        }
        LatLng latLng;
        LocationEntity locationEntity = LocationUtils.getCurrentLocation();
        double lat = 0;
        if (locationEntity != null) {
            lat = locationEntity.getLat();
        }
        double lng = 0;
        if (locationEntity != null) {
            lng = locationEntity.getLng();
        }
        latLng = new LatLng(lat, lng);
        param.add("latitude", latLng.latitude);
        param.add("longitude", latLng.longitude);
        fragment.sendRemoteProtoUNI(5653, false, param.getParams(), UniTakeAwayProdDetailBean.class, true);
    }


    /**
     * This Context-and-Handler variant goes straight through UniHttpHelper.send in SOAP mode with
     * code 5653 and the given handler. Unlike the two overloads above, it adds no latitude or
     * longitude.
     */
    public static void outShopDetailAct(Context context, String shopId, String prodId, JSONArray cart, Handler handler) {
        Param param = new Param("outproddetailnew");
        param.add("unigo", 1);
        param.add("shopid", shopId);
        param.add("prodid", prodId);
        if (cart != null) {
            param.add("cart", cart);
        }
        UniHttpHelper.send(null, context, "https://uni.example/apiserver_uni.php?wsdl",
                HttpConfig.RequestMode.SOAP, false, param.getParams(), null, false,
                5653, handler);
    }


    /**
     * 外卖商铺内商品列表，首页请求时附带来源
     */
    public static void getTakeawayOutShopProdListMethod(BaseActivity activity, String shopid, JSONArray cart, int fetchtype,
                                                        int type, String typeid, String keyWord, int page, String market_proid, String platid, String signUpId, String market_type, int source) {
        // Shop product list under code 5657. The string fields typeid, keyword, market_proid,
        // platid, signupid and market_type are each added only when non-empty, while fetchtype,
        // type and page are always sent.
        Param param = new Param(TAKEAWAY_OUT_SHOPPROD_LIST);
        param.add("unigo", 1);
        param.add("shopid", shopid);
        if (cart != null) {
            param.add("cart", cart);
        }
        param.add("fetchtype", fetchtype);
        param.add("type", type);
        if (!TextTimeUtils.isEmptyOrNull(typeid)) {
            param.add("typeid", typeid);
        }
        if (!TextTimeUtils.isEmptyOrNull(keyWord)) {
            param.add("keyword", keyWord);
        }
        param.add("page", page);
        // source is sent only for the first page. Page 0 with source 2 carries source 2, while
        // page 1 carries no source key at all.
        if (page == 0) {
            param.add("source", source);
        }

        if (!TextTimeUtils.isEmptyOrNull(market_proid)) {
            param.add("market_proid", market_proid);
        }
        if (!TextTimeUtils.isEmptyOrNull(platid)) {
            param.add("platid", platid);
        }
        if (!TextTimeUtils.isEmptyOrNull(signUpId)) {
            param.add("signupid", signUpId);
        }
        if (!TextTimeUtils.isEmptyOrNull(market_type)) {
            param.add("market_type", market_type);
        }

        // Location is appended the same way as in outShopDetailAct, falling back to 0,0 when none
        // is known.
        LatLng latLng;
        LocationEntity locationEntity = LocationUtils.getCurrentLocation();
        double lat = 0;
        if (locationEntity != null) {
            lat = locationEntity.getLat();
        }
        double lng = 0;
        if (locationEntity != null) {
            lng = locationEntity.getLng();
        }
        latLng = new LatLng(lat, lng);
        param.add("latitude", latLng.latitude);
        param.add("longitude", latLng.longitude);
        activity.sendRemoteProtoUni(5657, false, param.getParams(), UniTakeAwayStoreProdBean.class, true);
    }

    /**
     * 外卖商铺内商品列表，首页请求时附带来源
     */
    public static void getTakeawayOutShopProdListMethod(BaseFragment fragment, String shopid, JSONArray cart, int fetchtype,
                                                        int type, String typeid, String keyWord, int page, String market_proid, String platid, String signUpId, String market_type, int source) {
        // BaseFragment copy of the overload above, with the same optional keys, the same page-0
        // source rule and the same location fallback.
        Param param = new Param(TAKEAWAY_OUT_SHOPPROD_LIST);
        param.add("unigo", 1);
        param.add("shopid", shopid);
        if (cart != null) {
            param.add("cart", cart);
        }
        param.add("fetchtype", fetchtype);
        param.add("type", type);
        if (!TextTimeUtils.isEmptyOrNull(typeid)) {
            param.add("typeid", typeid);
        }
        if (!TextTimeUtils.isEmptyOrNull(keyWord)) {
            param.add("keyword", keyWord);
        }
        param.add("page", page);
        if (page == 0) {
            param.add("source", source);
        }

        if (!TextTimeUtils.isEmptyOrNull(market_proid)) {
            param.add("market_proid", market_proid);
        }
        if (!TextTimeUtils.isEmptyOrNull(platid)) {
            param.add("platid", platid);
        }
        if (!TextTimeUtils.isEmptyOrNull(signUpId)) {
            param.add("signupid", signUpId);
        }
        if (!TextTimeUtils.isEmptyOrNull(market_type)) {
            param.add("market_type", market_type);
        }

        LatLng latLng;
        LocationEntity locationEntity = LocationUtils.getCurrentLocation();
        double lat = 0;
        if (locationEntity != null) {
            lat = locationEntity.getLat();
        }
        double lng = 0;
        if (locationEntity != null) {
            lng = locationEntity.getLng();
        }
        latLng = new LatLng(lat, lng);
        param.add("latitude", latLng.latitude);
        param.add("longitude", latLng.longitude);
        fragment.sendRemoteProtoUNI(5657, false, param.getParams(), UniTakeAwayStoreProdBean.class, true);
    }

    /**
     * 外卖商铺内商品分类列表
     *
     * @param shopId     商铺id
     * @param cart       购物车商品数组
     * @param fetch_type 是否获取分类
     * @param type       列表类型
     * @param typeid     获取商品的分类ID
     * @param keyword    模糊查询字符串
     * @param page       页数
     */
    public static void getTakeawayOutShopProdListMethod(BaseActivity activity, String shopId, JSONArray cart, int fetch_type,
                                                        int type, String typeid, String keyword, int page, String market_proid,
                                                        String platid, String signup_id, String market_type) {
        // This overload takes no source argument and derives source from page and platid instead.
        Param param = new Param(TAKEAWAY_OUT_SHOPPROD_LIST);
        param.add("unigo", 1);
        param.add("shopid", shopId);
        if (cart != null) {
            param.add("cart", cart);
        }
        param.add("fetchtype", fetch_type);
        param.add("type", type);
        if (!TextTimeUtils.isEmptyOrNull(typeid)) {
            param.add("typeid", typeid);
        }
        if (!TextTimeUtils.isEmptyOrNull(keyword)) {
            param.add("keyword", keyword);
        }
        param.add("page", page);
        // source is the string "1" and is added only when page is 0 and platid is non-empty. Page
        // 0 with platid "p" adds it; page 0 with an empty platid, or any later page, does not.
        if (page == 0 && !TextTimeUtils.isEmptyOrNull(platid)) {
            param.add("source", "1");
        }

        if (!TextTimeUtils.isEmptyOrNull(market_proid)) {
            param.add("market_proid", market_proid);
        }
        if (!TextTimeUtils.isEmptyOrNull(platid)) {
            param.add("platid", platid);
        }
        if (!TextTimeUtils.isEmptyOrNull(signup_id)) {
            param.add("signupid", signup_id);
        }
        if (!TextTimeUtils.isEmptyOrNull(market_type)) {
            param.add("market_type", market_type);
        }

        LatLng latLng;
        LocationEntity locationEntity = LocationUtils.getCurrentLocation();
        double lat = 0;
        if (locationEntity != null) {
            lat = locationEntity.getLat();
        }
        double lng = 0;
        if (locationEntity != null) {
            lng = locationEntity.getLng();
        }
        latLng = new LatLng(lat, lng);
        param.add("latitude", latLng.latitude);
        param.add("longitude", latLng.longitude);

        activity.sendRemoteProtoUni(5657, false, param.getParams(), UniTakeAwayStoreProdBean.class, true);
    }


    /**
     * BaseFragment copy of the overload above, with the same derived source rule and the same
     * location fallback.
     */
    public static void getTakeawayOutShopProdListMethod(BaseFragment fragment, String shopId, JSONArray cart, int fetch_type,
                                                        int type, String typeid, String keyword, int page, String market_proid,
                                                        String platid, String signup_id, String market_type) {
        Param param = new Param(TAKEAWAY_OUT_SHOPPROD_LIST);
        param.add("unigo", 1);
        param.add("shopid", shopId);
        if (cart != null) {
            param.add("cart", cart);
        }
        param.add("fetchtype", fetch_type);
        param.add("type", type);
        if (!TextTimeUtils.isEmptyOrNull(typeid)) {
            param.add("typeid", typeid);
        }
        if (!TextTimeUtils.isEmptyOrNull(keyword)) {
            param.add("keyword", keyword);
        }
        param.add("page", page);
        if (page == 0 && !TextTimeUtils.isEmptyOrNull(platid)) {
            param.add("source", "1");
        }

        if (!TextTimeUtils.isEmptyOrNull(market_proid)) {
            param.add("market_proid", market_proid);
        }
        if (!TextTimeUtils.isEmptyOrNull(platid)) {
            param.add("platid", platid);
        }
        if (!TextTimeUtils.isEmptyOrNull(signup_id)) {
            param.add("signupid", signup_id);
        }
        if (!TextTimeUtils.isEmptyOrNull(market_type)) {
            param.add("market_type", market_type);
        }

        LatLng latLng;
        LocationEntity locationEntity = LocationUtils.getCurrentLocation();
        double lat = 0;
        if (locationEntity != null) {
            lat = locationEntity.getLat();
        }
        double lng = 0;
        if (locationEntity != null) {
            lng = locationEntity.getLng();
        }
        latLng = new LatLng(lat, lng);
        param.add("latitude", latLng.latitude);
        param.add("longitude", latLng.longitude);

        fragment.sendRemoteProtoUNI(5657, false, param.getParams(), UniTakeAwayStoreProdBean.class, true);
    }

    /**
     * 外卖商铺内商品分类列表
     */
    public static void outProdList(BaseActivity activity, String shopid, int typeid, JSONArray cart, int fetchtype, String keyword, int page) {
        // Category product list under the outprodlist action and code 5652. typeid is an int here
        // and a String in outProdList1, and both methods always send it.
        Param param = new Param("outprodlist");
        param.add("unigo", 1);
        param.add("shopid", shopid);
        param.add("typeid", typeid);
        if (cart != null) {
            param.add("cart", cart);
        }
        param.add("fetchtype", fetchtype);
        // keyword is tested with TextUtils.isEmpty, so a null or zero-length keyword leaves the
        // key out.
        if (!TextUtils.isEmpty(keyword)) {
            param.add("keyword", keyword);
        }
        param.add("page", page);
        activity.sendRemoteProtoUni(5652, false, param.getParams(), UniMarketProdListBean.class, true);
    }

    /**
     * 外卖商铺内商品分类列表
     */
    public static void outProdList1(BaseFragment fragment, String shopid, String typeid, JSONArray cart,
                                    int fetchtype, String keyword, int page) {
        // BaseFragment variant of outProdList with a String typeid and otherwise the same keys and
        // code.
        Param param = new Param("outprodlist");
        param.add("unigo", 1);
        param.add("shopid", shopid);
        param.add("typeid", typeid);
        if (cart != null) {
            param.add("cart", cart);
        }
        param.add("fetchtype", fetchtype);
        if (!TextUtils.isEmpty(keyword)) {
            param.add("keyword", keyword);
        }
        param.add("page", page);
        fragment.sendRemoteProtoUNI(5652, false, param.getParams(), UniMarketProdListBean.class, true);
    }


    /**
     * 提交评论
     *
     * @param userid         用户id
     * @param orderid        订单id
     * @param quality_score  产品质量星数
     * @param transit_score  配送速度星数
     * @param content        发表内容
     * @param actual_time    实际送达时间
     * @param images         评论图片
     * @param anoErrantry    匿名标识
     * @param server_score   服务质量星数
     * @param sender_content 对配送的评价
     * @param showContant    是否提交配送评价
     */
    public static void outShopCmtSubmit(BaseActivity activity, String userid, String orderid, String quality_score, String transit_score, String content, String actual_time, List<ForumPublishContentImgsItem> images, int anoErrantry, int server_score, String sender_content, boolean showContant) {
        // Submits an order review under code 5649 with no response class. content always goes
        // through FormatUtils.passThrough, and server_score and anonymous are always sent.
        Param param = new Param("outshopcmtsubmit");
        param.add("unigo", 1);
        param.add("userid", userid);
        param.add("orderid", orderid);
        param.add("quality_score", quality_score);
        param.add("server_score", server_score);
        param.add("content", FormatUtils.passThrough(content));
        param.add("anonymous", anoErrantry);
        // With showContant false, the three delivery fields are left out, so the transit_score,
        // sender_content and actual_time arguments are ignored.
        if (showContant) {
            param.add("transit_score", transit_score);
            param.add("sender_content", sender_content);
            param.add("actual_time", actual_time);
        }

        // A null or empty image list sends no images key.
        if (null == images || images.isEmpty()) {
            //没有图片
        } else {
            JSONArray count = new JSONArray();
            // i counts only the images actually written, which keeps the JSONArray dense. With
            // three images where the second has no local picture, the first and third land at
            // positions 0 and 1.
            int i = 0;
            for (ForumPublishContentImgsItem imgs : images) {
                // The local picture path only decides whether an item is included. The URLs
                // themselves are built from getPic and getThbpic.
                if (TextTimeUtils.isEmptyOrNull(imgs.getLocalPic())) continue;
                JSONObject jsonObject = new JSONObject();
                try {
                    // Both URLs are the stored relative paths prefixed with
                    // UploadPaths.getUploadSharePath(). w and h come from getPw and getPh.
                    jsonObject.put("url", UploadPaths.getUploadSharePath() + imgs.getPic());
                    jsonObject.put("thumb_url", UploadPaths.getUploadSharePath() + imgs.getThbpic());
                    jsonObject.put("w", imgs.getPw());
                    jsonObject.put("h", imgs.getPh());
                    count.put(i, jsonObject);
                    i++;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // If every image was skipped, count stays empty and no images key is added.
            if (count.length() > 0) {
                param.add("images", count);
            }
        }
        activity.sendRemoteProtoUni(5649, false, param.getParams());
    }

    /**
     * 获取半成品订单数据
     */
    public static void outOrderParam(BaseActivity activity, String userid, int balance_fetch,
                                     int addlist_fetch, int newguest_fetch, String shopid, int coupons_fetch,
                                     int super_fetch, int upstairFetch, int otherFeeFetch) {
        // Fetches pre-order data for a shop under code 4165. Each fetch flag is forwarded exactly
        // as given.
        Param param = new Param(TAKEAWAY_OUTORDER_PARAM);
        param.add("unigo", 1);
        param.add("userid", userid);
        param.add("balance_fetch", balance_fetch);
        param.add("addlist_fetch", addlist_fetch);
        param.add("newguest_fetch", newguest_fetch);
        param.add("shopid", shopid);
        // The coupons_fetch argument goes out under the singular key coupon_fetch.
        param.add("coupon_fetch", coupons_fetch);
        param.add("super_fetch", super_fetch);
        param.add("upstair_fetch", upstairFetch);
        param.add("otherfee_fetch", otherFeeFetch);
        activity.sendRemoteProtoUni(4165, false, param.getParams(), UniTakeAwayBalanceAddressBean.class, true);
    }


    /**
     * 提交订单，非现金支付时才附带优惠券
     */
    public static void outAddOrder(BaseActivity activity, String userid, String consignee, String mobile,
                                   String longitude, String latitude, String school_id, String dorm_id, String floor_id, String address,
                                   String pay_way, String shopid, String coupon_id, JSONArray prods, String remarks,
                                   String plannedTime, String plannedDate, String invoiceTitle, int balance, int send_type,
                                   int buyLocation, int reservation, BatteryGoodsEntity batteryGoodsEntity, String bliss_id,
                                   int merge_super, int super_first, String super_money, String super_coupon_no, String super_bliss_no, int upstair_flag) {
        // Places an order under code 5639. outAddOrderNewGuest uses the same code and
        // UniTakeawayOrderBean, so a response with this code can come from either method.
        Param param = new Param("outaddorder");
        param.add("unigo", 1);
        param.add("userid", userid);
        // consignee and address always pass through FormatUtils.passThrough. remarks and
        // invoice_title do so only when non-empty and are otherwise left out.
        param.add("consignee", FormatUtils.passThrough(consignee));
        param.add("mobile", mobile);
        param.add("longitude", longitude);
        param.add("latitude", latitude);
        param.add("school_id", school_id);
        param.add("dorm_id", dorm_id);
        param.add("floor_id", floor_id);
        param.add("address", FormatUtils.passThrough(address));
        param.add("pay_way", pay_way);
        param.add("shopid", shopid);
        // A battery goods entity, when given, adds its atype and aid; null adds neither.
        if (batteryGoodsEntity != null) {
            param.add("atype", batteryGoodsEntity.getAtype());
            param.add("aid", batteryGoodsEntity.getAid());
        }
        param.add("prods", prods);
        param.add("reservation", reservation);
        // pay_way must not be null, because equals is called on it. For "cash", any coupon_id and
        // bliss_id are dropped; for any other value, each is added when non-empty.
        if (!pay_way.equals("cash")) {
            if (!TextTimeUtils.isEmptyOrNull(coupon_id)) {
                param.add("coupon_id", coupon_id);
            }
            if (!TextTimeUtils.isEmptyOrNull(bliss_id)) {
                param.add("bliss_id", bliss_id);
            }
        }
        if (!TextUtils.isEmpty(remarks)) {
            param.add("remarks", FormatUtils.passThrough(remarks));
        }
        param.add("planned_time", plannedTime);
        param.add("planned_date", plannedDate);
        if (!TextUtils.isEmpty(invoiceTitle)) {
            param.add("invoice_title", FormatUtils.passThrough(invoiceTitle));
        }
        param.add("balance", balance);
        param.add("send_type", send_type);
        param.add("buylocation", buyLocation);
        param.add("upstair_flag", upstair_flag);
        // The super fields are added only when merge_super is exactly 1. With 0 or any other
        // value, neither merge_super itself nor super_first, super_money or the two super numbers
        // are sent.
        if (merge_super == 1) {
            param.add("merge_super", merge_super);
            param.add("super_first", super_first);
            // super_money is sent as given, while super_coupon_no and super_bliss_no are each
            // optional.
            param.add("super_money", super_money);
            if (!TextTimeUtils.isEmptyOrNull(super_coupon_no)) {
                param.add("super_coupon_no", super_coupon_no);
            }
            if (!TextTimeUtils.isEmptyOrNull(super_bliss_no)) {
                param.add("super_bliss_no", super_bliss_no);
            }
        }


        activity.sendRemoteProtoUni(5639, false, param.getParams(), UniTakeawayOrderBean.class, true);
    }


    /**
     * 获取外卖订单详情
     *
     * @param userid             用户id
     * @param orderid            订单id
     * @param fetch_all          获取范围标识
     * @param payFetch           支付标识
     * @param batteryGoodsEntity 附带的电池商品，可为空
     */
    public static void getOutOrderDetail(BaseActivity activity, String userid, String orderid, int fetch_all, int payFetch,
                                         BatteryGoodsEntity batteryGoodsEntity) {
        // Order detail under code 5656. payFetch goes out under the key payflag.
        Param param = new Param("outorderdetail");
        param.add("unigo", 1);
        param.add("userid", userid);
        param.add("orderid", orderid);
        param.add("fetch_all", fetch_all);
        param.add("payflag", payFetch);

        // With a battery entity, the request also carries aid, atype and tuserid, where tuserid
        // repeats userid.
        if (batteryGoodsEntity != null) {
            param.add("aid", batteryGoodsEntity.getAid());
            param.add("tuserid", userid);
            param.add("atype", batteryGoodsEntity.getAtype());
        }

        activity.sendRemoteProtoUni(5656, false, param.getParams(), UniTakeawayOrderBean.class, true);
    }

    /**
     * Fragment overload without the battery branch, so it never sends aid, atype or tuserid.
     */
    public static void getOutOrderDetail(BaseFragment fragment, String userid, String orderid, int fetch_all, int payFetch) {
        Param param = new Param("outorderdetail");
        param.add("unigo", 1);
        param.add("userid", userid);
        param.add("orderid", orderid);
        param.add("fetch_all", fetch_all);
        param.add("payflag", payFetch);
        fragment.sendRemoteProtoUNI(5656, false, param.getParams(), UniTakeawayOrderBean.class, true);
    }

    /**
     * 外卖订单状态
     */
    public static void outOrderStatus(BaseFragment fragment, String userid, String orderid, int orderstatus, String stoken) {
        // Order status under code 5648. stoken is optional and is skipped when TextUtils.isEmpty
        // reports it null or empty.
        Param param = new Param("outorderstatus");
        param.add("unigo", 1);
        param.add("userid", userid);
        param.add("orderid", orderid);
        param.add("orderstatus", orderstatus);
        if (!TextUtils.isEmpty(stoken)) {
            param.add("stoken", stoken);
        }
        fragment.sendRemoteProtoUNI(5648, false, param.getParams(), UniTakeOrderStatusBean.class, true);
    }

    /**
     * Builds the same status parameters as outOrderStatus and hands them, with code 5648 and the
     * given handler, to UniHttpHelper.send in SOAP mode.
     */
    public static void outOrderStatusHandler(Context context, String userid, String orderid, int orderstatus, String stoken, Handler handler) {
        Param param = new Param("outorderstatus");
        param.add("unigo", 1);
        param.add("userid", userid);
        param.add("orderid", orderid);
        param.add("orderstatus", orderstatus);
        if (!TextUtils.isEmpty(stoken)) {
            param.add("stoken", stoken);
        }
        UniHttpHelper.send(null, context, "https://uni.example/apiserver_uni.php?wsdl",
                HttpConfig.RequestMode.SOAP, false, param.getParams(), null, false,
                5648, handler);
    }

    /**
     * 新用户提交订单
     */
    public static void outAddOrderNewGuest(BaseActivity activity, String userid, String consignee, String mobile, String longitude, String latitude,
                                           String address, String payWay, String shopId, JSONArray prods, String remarks, String plannedTime, String plannedDate,
                                           int balance, double distance, int sendType, String mapId, int reservation, String school_id, String dorm_id, String floor_id, String invoice, int upstair_flag) {
        // New-user order under the same code 5639 as outAddOrder but a different action name. It
        // has no coupon, bliss, battery or super fields, and adds a distance value and an optional
        // mapid.
        Param param = new Param(TAKEAWAY_ADD_ORDER_NEW_GUEST);
        param.add("unigo", 1);
        param.add("userid", userid);
        param.add("consignee", FormatUtils.passThrough(consignee));
        param.add("mobile", mobile);
        param.add("longitude", longitude);
        param.add("latitude", latitude);
        param.add("address", FormatUtils.passThrough(address));
        param.add("pay_way", payWay);
        param.add("shopid", shopId);
        param.add("prods", prods);
        param.add("school_id", school_id);
        param.add("dorm_id", dorm_id);
        param.add("floor_id", floor_id);
        param.add("reservation", reservation);
        if (!TextUtils.isEmpty(remarks)) {
            param.add("remarks", FormatUtils.passThrough(remarks));
        }
        if (!TextUtils.isEmpty(invoice)) {
            param.add("invoice_title", FormatUtils.passThrough(invoice));
        }
        param.add("planned_time", plannedTime);
        param.add("planned_date", plannedDate);
        param.add("balance", balance);
        // distance is a double taken directly from the argument with no range check.
        param.add("distance", distance);
        param.add("send_type", sendType);
        if (!TextTimeUtils.isEmptyOrNull(mapId)) {
            param.add("mapid", mapId);
        }
        param.add("upstair_flag", upstair_flag);
        activity.sendRemoteProtoUni(5639, false, param.getParams(), UniTakeawayOrderBean.class, true);
    }


    /**
     * 订单支付
     *
     * @param orderId  订单ID
     * @param userid   用户ID
     * @param shopid   商铺ID
     * @param pay_way  支付方式
     * @param balance  余额标识
     * @param redmoney 红包标识
     */
    public static void payOrderMethod(BaseActivity activity, String orderId, String userid, String shopid,
                                      String pay_way, int balance, int redmoney) {
        // Payment request under code 5669. balance and redmoney are forwarded as given, and
        // ypay_flag is fixed at 1 on every call.
        Param param = new Param(TAKEAWAY_OUT_ORDER_PAY);
        param.add("unigo", 1);
        param.add("orderid", orderId);
        param.add("userid", userid);
        param.add("shopid", shopid);
        param.add("pay_way", pay_way);
        param.add("balance", balance);
        param.add("redmoney", redmoney);
        param.add("ypay_flag", 1);
        activity.sendRemoteProtoUni(5669, false, param.getParams(), UniTakeAwayPayBean.class, true);

    }

    /** 用户购物身份 */
    public static void takeawayUserShoppingIdentity(BaseFragment fragment, String userid, String shopid, String market_proid, String market_platid) {
        // Shopping-identity request under code 5670, paired with the same
        // UniTakeAwayBalanceAddressBean as outOrderParam. market_proid and market_platid are added
        // with no emptiness check.
        Param param = new Param(TAKEAWAY_USER_SHOPPING_IDENTITY);
        param.add("unigo", 1);
        param.add("userid", userid);
        param.add("shopid", shopid);
        param.add("market_proid", market_proid);
        param.add("market_platid", market_platid);
        fragment.sendRemoteProtoUNI(5670, false, param.getParams(), UniTakeAwayBalanceAddressBean.class, true);
    }

    /**
     * 用户购物身份
     */
    public static void takeawayUserShoppingIdentity(BaseActivity activity, String userid, String shopid, String market_proid, String market_platid) {
        // Activity copy of the fragment overload above, with the same keys and code.
        Param param = new Param(TAKEAWAY_USER_SHOPPING_IDENTITY);
        param.add("unigo", 1);
        param.add("userid", userid);
        param.add("shopid", shopid);
        param.add("market_proid", market_proid);
        param.add("market_platid", market_platid);
        activity.sendRemoteProtoUni(5670, false, param.getParams(), UniTakeAwayBalanceAddressBean.class, true);
    }


    /**
     * 获取商铺热搜词
     */
    public static void getTakeawayShopHotSearchMethod(BaseActivity activity, String shopid) {
        Param param = new Param(TAKEAWAY_SHOP_HOT_SEARCH);
        param.add("unigo", 1);
        // A missing shopid is only logged. The request is still sent under code 5683, just without
        // the shopid key.
        if (!TextTimeUtils.isEmptyOrNull(shopid)) {
            param.add("shopid", shopid);
        } else {
            Logger.logError("shopid is null！");
        }
        activity.sendRemoteProtoUni(5683, false, param.getParams(), UniTakeAwayShopHotSearchBean.class, true);
    }


    /**
     * Sends userid and mobile to the userunfaith action under code 5672 with no response class.
     */
    public static void userUnfaith(BaseActivity activity, String userid, String mobile) {
        Param param = new Param("userunfaith");
        param.add("unigo", 1);
        param.add("userid", userid);
        param.add("mobile", mobile);
        activity.sendRemoteProtoUni(5672, false, param.getParams());
    }

    /**
     * 领券中心领取优惠券
     */
    public static void getTakeawayShopGetCouponMethod(BaseActivity activity, String userid, String mid, String couponids, int type, String shopid) {
        // Coupon claim under code 5664. couponids is a single string, not a JSONArray, and all
        // five fields after unigo are sent unconditionally.
        Param param = new Param(TAKEAWAY_OUT_SHOP_GET_COUPON);
        param.add("unigo", 1);
        param.add("userid", userid);
        param.add("mid", mid);
        param.add("couponids", couponids);
        param.add("type", type);
        param.add("shopid", shopid);
        activity.sendRemoteProtoUni(5664, false, param.getParams(), UniTakeAwayCouponsPacketGetBean.class, true);
    }

    /**
     * BaseFragment copy of the coupon claim, with the same keys and code.
     */
    public static void getTakeawayShopGetCouponMethod(BaseFragment fragment, String userid, String mid, String couponids, int type, String shopid) {
        Param param = new Param(TAKEAWAY_OUT_SHOP_GET_COUPON);
        param.add("unigo", 1);
        param.add("userid", userid);
        param.add("mid", mid);
        param.add("couponids", couponids);
        param.add("type", type);
        param.add("shopid", shopid);
        fragment.sendRemoteProtoUNI(5664, false, param.getParams(), UniTakeAwayCouponsPacketGetBean.class, true);
    }

    /**
     * 订单支付成功显示信息
     *
     * @param ordertype 订单类型
     */
    public static void orderPaySuccess(BaseActivity activity, String userid, String orderid, int ordertype) {
        // Pay-success info under code 5673. orderid is optional, while ordertype is always sent.
        Param param = new Param(TAKEAWAY_ORDER_PAY_SUCCESS);
        param.add("unigo", 1);
        param.add("userid", userid);
        if (!TextTimeUtils.isEmptyOrNull(orderid)) {
            param.add("orderid", orderid);
        }
        param.add("ordertype", ordertype);
        activity.sendRemoteProtoUni(5673, false, param.getParams(), UniTakeawayPaySuccessBean.class, true);
    }


    /**
     * Overload without ordertype: the key is omitted entirely rather than given a default.
     */
    public static void orderPaySuccess(BaseActivity activity, String userid, String orderid) {
        Param param = new Param(TAKEAWAY_ORDER_PAY_SUCCESS);
        param.add("unigo", 1);
        param.add("userid", userid);
        if (!TextTimeUtils.isEmptyOrNull(orderid)) {
            param.add("orderid", orderid);
        }
        activity.sendRemoteProtoUni(5673, false, param.getParams(), UniTakeawayPaySuccessBean.class, true);
    }

    /**
     * 获取兑换券列表
     */
    public static void getTakeawayExchangecouponlist(BaseActivity activity, String userid, String shopId, String rule_id) {
        // The exchange-coupon list (code 5687) and its confirm call (code 5688) share userid,
        // shopid and rule_id. The confirm call adds the chosen coupon_id and names no response
        // class.
        Param param = new Param(TAKEAWAY_OUT_EXCHANGE_COUPON_LIST);
        param.add("unigo", 1);
        param.add("userid", userid);
        param.add("shopid", shopId);
        param.add("rule_id", rule_id);
        activity.sendRemoteProtoUni(5687, false, param.getParams(), UniTakeAwayCouponsPacketGetBean.class, true);
    }

    /**
     * 兑换券确认领取
     */
    public static void getTakeawayExchangeCouponConfirm(BaseActivity activity, String userid, String shopId, String rule_id, String coupon_id) {
        Param param = new Param(TAKEAWAY_OUT_EXCHANGE_COUPON_CONFIRM);
        param.add("unigo", 1);
        param.add("userid", userid);
        param.add("shopid", shopId);
        param.add("rule_id", rule_id);
        param.add("coupon_id", coupon_id);
        activity.sendRemoteProtoUni(5688, false, param.getParams());
    }

    /**
     * 获取发票列表
     */
    public static void invoiceListMethod(BaseActivity activity, String userid) {
        // Invoice list under code 5666. The add, change and delete methods below use the
        // two-argument sendRemoteProtoUni overload, which takes only the code and the parameters.
        Param param = new Param(TAKEAWAY_INVOICE_LIST);
        param.add("unigo", 1);
        param.add("userid", userid);
        activity.sendRemoteProtoUni(5666, false, param.getParams(), UniTakeAwayInvoiceBean.class, true);
    }

    /**
     * 发票添加
     *
     * @param type  发票类型
     * @param title 抬头
     * @param no    纳税人识别号
     */
    public static void addInvoiceMethod(BaseActivity activity, String userid, int type, String title, String no) {
        // Invoice fields go out as ftype, ftitle and ftno. The title and the number are sent as
        // given, without passThrough.
        Param param = new Param(TAKEAWAY_ADD_INVOICE);
        param.add("unigo", 1);
        param.add("userid", userid);
        param.add("ftype", type);
        param.add("ftitle", title);
        param.add("ftno", no);

        activity.sendRemoteProtoUni(5665, param.getParams());
    }

    /**
     * 发票修改
     *
     * @param invoiceId 发票id
     * @param type      发票类型
     * @param title     抬头
     * @param no        纳税人识别号
     */
    public static void changeInvoiceMethod(BaseActivity activity, String userid, String invoiceId, int type, String title, String no) {
        // Change uses the same f-prefixed keys as add, plus fid for the invoice being edited.
        Param param = new Param(TAKEAWAY_CHANGE_INVOICE);
        param.add("unigo", 1);
        param.add("userid", userid);
        param.add("fid", invoiceId);
        param.add("ftype", type);
        param.add("ftitle", title);
        param.add("ftno", no);
        activity.sendRemoteProtoUni(5668, param.getParams());
    }

    /**
     * 发票删除
     *
     * @param idArray 发票id
     */
    public static void deleteInvoiceMethod(BaseActivity activity, String userid, JSONArray idArray) {
        Param param = new Param(TAKEAWAY_DELETE_INVOICE);
        param.add("unigo", 1);
        param.add("userid", userid);
        // Here fid holds the whole JSONArray of ids, so several invoices go in one request. In
        // changeInvoiceMethod the same key carries a single id string.
        param.add("fid", idArray);
        activity.sendRemoteProtoUni(5667, param.getParams());
    }

    /**
     * 套餐购买详情
     */
    public static void takwawayPackageBuyDetail(BaseActivity activity, String userId, String shopId, String packatgeId) {
        // Package detail under code 5671. packatgeId goes out under the key packid.
        Param param = new Param(TAKEAWAY_PACKAGE_BUY_DETAIL);
        param.add("unigo", 1);
        param.add("userid", userId);
        param.add("shopid", shopId);
        param.add("packid", packatgeId);
        activity.sendRemoteProtoUni(5671, false, param.getParams(), UniTakeAwaySetMealToEntity.class, true);
    }


    /**
     * 海报商品列表
     */
    public static void takwawayPosterProdList(BaseActivity activity, String shopId, String posterid, String userId, JSONArray cart) {
        // Poster product list under code 5684. cart is sent only when non-null and userid only
        // when non-empty, so a caller without a user can pass null or an empty string.
        Param param = new Param(TAKEAWAY_POSTER_PROD_LIST);
        param.add("unigo", 1);
        param.add("shopid", shopId);
        param.add("posterid", posterid);
        if (cart != null) {
            param.add("cart", cart);
        }
        if (!TextTimeUtils.isEmptyOrNull(userId))
            param.add("userid", userId);

        activity.sendRemoteProtoUni(5684, false, param.getParams(), UniTakeawayPosterBean.class, true);
    }

    /**
     * 获取外卖总关闭信息
     */
    public static void takwawayCloseCheck(BaseFragment fragment) {
        // The closure check sends nothing but unigo, through the two-argument sendRemoteProtoUNI
        // overload with code 5681.
        Param param = new Param(TAKEAWAY_CLOSE_OUT_CHECK);
        param.add("unigo", 1);

        fragment.sendRemoteProtoUNI(5681, param.getParams());
    }

    /**
     * 外卖订单弹窗，未登录时清空弹窗数据
     */
    public static void takwawayQuickOutorder(BaseFragment fragment, String orderId, TakeawayOrderQuickView takeawayOrderQuickView) {
        // The user id comes from the logged-in user held by BaseApplication, not from the caller.
        LoginBean loginUser = BaseApplication.getInstance().getLoginBean();
        // With no login bean or an empty id, the view, if there is one, is given null data and no
        // request is made. A null view is tolerated.
        if (loginUser == null || TextTimeUtils.isEmptyOrNull(loginUser.id)) {
            if (takeawayOrderQuickView != null) {
                takeawayOrderQuickView.setData(null);
            }
            return;
        }

        Param param = new Param(TAKEAWAY_QUICK_OUTORDER);
        param.add("unigo", 1);
        param.add("userid", loginUser.id);

        // orderId is optional; without it, only unigo and userid are sent under code 5682.
        if (!TextTimeUtils.isEmptyOrNull(orderId)) {
            param.add("orderid", orderId);
        }

        fragment.sendRemoteProtoUNI(5682, false, param.getParams(), UniTakeAwayQuickBean.class, true);
    }
}
