/*
 * Serializable holder of type_id and id strings and a double money.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import java.io.Serializable;

public class UniTakeAwayExchangeCouponBean implements Serializable {

    public String type_id;
    public String id;
    public double money;

}
