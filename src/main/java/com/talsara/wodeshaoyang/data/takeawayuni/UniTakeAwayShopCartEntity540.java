/*
 * Holds one takeaway cart line as a plain mutable bean. It carries product identity, shop,
 * category, name, picture and price, the cart quantity, discount data, meal fee, stock, extension
 * attributes and several paired id/name fields. Every getter returns its field as stored and every
 * setter overwrites it, with no checks or derived values, so callers fill it in field by field.
 * Unset numbers read back as 0 and unset strings as null.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure. Adding, removing
 * or retyping a field changes it, and copies serialized before the change then fail to deserialize
 * with InvalidClassException.
 */
public class UniTakeAwayShopCartEntity540 implements Serializable {
    /**
     * Held as a double while prodPrice is a String, so any comparison between the two must parse
     * prodPrice first.
     */
    private double dicountPrice;//优惠价
    private int discountNum;
    private String ptwoName;
    private double mealfee;


    /**
     * An int, unlike prodId and shopId, which are Strings; it reads 0 until set.
     */
    private int id;
    /**
     * 商品shop_id
     */
    private String shopId;
    /**
     * 商品id
     */
    private String prodId;
    /**
     * 商品名称
     */
    private String prodName;
    /**
     * 商品价格
     */
    private String prodPrice;
    /**
     * These names pair with poneId, ptwoId, aoneId and atwoId further down, and spareName has no
     * id partner. No method keeps a pair consistent, so setting one side leaves its partner
     * unchanged.
     */
    private String poneName;
    private String atwoName;
    private String aoneName;
    private String spareName;
    /**
     * 购物车商品数量
     */
    private int shopCarCount;
    private double discount;//商品打折

    /***
     * 商品分类的id
     */
    private String prodCategoryId;
    private int stockNum;//限时、每日特价用
    /**
     * 扩展属性名称
     */
    private String additionalAttrKey;
    /**
     * 扩展属性
     */
    private String additionalJson;

    private String poneId;
    private String ptwoId;
    private String aoneId;
    private String atwoId;
    /**
     * 商品分类名称
     */
    private String prodCategoryName;
    private String prodClass;

    private int tmust;

    /**
     * 商品图片
     */
    private String prodPic;

    /**
     * Accessors are grouped as all getters and then all setters, each in alphabetical order,
     * regardless of field order.
     */
    public String getAdditionalAttrKey() {
        return additionalAttrKey;
    }

    public String getAdditionalJson() {
        return additionalJson;
    }

    public String getAoneId() {
        return aoneId;
    }

    public String getAoneName() {
        return aoneName;
    }

    public String getAtwoId() {
        return atwoId;
    }

    public String getAtwoName() {
        return atwoName;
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

    public int getId() {
        return id;
    }

    public double getMealfee() {
        return mealfee;
    }

    public String getPoneId() {
        return poneId;
    }

    public String getPoneName() {
        return poneName;
    }

    public String getProdCategoryId() {
        return prodCategoryId;
    }

    public String getProdCategoryName() {
        return prodCategoryName;
    }

    public String getProdClass() {
        return prodClass;
    }

    public String getProdId() {
        return prodId;
    }

    public String getProdName() {
        return prodName;
    }

    public String getProdPic() {
        return prodPic;
    }

    public String getProdPrice() {
        return prodPrice;
    }

    public String getPtwoId() {
        return ptwoId;
    }

    public String getPtwoName() {
        return ptwoName;
    }

    /**
     * Nothing stops this count from being 0 or negative, so a caller deciding whether the line is
     * still in the cart must test it itself.
     */
    public int getShopCarCount() {
        return shopCarCount;
    }

    public String getShopId() {
        return shopId;
    }

    public String getSpareName() {
        return spareName;
    }

    public int getStockNum() {
        return stockNum;
    }

    public int getTmust() {
        return tmust;
    }

    public void setAdditionalAttrKey(String additionalAttrKey) {
        this.additionalAttrKey = additionalAttrKey;
    }

    public void setAdditionalJson(String additionalJson) {
        this.additionalJson = additionalJson;
    }

    public void setAoneId(String aoneId) {
        this.aoneId = aoneId;
    }

    public void setAoneName(String aoneName) {
        this.aoneName = aoneName;
    }

    public void setAtwoId(String atwoId) {
        this.atwoId = atwoId;
    }

    public void setAtwoName(String atwoName) {
        this.atwoName = atwoName;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setMealfee(double mealfee) {
        this.mealfee = mealfee;
    }

    public void setPoneId(String poneId) {
        this.poneId = poneId;
    }

    public void setPoneName(String poneName) {
        this.poneName = poneName;
    }

    public void setProdCategoryId(String prodCategoryId) {
        this.prodCategoryId = prodCategoryId;
    }

    public void setProdCategoryName(String prodCategoryName) {
        this.prodCategoryName = prodCategoryName;
    }

    public void setProdClass(String prodClass) {
        this.prodClass = prodClass;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setProdPic(String prodPic) {
        this.prodPic = prodPic;
    }

    /**
     * Takes any text, so arithmetic needs it parsed first, e.g. "12.50" to 12.5.
     */
    public void setProdPrice(String prodPrice) {
        this.prodPrice = prodPrice;
    }

    public void setPtwoId(String ptwoId) {
        this.ptwoId = ptwoId;
    }

    public void setPtwoName(String ptwoName) {
        this.ptwoName = ptwoName;
    }

    /**
     * Overwrites rather than increments: to add one item, a caller reads the count, for example 2,
     * and sets 3.
     */
    public void setShopCarCount(int shopCarCount) {
        this.shopCarCount = shopCarCount;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSpareName(String spareName) {
        this.spareName = spareName;
    }

    /**
     * Stored independently of shopCarCount; no check here keeps the cart count within stock.
     */
    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public void setTmust(int tmust) {
        this.tmust = tmust;
    }
}
