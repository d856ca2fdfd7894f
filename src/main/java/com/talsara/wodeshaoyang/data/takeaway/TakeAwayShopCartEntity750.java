/*
 * A flat, serializable record for one shopping-cart line. It holds product, category and shop
 * identifiers, names and picture, price and discount figures, counts and stock, plus two
 * key-and-raw-JSON string pairs, one for additional attributes and one for labels. Each instance
 * field is private with a plain getter and setter, and none of these validates or converts
 * anything, so keeping related fields consistent is up to callers. Equality is the inherited
 * identity check, so two instances holding the same product are still distinct in lists and sets.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import java.io.Serializable;

public class TakeAwayShopCartEntity750 implements Serializable {

    /**
     * Fixed stream version: instances written with Java serialization can be read back only while
     * this value matches, so changing it makes stored or passed copies fail to deserialize. Adding
     * or removing fields under the same value leaves any fields missing from the stream at their
     * defaults.
     */
    private static final long serialVersionUID = 8438874111524828245L;
    /**
     * Starts at -1, so an instance on which setK1 was never called reports -1 from getK1 instead
     * of the 0 that every other int field here defaults to.
     */
    private int k1 = -1;

    /**
     * These accessors sit above the field declarations they use; Java allows fields to be declared
     * later in the class, so the order has no effect.
     */
    public String getAdditionalAttrKey() {
        return additionalAttrKey;
    }

    public void setAdditionalAttrKey(String additionalAttrKey) {
        this.additionalAttrKey = additionalAttrKey;
    }

    public String getAdditionalJson() {
        return additionalJson;
    }

    public void setAdditionalJson(String additionalJson) {
        this.additionalJson = additionalJson;
    }

    private String additionalAttrKey;//附加属性的唯一Key
    /**
     * Kept as unparsed text next to additionalAttrKey; nothing here checks that the two agree, so
     * a caller changing the attributes has to set both.
     */
    private String additionalJson;

    private String aoneId;
    private String aoneName;
    private String atwoId;
    private String atwoName;
    /**
     * The money amounts here are doubles and carry binary rounding, for example 0.1 + 0.2
     * evaluates to 0.30000000000000004, so totals built from them need rounding before display or
     * equality checks.
     */
    private double dicountPrice;
    private double discount;
    private int discountNum;
    private int discountNumProd;
    /**
     * id is an int while prodId and shopId are Strings; when unset the int reads 0 and the Strings
     * read null.
     */
    private int id;
    private int isonly;
    private double mealfee;
    private int moreCount;
    private int moreFlag;
    private int o;
    private int pbshow;
    private int platformid;
    private String poneId;
    private String poneName;
    private String prodCategoryId;
    private String prodCategoryName;
    private String prodClass;
    private String prodId;
    private String prodName;
    private String prodPic;
    /**
     * Held as text, unlike the double price fields, so a value such as "12.50" must be parsed
     * before it can be combined with dicountPrice or mealfee, and Double.parseDouble throws on
     * null or non-numeric text.
     */
    private String prodPrice;
    private String ptwoId;
    private String ptwoName;
    /**
     * shopCarCount, stockNum and the discount counts are plain ints with no bound enforced, and
     * their setters accept 0 or negative values.
     */
    private int shopCarCount;
    private String shopId;
    private String spareName;
    private int stockNum;
    private String takeAwayLabelKey;
    /**
     * Same pattern as additionalAttrKey and additionalJson: the key and its raw JSON are stored
     * independently and never parsed here.
     */
    private String takeAwayLabelJson;
    private int tmust;

    public String getAoneId() {
        return aoneId;
    }

    public void setAoneId(String aoneId) {
        this.aoneId = aoneId;
    }

    public String getAoneName() {
        return aoneName;
    }

    public void setAoneName(String aoneName) {
        this.aoneName = aoneName;
    }

    public String getAtwoId() {
        return atwoId;
    }

    public void setAtwoId(String atwoId) {
        this.atwoId = atwoId;
    }

    public String getAtwoName() {
        return atwoName;
    }

    public void setAtwoName(String atwoName) {
        this.atwoName = atwoName;
    }

    public double getDicountPrice() {
        return dicountPrice;
    }

    public void setDicountPrice(double dicountPrice) {
        this.dicountPrice = dicountPrice;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getDiscountNum() {
        return discountNum;
    }

    public void setDiscountNum(int discountNum) {
        this.discountNum = discountNum;
    }

    public int getDiscountNumProd() {
        return discountNumProd;
    }

    public void setDiscountNumProd(int discountNumProd) {
        this.discountNumProd = discountNumProd;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsonly() {
        return isonly;
    }

    public void setIsonly(int isonly) {
        this.isonly = isonly;
    }

    public int getK1() {
        return k1;
    }

    public void setK1(int k1) {
        this.k1 = k1;
    }

    public double getMealfee() {
        return mealfee;
    }

    public void setMealfee(double mealfee) {
        this.mealfee = mealfee;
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

    public int getO() {
        return o;
    }

    public void setO(int o) {
        this.o = o;
    }

    public int getPbshow() {
        return pbshow;
    }

    public void setPbshow(int pbshow) {
        this.pbshow = pbshow;
    }

    public int getPlatformid() {
        return platformid;
    }

    public void setPlatformid(int platformid) {
        this.platformid = platformid;
    }

    public String getPoneId() {
        return poneId;
    }

    public void setPoneId(String poneId) {
        this.poneId = poneId;
    }

    public String getPoneName() {
        return poneName;
    }

    public void setPoneName(String poneName) {
        this.poneName = poneName;
    }

    public String getProdCategoryId() {
        return prodCategoryId;
    }

    public void setProdCategoryId(String prodCategoryId) {
        this.prodCategoryId = prodCategoryId;
    }

    public String getProdCategoryName() {
        return prodCategoryName;
    }

    public void setProdCategoryName(String prodCategoryName) {
        this.prodCategoryName = prodCategoryName;
    }

    public String getProdClass() {
        return prodClass;
    }

    public void setProdClass(String prodClass) {
        this.prodClass = prodClass;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getProdPic() {
        return prodPic;
    }

    public void setProdPic(String prodPic) {
        this.prodPic = prodPic;
    }

    public String getProdPrice() {
        return prodPrice;
    }

    public void setProdPrice(String prodPrice) {
        this.prodPrice = prodPrice;
    }

    public String getPtwoId() {
        return ptwoId;
    }

    public void setPtwoId(String ptwoId) {
        this.ptwoId = ptwoId;
    }

    public String getPtwoName() {
        return ptwoName;
    }

    public void setPtwoName(String ptwoName) {
        this.ptwoName = ptwoName;
    }

    public int getShopCarCount() {
        return shopCarCount;
    }

    public void setShopCarCount(int shopCarCount) {
        this.shopCarCount = shopCarCount;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getSpareName() {
        return spareName;
    }

    public void setSpareName(String spareName) {
        this.spareName = spareName;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public String getTakeAwayLabelKey() {
        return takeAwayLabelKey;
    }

    public void setTakeAwayLabelKey(String takeAwayLabelKey) {
        this.takeAwayLabelKey = takeAwayLabelKey;
    }

    public String getTakeAwayLabelJson() {
        return takeAwayLabelJson;
    }

    public void setTakeAwayLabelJson(String takeAwayLabelJson) {
        this.takeAwayLabelJson = takeAwayLabelJson;
    }

    public int getTmust() {
        return tmust;
    }

    public void setTmust(int tmust) {
        this.tmust = tmust;
    }
}
