/*
 * Maps a payment response from JSON into public fields, with @SerializedName binding snake_case
 * keys to camelCase fields. parser turns a JSON string into a new instance through
 * JsonUtils.fromJson2.
 */
package com.talsara.wodeshaoyang.data.home;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * a field changes it and stops older serialized copies from loading.
 */
public class OtherPayBean extends BaseBean implements Serializable {
    public String orderid;
    public String type_id;
    @SerializedName("al_pay_url")
    public String alPayUrl;
    @SerializedName("al_orderinfo")
    public String orderInfo;
    public int al_type;
    @SerializedName("st_key stripe")
    public String stkeyStripe;
    @SerializedName("wx_applets")
    public String wxApplets;
    @SerializedName("wx_noncestr")
    public String wxNoncestr;
    @SerializedName("wx_sign")
    public String wxSign;
    @SerializedName("wx_timestamp")
    public String wxTimestamp;
    @SerializedName("wx_appage")
    public String wxAppage;
    @SerializedName("wx_apikey")
    public String wxApikey;
    @SerializedName("wx_prepayid")
    public String wxPrepayid;
    @SerializedName("wx_appid")
    public String wxAppid;
    @SerializedName("wx_partnerid")
    public String wxPartnerid;
    @SerializedName("wx_package")
    public String wxPackage;
    @SerializedName("order_status")
    public int orderStatus;
    @SerializedName("order_no")
    public String orderNo;
    /**
     * A double, so an amount such as 0.1 is held in binary floating point and can show rounding
     * once arithmetic is done on it.
     */
    @SerializedName("order_money")
    public double orderMoney;

    /**
     * Uses the same guard as the other beans: null, "[]" and "" give null without parsing. There
     * is no try/catch here, so anything fromJson2 throws reaches the caller.
     */
    @Override
    public <T> T parser(T value) {
        if (value != null && !value.equals("[]") && !value.equals("")) {
            String val = value.toString();
            return (T) JsonUtils.fromJson2(val, OtherPayBean.class);
        } else {
            return null;
        }
    }
}
