/*
 * Holds one nearby runner's id, name and coordinates as plain settable fields with no checks;
 * coordinates read 0.0 and id and name null until set.
 */
package com.talsara.wodeshaoyang.data.delivery;

import java.io.Serializable;

/**
 * A runner near the user, shown as a marker on the errand map.
 */
public class RunerUserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    /**
     * lat and lng are used as a pair; leaving one unset puts the point at 0.0 on that axis.
     */
    private double lat;
    private double lng;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
