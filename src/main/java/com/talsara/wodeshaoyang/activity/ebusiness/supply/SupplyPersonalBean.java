/*
 * Holds two integer counters, change_make and change_refund, each 0 until set.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.supply;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

public class SupplyPersonalBean extends BaseBean implements Serializable {

    private int change_make;
    private int change_refund;

    public int getChange_make() {
        return change_make;
    }

    public void setChange_make(int change_make) {
        this.change_make = change_make;
    }

    public int getChange_refund() {
        return change_refund;
    }

    public void setChange_refund(int change_refund) {
        this.change_refund = change_refund;
    }

    /**
     * Always returns null whatever it is given.
     */
    @Override
    public <T> T parser(T o) {
        return null;
    }
}
