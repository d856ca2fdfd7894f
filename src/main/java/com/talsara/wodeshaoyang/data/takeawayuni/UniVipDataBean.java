/*
 * Plain serializable record of an id, three double-valued prices, a month limit kept as text and
 * an int count, each read and written only through its own getter and setter. Nothing here
 * validates, converts or derives any value.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import java.io.Serializable;

public class UniVipDataBean implements Serializable {

    private String id;
    private double price;
    /**
     * Stored as a String, so any numeric use of the month limit needs parsing by the caller.
     */
    private String limit_month;
    private double first_price;
    private double old_price;
    /**
     * An int defaults to 0 when never set.
     */
    private int nopay_order;

    public double getFirst_price() {
        return first_price;
    }

    public String getId() {
        return id;
    }

    public String getLimit_month() {
        return limit_month;
    }

    public int getNopay_order() {
        return nopay_order;
    }

    public double getOld_price() {
        return old_price;
    }

    public double getPrice() {
        return price;
    }

    public void setFirst_price(double first_price) {
        this.first_price = first_price;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLimit_month(String limit_month) {
        this.limit_month = limit_month;
    }

    public void setNopay_order(int nopay_order) {
        this.nopay_order = nopay_order;
    }

    public void setOld_price(double old_price) {
        this.old_price = old_price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

}
