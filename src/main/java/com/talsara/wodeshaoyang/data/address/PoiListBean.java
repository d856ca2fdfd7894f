package com.talsara.wodeshaoyang.data.address;

import java.io.Serializable;

/**
 * A place (POI) found by the map search near a point or by keyword: its id, name (title),
 * address, province/city/district, position, distance in metres from the searching point, and
 * whether it is the one chosen in the list. Lists keep backups as clones.
 */
public class PoiListBean implements Serializable, Cloneable {
    private String poiId;
    private String title;
    private String address;
    private String province;
    private String city;
    private String area;
    private double latitude;
    private double longitude;
    private int distance;
    private boolean chosen;

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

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

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }

    @Override
    public PoiListBean clone() throws CloneNotSupportedException {
        return (PoiListBean) super.clone();
    }
}
