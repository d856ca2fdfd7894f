/*
 * Maps a recharge order response from JSON with Gson, including a nested AppWeiXinEntity that
 * holds the payment parameters. parser adjusts the raw text before parsing so that an empty weixin
 * array still fits that object field.
 */
package com.talsara.wodeshaoyang.data.home;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

public class RechargePayBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = -8801191009516603807L;

    public int order_id;
    public String order_no;
    public int order_status;
    public String order_fee;

    public String al_partner_id;
    public String al_public_key;
    public String al_private_key;
    public String al_account;
    /**
     * Gson fills this from a JSON object under the key weixin; a JSON array there cannot map onto
     * it.
     */
    public AppWeiXinEntity weixin;
    @SerializedName("al_orderinfo")
    public String orderInfo;

    public String order_name;
    public String order_url;

    public int getAl_type() {
        return al_type;
    }

    //支付方式，1支付宝，2微信
    private int al_type;

    /**
     * Returns null for null, "[]" and "". The rewrite only matches the exact text "weixin":[] with
     * no spaces, so "weixin": [] reaches Gson unchanged. Gson exceptions are not caught here and
     * go to the caller.
     */
    @Override
    public <T> T parser(T value) {
        if (value != null && !value.equals("[]") && !value.equals("")) {
            // an empty "weixin" array is turned into an empty object so it maps onto AppWeiXinEntity
            String val = value.toString().replace("\"weixin\":[]", "\"weixin\":{}");
            Gson gson = new Gson();
            return (T) gson.fromJson(val, RechargePayBean.class);
        }
        return null;
    }

    public void setAl_type(int al_type) {
        this.al_type = al_type;
    }

    /**
     * Prints the order fields and weixin only; weixin is rendered by AppWeiXinEntity.toString.
     */
    @Override
    public String toString() {
        return "order_id=" + order_id + ", order_no=" + order_no
                + ", order_status=" + order_status + ", order_fee=" + order_fee
                + ", weixin=" + weixin;
    }
}
