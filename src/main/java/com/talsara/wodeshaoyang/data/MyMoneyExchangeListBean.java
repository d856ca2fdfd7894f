/*
 * One record of a balance history list; parser hands the whole array text to
 * JsonUtils.fromJsonArray and returns null for null, empty or "[]" input.
 */
package com.talsara.wodeshaoyang.data;

import app.util.JsonUtils;

public class MyMoneyExchangeListBean extends BaseBean {

    public int poi_amount;//兑换积分
    public double bal_amount;//兑换余额 ｜ 解锁余额
    public String time;
    public int type;// 0 兑换 1 解锁

    @Override
    public <T> T parser(T o) {
        if (o == null || o.equals("[]") || o.equals("")) return null;
        return (T) JsonUtils.fromJsonArray(o.toString(), MyMoneyExchangeListBean.class);
    }
}
