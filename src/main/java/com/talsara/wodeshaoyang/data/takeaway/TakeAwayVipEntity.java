/*
 * Gson-mapped usage details for one order: usage counts, a shipping fee and a set of string
 * values. Each instance field carries @SerializedName with its JSON key, so a Java field can be
 * renamed freely, but changing a key string breaks the mapping; keys absent from the JSON leave 0
 * or null. The accessors are plain and do no conversion.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Description：外卖订单使用优惠信息
 */

public class TakeAwayVipEntity implements Serializable{
    /**
     * Fixed serialization version; changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = -6135070964307638842L;

    @SerializedName("used_coupon")
    private int usedCoupon;
    @SerializedName("used_bliss")
    private int usedBliss;
    /**
     * The only fractional number here; the price and count values further down are Strings.
     */
    @SerializedName("shippingfee")
    private double shippingfee;

    /**
     * Kept as received text; nothing in this class parses it into a date.
     */
    @SerializedName("create_date_tmp")
    private String createDateTmp;
    /**
     * 会员订单数
     */
    @SerializedName("tuse_count")
    private String tuseCount;
    @SerializedName("stip_b")
    private String stipB;
    /**
     * firstPrice, oldPrice and price are Strings, so comparing or summing them needs parsing
     * first, and Double.parseDouble throws on a null or non-numeric value.
     */
    @SerializedName("first_price")
    private String firstPrice;
    @SerializedName("month")
    private String month;
    @SerializedName("id")
    private String id;
    @SerializedName("old_price")
    private String oldPrice;
    @SerializedName("price")
    private String price;
    @SerializedName("stip")
    private String stip;
    /**
     * A String, so checks against it compare text, for example "1".equals(getRuleFlag()), which
     * gives false rather than throwing when the value is null.
     */
    @SerializedName("rule_flag")
    private String ruleFlag;
    @SerializedName("stip_a")
    private String stipA;
    @SerializedName("name")
    private String name;

    /**
     * getUsedCoupon and getUsedBliss return 0 when their keys were absent, which cannot be told
     * apart from an explicit 0.
     */
    public int getUsedCoupon() {
        return usedCoupon;
    }

    public void setUsedCoupon(int usedCoupon) {
        this.usedCoupon = usedCoupon;
    }

    public int getUsedBliss() {
        return usedBliss;
    }

    public void setUsedBliss(int usedBliss) {
        this.usedBliss = usedBliss;
    }

    public double getShippingfee() {
        return shippingfee;
    }

    public void setShippingfee(double shippingfee) {
        this.shippingfee = shippingfee;
    }

    public String getCreateDateTmp() {
        return createDateTmp;
    }

    public void setCreateDateTmp(String createDateTmp) {
        this.createDateTmp = createDateTmp;
    }

    public String getTuseCount() {
        return tuseCount;
    }

    public void setTuseCount(String tuseCount) {
        this.tuseCount = tuseCount;
    }

    public String getStipB() {
        return stipB;
    }

    public void setStipB(String stipB) {
        this.stipB = stipB;
    }

    public String getFirstPrice() {
        return firstPrice;
    }

    public void setFirstPrice(String firstPrice) {
        this.firstPrice = firstPrice;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStip() {
        return stip;
    }

    public void setStip(String stip) {
        this.stip = stip;
    }

    public String getRuleFlag() {
        return ruleFlag;
    }

    public void setRuleFlag(String ruleFlag) {
        this.ruleFlag = ruleFlag;
    }

    public String getStipA() {
        return stipA;
    }

    public void setStipA(String stipA) {
        this.stipA = stipA;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
