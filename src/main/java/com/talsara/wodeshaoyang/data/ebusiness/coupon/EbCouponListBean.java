/*
 * Sorts coupons into three lists: best valid, other valid, and not usable. Gson builds every
 * element as an EbCouponBean by reflection. parser() reads a JSON string into this bean or into an
 * array result, depending on how the text starts.
 */
package com.talsara.wodeshaoyang.data.ebusiness.coupon;

import com.google.gson.Gson;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * 优惠券列表 bean
 */
public class EbCouponListBean extends BaseBean implements Serializable {


    /**
     * Each list stays null when its key is missing, while an empty JSON array gives an empty list,
     * so callers must check for both.
     */
    private List<EbCouponBean> valid_best;  //最优有效 优惠券
    private List<EbCouponBean> valid;       //可用有效 优惠券
    private List<EbCouponBean> invalid;     //不可用(无效) 优惠券

    public List<EbCouponBean> getInvalid() {
        return invalid;
    }

    public List<EbCouponBean> getValid() {
        return valid;
    }

    public List<EbCouponBean> getValid_best() {
        return valid_best;
    }

    /**
     * "[{" text goes to JsonUtils.fromJsonArray and "{" text to a new Gson. Null, "[]", "" and any
     * other prefix return null.
     */
    @Override
    public <T> T parser(T t) {
        if (t == null || t.equals("[]") || t.equals("")) {
            return null;
        }
        String str = t.toString();
        if (str.startsWith("[{")) {
            return (T) JsonUtils.fromJsonArray(str, EbCouponListBean.class);
        } else if (str.startsWith("{")) {
            Gson gson = new Gson();
            return (T) gson.fromJson(str, EbCouponListBean.class);
        }
        return null;
    }

    public void setInvalid(List<EbCouponBean> invalid) {
        this.invalid = invalid;
    }

    public void setValid(List<EbCouponBean> valid) {
        this.valid = valid;
    }

    public void setValid_best(List<EbCouponBean> valid_best) {
        this.valid_best = valid_best;
    }

    @Override
    public String toString() {
        return "EbCouponListBean{" +
                "valid_best=" + valid_best +
                ", valid=" + valid +
                ", invalid=" + invalid +
                '}';
    }
}
