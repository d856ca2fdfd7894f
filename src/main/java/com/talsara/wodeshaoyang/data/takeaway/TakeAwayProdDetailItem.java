/*
 * Holds one product's details as delivered under short JSON keys, with Gson linking each key to a
 * readable field through @SerializedName. Fields without an annotation are read from keys of their
 * own names. Each field has a plain getter and setter with no checks or copying, and toString
 * prints the values for logging.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.find.FindElviZoEntity;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class TakeAwayProdDetailItem implements Serializable {

    /**
     * Fixed serialization id, so stored instances stay readable across compatible field changes as
     * long as this value is kept.
     */
    private static final long serialVersionUID = 5879716465640312228L;

    /**
     * The annotation is the only link between a short key and its field: editing the key string
     * changes what Gson fills, while renaming the field does not.
     */
    @SerializedName("i")
    private String id;
    @SerializedName("n")
    private String name;
    @SerializedName("t")
    private String type;
    @SerializedName("it")
    private String prodClass;
    /**
     * pbshow, platformid and tmust carry no annotation, so their JSON keys must match these names
     * exactly.
     */
    private int pbshow;
    @SerializedName("p")
    private String pic;
    /**
     * The sale count is kept as a String, so arithmetic on it needs a parse first.
     */
    @SerializedName("s")
    private String salecount;
    /**
     * The price comes from key "c", the same key TakeAwayProdShopcarItem reads its price from.
     */
    @SerializedName("c")
    private double price;
    @SerializedName("d")
    private String desc;
    @SerializedName("b")
    private double mealfee;
    /**
     * The attribute list comes from key "a"; extend_attr and extend_label below keep their long
     * keys.
     */
    @SerializedName("a")
    private List<FindElviZoEntity> attrList;
    @SerializedName("extend_attr")
    private List<TakeAwayAdditionalAttributes> extEndAttr;
    @SerializedName("extend_label")
    private List<TakeAwayLabel> extEndLabel;

    private int platformid;
    /**
     * The picture array from key "pa" is kept apart from the single picture under key "p".
     */
    @SerializedName("pa")
    private String[] pics;
    @SerializedName("more_flag")
    private int moreFlag;
    @SerializedName("more_count")
    private int moreCount;
    private List<TakeAwaySetMealProdEntity> packages;   //套餐
    @SerializedName("dc")
    private double discount;            //折扣
    @SerializedName("sc")
    private double discountPrice;       //折扣价格
    /**
     * The field keeps the spelling dsicountNum, and so do getDsicountNum and setDsicountNum; Gson
     * links it to key "ln".
     */
    @SerializedName("ln")
    private int dsicountNum;

    private int tmust;
    private int o;
    private int k;
    private int f;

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

    public List<TakeAwayAdditionalAttributes> getExtEndAttr() {
        return extEndAttr;
    }

    public List<TakeAwayLabel> getExtEndLabel() {
        return extEndLabel;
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

    public int getMoreCount() {
        return moreCount;
    }

    public int getMoreFlag() {
        return moreFlag;
    }

    public String getName() {
        return name;
    }

    public int getO() {
        return o;
    }

    public List<TakeAwaySetMealProdEntity> getPackages() {
        return packages;
    }

    public int getPbshow() {
        return pbshow;
    }

    public String getPic() {
        return pic;
    }

    /**
     * Returns the stored array itself, so changes made through the result show up in this item.
     */
    public String[] getPics() {
        return pics;
    }

    public int getPlatformid() {
        return platformid;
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
     * The setters assign directly with no validation, and list and array arguments are stored by
     * reference, not copied.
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

    public void setExtEndAttr(List<TakeAwayAdditionalAttributes> extEndAttr) {
        this.extEndAttr = extEndAttr;
    }

    public void setExtEndLabel(List<TakeAwayLabel> extEndLabel) {
        this.extEndLabel = extEndLabel;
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

    public void setMoreCount(int moreCount) {
        this.moreCount = moreCount;
    }

    public void setMoreFlag(int moreFlag) {
        this.moreFlag = moreFlag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setO(int o) {
        this.o = o;
    }

    public void setPackages(List<TakeAwaySetMealProdEntity> packages) {
        this.packages = packages;
    }

    public void setPbshow(int pbshow) {
        this.pbshow = pbshow;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPics(String[] pics) {
        this.pics = pics;
    }

    public void setPlatformid(int platformid) {
        this.platformid = platformid;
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

    /**
     * Prints every field except moreFlag and moreCount. pics goes through Arrays.toString so its
     * elements appear, and the lists rely on their own toString.
     */
    @Override
    public String toString() {
        return "TakeAwayProdDetailItem{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", prodClass='" + prodClass + '\'' +
                ", pbshow=" + pbshow +
                ", pic='" + pic + '\'' +
                ", salecount='" + salecount + '\'' +
                ", price=" + price +
                ", desc='" + desc + '\'' +
                ", mealfee=" + mealfee +
                ", attrList=" + attrList +
                ", extEndAttr=" + extEndAttr +
                ", extEndLabel=" + extEndLabel +
                ", platformid=" + platformid +
                ", pics=" + Arrays.toString(pics) +
                ", packages=" + packages +
                ", discount=" + discount +
                ", discountPrice=" + discountPrice +
                ", dsicountNum=" + dsicountNum +
                ", k=" + k +
                ", o=" + o +
                ", tmust=" + tmust +
                ", f=" + f +
                '}';
    }
}
