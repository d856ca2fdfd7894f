/*
 * Serializable holder of four ints, start and end times as strings, and the doubles full and
 * money.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import java.io.Serializable;

public class UniTakeAwayCollectBean implements Serializable{

    public int num;
    public String startime;
    public String endtime;
    public int repeat;
    public int join_num;
    public int ordercnt;
    public double full;
    public double money;
}
