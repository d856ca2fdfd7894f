/*
 * Serializable holder of two doubles, an int and a selection flag, each with a plain getter and
 * setter; ExpressShopSetBean keeps a list of these.
 */
package com.talsara.wodeshaoyang.data.express;

import java.io.Serializable;

public class FEntity implements Serializable{

    private double m;
    private int n;
    private double o;
    /**
     * Written only by setCheck and read only by isCheck; no other member uses it.
     */
    private boolean isCheck;

    public double getM() {
        return m;
    }

    public int getN() {
        return n;
    }

    public double getO() {
        return o;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setM(double m) {
        this.m = m;
    }

    public void setN(int n) {
        this.n = n;
    }

    public void setO(double o) {
        this.o = o;
    }
}
