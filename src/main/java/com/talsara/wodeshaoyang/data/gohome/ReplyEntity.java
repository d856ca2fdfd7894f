/*
 * Holds three values, a string c, a long t and an int u, each with a plain getter and setter and
 * no logic.
 */
package com.talsara.wodeshaoyang.data.gohome;

import java.io.Serializable;

public class ReplyEntity implements Serializable {

    private static final long serialVersionUID = 442696838667831204L;

    // Field names match the JSON keys
    private String c;
    /**
     * t is a long, so it accepts values beyond the int range that limits u.
     */
    private long t;
    private int u;

    public String getC() {
        return c;
    }

    public long getT() {
        return t;
    }

    public int getU() {
        return u;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setT(long t) {
        this.t = t;
    }

    public void setU(int u) {
        this.u = u;
    }
}
