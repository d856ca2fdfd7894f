/*
 * One node of a nested option list read by Gson: id and name fill nodeId and nodeName, while the
 * sample's nested li arrays have no field here and are skipped. The parent id and name, ischeck,
 * level and jifId are plain fields with setters, so a caller can fill them after parsing to record
 * where a node sits and whether it is selected. Getters and setters only hand values through.
 */
package com.talsara.wodeshaoyang.data.find;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FindElviZoNodeEntity implements Serializable {

    /**
     * id : 5
     * name : 鸳鸯锅
     * li : [{"id":"16","name":"柠檬香茅","li":[{"id":"17","name":"柠檬香茅加辣","price":"0.00","onhand":"1"},{"id":"18","name":"柠檬香茅不辣","price":"0.00","onhand":"2"}]}]
     */

    @SerializedName("id")
    private String nodeId;
    @SerializedName("name")
    private String nodeName;
    /**
     * No annotation and no key in the sample, so nodeParentId stays null unless the JSON carries a
     * key of the same name or setNodeParentId is called.
     */
    private String nodeParentId;

    private String nodeParentName;

    //被选中
    private boolean ischeck;
    // 价格
    private double price;
    //是否可用
    private int onhand;
    /**
     * level defaults to 0 when absent, so 0 cannot be told apart from a level that was never set.
     */
    private int level;

    /**
     * dc and sc fill discount and discountPrice. Unlike FindElviZoEntity, the key d is not read
     * here. Quoted numbers such as "0.00" still parse into double fields.
     */
    @SerializedName("dc")
    private double discount;
    @SerializedName("sc")
    private double discountPrice;
    /**
     * jifId defaults to null and buy_price to 0.0f when the JSON lacks keys of these exact names.
     */
    private String jifId;
    private float buy_price;

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getNodeParentId() {
        return nodeParentId;
    }

    public void setNodeParentId(String nodeParentId) {
        this.nodeParentId = nodeParentId;
    }

    public String getNodeParentName() {
        return nodeParentName;
    }

    public void setNodeParentName(String nodeParentName) {
        this.nodeParentName = nodeParentName;
    }

    /**
     * Returns false until setIscheck(true) is called or the JSON carries an ischeck value of true.
     */
    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * onhand is an int although the sample sends "1" and "2" quoted; Gson parses such quoted whole
     * numbers into int.
     */
    public int getOnhand() {
        return onhand;
    }

    public void setOnhand(int onhand) {
        this.onhand = onhand;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getJifId() {
        return jifId;
    }

    public void setJifId(String jifId) {
        this.jifId = jifId;
    }

    public float getBuy_price() {
        return buy_price;
    }

    public void setBuy_price(float buy_price) {
        this.buy_price = buy_price;
    }


    /**
     * Hand-written like the one in FindElviZoEntity. New fields must be added here to appear in
     * logs.
     */
    @Override
    public String toString() {
        return "FindElviZoNodeEntity{" +
                "nodeId='" + nodeId + '\'' +
                ", nodeName='" + nodeName + '\'' +
                ", nodeParentId='" + nodeParentId + '\'' +
                ", nodeParentName='" + nodeParentName + '\'' +
                ", ischeck=" + ischeck +
                ", price=" + price +
                ", onhand=" + onhand +
                ", level=" + level +
                ", discount=" + discount +
                ", discountPrice=" + discountPrice +
                ", jifId='" + jifId + '\'' +
                ", buy_price=" + buy_price +
                '}';
    }
}
