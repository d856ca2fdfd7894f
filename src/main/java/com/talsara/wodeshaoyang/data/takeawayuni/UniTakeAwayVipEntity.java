/*
 * Carries one record as read from JSON. Each field is bound to a snake_case key through Gson's
 * @SerializedName, and the accessors copy values in and out with no checks or conversion. Prices
 * and counts mostly arrive as text, while used_coupon, used_bliss and shippingfee are numeric, so
 * callers must parse the String fields before doing any arithmetic.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UniTakeAwayVipEntity implements Serializable {
    /**
     * Fixed so that Java-serialized copies still read back after fields are added; changing this
     * number makes older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -6135070964307638842L;

    @SerializedName("create_date_tmp")
    private String createDateTmp;
    /**
     * Gson reads a quoted number such as "2" into this int, but an empty string or non-numeric
     * text fails the whole parse with a JsonSyntaxException.
     */
    @SerializedName("used_coupon")
    private int usedCoupon;
    /**
     * Kept as text: Gson copies a JSON number here as its literal, so 9.5 becomes "9.5", and any
     * comparison on it is a string comparison.
     */
    @SerializedName("old_price")
    private String oldPrice;
    /**
     * A double holds a fee like 0.1 only approximately, so sums of several fees can drift in the
     * last digits and need rounding before display.
     */
    @SerializedName("shippingfee")
    private double shippingfee;
    @SerializedName("used_bliss")
    private int usedBliss;
    @SerializedName("tuse_count")
    private String tuseCount;
    @SerializedName("first_price")
    private String firstPrice;
    @SerializedName("name")
    private String name;
    @SerializedName("rule_flag")
    private String ruleFlag;
    @SerializedName("stip_b")
    private String stipB;
    @SerializedName("stip")
    private String stip;
    @SerializedName("stip_a")
    private String stipA;
    @SerializedName("month")
    private String month;
    @SerializedName("id")
    private String id;
    @SerializedName("price")
    private String price;

    public String getCreateDateTmp() {
        return createDateTmp;
    }

    public void setCreateDateTmp(String createDateTmp) {
        this.createDateTmp = createDateTmp;
    }

    public int getUsedCoupon() {
        return usedCoupon;
    }

    public void setUsedCoupon(int usedCoupon) {
        this.usedCoupon = usedCoupon;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public double getShippingfee() {
        return shippingfee;
    }

    public void setShippingfee(double shippingfee) {
        this.shippingfee = shippingfee;
    }

    public int getUsedBliss() {
        return usedBliss;
    }

    public void setUsedBliss(int usedBliss) {
        this.usedBliss = usedBliss;
    }

    public String getTuseCount() {
        return tuseCount;
    }

    public void setTuseCount(String tuseCount) {
        this.tuseCount = tuseCount;
    }

    public String getFirstPrice() {
        return firstPrice;
    }

    public void setFirstPrice(String firstPrice) {
        this.firstPrice = firstPrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRuleFlag() {
        return ruleFlag;
    }

    public void setRuleFlag(String ruleFlag) {
        this.ruleFlag = ruleFlag;
    }

    public String getStipB() {
        return stipB;
    }

    public void setStipB(String stipB) {
        this.stipB = stipB;
    }

    public String getStip() {
        return stip;
    }

    public void setStip(String stip) {
        this.stip = stip;
    }

    public String getStipA() {
        return stipA;
    }

    public void setStipA(String stipA) {
        this.stipA = stipA;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
