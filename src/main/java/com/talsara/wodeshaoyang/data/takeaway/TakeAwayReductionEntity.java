/*
 * Gson-mapped holder for one reduction tier: the JSON key "f" fills full, "v" fills cut, and p has
 * no annotation, so it is read from a key named "p". Any key that is absent leaves its field at
 * 0.0.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <br> ClassName:   TakeAwayReductionEntity
 * <br> Description: 满减实体类
 */

public class TakeAwayReductionEntity implements Serializable {
    /**
     * 满减
     */
    @SerializedName("f")
    private double full;

    /**
     * 立减
     */
    @SerializedName("v")
    private double cut;

    /**
     * 金额
     */
    private double p;

    /**
     * 满减
     */
    public double getFull() {
        return full;
    }

    public void setFull(double full) {
        this.full = full;
    }

    /**
     * 立减
     */
    public double getCut() {
        return cut;
    }

    public void setCut(double cut) {
        this.cut = cut;
    }

    public double getP() {
        return p;
    }

    public void setP(double p) {
        this.p = p;
    }
}
