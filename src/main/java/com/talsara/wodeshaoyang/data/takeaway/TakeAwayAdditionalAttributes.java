/*
 * A Serializable triple of a String i, a double m and a String n, exposed through plain getters
 * and setters.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import java.io.Serializable;

public class TakeAwayAdditionalAttributes implements Serializable{
    /**
     * The fixed serialVersionUID keeps Java serialization of this class compatible across
     * recompiles.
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
