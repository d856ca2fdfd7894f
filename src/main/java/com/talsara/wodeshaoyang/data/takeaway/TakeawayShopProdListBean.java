/*
 * Groups TakeawayShopProdBean items into one entry with selection, must-select, coupon and
 * cart-count values. It has no parser of its own and is filled as an element of
 * TakeawayShopProdNewBean's typeListItems.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import java.io.Serializable;
import java.util.List;

public class TakeawayShopProdListBean implements Serializable {
    private List<TakeawayShopProdBean> p;
    private String n;
    private int i;
    /**
     * isselect and coupons are booleans with getters named isselect() and isCoupons(); JSON is
     * read by field name, not through these accessors.
     */
    private boolean isselect;
    private int tmust;
    private boolean coupons; //是否是代金券
    /**
     * Nothing here computes this from the item list; it changes only through setShopCartNum or
     * deserialization, so it can differ from the list's size.
     */
    private int shopCartNum;

    public boolean isCoupons() {
        return coupons;
    }

    public void setCoupons(boolean coupons) {
        this.coupons = coupons;
    }

    public List<TakeawayShopProdBean> getP() {
        return p;
    }

    public void setP(List<TakeawayShopProdBean> p) {
        this.p = p;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public int getI() {
        return i;
    }

    public void setI(int i) {
        this.i = i;
    }

    public int getShopCartNum() {
        return shopCartNum;
    }

    public void setShopCartNum(int shopCartNum) {
        this.shopCartNum = shopCartNum;
    }

    public boolean isselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    public int getTmust() {
        return tmust;
    }

    public void setTmust(int tmust) {
        this.tmust = tmust;
    }




}
