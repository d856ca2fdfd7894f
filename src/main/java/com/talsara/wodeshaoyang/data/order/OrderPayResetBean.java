/*
 * Carries the parameters the server returns to restart payment of an order, covering WeChat Pay
 * (including a mini-program target) and Alipay, plus the order id, order number, pay way and
 * amount. The parser maps one JSON object onto it. Most fields are private, each with a getter and
 * setter, while the two mini-program fields are public.
 */
package com.talsara.wodeshaoyang.data.order;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

public class OrderPayResetBean extends BaseBean {

    @SerializedName("order_url")
    private String orderUrl;                         // 订单支付宝同步跳转地址
    /**
     * Unannotated, so it is read from the JSON key al_type itself; getAl_type and setAl_type keep
     * the underscore name.
     */
    private int al_type; // 0 true  1 false
    /**
     * The wx_ fields together make up the WeChat payment request. They are kept as strings exactly
     * as received, the timestamp in wx_timestamp included, so no number conversion happens here.
     */
    @SerializedName("wx_apikey")
    private String wxApiKey;                         // 微信appkey
    @SerializedName("wx_appid")
    private String wxAppId;                          // 微信appid
    @SerializedName("wx_partnerid")
    private String wxPartnerId;                      // 微信partnerid
    @SerializedName("wx_prepayid")
    private String wxPrepayid;                       // 微信prepayid
    @SerializedName("wx_noncestr")
    private String wxNonceStr;                       // 微信随机字符串
    @SerializedName("wx_sign")
    private String wxSign;                           // 微信签名
    @SerializedName("wx_package")
    private String wxPackage;                        // 微信softid
    @SerializedName("wx_timestamp")
    private String wxTimesTamp;                      // 微信时间戳
    @SerializedName("order_id")
    private String orderId;                          // 订单id
    /**
     * The al_ fields carry the Alipay side, with alOrderinfo holding the order information string
     * as delivered.
     */
    @SerializedName("al_partner_id")
    private String alPartnerId;                      // 支付宝id
    @SerializedName("al_account")
    private String alAccount;                        // 支付宝账号
    @SerializedName("al_orderinfo")
    private String alOrderinfo;                      // 支付宝订单信息
    @SerializedName("order_no")
    private String orderNo;                          // 订单号
    @SerializedName("pay_way")
    private String payWay;                           // 支付方式
    @SerializedName("al_private_key")
    private String alPrivateKey;                     // 支付宝私钥
    @SerializedName("al_public_key")
    private String alPublicKey;                      // 支付宝公钥
    /**
     * The only money amount in this bean, parsed as a double.
     */
    @SerializedName("actual_fee")
    private double actualFee;
    /**
     * Public and without accessors, unlike the private fields above, so code reads and writes them
     * directly.
     */
    @SerializedName("wx_applets")
    public String wxApplets;//微信小程序id
    @SerializedName("wx_appage")
    public String wxAppage;//微信小程序跳转页面路径


    /** 0 true  1 false*/
    public int getAl_type() {
        return al_type;
    }

    public double getActualFee() {
        return actualFee;
    }

    public String getAlAccount() {
        return alAccount;
    }

    public String getAlOrderinfo() {
        return alOrderinfo;
    }

    public String getAlPartnerId() {
        return alPartnerId;
    }

    public String getAlPrivateKey() {
        return alPrivateKey;
    }

    public String getAlPublicKey() {
        return alPublicKey;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderUrl() {
        return orderUrl;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getWxApiKey() {
        return wxApiKey;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getWxNonceStr() {
        return wxNonceStr;
    }

    public String getWxPackage() {
        return wxPackage;
    }

    public String getWxPartnerId() {
        return wxPartnerId;
    }

    public String getWxPrepayid() {
        return wxPrepayid;
    }

    public String getWxSign() {
        return wxSign;
    }

    public String getWxTimesTamp() {
        return wxTimesTamp;
    }

    /**
     * Returns null for null, "[]" or ""; any other text goes to JsonUtils.fromJson2 as one object
     * of this class, with no check that it starts with "{".
     */
    @Override
    public <T> T parser(T json) {
        if(json == null || json.equals("[]") || json.equals("")){
            return null;
        }
        return (T) JsonUtils.fromJson2(json.toString(),OrderPayResetBean.class);
    }

    /**
     * The setters below match the getters one for one, so a payment request can be built or
     * adjusted without parsing.
     */
    public void setActualFee(double actualFee) {
        this.actualFee = actualFee;
    }

    public void setAlAccount(String alAccount) {
        this.alAccount = alAccount;
    }

    public void setAlOrderinfo(String alOrderinfo) {
        this.alOrderinfo = alOrderinfo;
    }

    public void setAlPartnerId(String alPartnerId) {
        this.alPartnerId = alPartnerId;
    }

    public void setAlPrivateKey(String alPrivateKey) {
        this.alPrivateKey = alPrivateKey;
    }

    public void setAlPublicKey(String alPublicKey) {
        this.alPublicKey = alPublicKey;
    }

    public void setAl_type(int al_type) {
        this.al_type = al_type;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderUrl(String orderUrl) {
        this.orderUrl = orderUrl;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setWxApiKey(String wxApiKey) {
        this.wxApiKey = wxApiKey;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public void setWxNonceStr(String wxNonceStr) {
        this.wxNonceStr = wxNonceStr;
    }

    public void setWxPackage(String wxPackage) {
        this.wxPackage = wxPackage;
    }

    public void setWxPartnerId(String wxPartnerId) {
        this.wxPartnerId = wxPartnerId;
    }

    public void setWxPrepayid(String wxPrepayid) {
        this.wxPrepayid = wxPrepayid;
    }

    public void setWxSign(String wxSign) {
        this.wxSign = wxSign;
    }

    public void setWxTimesTamp(String wxTimesTamp) {
        this.wxTimesTamp = wxTimesTamp;
    }

}
