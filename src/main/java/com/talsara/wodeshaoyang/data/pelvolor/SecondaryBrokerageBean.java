/*
 * Carries one resale commission rule, a type code and a scale, read from the "type" and "scale"
 * JSON keys.
 */
package com.talsara.wodeshaoyang.data.pelvolor;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 二次销售佣金
 */
public class SecondaryBrokerageBean implements Serializable {

    @SerializedName("type")
    public int type;
    @SerializedName("scale")
    public double scale;
}
