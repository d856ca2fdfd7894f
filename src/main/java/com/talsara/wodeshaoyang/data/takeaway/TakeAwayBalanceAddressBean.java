/*
 * Gathers from one server response a balance and city balance, a list of TakeAwayAddressBean, two
 * guest ints, coupon settings and lists, special offers, an extra fee with its name, a server time
 * and surcharge windows. parser builds the whole bean with JsonUtils.fromJson2, and callers then
 * read each part through getters.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class TakeAwayBalanceAddressBean extends BaseBean implements Serializable {
    /**
     * The fixed serialVersionUID keeps Java serialization of this bean compatible across
     * recompiles.
     */
    private static final long serialVersionUID = 1742396645108969223L;

    private double balance;
    /**
     * balance and cityBalance are separate doubles read from "balance" and "city_balance"; both
     * default to 0.0 when absent, so a missing key looks the same as a zero balance.
     */
    @SerializedName("city_balance")
    private double cityBalance;
    /**
     * Each element is a full TakeAwayAddressBean, so its equals rules decide the result when the
     * list is searched with contains or indexOf.
     */
    private List<TakeAwayAddressBean> addlist;

    /**
     * platguest and newguest are plain ints read by field name, 0 when absent.
     */
    private int platguest;
    private int newguest;

    private int coupon_stack;//0优惠券不能叠加使用 1优惠券可叠加使用
    private String outorderstip;//外卖的下单提示
    private String super_url;//中奖的超级返的URL
    private int distance_flag;//0不限距离 1限距离

    /**
     * servertime is a long taken straight from the response with no conversion.
     */
    private long servertime;
    /**
     * The annotations map the snake_case keys "coupon_num", "super_coupon" and "market_all" onto
     * camelCase fields, while fields without annotations, such as exchange_coupon, other_fee and
     * scoupon, use their own names.
     */
    @SerializedName("coupon_num")
    private int couponNum;

    @SerializedName("super_coupon")
    private List<TakeAwayVipEntity> superCoupon;

    private TakeAwayExchangeCouponBean exchange_coupon;

    @SerializedName("market_all")
    private List<TakeAwaySpecialOffersEntity> marketAll;

    private double other_fee;
    private String other_name;
    /**
     * scoupon has a getter but no setter, so Gson fills it through the field when parsing.
     */
    private TakeAwayVipCouponEntity scoupon;

    /**
     * surchargeList holds SurchargeTimeEntity windows read from key "surcharge"; it stays null,
     * not empty, when the key is missing.
     */
    @SerializedName("surcharge")
    private List<SurchargeTimeEntity> surchargeList;

    public List<TakeAwayAddressBean> getAddlist() {
        return addlist;
    }

    public double getBalance() {
        return balance;
    }

    public double getCityBalance() {
        return cityBalance;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public int getCoupon_stack() {
        return coupon_stack;
    }

    public int getDistance_flag() {
        return distance_flag;
    }

    public TakeAwayExchangeCouponBean getExchange_coupon() {
        return exchange_coupon;
    }

    public List<TakeAwaySpecialOffersEntity> getMarketAll() {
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

    public String getOutorderstip() {
        return outorderstip;
    }

    public int getPlatguest() {
        return platguest;
    }

    public TakeAwayVipCouponEntity getScoupon() {
        return scoupon;
    }

    public long getServertime() {
        return servertime;
    }

    public List<TakeAwayVipEntity> getSuperCoupon() {
        return superCoupon;
    }

    public String getSuper_url() {
        return super_url;
    }

    public List<SurchargeTimeEntity> getSurchargeList() {
        return surchargeList;
    }

    @Override
    public <T> T parser(T result) {
        // Null, "[]" and "" return null. Any other text, even an array, is handed to
        // JsonUtils.fromJson2 as a single object, unlike TakeAwayAddressBean, which splits on
        // "[{".
        if (result == null || result.equals("[]") || result.equals("")) {
            return null;
        }
        String json = result.toString();
        return (T) JsonUtils.fromJson2(json, TakeAwayBalanceAddressBean.class);
    }

    public void setAddlist(List<TakeAwayAddressBean> addlist) {
        this.addlist = addlist;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCityBalance(double cityBalance) {
        this.cityBalance = cityBalance;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public void setCoupon_stack(int coupon_stack) {
        this.coupon_stack = coupon_stack;
    }

    public void setDistance_flag(int distance_flag) {
        this.distance_flag = distance_flag;
    }

    public void setExchange_coupon(TakeAwayExchangeCouponBean exchange_coupon) {
        this.exchange_coupon = exchange_coupon;
    }

    public void setMarketAll(List<TakeAwaySpecialOffersEntity> marketAll) {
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

    public void setOutorderstip(String outorderstip) {
        this.outorderstip = outorderstip;
    }

    public void setPlatguest(int platguest) {
        this.platguest = platguest;
    }

    public void setServertime(long servertime) {
        this.servertime = servertime;
    }

    public void setSuperCoupon(List<TakeAwayVipEntity> superCoupon) {
        this.superCoupon = superCoupon;
    }

    public void setSuper_url(String super_url) {
        this.super_url = super_url;
    }

    public void setSurchargeList(List<SurchargeTimeEntity> surchargeList) {
        this.surchargeList = surchargeList;
    }
}
