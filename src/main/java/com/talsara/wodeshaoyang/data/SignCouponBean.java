package com.talsara.wodeshaoyang.data;

import java.io.Serializable;

/**
 * The coupon a sign-in day gives (inside SignBean): m is its amount, as the server's text.
 */
public class SignCouponBean implements Serializable {

    private String m;

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }
}
