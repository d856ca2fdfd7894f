/*
 * Serializable pair of strings i and v with plain accessors and no logic.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import java.io.Serializable;

public class TakeAwayLabelShop implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored instances readable after compatible class edits;
     * changing it makes earlier serialized data fail with InvalidClassException.
     */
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
