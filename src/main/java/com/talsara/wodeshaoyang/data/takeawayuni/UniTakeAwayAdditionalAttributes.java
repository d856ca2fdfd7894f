/*
 * Serializable holder for three values: i and n as strings and m as a double, with getters and
 * setters only.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import java.io.Serializable;

/**
 * 商品附加属性
 */

public class UniTakeAwayAdditionalAttributes implements Serializable {
    /**
     * The fixed serialVersionUID keeps older serialized instances readable after compatible edits
     * to the class.
     */
    private static final long serialVersionUID = -5825430531959744426L;
    private String i;
    private double m;
    private String n;

    public String getI() {
        return i;
    }


    public double getM() {
        return m;
    }


    public String getN() {
        return n;
    }


    public void setI(String i) {
        this.i = i;
    }


    public void setM(double m) {
        this.m = m;
    }


    public void setN(String n) {
        this.n = n;
    }


}
