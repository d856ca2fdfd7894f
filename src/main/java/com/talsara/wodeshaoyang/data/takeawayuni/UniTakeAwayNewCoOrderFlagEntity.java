/*
 * Plain mutable holder for one line of a submitted order (type, name, price, specs, count, title
 * and platform flag); unlike its neighbours it is not Serializable.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

/**
 * 新的订单提交
 */
public class UniTakeAwayNewCoOrderFlagEntity {
    public int type;
    public String name;
    public double price;
    public String specs;
    public int num;
    public String titleName;
    public int isPlatform;
}
