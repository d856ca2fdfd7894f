/*
 * Carries one exchange option that can be redeemed without membership, as read from JSON. Each
 * field has a matching getter and setter with no checks or conversions, so callers get back
 * exactly what was stored, and the whole bean can be serialized as one unit.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import java.io.Serializable;

/**
 * 文件描述：兑换形式1（未成为加油爽会员可兑换）数据
 * <p>
 */
public class TakeAwayExchangeNotVipDataBean implements Serializable {
    //加油爽券id
    private String id;
    //加油爽价格
    private String money;
    //券码生成方式(1线上绑定；2线下输入券码)
    private String scount;
    //加油爽名称
    private String rule;
    //兑换结果(1:券截图展示；2:券不用展示；3:结果直接反馈)
    private String result_type;
    //兑换加油爽数（0或者未设置:未设置，开启弹窗时将可兑换加油爽数文本显示）
    private String coupon_counts;
    //优惠券兑换信息
    private VipDataBean super_coupon;
    //兑换方式（1先付款；2先扣加油饷）
    private int exchange_type;
    //加油爽金额
    private double exchange_money;
    //实际支付金额
    private double discount_money;

    /**
     * The two amounts are doubles while money stays a String; nothing here converts between them,
     * so a value read from one is never reflected in another.
     */
    public double getDiscount_money() {
        return discount_money;
    }

    public void setDiscount_money(double discount_money) {
        this.discount_money = discount_money;
    }

    public void setExchange_money(double exchange_money) {
        this.exchange_money = exchange_money;
    }

    public double getExchange_money() {
        return exchange_money;
    }

    /**
     * Any int is accepted and stored unchanged, including codes other than the ones listed on the
     * field; an unset value reads as 0.
     */
    public void setExchange_type(int exchange_type) {
        this.exchange_type = exchange_type;
    }

    public int getExchange_type() {
        return exchange_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setScount(String scount) {
        this.scount = scount;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    /**
     * The code is kept as text, so callers compare strings such as "1", not numbers; it is null
     * when never set.
     */
    public void setResult_type(String result_type) {
        this.result_type = result_type;
    }

    public void setCoupon_counts(String coupon_counts) {
        this.coupon_counts = coupon_counts;
    }

    /**
     * Keeps the given reference; the getter returns that same VipDataBean, so changes made through
     * either side show in this bean.
     */
    public void setSuper_coupon(VipDataBean super_coupon) {
        this.super_coupon = super_coupon;
    }

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getScount() {
        return scount;
    }

    public String getRule() {
        return rule;
    }

    public String getResult_type() {
        return result_type;
    }

    public String getCoupon_counts() {
        return coupon_counts;
    }

    public VipDataBean getSuper_coupon() {
        return super_coupon;
    }


}
