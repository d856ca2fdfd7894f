/*
 * Holds one item entry read from JSON. Short keys such as "i", "n", "c" and "o" fill the annotated
 * fields, while k, tmust, platformid, p1, p2, a1 and a2 are read under their own names. Nested
 * values are single UniTakeAwayProdShopcarAttrItem objects and lists of UniTakeAwayLabelShop and
 * UniTakeAwayAdditionalAttributes. Only plain getters and setters follow, with no checks,
 * conversions or copying, so missing keys leave Java's zero or null.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Uni take away prod shopcar item
 */

public class UniTakeAwayProdShopcarItem implements Serializable{

    @SerializedName("i")
    private String id;
    @SerializedName("n")
    private String name;
    @SerializedName("c")
    private double price;
    /**
     * "o" fills status here. It is an int, so an absent key leaves 0.
     */
    @SerializedName("o")
    private int status;
    private int k;
    private int tmust;
    /**
     * The key equals the field name, so it matches what Gson would use anyway, but it keeps the
     * key fixed if the field is renamed.
     */
    @SerializedName("pic")
    private String pic;

    /**
     * The "sc" key lands in dicountPrice, and its getter and setter keep that same spelling.
     */
    @SerializedName("sc")
    private double dicountPrice;  //折扣价
    @SerializedName("dc")
    private double discount;    //折扣
    /**
     * "ln" fills discountNum as an int; an absent key leaves 0.
     */
    @SerializedName("ln")
    private int discountNum;
    @SerializedName("d")
    private String desc;
    @SerializedName("b")
    private double mealfee;
    private int platformid;
    @SerializedName("t")
    private String type;

    /**
     * p1, p2, a1 and a2 are each one nested object, not a list. A missing key leaves the field
     * null, so getP1 and the others can return null.
     */
    private UniTakeAwayProdShopcarAttrItem p1;
    private UniTakeAwayProdShopcarAttrItem p2;

    private UniTakeAwayProdShopcarAttrItem a1;
    private UniTakeAwayProdShopcarAttrItem a2;
    @SerializedName("extend_label")
    private List<UniTakeAwayLabelShop> exlabel;

    /**
     * Both come from snake_case keys as ints and are 0 when absent.
     */
    @SerializedName("more_flag")
    private int moreFlag;
    @SerializedName("more_count")
    private int moreCount;
    @SerializedName("extend_attr")
    private List<UniTakeAwayAdditionalAttributes> extendAttr;

    /**
     * Same-name key as for pic: it changes nothing in matching and only guards against a rename.
     */
    @SerializedName("pbshow")
    private int pbshow;

    public UniTakeAwayProdShopcarAttrItem getA1() {
        return a1;
    }

    public UniTakeAwayProdShopcarAttrItem getA2() {
        return a2;
    }

    public String getDesc() {
        return desc;
    }

    public double getDicountPrice() {
        return dicountPrice;
    }

    public double getDiscount() {
        return discount;
    }

    public int getDiscountNum() {
        return discountNum;
    }

    /**
     * Returns the stored list reference, so edits made by a caller change this item.
     */
    public List<UniTakeAwayLabelShop> getExlabel() {
        return exlabel;
    }

    public List<UniTakeAwayAdditionalAttributes> getExtendAttr() {
        return extendAttr;
    }

    public String getId() {
        return id;
    }

    public int getK() {
        return k;
    }

    public double getMealfee() {
        return mealfee;
    }

    public int getMoreCount() {
        return moreCount;
    }

    public int getMoreFlag() {
        return moreFlag;
    }

    public String getName() {
        return name;
    }

    public UniTakeAwayProdShopcarAttrItem getP1() {
        return p1;
    }

    public UniTakeAwayProdShopcarAttrItem getP2() {
        return p2;
    }

    public int getPbshow() {
        return pbshow;
    }

    public String getPic() {
        return pic;
    }

    public int getPlatformid() {
        return platformid;
    }

    /**
     * Returns the double read from "c". Totals built from it carry binary rounding, e.g. 0.1 + 0.2
     * = 0.30000000000000004.
     */
    public double getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public int getTmust() {
        return tmust;
    }

    public String getType() {
        return type;
    }

    public void setA1(UniTakeAwayProdShopcarAttrItem a1) {
        this.a1 = a1;
    }

    public void setA2(UniTakeAwayProdShopcarAttrItem a2) {
        this.a2 = a2;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDicountPrice(double dicountPrice) {
        this.dicountPrice = dicountPrice;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setDiscountNum(int discountNum) {
        this.discountNum = discountNum;
    }

    /**
     * Keeps the passed list itself, so later changes to it stay visible through getExlabel.
     */
    public void setExlabel(List<UniTakeAwayLabelShop> exlabel) {
        this.exlabel = exlabel;
    }

    public void setExtendAttr(List<UniTakeAwayAdditionalAttributes> extendAttr) {
        this.extendAttr = extendAttr;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setK(int k) {
        this.k = k;
    }

    public void setMealfee(double mealfee) {
        this.mealfee = mealfee;
    }

    public void setMoreCount(int moreCount) {
        this.moreCount = moreCount;
    }

    public void setMoreFlag(int moreFlag) {
        this.moreFlag = moreFlag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setP1(UniTakeAwayProdShopcarAttrItem p1) {
        this.p1 = p1;
    }

    public void setP2(UniTakeAwayProdShopcarAttrItem p2) {
        this.p2 = p2;
    }

    public void setPbshow(int pbshow) {
        this.pbshow = pbshow;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPlatformid(int platformid) {
        this.platformid = platformid;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTmust(int tmust) {
        this.tmust = tmust;
    }

    public void setType(String type) {
        this.type = type;
    }
}
