/*
 * Carries the totals and discount limits for a takeaway order, together with lists of flag and sub
 * entries. Fees are kept as strings and the refund amounts as doubles.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import java.io.Serializable;
import java.util.List;

public class TakeAwayOrderInfoEntity implements Serializable {


    public String shipping_fee;      // 配送费（单位：元）
    public String total_fee; // 商品总金额（单位：元）
    /**
     * Like the other fees, this is text; nothing here parses or checks it.
     */
    public String actual_fee;
    public int coupon_count; // 店优惠券数
    public String coupon_money; // 可用店优惠券抵扣的最高金额
    /**
     * Both lists stay null until a caller assigns them.
     */
    public List<TakeAwayTypeFlagEntity> typeFlagList;
    public List<TakeAwaySubEntity> subEntityList;

    //享惠金金额
    public double return_money;
    //享惠金配送费用
    public double return_cost;

    /**
     * 享惠金可用最大数
     */
    public double return_money_max;

}
