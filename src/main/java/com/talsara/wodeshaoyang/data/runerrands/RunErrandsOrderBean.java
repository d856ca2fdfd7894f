/*
 * Holds one errand-running order as delivered by the server in JSON: addresses and contacts,
 * status codes, fees, timing strings, coupon and sender details, and the payment parameters needed
 * to start a wallet payment. Gson fills the fields through the @SerializedName keys, and fields
 * without one are matched by their Java name. The overridden parser is the entry point: it turns a
 * raw response into either one bean or a list of beans, depending on whether the text opens as an
 * object or as an array of objects. Everything else is plain get/set access with no checks or
 * derived values.
 */
package com.talsara.wodeshaoyang.data.runerrands;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawaySenderEntity;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * Being Serializable lets an order be passed whole between screens, but Java serialization of an
 * instance succeeds only if the referenced sender and coupon element types can be serialized too,
 * since they are held as fields.
 */
public class RunErrandsOrderBean extends BaseBean implements Serializable {

    /**
     * Gson leaves any key absent from the response at its Java default, so string fields stay null
     * and numeric fields stay 0; callers cannot tell "missing" from a real zero.
     */
    @SerializedName("orderid")
    private String orderId;
    @SerializedName("order_no")
    private String orderNo;
    @SerializedName("order_status")
    private int orderStatus;
    @SerializedName("remarks")
    private String remarks;
    @SerializedName("voice_path")
    private String voicePath;
    @SerializedName("fcontact")
    private String fcontact;
    @SerializedName("tcontact")
    private String tcontact;
    /**
     * All money values are plain doubles, so sums can pick up binary rounding, for example 0.1 +
     * 0.2 gives 0.30000000000000004; format or round before showing or comparing amounts.
     */
    @SerializedName("total_fee")
    private double totalFee;
    @SerializedName("runvip")
    private int runVip;
    @SerializedName("add_time")
    private String addTime;
    @SerializedName("pay_way")
    private String payWay;
    @SerializedName("run_weight")
    private int runWeight;
    @SerializedName("tipfee")
    private double tipFee;
    @SerializedName("order_type")
    private int orderType;
    /**
     * The JSON key "from_type" feeds a field called orderFrom, so searching the response for
     * "order_from" finds nothing; the getter and setter follow the field name.
     */
    @SerializedName("from_type")
    private int orderFrom;
    @SerializedName("accept_code")
    private String acceptCode;
    @SerializedName("pickup_code")
    private String pickupCode;
    @SerializedName("vip_fee_type")
    private int vipFeeType;
    /**
     * Read and written through getsFee/setsFee, and dFee and wFee likewise, because the accessor
     * names were built from the field names with their lowercase first letter kept.
     */
    @SerializedName("sfee")
    private double sFee;
    @SerializedName("bfee")
    private double baseFee;
    @SerializedName("bdist")
    private double bdist;
    @SerializedName("dfee")
    private double dFee;
    @SerializedName("faddress")
    private String faddress;
    @SerializedName("fmobile")
    private String fmobile;
    @SerializedName("taddress")
    private String taddress;
    /**
     * With no annotation, Gson reads this value from a key spelled exactly "vaddress"; renaming
     * the field silently breaks the mapping.
     */
    private String vaddress;
    @SerializedName("tmobile")
    private String tmobile;
    /**
     * Same rule as above: the snake_case name is itself the JSON key, so the field name must match
     * the server's key character for character.
     */
    private double reward_money;
    @SerializedName("balance")
    private double balance; //实际应付金额
    @SerializedName("diffee")
    private double difFee;
    @SerializedName("wfee")
    private double wFee;
    @SerializedName("book_time")
    private String bookTime;
    @SerializedName("is_cmt")
    private int isCmt;//10 待评论  20 没在6小时内评论
    @SerializedName("need_time")
    private String needTime;
    @SerializedName("accept_time")
    private String acceptTime;
    @SerializedName("finish_time")
    private String finishTime;
    @SerializedName("sent_time")
    private String sentTime;
    @SerializedName("end_time")
    private String endTime;

    @SerializedName("actual_fee")
    private double actualFee;
    @SerializedName("firstfee")
    private double firstFee;
    /**
     * An int, so a coupon id arriving as a non-numeric string makes Gson fail while reading the
     * whole order, not just this field.
     */
    private int tag_id;//优惠券id
    //    推荐人
    private String reward_flag; //0表示没有获得过推荐奖励，1表示有获得过

    /**
     * Seconds or other units are not fixed by this class; it only stores whatever integer the
     * server sends, while toverTime below is a separate long value.
     */
    @SerializedName("countdown")
    private int countdown;
    private String order_url;
    private String refuse_reason;

    private String reason;

    private String group_id; //拼单用到
    private int group_enable;//拼单用到

    @SerializedName("order_name")
    private String orderName;//订单名称

    //    商家相关返回的信息
    @SerializedName("order_picture")
    private List<String> orderPicture;
    /**
     * Public with no accessors, unlike every other field, so callers read and assign the list
     * directly; it is null when the response carries no "coupons" key.
     */
    public List<CouponPackageBean> coupons;

    @SerializedName("buy_near")
    private int buyNear;//取件方式 0随取 1立取 2预定

    /**
     * The al_ fields are filled only when the response includes them, typically on a payment-start
     * reply; on other replies they remain null and a payment step must not assume they are set.
     */
    private String al_partner_id;//app支付宝参数
    private String al_private_key;//app支付宝参数
    private String al_appid;//app支付宝参数
    private String al_public_key;//app支付宝参数
    private String al_account;//app支付宝参数

    @SerializedName("coupon_fee")
    private double couponFee;
    private int order_buy_type;
    private String st_key;
    @SerializedName("torder_status")
    private int torderStatus;//商家状态下单14 确认接单15 已打包20
    @SerializedName("tover_time")
    private long toverTime;//用这个倒计时
    private double latitude;
    private double longitude;
    @SerializedName("bscope")
    private String bscope;//配送范围
    @SerializedName("ordercnt")
    private int ordercnt;
    /**
     * Kept as a String rather than a number, so any arithmetic on it needs an explicit parse by
     * the caller.
     */
    private String jfcount;

    @SerializedName("sender_status")
    private int senderStatus;//配送员状态   0没有配送员 1有了自配的配送员 2有了平台的配送员
    @SerializedName("sender")
    private TakeawaySenderEntity sender;// 配送员信息

    /**
     * No annotation, so the JSON key is "getTime"; the accessor is getGetTime because bean naming
     * prefixes "get" to the field name.
     */
    private String getTime;//帮取时间


    //    微信支付参数
    private String wx_prepayid;
    /**
     * The wx_ values, including the timestamp, are all strings, so they can be handed to a payment
     * request unchanged; none is parsed or validated here.
     */
    private String wx_appid;
    private String wx_sign;
    private String wx_noncestr;
    private String wx_apikey;
    private String wx_package;
    private String wx_partnerid;
    private String wx_timestamp;


    //    三方接入标识，0表示是平台下单，1表示是开放平台对接的下单
    private int third_flag;

    /**
     * Mapped from "vip_run_fee"; it sits apart from totalFee and balance, and this class does not
     * combine them.
     */
    @SerializedName("vip_run_fee")
    private double vipRunFee;

    public String getAcceptCode() {
        return acceptCode;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public double getActualFee() {
        return actualFee;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getAl_account() {
        return al_account;
    }

    public String getAl_appid() {
        return al_appid;
    }

    public String getAl_partner_id() {
        return al_partner_id;
    }

    public String getAl_private_key() {
        return al_private_key;
    }

    public String getAl_public_key() {
        return al_public_key;
    }

    public double getBalance() {
        return balance;
    }

    public double getBaseFee() {
        return baseFee;
    }

    public double getBdist() {
        return bdist;
    }

    public String getBookTime() {
        return bookTime;
    }

    public String getBscope() {
        return bscope;
    }

    public int getBuyNear() {
        return buyNear;
    }

    public int getCountdown() {
        return countdown;
    }

    public double getCouponFee() {
        return couponFee;
    }

    public double getDifFee() {
        return difFee;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFaddress() {
        return faddress;
    }

    public String getFcontact() {
        return fcontact;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public double getFirstFee() {
        return firstFee;
    }

    public String getFmobile() {
        return fmobile;
    }

    /**
     * Doubled "Get" comes from the field name getTime, not a typo; renaming either side breaks
     * callers that use this accessor.
     */
    public String getGetTime() {
        return getTime;
    }

    public int getGroup_enable() {
        return group_enable;
    }

    public String getGroup_id() {
        return group_id;
    }

    public int getIsCmt() {
        return isCmt;
    }

    public String getJfcount() {
        return jfcount;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getNeedTime() {
        return needTime;
    }

    public int getOrderFrom() {
        return orderFrom;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public List<String> getOrderPicture() {
        return orderPicture;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getOrder_buy_type() {
        return order_buy_type;
    }

    public String getOrder_url() {
        return order_url;
    }

    public int getOrdercnt() {
        return ordercnt;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getPickupCode() {
        return pickupCode;
    }

    public String getReason() {
        return reason;
    }

    public String getRefuse_reason() {
        return refuse_reason;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getReward_flag() {
        return reward_flag;
    }

    public double getReward_money() {
        return reward_money;
    }

    public int getRunVip() {
        return runVip;
    }

    public int getRunWeight() {
        return runWeight;
    }

    public TakeawaySenderEntity getSender() {
        return sender;
    }

    public int getSenderStatus() {
        return senderStatus;
    }

    public String getSentTime() {
        return sentTime;
    }

    public String getSt_key() {
        return st_key;
    }

    public String getTaddress() {
        return taddress;
    }

    public int getTag_id() {
        return tag_id;
    }

    public String getTcontact() {
        return tcontact;
    }

    public int getThird_flag() {
        return third_flag;
    }

    public double getTipFee() {
        return tipFee;
    }

    public String getTmobile() {
        return tmobile;
    }

    public int getTorderStatus() {
        return torderStatus;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public long getToverTime() {
        return toverTime;
    }

    public String getVaddress() {
        return vaddress;
    }

    public int getVipFeeType() {
        return vipFeeType;
    }

    public double getVipRunFee() {
        return vipRunFee;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public String getWx_apikey() {
        return wx_apikey;
    }

    public String getWx_appid() {
        return wx_appid;
    }

    public String getWx_noncestr() {
        return wx_noncestr;
    }

    public String getWx_package() {
        return wx_package;
    }

    public String getWx_partnerid() {
        return wx_partnerid;
    }

    public String getWx_prepayid() {
        return wx_prepayid;
    }

    public String getWx_sign() {
        return wx_sign;
    }

    public String getWx_timestamp() {
        return wx_timestamp;
    }

    /**
     * Lowercase letter after "get" mirrors the field dFee; the same pattern holds for getsFee and
     * getwFee.
     */
    public double getdFee() {
        return dFee;
    }

    public double getsFee() {
        return sFee;
    }

    public double getwFee() {
        return wFee;
    }

    /**
     * Generic only in form: the result is cast to T unchecked, so the caller must already expect a
     * single RunErrandsOrderBean for an object, or the list type that JsonUtils.fromJsonArray
     * returns for an array; asking for anything else fails later with a ClassCastException at the
     * use site.
     */
    @Override
    public  <T> T parser(T data) {
        // Null input, or a value equal to "[]" or "" returns null rather than an empty bean or
        // empty list; the equality checks match only when data is a String or a type whose equals
        // accepts these strings, so other inputs go on to toString().
        if (data==null||data.equals("[]")||data.equals(""))return null;
        // toString() is what actually gets parsed, so a non-String argument works only if its text
        // form is the JSON itself.
        String json = data.toString();
        // Checked as the exact first two characters: "[{...}]" becomes a list, while "[ {" with a
        // space, or an array of plain values like "[1,2]", matches neither branch and ends with
        // null.
        if (json.startsWith("[{")){
           return (T) JsonUtils.fromJsonArray(json,RunErrandsOrderBean.class);
        }
        // Any text opening with "{" goes to Gson; malformed JSON here makes Gson throw a
        // JsonSyntaxException out of parser instead of returning null.
        if (json.startsWith("{")){
           return (T) new Gson().fromJson(json,RunErrandsOrderBean.class);
        }
        // Reached for leading whitespace, numbers, bare strings or any other shape, so a null
        // result means either an empty response or one this method does not recognise.
        return null;
    }

    public void setAcceptCode(String acceptCode) {
        this.acceptCode = acceptCode;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public void setActualFee(double actualFee) {
        this.actualFee = actualFee;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAl_account(String al_account) {
        this.al_account = al_account;
    }

    public void setAl_appid(String al_appid) {
        this.al_appid = al_appid;
    }

    public void setAl_partner_id(String al_partner_id) {
        this.al_partner_id = al_partner_id;
    }

    public void setAl_private_key(String al_private_key) {
        this.al_private_key = al_private_key;
    }

    public void setAl_public_key(String al_public_key) {
        this.al_public_key = al_public_key;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setBaseFee(double baseFee) {
        this.baseFee = baseFee;
    }

    public void setBdist(double bdist) {
        this.bdist = bdist;
    }

    public void setBookTime(String bookTime) {
        this.bookTime = bookTime;
    }

    public void setBscope(String bscope) {
        this.bscope = bscope;
    }

    public void setBuyNear(int buyNear) {
        this.buyNear = buyNear;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public void setCouponFee(double couponFee) {
        this.couponFee = couponFee;
    }

    public void setDifFee(double difFee) {
        this.difFee = difFee;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFaddress(String faddress) {
        this.faddress = faddress;
    }

    public void setFcontact(String fcontact) {
        this.fcontact = fcontact;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setFirstFee(double firstFee) {
        this.firstFee = firstFee;
    }

    public void setFmobile(String fmobile) {
        this.fmobile = fmobile;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }

    public void setGroup_enable(int group_enable) {
        this.group_enable = group_enable;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setIsCmt(int isCmt) {
        this.isCmt = isCmt;
    }

    public void setJfcount(String jfcount) {
        this.jfcount = jfcount;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setNeedTime(String needTime) {
        this.needTime = needTime;
    }

    public void setOrderFrom(int orderFrom) {
        this.orderFrom = orderFrom;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderPicture(List<String> orderPicture) {
        this.orderPicture = orderPicture;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOrder_buy_type(int order_buy_type) {
        this.order_buy_type = order_buy_type;
    }

    public void setOrder_url(String order_url) {
        this.order_url = order_url;
    }

    public void setOrdercnt(int ordercnt) {
        this.ordercnt = ordercnt;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setPickupCode(String pickupCode) {
        this.pickupCode = pickupCode;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRefuse_reason(String refuse_reason) {
        this.refuse_reason = refuse_reason;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setReward_flag(String reward_flag) {
        this.reward_flag = reward_flag;
    }

    public void setReward_money(double reward_money) {
        this.reward_money = reward_money;
    }

    public void setRunVip(int runVip) {
        this.runVip = runVip;
    }

    public void setRunWeight(int runWeight) {
        this.runWeight = runWeight;
    }

    public void setSender(TakeawaySenderEntity sender) {
        this.sender = sender;
    }

    public void setSenderStatus(int senderStatus) {
        this.senderStatus = senderStatus;
    }

    public void setSentTime(String sentTime) {
        this.sentTime = sentTime;
    }

    public void setSt_key(String st_key) {
        this.st_key = st_key;
    }

    public void setTaddress(String taddress) {
        this.taddress = taddress;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public void setTcontact(String tcontact) {
        this.tcontact = tcontact;
    }

    public void setThird_flag(int third_flag) {
        this.third_flag = third_flag;
    }

    public void setTipFee(double tipFee) {
        this.tipFee = tipFee;
    }

    public void setTmobile(String tmobile) {
        this.tmobile = tmobile;
    }

    public void setTorderStatus(int torderStatus) {
        this.torderStatus = torderStatus;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    public void setToverTime(long toverTime) {
        this.toverTime = toverTime;
    }

    public void setVaddress(String vaddress) {
        this.vaddress = vaddress;
    }

    public void setVipFeeType(int vipFeeType) {
        this.vipFeeType = vipFeeType;
    }

    public void setVipRunFee(double vipRunFee) {
        this.vipRunFee = vipRunFee;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public void setWx_apikey(String wx_apikey) {
        this.wx_apikey = wx_apikey;
    }

    public void setWx_appid(String wx_appid) {
        this.wx_appid = wx_appid;
    }

    public void setWx_noncestr(String wx_noncestr) {
        this.wx_noncestr = wx_noncestr;
    }

    public void setWx_package(String wx_package) {
        this.wx_package = wx_package;
    }

    public void setWx_partnerid(String wx_partnerid) {
        this.wx_partnerid = wx_partnerid;
    }

    public void setWx_prepayid(String wx_prepayid) {
        this.wx_prepayid = wx_prepayid;
    }

    public void setWx_sign(String wx_sign) {
        this.wx_sign = wx_sign;
    }

    public void setWx_timestamp(String wx_timestamp) {
        this.wx_timestamp = wx_timestamp;
    }

    /**
     * Like every setter here, this assigns the value as given with no range or sign check, so
     * negative or NaN amounts pass straight through to anything that later reads the bean.
     */
    public void setdFee(double dFee) {
        this.dFee = dFee;
    }

    public void setsFee(double sFee) {
        this.sFee = sFee;
    }

    public void setwFee(double wFee) {
        this.wFee = wFee;
    }
}
