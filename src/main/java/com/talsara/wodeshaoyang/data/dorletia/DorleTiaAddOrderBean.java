/*
 * Holds an order's identity, status and fee together with payment fields prefixed al_ and wx_,
 * decoded from JSON by parser. The fields are public, except al_type, which sits behind its
 * accessors.
 */
package com.talsara.wodeshaoyang.data.dorletia;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class DorleTiaAddOrderBean extends BaseBean implements Serializable {

    public String order_name;
    public String orderid;
    public String order_no;
    public String pay_way;
    public int order_status;
    public String actual_fee;
    public String shop_name;
    public String add_time;
    /**
     * Read from key al_orderinfo. Every unannotated field reads the key equal to its own name, so
     * renaming such a field changes what it reads.
     */
    @SerializedName("al_orderinfo")
    public String orderInfo;


    private int al_type;

    @SerializedName("wx_appage")
    public String wxAppage;
    @SerializedName("wx_applets")
    public String wxApplets;

    public int getAl_type() {
        return al_type;
    }

    public void setAl_type(int al_type) {
        this.al_type = al_type;
    }

    public String al_partner_id;
    public String al_account;
    public String al_public_key;
    public String al_private_key;
    public String order_url;
    public String wx_appid;
    public String wx_prepayid;
    public String wx_timestamp;
    public String wx_noncestr;
    public String wx_sign;
    public String wx_partnerid;
    public String wx_apikey;
    public String st_key;

    @Override
    public <T> T parser(T json) {
        // For a String argument, null, "" and [] all give null before anything is parsed.
        if (json == null || json.equals("[]") || json.equals("")) {
            return null;
        }
        String data = json.toString();
        // The route is chosen by the exact leading characters. [{...}] goes to
        // JsonUtils.fromJsonArray and {...} goes to Gson, while [1] or text starting with a space
        // falls through to null.
        if (data.startsWith("[{")) {
            return (T) JsonUtils.fromJsonArray(data, DorleTiaAddOrderBean.class);
        } else if (data.startsWith("{")) {
            Gson gson = new Gson();
            return (T) gson.fromJson(data, DorleTiaAddOrderBean.class);
        }
        return null;
    }
}
