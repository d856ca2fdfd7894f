/*
 * Holds one ad theme record that Gson fills from snake_case JSON keys. Every field is a String,
 * the goods count included.
 */
package com.talsara.wodeshaoyang.data.rebate;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 拼多多广告专题
 */

public class PddAdThemeBean implements Serializable {

    private static final long serialVersionUID = 8996589505802366682L;
    @SerializedName("name")
    public String name;

    @SerializedName("id")
    public String id;

    /**
     * Kept as text, so callers must parse it before doing arithmetic on it.
     */
    @SerializedName("goods_num")
    public String goodsNum;

    @SerializedName("type")
    public String type;

    @SerializedName("image_url")
    public String imageUrl;
}
