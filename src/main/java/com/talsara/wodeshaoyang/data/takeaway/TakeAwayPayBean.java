/*
 * Carries the server's reply to a takeaway payment request: order amounts, order status, and the
 * parameters for the payment channels named by the al_, wx_ and st_ key prefixes. Gson fills all
 * of it from the keys named in @SerializedName, and parser accepts only JSON object text.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

public class TakeAwayPayBean extends BaseBean {

    @SerializedName("shipping_fee")
    public double shippingFee;
    @SerializedName("total_fee")
    public double totalFee;
    @SerializedName("order_no")
    public String orderNo;
    @SerializedName("al_pay_url")
    public String alPayUrl;
    @SerializedName("al_private_key")
    public String alPrivateKey;
    @SerializedName("al_public_key")
    public String alPublicKey;
    @SerializedName("al_account")
    public String alAccount;
    @SerializedName("al_orderinfo")
    public String orderInfo;
    @SerializedName("al_partner_id")
    public String alPartnerId;
    @SerializedName("al_appid")
    public String alAppid;
    @SerializedName("order_status")
    public int orderStatus;
    @SerializedName("order_url")
    public String orderUrl;
    @SerializedName("wx_noncestr")
    public String wxNoncestr;
    @SerializedName("wx_partnerid")
    public String wxPartnerid;
    @SerializedName("wx_appage")
    public String wxAppage;
    @SerializedName("wx_appid")
    public String wxAppid;
    @SerializedName("wx_package")
    public String wxPackage;
    @SerializedName("wx_prepayid")
    public String wxPrepayid;
    @SerializedName("pay_way")
    public String payWay;
    @SerializedName("wx_apikey")
    public String wxApikey;
    @SerializedName("st_key stripe")
    public String stkeyStripe;

    @SerializedName("wx_applets")
    public String wxApplets;

    @SerializedName("order_money")
    public double orderMoney;//价格
    @SerializedName("add_time")
    public String addTime;//下单时间

    @SerializedName("wx_timestamp")
    public String wxTimestamp;
    @SerializedName("wx_sign")
    public String wxSign;

    @SerializedName("actual_fee")
    public double actualFee;    //实际支付价格
    
    /**
     * With no annotation, Gson reads al_type from a key of the same name. It is the only field
     * exposed through a getter and setter; the public fields are used directly.
     */
    private int al_type;
    @SerializedName("add_jifen")
    private int addJifen;


    public int getAl_type() {
        return al_type;
    }

    public void setAl_type(int al_type) {
        this.al_type = al_type;
    }

    /**
     * jsonObject must be non-null, since toString is called on it first. Text starting with "{" is
     * parsed into a new TakeAwayPayBean; anything else, including an array or text with leading
     * whitespace, yields null.
     */
    @Override
    public <T> T parser(T jsonObject) {
        String str = jsonObject.toString();
        if (str.startsWith("{")) {
            return (T) JsonUtils.fromJson2(str, TakeAwayPayBean.class);
        } else {
            return null;
        }
    }
}
