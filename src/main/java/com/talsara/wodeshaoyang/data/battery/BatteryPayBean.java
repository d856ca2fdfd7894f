/*
 * Holds a payment order reply: order number, id, name, fee, status and url, plus the WeChat pay
 * parameters and the Alipay account and order-string fields. SerializedName maps keys such as
 * wx_applets and al_orderinfo onto camel-case fields. parser builds a fresh instance with Gson and
 * does not fill the object it is called on, so callers must use its return value.
 */
package com.talsara.wodeshaoyang.data.battery;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

/**
 * 充电管家我的实体类
 */
public class BatteryPayBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = -8801191009516603807L;

    /**
     * 我的订单号
     */
    public String order_no;
    /**
     * 我的订单id
     */
    public int order_id;
    /**
     * 我的订单标题
     */
    public String order_name;
    /**
     * 我的订单金额
     */
    public String order_fee;
    /**
     * 我的订单状态
     */
    public int order_status;
    /**
     * 我的订单链接
     */
    public String order_url;

    public String st_key;
    /**
     * 我的微信appID
     */
    public String wx_appid;
    /**
     * 我的微信秘钥
     */
    public String wx_apikey;

    /**
     * 我的微信商户号
     */
    public String wx_partnerid;
    /**
     * 我的微信预付钥
     */
    public String wx_prepayid;
    /**
     * 我的微信随机码
     */
    public String wx_noncestr;
    /**
     * 账户名
     */
    public String al_account;

    public String al_partner_id;

    public String al_private_key;

    public String al_public_key;

    /**
     * 我的微信字符串
     */
    public String wx_package;
    /**
     * 我的微信签名
     */
    public String wx_sign;
    /**
     * 我的微信小程序
     */
    @SerializedName("wx_applets")
    public String wxApplets;
    /**
     * 我的微信appage
     */
    @SerializedName("wx_appage")
    public String wxAppage;
    /**
     * 我的微信时间戳
     */
    public String wx_timestamp;
    /**
     * 支付宝签名字符串
     */
    @SerializedName("al_orderinfo")
    public String orderInfo;

    /**
     * Unlike the other fields it is private, so callers go through getAl_type and setAl_type. Gson
     * still fills it from the al_type key by reflection.
     */
    private int al_type; //支付宝类型1商城2活动购买

    public   BatteryPayBean(){

    }

    public int getAl_type() {
        return al_type;
    }

    @Override
    public <T> T parser(T o) {
        // Null, the string "[]" and the empty string all return null. Any other argument is turned
        // into text by toString. For example, {"order_id":5} gives a new bean with order_id 5 and
        // every other field at its default.
        if (o != null && !o.equals("[]") && !o.equals("")) {
            String json = o.toString();
            // The cast is unchecked, so the caller's T must accept a BatteryPayBean, or a
            // ClassCastException is raised where the result is used.
            return (T) new Gson().fromJson(json, BatteryPayBean.class);
        }
        return null;
    }

    public void setAl_type(int al_type) {
        this.al_type = al_type;
    }

}
