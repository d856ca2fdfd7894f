/*
 * Holds the full detail of one order decoded from a JSON object: status and number, a fee
 * breakdown, several balances, red money limits, surcharges, the ordered goods, time entries,
 * delivery info and the consignee's contact. parser returns null for null, "[]" or "". Any other
 * text goes to JsonUtils.fromJson2 as one OrderDetailBean, cast to T. Most fields use their own
 * names as JSON keys; the camelCase ones carry Gson's @SerializedName to bind a snake_case key.
 * Accessors only store and return, and no total is computed in this class.
 */
package com.talsara.wodeshaoyang.data.gohome;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.user.OtherBalance;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class OrderDetailBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = -6019079052867755025L;
    private int order_status;
    /**
     * total_fee, actual_fee, goods_discount, coupon_fee and the balances are stored exactly as
     * received. The class never checks that they add up, so any breakdown shown to a user is
     * summed by the caller, and doubles such as 0.1 are not exact.
     */
    private double total_fee;
    private double balance;
    private int id;
    private String orderno;
    private double actual_fee;
    private double goods_discount;
    private double coupon_fee;
    /**
     * Gson reads key user_redmoney into this field. Renaming the field is harmless, but changing
     * the annotation value breaks the mapping; user_balance, other_balance and city_balance below
     * work the same way.
     */
    @SerializedName("user_redmoney")
    private double userRedmoney;
    private int groupid;
    @SerializedName("user_balance")
    private double userBalance;
    /**
     * A list of OtherBalance from the user package, unlike the single double balances around it.
     */
    @SerializedName("other_balance")
    private List<OtherBalance> otherBalance;
    private List<SurchargeOrderEntity> surcharge_order;
    private String marks_pic;
    @SerializedName("city_balance")
    private double cityBalance;
    /**
     * order_goods is one orderGoodsEntity object, not a list.
     */
    private orderGoodsEntity order_goods;
    /**
     * times holds TimesEntity items, a different type from the WorkTimeEntity lists inside
     * ServerWorkEntity.
     */
    private List<TimesEntity> times;
    private double redmoney;
    /**
     * redmax and redpercent are stored beside redmoney, but no method here applies them, so any
     * limit on red money is worked out by the caller.
     */
    private double redmax;
    private double redpercent;
    private SendInfoBean send_info;
    private String reserve_time;
    /**
     * surcharge_fee is one double while surcharge_order lists each SurchargeOrderEntity. Their
     * setters are independent, so the total and the list can disagree.
     */
    private double surcharge_fee;
    private String consignee;
    private String mobile;
    private String address;
    private String marks;
    private String add_time;
    /**
     * cmt_num is an int count, unlike the is_cmt field that OrderBean carries.
     */
    private int cmt_num;


    public double getActual_fee() {
        return actual_fee;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getAddress() {
        return address;
    }

    public double getBalance() {
        return balance;
    }

    public double getCityBalance() {
        return cityBalance;
    }

    public int getCmt_num() {
        return cmt_num;
    }

    public String getConsignee() {
        return consignee;
    }

    public double getCoupon_fee() {
        return coupon_fee;
    }

    public double getGoods_discount() {
        return goods_discount;
    }

    public int getGroupid() {
        return groupid;
    }

    public int getId() {
        return id;
    }

    public String getMarks() {
        return marks;
    }

    public String getMarks_pic() {
        return marks_pic;
    }

    public String getMobile() {
        return mobile;
    }

    public orderGoodsEntity getOrder_goods() {
        return order_goods;
    }

    public int getOrder_status() {
        return order_status;
    }

    public String getOrderno() {
        return orderno;
    }

    public List<OtherBalance> getOtherBalance() {
        return otherBalance;
    }

    public double getRedmax() {
        return redmax;
    }

    public double getRedmoney() {
        return redmoney;
    }

    public double getRedpercent() {
        return redpercent;
    }

    public String getReserve_time() {
        return reserve_time;
    }

    public SendInfoBean getSend_info() {
        return send_info;
    }

    public double getSurcharge_fee() {
        return surcharge_fee;
    }

    public List<SurchargeOrderEntity> getSurcharge_order() {
        return surcharge_order;
    }

    public List<TimesEntity> getTimes() {
        return times;
    }

    public double getTotal_fee() {
        return total_fee;
    }

    public double getUserBalance() {
        return userBalance;
    }

    public double getUserRedmoney() {
        return userRedmoney;
    }

    /**
     * The guard lets anything except null, "[]" and "" through. Text such as " " or "{}" still
     * reaches fromJson2, and the outcome is decided there.
     */
    @Override
    public <T> T parser(T data) {
        if (data != null && !data.equals("[]") && !data.equals("")) {
            String result = data.toString();
                // 字符串 -> Object
                return (T) JsonUtils.fromJson2(result, OrderDetailBean.class);
        }
        return null;
    }

    public void setActual_fee(double actual_fee) {
        this.actual_fee = actual_fee;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCityBalance(double cityBalance) {
        this.cityBalance = cityBalance;
    }

    public void setCmt_num(int cmt_num) {
        this.cmt_num = cmt_num;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setCoupon_fee(double coupon_fee) {
        this.coupon_fee = coupon_fee;
    }

    public void setGoods_discount(double goods_discount) {
        this.goods_discount = goods_discount;
    }

    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public void setMarks_pic(String marks_pic) {
        this.marks_pic = marks_pic;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrder_goods(orderGoodsEntity order_goods) {
        this.order_goods = order_goods;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setOtherBalance(List<OtherBalance> otherBalance) {
        this.otherBalance = otherBalance;
    }

    public void setRedmax(double redmax) {
        this.redmax = redmax;
    }

    public void setRedmoney(double redmoney) {
        this.redmoney = redmoney;
    }

    public void setRedpercent(double redpercent) {
        this.redpercent = redpercent;
    }

    public void setReserve_time(String reserve_time) {
        this.reserve_time = reserve_time;
    }

    public void setSend_info(SendInfoBean send_info) {
        this.send_info = send_info;
    }

    public void setSurcharge_fee(double surcharge_fee) {
        this.surcharge_fee = surcharge_fee;
    }

    public void setSurcharge_order(List<SurchargeOrderEntity> surcharge_order) {
        this.surcharge_order = surcharge_order;
    }

    public void setTimes(List<TimesEntity> times) {
        this.times = times;
    }

    public void setTotal_fee(double total_fee) {
        this.total_fee = total_fee;
    }

    public void setUserBalance(double userBalance) {
        this.userBalance = userBalance;
    }

    public void setUserRedmoney(double userRedmoney) {
        this.userRedmoney = userRedmoney;
    }
}
