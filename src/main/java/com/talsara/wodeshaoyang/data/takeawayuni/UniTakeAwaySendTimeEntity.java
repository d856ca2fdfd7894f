/*
 * Public-field holder, not Serializable; the explicit false and 0 equal Java's defaults.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

public class UniTakeAwaySendTimeEntity {
    public boolean emptyTime;
    public String time;
    public int mintime;
    public double fee;
    public boolean isDayOne = false;
    public int day = 0;
    public String date;
    public int nextDayFlag;

}
