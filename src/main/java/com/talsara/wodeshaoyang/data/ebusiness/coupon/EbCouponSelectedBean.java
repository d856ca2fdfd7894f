/*
 * Records the coupon chosen for a shop together with a count, and can be serialized with Java
 * serialization because EbCouponBean is also Serializable. It has no JSON parser and is filled
 * only through its setters.
 */
package com.talsara.wodeshaoyang.data.ebusiness.coupon;

import java.io.Serializable;

public class EbCouponSelectedBean implements Serializable {


    private String shopid;
    private int numCoupons;
    /**
     * Null until setBean is called.
     */
    private EbCouponBean bean;

    public EbCouponBean getBean() {
        return bean;
    }

    public int getNumCoupons() {
        return numCoupons;
    }

    public String getShopid() {
        return shopid;
    }

    public void setBean(EbCouponBean bean) {
        this.bean = bean;
    }

    public void setNumCoupons(int numCoupons) {
        this.numCoupons = numCoupons;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    @Override
    public String toString() {
        return "EbCouponSelectedBean{" +
                "shopid='" + shopid + '\'' +
                ", numCoupons=" + numCoupons +
                ", bean=" + bean +
                '}';
    }
}
