package com.talsara.wodeshaoyang.data.takeawayuni;

/**
 * One opening range of a shop, "HH:mm" to "HH:mm". day is how many days after the opening day the
 * range falls (0 the same day, 1 the next one for the part of a range past midnight).
 */
public class UniTakeawayRuningTimeEntity {

    private String from;
    private String to;
    private int day;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
