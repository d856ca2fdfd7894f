/*
 * Holds one resale shop read from JSON: id, logo, title, address with float coordinates, photos,
 * counters, labels and a list of commission rules.
 */
package com.talsara.wodeshaoyang.data.pelvolor;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * With no explicit serialVersionUID, Java derives one from the fields, so any field change makes
 * copies serialized before it unreadable.
 */
public class SecondaryEbShopBean implements Serializable {

    @SerializedName("id")
    public int id;
    @SerializedName("logos")
    public String logos;
    @SerializedName("title")
    public String title;
    @SerializedName("gname")
    public String gname;
    @SerializedName("address")
    public String address;
    @SerializedName("latitude")
    public float latitude;
    @SerializedName("longitude")
    public float longitude;
    @SerializedName("shop_pic")
    public List<String> shop_pic;
    @SerializedName("like_count")
    public int like_count;
    @SerializedName("sale_count")
    public int sale_count;
    @SerializedName("collect_count")
    public int collect_count;
    @SerializedName("activity_flag")
    public int activity_flag;
    @SerializedName("label")
    public List<String> label;
    /**
     * Each element must itself be Serializable for the shop to serialize, and
     * SecondaryBrokerageBean is.
     */
    @SerializedName("brokerage")
    public List<SecondaryBrokerageBean> brokerage;

}
