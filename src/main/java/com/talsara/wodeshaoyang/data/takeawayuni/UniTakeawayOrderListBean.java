/*
 * Wraps a set of orders: five int counters and a list of UniTakeawayOrderBean, all read from one
 * JSON object with the orders nested inside it.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class UniTakeawayOrderListBean extends BaseBean implements Serializable {

    private int order1;
    private int order2;
    private int order3;
    private int order4;
    private int order5;

    private List<UniTakeawayOrderBean> list;

    public int getOrder1() {
        return order1;
    }

    public void setOrder1(int order1) {
        this.order1 = order1;
    }

    public int getOrder2() {
        return order2;
    }

    public void setOrder2(int order2) {
        this.order2 = order2;
    }

    public int getOrder3() {
        return order3;
    }

    public void setOrder3(int order3) {
        this.order3 = order3;
    }

    public int getOrder4() {
        return order4;
    }

    public void setOrder4(int order4) {
        this.order4 = order4;
    }

    public int getOrder5() {
        return order5;
    }

    public void setOrder5(int order5) {
        this.order5 = order5;
    }

    public List<UniTakeawayOrderBean> getList() {
        return list;
    }

    public void setList(List<UniTakeawayOrderBean> list) {
        this.list = list;
    }

    @Override
    public <T> T parser(T obj) {
        // A bare "[]" reply returns null, but an object such as {"list":[]} is still parsed and
        // yields a bean whose list is empty.
        if (obj == null ||obj.equals("[]") || obj.equals("")) return null;
        return (T) JsonUtils.fromJson2(obj.toString(), UniTakeawayOrderListBean.class);
    }
}
