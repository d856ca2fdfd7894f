/*
 * Plain record of one coupon use: channel, time, order id and number, coupon id, fee and status,
 * read and written only through getters and setters.
 */
package com.talsara.wodeshaoyang.data.coupon;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

/**
 * @ 描述：优惠券使用记录(available）
 */
public class CouponUseHistoryBean extends BaseBean implements Serializable {
    /**使用渠道（1：app 2：wap/h5 3：微信）*/
    private int use_channel;
    /**新增时间*/
    private String add_time;
    /**订单id*/
    private String order_id;
    /**订单编号*/
    private String order_no;
    /**优惠券id*/
    private int coupon_id;
    /**优惠券金额*/
    private double coupon_fee;
    /**状态（1：有效 2：过期）*/
    private int status;

    /**
     * The add time is held as text, so ordering records by it requires parsing.
     */
    public String getAdd_time() {
        return add_time;
    }

    /**
     * The fee is a double, so summing many fees can pick up binary rounding in the last digits.
     */
    public double getCoupon_fee() {
        return coupon_fee;
    }

    /**
     * The coupon id is an int here, while several other coupon beans in this package keep their
     * ids as Strings.
     */
    public int getCoupon_id() {
        return coupon_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public int getStatus() {
        return status;
    }

    public int getUse_channel() {
        return use_channel;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setCoupon_fee(double coupon_fee) {
        this.coupon_fee = coupon_fee;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUse_channel(int use_channel) {
        this.use_channel = use_channel;
    }

    @Override
    public <T> T parser(T data) {
        return null;
    }
}
