/*
 * Carries a payment result: order number, status and amounts, plus Alipay fields (al_*) and WeChat
 * fields (wx_*), all mapped from snake_case keys via @SerializedName. parser accepts only JSON
 * object text and builds the bean with JsonUtils.fromJson2. al_type is reached through getAl_type
 * and setAl_type rather than as a public field.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

public class UniTakeAwayPayBean extends BaseBean {


    @SerializedName("order_url")
    public String orderUrl ; // 账单信息区分
    @SerializedName("order_no")
    public String orderNo ; // 账单号
    @SerializedName("order_status")
    public int orderStatus ; // 账单状态 1 已支付，0 待支付，-1 已退款
    /**
     * totalFee, actualFee and orderMoney are doubles here, whereas UniTakeAwayOutOrderBean keeps
     * order_money as a String, so code moving values between them must convert.
     */
    @SerializedName("total_fee")
    public double totalFee ; // 账单总金额 单位(元)
    @SerializedName("actual_fee")
    public double actualFee ; // 实付金额
    @SerializedName("order_money")
    public double orderMoney ; // 订单金额
    @SerializedName("st_key stripe")
    public String stkeyStripe ; // stripe的publish_key

    @SerializedName("pay_way")
    public String payWay ; // 账单支付方式
    @SerializedName("add_time")
    public String addTime ; // 账单生成时间
    @SerializedName("add_jifen")
    private int addJifen ; // 赠送积分

    @SerializedName("shipping_fee")
    public double shippingFee;

    //支付宝的
    @SerializedName("al_orderinfo")
    public String orderInfo;
    @SerializedName("al_account")
    public String alAccount;
    @SerializedName("al_partner_id")
    public String alPartnerId;
    @SerializedName("al_public_key")
    public String alPublicKey;
    @SerializedName("al_private_key")
    public String alPrivateKey;
    @SerializedName("al_pay_url")
    public String alPayUrl;
    @SerializedName("al_appid")
    public String alAppid;

    //微信
    @SerializedName("wx_partnerid")
    public String wxPartnerid;
    @SerializedName("wx_prepayid")
    public String wxPrepayid;
    @SerializedName("wx_package")
    public String wxPackage;
    @SerializedName("wx_noncestr")
    public String wxNoncestr;
    @SerializedName("wx_timestamp")
    public String wxTimestamp;
    @SerializedName("wx_apikey")
    public String wxApikey;
    @SerializedName("wx_appid")
    public String wxAppid;
    @SerializedName("wx_sign")
    public String wxSign;
    @SerializedName("wx_appage")
    public String wxAppage;


    @SerializedName("wx_applets")
    public String wxApplets;//小程序APPID
    private int al_type;//支付宝的 过检文件 0 通过  1 没有    2 过检等待中


    @Override
    public <T> T parser(T result) {
        String resultText = result.toString();
        if (resultText.startsWith("{")) {
            return (T) JsonUtils.fromJson2(resultText, UniTakeAwayPayBean.class);
        } else {
            return null;
        }
    }

    public int getAl_type() {
        return al_type;
    }

    public void setAl_type(int al_type) {
        this.al_type = al_type;
    }
}
