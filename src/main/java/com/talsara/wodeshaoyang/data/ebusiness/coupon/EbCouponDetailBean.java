/*
 * Groups a shop's coupons into one best coupon and a categorised list. Gson fills coupon_best as
 * an EbCouponBean and coupon_list as an EbCouponListBean directly, without calling either class's
 * parser. parser() decides between array and single-object parsing from the text's first
 * characters.
 */
package com.talsara.wodeshaoyang.data.ebusiness.coupon;

import com.google.gson.Gson;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

/**
 * 优惠券详情bean
 */
public class EbCouponDetailBean extends BaseBean implements Serializable {


    private String shopid;
    /**
     * Stays null when the JSON has no coupon_best key or sets it to null.
     */
    private EbCouponBean coupon_best;
    private EbCouponListBean coupon_list;

    public EbCouponBean getCoupon_best() {
        return coupon_best;
    }

    public EbCouponListBean getCoupon_list() {
        return coupon_list;
    }

    public String getShopid() {
        return shopid;
    }

    /**
     * Returns null for null, "[]", "" or text that starts with neither "[{" nor "{".
     */
    @Override
    public <T> T parser(T t) {
        if (t == null || t.equals("[]") || t.equals("")) {
            return null;
        }
        String str = t.toString();
        if (str.startsWith("[{")) {
            return (T) JsonUtils.fromJsonArray(str, EbCouponDetailBean.class);
        } else if (str.startsWith("{")) {
            Gson gson = new Gson();
            return (T) gson.fromJson(str, EbCouponDetailBean.class);
        }
        return null;
    }

    public void setCoupon_best(EbCouponBean coupon_best) {
        this.coupon_best = coupon_best;
    }

    public void setCoupon_list(EbCouponListBean coupon_list) {
        this.coupon_list = coupon_list;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    @Override
    public String toString() {
        return "EbCouponDetailBean{" +
                "shopid='" + shopid + '\'' +
                ", coupon_best=" + coupon_best +
                ", coupon_list=" + coupon_list +
                '}';
    }
}
