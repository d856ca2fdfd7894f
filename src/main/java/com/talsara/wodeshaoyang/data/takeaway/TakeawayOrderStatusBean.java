package com.talsara.wodeshaoyang.data.takeaway;

import java.io.Serializable;

/**
 * One entry in an order's progress list, such as TakeawayOrderBean.order_process. It has no parser
 * of its own.
 */
public class TakeawayOrderStatusBean implements Serializable {
    private static final long serialVersionUID = 2093710831854749682L;

    public String ctitle;//标题
    public String ctime;//时间
    public int ctype;//1待接单，2已接单，3正在赶往，4已到达，5订单完成 	订单状态 1待接单 2已接单 3正在赶往 4已到达 5订单完成
    public int local; //是否居中显示  0，非居中，1，居中显示

}
