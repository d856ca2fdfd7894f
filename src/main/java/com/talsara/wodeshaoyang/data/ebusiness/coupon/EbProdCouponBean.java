/*
 * Holds one coupon attached to a product: face value, threshold, validity window, usage limits and
 * shop name. Gson fills each field from the JSON key of the same name. parser() picks between
 * array and single-object parsing from the first characters of the text. Its usage counters are
 * ints, unlike the string counters in EbCouponBean.
 */
package com.talsara.wodeshaoyang.data.ebusiness.coupon;

import com.google.gson.Gson;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class EbProdCouponBean extends BaseBean implements Serializable {


    private String id;              //优惠券 id
    /**
     * An absent type key leaves 0, which cannot be told apart from a type sent as 0.
     */
    private int type;               //优惠券类型
    private String money;           //优惠券现金额度
    private String fullmoney;       //优惠券满减条件额度
    private String stime;           //优惠券 可用时间开始 日期
    private String etime;           //优惠券 过期 时间 日期
    private String validday;        //优惠券 有效期
    private String discount;        //优惠券 折扣额度
    /**
     * limitnum and usenum are ints here, so a missing key reads as 0. Remaining uses, for example
     * limitnum 3 minus usenum 1, gives 2 with no parsing needed.
     */
    private int limitnum;           //优惠券使用限制
    private int usenum;             //优惠券已使用次数
    private String group_crowd;     //优惠券 使用渠道
    private String shop_name;       //商家名称
    private String required_money;  //优惠券 使用所需要的金额
    /**
     * Stays 0 when the valid_type key is absent.
     */
    private int valid_type;
    private String desc;
    private String from_time;
    private String to_time;
    /**
     * validday and valid_day are separate fields read from two different JSON keys, so one can be
     * filled while the other stays null.
     */
    private String valid_day;     //优惠券有效期天数


    public String getDesc() {
        return desc;
    }

    public String getDiscount() {
        return discount;
    }

    public String getEtime() {
        return etime;
    }

    public String getFrom_time() {
        return from_time;
    }

    public String getFullmoney() {
        return fullmoney;
    }

    public String getGroup_crowd() {
        return group_crowd;
    }

    public String getId() {
        return id;
    }

    public int getLimitnum() {
        return limitnum;
    }

    public String getMoney() {
        return money;
    }

    public String getRequired_money() {
        return required_money;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getStime() {
        return stime;
    }

    public String getTo_time() {
        return to_time;
    }

    public int getType() {
        return type;
    }

    public int getUsenum() {
        return usenum;
    }

    public String getValid_day() {
        return valid_day;
    }

    public int getValid_type() {
        return valid_type;
    }

    public String getValidday() {
        return validday;
    }

    /**
     * Null input, the String "[]" or "" returns null. Text starting with "[{" goes to
     * JsonUtils.fromJsonArray, text starting with "{" goes to a new Gson, and any other text
     * returns null. The result is cast unchecked to T.
     */
    @Override
    public <T> T parser(T t) {
        if (t == null || t.equals("[]") || t.equals("")) {
            return null;
        }
        String str = t.toString();
        if (str.startsWith("[{")) {
            return (T) JsonUtils.fromJsonArray(str, EbProdCouponBean.class);
        } else if (str.startsWith("{")) {
            Gson gson = new Gson();
            // Malformed JSON here throws from Gson rather than returning null.
            return (T) gson.fromJson(str, EbProdCouponBean.class);
        }
        return null;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public void setFrom_time(String from_time) {
        this.from_time = from_time;
    }

    public void setFullmoney(String fullmoney) {
        this.fullmoney = fullmoney;
    }

    public void setGroup_crowd(String group_crowd) {
        this.group_crowd = group_crowd;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLimitnum(int limitnum) {
        this.limitnum = limitnum;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setRequired_money(String required_money) {
        this.required_money = required_money;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public void setTo_time(String to_time) {
        this.to_time = to_time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUsenum(int usenum) {
        this.usenum = usenum;
    }

    public void setValid_day(String valid_day) {
        this.valid_day = valid_day;
    }

    public void setValid_type(int valid_type) {
        this.valid_type = valid_type;
    }

    public void setValidday(String validday) {
        this.validday = validday;
    }

    /**
     * Stops at valid_type, so desc, from_time, to_time and valid_day do not appear in the output.
     */
    @Override
    public String toString() {
        return "EbProdCouponBean{" +
                "id='" + id + '\'' +
                ", type=" + type +
                ", money='" + money + '\'' +
                ", fullmoney='" + fullmoney + '\'' +
                ", stime='" + stime + '\'' +
                ", etime='" + etime + '\'' +
                ", validday='" + validday + '\'' +
                ", discount='" + discount + '\'' +
                ", limitnum=" + limitnum +
                ", usenum=" + usenum +
                ", group_crowd='" + group_crowd + '\'' +
                ", shop_name='" + shop_name + '\'' +
                ", required_money='" + required_money + '\'' +
                ", valid_type=" + valid_type +
                '}';
    }
}
