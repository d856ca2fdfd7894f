/*
 * Pairs a shop id with a flat list of EbCouponBean coupons, each built by Gson from the list key.
 * parser() reads JSON into this bean or into an array result, with the same null cases as the
 * other beans.
 */
package com.talsara.wodeshaoyang.data.ebusiness.coupon;

import com.google.gson.Gson;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class EbCouponPopListBean extends BaseBean implements Serializable {


    private String shopid;
    /**
     * Null when the list key is absent. The elements are built by reflection, not by
     * EbCouponBean.parser.
     */
    private List<EbCouponBean> list;

    public List<EbCouponBean> getList() {
        return list;
    }

    public String getShopid() {
        return shopid;
    }

    /**
     * A leading space, or an array of non-objects such as "[1]", makes this return null.
     */
    @Override
    public <T> T parser(T t) {
        if (t == null || t.equals("[]") || t.equals("")) {
            return null;
        }
        String str = t.toString();
        if (str.startsWith("[{")) {
            return (T) JsonUtils.fromJsonArray(str, EbCouponPopListBean.class);
        } else if (str.startsWith("{")) {
            Gson gson = new Gson();
            return (T) gson.fromJson(str, EbCouponPopListBean.class);
        }
        return null;
    }

    public void setList(List<EbCouponBean> list) {
        this.list = list;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    @Override
    public String toString() {
        return "EbCouponPopListBean{" +
                "shopid='" + shopid + '\'' +
                ", list=" + list +
                '}';
    }
}
