/*
 * Wraps a list of CouponBean with two count fields. Its parser decodes non-empty JSON text as one
 * CouponsBean through JsonUtils.fromJson2, or returns null.
 */
package com.talsara.wodeshaoyang.data.coupon;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * @ 描述：商家优惠券列表外层
 */
public class CouponsBean extends BaseBean  implements Serializable {

    /**未领取*/
    private String cnt0;
    /**已领取*/
    private String cnt3;
    private List<CouponBean> list;


    /**
     * Counts arrive as text, so arithmetic on them needs parsing first.
     */
    public String getCnt0() {
        return cnt0;
    }

    public String getCnt3() {
        return cnt3;
    }

    public List<CouponBean> getList() {
        return list;
    }

    @Override
    public <T> T parser(T data) {
        // An input of "[]" or "" yields null rather than an empty bean.
        if (null != data && !data.equals("[]") && !data.equals("")) {
            return (T) JsonUtils.fromJson2(data.toString(), CouponsBean.class);
        }
        return null;
    }

    public void setCnt0(String cnt0) {
        this.cnt0 = cnt0;
    }

    public void setCnt3(String cnt3) {
        this.cnt3 = cnt3;
    }

    public void setList(List<CouponBean> list) {
        this.list = list;
    }
}
