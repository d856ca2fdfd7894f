/*
 * Lists the stages of a ladder order, each with a code, a step one higher than the code (0 gives
 * 1, 5 gives 6) and a label; allStatuses returns them in declaration order with Cancel last, and
 * getStep reads the step.
 */
package com.talsara.wodeshaoyang.enums;

/**
 * 功能描述： 阶梯订单状态
 */
public enum LadderOrderStatus {
    ToPay(0,1,"定金已经支付") ,
    ToBePay(1,2,"尾款开始支付"),  //待支付尾款
    ToBeSend(2,3,"尾款已支付未发货"),   //待发货
    TobeReceiver(3,4, "已发货"),    //待收货
    Finish(4,5, "已完成"),   //已完成
    Cancel(5,6, "取消"),  //已取消
    ;

    public int code;
    public int step;
    public String label;

    LadderOrderStatus(int code, int step, String label) {
        this.code=code;
        this.step = step;
        this.label = label;
    }

    public static LadderOrderStatus[] allStatuses(){
        return new LadderOrderStatus[]{ToPay,ToBePay,ToBeSend,TobeReceiver,Finish,Cancel};
    }

    public int getStep() {
        return step;
    }
}
