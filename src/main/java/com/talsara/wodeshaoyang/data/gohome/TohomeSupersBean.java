/*
 * Models one 回家超级卡 record: coupon counts, prices, status and rule flags, expiry and month text,
 * and lists of GoHomeCouponBean and DiscountProdBean entries. Plain accessors store and return
 * each field without checks. The parser override from BaseBean turns a raw response into a new
 * instance through JsonUtils.fromJson2 given this class, so every field read afterwards comes from
 * that parse or from a later setter.
 */
package com.talsara.wodeshaoyang.data.gohome;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * Description:
 * 回家超级卡
 *
 */
public class TohomeSupersBean extends BaseBean implements Serializable{
    /**
     * Identifies the serialized form; altering it makes earlier serialized copies unreadable.
     */
    private static final long serialVersionUID = -7756268825364783268L;

    private int coupon_counts;//优惠券张数
    private int month_coupon_counts;
    private String expiredate;      //过期时间
    private int super_flag;
    private int super_status;
    /**
     * Both prices are doubles, so arithmetic on them carries binary rounding, for example 0.1 +
     * 0.2 gives 0.30000000000000004.
     */
    private double price;
    private double old_price;
    private String name;        //超级卡名称
    private String limit_month;
    private int rule_flag;
    private String id;      //超级卡ID
    private String protocol_url;
    private List<DiscountProdBean> dprod;

    public int getCoupon_counts() {
        return coupon_counts;
    }

    public List<DiscountProdBean> getDprod() {
        return dprod;
    }

    public String getExpiredate() {
        return expiredate;
    }

    public String getId() {
        return id;
    }

    public List<GoHomeCouponBean> getLcoupon() {
        return lcoupon;
    }

    public String getLimit_month() {
        return limit_month;
    }

    public List<GoHomeCouponBean> getMcoupon() {
        return mcoupon;
    }

    public int getMonth_coupon_counts() {
        return month_coupon_counts;
    }

    public String getName() {
        return name;
    }

    public double getOld_price() {
        return old_price;
    }

    public double getPrice() {
        return price;
    }

    public String getProtocol_url() {
        return protocol_url;
    }

    public int getRule_flag() {
        return rule_flag;
    }

    public List<DiscountProdBean> getSprod() {
        return sprod;
    }

    public int getSuper_flag() {
        return super_flag;
    }

    public int getSuper_status() {
        return super_status;
    }



    /**
     * These lists are declared after the getters that read them, which Java allows; each stays
     * null until parsed or set.
     */
    private List<GoHomeCouponBean> mcoupon;
    private List<GoHomeCouponBean> lcoupon;
    private List<DiscountProdBean> sprod;

    public void setCoupon_counts(int coupon_counts) {
        this.coupon_counts = coupon_counts;
    }

    public void setDprod(List<DiscountProdBean> dprod) {
        this.dprod = dprod;
    }

    public void setExpiredate(String expiredate) {
        this.expiredate = expiredate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLcoupon(List<GoHomeCouponBean> lcoupon) {
        this.lcoupon = lcoupon;
    }

    public void setLimit_month(String limit_month) {
        this.limit_month = limit_month;
    }

    public void setMcoupon(List<GoHomeCouponBean> mcoupon) {
        this.mcoupon = mcoupon;
    }

    public void setMonth_coupon_counts(int month_coupon_counts) {
        this.month_coupon_counts = month_coupon_counts;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOld_price(double old_price) {
        this.old_price = old_price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProtocol_url(String protocol_url) {
        this.protocol_url = protocol_url;
    }

    public void setRule_flag(int rule_flag) {
        this.rule_flag = rule_flag;
    }

    public void setSprod(List<DiscountProdBean> sprod) {
        this.sprod = sprod;
    }

    public void setSuper_flag(int super_flag) {
        this.super_flag = super_flag;
    }

    public void setSuper_status(int super_status) {
        this.super_status = super_status;
    }

    /**
     * Returns null, not an empty bean, for null, "[]" or "" input, so callers must null-check the
     * result; any other input is parsed from t.toString().
     */
    @Override
    public <T> T parser(T t) {
        // equals compares t with String literals, so only a String of exactly "[]" or "" is
        // caught; "[ ]" or whitespace goes on to parsing.
        if(t==null||t.equals("[]")||t.equals("")){
            return null;
        }
        String string=t.toString();
        TohomeSupersBean tohomeSupersBean = (TohomeSupersBean) JsonUtils.fromJson2(string, TohomeSupersBean.class);
        // Unchecked cast erased at runtime; T comes from the caller, so a T that TohomeSupersBean
        // is not assignable to throws ClassCastException where the caller uses the result.
        return (T) tohomeSupersBean;
    }
}
