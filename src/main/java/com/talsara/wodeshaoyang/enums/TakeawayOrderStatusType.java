/*
 * Seven takeaway order statuses, each with a code 0 to 6, a step number and a Chinese label; the
 * enum declares no lookup by code, so a caller matching a code scans listAll.
 */
package com.talsara.wodeshaoyang.enums;

public enum TakeawayOrderStatusType {
    ToBePay(0, 1, "未支付")
    ,ToBeSend(1, 2, "已支付")
    ,Cash(2, 3, "到场付款")
    ,Sended(3, 5, "已配送")
    ,Finish(4, 6, "已完成")
    ,Applying(5, 7, "申请中")
    ,Cancel(6, 8, "已退款")
    ;

    public int code;
    /**
     * Step equals code + 1 through Cash and code + 2 from Sended on, so no status has step 4.
     */
    public int step;
    public String label;

    TakeawayOrderStatusType(int code, int step, String label) {
        this.code = code;
        this.step = step;
        this.label = label;
    }

    public static TakeawayOrderStatusType[] listAll() {
        return new TakeawayOrderStatusType[]{
                ToBePay,
                ToBeSend,
                Cash,
                Sended,
                Finish,
                Applying,
                Cancel,
        };
    }

    public int getStep() {
        return step;
    }
}
