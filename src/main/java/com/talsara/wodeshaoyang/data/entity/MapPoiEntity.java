/*
 * Carries a picked place as one object: coordinates as doubles, strings for the names and address
 * parts, and an int for the marker icon, all read and written through plain accessors. It is
 * Serializable, so the whole place can be written out and read back with Java serialization.
 */
package com.talsara.wodeshaoyang.data.entity;

import java.io.Serializable;

/**
 * A place picked on the map: its coordinates, the POI name, the address and the door details the
 * user adds, the province, city and area, and the marker icon that shows it.
 */
public class MapPoiEntity implements Serializable {

    /**
     * A fixed version id keeps streams written before a compatible field change readable; a field
     * added later comes back at its default.
     */
    private static final long serialVersionUID = 1L;

    private double lat;
    private double lng;
    private String poiname;
    private String address;
    private String detailAddress;
    private String province;
    private String city;
    private String area;
    private int icon;

    public MapPoiEntity() {
    }

    /**
     * Sets only the coordinates; every text field stays null and icon stays 0 until set.
     */
    public MapPoiEntity(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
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

    public String getPoiname() {
        return poiname;
    }

    public void setPoiname(String poiname) {
        this.poiname = poiname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
