/*
 * Carries a takeaway cart line with the same fields and accessors as UniTakeAwayShopCartEntity540.
 * It adds a per-product discount purchase limit, flags for the decrement button and the more-specs
 * display, a platform id, a label JSON with its key, and the delivery-mode code pbshow. Like that
 * class it only stores values: each accessor reads or writes one field without validation. The two
 * classes share no supertype, so converting between them means copying field by field.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import java.io.Serializable;

public class UniTakeAwayShopCartEntity750 implements Serializable {
    /**
     * Fixed explicitly, so adding a field keeps older serialized copies readable, with the new
     * field at its default. Changing this number or a field's type breaks that compatibility.
     */
    private static final long serialVersionUID = 8438874111524828245L;
    private double dicountPrice;//优惠价
    private int discountNum;
    /**
     * Kept apart from discountNum, and the class never relates the two, so code applying a
     * purchase limit must choose which one governs.
     */
    private int discountNumProd;//商品折扣购买限制
    private String ptwoName;
    private double mealfee;


    public int getDiscountNumProd() {
        return discountNumProd;
    }

    public void setDiscountNumProd(int discountNumProd) {
        this.discountNumProd = discountNumProd;
    }


    /**
     * An int, unlike the String ids prodId and shopId; it is 0 until set.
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
     * These pair with poneId, ptwoId, aoneId and atwoId below, but each is set on its own, so
     * keeping a name and its id in step is the caller's job.
     */
    private String poneName;
    private String atwoName;
    private String aoneName;
    private String spareName;
    /**
     * 购物车商品数量
     */
    private int shopCarCount;
    /**
     * A double like dicountPrice, while prodPrice stays a String, so price maths must parse
     * prodPrice first.
     */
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

    //============判断更多规格的字段==========
    private int o;//商品递减按钮，0隐藏，＞0显示
    /**
     * The int accepts any value, not just the two listed, and nothing here rejects others.
     */
    private int moreFlag;//是否更多规格：0不显示，1显示
    private int platformid;//平台ID
    /**
     * The display rule in the comment also depends on moreFlag, yet no method here evaluates it;
     * callers combine moreFlag and moreCount themselves.
     */
    private int moreCount;//商品递减按钮，moreFlag=0&&count=0＞0显示
    /**
     * 显示对应外卖标签
     */
    private String takeAwayLabelJson;
    /**
     * Raw text kept beside takeAwayLabelJson. Parsing the JSON is left to callers, and the two
     * strings are set independently.
     */
    private String takeAwayLabelKey;
    //========================================================
    //=========pbshow配送时间相关============
    // 1 - 普通配送  2 - 长途配送（自提）     3 - 当日达（当天）     4 - 当天达 （次日）     5 -次日达   6-3天达  7-周边4
    private int pbshow;//2 长途配送（自提）

    /**
     * Getters come first, then setters, in alphabetical order; the accessors for fields added in
     * this class follow at the end.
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
     * Overwrites the count: to go from 2 to 3, a caller reads 2 and sets 3.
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

    public int getO() {
        return o;
    }

    public void setO(int o) {
        this.o = o;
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

    public int getMoreCount() {
        return moreCount;
    }

    /**
     * Stored without reference to moreFlag or shopCarCount; the caller sets each flag to match the
     * others.
     */
    public void setMoreCount(int moreCount) {
        this.moreCount = moreCount;
    }

    public String getTakeAwayLabelJson() {
        return takeAwayLabelJson;
    }

    public void setTakeAwayLabelJson(String takeAwayLabelJson) {
        this.takeAwayLabelJson = takeAwayLabelJson;
    }

    public String getTakeAwayLabelKey() {
        return takeAwayLabelKey;
    }

    public void setTakeAwayLabelKey(String takeAwayLabelKey) {
        this.takeAwayLabelKey = takeAwayLabelKey;
    }

    public int getPbshow() {
        return pbshow;
    }

    /**
     * Accepts any int; the field's comment lists codes 1 to 7, but nothing in this class maps them
     * to behaviour.
     */
    public void setPbshow(int pbshow) {
        this.pbshow = pbshow;
    }
}
