package com.talsara.wodeshaoyang.data.find;

import java.io.Serializable;

/**
 * A gift rule of a shop: spend at least {@code cost} and get {@code count} of the product {@code name}.
 */
public class GiveEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private double cost;     // amount to reach
    private int count;       // pieces given
    private String pic;
    private double prc;      // price of the gift
    private int scnt;        // pieces given so far

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getCost() {
        return cost;
    }

    public int getCount() {
        return count;
    }

    public String getPic() {
        return pic;
    }

    public double getPrc() {
        return prc;
    }

    public int getScnt() {
        return scnt;
    }
}
