/*
 * Models one product in a takeaway shop listing as decoded from JSON: fields under short keys,
 * media, category and cart counts, spec attributes, labels, set-meal packages and coupons. Every
 * field is private and reached only through getters and setters. Renaming an accessor does not
 * change the JSON, but renaming an unannotated field does. Instances appear as list elements in
 * TakeawayShopProdListBean and TakeawayPosterBean, since this class's own parser returns null.
 * toString prints most fields.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.find.FindElviZoEntity;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class TakeawayShopProdBean extends BaseBean implements Serializable {
    /**
     * Keep this id unchanged when adding fields so that earlier serialized products still
     * deserialize.
     */
    private static final long serialVersionUID = -8213448137474322701L;

    private String i;
    private String n;
    private int t;
    private String p;
    private String s;
    private String c;
    private String d;
    private int o;
    private int f;// 0 销售区 ，1 淘汰区

    /**
     * Gson works on the field itself, so the getter name isheader() has no effect on the JSON key.
     */
    private boolean isheader;

    /**
     * Short JSON keys are mapped to readable names here and below: it to prodClass, a to attrList,
     * b to mealfee and pa to pics.
     */
    @SerializedName("it")
    private String prodClass;
    private String hot_tags;
    @SerializedName("a")
    private List<FindElviZoEntity> attrList;

    private String video;
    private String vpic;

    /**
     * The annotation repeats the field name, so renaming the field keeps the key platformid.
     */
    @SerializedName("platformid")
    private int platformid;

    private String categoryName;
    private int categoryId;
    private int count;

    private int isonly;//0=会员不可以领取,1=可以领取
    private int tmust; // 是否必选
    @SerializedName("pbshow")
    private int pbshow; // 是否显示做法

    /**
     * Held as a double, so sums of fees pick up binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    @SerializedName("b")
    private double mealfee;// 餐盒费用
    private double dc;
    private double sc; // 销量
    private int ln;  // 份数上限

    private int k;

    /**
     * Both lists map snake_case keys onto camelCase fields. Writing a product through Java
     * serialization fails if any element of these lists is not Serializable.
     */
    @SerializedName("extend_attr")
    private List<TakeAwayAdditionalAttributes> extEndAttr; // 规格属性
    @SerializedName("extend_label")
    private List<TakeAwayLabel> extEndLabel; // 商品标签
    @SerializedName("more_flag")
    private int moreFlag;
    @SerializedName("more_count")
    private int moreCount;

    private int discountNum;

    private List<TakeAwaySetMealProdEntity> packages;
    /**
     * A plain array, which is why toString prints it with Arrays.toString; otherwise only the
     * array's type and hash would appear.
     */
    @SerializedName("pa")
    private String[] pics;

    private int shopcartCount;
    private TakeAwayCouponsEntity coupons;

    private String ta;
    private List<String> q;

    /**
     * Starts at -1 rather than the 0 that every other int field here gets by default.
     */
    private int k1 = -1;

    public int getK1() {
        return k1;
    }

    public void setK1(int k1) {
        this.k1 = k1;
    }

    public boolean isheader() {
        return isheader;
    }

    public void setIsheader(boolean isheader) {
        this.isheader = isheader;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    /**
     * Declared after its accessors but an ordinary field; with no annotation it maps to the key
     * currentCount under Gson's default field naming.
     */
    private int currentCount;


    public String getI() {
        return i;
    }

    public void setI(String i) {
        this.i = i;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public int getT() {
        return t;
    }

    public void setT(int t) {
        this.t = t;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public int getO() {
        return o;
    }

    public void setO(int o) {
        this.o = o;
    }

    public double getMealfee() {
        return mealfee;
    }

    public void setMealfee(double mealfee) {
        this.mealfee = mealfee;
    }

    public double getDc() {
        return dc;
    }

    public void setDc(double dc) {
        this.dc = dc;
    }

    public double getSc() {
        return sc;
    }

    public void setSc(double sc) {
        this.sc = sc;
    }

    public int getLn() {
        return ln;
    }

    public void setLn(int ln) {
        this.ln = ln;
    }

    public int getK() {
        return k;
    }

    public void setK(int k) {
        this.k = k;
    }

    public int getTmust() {
        return tmust;
    }

    public void setTmust(int tmust) {
        this.tmust = tmust;
    }

    public int getPbshow() {
        return pbshow;
    }

    public void setPbshow(int pbshow) {
        this.pbshow = pbshow;
    }

    public String getProdClass() {
        return prodClass;
    }

    public void setProdClass(String prodClass) {
        this.prodClass = prodClass;
    }

    public List<TakeAwayAdditionalAttributes> getExtEndAttr() {
        return extEndAttr;
    }

    public void setExtEndAttr(List<TakeAwayAdditionalAttributes> extEndAttr) {
        this.extEndAttr = extEndAttr;
    }

    public List<TakeAwayLabel> getExtEndLabel() {
        return extEndLabel;
    }

    public void setExtEndLabel(List<TakeAwayLabel> extEndLabel) {
        this.extEndLabel = extEndLabel;
    }

    public int getMoreFlag() {
        return moreFlag;
    }

    public void setMoreFlag(int moreFlag) {
        this.moreFlag = moreFlag;
    }

    public int getF() {
        return f;
    }

    public void setF(int f) {
        this.f = f;
    }

    public int getMoreCount() {
        return moreCount;
    }

    public void setMoreCount(int moreCount) {
        this.moreCount = moreCount;
    }

    public int getDiscountNum() {
        return discountNum;
    }

    public void setDiscountNum(int discountNum) {
        this.discountNum = discountNum;
    }

    public List<TakeAwaySetMealProdEntity> getPackages() {
        return packages;
    }

    public void setPackages(List<TakeAwaySetMealProdEntity> packages) {
        this.packages = packages;
    }

    public String getTa() {
        return ta;
    }

    public void setTa(String ta) {
        this.ta = ta;
    }

    public List<String> getQ() {
        return q;
    }

    public void setQ(List<String> q) {
        this.q = q;
    }

    public String getHot_tags() {
        return hot_tags;
    }

    public void setHot_tags(String hot_tags) {
        this.hot_tags = hot_tags;
    }

    public List<FindElviZoEntity> getAttrList() {
        return attrList;
    }

    public void setAttrList(List<FindElviZoEntity> attrList) {
        this.attrList = attrList;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCategoryId() {
        return this.categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getShopcartCount() {
        return shopcartCount;
    }

    public void setShopcartCount(int shopcartCount) {
        this.shopcartCount = shopcartCount;
    }

    /**
     * Returns the array itself, not a copy, so changes the caller makes to its slots show up in
     * this product.
     */
    public String[] getPics() {
        return pics;
    }

    public void setPics(String[] pics) {
        this.pics = pics;
    }


    public TakeAwayCouponsEntity getCoupons() {
        return coupons;
    }

    public void setCoupons(TakeAwayCouponsEntity coupons) {
        this.coupons = coupons;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVpic() {
        return vpic;
    }

    public void setVpic(String vpic) {
        this.vpic = vpic;
    }

    public int getPlatformid() {
        return platformid;
    }

    public void setPlatformid(int platformid) {
        this.platformid = platformid;
    }

    public int getIsonly() {
        return isonly;
    }

    public void setIsonly(int isonly) {
        this.isonly = isonly;
    }

    /**
     * Returns null for every input, including valid JSON, so this method never yields a product.
     */
    @Override
    public <T> T parser(T data) {
        return null;
    }

    /**
     * Leaves out hot_tags, isonly, discountNum, ta, q, k1 and currentCount, so those never appear
     * in the text. Nested lists print through their elements' own toString.
     */
    @Override
    public String toString() {
        return "TakeawayShopProdBean{" +
                "vpic='" + vpic + '\'' +
                ", video='" + video + '\'' +
                ", i='" + i + '\'' +
                ", n='" + n + '\'' +
                ", t=" + t +
                ", p='" + p + '\'' +
                ", s='" + s + '\'' +
                ", c='" + c + '\'' +
                ", d='" + d + '\'' +
                ", o=" + o +
                ", f=" + f +
                ", mealfee=" + mealfee +
                ", dc=" + dc +
                ", sc=" + sc +
                ", ln=" + ln +
                ", k=" + k +
                ", tmust=" + tmust +
                ", pbshow=" + pbshow +
                ", prodClass='" + prodClass + '\'' +
                ", extEndAttr=" + extEndAttr +
                ", extEndLabel=" + extEndLabel +
                ", platformid=" + platformid +
                ", moreFlag=" + moreFlag +
                ", moreCount=" + moreCount +
                ", pics=" + Arrays.toString(pics) +
                ", packages=" + packages +
                ", attrList=" + attrList +
                ", categoryName='" + categoryName + '\'' +
                ", categoryId=" + categoryId +
                ", count=" + count +
                ", isheader=" + isheader +
                ", shopcartCount=" + shopcartCount +
                ", coupons=" + coupons +
                '}';
    }
}
