/*
 * Builds and sends the remote requests for the errand-running feature: buy and send orders, VIP
 * orders, order lists, details, status, deletion, payment, complaints, area lists and assistant
 * orders. Each static method creates a Param from an action string, adds key/value fields, and
 * passes param.getParams() to the calling BaseActivity or BaseFragment through sendRemoteProto or
 * sendRemoteProtoUni, together with a numeric request code and, usually, a result class. The class
 * holds no mutable state, and the code imposes no order of calls. Optional inputs are checked with
 * TextTimeUtils.isEmptyOrNull and added only when non-empty, so the key is left out entirely
 * rather than sent blank.
 */
package com.talsara.wodeshaoyang.data.helper;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.address.CdNewDataBean;
import com.talsara.wodeshaoyang.data.forum.ForumPostEntity;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsAddOrderBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsAssistConfigBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsBalance;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsBuyBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsHelpAddOrderBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsMakeMoneyBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsOrderBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsOrderListBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsOrderStateBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsRunner;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsSendBean;
import com.talsara.wodeshaoyang.data.runerrands.RunerrandsAreaListBean;

import java.util.List;

import org.json.JSONArray;

import app.util2.TextTimeUtils;
import app.util2.FormatUtils;

public class RunErrandsHelper {

	/**
	 * Action names handed to the Param constructor. Some are shared by more than one method:
	 * RUNERRANDS_INDEX serves the home and VIP screens, RUNERRANDS_HELP_SEND_ORDER serves normal
	 * and VIP send orders, and the delete, pay-alone and area-list actions each have two variants.
	 * Renaming one affects every method that uses it.
	 */
	private static final String RUNERRANDS_HELP_BUY = "runhelpbuy";
	private static final String RUNERRANDS_HELP_BUY_ORDER = "runbuyaddorder";
	private static final String RUNERRANDS_HELP_SEND_ORDER = "runhelpsendorder";
	private static final String RUNERRANDS_INDEX = "runhelptosend";//首页
	private static final String RUNERRANDS_ORDER_LIST = "runorderlistrecently";//跑腿：获取订单记录（用户端）
	private static final String RUNERRANDS_ORDER_DELETE = "runorderuserdelete";//跑腿：订单删除（用户端）
	private static final String RUNERRANDS_ORDER_DETAIL = "runorderdetailrecently";//跑腿：获取订单详情
	private static final String RUNERRANDS_ORDER_STATUS = "rorecordstatus";//订单状态查询
	private static final String RUNERRANDS_RUNMAN = "runman";
	private static final String RUNERRANDS_ORDER_MAKE_MONEY = "runordermakemoney";   // 用户端订单价格获取
	private static final String RUNERRANDS_ADD_PAY = "runaddpay";   // 订单加收跑腿费
	private static final String RUNERRANDS_CMT_SUBMIT = "runcmtsubmit";   // 用户端提交投诉
	private static final String RUNERRANDS_THIRD_APPEAL = "runthirdappeal";
	private static final String RUNERRANDS_GET_CDDATA = "cddata";
	private static final String RUNERRANDS_GET_NEW_CDDATA = "cdnewdata";   // 市区列表
	private final static String ORDER_PAY_ALONE = "orderpayalone";
	private final static String RUNERRANDS_ASSIST_CONFIG = "assistconfig";
	private final static String RUNERRANDS_ASSIST_ADD_ORDER = "assistaddorder";
	private final static String SPEED_ORDERDELETE = "speed_orderdelete";  // 速派的删除接口

    /**
     * 获取帮买信息
     */
    public static void getTunErrandsBuy(BaseActivity activity, String userid,
                                        double longitude, double latitude) {
        // All three getTunErrandsBuy overloads send request code 71426 and expect
        // RunErrandsBuyBean. They differ only in the host type (activity or fragment) and in
        // whether distance_flag and order_id are added.
        Param param = new Param(RUNERRANDS_HELP_BUY);
        param.add("fetchtype", 1);

        // userid is optional: a null or empty id leaves the key out, so the request is sent
        // without a user.
        if (!TextTimeUtils.isEmptyOrNull(userid)) {
            param.add("userid", userid);
        }
        // get_ad is hard-coded to 1 in every buy and index request in this class. Only
        // getTunErrandsVip differs, in get_sender.
        param.add("get_ad", 1);
        param.add("longitude", longitude);
        param.add("latitude", latitude);

        activity.sendRemoteProto(71426, false, param.getParams(), RunErrandsBuyBean.class, true);
    }

    /**
     * 获取帮买信息（带距离标记）
     */
    public static void getTunErrandsBuy(BaseFragment fragment, String userid,
                                        double longitude, double latitude, int distanceFlag) {
        Param param = new Param(RUNERRANDS_HELP_BUY);
        param.add("fetchtype", 1);
        if (!TextTimeUtils.isEmptyOrNull(userid)) {
            param.add("userid", userid);
        }
        param.add("get_ad", 1);
        param.add("longitude", longitude);
        param.add("latitude", latitude);
        // distanceFlag is passed through unchanged. This overload is the buy variant the fragment
        // uses when it has no order id.
        param.add("distance_flag", distanceFlag);

        fragment.sendRemoteProto(71426, false, param.getParams(), RunErrandsBuyBean.class, true);
    }

    /**
     * 获取帮买信息（带订单号和距离标记）
     */
    public static void getTunErrandsBuy(BaseFragment fragment, String userid,
                                        double longitude, double latitude, String orderId, int distanceFlag) {
        Param param = new Param(RUNERRANDS_HELP_BUY);
        param.add("fetchtype", 1);
        if (!TextTimeUtils.isEmptyOrNull(userid)) {
            param.add("userid", userid);
        }
        // Unlike userid, order_id is added without an emptiness check, so the key is always
        // present in this overload whatever orderId holds.
        param.add("order_id", orderId);
        param.add("get_ad", 1);
        param.add("longitude", longitude);
        param.add("latitude", latitude);
        param.add("distance_flag", distanceFlag);

        fragment.sendRemoteProto(71426, false, param.getParams(), RunErrandsBuyBean.class, true);
    }

    /**
     * 跑腿首页获取
     *
     * @param longitude 经度
     * @param latitude  纬度
     */
    public static void getTunErrandsIndex(BaseFragment fragment, double longitude, double latitude, String userId) {
        // The home request sends type 0 with coordinates and get_sender 1. The VIP request below
        // uses the same action and code 71425 but sends type 1, no coordinates and get_sender 0,
        // and the type field is what separates the two.
        Param param = new Param(RUNERRANDS_INDEX);
        param.add("type", 0);
        if (!TextTimeUtils.isEmptyOrNull(userId))
            param.add("userid", userId);
        param.add("longitude", longitude);
        param.add("latitude", latitude);
        param.add("get_ad", 1);
        param.add("get_sender", 1);

        fragment.sendRemoteProto(71425, false, param.getParams(), RunErrandsSendBean.class, true);
    }

    /**
     * 跑腿首页获取
     *
     * @param longitude 经度
     * @param latitude  纬度
     */
    public static void getTunErrandsIndex(BaseActivity activity, double longitude, double latitude, String userId) {
        Param param = new Param(RUNERRANDS_INDEX);
        param.add("type", 0);
        if (!TextTimeUtils.isEmptyOrNull(userId))
            param.add("userid", userId);
        param.add("longitude", longitude);
        param.add("latitude", latitude);
        param.add("get_ad", 1);
        param.add("get_sender", 1);

        activity.sendRemoteProto(71425, false, param.getParams(), RunErrandsSendBean.class, true);
    }

    /**
     * vip首页获取
     */
    public static void getTunErrandsVip(BaseFragment fragment, String userid) {
        // No longitude or latitude is sent here, unlike the index overloads, so the VIP request
        // does not depend on location.
        Param param = new Param(RUNERRANDS_INDEX);
        param.add("type", 1);

        if (!TextTimeUtils.isEmptyOrNull(userid)) {
            param.add("userid", userid);
        }
        param.add("get_ad", 1);
        param.add("get_sender", 0);
        fragment.sendRemoteProto(71425, false, param.getParams(), RunErrandsSendBean.class, true);
    }

    /**
     * 帮送下单（带图片）
     */
    public static void RunErrandsOutOrder(BaseFragment fragment, String userid, int newGuest,
                                          String fromAddress, String fromContact, String fromMobile,
                                          String fromLatitude, String fromLongitude,
                                          String toAddress, String toContact, String toMobile,
                                          String toLatitude, String toLongitude,
                                          String remark, String tipMoney, int specialFlag, int weight,
                                          String distance, String pickupDate, String pickupTime,
                                          int pickupPrompt, String runType, String couponId,
                                          int failRout, int distanceFlag, List<String> pic) {
        // Picture-bearing send order. It uses the same action, request code 71428 and
        // RunErrandsAddOrderBean as the overload below, and the only difference is the numbered
        // pic keys added at the end. A field change made here has to be made in both to keep the
        // two requests alike.
        Param param = new Param(RUNERRANDS_HELP_SEND_ORDER);
        param.add("userid", userid);
        param.add("newguest", newGuest);
        param.add("faddress", fromAddress);
        param.add("fcontact", fromContact);
        param.add("fmobile", fromMobile);
        param.add("flatitude", fromLatitude);
        param.add("flongitude", fromLongitude);
        param.add("taddress", toAddress);
        param.add("tcontact", toContact);
        param.add("tmobile", toMobile);
        param.add("tlatitude", toLatitude);
        param.add("tlongitude", toLongitude);
        // Only remarks and coupon_id are optional. Tip, weight, distance, pickup fields, runtype,
        // fail_rout and distance_flag are always added, so callers must supply values for them.
        if (!TextTimeUtils.isEmptyOrNull(remark))
            param.add("remarks", remark);
        if (!TextTimeUtils.isEmptyOrNull(couponId))
            param.add("coupon_id", couponId);
        param.add("tipmoney", tipMoney);
        param.add("special_flag", specialFlag);
        param.add("weight", weight);
        param.add("distance", distance);
        param.add("pickup_date", pickupDate);
        param.add("pickup_time", pickupTime);
        param.add("pickup_prompt", pickupPrompt);
        param.add("runtype", runType);
        param.add("fail_rout", failRout);
        param.add("distance_flag", distanceFlag);

        // Pictures become separate numbered keys starting at 1. For example, a list of ["a", "b"]
        // yields pic1=a and pic2=b. A null or empty list adds nothing, and the null test comes
        // first so isEmpty is never called on null.
        if (pic != null && !pic.isEmpty()) {
            for (int i = 0; i < pic.size(); i++) {
                param.add("pic" + (i + 1), pic.get(i));
            }
        }

        fragment.sendRemoteProto(71428, false, param.getParams(), RunErrandsAddOrderBean.class, true);
    }

    /**
     * 帮送下单
     */
    public static void RunErrandsOutOrder(BaseFragment fragment, String userid, int newGuest,
                                          String fromAddress, String fromContact, String fromMobile,
                                          String fromLatitude, String fromLongitude,
                                          String toAddress, String toContact, String toMobile,
                                          String toLatitude, String toLongitude,
                                          String remark, String tipMoney, int specialFlag, int weight,
                                          String distance, String pickupDate, String pickupTime,
                                          int pickupPrompt, String runType, String couponId,
                                          int failRout, int distanceFlag) {
        // Same field set as the overload above, without pictures. Both share action
        // RUNERRANDS_HELP_SEND_ORDER and request code 71428.
        Param param = new Param(RUNERRANDS_HELP_SEND_ORDER);
        param.add("userid", userid);
        param.add("newguest", newGuest);
        param.add("faddress", fromAddress);
        param.add("fcontact", fromContact);
        param.add("fmobile", fromMobile);
        param.add("flatitude", fromLatitude);
        param.add("flongitude", fromLongitude);
        param.add("taddress", toAddress);
        param.add("tcontact", toContact);
        param.add("tmobile", toMobile);
        param.add("tlatitude", toLatitude);
        param.add("tlongitude", toLongitude);
        if (!TextTimeUtils.isEmptyOrNull(remark))
            param.add("remarks", remark);
        if (!TextTimeUtils.isEmptyOrNull(couponId))
            param.add("coupon_id", couponId);
        param.add("tipmoney", tipMoney);
        param.add("special_flag", specialFlag);
        param.add("weight", weight);
        param.add("distance", distance);
        param.add("pickup_date", pickupDate);
        param.add("pickup_time", pickupTime);
        param.add("pickup_prompt", pickupPrompt);
        param.add("runtype", runType);
        param.add("fail_rout", failRout);
        param.add("distance_flag", distanceFlag);

        fragment.sendRemoteProto(71428, false, param.getParams(), RunErrandsAddOrderBean.class, true);
    }

    /**
     * VIP下单
     */
    public static void runErrandsVipOutOrder(BaseFragment fragment, String userid,
                                          int vipGuest, String toaddress, String vipAddressId,
                                          String fromaddress, String mobile, String latitude,
                                          String longitude, String remark, String audioPath, int pickCount,
                                          JSONArray pic, int hasWeight, String weight, String vipAddress,
                                          String tlatitude, String tlongitude, String distance, String pickupDate,
                                          String pickupTime, int pickupPrompt) {
        // The VIP order reuses the send-order action and request code 71428. It is told apart by
        // vipguest, which is fixed at 1, while the vipGuest argument goes into newguest. The
        // sender side carries only address, mobile and coordinates, and vipAddressId is sent as
        // tags_id.
        Param param = new Param(RUNERRANDS_HELP_SEND_ORDER);
        param.add("userid", userid);
        param.add("newguest", vipGuest);
        param.add("vipguest", 1);
        param.add("taddress", toaddress);
        param.add("tags_id", vipAddressId);
        param.add("faddress", fromaddress);
        param.add("fmobile", mobile);
        param.add("flatitude", latitude);
        param.add("flongitude", longitude);
        if (!TextTimeUtils.isEmptyOrNull(remark))
            param.add("remarks", remark);
        if (!TextTimeUtils.isEmptyOrNull(audioPath))
            param.add("audio_path", audioPath);
        // Here pic is a JSONArray added as a single value under "pic", not split into pic1..picN
        // as the other order methods do.
        if (pic != null)
            param.add("pic", pic);

        param.add("ordercnt", pickCount);
        // weight is sent only when hasWeight is non-zero. For example, hasWeight 0 with weight "5"
        // leaves weight out, and hasWeight 1 sends weight="5".
        if (hasWeight != 0) {
            param.add("weight", weight);
        }
        // The destination group is all-or-nothing: vaddress, tlatitude, tlongitude and distance
        // are sent only when both coordinates are non-empty. If either coordinate is missing, all
        // four are dropped, including vipAddress and distance.
        if (!TextTimeUtils.isEmptyOrNull(tlatitude) && !TextTimeUtils.isEmptyOrNull(tlongitude)) {
            param.add("vaddress", vipAddress);
            param.add("tlatitude", tlatitude);
            param.add("tlongitude", tlongitude);
            param.add("distance", distance);
        }

        // The pickup date, time and prompt are always sent, whether or not a destination was
        // included.
        param.add("pickup_date", pickupDate);
        param.add("pickup_time", pickupTime);
        param.add("pickup_prompt", pickupPrompt);

        fragment.sendRemoteProto(71428, false, param.getParams(), RunErrandsAddOrderBean.class, true);
    }

    /**
     * 代买加入
     */
    public static void runErrandsAddBuyOrder(BaseFragment fragment, String userid,
                                             String goodsName,
                                             String price,
                                             String tip,
                                             List<String> pic,
                                             String voicePath,
                                             int isOpenOrder,
                                             int packetId,
                                             String distance,
                                             int advanceId,
                                             String vipAddress,
                                             String vipName,
                                             String vipPhone,
                                             String tlatitude,
                                             String tlongitude,
                                             String address,
                                             String flatitude,
                                             String flongitude,
                                             String fromDetailAddress,
                                             String couponId,
                                             int failRout,
                                             int distanceFlag,
                                             String service_date) {
        // The buy order has its own action and request code 71429 but reuses
        // RunErrandsAddOrderBean as the result class.
        Param param = new Param(RUNERRANDS_HELP_BUY_ORDER);
        param.add("userid", userid);

        // goodsName, price and tip are each checked on their own, so any subset can be sent. An
        // empty price omits goods_price instead of sending an empty value.
        if (!TextTimeUtils.isEmptyOrNull(goodsName))
            param.add("goods_name", goodsName);

        if (!TextTimeUtils.isEmptyOrNull(price))
            param.add("goods_price", price);

        if (!TextTimeUtils.isEmptyOrNull(tip))
            param.add("tip", tip);

        // Same numbering as the send order: the first list element becomes pic1. A null or empty
        // list adds no picture keys.
        if (pic != null && !pic.isEmpty()) {
            for (int i = 0; i < pic.size(); i++) {
                param.add("pic" + (i + 1), pic.get(i));
            }
        }

        if (!TextTimeUtils.isEmptyOrNull(voicePath))
            param.add("voice", voicePath);
        if (!TextTimeUtils.isEmptyOrNull(fromDetailAddress))
            param.add("fdaddress", fromDetailAddress);
        if (!TextTimeUtils.isEmptyOrNull(couponId))
            param.add("coupon_id", couponId);
        // Several arguments are sent under different key names: isOpenOrder becomes type, packetId
        // becomes special, address becomes faddress, vipAddress becomes taddress, advanceId
        // becomes tid, and vipName and vipPhone become tcontact and tmobile. Check these when
        // mapping fields to the server.
        param.add("type", isOpenOrder);
        param.add("special", packetId);
        param.add("distance", distance);
        param.add("flatitude", flatitude);
        param.add("flongitude", flongitude);
        param.add("faddress", address);
        param.add("taddress", vipAddress);
        param.add("tid", advanceId);
        param.add("tcontact", vipName);
        param.add("tmobile", vipPhone);
        param.add("tlatitude", tlatitude);
        param.add("tlongitude", tlongitude);
        param.add("fail_rout", failRout);
        param.add("distance_flag", distanceFlag);

        // service_date is the last optional field and is added only when it is non-empty.
        if (!TextTimeUtils.isEmptyOrNull(service_date))
            param.add("service_date", service_date);

        fragment.sendRemoteProto(
                71429, false,
                param.getParams(), RunErrandsAddOrderBean.class, true);

    }

    /**
     * 获取用户端订单记录
     */
    public static void getRunnerOrderList(BaseActivity activity, String userId,
                                          int page) {
        // The page number is passed through unchanged, so any paging base or bounds are left to
        // the caller and the server.
        Param param = new Param(RUNERRANDS_ORDER_LIST);
        param.add("userid", userId);
        param.add("page", page);
        activity.sendRemoteProto(71430, false, param.getParams(),
                RunErrandsOrderListBean.class, true);
    }

    /**
     * 删除订单
     */
    public static void getRunnerOrderDelete(BaseActivity activity,
                                            String userId, String messageId) {
        // A null result class is passed, so this call supplies no bean type for the response. The
        // message id is sent under the key orderid.
        Param param = new Param(RUNERRANDS_ORDER_DELETE);
        param.add("userid", userId);
        param.add("orderid", messageId);
        activity.sendRemoteProto(71431, false, param.getParams(),
                null, true);
    }

    /**
     * 删除订单（uni 通道）
     */
    public static void getRunnerOrderDeleteUni(BaseActivity activity,
                                               String userId, String messageId) {
        // Identical to getRunnerOrderDelete except for the added unigo=1 and the use of
        // sendRemoteProtoUni. Both keep request code 71431.
        Param param = new Param(RUNERRANDS_ORDER_DELETE);
        param.add("unigo", 1);
        param.add("userid", userId);
        param.add("orderid", messageId);
        activity.sendRemoteProtoUni(71431, false, param.getParams(),
                null, true);
    }

    /**
     * 删除速派订单
     */
    public static void getSpeedExpressOrderDelete(BaseActivity activity,
                                                  String userId, String messageId) {
        // The express-order delete sends the same userid and orderid keys as the errand delete,
        // but under its own action and request code 71448.
        Param param = new Param(SPEED_ORDERDELETE);
        param.add("userid", userId);
        param.add("orderid", messageId);
        activity.sendRemoteProto(71448, false, param.getParams(),
                null, true);
    }

    /**
     * 获取订单详情
     */
    public static void getRunnerOrderDetail(BaseActivity activity,
                                            String userId, String messageId, String orderStatus, int payflag) {
        // payflag is always sent. order_status is added only when non-empty, so a null status
        // requests details without a status filter.
        Param param = new Param(RUNERRANDS_ORDER_DETAIL);
        param.add("userid", userId);
        param.add("orderid", messageId);
        param.add("payflag", payflag);
        if (!TextTimeUtils.isEmptyOrNull(orderStatus))
            param.add("order_status", orderStatus);

        activity.sendRemoteProto(71432, false, param.getParams(),
                RunErrandsOrderBean.class, true);
    }

    /**
     * 获取跑腿员信息
     */
    public static void getRunMan(BaseActivity activity) {
        // The runner request adds no fields beyond the action name.
        Param param = new Param(RUNERRANDS_RUNMAN);
        activity.sendRemoteProto(71427, false, param.getParams(),
                RunErrandsRunner.class, true);
    }

    /**
     * 获取用户端订单价格
     */
    public static void getRunnerOrderMakeMoney(BaseActivity activity, String userId, String orderId, int payType) {
        // This action uses the key order_id, while the delete, detail and complaint actions use
        // orderid. Each action has its own key spelling, so keys cannot be copied between methods.
        Param param = new Param(RUNERRANDS_ORDER_MAKE_MONEY);
        param.add("userid", userId);
        param.add("order_id", orderId);
        param.add("type", payType);
        activity.sendRemoteProto(71440, false, param.getParams(),
                RunErrandsMakeMoneyBean.class, true);
    }

    /**
     * 订单加收跑腿费
     */
    public static void getRunnerOrderAddPay(BaseActivity activity, String userId, String orderId, int payType, String tip) {
        // tip is optional. Like the deletes, no result class is passed for the response.
        Param param = new Param(RUNERRANDS_ADD_PAY);
        param.add("userid", userId);
        param.add("order_id", orderId);
        param.add("type", payType);
        if (!TextTimeUtils.isEmptyOrNull(tip))
            param.add("tip", tip);

        activity.sendRemoteProto(71441, false, param.getParams(),
                null, true);
    }

    /**
     * 订单状态查询
     */
    public static void getRunnerOrderStatus(BaseActivity activity,
                                            String userId, String orderId, int fetctType) {
        // The fetctType argument is sent under the key fetch.
        Param param = new Param(RUNERRANDS_ORDER_STATUS);
        param.add("userid", userId);
        param.add("order_id", orderId);
        param.add("fetch", fetctType);

        activity.sendRemoteProto(71433, false,
                param.getParams(), RunErrandsOrderStateBean.class, true);
    }


    /**
     * 用户端提交投诉
     */
    public static void cmtSubmit(BaseActivity activity,
                                 String userId, String messageId, String transitScore,
                                 String senderContent) {
        // The complaint reuses ForumPostEntity as its result class. The overload below adds only
        // the types field and shares request code 71444.
        Param param = new Param(RUNERRANDS_CMT_SUBMIT);
        param.add("orderid", messageId);
        param.add("userid", userId);
        param.add("transit_score", transitScore);
        param.add("sender_content", senderContent);

        activity.sendRemoteProto(71444, false,
                param.getParams(), ForumPostEntity.class, true);
    }

    /**
     * 用户端提交投诉
     */
    public static void cmtSubmit(BaseActivity activity,
                                 String userId, String messageId, String transitScore,
                                 String senderContent, int types) {
        Param param = new Param(RUNERRANDS_CMT_SUBMIT);
        param.add("orderid", messageId);
        param.add("userid", userId);
        param.add("transit_score", transitScore);
        param.add("sender_content", senderContent);
        param.add("types", types);

        activity.sendRemoteProto(71444, false,
                param.getParams(), ForumPostEntity.class, true);
    }

    /**
     * Uses the three-argument sendRemoteProto, with no result class and no boolean flags.
     * tover_time is added as a long, with no conversion.
     */
    public static void thirdAppeal(BaseActivity activity,
                                   String userId, String messageId, String msg,
                                   long tover_time) {
        Param param = new Param(RUNERRANDS_THIRD_APPEAL);
        param.add("orderid", messageId);
        param.add("userid", userId);
        param.add("msg", msg);
        param.add("tover_time", tover_time);

        activity.sendRemoteProto(71445,
                false, param.getParams());
    }

    /**
     * 获得城区列表
     */
    public static void getcddataList(BaseActivity activity, int cdversion) {
        // getcddataList and getCdnewdata send the same action and request code 71443. They differ
        // only in source (1 here, 2 below) and in the result class, RunerrandsAreaListBean here
        // and CdNewDataBean below.
        Param param = new Param(RUNERRANDS_GET_NEW_CDDATA);
        param.add("cdversion", cdversion);
        param.add("source", 1);

        activity.sendRemoteProto(
                71443, false,
                param.getParams(), RunerrandsAreaListBean.class, true);
    }

    /**
     * 获得城区列表
     */
    public static void getCdnewdata(BaseActivity activity, int cdversion) {
        Param param = new Param(RUNERRANDS_GET_NEW_CDDATA);
        param.add("cdversion", cdversion);
        param.add("source", 2);

        activity.sendRemoteProto(
                71443, false,
                param.getParams(), CdNewDataBean.class, true);

    }

    /**
     * The pay-alone request sends the order id under orderid together with a type. The Uni variant
     * below adds unigo=1 and uses sendRemoteProtoUni with the same code 71442 and
     * RunErrandsBalance.
     */
    public static void getOrderPayAlone(BaseActivity activity, String userid, String orderId, int type) {
        Param param = new Param(ORDER_PAY_ALONE);
        param.add("userid", userid);
        param.add("orderid", orderId);
        param.add("type", type);

        activity.sendRemoteProto(71442,
                false, param.getParams(), RunErrandsBalance.class, true);
    }

    public static void getOrderPayAloneUni(BaseActivity activity, String userid, String orderId, int type) {
        Param param = new Param(ORDER_PAY_ALONE);
        param.add("unigo", 1);
        param.add("userid", userid);
        param.add("orderid", orderId);
        param.add("type", type);

        activity.sendRemoteProtoUni(71442,
                false, param.getParams(), RunErrandsBalance.class, true);
    }



    /**
     * 外部地址获取接口
     */
    public static void getOutAddressList(BaseActivity activity, String userid,
                                         String contact, String mobile, String address, String latitude,
                                         String longitude, String detailAddress) {
        // The action string is written inline rather than as one of the constants above, and the
        // request code 5637 sits outside the 714xx codes used elsewhere in this class.
        Param param = new Param("outaddaddress");
        param.add("userid", userid);

        if (!TextTimeUtils.isEmptyOrNull(contact)) {
            // contact, address and detailAddress go through FormatUtils.passThrough and only when
            // non-empty. mobile, latitude and longitude are added as given, without that call.
            param.add("contact", FormatUtils.passThrough(contact));
        }

        param.add("mobile", mobile);

        if (!TextTimeUtils.isEmptyOrNull(address)) {
            param.add("address", FormatUtils.passThrough(address));
        }

        if (!TextTimeUtils.isEmptyOrNull(detailAddress)) {
            param.add("detailaddr", FormatUtils.passThrough(detailAddress));
        }

        param.add("latitude", latitude);
        param.add("longitude", longitude);

        // addresstype is always 1, and no result class is passed for this request.
        param.add("addresstype", 1);
        activity.sendRemoteProto(5637, false, param.getParams());
    }


    /**
     * 获取跑腿助理的配置接口
     */
    public static void assistConfig(BaseFragment fragment, String userId) {
        // The assistant config needs only the user id. Its result is mapped into
        // RunErrandsAssistConfigBean under request code 71446.
        Param param = new Param(RUNERRANDS_ASSIST_CONFIG);
        param.add("userid", userId);
        fragment.sendRemoteProto(71446, false, param.getParams(),
                RunErrandsAssistConfigBean.class, true);
    }


    /**
     * 跑腿助理下单/保存接口
     *
     * @param addressId          服务地点
     * @param remark             服务目的
     * @param serviceDate        服务时间段
     * @param service_timelength 服务时长
     */
    public static void assistaddOrder(BaseFragment fragment, String userId, int addressId, String remark, String serviceDate, int service_timelength) {
        // Every field, remark included, is added without an emptiness check, so all keys are
        // always present. The addressId and service_timelength ints are sent as given.
        Param param = new Param(RUNERRANDS_ASSIST_ADD_ORDER);
        param.add("userid", userId);
        param.add("address_id", addressId);
        param.add("remark", remark);
        param.add("service_date", serviceDate);
        param.add("service_timelength", service_timelength);
        fragment.sendRemoteProto(71447, false, param.getParams(),
                RunErrandsHelpAddOrderBean.class, true);
    }
}
