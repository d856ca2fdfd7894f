/*
 * Plain serialisable holder for three int values named g, t and u, each with a getter and setter
 * and each 0 until set.
 */
package com.talsara.wodeshaoyang.data.find;

import java.io.Serializable;

public class MerchantLucksAndRedEnitity implements Serializable {
    private int g;
    private int t;
    private int u;

    public int getG() {
        return g;
    }

    public int getT() {
        return t;
    }

    public int getU() {
        return u;
    }

    public void setG(int g) {
        this.g = g;
    }

    public void setT(int t) {
        this.t = t;
    }

    public void setU(int u) {
        this.u = u;
    }

}
