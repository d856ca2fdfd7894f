package com.talsara.wodeshaoyang.data;

import java.io.Serializable;

/**
 * A keyword of the search over everything, kept in the history table with the place it was
 * searched at; id is the row key.
 */
public class AllSearchHistoryEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String keyword;
    private double lat;
    private double lng;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
