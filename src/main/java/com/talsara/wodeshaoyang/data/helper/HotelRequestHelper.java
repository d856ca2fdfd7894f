/*
 * Builds the request parameters for each hotel action and hands them to the calling fragment's or
 * activity's sendRemoteProto. Each static method creates a Param from one action-name constant,
 * adds its fields in order, and sends them with a fixed integer code. Some methods pass a bean
 * class with the request; the others pass only the code and the parameters. Ten methods add userid
 * only when it is non-empty, and three attach the last known location when one exists. No state is
 * kept between calls, so the methods can be called in any order.
 */
package com.talsara.wodeshaoyang.data.helper;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbCouponBean;
import com.talsara.wodeshaoyang.data.express.ExpressOrderPayBean;
import com.talsara.wodeshaoyang.data.gohome.CommentEntity;
import com.talsara.wodeshaoyang.data.hotel.AddOrderBean;
import com.talsara.wodeshaoyang.data.hotel.MelveLixBean;
import com.talsara.wodeshaoyang.data.hotel.MelveLixMoreBean;
import com.talsara.wodeshaoyang.data.hotel.HotelOrderBean;
import com.talsara.wodeshaoyang.data.hotel.HotelOrderDetailBean;
import com.talsara.wodeshaoyang.data.hotel.HotelQuestionAnswerBean;
import com.talsara.wodeshaoyang.data.hotel.HotelRoomDetailBean;
import com.talsara.wodeshaoyang.data.hotel.HotelSearchBean;
import com.talsara.wodeshaoyang.data.hotel.HotelShopIndexBean;

import java.util.List;

import app.util.LocationUtils;

import org.json.JSONArray;

import app.util2.TextTimeUtils;

/**
 * Holds only constants and static methods, and each call builds a fresh Param, so concurrent or
 * repeated requests share nothing here.
 */
public class HotelRequestHelper {
    /**
     * Action names passed to the Param constructor. Each method uses exactly one of them, and both
     * getHotelRoomDetail overloads share HOTEL_ROOM_DETAIL.
     */
    private static final String HOTEL_ADD_ORDER = "hoteladdorder";
    private static final String HOTEL_ADD_QUESTION = "hoteladdquestion";
    private static final String HOTEL_COMMENT_ADD = "hotelcommentadd";
    private static final String HOTEL_COMMENT_LIST = "hotelcommentlist";
    private static final String HOTEL_COUPONS = "hotelcoupons";
    private static final String HOTEL_COUPON_GET = "hotelcouponget";
    private static final String HOTEL_INDEX = "melvelix";
    private static final String HOTEL_INDEX_MORE = "hotelindexmore";
    private static final String HOTEL_ORDER_CANCEL = "hotelordercancel";
    private static final String HOTEL_ORDER_DETAIL = "hotelorderdetail";
    private static final String HOTEL_ORDER_LIST = "hotelorderlist";
    private static final String HOTEL_ORDER_PAY = "hotelorderpay";
    private static final String HOTEL_ORDER_STATUS = "hotelorderstatus";
    private static final String HOTEL_QANDA = "hotelqanda";
    private static final String HOTEL_ROOM_DETAIL = "hotelroomdetail";
    private static final String HOTEL_SEARCH = "hotelsearch";
    private static final String HOTEL_SHOP_INDEX = "hotelshopindex";

    /**
     * 获取首页数据
     *
     * @param userId 用户ID
     */
    public static void getMelveLixThread(BaseFragment mFragment, String userId) {
        Param param = new Param(HOTEL_INDEX);
        // A null or empty userId leaves the userid key out entirely rather than sending it blank.
        // The same isEmptyOrNull guard is used for the optional strings throughout this class.
        if (!TextTimeUtils.isEmptyOrNull(userId)) {
            param.add("userid", userId);
        }
        // The coordinates are added as a pair only when getLastLocation returns a fix, so a
        // request never carries one coordinate without the other.
        LocationEntity location = LocationUtils.getLastLocation();
        if (location != null) {
            param.add("longitude", location.getLng());
            param.add("latitude", location.getLat());
        }
        // The integer is the per-action code given to sendRemoteProto. MelveLixBean.class is
        // passed with it, unlike the calls below that send only code and params.
        mFragment.sendRemoteProto(626689, false, param.getParams(), MelveLixBean.class, true);
    }

    /**
     * 获取首页更多数据
     */
    public static void getMelveLixMore(BaseFragment mFragment, String userId, String days, int page) {
        Param param = new Param(HOTEL_INDEX_MORE);
        if (!TextTimeUtils.isEmptyOrNull(userId)) {
            param.add("userid", userId);
        }
        // days has no emptiness check, unlike userid, so whatever the caller passes is added.
        param.add("days", days);
        LocationEntity location = LocationUtils.getLastLocation();
        if (location != null) {
            param.add("longitude", location.getLng());
            param.add("latitude", location.getLat());
        }
        // page is added as given, with no bounds check, so 0 or a negative value reaches the
        // request unchanged.
        param.add("page", page);
        mFragment.sendRemoteProto(626693, false, param.getParams(), MelveLixMoreBean.class, true);
    }

    /**
     * 酒店搜索
     */
    public static void getHotelSearch(BaseActivity activity, String userId, String sDate, String eDate, String keyword, int kType, int price, JSONArray hotelClass, JSONArray roomClass, JSONArray roomFacility, int order, int secFetch, int page) {
        Param param = new Param(HOTEL_SEARCH);
        if (!TextTimeUtils.isEmptyOrNull(userId)) {
            param.add("userid", userId);
        }
        param.add("sdate", sDate);
        param.add("edate", eDate);
        param.add("keyword", keyword);
        // kType and price are always sent, even when zero. order is sent only when positive, so an
        // order of 0 or below drops the key.
        param.add("ktype", kType);
        param.add("price", price);
        // Each filter array is skipped only when null. An empty but non-null JSONArray is still
        // added.
        if (hotelClass != null) param.add("hotel_class", hotelClass);
        if (roomClass != null) param.add("room_class", roomClass);
        if (roomFacility != null) param.add("room_facility", roomFacility);
        if (order > 0) param.add("order", order);
        // sec_fetch is always included, whatever its value, and location follows it before page.
        param.add("sec_fetch", secFetch);
        LocationEntity location = LocationUtils.getLastLocation();
        if (location != null) {
            param.add("longitude", location.getLng());
            param.add("latitude", location.getLat());
        }
        param.add("page", page);

        activity.sendRemoteProto(626690, false, param.getParams(), HotelSearchBean.class, true);
    }

    /**
     * 获取酒店首页
     *
     * @param userId       用户ID
     * @param shopId       店铺ID
     * @param sDate        入住开始日期
     * @param eDate        入住结束日期
     * @param room_class   房型
     * @param bed_type     床型
     * @param room_facilit 房间设施
     * @param secFetch     安全出行筛选
     */
    public static void getHotelShopIndex(BaseFragment mFragment, String userId, int shopId, String sDate, String eDate, JSONArray room_class, JSONArray bed_type, JSONArray room_facilit, int secFetch) {
        Param param = new Param(HOTEL_SHOP_INDEX);
        if (!TextTimeUtils.isEmptyOrNull(userId)) {
            param.add("userid", userId);
        }
        param.add("shopid", shopId);
        param.add("sdate", sDate);
        param.add("edate", eDate);
        // Unlike getHotelSearch, these three arrays are added without a null check and no location
        // is attached. The room_facilit argument goes under the key room_facility.
        param.add("room_class", room_class);
        param.add("bed_type", bed_type);
        param.add("room_facility", room_facilit);
        param.add("sec_fetch", secFetch);

        mFragment.sendRemoteProto(626691, false, param.getParams(), HotelShopIndexBean.class, true);
    }

    /**
     * 酒店房间详情
     *
     * @param userId           用户ID
     * @param shopId           店铺ID
     * @param room_id          房型ID
     * @param sDate            入住开始日期
     * @param eDate            入住结束日期
     */
    public static void getHotelRoomDetail(BaseFragment mFragment, String userId, int shopId,int room_id, String sDate, String eDate) {
        // Builds the same keys in the same order as the BaseActivity overload below.
        Param param = new Param(HOTEL_ROOM_DETAIL);
        if (!TextTimeUtils.isEmptyOrNull(userId)) {
            param.add("userid", userId);
        }
        param.add("shopid", shopId);
        param.add("roomid", room_id);
        param.add("sdate", sDate);
        param.add("edate", eDate);

        mFragment.sendRemoteProto(626692, false, param.getParams(), HotelRoomDetailBean.class, true);
    }

    /**
     * Identical request and code 626692 to the BaseFragment overload; only the object that sends
     * it differs.
     */
    public static void getHotelRoomDetail(BaseActivity baseActivity, String userId, int shopId,int room_id, String sDate, String eDate) {
        Param param = new Param(HOTEL_ROOM_DETAIL);
        if (!TextTimeUtils.isEmptyOrNull(userId)) {
            param.add("userid", userId);
        }
        param.add("shopid", shopId);
        param.add("roomid", room_id);
        param.add("sdate", sDate);
        param.add("edate", eDate);

        baseActivity.sendRemoteProto(626692, false, param.getParams(), HotelRoomDetailBean.class, true);
    }

    /**
     * 订单下单
     *
     * @param userId   用户ID
     * @param shop_id  店铺ID
     * @param room_id  房间ID
     * @param number   房间数
     * @param sDate    入住开始日期
     * @param eDate    入住结束日期
     * @param sHour    开始小时
     * @param eHour    结束小时
     * @param mobile   手机号
     * @param consigee 收件人
     * @param couponid 优惠券ID
     * @param cType    优惠券类型
     */
    public static void hotelAddOrder(BaseFragment mFragment, String userId, int shop_id, int room_id, int number, String sDate, String eDate, String sHour, String eHour, String mobile, String consigee, String couponid, int cType) {
        Param param = new Param(HOTEL_ADD_ORDER);
        if (!TextTimeUtils.isEmptyOrNull(userId)) {
            param.add("userid", userId);
        }
        param.add("shopid", shop_id);
        param.add("roomid", room_id);
        param.add("number", number);
        param.add("sdate", sDate);
        param.add("edate", eDate);
        param.add("shour", sHour);
        param.add("ehour", eHour);
        param.add("mobile", mobile);
        // The consigee argument is sent under the key consignee.
        param.add("consignee", consigee);
        // The coupon id and type travel together. With couponid "12" and cType 1, both coupon_id
        // and coupon_ttype are added. A null or empty couponid drops both, so cType is ignored
        // whenever no coupon is chosen.
        if (!TextTimeUtils.isEmptyOrNull(couponid)) {
            param.add("coupon_id", couponid);
            param.add("coupon_ttype", cType);
        }
        mFragment.sendRemoteProto(626694, false, param.getParams(), AddOrderBean.class, true);
    }

    /**
     * 获取酒店可领券
     *
     * @param userId 用户ID
     * @param shopId 店铺ID
     */
    public static void hotelCoupons(BaseFragment mFragment, String userId, int shopId) {
        Param param = new Param(HOTEL_COUPONS);
        // userid is added here without the emptiness guard used by the search and order methods.
        param.add("userid", userId);
        param.add("shopid", shopId);

        mFragment.sendRemoteProto(626711, false, param.getParams(), EbCouponBean.class, true);
    }

    /**
     * 领取优惠券
     *
     * @param userId   用户ID
     * @param couponId 优惠券ID
     */
    public static void hotelCouponGet(BaseFragment mFragment, String userId, String couponId) {
        Param param = new Param(HOTEL_COUPON_GET);
        param.add("userid", userId);
        param.add("coupon_id", couponId);

        // Only the code and params are passed, with no bean class.
        mFragment.sendRemoteProto(626710, param.getParams());
    }

    /**
     * 获取酒店订单详情
     *
     * @param userId  用户ID
     * @param orderId 订单ID
     */
    public static void hotelOrderDetail(BaseActivity activity, String userId, String orderId) {
        Param param = new Param(HOTEL_ORDER_DETAIL);
        if (!TextTimeUtils.isEmptyOrNull(userId)) {
            param.add("userid", userId);
        }
        param.add("orderid", orderId);

        activity.sendRemoteProto(626697, false, param.getParams(), HotelOrderDetailBean.class, true);
    }

    /**
     * 获取酒店订单列表
     *
     * @param userId      用户ID
     * @param order_state 订单状态
     * @param page        分页
     */
    public static void hotelOrderList(BaseActivity activity, String userId, int order_state, int page) {
        Param param = new Param(HOTEL_ORDER_LIST);
        if (!TextTimeUtils.isEmptyOrNull(userId)) {
            param.add("userid", userId);
        }
        // The order_state argument is sent under the key order_status.
        param.add("order_status", order_state);
        param.add("page", page);

        activity.sendRemoteProto(626704, false, param.getParams(), HotelOrderBean.class, true);
    }

    /**
     * 订单支付
     *
     * @param userId      用户ID
     * @param orderId     订单ID
     * @param payWay      支付方式
     * @param balance     是否使用余额
     * @param cityBalance 是否使用市民卡余额
     * @param red_balance 是否使用其他余额
     */
    public static void hotelOrderPay(BaseActivity activity, String userId, String orderId, String payWay, int balance, int cityBalance, int red_balance, int redMoney, List<Integer> other_id) {
        Param param = new Param(HOTEL_ORDER_PAY);
        if (!TextTimeUtils.isEmptyOrNull(userId)) {
            param.add("userid", userId);
        }
        param.add("orderid", orderId);
        param.add("pay_way", payWay);
        param.add("balance", balance);
        param.add("city_balance", cityBalance);
        // red_balance is sent as other_balance, and it also decides below whether the other_id
        // list is built.
        param.add("other_balance", red_balance);
        param.add("redmoney", redMoney);
        // Only the value 1 builds the id list, and other_id must then be non-null because the loop
        // dereferences it. For example, red_balance 1 with ids [3, 7] adds other_id as the JSON
        // array [3,7]. A red_balance of 0 skips the list even if ids are given.
        if(red_balance==1){
            JSONArray jsonArray = new JSONArray();
            for (int id : other_id) {
                jsonArray.put(id);
            }
            param.add("other_id", jsonArray);
        }

        // The response class passed here is ExpressOrderPayBean, not a bean from the hotel
        // package.
        activity.sendRemoteProto(626696, false, param.getParams(), ExpressOrderPayBean.class, true);
    }

    /**
     * 订单取消
     *
     * @param userId  用户ID
     * @param orderId 订单ID
     */
    public static void getHotelOrderCancel(BaseActivity activity, String userId, String orderId) {
        Param param = new Param(HOTEL_ORDER_CANCEL);
        param.add("userid", userId);
        param.add("orderid", orderId);

        // Cancel sends only the code and params, and userid is added without a guard.
        activity.sendRemoteProto(626705, param.getParams());
    }

    /**
     * 订单状态
     *
     * @param userId  用户ID
     * @param orderId 订单ID
     */
    public static void getHotelOrderStatus(BaseActivity activity, String userId, String orderId) {
        Param param = new Param(HOTEL_ORDER_STATUS);
        param.add("userid", userId);
        param.add("orderid", orderId);

        // Like cancel, the status request carries no bean class and adds userid without the
        // emptiness check.
        activity.sendRemoteProto(626695, param.getParams());
    }

    /**
     * 酒店评论添加
     *
     * @param userId           用户ID
     * @param orderId          订单ID
     * @param service_score    服务星级
     * @param quality_score    质量星级
     * @param content          评论内容
     * @param images           图片
     * @param is_anonymi       是否匿名评论
     */
    public static void getHotelCommentAdd(BaseActivity activity, String userId, String orderId, int service_score, int quality_score, String content, JSONArray images, int is_anonymi) {
        Param param = new Param(HOTEL_COMMENT_ADD);
        param.add("userid", userId);
        param.add("orderid", orderId);
        param.add("service_score", service_score);
        param.add("quality_score", quality_score);
        param.add("content", content);
        // images is added without a null check, and is_anonymi goes under the key isanonymity.
        param.add("images", images);
        param.add("isanonymity", is_anonymi);

        activity.sendRemoteProto(626706, param.getParams());
    }

    /**
     * 获取评论列表
     *
     * @param userId    用户ID
     * @param is_me     是否是我的评论
     * @param goods_id  货号
     * @param shopId    店铺ID
     * @param good_or_bad 好评还是差评
     * @param is_pic      是否有图片
     * @param page        页数
     */
    public static void getHotelCommentList(BaseActivity activity, String userId, int is_me, int goods_id, int shopId, int good_or_bad, int is_pic, int page) {
        Param param = new Param(HOTEL_COMMENT_LIST);
        param.add("userid", userId);
        param.add("mycomment", is_me);
        // goods_id is sent only when positive. shopid, goodorbad and is_pic are always sent, even
        // as zero, and is_me maps to mycomment.
        if (goods_id > 0) {
            param.add("goods_id", goods_id);
        }
        param.add("shopid", shopId);
        param.add("goodorbad", good_or_bad);
        param.add("is_pic", is_pic);
        param.add("page", page);

        activity.sendRemoteProto(626707, false, param.getParams(), CommentEntity.class, true);
    }

    /**
     * 添加商品问答
     *
     * @param userId  用户ID
     * @param shopId  店铺ID
     * @param content 内容
     */
    public static void addProdInterlocution(BaseActivity activity, String userId, int shopId, String content) {
        Param param = new Param(HOTEL_ADD_QUESTION);
        param.add("userid", userId);
        param.add("shopid", shopId);
        param.add("content", content);

        // This uses the three-argument form with the code, false and the params, but no bean
        // class.
        activity.sendRemoteProto(626709, false, param.getParams());
    }

    /**
     * 商品问答列表
     *
     * @param userId  用户ID
     * @param shopId  店铺ID
     * @param page    页数
     */
    public static void getHotelQuestionAnswerList(BaseActivity activity, String userId, int shopId, int page) {
        Param param = new Param(HOTEL_QANDA);
        param.add("userid", userId);
        param.add("shopid", shopId);
        param.add("page", page);

        // Question-and-answer paging sends userid, shopid and page as given, with no guards, and
        // passes HotelQuestionAnswerBean.class.
        activity.sendRemoteProto(626708, false, param.getParams(), HotelQuestionAnswerBean.class, true);
    }
}
