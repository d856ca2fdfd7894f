/*
 * Holds display strings name, time, fee and day plus an int payWayType.
 */
package com.talsara.wodeshaoyang.data.takeaway;

public class TakeAwayBottomSpareEntity {

    public String name;
    public String time;
    public String fee;
    public String day;
    public int payWayType;
}
