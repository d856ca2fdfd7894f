/*
 * Carries the payment data for a resale order: order identity, fee and status, an order info
 * string under "al_orderinfo", and a group of wx_ fields bound by their own names. parser builds
 * it from JSON through JsonUtils.fromJson2.
 */
package com.talsara.wodeshaoyang.data.pelvolor;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

public class SecondaryPayBean extends BaseBean {
    /**
     * al_type is private with a getter and setter. Gson still binds it by field name, because Gson
     * reads private fields directly.
     */
    private int al_type;
    @SerializedName("al_orderinfo")
    public String aliPlayInfo;
    @SerializedName("order_name")
    public String orderName;
    @SerializedName("order_no")
    public String orderNo;
    @SerializedName("order_fee")
    public String orderFee;
    @SerializedName("order_status")
    public int orderStatus;
    @SerializedName("order_id")
    public String orderId;
    @SerializedName("wx_appage")
    public String wxAppage;
    @SerializedName("wx_applets")
    public String wxApplets;
    public String wx_apikey;
    public String wx_appid;
    public String wx_noncestr;
    public String wx_package;
    public String wx_partnerid;
    public String wx_prepayid;
    public String wx_sign;
    public String wx_timestamp;

    public int getAl_type() {
        return al_type;
    }

    @Override
    public <T> T parser(T data) {
        // No prefix check is made, so any non-null text other than "[]" and "" is handed to
        // fromJson2.
        if (data != null && !data.equals("[]") && !data.equals("")) {
            return (T) JsonUtils.fromJson2(data.toString(), SecondaryPayBean.class);
        }
        return null;
    }

    public void setAl_type(int al_type) {
        this.al_type = al_type;
    }
}
