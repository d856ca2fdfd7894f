/*
 * States of a shop order, from unpaid through cash on delivery, shipped and finished to applying
 * and cancelled, with codes 0 to 6 and separate positions.
 */
package com.talsara.wodeshaoyang.enums;

/**
 * 商城订单状态
 */
public enum ProductOrderStatusType {
    ToBePay(0, 1, "未支付"),
    ToBeSend(1, 2, "已支付"),
    Cash(2, 3, "货到付款"),
    Sended(3, 5, "已发货"),
    Finish(4, 6, "已完成"),
    Applying(5, 7, "申请中"),
    Cancel(6, 8, "已取消");


    /**
     * Positions are not always code plus one: they run 1, 2, 3, then 5, 6, 7, 8, skipping 4, so
     * Sended has code 3 but position 5.
     */
    public int code;
    public int position;
    public String title;

    ProductOrderStatusType(int code, int position, String title) {
        this.code = code;
        this.position = position;
        this.title = title;
    }

    public static ProductOrderStatusType[] all() {
        return new ProductOrderStatusType[]{ToBePay, ToBeSend, Cash, Sended, Finish, Applying, Cancel};
    }


    public int getPosition() {
        return position;
    }

    /** The status as the order lists use it (position). */
    public int getValue() {
        return position;
    }
}
