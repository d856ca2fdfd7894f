/*
 * Groups products (p) under one entry of UniTakeawayShopProdNewBean's t list, with flags and a
 * shopCartNum count. The plain Gson used there binds each field to a key of the same name.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import java.io.Serializable;
import java.util.List;

public class UniTakeawayShopProdListBean implements Serializable {

    private int i;
    private String n;
    private int tmust;
    private boolean isselect;
    /**
     * This is a boolean, while UniTakeawayShopProdBean.coupons is an object. A JSON object under
     * this coupons key would fail the whole parse instead of being skipped.
     */
    private boolean coupons;

    private int shopCartNum;

    private List<UniTakeawayShopProdBean> p;

    public int getI() {
        return i;
    }

    public void setI(int i) {
        this.i = i;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public int getTmust() {
        return tmust;
    }

    public void setTmust(int tmust) {
        this.tmust = tmust;
    }

    public boolean isselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    public boolean isCoupons() {
        return coupons;
    }

    public void setCoupons(boolean coupons) {
        this.coupons = coupons;
    }

    public List<UniTakeawayShopProdBean> getP() {
        return p;
    }

    public void setP(List<UniTakeawayShopProdBean> p) {
        this.p = p;
    }

    public int getShopCartNum() {
        return shopCartNum;
    }

    public void setShopCartNum(int shopCartNum) {
        this.shopCartNum = shopCartNum;
    }
}
