/*
 * Public-field holder for one delivery time slot with its fee and flags; isDayOne starts false and
 * day starts at 0.
 */
package com.talsara.wodeshaoyang.data.takeaway;

public class TakeAwaySendTimeEntity {
    public String date;
    public String time;
    public int mintime;
    public int nextDayFlag;
    public int feeflag;
    public double fee;
    public boolean emptyTime;

    public boolean isDayOne = false;

    public int day = 0;
}
