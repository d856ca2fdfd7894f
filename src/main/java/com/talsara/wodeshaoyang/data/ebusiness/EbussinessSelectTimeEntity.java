/*
 * Holds the chosen delivery time as four strings: the year apart from the date, plus a start and
 * an end time, all read and written through plain accessors.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import java.io.Serializable;

/**
 * The delivery time picked in the delivery time dialog.
 */
public class EbussinessSelectTimeEntity implements Serializable {

    private String year;
    private String date;
    /**
     * No check ties the start to the end, so an end before the start is stored as given.
     */
    private String startTime;
    private String endTime;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
