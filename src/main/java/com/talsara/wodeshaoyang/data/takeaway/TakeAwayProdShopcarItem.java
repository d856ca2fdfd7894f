/*
 * Holds one product entry of the list that TakeAwayProdDetailBean reads under key "c", mapped by
 * Gson from mostly short JSON keys. Fields without an annotation are read from keys matching their
 * names. Each field has a plain getter and setter with no checks, and list and object arguments
 * are stored by reference.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TakeAwayProdShopcarItem implements Serializable {

    @SerializedName("t")
    private String type;

    /**
     * pbshow and pic are annotated with their own names, which pins their keys even if the fields
     * are renamed.
     */
    @SerializedName("pbshow")
    private int pbshow;
    @SerializedName("pic")
    private String pic;
    /**
     * Unlike TakeAwayProdDetailItem, extend_label is read here as TakeAwayLabelShop entries, so
     * the two classes' label lists are not interchangeable.
     */
    @SerializedName("extend_label")
    private List<TakeAwayLabelShop> exlabel;
    @SerializedName("extend_attr")
    private List<TakeAwayAdditionalAttributes> extendAttr;
    /**
     * Key "o" fills status here, whereas TakeAwayProdDetailItem reads the same key into its own
     * field o.
     */
    @SerializedName("o")
    private int status;
    @SerializedName("i")
    private String id;
    @SerializedName("n")
    private String name;
    @SerializedName("d")
    private String desc;          //描述
    /**
     * Keys "c", "b", "dc", "sc" and "ln" match the ones TakeAwayProdDetailItem uses for its price,
     * meal fee and discount fields.
     */
    @SerializedName("c")
    private double price;        //现价
    @SerializedName("b")
    private double mealfee;           //餐盒费
    @SerializedName("dc")
    private double discount;            //折扣
    /**
     * The field keeps the spelling dicountPrice, and so do getDicountPrice and setDicountPrice;
     * Gson links it to key "sc".
     */
    @SerializedName("sc")
    private double dicountPrice;       //折扣价格
    @SerializedName("ln")
    private int discountNum;

    @SerializedName("more_flag")
    private int moreFlag;
    @SerializedName("more_count")
    private int moreCount;
    /**
     * tmust, isonly and platformid have no annotation, so their JSON keys must match these names
     * exactly.
     */
    private int tmust;
    private int k;
    private int k1;
    private int isonly;

    private int platformid;

    private TakeAwayProdShopcarAttrItem a1;
    private TakeAwayProdShopcarAttrItem a2;

    private TakeAwayProdShopcarAttrItem p1;
    private TakeAwayProdShopcarAttrItem p2;

    public TakeAwayProdShopcarAttrItem getA1() {
        return a1;
    }

    public TakeAwayProdShopcarAttrItem getA2() {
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
     * The list getters return the stored lists themselves, so changes made through them alter this
     * item.
     */
    public List<TakeAwayLabelShop> getExlabel() {
        return exlabel;
    }

    public List<TakeAwayAdditionalAttributes> getExtendAttr() {
        return extendAttr;
    }

    public String getId() {
        return id;
    }

    public int getIsonly() {
        return isonly;
    }

    public int getK() {
        return k;
    }

    public int getK1() {
        return k1;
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

    public TakeAwayProdShopcarAttrItem getP1() {
        return p1;
    }

    public TakeAwayProdShopcarAttrItem getP2() {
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

    public void setA1(TakeAwayProdShopcarAttrItem a1) {
        this.a1 = a1;
    }

    public void setA2(TakeAwayProdShopcarAttrItem a2) {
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


    public void setExlabel(List<TakeAwayLabelShop> exlabel) {
        this.exlabel = exlabel;
    }

    public void setExtendAttr(List<TakeAwayAdditionalAttributes> extendAttr) {
        this.extendAttr = extendAttr;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsonly(int isonly) {
        this.isonly = isonly;
    }

    public void setK(int k) {
        this.k = k;
    }

    public void setK1(int k1) {
        this.k1 = k1;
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

    public void setP1(TakeAwayProdShopcarAttrItem p1) {
        this.p1 = p1;
    }

    public void setP2(TakeAwayProdShopcarAttrItem p2) {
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
