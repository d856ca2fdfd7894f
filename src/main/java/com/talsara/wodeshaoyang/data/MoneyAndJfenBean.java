/*
 * Holds points, balance and wish amounts parsed from one JSON object; null, empty or "[]" input
 * yields null.
 */
package com.talsara.wodeshaoyang.data;

import java.io.Serializable;

import app.util.JsonUtils;

public class MoneyAndJfenBean extends BaseBean implements Serializable {

    public int points;
    public double balance;
    public double wish;

    @Override
    public <T> T parser(T o) {
        if (o == null || o.equals("[]") || o.equals("")) return null;
        return (T) JsonUtils.fromJson2(o.toString(), MoneyAndJfenBean.class);
    }
}
