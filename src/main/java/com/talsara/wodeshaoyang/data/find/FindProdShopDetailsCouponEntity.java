package com.talsara.wodeshaoyang.data.find;

import java.io.Serializable;

/**
 * A coupon a product's shop hands out: type 1 a discount (in tenths), else an amount off.
 */
public class FindProdShopDetailsCouponEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int type;
    private String discount;
    private double money;

    public int getType() {
        return type;
    }

    public String getDiscount() {
        return discount;
    }

    public double getMoney() {
        return money;
    }
}
