/*
 * Holds an order's payment data: identity, status, amount, goods details, and payment fields
 * prefixed al_ and wx_, decoded from JSON by parser. The fields are public, and toString renders
 * them on one line with two of them masked.
 */
package com.talsara.wodeshaoyang.data.dorletia;

import com.google.gson.Gson;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class DorleTiaOrderPaymentBean extends BaseBean implements Serializable {

    public String orderid;
    public int order_status;
    public String shop_name;
    /**
     * order_money is a double while actual_fee stays a String, so actual_fee must be converted
     * before the two can be compared.
     */
    public double order_money;
    public String pay_way;
    public String actual_fee;
    public String order_no;
    public String order_name;
    /**
     * Reads key goodscount, not goods_count as in DorleTiaOrderDetailBean.
     */
    public String goodscount;
    public String add_time;
    public String mobile;
    public String goods_id;
    public String goods_name;
    public String goods_pic;
    public String al_account;
    public String al_partner_id;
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


    /**
     * Prints fields under their JSON key names. order_money prints unquoted as a double; the other
     * values print in quotes, and null ones print as 'null'. Set values of al_private_key and
     * wx_apikey print as '***'.
     */
    @Override
    public String toString() {
        // order_status also prints unquoted, as an int, and shop_name is not printed at all. For
        // example, orderid x and order_status 2 start the text as
        // DorleTiaOrderPaymentBean{orderid='x', order_status=2.
        return "DorleTiaOrderPaymentBean{" +
                "orderid='" + orderid + '\'' +
                ", order_status=" + order_status +
                ", order_money=" + order_money +
                ", pay_way='" + pay_way + '\'' +
                ", actual_fee='" + actual_fee + '\'' +
                ", order_no='" + order_no + '\'' +
                ", order_name='" + order_name + '\'' +
                ", goodscount='" + goodscount + '\'' +
                ", add_time='" + add_time + '\'' +
                ", mobile='" + mobile + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", goods_pic='" + goods_pic + '\'' +
                ", al_account='" + al_account + '\'' +
                ", al_partner_id='" + al_partner_id + '\'' +
                ", al_public_key='" + al_public_key + '\'' +
                ", al_private_key='" + (al_private_key == null ? null : "***") + '\'' +
                ", order_url='" + order_url + '\'' +
                ", wx_appid='" + wx_appid + '\'' +
                ", wx_prepayid='" + wx_prepayid + '\'' +
                ", wx_timestamp='" + wx_timestamp + '\'' +
                ", wx_noncestr='" + wx_noncestr + '\'' +
                ", wx_sign='" + wx_sign + '\'' +
                ", wx_partnerid='" + wx_partnerid + '\'' +
                ", wx_apikey='" + (wx_apikey == null ? null : "***") + '\'' +
                ", st_key='" + st_key + '\'' +
                '}';
    }

    /**
     * The same three-way decoding as the other beans in this package. Null, "" or [] give null,
     * text starting with [{ goes to JsonUtils.fromJsonArray, text starting with { goes to Gson,
     * and anything else gives null.
     */
    @Override
    public <T> T parser(T json) {
        if (json == null || json.equals("[]") || json.equals("")) {
            return null;
        }
        String data = json.toString();
        if (data.startsWith("[{")) {
            return (T) JsonUtils.fromJsonArray(data, DorleTiaOrderPaymentBean.class);
        } else if (data.startsWith("{")) {
            Gson gson = new Gson();
            // Default Gson leaves order_money at 0.0 when the key is missing.
            return (T) gson.fromJson(data, DorleTiaOrderPaymentBean.class);
        }
        return null;
    }
}
