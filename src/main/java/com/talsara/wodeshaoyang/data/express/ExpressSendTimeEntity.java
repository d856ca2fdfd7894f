/*
 * Mutable holder of one time option's fee, flags, date and time strings and day fields, all
 * public, with no parsing or checks.
 */
package com.talsara.wodeshaoyang.data.express;

import java.io.Serializable;

public class ExpressSendTimeEntity implements Serializable {
    public double fee;
    public int feeflag;
    public int nextDayFlag;
    public int mintime;//最小下单时间
    public String date;
    public String time;
    public boolean emptyTime;
    public boolean useFlag;
    public boolean isDayOne = false;
    public int day = 0;
}
