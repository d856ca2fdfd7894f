/*
 * Holds one item record read from compact JSON: annotated fields take short keys such as "i", "n",
 * "c" or "pa", and unannotated ones are read under their own names. Only getters and setters
 * follow. None of them validates, converts or copies, so the object keeps exactly what the
 * deserializer or a caller put in. Nested data sits in lists of FindElviZoEntity,
 * UniTakeAwayAdditionalAttributes and UniTakeAwaySetMealProdEntity, which pass through untouched.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.find.FindElviZoEntity;

import java.io.Serializable;
import java.util.List;

public class UniTakeAwayProdDetailItem implements Serializable{


    @SerializedName("i")
    private String id;    //id
    @SerializedName("p")
    private String pic;
    @SerializedName("n")
    private String name;
    @SerializedName("d")
    private String desc;
    /**
     * A double read from "c". A missing key leaves 0.0, and sums of such prices carry binary
     * rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004.
     */
    @SerializedName("c")
    private double price;
    @SerializedName("b")
    private double mealfee;
    /**
     * salecount is text, not a number, so comparing or adding counts needs parsing first.
     */
    @SerializedName("s")
    private String salecount;
    @SerializedName("t")
    private String type;
    /**
     * The "pa" array is kept apart from the single pic under "p"; a missing key leaves it null.
     */
    @SerializedName("pa")
    private String[] pics;

    @SerializedName("a")
    private List<FindElviZoEntity> attrList;

    @SerializedName("sc")
    private double discountPrice;
    @SerializedName("dc")
    private double discount;
    @SerializedName("ln")
    private int dsicountNum;
    @SerializedName("extend_attr")
    private List<UniTakeAwayAdditionalAttributes> extEndAttr;

    /**
     * packages, k, tmust, o and f carry no annotation, so a Gson reader matches them against keys
     * equal to the field names.
     */
    private List<UniTakeAwaySetMealProdEntity> packages;

    private int k;
    private int tmust;
    @SerializedName("it")
    private String prodClass;
    private int o;
    private int f;

    /**
     * Returns the stored list itself, not a copy, so edits by a caller show up in this item; it is
     * null when the JSON had no "a" key.
     */
    public List<FindElviZoEntity> getAttrList() {
        return attrList;
    }

    public String getDesc() {
        return desc;
    }

    public double getDiscount() {
        return discount;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public int getDsicountNum() {
        return dsicountNum;
    }

    public List<UniTakeAwayAdditionalAttributes> getExtEndAttr() {
        return extEndAttr;
    }

    public int getF() {
        return f;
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

    public String getName() {
        return name;
    }

    public int getO() {
        return o;
    }

    public List<UniTakeAwaySetMealProdEntity> getPackages() {
        return packages;
    }

    public String getPic() {
        return pic;
    }

    /**
     * Returns the array itself; writing to an element changes this item's pics.
     */
    public String[] getPics() {
        return pics;
    }

    public double getPrice() {
        return price;
    }

    public String getProdClass() {
        return prodClass;
    }

    public String getSalecount() {
        return salecount;
    }

    public int getTmust() {
        return tmust;
    }

    public String getType() {
        return type;
    }

    /**
     * Keeps the caller's list reference as is, so later edits to that list are seen through
     * getAttrList.
     */
    public void setAttrList(List<FindElviZoEntity> attrList) {
        this.attrList = attrList;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setDsicountNum(int dsicountNum) {
        this.dsicountNum = dsicountNum;
    }

    public void setExtEndAttr(List<UniTakeAwayAdditionalAttributes> extEndAttr) {
        this.extEndAttr = extEndAttr;
    }

    public void setF(int f) {
        this.f = f;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setO(int o) {
        this.o = o;
    }

    public void setPackages(List<UniTakeAwaySetMealProdEntity> packages) {
        this.packages = packages;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPics(String[] pics) {
        this.pics = pics;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProdClass(String prodClass) {
        this.prodClass = prodClass;
    }

    public void setSalecount(String salecount) {
        this.salecount = salecount;
    }

    public void setTmust(int tmust) {
        this.tmust = tmust;
    }

    public void setType(String type) {
        this.type = type;
    }
}
