/*
 * Holds one suggested sender address: its id, the address text and details, the contact and phone,
 * the coordinates, the address type and the default flag. Each has a plain getter and setter and
 * no checks.
 */
package com.talsara.wodeshaoyang.data.express;

import java.io.Serializable;

/**
 * The sender's address that the parcel-sending config suggests (the user's last or default one).
 */
public class DeliveryBean implements Serializable {

    /**
     * A fixed version id lets Java serialization read data written before a compatible field
     * change.
     */
    private static final long serialVersionUID = 1L;

    /**
     * An int, so it reads 0 when never set.
     */
    private int address_id;
    private String address;
    private String detailaddr;
    private String contact;
    private String mobile;
    /**
     * Latitude and longitude are strings here, unlike the doubles of MapPoiEntity. They must be
     * parsed before any distance or map use, and a null or non-numeric value fails there, not in
     * this class.
     */
    private String latitude;
    private String longitude;
    private int address_type;
    private int default_flag;

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetailaddr() {
        return detailaddr;
    }

    public void setDetailaddr(String detailaddr) {
        this.detailaddr = detailaddr;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public int getAddress_type() {
        return address_type;
    }

    public void setAddress_type(int address_type) {
        this.address_type = address_type;
    }

    public int getDefault_flag() {
        return default_flag;
    }

    public void setDefault_flag(int default_flag) {
        this.default_flag = default_flag;
    }
}
