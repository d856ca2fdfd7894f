/*
 * Describes the order created for a payment, with its payment parameters stored as flat wx_ and
 * al_ fields. parser rebuilds a new instance from a JSON string through Gson rather than filling
 * this one, so callers must use its return value. toString prints fixed asterisks in place of the
 * wx_sign and wx_apikey values.
 */
package com.talsara.wodeshaoyang.data.home;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

public class OtherAddOrderBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 5356542465238806759L;

    public String orderid;
    public String type_id;
    public String order_pay;
    public String wx_prepayid;
    public String wx_timestamp;
    public String wx_noncestr;
    public String wx_sign;
    public String wx_appid;
    public String wx_partnerid;
    public String wx_apikey;
    public String wx_package;
    public String al_orderinfo;
    @SerializedName("wx_applets")
    public String wxApplets;
    @SerializedName("wx_appage")
    public String wxAppage;
    //支付方式，1支付宝，2微信
    private int al_type;

    /**
     * al_type is private but Gson still fills it by reflection from the JSON key al_type.
     */
    public int getAl_type() {
        return al_type;
    }

    /**
     * Returns null for null, for the exact string "[]" and for "", without parsing. Otherwise Gson
     * parses value.toString(). A malformed payload such as "{orderid" makes Gson throw, and the
     * empty catch turns that into a null result, so null covers both empty and unparseable input.
     * The cast to T is unchecked, so a caller expecting another type fails with ClassCastException
     * at its own assignment.
     */
    @Override
    public <T> T parser(T value) {
        OtherAddOrderBean bean = null;
        if (value != null && !value.equals("[]") && !value.equals("")) {
            String val = value.toString();
            Gson gson = new Gson();
            try {
                bean = gson.fromJson(val, OtherAddOrderBean.class);
            } catch (Exception e) {
            }
        }
        return (T) bean;
    }

    public void setAl_type(int al_type) {
        this.al_type = al_type;
    }

    @Override
    public String toString() {
        return "OtherAddOrderBean{" +
                "orderid='" + orderid + '\'' +
                ", type_id='" + type_id + '\'' +
                ", wx_prepayid='" + wx_prepayid + '\'' +
                ", wx_timestamp='" + wx_timestamp + '\'' +
                ", wx_noncestr='" + wx_noncestr + '\'' +
                ", wx_sign='***'" +
                ", wx_appid='" + wx_appid + '\'' +
                ", wx_partnerid='" + wx_partnerid + '\'' +
                ", wx_apikey='***'" +
                ", wx_package='" + wx_package + '\'' +
                ", al_orderinfo='" + al_orderinfo + '\'' +
                '}';
    }
}
