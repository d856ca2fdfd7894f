/*
 * Builds request parameters for three groups of errand-delivery endpoints (pickup, send-to-locker
 * and speed send) and sends them through the calling screen. Each public static method creates a
 * Param from one of the endpoint-code constants and adds the fields. It then passes the params to
 * sendRemoteProto on a BaseActivity or BaseFragment with a numeric request id and, in most cases,
 * a bean class for the reply. The Uni variants add unigo=1 and use sendRemoteProtoUni, and three
 * status calls go through HttpHelper.send with a Context and a Handler instead. The order-placing
 * methods turn lists of ExpressAddOrderEntity into nested JSON arrays under the key "pick". The
 * class keeps no state between calls and holds only constant endpoint codes.
 */
package com.talsara.wodeshaoyang.data.helper;

import android.content.Context;
import android.os.Handler;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.data.PayStatus;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.express.ExpressAddOrderBean;
import com.talsara.wodeshaoyang.data.express.ExpressAddOrderEntity;
import com.talsara.wodeshaoyang.data.express.ExpressAddressMainBean;
import com.talsara.wodeshaoyang.data.express.ExpressBean;
import com.talsara.wodeshaoyang.data.express.ExpressConfBean;
import com.talsara.wodeshaoyang.data.express.ExpressOrderDetailBean;
import com.talsara.wodeshaoyang.data.express.ExpressOrderPayBean;
import com.talsara.wodeshaoyang.data.express.ExpressPointListBean;
import com.talsara.wodeshaoyang.data.express.ExpressShopBean;
import com.talsara.wodeshaoyang.data.express.ExpressShopSetBean;
import com.talsara.wodeshaoyang.data.express.ExpressSiteBean;
import com.talsara.wodeshaoyang.data.express.FEntity;
import com.talsara.wodeshaoyang.data.express.SendExpressConfigBean;
import com.talsara.wodeshaoyang.data.express.SpeedExpressOrderDetailBean;
import com.talsara.wodeshaoyang.data.express.send.ExpressSendOrderDetailBean;
import com.talsara.wodeshaoyang.data.forum.ForumPostEntity;
import com.talsara.wodeshaoyang.data.home.RechargeVipPayBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsOrderStateBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeOrderStatusBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.util2.FormatUtils;

/**
 * 跑腿接口
 */
public class ExpressHelper {
    /*跑腿api*/
    private final static String RUN_PICKUP_EXPRESS = "expresscfg"; // 取快递页面配置信息
    /**
     * Pickup endpoint codes. Each one is the only argument the methods below give to the Param
     * constructor, so editing a value changes the code sent by every method that uses it.
     */
    private final static String RUN_PICKUP_EXPRESS_SITE = "expresssite";// 取件点地址（学校）
    private final static String PICKUP_ORDER_ADDRESSLIST = "expressaddress"; // 取件地址列表
    private final static String PICKUP_ORDER_ADDRESS_ADD = "expressaddresssave"; // 编辑取件地址
    private final static String PICKUP_ADD_ORDER = "pickupaddorder"; // 取件下单
    private final static String PICKUP_ORDER_PAY = "pickorderpay"; // 取件支付订单
    private final static String PICKUP_ORDER_PIC = "pickuporderpic"; // 修改取件单图片
    private final static String PICKUP_ORDER_DETAIL = "pickuporderdetail"; // 取快递订单详情
    private final static String PICKUP_CANCEL_NUM = "getusercancelnum"; // 取件订单取消数量
    private final static String PICKUP_ORDER_STATUS = "pickorderstatus"; // 取件订单状态修改
    private final static String PICKUP_ORDER_STATUSRECOD = "pickuporderstatus"; // 取件订单状态记录
    private final static String PICKUP_ORDER_CANCEL = "pickupcancelorder"; // 取件订单取消
    private final static String PICKUP_ORDER_DEL = "pickuporderdelete"; // 取件订单删除
    private final static String PICKUP_CONACTSAVE = "expresscontactsave"; // 保存取件联系人
    private final static String PICKUP_POINT_LIST = "points"; // 点击获得当前点的网点列表
    private final static String PICKUP_ORDER_CMT_SUBMIT = "pickupcmtsubmit"; // 取件单点评

    /* 寄件跑腿编码 */
    private final static String SEND_EXPRESS_CONFIG = "sendexpressconfig"; // 快递柜配置信息
    /**
     * Send-to-locker codes. SEND_EXPRESS_ORDER_STATUS backs both the Handler-based and the
     * screen-based status methods, which build the same three fields but take different dispatch
     * paths.
     */
    private final static String SEND_EXPRESS_ADDRESS = "sendexpressaddress"; // 快递柜编辑地址
    private final static String SEND_EXPRESS_ADD_LIST = "sendexpressaddlist"; // 快递柜列表
    private final static String SEND_EXPRESS_DEL_ADDRESS = "sendexpressdeladdress"; // 快递柜删除地址
    private final static String SEND_EXPRESS_PLACE_LIST = "sendexpressplacelist"; // 快递类型列表
    private final static String SEND_COUPONS = "sendexpress_coupons";//订单使用红包接口
    private final static String SEND_EXPRESS_ADD_ORDER = "sendexpressaddorder"; // 寄快递下单
    private final static String SEND_EXPRESS_ORDER_PAY = "sendexpressorderpay"; // 快递支付订单
    private final static String SEND_EXPRESS_ORDER_STATUS = "sendexpressorderstatus"; // 快递订单状态
    private final static String SEND_EXPRESS_CANCEL_ORDER = "sendexpresscancelorder"; // 快递取消订单
    private final static String SEND_EXPRESS_ORDER_DELETE = "sendexpressorderdelete"; // 寄快递删除订单
    private final static String SEND_EXPRESS_ORDER_DETAIL = "sendexpressorderdetail"; // 寄快递订单详情
    private final static String SEND_EXPRESS_ORDER_PROCESS = "sendexpressorderprocess"; // 寄快递订单状态跟踪
    private final static String SEND_EXPRESS_PAYORDER = "sendexpress_payorder"; // 寄件支付订单
    private final static String SEND_EXPRESS_PAYSTATUS = "sendexpress_paystatus"; // 寄件支付状态



    /* 急速寄件编码 */
    private static final String SPEED_CFG = "speed_cfg"; //快递配置
    /**
     * Speed-send codes. SPEED_CFG and SPEED_COUPONS each back two overloads, one for an activity
     * and one for a fragment, that send identical fields under the same request id, so both
     * overloads must be changed together.
     */
    private static final String SPEED_SHOP = "speed_shop"; //快递商家筛选
    private static final String SPEED_SHOPSET = "speed_shopset"; //配置获取
    private static final String SPEED_ADDORDER = "speed_addorder"; //下单
    private static final String SPEED_PAYORDER = "speed_payorder";//支付订单
    private static final String SPEED_PAYSTATUS = "speed_paystatus";  //获取支付状态
    private static final String SPEED_CANCELORDER = "speed_cancelorder"; //取消订单
    private static final String SPEED_COMPENSATE = "speed_compensate"; // 获取失败赔偿接口
    private static final String SPEED_ORDERDETAIL = "speed_orderdetail"; //返回订单详情
    private static final String SPEED_ORDEREND = "speed_orderend"; // 结束订单
    private static final String SPEED_EXTRAPAY = "speed_extrapay"; //补缴附加补偿支付下单
    private static final String SPEED_EXTRAPAYSTATUS = "speed_extrapaystatus"; //查询补缴附加补偿费接口
    private static final String SPEED_COUPONS = "speed_coupons"; //获取可使用红包


    // 下单
    public static void addOrder(BaseFragment baseFragment, String userid, int addressid, ArrayList<ExpressAddOrderEntity> item, String point_id,String phone,String contact) {
        Param param = new Param(PICKUP_ADD_ORDER);
        param.add("userid", userid);
        param.add("address_id", addressid);
        param.add("point_id", point_id);
        param.add("mobile", phone);
        param.add("contact", contact);
        // The whole array is built before anything is sent. An exception on any item ends the
        // loop, and the array then holds only the items already added, which is still sent below.
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < item.size(); i++) {
                ExpressAddOrderEntity entity = item.get(i);
                JSONObject object = new JSONObject();
                // getExpressPoint() must be non-null for every item. A NullPointerException here
                // falls to the generic catch below, not to the JSONException handler.
                object.put("site_name", entity.getExpressPoint().sname);
                object.put("site_id", entity.getExpressPoint().id);
                object.put("remarks_pickup",entity.getInfo());//快递信息
                // A missing weight choice is sent as 0 rather than left out. For example, an item
                // whose getItemWeight() is null yields weights_id 0.
                object.put("weights_id", entity.getItemWeight() == null ? 0 : entity.getItemWeight().select);
                // The boolean goes out as an int: true becomes 1 and false becomes 0.
                object.put("special_flag", entity.isFastExplain() ? 1 : 0);
                // Remark and image are optional keys. A null or empty value leaves the key out
                // entirely instead of sending an empty string.
                if (!TextTimeUtils.isEmptyOrNull(entity.getRemark())) {
                    object.put("remarks", entity.getRemark());
                }
                if (!TextTimeUtils.isEmptyOrNull(entity.getSpzFile())) {
                    object.put("remarks_img", entity.getSpzFile());
                }
                object.put("ocnt", entity.getOcnt());
                jsonArray.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.logError("多商品下单解析错误!");
        }
        param.add("pick", jsonArray);
        baseFragment.sendRemoteProto(618498, false, param.getParams(), ExpressAddOrderBean.class, true);
    }

    //取快递地址列表
    public static void getExpressAddressList(BaseActivity baseActivity, String userid) {
        Param param = new Param(PICKUP_ORDER_ADDRESSLIST);
        param.add("userid", userid);
        baseActivity.sendRemoteProto(618504, false, param.getParams(), ExpressAddressMainBean.class, true);
    }

    // 编辑取快递地址
    public static void addAddress(BaseActivity baseActivity, String userid, String contact, String mobile, String address, String lat, String log, String detailadress,
                                  int id, int address_type, int default_flag, String address_id) {
        // Saves a pickup address. Contact, address and detail text are added only when non-empty,
        // and each first goes through FormatUtils.passThrough. Mobile, coordinates, both flags and
        // address_id are always added. The int parameter id is sent as save_flag, separately from
        // the string address_id.
        Param param = new Param(PICKUP_ORDER_ADDRESS_ADD);
        param.add("userid", userid);
        if (!TextTimeUtils.isEmptyOrNull(contact)) {
            param.add("contact", FormatUtils.passThrough(contact));
        }
        param.add("mobile", mobile);
        if (!TextTimeUtils.isEmptyOrNull(address)) {
            param.add("address", FormatUtils.passThrough(address));
        }
        if (!TextTimeUtils.isEmptyOrNull(detailadress)) {
            param.add("detailaddr", FormatUtils.passThrough(detailadress));
        }
        param.add("latitude", lat);
        param.add("longitude", log);
        param.add("default_flag", default_flag);
        param.add("address_type", address_type);
        param.add("save_flag", id);
        param.add("address_id", address_id);
        // The three-argument sendRemoteProto is used here, so no reply bean class is given, unlike
        // the list call above.
        baseActivity.sendRemoteProto(618513, false, param.getParams());
    }

    /**
     * @param type 下单返回0  详情进入返回1
     */
    public static void getExpressConf(BaseFragment baseFragment, String userid, String orderId, int type, double lat, double log) {
        // order_id and merge_flag are added only when orderId is non-empty, so type has no effect
        // without an order. For example, a null orderId with type 1 sends only userid, latitude
        // and longitude.
        Param param = new Param(RUN_PICKUP_EXPRESS);
        param.add("userid", userid);
        if (!TextTimeUtils.isEmptyOrNull(orderId)) {
            param.add("order_id", orderId);
            param.add("merge_flag", type);
        }
        param.add("latitude", lat);
        param.add("longitude", log);
        baseFragment.sendRemoteProto(618497, false, param.getParams(), ExpressConfBean.class, true);
    }


    // 急速寄件配置
    public static void getNewExpressConf(BaseFragment baseFragment,int address_fetch) {
        Param param = new Param(SPEED_CFG);
        param.add("address_fetch",address_fetch);
        baseFragment.sendRemoteProto(618544, false, param.getParams(), ExpressConfBean.class, true);
    }
    // 急速寄件配置
    public static void getNewExpressConf(BaseActivity baseAcivity, int address_fetch) {
        Param param = new Param(SPEED_CFG);
        param.add("address_fetch",address_fetch);
        baseAcivity.sendRemoteProto(618544, false, param.getParams(), ExpressConfBean.class, true);
    }

    // 急速寄件获取商家
    public static void getSpeedShop(BaseFragment baseFragment, double lan, double lot, int urgent_service ) {
        // Asks for speed-send shops around a position. The lan and lot parameters go out as
        // address_latitude and address_longitude next to urgent_service, and the reply is parsed
        // as ExpressShopBean.
        Param param = new Param(SPEED_SHOP);
        param.add("address_latitude",lan);
        param.add("address_longitude",lot);
        param.add("urgent_service",urgent_service);
        baseFragment.sendRemoteProto(618545, false, param.getParams(), ExpressShopBean.class, true);
    }
    /**
     * Fetches the settings of one shop as ExpressShopSetBean. This is the same type that
     * speedAddOrder reads from each entity to build its checked-option array.
     */
    public static void getSpeedShopSet(BaseFragment baseFragment, int shopId ) {
        Param param = new Param(SPEED_SHOPSET);
        param.add("shop_id", shopId );
        baseFragment.sendRemoteProto(618546, false, param.getParams(), ExpressShopSetBean.class, true);
    }

    /**
     * Places a speed-send order. The sender's position, mobile, contact and address are top-level
     * fields. Each entity becomes one object under "pick" holding its shop, area, time, urgency,
     * checked options, proof text and images, optional coupon, distance and optional fail route.
     */
    public static void speedAddOrder(BaseFragment baseFragment, double pLatitude, double pLongitude, String pMobile, String pContact, String pAddress,ArrayList<ExpressAddOrderEntity> item) {
        Param param = new Param(SPEED_ADDORDER);
        param.add("address_latitude",pLatitude);
        param.add("address_longitude",pLongitude);
        param.add("mobile",pMobile);
        param.add("contact",pContact);
        param.add("address",pAddress);

        // Three levels are built: this array of orders, one object per entity, and inside each
        // object an array of checked options.
        JSONArray jsonArray = new JSONArray();//最外层
        try {
            for (int i = 0; i < item.size(); i++) {
                ExpressAddOrderEntity entity = item.get(i);
                JSONObject object = new JSONObject();//第二层
                // getSelectExpressShopBean() and getSendTimeEntity() must be set on every entity.
                // A null here is caught by the generic handler, which ends the loop and sends only
                // the earlier entities.
                object.put("shop_id", entity.getSelectExpressShopBean().getId());
                object.put("area_id", entity.getSelectExpressShopBean().getArea_id());
                // need_time joins the date and time fields with one space, so a date "D" and a
                // time "T" give "D T". Neither part is checked for being empty.
                object.put("need_time", entity.getSendTimeEntity().date+" "+entity.getSendTimeEntity().time);
                object.put("urgent_service", entity.getUrgent_service());
                if (!TextTimeUtils.isEmptyOrNull(entity.getRemark())) {
                    object.put("remarks", entity.getRemark());
                }
                // Only checked FEntity entries are added. Each one becomes an object whose key t
                // comes from its owning bean and whose key n comes from the entry. A bean with two
                // checked entries therefore adds two objects that share one t value.
                JSONArray expressJsonArray = new JSONArray();
                // getExpressShopSetBeanList() must be non-null, or the for-each throws. Beans
                // whose getF() is null or empty add nothing, and an entity with no checked entries
                // still sends an empty express array.
                for (ExpressShopSetBean bean:entity.getExpressShopSetBeanList()) {
                    if (bean.getF()!=null&&bean.getF().size()>0){
                        for (FEntity fEntity : bean.getF()) {
                            if (fEntity.isCheck()){
                                JSONObject expressJsonObject = new JSONObject();//第三层
                                expressJsonObject.put("t",bean.getT());
                                expressJsonObject.put("n",fEntity.getN());
                                expressJsonArray.put(expressJsonObject);
                            }
                        }
                    }
                }
                object.put("express",expressJsonArray);
                object.put("fprove",entity.getInfo());
                // fprove_imgs is added only when the entity has at least one file. Within it, only
                // files whose getId() equals the string "100" are included. For example, ids
                // "100", "7" and "100" send two server pictures, and when none match an empty
                // array is still sent.
                if (entity.getPzfiles()!=null&&entity.getPzfiles().size()>0){
                    JSONArray proveJsonArray = new JSONArray();
                    for (int j = 0 ; j< entity.getPzfiles().size();j++){
                        // equals is called on the id, so every file id must be non-null.
                        if (entity.getPzfiles().get(j).getId().equals("100")){
                            proveJsonArray.put(entity.getPzfiles().get(j).getServerPic());
                        }
                    }
                    object.put("fprove_imgs",proveJsonArray);
                }
                // Coupon fields go out only when both the id and the money are positive. For
                // example, id 5 with money 0 sends no coupon. sendExpressAddorder, by contrast,
                // checks only the id.
                if (entity.getCouponId()>0&&entity.getCouponMoney()>0){
                    object.put("coupon_id",entity.getCouponId());
                    object.put("coupon_type",entity.getCouponType());
                }
                // Distance and distance_flag are always sent, with the flag read from the same
                // selected shop as shop_id.
                object.put("distance",entity.getRealDistance());
                object.put("distance_flag",entity.getSelectExpressShopBean().getDistance_flag());
                // fail_route is left out when it is zero or negative.
                if (entity.getFailRoute()>0){
                    object.put("fail_route",entity.getFailRoute());
                }

                jsonArray.put(object);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.logError("多商品下单解析错误!");
        }
        param.add("pick", jsonArray);
        baseFragment.sendRemoteProto(618547, false, param.getParams(), ExpressAddOrderBean.class, true);
    }

    /**
     * Pays a speed-send order, with the reply parsed as ExpressOrderPayBean. The balance flags,
     * redmoney and merge flag are sent as given. Only when mbalance equals 1 is mid turned into an
     * other_id array, so mid may be null otherwise. When mbalance is 1, mid and every element in
     * it must be non-null, or unboxing throws.
     */
    public static void paySpeedOrder(BaseActivity baseActivity,String userid, String orderId, String payway, int balance, int citybalance, int mbalance,int redmoney, int flag, List<Integer> mid) {
        Param param = new Param(SPEED_PAYORDER);
        param.add("userid", userid);
        param.add("orderid", orderId);
        param.add("pay_way",payway);
        param.add("balance", balance);
        param.add("city_balance", citybalance);
        param.add("other_balance", mbalance);
        param.add("redmoney", redmoney);
        param.add("merge_flag", flag);
        if (mbalance==1){
            JSONArray jsonArray = new JSONArray();
            for (Integer id:mid){
                jsonArray.put(id.intValue());
            }
            param.add("other_id",jsonArray);
        }
        baseActivity.sendRemoteProto(618548, false, param.getParams(), ExpressOrderPayBean.class, true);
    }

    //急速寄件支付状态
    public static void updateSpeedExpressOrderStatus(Context context,String orderId,String userid,int merge_flag,Handler handler){
        // Checks speed-send payment status through HttpHelper.send rather than a screen. It uses
        // the SOAP request mode and an empty third argument, and it needs only a Context and a
        // Handler. The reply class is PayStatus, under request id 618550.
        Param param = new Param(SPEED_PAYSTATUS);
        param.add("orderid", orderId);
        param.add("userid", userid);
        param.add("merge_flag", merge_flag);
        HttpHelper.send(null,context,"", HttpConfig.RequestMode.SOAP,false,param.getParams(),PayStatus.class,false,
                618550,handler);
    }

    //急速寄件取消订单
    public static void speedCancelOrder(BaseActivity baseActivity,String userId,String orderId,String requestMsg){
        // Cancels with the given request_msg text. No reply class is passed, as also in
        // speedCompensate and speedOrderEnd.
        Param param = new Param(SPEED_CANCELORDER);
        param.add("userid", userId);
        param.add("orderid", orderId);
        param.add("request_msg", requestMsg);
        baseActivity.sendRemoteProto(618551, false, param.getParams());
    }

    //急速寄件获取补偿费用
    public static void speedCompensate(BaseActivity baseActivity,String userId,String orderId){
        // Requests the compensation for an order with only userid and orderid, and uses the
        // three-argument call without a bean class.
        Param param = new Param(SPEED_COMPENSATE);
        param.add("userid", userId);
        param.add("orderid", orderId);
        baseActivity.sendRemoteProto(618552, false, param.getParams());
    }

    /**
     * The reply is parsed as SpeedExpressOrderDetailBean, a class separate from the pickup detail
     * bean.
     */
    public static void getSpeedExpressOrderDetail(BaseActivity baseActivity,String userId,String orderid){
        Param param = new Param(SPEED_ORDERDETAIL);
        param.add("userid",userId);
        param.add("orderid",orderid);
        baseActivity.sendRemoteProto(618549, false, param.getParams(), SpeedExpressOrderDetailBean.class, true);
    }

    public static void speedOrderEnd(BaseActivity baseActivity,String userId,String orderId){
        Param param = new Param(SPEED_ORDEREND);
        param.add("userid", userId);
        param.add("orderid", orderId);
        baseActivity.sendRemoteProto(618561, false, param.getParams());
    }


    /**
     * Starts the supplementary payment with the chosen pay_way, and parses the reply as
     * RechargeVipPayBean. speedExtraPayStatus sends the same userid and orderid, and parses its
     * reply as PayStatus.
     */
    public static void speedExtraPay(BaseActivity baseActivity,String userId,String orderId,String payWay){
        Param 	param = new Param(SPEED_EXTRAPAY);
        param.add("userid", userId);
        param.add("orderid", orderId);
        param.add("pay_way", payWay);
        baseActivity.sendRemoteProto(618553, false, param.getParams(), RechargeVipPayBean.class, true);
    }

    public static void speedExtraPayStatus(BaseActivity baseActivity,String userId,String orderId){
        Param param = new Param(SPEED_EXTRAPAYSTATUS);
        param.add("orderid", orderId);
        param.add("userid", userId);
        baseActivity.sendRemoteProto(618560, false, param.getParams(), PayStatus.class, true);
    }


    /**
     * Activity overload. It sends the same single userid field under request id 618562 as the
     * fragment overload below.
     */
    public static void speedCoupons(BaseActivity baseActivity,String userId){
        Param param = new Param(SPEED_COUPONS);
        param.add("userid", userId);
        baseActivity.sendRemoteProto(618562, false, param.getParams(), CouponBean.class, true);
    }

    //急速寄件获取红包
    public static void speedCoupons(BaseFragment baseFragment, String userId){
        Param param = new Param(SPEED_COUPONS);
        param.add("userid", userId);
        baseFragment.sendRemoteProto(618562, false, param.getParams(), CouponBean.class, true);
    }




    //取快递订单详情
    public static void getExpressOrderDetail(BaseActivity baseActivity, String userid, String orderid) {
        // Pickup order detail, parsed as ExpressOrderDetailBean under request id 618501.
        Param param = new Param(PICKUP_ORDER_DETAIL);
        param.add("userid", userid);
        param.add("orderid", orderid);
        baseActivity.sendRemoteProto(618501, false, param.getParams(), ExpressOrderDetailBean.class, true);
    }

    /**
     * Sends only userid, and no reply class is given.
     */
    public static void getExpressCancelNum(BaseActivity baseActivity, String userid) {
        Param param = new Param(PICKUP_CANCEL_NUM);
        param.add("userid", userid);
        baseActivity.sendRemoteProto(618502, false, param.getParams());
    }

    /**
     * Same request as getExpressCancelNum, with unigo set to 1, sent through sendRemoteProtoUni
     * under the same request id 618502. Every Uni method below follows this pattern.
     */
    public static void getExpressCancelNumUni(BaseActivity baseActivity, String userid) {
        Param param = new Param(PICKUP_CANCEL_NUM);
        param.add("unigo",1);
        param.add("userid", userid);
        baseActivity.sendRemoteProtoUni(618502, false, param.getParams());
    }

    /**
     * Cancels a pickup order using the three-argument call without a bean class.
     */
    public static void cancelOrder(BaseActivity baseActivity, String userId, String orderId) {
        Param param = new Param(PICKUP_ORDER_CANCEL);
        param.add("userid", userId);
        param.add("orderid", orderId);
        baseActivity.sendRemoteProto(618515, false, param.getParams());
    }

    /**
     * Passes null as the reply class while keeping the final flag true, unlike cancelOrder, which
     * uses the three-argument call.
     */
    public static void expressOrderDelete(BaseActivity baseActivity, String userId, String orderId) {
        Param param = new Param(PICKUP_ORDER_DEL);
        param.add("userid", userId);
        param.add("orderid", orderId);
        baseActivity.sendRemoteProto(618516, false, param.getParams(), null, true);
    }

    /**
     * Sends only contact and mobile, with no userid, unlike the other pickup calls.
     */
    public static void saveConact(BaseActivity baseActivity, String contact, String mobile) {
        Param param = new Param(PICKUP_CONACTSAVE);
        param.add("contact", contact);
        param.add("mobile", mobile);
        baseActivity.sendRemoteProto(618518, false, param.getParams());
    }

    // 获取坐标附近的网点列表
    public static void getExpressPointList(BaseActivity baseActivity, double latitude, double longitude, String keyword) {
        // Looks up points near a position. keyword is added even when null or empty, and the reply
        // is parsed as ExpressPointListBean.
        Param param = new Param(PICKUP_POINT_LIST);
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        param.add("keyword", keyword);
        baseActivity.sendRemoteProto(618517, false, param.getParams(), ExpressPointListBean.class, true);
    }

    /**
     * Sends a new remarks_img string for an existing order, using the same key name as the
     * per-item image field in addOrder.
     */
    public static void updateExpressOrderImg(BaseActivity baseActivity, String userId, String orderId, String remarksImg) {
        Param param = new Param(PICKUP_ORDER_PIC);
        param.add("orderid", orderId);
        param.add("userid", userId);
        param.add("remarks_img", remarksImg);
        baseActivity.sendRemoteProto(618503, false, param.getParams());
    }

    /**
     * status  1 改session后的同步用的 2 获取使用的
     */
    public static void updateRunnerOrderStatus(Context ctx, String orderId, String user_id, int status, String sessionName, int mergeFlag, Handler handle) {
        // Handler-based status update with a null reply class. stoken is added only when
        // sessionName is non-empty. Its argument order is orderId then user_id, which is the
        // reverse of the BaseActivity overload below, so callers switching overloads must swap
        // them.
        Param param = new Param(PICKUP_ORDER_STATUS);
        param.add("orderid", orderId);
        param.add("userid", user_id);
        param.add("orderstatus", status);
        param.add("merge_flag", mergeFlag);
        if (!TextTimeUtils.isEmptyOrNull(sessionName)) {
            param.add("stoken", sessionName);
        }
        HttpHelper.send(null, ctx, "", HttpConfig.RequestMode.SOAP, false, param.getParams(), null, false, 618500, handle);
    }

    /**
     * Screen-based overload taking user_id before orderId, with the reply parsed as
     * TakeOrderStatusBean. All three status variants use request id 618500.
     */
    public static void updateRunnerOrderStatus(BaseActivity ctx, String user_id, String orderId, int status, int mergeFlag) {
        Param param = new Param(PICKUP_ORDER_STATUS);
        param.add("userid", user_id);
        param.add("orderid", orderId);
        param.add("orderstatus", status);
        param.add("merge_flag", mergeFlag);
        ctx.sendRemoteProto(618500, false, param.getParams(), TakeOrderStatusBean.class, true);
    }


    /**
     * The Uni form of the overload above, with unigo set to 1 and routed through
     * sendRemoteProtoUni.
     */
    public static void updateRunnerOrderStatusUni(BaseActivity ctx, String user_id, String orderId, int status, int mergeFlag) {
        Param param = new Param(PICKUP_ORDER_STATUS);
        param.add("unigo",1);
        param.add("userid", user_id);
        param.add("orderid", orderId);
        param.add("orderstatus", status);
        param.add("merge_flag", mergeFlag);
        ctx.sendRemoteProtoUni(618500, false, param.getParams(), TakeOrderStatusBean.class, true);
    }

    /**
     * Fetches the pickup status history, parsed as RunErrandsOrderStateBean. The send-to-locker
     * tracking call also uses this class.
     */
    public static void getOrderStatusRecord(BaseActivity baseActivity, String user_id, String orderId) {
        Param param = new Param(PICKUP_ORDER_STATUSRECOD);
        param.add("userid", user_id);
        param.add("orderid", orderId);
        baseActivity.sendRemoteProto(618512, false, param.getParams(), RunErrandsOrderStateBean.class, true);
    }

    /**
     * transit_score goes out as a string, exactly as given. The reply is parsed as
     * ForumPostEntity.
     */
    public static void cmtSubmit(BaseActivity baseActivity, String userid, String orderId, String transit_score, String sender_content) {
        Param param = new Param(PICKUP_ORDER_CMT_SUBMIT);
        param.add("orderid", orderId);
        param.add("userid", userid);
        param.add("transit_score", transit_score);
        param.add("sender_content", sender_content);
        baseActivity.sendRemoteProto(618514, false, param.getParams(), ForumPostEntity.class, true);
    }

    /**
     * area_id is a string, and the int flag goes out under fetch_area next to fetch_flag. The
     * reply is parsed as ExpressSiteBean.
     */
    public static void getExpressSite(BaseFragment baseFragment, String area_id, int flag, int fetch_flag) {
        Param param = new Param(RUN_PICKUP_EXPRESS_SITE);
        param.add("area_id", area_id);
        param.add("fetch_area", flag);
        param.add("fetch_flag", fetch_flag);
        baseFragment.sendRemoteProto(618505, false, param.getParams(), ExpressSiteBean.class, true);
    }

    //===============================寄件跑腿===============================

    /**
     * 获取寄件跑腿配置接口
     */
    public static void sendExpressconfig(BaseFragment baseFragment, String userid, double latitude, double longitude) {
        // Fetches the send-to-locker config for a user and position, parsed as
        // SendExpressConfigBean.
        Param param = new Param(SEND_EXPRESS_CONFIG);
        param.add("userid", userid);
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        baseFragment.sendRemoteProto(618519, false, param.getParams(), SendExpressConfigBean.class, true);
    }

    /**
     * 获取寄件快递柜地址列表
     */
    public static void getExpressSendAddressList(BaseActivity baseActivity, String userid, int page) {
        // page is sent as given for the list request, and the reply uses the same
        // ExpressAddressMainBean as the pickup address list.
        Param param = new Param(SEND_EXPRESS_ADD_LIST);
        param.add("userid", userid);
        param.add("page", page);
        baseActivity.sendRemoteProto(618520, false, param.getParams(), ExpressAddressMainBean.class, true);
    }

    /**
     * 删除地址列表中的地址
     */
    public static void deleteExpressSendAddress(BaseActivity baseActivity, String userid, String id) {
        // Deletes one address by its string id, with no reply class.
        Param param = new Param(SEND_EXPRESS_DEL_ADDRESS);
        param.add("userid", userid);
        param.add("id", id);
        baseActivity.sendRemoteProto(618521, false, param.getParams());
    }

    /**
     * 编辑寄件地址列表
     */
    public static void expressSendAddAddress(BaseActivity baseActivity, String userid, String contact, String mobile, String address, String id) {
        // Unlike addAddress, every field is added unconditionally, with no empty checks and no
        // passThrough.
        Param param = new Param(SEND_EXPRESS_ADDRESS);
        param.add("userid", userid);
        param.add("contact", contact);
        param.add("mobile", mobile);
        param.add("address", address);
        param.add("id", id);
        baseActivity.sendRemoteProto(618536, false, param.getParams());
    }

    /**
     * 获取寄快递类型列表接口
     */
    public static void sendExpressPlaceList(BaseFragment baseFragment, String userid, String address_id, double platitude, double plongitude) {
        // Latitude and longitude are added only when address_id is non-empty and parses to zero or
        // less. For example, "0" or "-1" adds the coordinates, "12" does not, and null or "" sends
        // address_id alone.
        Param param = new Param(SEND_EXPRESS_PLACE_LIST);
        param.add("userid", userid);
        param.add("address_id", address_id);
        // A non-empty address_id must be numeric, because Integer.parseInt throws
        // NumberFormatException otherwise, and nothing here catches it.
        if (!TextTimeUtils.isEmptyOrNull(address_id) && Integer.parseInt(address_id) <= 0) {
            param.add("latitude", platitude);
            param.add("longitude", plongitude);
        }
        baseFragment.sendRemoteProto(618528, false, param.getParams(), ExpressBean.class, true);
    }

    /**
     * 点击订单按钮，展示优惠券列表
     */
    public static void sendCoupons(BaseFragment baseFragment, String userid) {
        // Lists coupons for a send-to-locker order, parsed as CouponBean, the same class the
        // speed-send coupon calls use.
        Param param = new Param(SEND_COUPONS);
        param.add("userid", userid);
        baseFragment.sendRemoteProto(618563, false, param.getParams(), CouponBean.class, true);

    }

    /**
     * @param orderstatus 订单状态（-1订单取消，10已支付的订单，15已完成，0未支付的订单）
     * @param userId      用户ID
     */
    public static void sendExpressOrderstatus(Context ctx, String orderId, String userId, int orderstatus, Handler handler) {
        // Handler-based form with a null reply class. It sends the same three fields under the
        // same request id 618531 as updateExpressSendOrderStatus below.
        Param param = new Param(SEND_EXPRESS_ORDER_STATUS);
        param.add("orderid", orderId);
        param.add("userid", userId);
        param.add("orderstatus", orderstatus);
        HttpHelper.send(null, ctx, "", HttpConfig.RequestMode.SOAP, false, param.getParams(), null, false, 618531, handler);
    }


    /**
     * @param orderId     订单号
     * @param orderstatus 订单状态（-1订单取消，10已支付的订单，15已完成，0未支付的订单）
     * @param userId      用户ID
     */
    public static void updateExpressSendOrderStatus(BaseActivity baseActivity, String userId, String orderId, int orderstatus) {
        Param param = new Param(SEND_EXPRESS_ORDER_STATUS);
        param.add("userid", userId);
        param.add("orderid", orderId);
        param.add("orderstatus", orderstatus);
        baseActivity.sendRemoteProto(618531, false, param.getParams(), TakeOrderStatusBean.class, true);
    }

    /**
     * 寄快递添加订单
     */
    public static void sendExpressAddorder(BaseFragment baseFragment, String userid, String address_id, String contact,
                                           String mobile, String address, double platitude, double plongitude,
                                           String charge_id, String charge_contact, String charge_mobile, String charge_address,
                                           int express_id, String thing, String remark, String pickup_sdate,
                                           int coupon_id,int coupon_type) {
        // Every address, receiver and item field goes out as given. Only the coupon fields are
        // conditional: coupon_id 0 or less leaves out both coupon_id and coupon_type.
        Param param = new Param(SEND_EXPRESS_ADD_ORDER);
        param.add("userid", userid);
        param.add("address_id", address_id);
        param.add("contact", contact);
        param.add("mobile", mobile);
        param.add("address", address);
        param.add("platitude", platitude);
        param.add("plongitude", plongitude);
        param.add("charge_id", charge_id);
        param.add("charge_contact", charge_contact);
        param.add("charge_mobile", charge_mobile);
        param.add("charge_address", charge_address);
        param.add("express_id", express_id);
        param.add("thing", thing);
        param.add("remark", remark);
        param.add("pickup_sdate", pickup_sdate);
        if (coupon_id>0){
            param.add("coupon_id",coupon_id);
            param.add("coupon_type",coupon_type);
        }


        baseFragment.sendRemoteProto(618529, false, param.getParams(), ExpressAddOrderBean.class, true);


    }

    /**
     * 支付订单
     */
    public static void sendExpressRrderpay(BaseActivity baseActivity, String userid, String orderid, String pay_way, int balance, int citybalance, int otherbalance, int redmoney, int mergeflag, List<Integer> mid) {
        // Mirrors paySpeedOrder except for the endpoint code and request id, and it always adds
        // ypay_flag 1. The other_id array is again built only when otherbalance equals 1, so mid
        // must then be non-null.
        Param param = new Param(SEND_EXPRESS_ORDER_PAY);
        param.add("userid", userid);
        param.add("orderid", orderid);
        param.add("pay_way", pay_way);
        param.add("balance", balance);
        param.add("city_balance", citybalance);
        param.add("other_balance", otherbalance);
        param.add("redmoney", redmoney);
        param.add("merge_flag", mergeflag);
        param.add("ypay_flag", 1);
        if (otherbalance == 1) {
            JSONArray jsonArray = new JSONArray();
            for (Integer id : mid) {
                jsonArray.put(id.intValue());
            }
            param.add("other_id", jsonArray);
        }
        baseActivity.sendRemoteProto(618530, false, param.getParams(), ExpressOrderPayBean.class, true);
    }

    /**
     * 快递取消订单
     */
    public static void expressSendCancelOrder(BaseActivity baseActivity, String userId, String orderid) {
        Param param = new Param(SEND_EXPRESS_CANCEL_ORDER);
        param.add("userid", userId);
        param.add("orderid", orderid);
        baseActivity.sendRemoteProto(618533, false, param.getParams());
    }
    /**
     * The Uni form of expressSendCancelOrder under request id 618533.
     */
    public static void expressSendCancelOrderUni(BaseActivity baseActivity, String userId, String orderid) {
        Param param = new Param(SEND_EXPRESS_CANCEL_ORDER);
        param.add("unigo",1);
        param.add("userid", userId);
        param.add("orderid", orderid);
        baseActivity.sendRemoteProtoUni(618533, false, param.getParams());
    }
    /**
     * 寄快递删除订单
     */
    public static void sendExpressOrderDelete(BaseActivity baseActivity, String userId, String orderid) {
        Param param = new Param(SEND_EXPRESS_ORDER_DELETE);
        param.add("userid", userId);
        param.add("orderid", orderid);
        baseActivity.sendRemoteProto(618534, false, param.getParams(), null, true);
    }
    /**
     * The Uni form of sendExpressOrderDelete. It keeps the null reply class and the true flag.
     */
    public static void sendExpressOrderDeleteUni(BaseActivity baseActivity, String userId, String orderid) {
        Param param = new Param(SEND_EXPRESS_ORDER_DELETE);
        param.add("unigo",1);
        param.add("userid", userId);
        param.add("orderid", orderid);
        baseActivity.sendRemoteProtoUni(618534, false, param.getParams(), null, true);
    }
    /**
     * 寄快递订单详情
     */
    public static void sendExpressOrderDetail(BaseActivity baseActivity, String userId, String orderid) {
        // Send-to-locker order detail, parsed as ExpressSendOrderDetailBean.
        Param param = new Param(SEND_EXPRESS_ORDER_DETAIL);
        param.add("userid", userId);
        param.add("orderid", orderid);
        baseActivity.sendRemoteProto(618532, false, param.getParams(), ExpressSendOrderDetailBean.class, true);
    }

    /**
     * 快递订单状态跟踪接口
     */
    public static void getExpressSendOrderStatusRecord(BaseActivity baseActivity, String userId, String orderid, int fetch) {
        // fetch is sent as given, and the tracking reply is parsed as RunErrandsOrderStateBean.
        Param param = new Param(SEND_EXPRESS_ORDER_PROCESS);
        param.add("userid", userId);
        param.add("orderid", orderid);
        param.add("fetch", fetch);
        baseActivity.sendRemoteProto(618535, false, param.getParams(), RunErrandsOrderStateBean.class, true);
    }

    /**
     * 寄件支付订单
     */
    public static void sendExpressPayorder(BaseActivity baseActivity, String userid, String orderid, String pay_id, String pay_way, int feerate) {
        // The int feerate is sent under the key pay_type, next to pay_id and pay_way. The reply is
        // parsed as RechargeVipPayBean.
        Param param = new Param(SEND_EXPRESS_PAYORDER);
        param.add("userid", userid);
        param.add("orderid", orderid);
        param.add("pay_id", pay_id);
        param.add("pay_way", pay_way);
        param.add("pay_type", feerate);
        baseActivity.sendRemoteProto(618536, false, param.getParams(), RechargeVipPayBean.class, true);
    }

    /**
     * 寄件支付状态
     */
    public static void sendExpressPaystatus(BaseActivity baseActivity, String pay_id, String orderid, String userid) {
        // Sends pay_id, orderid and userid. The reply is parsed with the same RechargeVipPayBean
        // as sendExpressPayorder, not the PayStatus class that the speed-send status calls use.
        Param param = new Param(SEND_EXPRESS_PAYSTATUS);
        param.add("pay_id", pay_id);
        param.add("orderid", orderid);
        param.add("userid", userid);
        baseActivity.sendRemoteProto(618537, false, param.getParams(), RechargeVipPayBean.class, true);
    }
}
