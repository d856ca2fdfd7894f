/*
 * Describes one special offer on an order, either a gift with a name and count or an amount taken
 * off, chosen by type.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Nothing links type to the other fields, so the unused ones keep their defaults of 0 or null.
 */
public class TakeAwayOrderSpecialEntity implements Serializable {

    /**
     * money_minus
     */
    @SerializedName("money_minus")
    public double moneyMinus;

    /**
     * gift_name
     */
    @SerializedName("gift_name")
    public String giftName;

    /**
     * gift_num
     */
    @SerializedName("gift_num")
    public int giftNum;

    /**
     * 1:满赠，2：减免
     */
    public int type;

    /**
     * 标题
     */
    public String title;

    /**
     * 赠送形式（2：外卖）
     */
    public int platforuser;
}
