/*
 * Pairs a millisecond long with a time string.
 */
package com.talsara.wodeshaoyang.data.takeaway;

public class TakeAwayDiscussTimeEntity {
    public long millisecond;

    public String time;
}
