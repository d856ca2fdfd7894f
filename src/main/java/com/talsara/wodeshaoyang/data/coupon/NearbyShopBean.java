/*
 * Describes one nearby shop: name, logo, coordinates as doubles, id, product count and coupon
 * number, with JSON keys fixed by annotations.
 */
package com.talsara.wodeshaoyang.data.coupon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @ 描述：附近优惠券列表数据
 */

public class NearbyShopBean implements Serializable {

    private static final long serialVersionUID = 5235749871568241836L;
            @SerializedName("shopname")
            public String shopname;
            @SerializedName("logo")
            public String logo;
            @SerializedName("latitude")
            public double latitude;
            @SerializedName("longitude")
            public double longitude;
            @SerializedName("id")
            public String id;
            /**
             * Key prod_count maps to camelCase prodCount as an int, while coupon_num maps to
             * couponNum and stays text.
             */
            @SerializedName("prod_count")
            public int prodCount;
            @SerializedName("coupon_num")
            public String couponNum;
}
