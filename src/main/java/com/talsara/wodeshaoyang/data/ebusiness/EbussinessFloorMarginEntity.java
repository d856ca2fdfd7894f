package com.talsara.wodeshaoyang.data.ebusiness;

import java.io.Serializable;

/**
 * Margins of a home floor: left, right, top, bottom and corner radius (a value above 0 turns it on).
 */
public class EbussinessFloorMarginEntity implements Serializable {

    private int l;
    private int r;
    private int t;
    private int b;
    private int radius;

    public int getL() {
        return l;
    }

    public void setL(int l) {
        this.l = l;
    }

    public int getR() {
        return r;
    }

    public void setR(int r) {
        this.r = r;
    }

    public int getT() {
        return t;
    }

    public void setT(int t) {
        this.t = t;
    }

    public int getB() {
        return b;
    }

    public void setB(int b) {
        this.b = b;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
}
