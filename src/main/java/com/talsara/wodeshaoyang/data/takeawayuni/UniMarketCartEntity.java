/*
 * Holds an id, name, price and type under one-letter JSON keys, plus four
 * UniTakeAwayProdShopcarAttrItem slots named a1, a2, p1 and p2. It has no logic beyond getters and
 * setters.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UniMarketCartEntity implements Serializable{
    /**
     * Gson reads and writes these four fields under the keys "i", "n", "c" and "t". Renaming a
     * Java field leaves the JSON format unchanged, but changing an annotation breaks reading of
     * existing data.
     */
    @SerializedName("i") private String id;
    @SerializedName("n") private String name;
    @SerializedName("c") private double price;
    @SerializedName("t") private String type;

    /**
     * The four slots have no annotation, so their JSON keys are the field names a1, a2, p1 and p2.
     */
    private UniTakeAwayProdShopcarAttrItem a1;
    private UniTakeAwayProdShopcarAttrItem a2;

    private UniTakeAwayProdShopcarAttrItem p1;
    private UniTakeAwayProdShopcarAttrItem p2;

    public UniTakeAwayProdShopcarAttrItem getA1() {
        return a1;
    }

    public UniTakeAwayProdShopcarAttrItem getA2() {
        return a2;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public UniTakeAwayProdShopcarAttrItem getP1() {
        return p1;
    }

    public UniTakeAwayProdShopcarAttrItem getP2() {
        return p2;
    }

    public double getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public void setA1(UniTakeAwayProdShopcarAttrItem a1) {
        this.a1 = a1;
    }

    public void setA2(UniTakeAwayProdShopcarAttrItem a2) {
        this.a2 = a2;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setP1(UniTakeAwayProdShopcarAttrItem p1) {
        this.p1 = p1;
    }

    public void setP2(UniTakeAwayProdShopcarAttrItem p2) {
        this.p2 = p2;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setType(String type) {
        this.type = type;
    }
}
