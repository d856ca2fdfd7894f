/*
 * Serializable holder of money and full doubles, three int counts, start and end time strings and
 * a repeat int.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import java.io.Serializable;

public class TakeAwayCollectBean implements Serializable {

    public double money;
    public double full;
    public int num;
    public int join_num;
    public int ordercnt;
    public String startime;
    public String endtime;
    public int repeat;
}
