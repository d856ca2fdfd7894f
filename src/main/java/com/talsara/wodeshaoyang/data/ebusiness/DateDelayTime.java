package com.talsara.wodeshaoyang.data.ebusiness;

import java.io.Serializable;

/**
 * One day offered for delivery: year (yyyy) and date (MM-dd).
 */
public class DateDelayTime implements Serializable {

    private String year;
    private String date;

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
}
