/*
 * Holds an id/name option pair; when reading JSON, "id" or "i" and "name" or "n" are both
 * accepted.
 */
package com.talsara.wodeshaoyang.data.ypay;

import com.google.gson.annotations.SerializedName;

public class YpayItem {
    @SerializedName(value = "id", alternate = "i")
    public String id;

    @SerializedName(value = "name", alternate = "n")
    public String name;
}
