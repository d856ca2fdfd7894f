/*
 * Holds five integer counters, order1 to order5, filled from a JSON object in parser. Each counter
 * starts at 0, so an unset counter cannot be told apart from a real zero.
 */
package com.talsara.wodeshaoyang.data.find;

import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

public class MyOutCountBean extends BaseBean {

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

    @Override
    public <T> T parser(T t) {
        // Null, "[]" or "" returns null rather than a bean of zeros, so a caller showing the
        // counts must handle null before calling getOrder1 and the rest.
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String json = t.toString();
            return (T) JsonUtils.fromJson2(json, MyOutCountBean.class);
        }
        return null;
    }
}
