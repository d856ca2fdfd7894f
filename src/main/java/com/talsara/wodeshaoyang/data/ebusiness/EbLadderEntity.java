/*
 * Gson fills these two text fields from the keys price and num. The fixed serialVersionUID pins
 * the Java serialization version.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 阶梯价描述
 */
public class EbLadderEntity implements Serializable {

    private static final long serialVersionUID = 5174746739153940070L;

    @SerializedName("price")
    public String price;

    @SerializedName("num")
    public String num;
}
