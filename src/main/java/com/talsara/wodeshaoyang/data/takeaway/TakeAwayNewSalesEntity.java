/*
 * Public-field holder for one sale item: shop, goods, price, box fee, buy count and shipping fee.
 * Annotations map the underscored JSON keys onto camel-case fields.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TakeAwayNewSalesEntity implements Serializable {
    @SerializedName("shop_logo")
    public String shopLogo;

    @SerializedName("shop_name")
    public String shopName;

    @SerializedName("market_type")
    public String marketType;

    public String name;

    @SerializedName("send_type")
    public int sendType;

    /**
     * No annotation, so the JSON key must be isalery exactly.
     */
    public int isalery;

    @SerializedName("cash_flag")
    public int cashFlag;

    /**
     * Prices and fees are doubles and read 0.0 when their keys are absent.
     */
    @SerializedName("old_price")
    public double oldPrice;

    public double price;

    public double boxfee;

    public String marks;

    /**
     * The JSON key carries a leading underscore, _goodsid, which this annotation binds to goodsId.
     */
    @SerializedName("_goodsid")
    public String goodsId;

    @SerializedName("buy_id")
    public String buyId;

    @SerializedName("buy_count")
    public int buyCount;

    public int count;

    @SerializedName("shopid")
    public String shopId;

    /**
     * Bound to the JSON key istype, not isType.
     */
    @SerializedName("istype")
    public int isType;

    public String platid;

    @SerializedName("shipping_fee")
    public double shippingFee;
}
