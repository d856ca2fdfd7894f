/*
 * Order-status result bean whose parser passes JSON text to JsonUtils.fromJson2 with this class.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class TakeOrderStatusBean extends BaseBean implements Serializable {

    public int add_jifen;
    public String coupon_money;
    public int coupon_count;
    public int add_empiric;
    public String finish_time;
    public double add_money;

    @Override
    public <T> T parser(T id) {
        // null, "" and "[]" return null before JsonUtils is called.
        if (id == null || id.equals("[]") || id.equals(""))
            return null;
        return (T) JsonUtils.fromJson2(id.toString(),TakeOrderStatusBean.class);
    }

}
