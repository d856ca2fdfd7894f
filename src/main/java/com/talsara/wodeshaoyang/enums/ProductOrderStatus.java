/*
 * Tabs of the order view, from awaiting payment to cancelled or refunded, each with a code 0 to 4
 * and a position one higher, 1 to 5.
 */
package com.talsara.wodeshaoyang.enums;

/**
 * 订单查看状态
 */
public enum ProductOrderStatus {
    ToBePay(0, 1, "待付款"),
    ToBeSend(1, 2, "待发货"),
    TobeReceiver(2, 3, "待收货"),
    Finish(3, 4, "已完成"),
    Cancel(4, 5, "取消/退款");

    public int code;
    public int position;
    public String title;

    ProductOrderStatus(int code, int position, String title) {
        this.code = code;
        this.position = position;
        this.title = title;
    }

    public static ProductOrderStatus[] all() {
        return new ProductOrderStatus[]{ToBePay, ToBeSend, TobeReceiver, Finish, Cancel};
    }

    /**
     * Returns the 1-based position, e.g. 5 for Cancel, whose code is 4; getValue returns the same
     * number.
     */
    public int getPosition() {
        return position;
    }

    /** The tab of the order list (position). */
    public int getValue() {
        return position;
    }
}
