/*
 * Holds one record of two id-and-name groups, an int from key o and five price figures, filled by
 * Gson from short JSON keys through @SerializedName. Values only enter through setters or
 * deserialization and leave through getters, and no method derives one field from another.
 * toString prints all sixteen fields for logging.
 */
package com.talsara.wodeshaoyang.data.find;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FindElviZoEntity implements Serializable{

    /**
     * id : 1
     * pi1 : 1
     * pn1 : 口味
     * i1 : 5
     * n1 : 锅底招牌
     * pi2 : 2
     * pn2 : 口味
     * i2 : 16
     * n2 : 柠檬香茅
     * o : 3
     * p : 10
     * dc : 10.26
     * sc : 8.98
     * pp : 7.54
     * t : 0
     * buy_price :0
     */

    @SerializedName("id")
    private String id;
    /**
     * Keys pi1, pn1, i1 and n1 form the first group; in the sample above pi1 and i1 are numeric
     * ids and pn1 and n1 are text, all kept as String so both quoted and bare values read.
     */
    @SerializedName("pi1")
    private String pOneId;
    @SerializedName("pn1")
    private String pOneName;
    @SerializedName("i1")
    private String oneId;
    @SerializedName("n1")
    private String oneName;

    /**
     * The second group mirrors the first with keys pi2, pn2, i2 and n2; nothing here checks one
     * group against the other.
     */
    @SerializedName("pi2")
    private String pTwoid;
    @SerializedName("pn2")
    private String pTwoname;
    @SerializedName("i2")
    private String twoId;
    @SerializedName("n2")
    private String twoName;

    /**
     * Key o is read as int, so 3 or a quoted "3" parses, but a fraction such as 3.5 makes Gson
     * throw a JsonSyntaxException for the whole record.
     */
    @SerializedName("o")
    private int onhane;

    @SerializedName("p")
    private double price;
    @SerializedName("dc")
    private double discount;
    /**
     * Either key d or key sc fills discountPrice on reading, which is why the sample's sc lands
     * here; Gson writes the field back out only as d. If one object carries both keys, the one
     * read last wins.
     */
    @SerializedName(value = "d", alternate = "sc")
    private double discountPrice;
    //价格
    @SerializedName("pp")
    private double panicPrice;
    @SerializedName("t")
    private double limitTimePrice;
    //价格
    private float buy_price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getpOneId() {
        return pOneId;
    }

    public void setpOneId(String pOneId) {
        this.pOneId = pOneId;
    }

    public String getpOneName() {
        return pOneName;
    }

    public void setpOneName(String pOneName) {
        this.pOneName = pOneName;
    }

    public String getOneId() {
        return oneId;
    }

    public void setOneId(String oneId) {
        this.oneId = oneId;
    }

    public String getOneName() {
        return oneName;
    }

    public void setOneName(String oneName) {
        this.oneName = oneName;
    }

    public String getpTwoid() {
        return pTwoid;
    }

    public void setpTwoid(String pTwoid) {
        this.pTwoid = pTwoid;
    }

    public String getpTwoname() {
        return pTwoname;
    }

    public void setpTwoname(String pTwoname) {
        this.pTwoname = pTwoname;
    }

    public String getTwoId() {
        return twoId;
    }

    public void setTwoId(String twoId) {
        this.twoId = twoId;
    }

    public String getTwoName() {
        return twoName;
    }

    public void setTwoName(String twoName) {
        this.twoName = twoName;
    }

    public int getOnhane() {
        return onhane;
    }

    public void setOnhane(int onhane) {
        this.onhane = onhane;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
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

    public double getPanicPrice() {
        return panicPrice;
    }

    public void setPanicPrice(double panicPrice) {
        this.panicPrice = panicPrice;
    }

    public double getLimitTimePrice() {
        return limitTimePrice;
    }

    public void setLimitTimePrice(double limitTimePrice) {
        this.limitTimePrice = limitTimePrice;
    }

    public float getBuy_price() {
        return buy_price;
    }

    public void setBuy_price(float buy_price) {
        this.buy_price = buy_price;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and show 'null' when unset; numbers print bare, so
        // an unset price shows 0.0.
        return "FindElviZoEntity{" +
                "id='" + id + '\'' +
                ", pOneId='" + pOneId + '\'' +
                ", pOneName='" + pOneName + '\'' +
                ", oneId='" + oneId + '\'' +
                ", oneName='" + oneName + '\'' +
                ", pTwoid='" + pTwoid + '\'' +
                ", pTwoname='" + pTwoname + '\'' +
                ", twoId='" + twoId + '\'' +
                ", twoName='" + twoName + '\'' +
                ", onhane=" + onhane +
                ", price=" + price +
                ", discount=" + discount +
                ", discountPrice=" + discountPrice +
                ", panicPrice=" + panicPrice +
                ", limitTimePrice=" + limitTimePrice +
                ", buy_price=" + buy_price +
                '}';
    }
}
