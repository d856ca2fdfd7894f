/*
 * Holds one coupon label as four values with single-letter names: t is an int, and f, m and d are
 * floats. Each value has a getter and setter, the class is Serializable, and toString prints all
 * four in declaration order for logging.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import java.io.Serializable;

/**
 * 优惠券标签 t： 1 满级优惠券，2折扣券
 */
public class EbCouponLabelBean implements Serializable{

    private int t;
    private float f;
    private float m;
    private float d;

    public float getD() {
        return d;
    }

    public float getF() {
        return f;
    }

    public float getM() {
        return m;
    }

    public int getT() {
        return t;
    }

    public void setD(float d) {
        this.d = d;
    }

    public void setF(float f) {
        this.f = f;
    }

    public void setM(float m) {
        this.m = m;
    }

    public void setT(int t) {
        this.t = t;
    }

    @Override
    public String toString() {
        return "EbCouponLabelBean{" +
                "t=" + t +
                ", f=" + f +
                ", m=" + m +
                ", d=" + d +
                '}';
    }
}
