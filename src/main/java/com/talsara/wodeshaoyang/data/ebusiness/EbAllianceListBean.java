/*
 * Holds one review entry of the activity detail lists. Gson maps single-letter JSON keys onto the
 * fields, and for h it also accepts the key old_price when reading.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.google.gson.annotations.SerializedName;

public class EbAllianceListBean {

    /**
     * 联盟商家-活动详情-口碑列表
     */

    @SerializedName("i")
    public String id;

    @SerializedName("n")
    public String name;

    @SerializedName("m")
    public String money;

    @SerializedName("r")
    public String r;

    @SerializedName("p")
    public long payTime;

    @SerializedName("c")
    public String c;

    @SerializedName(value = "h", alternate = {"old_price"})
    public String h;
}
