/*
 * Gathers the totals of one order together with its type-flag and sub-entry lists.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import java.io.Serializable;
import java.util.List;

public class UniTakeAwayOrderInfoEntity  implements Serializable{
    /**
     * The fee and coupon amounts are Strings while the return amounts are doubles, so arithmetic
     * over both needs the strings parsed first.
     */
    public String total_fee;
    public String actual_fee;
    public String shipping_fee;
    public int coupon_count;
    public String coupon_money;
    public double return_money;
    public double return_cost;
    public double return_money_max;

    public List<UniTakeAwayTypeFlagEntity> typeFlagList;
    public List<UniTakeAwaySubEntity> subEntityList;
}
