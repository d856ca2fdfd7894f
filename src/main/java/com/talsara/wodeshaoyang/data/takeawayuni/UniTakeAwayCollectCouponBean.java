/*
 * Serializable holder of the doubles money and full_money, with from and to times kept as strings.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import java.io.Serializable;

public class UniTakeAwayCollectCouponBean implements Serializable {

    public double money;
    public String from_time;
    public double full_money;
    public String to_time;
}
