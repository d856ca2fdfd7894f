/*
 * Carries a type code and an id. The code decides how the id is read: a task id for JOIN_TASK (2)
 * or a goods id for JYOURSELF_BUY (3). The object is Serializable, so it can be passed around as a
 * whole.
 */
package com.talsara.wodeshaoyang.data.battery;

import java.io.Serializable;

public class BatteryGoodsEntity implements Serializable {

    private static final long serialVersionUID = 6042511154953414380L;
    public static final int JYOURSELF_BUY = 3;//自己购买
    public static final int JOIN_TASK = 2;//提交任务

    /**
     * Only 2 and 3 are given meaning by the constants. The constructor and setAtype store any int
     * without checking it.
     */
    private int atype;//类型 2-提交任务 3-自己购买
    private String aid;//ID（提交任务任务ID；自己购买商品ID

    public BatteryGoodsEntity(int atype, String aid) {
        this.atype = atype;
        this.aid = aid;
    }

    public String getAid() {
        return aid;
    }

    public int getAtype() {
        return atype;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setAtype(int atype) {
        this.atype = atype;
    }

    @Override
    public String toString() {
        return "BatteryGoodsEntity{" +
                "atype=" + atype +
                ", aid='" + aid + '\'' +
                '}';
    }
}
