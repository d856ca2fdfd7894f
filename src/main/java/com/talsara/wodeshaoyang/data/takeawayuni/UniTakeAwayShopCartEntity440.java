/*
 * Stores one entry as a flat record: shop and product identity, price, stock, count, category, two
 * attribute id/name pairs, two additional ones, discount data and meal fee. No JSON annotations
 * appear, so with Gson the field names serve as keys as they are. Only plain getters and setters
 * follow, with no checks or conversions linking one field to another.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import java.io.Serializable;

/**
 * 购物车商品信息
 */

public class UniTakeAwayShopCartEntity440 implements Serializable {

    /**
     * id is an int while shopId and prodId are Strings, so the two kinds of id cannot be compared
     * without conversion.
     */
    private int id;
    private String shopId;
    private String prodId;
    private String prodName;
    private String prodPic;
    /**
     * The price is text, unlike the double discount fields below, so arithmetic on it needs
     * parsing first.
     */
    private String prodPrice;
    private int tmust;
    /**
     * stockNum and shopCarCount are independent ints, and no setter compares one with the other.
     */
    private int stockNum;
    private String spareName;
    //购物车商品数量
    private int shopCarCount;
    //商品分类id
    private String prodCategoryId;
    private String prodCategoryName;

    /**
     * Two id and name pairs, each set separately; nothing keeps a name in step with its id.
     */
    private String poneId;
    private String poneName;
    private String ptwoId;
    private String ptwoName;

    /**
     * These are set one by one like the pairs above, and an unset one stays null.
     */
    private String aoneId;
    private String aoneName;
    private String atwoId;
    private String atwoName;
    /**
     * Both are free text. This class neither builds nor parses them, and each stays null until
     * set.
     */
    private String additionalAttrKey;
    private String additionalJson;
    //商品折扣
    private double discount;
    //商品折扣价格
    private double dicountPrice;
    /**
     * An int beside the double discount fields; it stays 0 until set.
     */
    private int discountNum;
    //打包费
    private double mealfee;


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
     * Returns the count as last set, or 0 for a new object.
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

    /**
     * Stores the value as given, with no link to discount or prodPrice; the spelling follows the
     * field.
     */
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
     * Sets the int id only; shopId and prodId are separate.
     */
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
     * Stores the text unchecked, and nothing here confirms it parses as a number.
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
     * Assigns the count unchecked: zero, negative values or counts above stockNum are all stored
     * as given.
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
     * Stored as given; shopCarCount is not adjusted when stock drops below it.
     */
    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public void setTmust(int tmust) {
        this.tmust = tmust;
    }
}
