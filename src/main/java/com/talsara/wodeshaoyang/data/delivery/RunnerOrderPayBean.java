/*
 * Holds order data (money, number, status, send time, URL) together with groups of al_- and
 * wx_-prefixed string fields and two public wx fields. Gson fills the fields from JSON, using
 * @SerializedName keys where given. Callers get instances through parser, which looks at the first
 * characters of the payload to choose between array decoding and single-object decoding. Callers
 * then read values through the getters. The setters only overwrite fields and check nothing.
 */
package com.talsara.wodeshaoyang.data.delivery;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class RunnerOrderPayBean extends BaseBean implements Serializable{

    /**
     * Fixed so Java serialization compares this value instead of one computed from the class
     * shape; changing it makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -6584892223983616049L;

    private String al_account;
    private String al_orderinfo;
    private String al_partner_id;
    private String al_private_key;
    private String al_public_key;
    private int al_type;
    /**
     * The key order_money fills this field, and order_no, order_status and sent_time map the same
     * way. In the single-object path, which uses a default Gson, fields without the annotation
     * bind to keys spelled exactly like the field.
     */
    @SerializedName("order_money")
    private double orderMoney;
    @SerializedName("order_no")
    private String orderNo;
    @SerializedName("order_status")
    private int orderStatus;
    private String order_url;
    @SerializedName("sent_time")
    private String sentTime;
    private String st_key;
    private String wx_apikey;
    private String wx_appid;
    private String wx_noncestr;
    private String wx_package;
    private String wx_partnerid;
    private String wx_prepayid;
    private String wx_sign;
    private String wx_timestamp;

    /**
     * These two fields are public and have no accessors, so callers read them directly; they are
     * filled from wx_appage and wx_applets.
     */
    @SerializedName("wx_appage")
    public String wxAppage;
    //微信小程序原始ID
    @SerializedName("wx_applets")
    public String wxApplets;

    public String getAl_account() {
        return al_account;
    }

    public String getAl_orderinfo() {
        return al_orderinfo;
    }

    public String getAl_partner_id() {
        return al_partner_id;
    }

    public String getAl_private_key() {
        return al_private_key;
    }

    public String getAl_public_key() {
        return al_public_key;
    }

    public int getAl_type() {
        return al_type;
    }

    public double getOrderMoney() {
        return orderMoney;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrder_url() {
        return order_url;
    }

    public String getSentTime() {
        return sentTime;
    }

    public String getSt_key() {
        return st_key;
    }

    public String getWx_apikey() {
        return wx_apikey;
    }

    public String getWx_appid() {
        return wx_appid;
    }

    public String getWx_noncestr() {
        return wx_noncestr;
    }

    public String getWx_package() {
        return wx_package;
    }

    public String getWx_partnerid() {
        return wx_partnerid;
    }

    public String getWx_prepayid() {
        return wx_prepayid;
    }

    public String getWx_sign() {
        return wx_sign;
    }

    public String getWx_timestamp() {
        return wx_timestamp;
    }

    /**
     * Returns null for a null payload or one equal to "[]" or "". For a String payload these
     * checks compare text; other types answer through their own equals.
     */
    @Override
    public  <T>T parser(T data) {

        if(data == null || data.equals("[]") || data.equals("")){
            return null;
        }

        String dataStr = data.toString();
        // The shape is judged by the raw prefix: "[{" goes to JsonUtils.fromJsonArray, "{" goes to
        // a fresh Gson, and anything else returns null. That includes text with leading whitespace
        // such as " {". For example, "[{\"order_no\":\"A1\"}]" takes the array branch, and the
        // caller gets whatever fromJsonArray builds, cast unchecked to T.
        if(dataStr.startsWith("[{")){
            return (T) JsonUtils.fromJsonArray(dataStr, RunnerOrderPayBean.class);
        }else if(dataStr.startsWith("{")){
            // A new default Gson is built on every call; a malformed object body makes fromJson
            // throw instead of returning null.
            return  (T) new Gson().fromJson(dataStr, RunnerOrderPayBean.class);
        }else{
            return null;
        }
    }

    /**
     * Setters assign without validation, and parser never writes into this instance because it
     * always builds new results.
     */
    public void setAl_account(String al_account) {
        this.al_account = al_account;
    }

    public void setAl_orderinfo(String al_orderinfo) {
        this.al_orderinfo = al_orderinfo;
    }

    public void setAl_partner_id(String al_partner_id) {
        this.al_partner_id = al_partner_id;
    }

    public void setAl_private_key(String al_private_key) {
        this.al_private_key = al_private_key;
    }

    public void setAl_public_key(String al_public_key) {
        this.al_public_key = al_public_key;
    }

    public void setAl_type(int al_type) {
        this.al_type = al_type;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrder_url(String order_url) {
        this.order_url = order_url;
    }

    public void setSentTime(String sentTime) {
        this.sentTime = sentTime;
    }

    public void setSt_key(String st_key) {
        this.st_key = st_key;
    }

    public void setWx_apikey(String wx_apikey) {
        this.wx_apikey = wx_apikey;
    }

    public void setWx_appid(String wx_appid) {
        this.wx_appid = wx_appid;
    }

    public void setWx_noncestr(String wx_noncestr) {
        this.wx_noncestr = wx_noncestr;
    }

    public void setWx_package(String wx_package) {
        this.wx_package = wx_package;
    }

    public void setWx_partnerid(String wx_partnerid) {
        this.wx_partnerid = wx_partnerid;
    }

    public void setWx_prepayid(String wx_prepayid) {
        this.wx_prepayid = wx_prepayid;
    }

    public void setWx_sign(String wx_sign) {
        this.wx_sign = wx_sign;
    }

    public void setWx_timestamp(String wx_timestamp) {
        this.wx_timestamp = wx_timestamp;
    }
}
