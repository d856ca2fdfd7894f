/*
 * Describes one sold goods entry with its shop, pricing, fee and flag fields, read from JSON keys
 * through @SerializedName wherever the key differs from the field name.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UniTakeAwayNewSalesEntity implements Serializable{
    /**
     * The key carries a leading underscore, so a payload that sends plain goodsid leaves this
     * field null.
     */
    @SerializedName("_goodsid")
    public String goodsId;
    public String name;
    @SerializedName("send_type")
    public int sendType;
    @SerializedName("buy_count")
    public int buyCount;
    @SerializedName("shipping_fee")
    public double shippingFee;
    public double boxfee;
    @SerializedName("cash_flag")
    public int cashFlag;
    @SerializedName("buy_id")
    public String buyId;
    public int isalery;
    @SerializedName("shopid")
    public String shopId;
    @SerializedName("shop_name")
    public String shopName;
    @SerializedName("shop_logo")
    public String shopLogo;
    /**
     * marketType is a String here, while UniTakeAwayOutShopBean reads the same market_type key
     * into an int.
     */
    @SerializedName("market_type")
    public String marketType;
    @SerializedName("old_price")
    public double oldPrice;
    public double price;
    public int count;
    @SerializedName("istype")
    public int isType;
    public String platid;
    public String marks;
}
