/*
 * Describes one attribute option by id, norm_name and sunit, four price values and a selection
 * flag, all with plain accessors.
 */
package com.talsara.wodeshaoyang.data.gohome;

import java.io.Serializable;

public class SubAttrEntity implements Serializable {

    private static final long serialVersionUID = 808086825165165458L;

    private int id;
    private String norm_name;
    private String sunit;
    private double discount;    //产品折扣
    private double dprice;      //折后价格
    private double price;
    /**
     * discount, dprice, price and old_price are independent doubles. setDiscount and setPrice do
     * not recompute dprice, so changing one leaves the others as they were.
     */
    private double old_price;
    /**
     * isCheck() and setCheck() expose this as the bean property check. It starts false on a new
     * instance until setCheck(true) is called.
     */
    private boolean isCheck; //是否是选定状态

    public double getDiscount() {
        return discount;
    }

    public double getDprice() {
        return dprice;
    }

    public int getId() {
        return id;
    }

    public String getNorm_name() {
        return norm_name;
    }

    public double getOld_price() {
        return old_price;
    }

    public double getPrice() {
        return price;
    }

    public String getSunit() {
        return sunit;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setDprice(double dprice) {
        this.dprice = dprice;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNorm_name(String norm_name) {
        this.norm_name = norm_name;
    }

    public void setOld_price(double old_price) {
        this.old_price = old_price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSunit(String sunit) {
        this.sunit = sunit;
    }
}
