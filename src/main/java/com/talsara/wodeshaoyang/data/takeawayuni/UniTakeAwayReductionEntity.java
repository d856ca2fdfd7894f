/*
 * Holds three doubles read from JSON: key "f" fills full, key "v" fills cut, and p is read under
 * its own name. Only getters and setters follow, and a missing key leaves 0.0.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UniTakeAwayReductionEntity implements Serializable {

    @SerializedName("f")
    private double full;
    @SerializedName("v")
    private double cut;
    private double p;

    public double getCut() {
        return cut;
    }

    public double getFull() {
        return full;
    }

    public double getP() {
        return p;
    }

    public void setCut(double cut) {
        this.cut = cut;
    }

    public void setFull(double full) {
        this.full = full;
    }

    public void setP(double p) {
        this.p = p;
    }
}
