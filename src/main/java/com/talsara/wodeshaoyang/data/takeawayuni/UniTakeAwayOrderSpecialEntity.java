/*
 * Describes one special offer on an order: title, type, minus amount, a platform-user flag, and a
 * gift name with count, with the snake_case keys mapped through @SerializedName.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UniTakeAwayOrderSpecialEntity implements Serializable{
    public String title;
    public int type;
    @SerializedName("money_minus")
    public double moneyMinus;
    public int platforuser;
    @SerializedName("gift_name")
    public String giftName;
    @SerializedName("gift_num")
    public int giftNum;
}
