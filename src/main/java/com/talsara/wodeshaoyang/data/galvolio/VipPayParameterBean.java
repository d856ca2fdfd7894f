/*
 * Holds the payment parameters returned for an order: order ids and status, WeChat mini-program
 * and app-pay fields, and an Alipay order string. It does not implement Serializable, unlike its
 * neighbours.
 */
package com.talsara.wodeshaoyang.data.galvolio;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

public class VipPayParameterBean extends BaseBean {

    @SerializedName("order_id")
    public String orderId;//order_id：购买订单内部id，
    @SerializedName("order_no")
    public String orderNo;//order_no：购买订单外部id，
    @SerializedName("order_name")
    public String orderName;//order_name：订单名称，
    @SerializedName("order_status")
    public String orderStatus;//order_status：订单状态（0待支付，1处理中，2成功，3失败），
    @SerializedName("order_fee")
    public String orderFee;//order_fee：订单支付金额
    @SerializedName("wx_applets")
    public String wxApplets;//wx_applets：微信小程序订单id ， 为空时不走微信支付
    @SerializedName("wx_appage")
    public String wxAppage;//wx_appage：微信小程序页面路径（拼微信小程序appid，提交wx.miniProgram.navigateTo进跳转微信小程序下单）
    @SerializedName("al_orderinfo")
    public String aliPlayInfo;
    public String wx_timestamp;//微信支付签名时间戳
    public String wx_apikey;//商户apikey
    public String wx_appid;//微信开放平台应用id
    public String wx_noncestr;//随机字符串
    public String wx_package;//统一为Sign=WXPay
    public String wx_partnerid;//微信支付商户号
    public String wx_prepayid;//预支付交易会话ID
    public String wx_sign;//签名

    public int getAl_type() {
        return al_type;
    }

    public void setAl_type(int al_type) {
        this.al_type = al_type;
    }

    /**
     * This field is private, so callers use getAl_type and setAl_type. Gson still fills it from
     * the key al_type and leaves it 0 when that key is absent.
     */
    private int al_type; //支付宝类型：0:支付宝官方支付（alipay sdk） 1:支付宝官方支付（其它方式）

    @Override
    public <T> T parser(T t) {
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String result = t.toString();
            // There is no prefix check here, so any non-empty text other than "[]", including an
            // array, is handed to fromJson2 as one object.
            return (T) JsonUtils.fromJson2(result, VipPayParameterBean.class);
        }
        return null;
    }
}
