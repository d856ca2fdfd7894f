/*
 * Pairs a time string with a long millisecond value.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

public class UniTakeAwayDiscussTimeEntity {
    public String time;
    public long millisecond;
}
