package com.talsara.wodeshaoyang.data.peldalin;

import java.io.Serializable;

/**
 * One day in the booking date row: the date (yyyy-MM-dd), its short form (MM.dd), its weekday text and whether it is chosen.
 */
public class PeldaLinReserveDateBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String date;
    private String showDate;
    private String week;
    private boolean chosen;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getShowDate() {
        return showDate;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }
}
