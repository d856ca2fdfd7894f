/*
 * Serializable coupon holder with an id, a double money and a type_id string.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import java.io.Serializable;

public class TakeAwayExchangeCouponBean implements Serializable
{
    public String id;
    public double money;
    public String type_id;
}
