/*
 * Holds the detail data of one order in a flat, serializable bean: amounts, status codes, shop and
 * consignee data, shipping and express data, share texts, a payment-parameter bean, and lists of
 * goods, send info, track entries and other balances. Data enters in one of two ways: parser
 * builds a new instance from a JSON text, or the setters write fields one at a time. Callers then
 * read the fields through getters that return the stored values and references unchanged. No
 * method checks one field against another, so any agreement between amounts, statuses or times
 * depends entirely on the input. The inner Selfaddress type holds a nested address, mobile and
 * business-time record.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.takeaway.OrderTrackEntity;
import com.talsara.wodeshaoyang.data.user.OtherBalance;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * Java serialization writes every non-transient field, so each nested bean type and each list held
 * here must itself be serializable, or ObjectOutputStream.writeObject throws
 * NotSerializableException. No field has an initializer, so anything the input does not set keeps
 * its Java default: 0 or 0.0 for numbers, and null for strings, lists and nested beans.
 */
public class EbOrderDetailsBean extends BaseBean implements Serializable {

    /**
     * Fixed stream identifier for Java serialization. Changing it makes streams written with the
     * old value fail to read back with InvalidClassException. Keeping it while adding fields lets
     * older streams load, with the new fields left at their defaults.
     */
    private static final long serialVersionUID = 926264289830122956L;
    private double balance;
    private double first_buy;
    private double redmoney;
    /**
     * Declared int, while the user and city balances next to it are double, so its getter and
     * setter deal in whole numbers only.
     */
    @SerializedName("shopbalance")
    private int shopbalance;
    /**
     * The annotation string is the JSON key. The Java name can be renamed freely, but editing the
     * string (here user_balance) makes the field read a different key, and it stays 0.0 when that
     * key is absent.
     */
    @SerializedName("user_balance")
    private double userBalance;
    @SerializedName("city_balance")
    private double cityBalance;
    private double earnest; // 订金金额
    /**
     * No method here relates totalFee, actualFee, goodsAmount, shippingFee and reduceFee; each
     * holds exactly what was parsed or set. Because they are doubles, any sum built from them
     * carries binary rounding: for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    @SerializedName("total_fee")
    private double totalFee; // 订单总金额
    @SerializedName("actual_fee")
    private double actualFee; // 实际支付金额
    @SerializedName("goods_amount")
    private double goodsAmount; // 商品总金额
    @SerializedName("shipping_fee")
    private double shippingFee; // 配送费
    @SerializedName("current_price")
    private double currentPrice;
    /**
     * Unlike the other amounts this is a String, so arithmetic needs a parse first.
     * Double.parseDouble throws NullPointerException on null and NumberFormatException on an empty
     * or non-numeric text.
     */
    private String coupon_money;
    private EbCouponLabelBean coupon_label;
    @SerializedName("reduce_fee")
    private double reduceFee; // 优惠费用
    @SerializedName("goods_count")
    private int goodsCount; // 商品数量
    /**
     * Time values use mixed types. tailStartime, tailEndtime and expiretime are long; payTime and
     * accept_time are int; addTime, sentTime, finishTime and cancelTime are Strings. The class
     * converts none of them, so callers must handle each field as its declared type.
     */
    @SerializedName("tail_startime")
    private long tailStartime;  //尾款支付开始时间
    @SerializedName("tail_endtime")
    private long tailEndtime;   //尾款支付结束时间
    private int keep_time;

    @SerializedName("order_id")
    private String orderId; // 订单id
    @SerializedName("notes_id")
    private String notesId;
    private String orderno;
    @SerializedName("member_id")
    private String memberId;
    @SerializedName("order_source")
    private int orderSource; // 订单来源
    @SerializedName("order_name")
    private String orderName;
    /**
     * Status, type and source fields are raw ints. No constants or checks here limit their values,
     * so any integer the input holds is kept and returned as is.
     */
    @SerializedName("order_status")
    private int orderStatus; // 订单状态
    @SerializedName("order_type")
    private int orderType;
    private String did;
    @SerializedName("sender_status")
    private int senderStatus;
    private int accept_time;
    @SerializedName("member_count")
    private int memberCount;
    /**
     * Held by reference: getGoods returns this same list and setGoods stores the caller's list, so
     * edits made through either side show up in the bean. It is null when never set.
     */
    private List<EbOrderListChildBean> goods;
    @SerializedName("order_son")
    private int orderSon;
    @SerializedName("group_status")
    private int groupStatus;
    private String shopid; // 店铺id
    @SerializedName("shop_name")
    private String shopName; // 店铺名
    /**
     * Has no getLogos or setLogos. getHeadimage and setHeadimage are its only accessors, while
     * Gson still reads it from the key logos.
     */
    private String logos;
    private String stel;
    private String consignee; // 收货人姓名
    private String mobile; // 电话
    private String address; // 地址
    private String saddress;

    private int group_enable;

    @SerializedName("sendinfo")
    private List<EbSendInfoBean> sendInfo;
    private String wxCodeImg;
    /**
     * Typed as the non-static inner class Selfaddress declared below; its three fields are filled
     * from the nested object under the key selfaddress.
     */
    private Selfaddress selfaddress;//自提信息
    /**
     * Like goods and sendInfo, remark_list and otherBalance are lists of types from other
     * packages. Neither is copied or null-checked anywhere in this class.
     */
    private List<OrderTrackEntity> remark_list;
    @SerializedName("other_balance")
    private List<OtherBalance> otherBalance;
    @SerializedName("pay_way")
    private String payWay;  //支付方式
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("share_img")
    private String shareImg;
    @SerializedName("share_title")
    private String shareTitle; // 分享标题
    @SerializedName("share_desc")
    private String shareDesc; // 分享详情
    /**
     * Nested bean read from the pay_info object; null when the input has no such key.
     */
    @SerializedName("pay_info")
    private EbPayParameterBean payInfo;
    @SerializedName("ashare_url")
    private String ashareUrl;
    @SerializedName("ashare_img")
    private String ashareImg;
    @SerializedName("ashare_title")
    private String ashareTitle; // 分享标题
    @SerializedName("ashare_desc")
    private String ashareDesc; // 分享详情
    private int shop_type;
    private int plat_self;
    /**
     * redPercent and redMax are only stored. No method here applies the percentage or caps
     * anything by the maximum.
     */
    @SerializedName("redpercent")
    private double redPercent;
    @SerializedName("redmax")
    private double redMax;
    private long expiretime;
    private int isclose;
    private String userid;
    private int type_id;
    /**
     * The shop coordinates are doubles, while latitude and longitude further down are Strings, so
     * comparing or combining the two pairs needs a parse step first.
     */
    private double slongitude;
    private double slatitude;
    @SerializedName("user_redmoney")
    private double userRedmoney;
    @SerializedName("cancel_minute")
    private int cancelMinute;
    @SerializedName("shipping_way")
    private int shippingWay;
    @SerializedName("express_company")
    private String expressCompany;
    @SerializedName("express_type")
    private String expressType;
    @SerializedName("express_no")
    private String expressNo;
    private String marks;
    /**
     * Strings rather than numbers; Double.parseDouble on these throws NumberFormatException for
     * text that is not a number and NullPointerException when unset.
     */
    private String latitude;
    private String longitude;
    private int num;
    @SerializedName("order_picture")
    private String orderPicture;
    private String group_id;
    @SerializedName("write_off")
    private int writeOff;
    private String cancel_msg;
    @SerializedName("cancel_time")
    private String cancelTime; // 订单取消时间
    @SerializedName("expect_date")
    private String expectDate;
    @SerializedName("expect_time")
    private String expectTime;
    private int province; //省
    private int city; //市
    private int district; // 区
    @SerializedName("consumer_address")
    private String consumerAddress;
    @SerializedName("sent_time")
    private String sentTime;
    @SerializedName("finish_time")
    private String finishTime; // 订单完成时间
    private String hxuname;
    private int clerk_cnt;
    @SerializedName("etime_date")
    private String etimeDate;

    @SerializedName("add_time")
    private String addTime; // 下单时间
    @SerializedName("pay_time")
    private int payTime; // 支付时间
    @SerializedName("verify_code")
    private String verifyCode; // 核销码
    @SerializedName("invoice_title")
    private String invoiceTitle;
    @SerializedName("real_amount")
    private double realAmount;

    /**
     * The accessors below keep the field names as written, underscores included, and do no
     * validation: each getter returns its field and each setter overwrites it.
     */
    public int getAccept_time() {
        return accept_time;
    }

    public void setAccept_time(int accept_time) {
        this.accept_time = accept_time;
    }

    public double getActualFee() {
        return actualFee;
    }

    public void setActualFee(double actualFee) {
        this.actualFee = actualFee;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAshareDesc() {
        return ashareDesc;
    }

    public void setAshareDesc(String ashareDesc) {
        this.ashareDesc = ashareDesc;
    }

    public String getAshareImg() {
        return ashareImg;
    }

    public void setAshareImg(String ashareImg) {
        this.ashareImg = ashareImg;
    }

    public String getAshareTitle() {
        return ashareTitle;
    }

    public void setAshareTitle(String ashareTitle) {
        this.ashareTitle = ashareTitle;
    }

    public String getAshareUrl() {
        return ashareUrl;
    }

    public void setAshareUrl(String ashareUrl) {
        this.ashareUrl = ashareUrl;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getCancelMinute() {
        return cancelMinute;
    }

    public void setCancelMinute(int cancelMinute) {
        this.cancelMinute = cancelMinute;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getCancel_msg() {
        return cancel_msg;
    }

    public void setCancel_msg(String cancel_msg) {
        this.cancel_msg = cancel_msg;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public double getCityBalance() {
        return cityBalance;
    }

    public void setCityBalance(double cityBalance) {
        this.cityBalance = cityBalance;
    }

    public int getClerk_cnt() {
        return clerk_cnt;
    }

    public void setClerk_cnt(int clerk_cnt) {
        this.clerk_cnt = clerk_cnt;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getConsumerAddress() {
        return consumerAddress;
    }

    public void setConsumerAddress(String consumerAddress) {
        this.consumerAddress = consumerAddress;
    }

    public EbCouponLabelBean getCoupon_label() {
        return coupon_label;
    }

    public void setCoupon_label(EbCouponLabelBean coupon_label) {
        this.coupon_label = coupon_label;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public int getDistrict() {
        return district;
    }

    public void setDistrict(int district) {
        this.district = district;
    }

    public double getEarnest() {
        return earnest;
    }

    public void setEarnest(double earnest) {
        this.earnest = earnest;
    }

    public String getEtimeDate() {
        return etimeDate;
    }

    public void setEtimeDate(String etimeDate) {
        this.etimeDate = etimeDate;
    }

    public String getExpectDate() {
        return expectDate;
    }

    public void setExpectDate(String expectDate) {
        this.expectDate = expectDate;
    }

    public String getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
    }

    public long getExpiretime() {
        return expiretime;
    }

    public void setExpiretime(long expiretime) {
        this.expiretime = expiretime;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getExpressType() {
        return expressType;
    }

    public void setExpressType(String expressType) {
        this.expressType = expressType;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public double getFirst_buy() {
        return first_buy;
    }

    public void setFirst_buy(double first_buy) {
        this.first_buy = first_buy;
    }

    public List<EbOrderListChildBean> getGoods() {
        return goods;
    }

    /**
     * Stores the given reference without copying. Passing null clears the goods, and toString then
     * prints goods=null.
     */
    public void setGoods(List<EbOrderListChildBean> goods) {
        this.goods = goods;
    }

    public double getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(double goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public int getGroup_enable() {
        return group_enable;
    }

    public void setGroup_enable(int group_enable) {
        this.group_enable = group_enable;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    // 头像取自店铺 logo
    public String getHeadimage() {
        // Reads the logos field, which toString prints under that name; the accessor name differs
        // from both the field name and the JSON key.
        return logos;
    }

    /**
     * Overwrites logos, so setting a head image also changes the value toString reports as logos.
     */
    public void setHeadimage(String logos) {
        this.logos = logos;
    }

    public String getHxuname() {
        return hxuname;
    }

    public void setHxuname(String hxuname) {
        this.hxuname = hxuname;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public int getIsclose() {
        return isclose;
    }

    public void setIsclose(int isclose) {
        this.isclose = isclose;
    }

    public int getKeep_time() {
        return keep_time;
    }

    public void setKeep_time(int keep_time) {
        this.keep_time = keep_time;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNotesId() {
        return notesId;
    }

    public void setNotesId(String notesId) {
        this.notesId = notesId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderPicture() {
        return orderPicture;
    }

    public void setOrderPicture(String orderPicture) {
        this.orderPicture = orderPicture;
    }

    public int getOrderSon() {
        return orderSon;
    }

    public void setOrderSon(int orderSon) {
        this.orderSon = orderSon;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    /**
     * Returns the stored list itself, not a copy; null if other_balance was absent from the input.
     */
    public List<OtherBalance> getOtherBalance() {
        return otherBalance;
    }

    public void setOtherBalance(List<OtherBalance> otherBalance) {
        this.otherBalance = otherBalance;
    }

    public EbPayParameterBean getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(EbPayParameterBean payInfo) {
        this.payInfo = payInfo;
    }

    public int getPayTime() {
        return payTime;
    }

    public void setPayTime(int payTime) {
        this.payTime = payTime;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public int getPlat_self() {
        return plat_self;
    }

    public void setPlat_self(int plat_self) {
        this.plat_self = plat_self;
    }

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public double getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(double realAmount) {
        this.realAmount = realAmount;
    }

    public double getRedMax() {
        return redMax;
    }

    public void setRedMax(double redMax) {
        this.redMax = redMax;
    }

    public double getRedPercent() {
        return redPercent;
    }

    public void setRedPercent(double redPercent) {
        this.redPercent = redPercent;
    }

    public double getRedmoney() {
        return redmoney;
    }

    public void setRedmoney(double redmoney) {
        this.redmoney = redmoney;
    }

    public double getReduceFee() {
        return reduceFee;
    }

    public void setReduceFee(double reduceFee) {
        this.reduceFee = reduceFee;
    }

    public List<OrderTrackEntity> getRemark_list() {
        return remark_list;
    }

    public void setRemark_list(List<OrderTrackEntity> remark_list) {
        this.remark_list = remark_list;
    }

    public String getSaddress() {
        return saddress;
    }

    public void setSaddress(String saddress) {
        this.saddress = saddress;
    }

    public Selfaddress getSelfaddress() {
        return selfaddress;
    }

    public void setSelfaddress(Selfaddress selfaddress) {
        this.selfaddress = selfaddress;
    }

    /**
     * Returns the stored sendInfo list itself; callers must handle null when the sendinfo key was
     * missing.
     */
    public List<EbSendInfoBean> getSendInfo() {
        return sendInfo;
    }

    public void setSendInfo(List<EbSendInfoBean> sendInfo) {
        this.sendInfo = sendInfo;
    }

    public int getSenderStatus() {
        return senderStatus;
    }

    public void setSenderStatus(int senderStatus) {
        this.senderStatus = senderStatus;
    }

    public String getSentTime() {
        return sentTime;
    }

    public void setSentTime(String sentTime) {
        this.sentTime = sentTime;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public double getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(double shippingFee) {
        this.shippingFee = shippingFee;
    }

    public int getShippingWay() {
        return shippingWay;
    }

    public void setShippingWay(int shippingWay) {
        this.shippingWay = shippingWay;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getShop_type() {
        return shop_type;
    }

    public void setShop_type(int shop_type) {
        this.shop_type = shop_type;
    }

    public int getShopbalance() {
        return shopbalance;
    }

    public void setShopbalance(int shopbalance) {
        this.shopbalance = shopbalance;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public double getSlatitude() {
        return slatitude;
    }

    public void setSlatitude(double slatitude) {
        this.slatitude = slatitude;
    }

    public double getSlongitude() {
        return slongitude;
    }

    public void setSlongitude(double slongitude) {
        this.slongitude = slongitude;
    }

    public String getStel() {
        return stel;
    }

    public void setStel(String stel) {
        this.stel = stel;
    }

    public long getTailEndtime() {
        return tailEndtime;
    }

    public void setTailEndtime(long tailEndtime) {
        this.tailEndtime = tailEndtime;
    }

    public long getTailStartime() {
        return tailStartime;
    }

    public void setTailStartime(long tailStartime) {
        this.tailStartime = tailStartime;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public double getUserBalance() {
        return userBalance;
    }

    public void setUserBalance(double userBalance) {
        this.userBalance = userBalance;
    }

    public double getUserRedmoney() {
        return userRedmoney;
    }

    public void setUserRedmoney(double userRedmoney) {
        this.userRedmoney = userRedmoney;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public int getWriteOff() {
        return writeOff;
    }

    public void setWriteOff(int writeOff) {
        this.writeOff = writeOff;
    }

    public String getWxCodeImg() {
        return wxCodeImg;
    }

    public void setWxCodeImg(String wxCodeImg) {
        this.wxCodeImg = wxCodeImg;
    }

    /**
     * Ignores this instance's state and builds a fresh EbOrderDetailsBean from the text form of t;
     * the receiver is never modified.
     */
    @Override
    public <T> T parser(T t) {
        // The null test runs first, so equals is never called on null. Null returns null, as does
        // any argument whose equals matches "[]" or "", which for a String means exactly those
        // texts; inputs like "  " or "{}" pass through. Anything else becomes text via toString,
        // goes to JsonUtils.fromJson2 with this class as the target, and is cast unchecked to T.
        // Callers must therefore hold the result as an EbOrderDetailsBean: assigning it to a
        // String variable throws ClassCastException. For example, parser("[]") gives null.
        return (t == null || t.equals("[]") || t.equals("")) ? null : (T) JsonUtils.fromJson2(t.toString(), EbOrderDetailsBean.class);
    }

    /**
     * Non-static inner class, so each instance has a hidden field referring to an enclosing
     * EbOrderDetailsBean, which Java serialization writes along with it when set. It declares no
     * serialVersionUID, so one is computed from its structure and changes whenever its members
     * change.
     */
    public class Selfaddress implements Serializable {
        /**
         * Package-private fields without annotations, so the nested JSON keys are address, mobile
         * and bussinesstime, spelled exactly as these field names.
         */
        String address;// 自提地址
        String mobile;//自提电话
        String bussinesstime;//自提营业时间

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getBussinesstime() {
            return bussinesstime;
        }

        public void setBussinesstime(String bussinesstime) {
            this.bussinesstime = bussinesstime;
        }

        @Override
        public String toString() {
            // Null fields print as null inside the quotes, so an empty value shows as '' and a
            // missing one as 'null'.
            return "Selfaddress{" +
                    "address='" + address + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", bussinesstime='" + bussinesstime + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Prints only some of the fields. first_buy, cityBalance, coupon_money, coupon_label,
        // remark_list and otherBalance are among those left out, so two beans with equal output
        // can still differ. Strings appear in single quotes and numbers bare. Nested lists and
        // beans print through their own toString, and null references show as null.
        return "EbOrderDetailsBean{" +
                "balance=" + balance +
                ", redmoney=" + redmoney +
                ", shopbalance=" + shopbalance +
                ", userBalance=" + userBalance +
                ", orderId='" + orderId + '\'' +
                ", orderno='" + orderno + '\'' +
                ", orderSource=" + orderSource +
                ", orderName='" + orderName + '\'' +
                ", notesId='" + notesId + '\'' +
                ", orderType=" + orderType +
                ", orderStatus=" + orderStatus +
                ", senderStatus=" + senderStatus +
                ", writeOff=" + writeOff +
                ", sendInfo=" + sendInfo +
                ", payWay='" + payWay + '\'' +
                ", totalFee=" + totalFee +
                ", actualFee=" + actualFee +
                ", shippingFee=" + shippingFee +
                ", addTime='" + addTime + '\'' +
                ", sentTime='" + sentTime + '\'' +
                ", finishTime='" + finishTime + '\'' +
                ", cancelTime='" + cancelTime + '\'' +
                ", verifyCode='" + verifyCode + '\'' +
                ", consumerAddress='" + consumerAddress + '\'' +
                ", slongitude=" + slongitude +
                ", slatitude=" + slatitude +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", orderSon=" + orderSon +
                ", marks='" + marks + '\'' +
                ", expressCompany='" + expressCompany + '\'' +
                ", expressType='" + expressType + '\'' +
                ", expressNo='" + expressNo + '\'' +
                ", orderPicture='" + orderPicture + '\'' +
                ", shippingWay=" + shippingWay +
                ", expectDate='" + expectDate + '\'' +
                ", expectTime='" + expectTime + '\'' +
                ", province=" + province +
                ", city=" + city +
                ", district=" + district +
                ", consignee='" + consignee + '\'' +
                ", mobile='" + mobile + '\'' +
                ", address='" + address + '\'' +
                ", userid='" + userid + '\'' +
                ", shopid='" + shopid + '\'' +
                ", shopName='" + shopName + '\'' +
                ", hxuname='" + hxuname + '\'' +
                ", clerk_cnt=" + clerk_cnt +
                ", logos='" + logos + '\'' +
                ", stel='" + stel + '\'' +
                ", goodsCount=" + goodsCount +
                ", goodsAmount=" + goodsAmount +
                ", realAmount=" + realAmount +
                ", currentPrice=" + currentPrice +
                ", num=" + num +
                ", memberCount=" + memberCount +
                ", expiretime=" + expiretime +
                ", groupStatus=" + groupStatus +
                ", reduceFee=" + reduceFee +
                ", earnest=" + earnest +
                ", tailStartime=" + tailStartime +
                ", tailEndtime=" + tailEndtime +
                ", payInfo=" + payInfo +
                ", goods=" + goods +
                ", etimeDate='" + etimeDate + '\'' +
                ", memberId='" + memberId + '\'' +
                ", invoiceTitle='" + invoiceTitle + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", shareImg='" + shareImg + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareDesc='" + shareDesc + '\'' +
                ", ashareUrl='" + ashareUrl + '\'' +
                ", ashareImg='" + ashareImg + '\'' +
                ", ashareTitle='" + ashareTitle + '\'' +
                ", ashareDesc='" + ashareDesc + '\'' +
                ", selfaddress=" + selfaddress +
                ", isclose=" + isclose +
                '}';
    }
}
