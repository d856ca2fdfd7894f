/*
 * Carries one attribute option of a product as it arrives in the product detail's attrs list. It
 * holds two option names with the labels they belong to, an icon, the option's own price, stock
 * and sales, a super-buy flag, and the group-buy activity figures tied to that option. Each field
 * is filled from its @SerializedName key, not from its Java name. The accessors pass values
 * straight through, and the later public fields are used directly.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EbElviZoEntity implements Serializable {

    /**
     * Java serialization checks this value when reading an instance back; changing it makes
     * previously serialized objects fail with InvalidClassException.
     */
    private static final long serialVersionUID = -3651450725047135904L;

    /**
     * Parsing accepts the key i as well as id; serialization writes id.
     */
    @SerializedName(value = "id", alternate = "i")
    private String id;// id:属性id x1|x2
    @SerializedName("n1")
    private String oneName;//n1:属性名
    @SerializedName("n2")
    private String twoName;//n2:属性名
    /**
     * Kept apart from activityPrice, and neither overwrites the other, so the caller chooses which
     * one to show.
     */
    @SerializedName("p")
    private double price;//p:商品价格
    @SerializedName("o")
    private int onhand;//o:公司商品库存
    @SerializedName("s")
    private int sales;//s:商品销售（对公司商品有效）
    @SerializedName("pn1")
    private String pOneName;// pn1:属性名称 如默认属性颜色
    @SerializedName("pn2")
    private String pTwoname; // pn2:属性大小属性名称 如大小
    @SerializedName("pic")
    private String pic; //pic:图标链接
    /**
     * An int rather than a boolean, so under the 0-only rule any non-zero value, not just 1,
     * counts as excluded.
     */
    @SerializedName("super")
    private int superFlag; // super:属性的超级购标识 ;0才能参与超级购

    @SerializedName("alid")
    private int activityId;//alid:拼团商品参与拼团活动id

    @SerializedName("ap")
    private double activityPrice;//ap:拼团商品参与拼团活动后的最终价格

    @SerializedName("an")
    private int activityNum;//an:拼团商品参与拼团活动时拼团成功规定人数

    /**
     * Activity stock is a separate counter from onhand; changing one leaves the other as it was.
     */
    @SerializedName("ao")
    private int activityOnhane;//ao:拼团商品剩余库存

    @SerializedName("sa")
    private int activitySales;//sa:拼团商品已经售卖数量

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOneName() {
        return oneName;
    }

    public void setOneName(String oneName) {
        this.oneName = oneName;
    }

    public String getTwoName() {
        return twoName;
    }

    public void setTwoName(String twoName) {
        this.twoName = twoName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getOnhand() {
        return onhand;
    }

    public void setOnhand(int onhand) {
        this.onhand = onhand;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public String getpOneName() {
        return pOneName;
    }

    public void setpOneName(String pOneName) {
        this.pOneName = pOneName;
    }

    public String getpTwoname() {
        return pTwoname;
    }

    public void setpTwoname(String pTwoname) {
        this.pTwoname = pTwoname;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getSuperFlag() {
        return superFlag;
    }

    public void setSuperFlag(int superFlag) {
        this.superFlag = superFlag;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public double getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(double activityPrice) {
        this.activityPrice = activityPrice;
    }

    public int getActivityNum() {
        return activityNum;
    }

    public void setActivityNum(int activityNum) {
        this.activityNum = activityNum;
    }

    public int getActivityOnhane() {
        return activityOnhane;
    }

    public void setActivityOnhane(int activityOnhane) {
        this.activityOnhane = activityOnhane;
    }

    public int getActivitySales() {
        return activitySales;
    }

    public void setActivitySales(int activitySales) {
        this.activitySales = activitySales;
    }

    public double rm;
    public int lo; //折扣阶梯中最后一项的库存
    public int bn; //捆绑生效数量
    public int bo; //捆绑优惠后的库存
    public int la; //折扣阶梯中最后一项的数量
    public int ba; //捆绑商品减优惠金额
    public String dp;

    /**
     * Read from key lp, the same key EbProDetailBean uses for its product-level ladder, so each
     * option can carry its own list of EbLadderEntity steps.
     */
    @SerializedName("lp")
    public List<EbLadderEntity> ladder; //折扣阶梯

}
