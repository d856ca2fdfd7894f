/*
 * Holds one market cart line as a Serializable bean. The id, name, price and type come from the
 * one-letter JSON keys "i", "n", "c" and "t", and there are four TakeAwayProdShopcarAttrItem
 * slots. Plain getters and setters are its only behaviour, with no checks or defaults.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MarketCartEntity implements Serializable {

    @SerializedName("i")
    private String id;

    @SerializedName("n")
    private String name;

    private TakeAwayProdShopcarAttrItem a1;
    private TakeAwayProdShopcarAttrItem a2;

    private TakeAwayProdShopcarAttrItem p1;
    private TakeAwayProdShopcarAttrItem p2;

    /**
     * price is a double read from key "c" and stays 0.0 when the key is missing.
     */
    @SerializedName("c")
    private double price;

    @SerializedName("t")
    private String type;

    public TakeAwayProdShopcarAttrItem getA1() {
        return a1;
    }

    public TakeAwayProdShopcarAttrItem getA2() {
        return a2;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public TakeAwayProdShopcarAttrItem getP1() {
        return p1;
    }

    public TakeAwayProdShopcarAttrItem getP2() {
        return p2;
    }

    public double getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public void setA1(TakeAwayProdShopcarAttrItem a1) {
        this.a1 = a1;
    }

    public void setA2(TakeAwayProdShopcarAttrItem a2) {
        this.a2 = a2;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setP1(TakeAwayProdShopcarAttrItem p1) {
        this.p1 = p1;
    }

    public void setP2(TakeAwayProdShopcarAttrItem p2) {
        this.p2 = p2;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setType(String type) {
        this.type = type;
    }
}
