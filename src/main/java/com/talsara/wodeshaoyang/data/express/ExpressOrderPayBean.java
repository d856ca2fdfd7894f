/*
 * Holds an order's number, status, merge flag, money amount and add time, together with the
 * st_key, wx_ and al_ values, all read from a JSON response. parser looks at the leading
 * characters of the text and hands it either to JsonUtils as an array or to a fresh Gson as one
 * object. Every other method reads or writes one field. No value is checked or derived, so each
 * field holds exactly what the JSON supplied or its type's default.
 */
package com.talsara.wodeshaoyang.data.express;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class ExpressOrderPayBean extends BaseBean implements Serializable {

    /**
     * Fixes the Java serialization identity, so a stored instance can still be read back as long
     * as field changes stay compatible.
     */
    private static final long serialVersionUID = -6584892223983616049L;
    /**
     * Gson fills this field from the key order_no, not from the field name. The field can be
     * renamed safely, but changing the annotation value breaks the mapping.
     */
    @SerializedName(value = "order_no")
    private String orderNo;
    @SerializedName(value = "order_status")
    private int orderStatus;
    @SerializedName(value = "merge_flag")
    private int mergeFlag;
    @SerializedName(value = "order_money")
    private double orderMoney;
    @SerializedName(value = "add_time")
    private String addTime;
    /**
     * Public and without accessors, unlike the private fields, so callers read and write it
     * directly.
     */
    @SerializedName(value = "wx_applets")
    public String wxApplets;
    @SerializedName(value = "wx_appage")
    public String wxAppage;
    /**
     * Has no annotation, so on the single-object path Gson matches the key by the exact field
     * name, underscore included, and renaming these fields changes the keys they read.
     */
    private String st_key;
    private String wx_prepayid;
    private String wx_partnerid;
    private String wx_package;
    private String wx_noncestr;
    private String wx_timestamp;
    private String wx_sign;
    private String wx_apikey;
    private String wx_appid;
    private String al_orderinfo;
    private int al_type;

    public String getAddTime() {
        return addTime;
    }

    public String getAl_orderinfo() {
        return al_orderinfo;
    }

    public int getAl_type() {
        return al_type;
    }

    public int getMergeFlag() {
        return mergeFlag;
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

    @Override
    public <T> T parser(T data) {
        if (data == null || data.equals("[]") || data.equals("")) {
            return null;
        }
        String json = data.toString();
        if (json.startsWith("[{")) {
            return (T) JsonUtils.fromJsonArray(json, ExpressOrderPayBean.class);
        } else if (json.startsWith("{")) {
            return (T) new Gson().fromJson(json, ExpressOrderPayBean.class);
        }
        return null;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAl_orderinfo(String al_orderinfo) {
        this.al_orderinfo = al_orderinfo;
    }

    public void setAl_type(int al_type) {
        this.al_type = al_type;
    }

    public void setMergeFlag(int mergeFlag) {
        this.mergeFlag = mergeFlag;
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
