/*
 * Maps a VIP recharge order response from JSON with Gson. It holds flat wx_ payment fields, the
 * order totals and share details. parser returns a new instance, or null when there is nothing to
 * parse.
 */
package com.talsara.wodeshaoyang.data.home;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

public class RechargeVipPayBean extends BaseBean implements Serializable {
    /**
     * Changing this value makes previously serialized copies fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -8801191009516603807L;

    public int order_id;
    public String order_no;
    public int order_status;
    public String order_fee;


    public String wx_apikey;
    public String wx_appid;
    public String wx_noncestr;
    public String wx_package;
    public String wx_partnerid;
    public String wx_prepayid;
    public String wx_sign;
    public String wx_timestamp;
    @SerializedName("al_orderinfo")
    public String orderInfo;


    public String order_name;
    /**
     * Like order_fee, this amount is kept as the string received, and no numeric parsing happens
     * here.
     */
    public String gift_fee;
    public String share_img;
    public String share_url;
    public String share_title;
    public String share_desc;
    @SerializedName("wx_applets")
    public String wxApplets;
    @SerializedName("wx_appage")
    public String wxAppage;

    public int getAl_type() {
        return al_type;
    }

    //支付方式，1支付宝，2微信
    private int al_type;

    /**
     * Returns null for null, "[]" and "". A payload Gson cannot parse also gives null, because the
     * exception is swallowed. A null result alone therefore does not tell an empty response from a
     * malformed one.
     */
    @Override
    public <T> T parser(T value) {
        RechargeVipPayBean bean = null;
        if (value != null && !value.equals("[]") && !value.equals("")) {
            String val = value.toString();
            Gson gson = new Gson();
            try {
                bean = gson.fromJson(val, RechargeVipPayBean.class);
            } catch (Exception e) {
            }
        }
        return (T) bean;
    }

    public void setAl_type(int al_type) {
        this.al_type = al_type;
    }
}
