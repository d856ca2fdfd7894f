/*
 * Builds the parameter sets for the shop's product, search, cart, order and order-status calls,
 * then hands them either to the calling screen's send methods or straight to HttpHelper. Each
 * public method creates a Param named after one of the action constants below, adds its fields in
 * a fixed order and passes getParams() on with a numeric request code and, for most calls, a
 * result bean class. Each "Uni" variant first adds unigo=1 and then uses a Uni send method or the
 * fixed uni service address; otherwise it matches its plain twin. The class holds no state: every
 * method is static and each call builds its own Param.
 */
package com.talsara.wodeshaoyang.data.helper;

import android.content.Context;
import android.os.Handler;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.data.OrderBean;
import com.talsara.wodeshaoyang.data.optimization.OptIndexResultBean;
import com.talsara.wodeshaoyang.data.optimization.OptProductInTypeDataBean;
import com.talsara.wodeshaoyang.data.optimization.OptimizationProdListBean;
import com.talsara.wodeshaoyang.data.optimization.SpellGroupIndexBean;
import com.talsara.wodeshaoyang.data.optimization.TimelimitProductBean;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util2.FormatUtils;
import app.util2.TextTimeUtils;

/**
 * Holds only static request builders; the string constants are the action names given to Param,
 * and only the two order-status names are public.
 */
public class OptimizationRequestHelper {
    //首页
    private static final String GLOBAL_PRODER_INDEX = "globalprodindex";
    // 限时购首页
    private static final String GLOBAL_PANIC_LIST = "globalpaniclist";
    // 拼团首页
    private static final String GLOBAL_GP_INDEX = "globalgpindex";
    //商品列表
    private static final String GLOBAL_PRODER_LIST = "globalprodlist";
    //商品详情：typeid区分普通商品、限时购、拼团
    private static final String GLOBAL_PRODER_DETAIL = "globalproddetail";
    //搜索列表
    private static final String GLOBAL_SEACH_LIST = "globlsechlist";
    //普通下订单
    private static final String GLOBAL_NORMAL_ADD_ORDER = "globladdorder";
    //获取运费
    private static final String GLOBAL_GET_FREIGHT = "globlgetfreight";
    //拼团下单
    private static final String GLOBAL_GPIN_ADD_ORDER = "gpinaddorder";
    //获取拼团订单的详情
    private static final String GLOBAL_GPIN_ORDER_DETAIL = "gpinorderdetail";
    //拼团订单状态的修改
    public static final String GLOBAL_GPIN_ORDER_STATUS = "gpinorderstatus";
    // 加入购物车
    private static final String GLOBAL_ADDCART = "gladdshopcar";
    //购物车结算
    private static final String GLOBAL_CAR_CONV_ORDER = "glcarconvorder";
    // 获取订单详情
    private static final String GLOBAL_ORDER_DETAIL = "glorderdetail";
    // 普通订单状态的修改
    public static final String GLOBAL_ORDER_STATUS = "glorderstatus";
    /**
     * 获取 首页
     *
     * @param page        页码
     */
    public static void getOptimizationIndex(BaseActivity act, int page, int ptype_fetch) {
        // Sends page and ptype_fetch unchanged; unlike getTimelimitIndex, no progress dialog is
        // shown before this request.
        Param paramFetch = new Param(GLOBAL_PRODER_INDEX);
        paramFetch.add("page", page);
        paramFetch.add("ptype_fetch", ptype_fetch);
        // The reply is read as OptIndexResultBean; every typed sendRemoteProto call in this class
        // passes the same false/true pair of flags around the params and bean class.
        act.sendRemoteProto(70401, false, paramFetch.getParams(), OptIndexResultBean.class, true);
    }
    /**
     * 获取 限时购首页
     *
     * @param page 页码
     * @param showProgress 是否显示进度对话框
     */
    public static void getTimelimitIndex(BaseActivity act, String time, int page, boolean showProgress) {
        // The dialog is opened before the request so it covers the whole wait; nothing in this
        // method dismisses it.
        if (showProgress) {
            act.showProgressDialog();
        }
        Param paramFetch = new Param(GLOBAL_PANIC_LIST);
        // time is added without any empty or null check, unlike the optional typeid in the detail
        // request.
        paramFetch.add("time", time);
        paramFetch.add("page", page);
        act.sendRemoteProto(70402, false, paramFetch.getParams(), TimelimitProductBean.class, true);
    }

    public static void getSpellGroupIndex(BaseActivity act, int page, int ordertype) {
        // Same pattern as the index call: page and ordertype go out unchanged under code 70403 and
        // are read back as SpellGroupIndexBean.
        Param paramFetch = new Param(GLOBAL_GP_INDEX);
        paramFetch.add("page", page);
        paramFetch.add("ordertype", ordertype);
        act.sendRemoteProto(70403, false, paramFetch.getParams(), SpellGroupIndexBean.class, true);
    }

    /**
     * 获取 商品列表
     *
     * @param page        页码
     * @param order       排序
     */
    public static void getGlobalprodlist(BaseActivity act, int page, int order,
                                         int typeId, int saleftypeval, int creareftypeval,
                                         int producttypeval, int ptypeval) {
        // Parameter names differ from the keys sent: saleftypeval goes out as stypeid,
        // creareftypeval as ptype_fetch, producttypeval as type_fetch and ptypeval as ad_fetch, so
        // keep this mapping when renaming arguments.
        Param paramFetch = new Param(GLOBAL_PRODER_LIST);
        paramFetch.add("page", page);
        paramFetch.add("order", order);

        paramFetch.add("typeid", typeId);
        paramFetch.add("stypeid", saleftypeval);

        paramFetch.add("ptype_fetch", creareftypeval);
        paramFetch.add("type_fetch", producttypeval);

        paramFetch.add("ad_fetch", ptypeval);

        act.sendRemoteProto(70405, false, paramFetch.getParams(), OptProductInTypeDataBean.class, true);
    }

    public static void getGlobalprodlistUni(BaseActivity act, int page, int order, int typeId, int saleftypeval,
                                            int creareftypeval, int producttypeval, int ptypeval) {
        // unigo=1 is added first; the keys after it match getGlobalprodlist, and the request uses
        // the same code 70405 and bean class but goes through sendRemoteProtoUni.
        Param paramFetch = new Param(GLOBAL_PRODER_LIST);
        paramFetch.add("unigo", 1);
        paramFetch.add("page", page);
        paramFetch.add("order", order);

        paramFetch.add("typeid", typeId);
        paramFetch.add("stypeid", saleftypeval);

        paramFetch.add("ptype_fetch", creareftypeval);
        paramFetch.add("type_fetch", producttypeval);

        paramFetch.add("ad_fetch", ptypeval);

        act.sendRemoteProtoUni(70405, false, paramFetch.getParams(), OptProductInTypeDataBean.class, true);
    }

    /**
     * 获取  商品详情
     * 普通商品，限时购，拼团都用这个
     * typeid 非空时一并提交：为"1"时附带 perid，为"2"时附带 from_time
     *
     * @param typeid 商品类型
     */
    public static void getOptimizationProderDetail(BaseActivity act, String id,
                                                   String typeid, String from_time, String perid) {
        // id is always sent, while typeid and its companion field are optional.
        Param paramFetch = new Param(GLOBAL_PRODER_DETAIL);
        paramFetch.add("id", id);
        // Worked cases: typeid "1" sends id, typeid and perid; "2" sends id, typeid and from_time;
        // "3" sends only id and typeid; a null or empty typeid sends only id, and perid and
        // from_time are then dropped even if set.
        if (!TextTimeUtils.isEmptyOrNull(typeid)) {
            paramFetch.add("typeid", typeid);
            if ("1".equals(typeid)) {
                paramFetch.add("perid", perid);
            } else if ("2".equals(typeid)) {
                paramFetch.add("from_time", from_time);
            }
        }

        // Goes through the no-cache send path with just the code and params, so no bean class is
        // named here.
        act.sendRemoteProtoByNoCache(70406, paramFetch.getParams());
    }

    public static void getOptimizationProderDetailUni(BaseActivity act, String id, String typeid,
                                                      String from_time, String perid) {
        // Same typeid branching as getOptimizationProderDetail, with unigo=1 added ahead of id and
        // the request sent through sendRemoteProtoByNoCacheUni.
        Param paramFetch = new Param(GLOBAL_PRODER_DETAIL);
        paramFetch.add("unigo", 1);
        paramFetch.add("id", id);
        if (!TextTimeUtils.isEmptyOrNull(typeid)) {
            paramFetch.add("typeid", typeid);
            if ("1".equals(typeid)) {
                paramFetch.add("perid", perid);
            } else if ("2".equals(typeid)) {
                paramFetch.add("from_time", from_time);
            }
        }
        act.sendRemoteProtoByNoCacheUni(70406, paramFetch.getParams());
    }

    /**
     * 获取  商品搜索列表
     * @param keywords 查询关键字
     * @param page 页码
     * @param order 排序
     */
    public static void getSeachList(BaseActivity act, String keywords, int type, int page, int order, int stype) {
        // keywords is added unchanged; unlike the free-text order fields, it never goes through
        // FormatUtils.passThrough.
        Param paramFetch = new Param(GLOBAL_SEACH_LIST);
        paramFetch.add("keywords", keywords);

        paramFetch.add("type", type);
        paramFetch.add("page", page);
        paramFetch.add("order", order);
        paramFetch.add("stype", stype);

        act.sendRemoteProto(70404, false, paramFetch.getParams(), OptimizationProdListBean.class, true);
    }

    /**
     * 普通下订单
     *
     * @param userid           用户id
     * @param consignee        联系人
     * @param mobile           联系电话
     * @param province         省
     * @param city             市
     * @param district         区
     * @param address          详细地址
     * @param zipcode          邮编
     * @param pay_way          支付方式
     * @param product_id       产品ID
     * @param counts           数量
     * @param typeid           类型，为2时附带 panic_time
     * @param virtual_card_id  优惠券ID，非现金支付时提交
     * @param remarks          订单留言
     * @param balance          是否使用余额
     * @param invoice_title    发票抬头
     * @param attrs            商品属性
     * @param panic_time       限时购时间
     */
    public static void addNormalOrder(BaseFragment frag, String userid, String consignee,
                                      String mobile, String province, String city, String district
            , String address, String zipcode, String pay_way,
                                      String product_id, int counts, int typeid, String virtual_card_id,
                                      String remarks, int balance, String invoice_title, JSONObject attrs, long panic_time) {
        // Fields are added in a fixed order and the request goes out under code 70407 with an
        // OrderBean reply; userid and pay_way lead the list.
        Param paramFetch = new Param(GLOBAL_NORMAL_ADD_ORDER);
        paramFetch.add("userid", userid);
        paramFetch.add("pay_way", pay_way);

        paramFetch.add("mobile", mobile);
        // consignee, remarks, invoice_title and address go through FormatUtils.passThrough only
        // when non-empty; a null or empty value is added as it is, so passThrough never receives
        // one.
        paramFetch.add("consignee", TextTimeUtils.isEmptyOrNull(consignee) ? consignee :
                FormatUtils.passThrough(consignee));
        paramFetch.add("zipcode", zipcode);

        paramFetch.add("pid", product_id);
        paramFetch.add("counts", counts);
        paramFetch.add("typeid", typeid);
        // panic_time is sent only for typeid 2. For example, typeid 1 with panic_time 1500 sends
        // no panic_time key at all.
        if (typeid == 2) {
            paramFetch.add("panic_time", panic_time);
        }
        paramFetch.add("remarks", TextTimeUtils.isEmptyOrNull(remarks) ? remarks :
                FormatUtils.passThrough(remarks));
        paramFetch.add("invoice_title", TextTimeUtils.isEmptyOrNull(invoice_title) ? invoice_title :
                FormatUtils.passThrough(invoice_title));
        // attrs is added as a JSONObject instead of a string.
        paramFetch.add("attrs", attrs);

        // The address is processed into a local copy before it is added; province, city and
        // district are sent unchanged.
        String my_address = address;
        my_address = TextTimeUtils.isEmptyOrNull(my_address) ? my_address :
                FormatUtils.passThrough(my_address);
        paramFetch.add("province", province);
        paramFetch.add("city", city);
        paramFetch.add("district", district);
        paramFetch.add("address", my_address);

        // pay_way must not be null, because equals on null throws NullPointerException before
        // anything is sent. The match is exact and case-sensitive: "cash" omits coupon_id, but
        // "CASH" or any other value includes it.
        if (!pay_way.equals("cash")) {
            paramFetch.add("coupon_id", virtual_card_id);
        }

        // balance is always added, after the coupon check, whatever the payment way.
        paramFetch.add("balance", balance);

        frag.sendRemoteProto(70407, false, paramFetch.getParams(), OrderBean.class, true);
    }

    /**
     * 拼团下订单
     *
     * @param userid        用户id
     * @param consignee     联系人
     * @param mobile        联系电话
     * @param province      省
     * @param city          市
     * @param district      区
     * @param address       详细地址
     * @param zipcode       邮编
     * @param pay_way       支付方式
     * @param product_id    产品ID
     * @param counts        数量
     * @param coupon_id     优惠券ID，非现金支付时提交
     * @param remarks       订单留言
     * @param balance       是否使用余额
     * @param invoice_title 发票抬头
     */
    public static void addSpellgroupOrder(BaseFragment frag, String userid, String consignee,
                                          String mobile, String province, String city, String district
            , String address, String zipcode, String pay_way,
                                          String product_id, int counts, String perid, String coupon_id,
                                          String remarks, int balance, String invoice_title) {
        // Builds the same fields as addNormalOrder, except that typeid, panic_time and attrs are
        // left out, perid is added after counts, and the request goes out under code 70408.
        Param paramFetch = new Param(GLOBAL_GPIN_ADD_ORDER);
        paramFetch.add("userid", userid);
        paramFetch.add("pay_way", pay_way);

        paramFetch.add("mobile", mobile);

        // As in addNormalOrder, passThrough runs only on non-empty consignee, remarks,
        // invoice_title and address.
        paramFetch.add("consignee", TextTimeUtils.isEmptyOrNull(consignee) ? consignee :
                FormatUtils.passThrough(consignee));
        paramFetch.add("zipcode", zipcode);

        paramFetch.add("pid", product_id);
        paramFetch.add("counts", counts);
        paramFetch.add("perid", perid);

        paramFetch.add("remarks", TextTimeUtils.isEmptyOrNull(remarks) ? remarks :
                FormatUtils.passThrough(remarks));
        paramFetch.add("invoice_title", TextTimeUtils.isEmptyOrNull(invoice_title) ? invoice_title :
                FormatUtils.passThrough(invoice_title));

        String my_address = address;
        my_address = TextTimeUtils.isEmptyOrNull(my_address) ? my_address :
                FormatUtils.passThrough(my_address);

        paramFetch.add("province", province);

        paramFetch.add("city", city);
        paramFetch.add("district", district);
        paramFetch.add("address", my_address);

        // Same exact "cash" rule as in addNormalOrder: a null pay_way throws here, and any other
        // value adds coupon_id.
        if (!pay_way.equals("cash")) {
            paramFetch.add("coupon_id", coupon_id);
        }

        paramFetch.add("balance", balance);

        frag.sendRemoteProto(70408, false, paramFetch.getParams(), OrderBean.class, true);
    }

    /**
     * 加入购物车
     *
     * @param userid      用户id
     * @param goods_id    产品ID
     * @param goodsNumber 数量
     * @param goodsAttr   商品属性
     */
    public static void addShopCar(BaseFragment frag, String userid, String oacId, String goods_id, String goodsNumber, JSONObject goodsAttr) {
        // goodsNumber is sent as a string and goodsAttr as a JSONObject; oacId goes out under the
        // key oacid.
        Param paramFetch = new Param(GLOBAL_ADDCART);
        paramFetch.add("userid", userid);
        paramFetch.add("oacid", oacId);
        paramFetch.add("goodsid", goods_id);
        paramFetch.add("goodsnumber", goodsNumber);
        paramFetch.add("goodsattr", goodsAttr);
        // Uses the two-argument sendRemoteProto, so no reply bean class is given, as with the
        // freight request.
        frag.sendRemoteProto(70409, paramFetch.getParams());
    }

    /**
     * 获取  订单详情
     *
     * @param userid  用户id
     */
    public static void getOrderDetail(BaseFragment frag, String userid, String orderid, int payFlag) {
        // payFlag is sent under payflag; the reply is read as OrderBean under code 70417.
        Param paramFetch = new Param(GLOBAL_ORDER_DETAIL);
        paramFetch.add("userid", userid);
        paramFetch.add("orderid", orderid);
        paramFetch.add("payflag", payFlag);

        frag.sendRemoteProto(70417, false, paramFetch.getParams(), OrderBean.class, true);
    }

    /**
     * 获取  订单详情
     *
     * @param userid  用户id
     */
    public static void getOrderDetailUni(BaseFragment frag, String userid, String orderid, int payFlag) {
        // The Fragment Uni call is spelled sendRemoteProtoUNI, not the activity's
        // sendRemoteProtoUni; the code and bean stay the same as in getOrderDetail.
        Param paramFetch = new Param(GLOBAL_ORDER_DETAIL);
        paramFetch.add("unigo", 1);
        paramFetch.add("userid", userid);
        paramFetch.add("orderid", orderid);
        paramFetch.add("payflag", payFlag);

        frag.sendRemoteProtoUNI(70417, false, paramFetch.getParams(), OrderBean.class, true);
    }

    public static void getGpinOrderDetail(BaseFragment frag, String userid, String orderid, int payFlag) {
        // Group-buy counterpart of getOrderDetail: it has the same three keys but uses the
        // group-buy detail action and code 70416.
        Param paramFetch = new Param(GLOBAL_GPIN_ORDER_DETAIL);
        paramFetch.add("userid", userid);
        paramFetch.add("orderid", orderid);
        paramFetch.add("payflag", payFlag);

        frag.sendRemoteProto(70416, false, paramFetch.getParams(), OrderBean.class, true);
    }

    public static void getGpinOrderDetailUni(BaseFragment frag, String userid, String orderid, int payFlag) {
        // unigo=1 leads; the rest matches getGpinOrderDetail, sent through sendRemoteProtoUNI.
        Param paramFetch = new Param(GLOBAL_GPIN_ORDER_DETAIL);
        paramFetch.add("unigo", 1);
        paramFetch.add("userid", userid);
        paramFetch.add("orderid", orderid);
        paramFetch.add("payflag", payFlag);

        frag.sendRemoteProtoUNI(70416, false, paramFetch.getParams(), OrderBean.class, true);
    }

    /**
     * goods is sent as a JSONObject under express, and the request names no reply bean class.
     */
    public static void getGlobalGetFreight(BaseFragment frag, String city, JSONObject goods) {
        Param paramFetch = new Param(GLOBAL_GET_FREIGHT);
        paramFetch.add("province", city);
        paramFetch.add("express", goods);

        frag.sendRemoteProto(70419, paramFetch.getParams());
    }

    /**
     * 购物车 结算
     *
     * @param userid         用户id
     * @param car_ids        购物车id
     * @param consignee      联系人
     * @param mobile         联系电话
     * @param province       省
     * @param city           市
     * @param district       区
     * @param address        详细地址
     * @param zipcode        邮编
     * @param pay_way        支付方式
     * @param virtual_card_id 优惠券ID
     * @param remarks        订单留言
     * @param balance        是否使用余额
     * @param invoice_title  发票抬头
     * @param shipping_way   配送方式
     */
    public static void shopCarOrder(BaseFragment frag, String userid, JSONArray car_ids,
                                    String consignee, String mobile, String province, String city,
                                    String district, String address, String zipcode, String pay_way,
                                    String virtual_card_id, String remarks, int balance, String invoice_title,
                                    int shipping_way) {
        // Checks out several cart entries at once: car_ids goes out as a JSONArray under carid,
        // and the reply is read as OrderBean under code 70418.
        Param paramFetch = new Param(GLOBAL_CAR_CONV_ORDER);
        paramFetch.add("userid", userid);
        paramFetch.add("carid", car_ids);
        paramFetch.add("consignee", TextTimeUtils.isEmptyOrNull(consignee) ? consignee :
                FormatUtils.passThrough(consignee));

        paramFetch.add("mobile", mobile);
        paramFetch.add("province", province);
        paramFetch.add("city", city);
        paramFetch.add("district", district);

        // Same non-empty passThrough rule for address as in the single-product orders, with the
        // result held in a local before it is added.
        String a100pt = address;
        a100pt = TextTimeUtils.isEmptyOrNull(a100pt) ? a100pt :
                FormatUtils.passThrough(a100pt);
        paramFetch.add("address", a100pt);

        paramFetch.add("zipcode", zipcode);
        paramFetch.add("pay_way", pay_way);
        // coupon_id is always added here, whatever pay_way is, unlike the two single-product order
        // builders that skip it for "cash"; pay_way is not inspected, so null does not throw.
        paramFetch.add("coupon_id", virtual_card_id);

        paramFetch.add("remarks", TextTimeUtils.isEmptyOrNull(remarks) ? remarks :
                FormatUtils.passThrough(remarks));
        paramFetch.add("balance", balance);
        paramFetch.add("invoice_title", TextTimeUtils.isEmptyOrNull(invoice_title) ? invoice_title :
                FormatUtils.passThrough(invoice_title));
        // shipping_way is added last and is the only field this builder has that the
        // single-product orders lack.
        paramFetch.add("shipping_way", shipping_way);

        frag.sendRemoteProto(70418, false, paramFetch.getParams(), OrderBean.class, true);
    }

    public static void upgradeOrders(Context context, String order_id, String userid, int status, Handler default_handler) {
        // Order-status changes skip the screen send methods and call HttpHelper directly with a
        // Context and the caller's Handler.
        Param paramFetch = new Param(GLOBAL_ORDER_STATUS);
        paramFetch.add("orderid", order_id);
        paramFetch.add("userid", userid);
        paramFetch.add("orderstatus", status);

        // All eight status builders pass the same arguments apart from the address: SOAP mode, no
        // bean class (null), and 4133 next to the handler. The plain versions pass an empty
        // address string.
        HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP,
                false, paramFetch.getParams(), null, false, 4133, default_handler);

    }
    public static void upgradeOrdersUni(Context context, String order_id, String userid, int status, Handler default_handler) {
        // unigo=1 is added first, and the fixed uni service address replaces the empty one; the
        // keys match upgradeOrders.
        Param paramFetch = new Param(GLOBAL_ORDER_STATUS);
        paramFetch.add("unigo",1);
        paramFetch.add("orderid", order_id);
        paramFetch.add("userid", userid);
        paramFetch.add("orderstatus", status);

        HttpHelper.send(null, context, "https://api.example/apiserver_uni.php?wsdl", HttpConfig.RequestMode.SOAP,
                false, paramFetch.getParams(), null, false, 4133, default_handler);

    }

    public static void upgradeGpinOrders(Context context, String order_id, String userid, int status, Handler default_handler) {
        // Same as upgradeOrders but under the group-buy status action, which is one of the two
        // public constants.
        Param paramFetch = new Param(GLOBAL_GPIN_ORDER_STATUS);
        paramFetch.add("orderid", order_id);
        paramFetch.add("userid", userid);
        paramFetch.add("orderstatus", status);

        HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP,
                false, paramFetch.getParams(), null, false, 4133, default_handler);

    }
    public static void upgradeGpinOrdersUni(Context context, String order_id, String userid, int status, Handler default_handler) {
        // Uni twin of upgradeGpinOrders: unigo=1 first, with the fixed uni address.
        Param paramFetch = new Param(GLOBAL_GPIN_ORDER_STATUS);
        paramFetch.add("unigo",1);
        paramFetch.add("orderid", order_id);
        paramFetch.add("userid", userid);
        paramFetch.add("orderstatus", status);

        HttpHelper.send(null, context, "https://api.example/apiserver_uni.php?wsdl", HttpConfig.RequestMode.SOAP,
                false, paramFetch.getParams(), null, false, 4133, default_handler);

    }

    public static void upgradeOrdersbbg(Context context, String order_id, String userid, int status, String stoken, Handler default_handler) {
        // Adds stoken after orderstatus; the other keys and the send call match upgradeOrders.
        Param paramFetch = new Param(GLOBAL_ORDER_STATUS);
        paramFetch.add("orderid", order_id);
        paramFetch.add("userid", userid);
        paramFetch.add("orderstatus", status);
        paramFetch.add("stoken", stoken);

        HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP,
                false, paramFetch.getParams(), null, false, 4133, default_handler);

    }

    public static void upgradeOrdersbbgUni(Context context, String order_id, String userid, int status, String stoken, Handler default_handler) {
        // Combines the Uni changes with stoken: unigo=1 first, stoken last and the fixed uni
        // address.
        Param paramFetch = new Param(GLOBAL_ORDER_STATUS);
        paramFetch.add("unigo",1);
        paramFetch.add("orderid", order_id);
        paramFetch.add("userid", userid);
        paramFetch.add("orderstatus", status);
        paramFetch.add("stoken", stoken);

        HttpHelper.send(null, context, "https://api.example/apiserver_uni.php?wsdl", HttpConfig.RequestMode.SOAP,
                false, paramFetch.getParams(), null, false, 4133, default_handler);

    }

    public static void upgradeGpinOrdersbbg(Context context, String order_id, String userid, int status, String stoken, Handler default_handler) {
        // Group-buy action with stoken appended after orderstatus, sent with the empty address
        // like the other plain versions.
        Param paramFetch = new Param(GLOBAL_GPIN_ORDER_STATUS);
        paramFetch.add("orderid", order_id);
        paramFetch.add("userid", userid);
        paramFetch.add("orderstatus", status);
        paramFetch.add("stoken", stoken);

        HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP,
                false, paramFetch.getParams(), null, false, 4133, default_handler);

    }

    public static void upgradeGpinOrdersbbgUni(Context context, String order_id, String userid,
                                               int status, String stoken, Handler default_handler) {
        // Last of the eight status builders: group-buy action, unigo=1 first, stoken last and the
        // fixed uni address.
        Param paramFetch = new Param(GLOBAL_GPIN_ORDER_STATUS);
        paramFetch.add("unigo",1);
        paramFetch.add("orderid", order_id);
        paramFetch.add("userid", userid);
        paramFetch.add("orderstatus", status);
        paramFetch.add("stoken", stoken);

        HttpHelper.send(null, context, "https://api.example/apiserver_uni.php?wsdl", HttpConfig.RequestMode.SOAP,
                false, paramFetch.getParams(), null, false, 4133, default_handler);

    }
}
