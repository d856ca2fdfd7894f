/*
 * Holds five integer counters, order1 to order5, read from a JSON reply, with plain getters and
 * setters. The parser returns a new instance and leaves the one it is called on unchanged.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class OrderAggregateBean extends BaseBean implements Serializable {

    private int order1;
    private int order2;
    private int order3;
    private int order4;
    private int order5;

    public int getOrder1() {
        return order1;
    }

    public int getOrder2() {
        return order2;
    }

    public int getOrder3() {
        return order3;
    }

    public int getOrder4() {
        return order4;
    }

    public int getOrder5() {
        return order5;
    }

    /**
     * Returns null for null, "[]" or empty input, so callers must check for null. Any other value
     * is turned into text with toString and passed to JsonUtils.fromJson2 with this class, and the
     * result is cast to the caller's T without a check.
     */
    @Override
    public <T> T parser(T jsonString) {
        if (jsonString == null || jsonString.equals("[]") || jsonString.equals("")) {
            return null;
        }

        return (T) JsonUtils.fromJson2(jsonString.toString(), OrderAggregateBean.class);
    }

    public void setOrder1(int order1) {
        this.order1 = order1;
    }

    public void setOrder2(int order2) {
        this.order2 = order2;
    }

    public void setOrder3(int order3) {
        this.order3 = order3;
    }

    public void setOrder4(int order4) {
        this.order4 = order4;
    }

    public void setOrder5(int order5) {
        this.order5 = order5;
    }
}
