/*
 * Gathers in one object the guest flags, upstairs and other fees, an address list of
 * UniAddressScBean, the balance, coupon count, market offers, a VIP coupon, the server time and a
 * super coupon. The fields are private and read through getters. Gson maps most snake_case keys
 * directly and three fields through annotations.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class UniTakeAwayBalanceAddressBean extends BaseBean implements Serializable{
    private static final long serialVersionUID = 1742396645108969223L;

    private int newguest;
    private int platguest;
    /**
     * upstair_fee and upstair_flag are numbers here, while UniAddressScBean keeps fields of the
     * same names as Strings, so the same keys parse to different types in the two beans.
     */
    private double upstair_fee;
    private int upstair_flag;
    private double other_fee;
    private String other_name;

    /**
     * Each entry is parsed with UniAddressScBean's own field rules, including its alternate keys
     * "id" and "consignee".
     */
    private List<UniAddressScBean> addlist;

    private double balance;

    @SerializedName(value = "coupon_num")
    private int couponNum;
    @SerializedName(value = "market_all")
    private List<UniTakeAwaySpecialOffersEntity> marketAll;

    private UniTakeAwayVipCouponEntity scoupon;

    /**
     * Read from the key "servertime" as a long, so values beyond int range still fit.
     */
    private long servertime;
    @SerializedName(value = "super_coupon")
    private UniTakeAwayVipEntity superCoupon;

    public List<UniAddressScBean> getAddlist() {
        return addlist;
    }

    public double getBalance() {
        return balance;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public List<UniTakeAwaySpecialOffersEntity> getMarketAll() {
        return marketAll;
    }

    public int getNewguest() {
        return newguest;
    }

    public double getOther_fee() {
        return other_fee;
    }

    public String getOther_name() {
        return other_name;
    }

    public int getPlatguest() {
        return platguest;
    }

    /**
     * scoupon has no setter, so its value comes only from parsing.
     */
    public UniTakeAwayVipCouponEntity getScoupon() {
        return scoupon;
    }

    public long getServertime() {
        return servertime;
    }

    public double getUpstair_fee() {
        return upstair_fee;
    }

    public int getUpstair_flag() {
        return upstair_flag;
    }

    /**
     * Null, "[]" or empty input gives null rather than an empty bean, so callers must check before
     * using the getters. Other input is always parsed as one object, never as an array.
     */
    @Override
    public <T> T parser(T jsonString) {
        if (jsonString == null || jsonString.equals("[]") || jsonString.equals("")) {
            return null;
        }

        return (T) JsonUtils.fromJson2(jsonString.toString(), UniTakeAwayBalanceAddressBean.class);
    }

    public void setAddlist(List<UniAddressScBean> addlist) {
        this.addlist = addlist;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public void setMarketAll(List<UniTakeAwaySpecialOffersEntity> marketAll) {
        this.marketAll = marketAll;
    }

    public void setNewguest(int newguest) {
        this.newguest = newguest;
    }

    public void setOther_fee(double other_fee) {
        this.other_fee = other_fee;
    }

    public void setOther_name(String other_name) {
        this.other_name = other_name;
    }

    public void setPlatguest(int platguest) {
        this.platguest = platguest;
    }

    public void setServertime(long servertime) {
        this.servertime = servertime;
    }

    public void setUpstair_fee(double upstair_fee) {
        this.upstair_fee = upstair_fee;
    }

    public void setUpstair_flag(int upstair_flag) {
        this.upstair_flag = upstair_flag;
    }

    public UniTakeAwayVipEntity getSuperCoupon() {
        return superCoupon;
    }

    public void setSuperCoupon(UniTakeAwayVipEntity superCoupon) {
        this.superCoupon = superCoupon;
    }
}
