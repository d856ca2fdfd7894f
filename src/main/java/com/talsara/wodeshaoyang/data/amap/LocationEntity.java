/*
 * A serializable value object for one location fix. Each field is written through its setter and
 * read back unchanged by its getter, with no validation, so an unset coordinate reads 0.0 and an
 * unset address part reads null. Nothing derives one field from another, so callers must fill
 * every field they need before storing the bean.
 */
package com.talsara.wodeshaoyang.data.amap;

import java.io.Serializable;

/**
 * A location fix as the app keeps it: coordinates, the address parts the location SDK gives, the
 * time it was taken and how many fixes were saved before it (LocationUtils stores it under "location").
 */
public class LocationEntity implements Serializable {

    /**
     * With the id fixed, a copy stored before a field was added still restores, and the new field
     * takes its default value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * lat and lng are read as a pair; 0.0 for both can mean the fields were never set rather than
     * a real place.
     */
    private double lat;
    private double lng;
    private String address;
    private String poiName;
    /**
     * Province name; the field and its accessors keep the spelling provice, so any code that binds
     * by name must use it.
     */
    private String provice;
    private String city;
    private String citycode;
    private String district;
    private String town;
    private String street;
    private String streetNum;
    /**
     * Stored as the caller gives it; the bean sets no unit or clock, so readers must use the
     * writer's unit.
     */
    private long time;
    /**
     * The bean never changes this counter itself; whoever saves the fix must set it.
     */
    private int num;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getProvice() {
        return provice;
    }

    public void setProvice(String provice) {
        this.provice = provice;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public void setStreetNum(String streetNum) {
        this.streetNum = streetNum;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
