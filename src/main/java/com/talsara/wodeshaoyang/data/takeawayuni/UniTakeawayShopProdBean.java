/*
 * Describes one product as it appears in JSON, with nested labels, extra attributes, set-meal
 * packages, attribute entries and a coupons object, all filled during the parse of the enclosing
 * reply. Inside UniTakeawayShopProdNewBean it is read by a plain Gson instance. Each unannotated
 * field, the one-letter ones included, therefore binds to a key spelled exactly like the field,
 * and a missing key leaves numbers at 0, booleans false and references null. The accessors only
 * copy values.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.find.FindElviZoEntity;

import java.io.Serializable;
import java.util.List;

public class UniTakeawayShopProdBean implements Serializable {

    /**
     * For Java serialization to succeed, every non-null nested object (labels, attributes,
     * packages, attrList entries and coupons) must also be Serializable; otherwise writing throws
     * NotSerializableException.
     */
    private static final long serialVersionUID = -8213448137474322701L;

    /**
     * The Java names differ in case from the keys, and the annotations keep these fields bound to
     * extend_label and extend_attr even if the fields are renamed.
     */
    @SerializedName("extend_label")
    private List<UniTakeAwayLabel> extEndLabel;
    @SerializedName("extend_attr")
    private List<UniTakeAwayAdditionalAttributes> extEndAttr;

    private List<UniTakeAwaySetMealProdEntity> packages;

    private String c;
    private String s;
    private int t;
    private String d;
    private int f;
    private String n;
    private int k;
    private String i;
    private String p;
    private int o;
    /**
     * Not annotated, so JSON fills it only from a key spelled shopcartCount; otherwise it stays 0
     * until setShopcartCount is called.
     */
    private int shopcartCount;   //购物车数量
    private double sc;
    private double dc;
    private boolean isheader;

    @SerializedName("pbshow")
    private int pbshow;
    @SerializedName("it")
    private String prodClass;
    /**
     * count is separate from shopcartCount and moreCount; each is read and written on its own, so
     * updating one never changes the others.
     */
    private int count;
    /**
     * The annotation repeats the field name, which pins the key so that renaming the field keeps
     * parsing unchanged.
     */
    @SerializedName("platformid")
    private int platformid;
    /**
     * Gson builds this array from a JSON array of strings. A missing pa key leaves it null rather
     * than empty, so check it before indexing.
     */
    @SerializedName("pa")
    private String[] pics;
    /**
     * Read from key b and stored as a double, so a value like 0.1 is approximate.
     */
    @SerializedName("b")
    private double mealfee;
    @SerializedName("more_flag")
    private int moreFlag;
    @SerializedName("more_count")
    private int moreCount;
    @SerializedName("a")
    private List<FindElviZoEntity> attrList;
    /**
     * categoryId and categoryName bind to keys of the same names. Gson reads a quoted number such
     * as "5" into categoryId, while an empty string fails the parse.
     */
    private int categoryId;
    private String categoryName;
    private int ln;
    private UniTakeAwayCouponsEntity coupons;
    private int tmust;


    public List<FindElviZoEntity> getAttrList() {
        return attrList;
    }

    public void setAttrList(List<FindElviZoEntity> attrList) {
        this.attrList = attrList;
    }

    public int getMoreCount() {
        return moreCount;
    }

    public void setMoreCount(int moreCount) {
        this.moreCount = moreCount;
    }

    public int getMoreFlag() {
        return moreFlag;
    }

    public void setMoreFlag(int moreFlag) {
        this.moreFlag = moreFlag;
    }

    public int getPlatformid() {
        return platformid;
    }

    public void setPlatformid(int platformid) {
        this.platformid = platformid;
    }

    public List<UniTakeAwaySetMealProdEntity> getPackages() {
        return packages;
    }

    public void setPackages(List<UniTakeAwaySetMealProdEntity> packages) {
        this.packages = packages;
    }

    public UniTakeAwayCouponsEntity getCoupons() {
        return coupons;
    }

    public void setCoupons(UniTakeAwayCouponsEntity coupons) {
        this.coupons = coupons;
    }

    public int getTmust() {
        return tmust;
    }

    public void setTmust(int tmust) {
        this.tmust = tmust;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public int getT() {
        return t;
    }

    public void setT(int t) {
        this.t = t;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public int getF() {
        return f;
    }

    public void setF(int f) {
        this.f = f;
    }

    public double getMealfee() {
        return mealfee;
    }

    public void setMealfee(double mealfee) {
        this.mealfee = mealfee;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public int getK() {
        return k;
    }

    public void setK(int k) {
        this.k = k;
    }

    public String getI() {
        return i;
    }

    public void setI(String i) {
        this.i = i;
    }

    public int getO() {
        return o;
    }

    public void setO(int o) {
        this.o = o;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public List<UniTakeAwayLabel> getExtEndLabel() {
        return extEndLabel;
    }

    public void setExtEndLabel(List<UniTakeAwayLabel> extEndLabel) {
        this.extEndLabel = extEndLabel;
    }

    public List<UniTakeAwayAdditionalAttributes> getExtEndAttr() {
        return extEndAttr;
    }

    public void setExtEndAttr(List<UniTakeAwayAdditionalAttributes> extEndAttr) {
        this.extEndAttr = extEndAttr;
    }

    public int getPbshow() {
        return pbshow;
    }

    public void setPbshow(int pbshow) {
        this.pbshow = pbshow;
    }

    public String[] getPics() {
        return pics;
    }

    public void setPics(String[] pics) {
        this.pics = pics;
    }

    public String getProdClass() {
        return prodClass;
    }

    public void setProdClass(String prodClass) {
        this.prodClass = prodClass;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public boolean isheader() {
        return isheader;
    }

    public void setIsheader(boolean isheader) {
        this.isheader = isheader;
    }

    public double getSc() {
        return sc;
    }

    public void setSc(double sc) {
        this.sc = sc;
    }

    public double getDc() {
        return dc;
    }

    public void setDc(double dc) {
        this.dc = dc;
    }

    public int getShopcartCount() {
        return shopcartCount;
    }

    public void setShopcartCount(int shopcartCount) {
        this.shopcartCount = shopcartCount;
    }

    public int getLn() {
        return ln;
    }

    public void setLn(int ln) {
        this.ln = ln;
    }
}
