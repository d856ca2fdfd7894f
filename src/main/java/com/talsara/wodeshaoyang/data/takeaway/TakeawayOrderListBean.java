/*
 * Wraps a list of orders together with five integer counters and decodes a JSON object string into
 * that wrapper through parser.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class TakeawayOrderListBean extends BaseBean implements Serializable {
    /**
     * Has no initial value, so it is null until set or filled from JSON.
     */
    private List<TakeawayOrderBean> list;
    private int order1;
    private int order2;
    private int order3;
    private int order4;
    private int order5;

    public List<TakeawayOrderBean> getList() {
        return list;
    }

    public void setList(List<TakeawayOrderBean> list) {
        this.list = list;
    }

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

    @Override
    public <T> T parser(T data) {
        if (data == null || data.equals("[]") || data.equals("")) {
            return null;
        }
        String json = data.toString();
        // Any non-empty input other than exactly "[]" goes to JsonUtils.fromJson2 without checking
        // the first character, so an array string such as "[{...}]" is still handed to the object
        // parser.
        return (T) JsonUtils.fromJson2(json, TakeawayOrderListBean.class);
    }
}
