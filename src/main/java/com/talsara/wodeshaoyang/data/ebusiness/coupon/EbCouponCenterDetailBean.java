/*
 * Holds one coupon as listed in the coupon center. It carries the face value, the threshold and
 * validity, use and claim counts, a flag for whether the user may claim it, and the owning shop.
 * Gson fills each field from the JSON key of the same name. parser() picks between array and
 * single-object parsing from the first characters of the text. Instances usually arrive as the
 * elements of EbCouponCenterBean.couponlist, which Gson fills directly without calling this
 * parser.
 */
package com.talsara.wodeshaoyang.data.ebusiness.coupon;

import com.google.gson.Gson;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

/**
 * 优惠券中心 -优惠券 bean
 */
public class EbCouponCenterDetailBean extends BaseBean implements Serializable {


    private String id;          //优惠券 id
    /**
     * The type is a String here, whereas EbCouponBean and EbProdCouponBean declare type as an int.
     * Code that compares types across these beans has to convert one side.
     */
    private String type;        //优惠券 类型
    private String money;       //优惠券 金额
    private String fullmoney;   //优惠券 满减金额
    private String discount;    //优惠券 折扣
    private String group_crowd; //优惠券 可用渠道
    private String user_crowd;  //优惠券 用户分组
    private String stime;       //优惠券 可用时间开始
    private String etime;       //优惠券 可用时间结束
    private String validday;    //优惠券 有效期
    /**
     * limitnum, usenum, totalnum and getnum are all kept as text. Working out how many coupons
     * remain, for example totalnum "100" minus getnum "40" giving 60, needs both values parsed
     * first. A null in either one means its key was absent.
     */
    private String limitnum;    //优惠券 使用数量限制
    private String usenum;      //优惠券 已使用数量
    private String totalnum;    //优惠券 限制总量
    private String getnum;      //优惠券 已领取数量
    /**
     * usable is the only int field in this class, so an absent key reads as 0.
     */
    private int usable;        //用户是否可以领取
    /**
     * The shop id and shop name are copied from the JSON separately. Nothing here checks that they
     * belong to the same shop.
     */
    private String shopid;      //商家 id
    private String shop_name;   //商家 名字


    public String getDiscount() {
        return discount;
    }

    public String getEtime() {
        return etime;
    }

    public String getFullmoney() {
        return fullmoney;
    }

    public String getGetnum() {
        return getnum;
    }

    public String getGroup_crowd() {
        return group_crowd;
    }

    public String getId() {
        return id;
    }

    public String getLimitnum() {
        return limitnum;
    }

    public String getMoney() {
        return money;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShopid() {
        return shopid;
    }

    public String getStime() {
        return stime;
    }

    public String getTotalnum() {
        return totalnum;
    }

    public String getType() {
        return type;
    }

    public int getUsable() {
        return usable;
    }

    public String getUsenum() {
        return usenum;
    }

    public String getUser_crowd() {
        return user_crowd;
    }

    public String getValidday() {
        return validday;
    }

    /**
     * A null input or the String "[]" or "" returns null. Text beginning with "[{" goes to
     * JsonUtils.fromJsonArray, and text beginning with "{" is read as one bean by a new Gson.
     * Anything else, including text with leading whitespace, returns null. The unchecked cast
     * means the caller decides whether to expect a single bean or the array result.
     */
    @Override
    public <T> T parser(T t) {
        if (t == null || t.equals("[]") || t.equals("")) {
            return null;
        }
        String str = t.toString();
        if (str.startsWith("[{")) {
            return (T) JsonUtils.fromJsonArray(str, EbCouponCenterDetailBean.class);
        } else if (str.startsWith("{")) {
            Gson gson = new Gson();
            return (T) gson.fromJson(str, EbCouponCenterDetailBean.class);
        }
        return null;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public void setFullmoney(String fullmoney) {
        this.fullmoney = fullmoney;
    }

    public void setGetnum(String getnum) {
        this.getnum = getnum;
    }

    public void setGroup_crowd(String group_crowd) {
        this.group_crowd = group_crowd;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLimitnum(String limitnum) {
        this.limitnum = limitnum;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public void setTotalnum(String totalnum) {
        this.totalnum = totalnum;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsable(int usable) {
        this.usable = usable;
    }

    public void setUsenum(String usenum) {
        this.usenum = usenum;
    }

    public void setUser_crowd(String user_crowd) {
        this.user_crowd = user_crowd;
    }

    public void setValidday(String validday) {
        this.validday = validday;
    }

    /**
     * Prints every declared field, with usable wrapped in quotes like the string fields.
     */
    @Override
    public String toString() {
        return "EbCouponCenterDetailBean{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", money='" + money + '\'' +
                ", fullmoney='" + fullmoney + '\'' +
                ", discount='" + discount + '\'' +
                ", group_crowd='" + group_crowd + '\'' +
                ", user_crowd='" + user_crowd + '\'' +
                ", stime='" + stime + '\'' +
                ", etime='" + etime + '\'' +
                ", validday='" + validday + '\'' +
                ", limitnum='" + limitnum + '\'' +
                ", usenum='" + usenum + '\'' +
                ", totalnum='" + totalnum + '\'' +
                ", getnum='" + getnum + '\'' +
                ", usable='" + usable + '\'' +
                ", shopid='" + shopid + '\'' +
                ", shop_name='" + shop_name + '\'' +
                '}';
    }
}
