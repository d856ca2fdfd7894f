/*
 * Serializable record of money and full_money doubles with from and to time strings.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import java.io.Serializable;

public class TakeAwayCollectCouponBean implements Serializable {

    public double money;
    public double full_money;
    public String from_time;
    public String to_time;
}
