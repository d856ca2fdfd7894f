/*
 * Event carrying a chosen coupon together with its list position. The constructor stores both as
 * given without checks, so coupon may be null and position may be any int.
 */
package com.talsara.wodeshaoyang.activity.gohome.event;

import com.talsara.wodeshaoyang.data.gohome.GoHomeCouponBean;

import java.io.Serializable;

public class SelectCouponEvent implements Serializable {

    private static final long serialVersionUID = 5834662907248906613L;

    public int position;
    public GoHomeCouponBean coupon;

    public SelectCouponEvent(int position, GoHomeCouponBean coupon) {
        this.position = position;
        this.coupon = coupon;
    }

    public GoHomeCouponBean getCoupon() {
        return coupon;
    }

    public int getPosition() {
        return position;
    }
}
