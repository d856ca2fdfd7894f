/*
 * Serializable holder for two strings i and n, an int sel and a list of strings v, with plain
 * accessors and no logic.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import java.io.Serializable;
import java.util.List;

public class TakeAwayLabel implements Serializable {

    private String i;
    private String n;
    /**
     * Reads 0 when never set.
     */
    private int sel;
    private List<String> v;

    public String getI() {
        return i;
    }

    public String getN() {
        return n;
    }

    public int getSel() {
        return sel;
    }

    /**
     * Returns the stored list itself, so edits through it change this bean; null until set.
     */
    public List<String> getV() {
        return v;
    }

    public void setI(String i) {
        this.i = i;
    }

    public void setN(String n) {
        this.n = n;
    }

    public void setSel(int sel) {
        this.sel = sel;
    }

    public void setV(List<String> v) {
        this.v = v;
    }

}
