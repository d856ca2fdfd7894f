/*
 * Four string fields and an int payWayType, with no parser and not Serializable.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

/**
 * 底部备用
 */

public class UniTakeAwayBottomSpareEntity {

    public String name;
    public String fee;
    public String day;
    public String time;
    public int payWayType;
}
