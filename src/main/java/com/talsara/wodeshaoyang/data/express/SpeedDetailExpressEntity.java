/*
 * Serializable holder of an int c, a double f, an int n and a string t with plain accessors;
 * SpeedExpressOrderDetailBean keeps a list of these in its express field.
 */
package com.talsara.wodeshaoyang.data.express;

import java.io.Serializable;

public class SpeedDetailExpressEntity implements Serializable {

    private int c;
    private double f;
    private int n;
    private String t;

    public int getC() {
        return c;
    }

    public double getF() {
        return f;
    }

    public int getN() {
        return n;
    }

    public String getT() {
        return t;
    }

    public void setC(int c) {
        this.c = c;
    }

    public void setF(double f) {
        this.f = f;
    }

    public void setN(int n) {
        this.n = n;
    }

    public void setT(String t) {
        this.t = t;
    }
}
