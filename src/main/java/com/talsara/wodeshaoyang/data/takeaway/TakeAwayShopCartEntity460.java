/*
 * Mutable bean for one takeaway cart line. It carries shop fee and reduction values, product and
 * shop IDs, names for two category tiers and prodCategory, the cart count against stock, the
 * selected attributes as a key plus JSON text, and a prodClass text code. Its get/set pairs store
 * and return values unchanged, applying no range checks and no conversion between the text prices
 * and the numeric fees. The class is Serializable with no declared serialVersionUID, so Java
 * computes that ID from the class shape. Changing the set or types of its fields breaks
 * deserialization of instances written earlier.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import java.io.Serializable;

/**
 * 外卖购物车数据库实体 v460
 */
public class TakeAwayShopCartEntity460 implements Serializable{

    /**
     * Java sets this int to 0 until setId runs, so 0 marks a record whose id was never assigned.
     */
    private int id;
    /**
     * Stored as a double, so it can be added to directly, unlike the text in prodPrice.
     */
    private double mealfee;
    /**
     * An int threshold: a value like 20 fits, but a fractional threshold cannot, while discount
     * beside it is a double.
     */
    private int discountNum; // 满减num
    private double discount; // 满（num）减(discount)
    private double dicountPrice; // 外卖优惠比例，省

    /**
     * 外卖购物车内产品信息
     */
    private String poneId; // 商城一级ID
    private String ptwoId; // 商城二级ID
    private String prodId; // 产品ID
    private String shopId; // 商家ID
    private String poneName; // 商城一级分类名称
    private String ptwoName; // 商城二级分类名称
    private String prodName; // 产品名称
    /**
     * Held as a String, so totals need parsing, and a never-set price comes back as null, not 0.
     */
    private String prodPrice;// 产品价格
    private String prodPic; // 产品图片
    /**
     * Nothing in this class ties this to stockNum; a count above stock, zero or negative is stored
     * unchanged.
     */
    private int shopCarCount; // 购物车里产品数量
    private int stockNum; // 产品数量
    private String additionalAttrKey; // 属性
    /**
     * Opaque JSON text; this class neither parses it nor checks it against additionalAttrKey.
     */
    private String additionalJson; // 所选属性json
    private String prodCategoryId;
    private String prodCategoryName;
    private String aoneId;
    private String atwoId;
    private String aoneName;
    private String atwoName;
    private String spareName;
    private String prodClass; // 1盖饭，2面，3包子，只在盖饭面条包子中使用

    /**
     * 外卖购物车内对产品属性
     */
    private int tmust; // 1.必选 2，单选，3.多选 4.选填 5,可以选择多个相同属性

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

    /**
     * The getter and setter follow the field's dicount spelling, so callers use getDicountPrice
     * and setDicountPrice.
     */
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
     * Saves the given text unchanged; null, empty or non-numeric strings are accepted.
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
     * Accepts any int, including 0 and negative values; removing an emptied line is not done here.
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

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public void setTmust(int tmust) {
        this.tmust = tmust;
    }
}
