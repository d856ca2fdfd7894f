/*
 * Plain serializable record with an id, a month limit held as text, an integer count and three
 * price values, read and written only through its accessors.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import java.io.Serializable;

public class VipDataBean implements Serializable {

    /**
     * The prices are doubles, so arithmetic rounds in binary (0.1 + 0.2 gives
     * 0.30000000000000004); round before display or equality checks.
     */
    private double first_price;
    private String id;
    /**
     * A String unlike the numeric fields, so it must be parsed before any month arithmetic; null
     * if never set.
     */
    private String limit_month;
    private int nopay_order;
    private double old_price;
    private double price;

    public double getFirst_price() {
        return first_price;
    }

    public void setFirst_price(double first_price) {
        this.first_price = first_price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLimit_month() {
        return limit_month;
    }

    public void setLimit_month(String limit_month) {
        this.limit_month = limit_month;
    }

    public int getNopay_order() {
        return nopay_order;
    }

    public void setNopay_order(int nopay_order) {
        this.nopay_order = nopay_order;
    }

    public double getOld_price() {
        return old_price;
    }

    public void setOld_price(double old_price) {
        this.old_price = old_price;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
