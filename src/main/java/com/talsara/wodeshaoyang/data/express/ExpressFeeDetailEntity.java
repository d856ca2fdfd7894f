/*
 * Collects a fee breakdown: a title, a list of ExpressFeeInfoEntity lines, and separate urgent,
 * distance and coupon amounts. Every method is a plain getter or setter, and no total is computed
 * here, so callers must set each figure and keep them consistent themselves.
 */
package com.talsara.wodeshaoyang.data.express;

import java.io.Serializable;
import java.util.List;

public class ExpressFeeDetailEntity implements Serializable {
    /**
     * The setter keeps the caller's list itself, so later changes to that list show through the
     * getter.
     */
    private List<ExpressFeeInfoEntity> expressFeeInfoEntityList;
    private String title;
    /**
     * urgent_add_money, subTotalUrgentMoney and urgent_money are independent values; nothing here
     * derives one from another.
     */
    private double urgent_add_money;
    private double subTotalUrgentMoney;
    private double urgent_money;//紧急费
    private double distanceFee;//距离费
    private double distance;//距离
    /**
     * Separate from distance; setting one leaves the other unchanged.
     */
    private double realDistance;//实际距离

    private double couponFee;//优惠券费用

    public double getCouponFee() {
        return couponFee;
    }

    public void setCouponFee(double couponFee) {
        this.couponFee = couponFee;
    }

    public void setExpressFeeInfoEntityList(List<ExpressFeeInfoEntity> expressFeeInfoEntityList) {
        this.expressFeeInfoEntityList = expressFeeInfoEntityList;
    }

    public List<ExpressFeeInfoEntity> getExpressFeeInfoEntityList() {
        return expressFeeInfoEntityList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setUrgent_add_money(double urgent_add_money) {
        this.urgent_add_money = urgent_add_money;
    }

    public double getUrgent_add_money() {
        return urgent_add_money;
    }

    public void setSubTotalUrgentMoney(double subTotalUrgentMoney) {
        this.subTotalUrgentMoney = subTotalUrgentMoney;
    }

    public double getSubTotalUrgentMoney() {
        return subTotalUrgentMoney;
    }

    public void setUrgent_money(double urgent_money) {
        this.urgent_money = urgent_money;
    }

    public double getUrgent_money() {
        return urgent_money;
    }

    public void setDistanceFee(double distanceFee) {
        this.distanceFee = distanceFee;
    }

    public double getDistanceFee() {
        return distanceFee;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getDistance() {
        return distance;
    }

    public void setRealDistance(double realDistance) {
        this.realDistance = realDistance;
    }

    public double getRealDistance() {
        return realDistance;
    }
}
