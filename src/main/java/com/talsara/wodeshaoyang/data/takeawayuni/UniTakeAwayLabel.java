/*
 * Holds a label record as private fields i, n, sel and v behind plain getters and setters; getV
 * hands back the stored list itself, so edits made by a caller change this label.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import java.io.Serializable;
import java.util.List;

//标签
public class UniTakeAwayLabel implements Serializable {
    private String i;
    private String n;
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
