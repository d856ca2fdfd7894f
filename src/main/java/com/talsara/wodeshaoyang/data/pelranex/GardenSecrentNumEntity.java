package com.talsara.wodeshaoyang.data.pelranex;

/**
 * A row of GardenSecrentPutNumDB: one secret put by a user, with the day and the hour (as
 * DateUtils2 formats them) when it was put, for the daily and hourly limits.
 */
public class GardenSecrentNumEntity {

    private int id;
    private String userId;
    private String date;
    private String hour;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }
}
