/*
 * Holds two private strings, i and v, behind plain getters and setters, with a fixed
 * serialVersionUID so stored forms stay readable while that value is unchanged.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import java.io.Serializable;

//标签-shop
public class UniTakeAwayLabelShop implements Serializable {
    private static final long serialVersionUID = 4625282862450004300L;
    private String i;
    private String v;

    public String getI() {
        return i;
    }

    public String getV() {
        return v;
    }

    public void setI(String i) {
        this.i = i;
    }

    public void setV(String v) {
        this.v = v;
    }
}
