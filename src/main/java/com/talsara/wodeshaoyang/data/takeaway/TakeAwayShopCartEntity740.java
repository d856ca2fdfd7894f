/*
 * Holds one shop-cart entry as a mutable, serializable bean with product, shop, attribute,
 * discount, stock, platform and takeaway-label data. Each private field has a getter that returns
 * it and a setter that overwrites it. No method checks, converts or derives a value, or keeps one
 * field in step with another. The implicit no-argument constructor leaves strings null and numbers
 * zero until setters run.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import java.io.Serializable;

public class TakeAwayShopCartEntity740 implements Serializable {
	/**
	 * A fixed serialVersionUID lets fields added later load as defaults from older serialized
	 * data. Java still checks the class name, so streams of other classes with the same value
	 * cannot be read as this one.
	 */
	private static final long serialVersionUID = 8438874111524828245L;
	private String additionalAttrKey;
	/**
	 * additionalJson is raw text: it is never parsed or validated here and is not kept in step
	 * with additionalAttrKey.
	 */
	private String additionalJson;
	private String aoneId;
	private String aoneName;
	private String atwoId;
	private String atwoName;
	private double dicountPrice;
	private double discount;
	private int discountNum;
	private int discountNumProd;
	/**
	 * equals and hashCode are inherited from Object, so entries with the same id or prodId remain
	 * distinct keys in a HashSet or HashMap. Callers must compare fields to find duplicates.
	 */
	private int id;
	private double mealfee;
	private int o;
	private int pbshow;
	/**
	 * platformid is a primitive int, so an entity whose platformid was never set reads as 0,
	 * indistinguishable from one set to 0 explicitly.
	 */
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
	 * prodPrice is a String while the other amounts are doubles. Any arithmetic needs the caller
	 * to parse it and to handle null or non-numeric text.
	 */
	private String prodPrice;
	private String ptwoId;
	private String ptwoName;
	private int shopCarCount;
	private String shopId;
	private String spareName;
	private int stockNum;
	private int tmust;
	/**
	 * takeAwayLabelKey and takeAwayLabelJson are separate raw strings. Nothing parses the JSON or
	 * links it to its key, so a caller replacing one should replace both.
	 */
	private String takeAwayLabelKey;
	private String takeAwayLabelJson;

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

	public int getDiscountNumProd() {
		return discountNumProd;
	}

	public int getId() {
		return id;
	}

	public double getMealfee() {
		return mealfee;
	}

	public int getO() {
		return o;
	}

	public int getPbshow() {
		return pbshow;
	}

	public int getPlatformid() {
		return platformid;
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

	public String getTakeAwayLabelJson() {
		return takeAwayLabelJson;
	}

	public String getTakeAwayLabelKey() {
		return takeAwayLabelKey;
	}

	public int getTmust() {
		return tmust;
	}

	/**
	 * Every setter stores its argument directly, null included, without range or format checks.
	 * String is immutable, so the stored text cannot be changed by the caller later.
	 */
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

	public void setDiscountNumProd(int discountNumProd) {
		this.discountNumProd = discountNumProd;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMealfee(double mealfee) {
		this.mealfee = mealfee;
	}

	public void setO(int o) {
		this.o = o;
	}

	public void setPbshow(int pbshow) {
		this.pbshow = pbshow;
	}

	public void setPlatformid(int platformid) {
		this.platformid = platformid;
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
	 * Any int is accepted, zero and negatives included, and stockNum is not consulted, so quantity
	 * limits must be enforced by the code that calls this.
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

	public void setTakeAwayLabelJson(String takeAwayLabelJson) {
		this.takeAwayLabelJson = takeAwayLabelJson;
	}

	public void setTakeAwayLabelKey(String takeAwayLabelKey) {
		this.takeAwayLabelKey = takeAwayLabelKey;
	}

	public void setTmust(int tmust) {
		this.tmust = tmust;
	}
}
