/*
 * Holds one dated price entry for a room. It stores weekday and weekend prices, member and
 * plat_discount deductions for each, the count still on hand and the count already sold. Weekday
 * and weekend figures sit side by side, and the class never chooses which set applies or computes
 * a final price. HotelRoomDetailBean keeps a list of these beans in its times field.
 */
package com.talsara.wodeshaoyang.data.hotel;

import java.io.Serializable;

public class RoomTimesBean implements Serializable {
    /**
     * This bean is serialized inside HotelRoomDetailBean's times list, so changing this value
     * breaks reading back room details written earlier.
     */
    private static final long serialVersionUID = -7767693242603942055L;

    /**
     * discount is text, while the money amounts are doubles, so it needs parsing before it can be
     * used in arithmetic.
     */
    private String discount;//会员折扣
    private double discount_price;//会员折扣金额
    private double discount_price_weekend;//周末会员折扣金额
    private int onhand;//房间当日剩余房间数
    /**
     * pdate is raw text with no date parsing here, so ordering or matching entries by day is left
     * to the caller.
     */
    private String pdate;
    private int plat_discount_num;//优惠卷
    private double plat_discount_price;//优惠卷抵销值
    private double plat_discount_price_weekend;//周末优惠卷抵销值
    /**
     * Amounts are doubles, so derived figures carry binary rounding; for example, 1.1 * 3
     * evaluates to 3.3000000000000003.
     */
    private double price;//原价
    private double price_weekend;//周末原价
    private int sale_cnt;//当天已销售次数
    /**
     * weekend and weekend_flag are two separate ints, and neither is set from the other, so each
     * must be filled on its own.
     */
    private int weekend;//周末
    private int weekend_flag;//周末

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public double getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(double discount_price) {
        this.discount_price = discount_price;
    }

    public double getDiscount_price_weekend() {
        return discount_price_weekend;
    }

    public void setDiscount_price_weekend(double discount_price_weekend) {
        this.discount_price_weekend = discount_price_weekend;
    }

    public int getOnhand() {
        return onhand;
    }

    public void setOnhand(int onhand) {
        this.onhand = onhand;
    }

    public String getPdate() {
        return pdate;
    }

    public void setPdate(String pdate) {
        this.pdate = pdate;
    }

    public int getPlat_discount_num() {
        return plat_discount_num;
    }

    public void setPlat_discount_num(int plat_discount_num) {
        this.plat_discount_num = plat_discount_num;
    }

    public double getPlat_discount_price() {
        return plat_discount_price;
    }

    public void setPlat_discount_price(double plat_discount_price) {
        this.plat_discount_price = plat_discount_price;
    }

    public double getPlat_discount_price_weekend() {
        return plat_discount_price_weekend;
    }

    public void setPlat_discount_price_weekend(
            double plat_discount_price_weekend) {
        this.plat_discount_price_weekend = plat_discount_price_weekend;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice_weekend() {
        return price_weekend;
    }

    public void setPrice_weekend(double price_weekend) {
        this.price_weekend = price_weekend;
    }

    public int getSale_cnt() {
        return sale_cnt;
    }

    public void setSale_cnt(int sale_cnt) {
        this.sale_cnt = sale_cnt;
    }

    public int getWeekend() {
        return weekend;
    }

    public void setWeekend(int weekend) {
        this.weekend = weekend;
    }

    public int getWeekend_flag() {
        return weekend_flag;
    }

    public void setWeekend_flag(int weekend_flag) {
        this.weekend_flag = weekend_flag;
    }
}
