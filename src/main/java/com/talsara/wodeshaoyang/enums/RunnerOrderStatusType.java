/*
 * States of an errand order, from unpaid and paid through picked up, finished and cancelled to
 * price top-up and refund, with codes 0 to 7 and a separate position.
 */
package com.talsara.wodeshaoyang.enums;

/**
 * 跑腿订单状态
 */
public enum RunnerOrderStatusType {
    ToBePay(0, 1, "未支付"),
    ToBeSend(1, 2, "已支付"),
    Cash(2, 3, "现金支付"),
    Sended(3,5, "已取件"),
    Finish(4,6, "已完成"),
    Canceled(5,8, "已取消"),
    PayAgio(6,9, "补差价"),
    Refund(7, 10,"退款中");

    /**
     * Positions run 1, 2, 3, 5, 6, 8, 9, 10, skipping 4 and 7, so Canceled has code 5 but position
     * 8.
     */
    public int code;
    public int position;
    public String title;

    RunnerOrderStatusType(int code, int position, String title) {
        this.code = code;
        this.position = position;
        this.title = title;
    }

    public static RunnerOrderStatusType[] all() {
        return new RunnerOrderStatusType[]{ToBePay, ToBeSend, Cash, Sended,Finish,Canceled,PayAgio,Refund};
    }


    /**
     * getValue returns this same code; the position is read only through getPosition.
     */
    public int getCode() {
        return code;
    }

    public int getPosition() {
        return position;
    }

    /** The status as the server sends it (code). */
    public int getValue() {
        return code;
    }
}
