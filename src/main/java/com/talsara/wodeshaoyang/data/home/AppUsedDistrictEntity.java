package com.talsara.wodeshaoyang.data.home;

import java.io.Serializable;

/**
 * A district (area) of the town, as listed for used goods, houses and cars ("area" lists).
 */
public class AppUsedDistrictEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;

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

}
