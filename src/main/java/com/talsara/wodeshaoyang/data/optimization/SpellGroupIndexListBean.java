/*
 * Holds one product in the group-buy index list. Its JSON keys (name, image, gi, price,
 * discount_price, time, endtime, perid, pid) match those of OptimizationProdListBean but map to
 * other field names, and time and endtime are strings here, not longs.
 */
package com.talsara.wodeshaoyang.data.optimization;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SpellGroupIndexListBean implements Serializable {

    @SerializedName("name")
    public String shopName;
    @SerializedName("image")
    public String shopPicture;
    @SerializedName("gi")
    public int groupCout;
    @SerializedName("sale_count")
    public int saleCount;
    @SerializedName("price")
    public double oldPrice;
    @SerializedName("discount_price")
    public double salePrice;
    @SerializedName("time")
    public String startTime;
    @SerializedName("endtime")
    public String endTime;
    @SerializedName("perid")
    public String perId;
    @SerializedName("pid")
    public String shopId;
    public String id;
}
