/*
 * Lists takeaway order states, each with a code, a flowCode and a display label; allStatuses
 * returns every state in declaration order as a new array.
 */
package com.talsara.wodeshaoyang.enums;

public enum UniTakeawayOrderStatusType {
    ToBePay(0, 1, "未支付"),//待付款
    ToBeSend(1, 2, "已支付"),//待配送
    Cash(2, 3, "到场付款"),//到场付款
    Sended(3, 5, "已配送"),//已配送
    Finish(4, 6, "已完成"),//订单已完成
    Applying(5, 7, "申请中"),//申请中
    Cancel(6, 8, "已退款");//已退款


    public int code;
    public String label;
    /**
     * Numbered separately from code: codes run 0 to 6, while flowCode skips 4, so Sended has code
     * 3 but flowCode 5.
     */
    public int flowCode;

    UniTakeawayOrderStatusType(int code, int flowCode, String label) {
        this.code = code;
        this.label = label;
        this.flowCode = flowCode;
    }

    public static UniTakeawayOrderStatusType[] allStatuses() {
        return new UniTakeawayOrderStatusType[]{
                ToBePay,
                ToBeSend,
                Cash,
                Sended,
                Finish,
                Applying,
                Cancel,
        };
    }

    public int getFlowCode() {
        return flowCode;
    }
}
