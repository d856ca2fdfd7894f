/*
 * Holds the booked hotel's display data as five Strings with plain accessors and no checks.
 */
package com.talsara.wodeshaoyang.data.hotel;

import java.io.Serializable;

/**
 * The hotel of a booking: its name, address, phone and position.
 */
public class OrderDetailShopBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String address;
    /**
     * ctel holds the contact phone as a String, which keeps leading zeros and separators exactly
     * as received.
     */
    private String ctel;
    /**
     * latitude and longitude are kept as text, so any map or distance use must parse them first
     * and cope with null or non-numeric values.
     */
    private String latitude;
    private String longitude;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCtel() {
        return ctel;
    }

    public void setCtel(String ctel) {
        this.ctel = ctel;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
