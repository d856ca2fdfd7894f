/*
 * Describes an errand order as returned after it is placed: fees, pickup and drop-off addresses
 * and contacts, status, countdown and order type. The parser method builds a new instance from
 * JSON object text with Gson, which fills the private fields through their @SerializedName keys.
 * The getters then expose those values, and the setters let other code change them after parsing.
 * Parsing returns a fresh object and leaves the instance it was called on untouched.
 */
package com.talsara.wodeshaoyang.data.runerrands;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

public class RunErrandsAddOrderBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = -5927414565699138796L;

    /**
     * 实付款(actual_fee) 总费用(total_fee) 取货时间(add_time)
     * 支付状态(order_status) 取货地址(faddress) 取货联系人(fcontact) 取货电话(fmobile) 送达地址(fdaddress)
     * 送到地址(taddress) 接收人(tcontact) 接收人电话(tmobile) countdown  支付倒计时,整数,单位是分钟
     * 订单类型（order_type）1为手机下单，2为代客下单
     */

    @SerializedName("order_no")
    private String orderNo;//订单编号
    /**
     * Amounts are held as double, so a value such as 12.5 keeps its fraction. Gson leaves 0.0 when
     * the key is absent.
     */
    @SerializedName("total_fee")
    private double totalFee;//总费用
    @SerializedName("actual_fee")
    private double actualFee;//实付款
    @SerializedName("add_time")
    private String addTime;//下单时间
    @SerializedName("order_status")
    private int orderStatus;//支付状态
    @SerializedName("faddress")
    private String faddress;//取货地址
    @SerializedName("fmobile")
    private String fmobile;//取货电话
    @SerializedName("fcontact")
    private String fcontact;//取货联系人
    @SerializedName("fdaddress")
    private String fdaddress;//送到地址
    @SerializedName("taddress")
    private String taddress;//接收地址
    @SerializedName("tcontact")
    private String tcontact;//接收人
    @SerializedName("tmobile")
    private String tmobile;//接收人电话
    //开始接单倒计时
    @SerializedName("countdown")
    private int countdown;
    //订单类型（order_type）1为手机下单，2为代客下单
    @SerializedName("order_type")
    private int orderType;
    //订单id
    @SerializedName("orderid")
    private String orderId;
    //预计取货时间
    private String getTime;

    public double getActualFee() {
        return actualFee;
    }

    public String getAddTime() {
        return addTime;
    }

    public int getCountdown() {
        return countdown;
    }

    public String getFaddress() {
        return faddress;
    }

    public String getFcontact() {
        return fcontact;
    }

    public String getFdaddress() {
        return fdaddress;
    }

    public String getFmobile() {
        return fmobile;
    }

    public String getGetTime() {
        return getTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * An int read from order_status; it stays 0 when the key is missing.
     */
    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getTaddress() {
        return taddress;
    }

    public String getTcontact() {
        return tcontact;
    }

    public String getTmobile() {
        return tmobile;
    }

    public double getTotalFee() {
        return totalFee;
    }

    @Override
    public <T> T parser(T t) {
        // Returns a new instance parsed from t's text, or null. A String t equal to "[]" or ""
        // gives null. Any other t is turned into text with toString and is parsed only when that
        // text starts with "{", so an array or leading whitespace also gives null. Malformed text
        // that does start with "{" makes Gson throw JsonSyntaxException, which is not caught here.
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String jsonString = t.toString();
            if (jsonString.startsWith("{")) {
                // The cast is unchecked, so if T is bound to any type other than this bean, a
                // ClassCastException appears where the caller uses the result.
                return (T) new Gson().fromJson(jsonString, RunErrandsAddOrderBean.class);
            }
        }
        return null;
    }

    public void setActualFee(double actualFee) {
        this.actualFee = actualFee;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public void setFaddress(String faddress) {
        this.faddress = faddress;
    }

    public void setFcontact(String fcontact) {
        this.fcontact = fcontact;
    }

    public void setFdaddress(String fdaddress) {
        this.fdaddress = fdaddress;
    }

    public void setFmobile(String fmobile) {
        this.fmobile = fmobile;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setTaddress(String taddress) {
        this.taddress = taddress;
    }

    public void setTcontact(String tcontact) {
        this.tcontact = tcontact;
    }

    public void setTmobile(String tmobile) {
        this.tmobile = tmobile;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }
}
