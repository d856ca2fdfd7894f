/*
 * Holds two strings read and written through plain getters and setters with no checks; both are
 * null until set.
 */
package com.talsara.wodeshaoyang.data;

import java.io.Serializable;

/**
 * A key and its value.
 */
public class KVItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String k;
    private String v;

    public String getK() {
        return k;
    }

    public void setK(String k) {
        this.k = k;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }
}
