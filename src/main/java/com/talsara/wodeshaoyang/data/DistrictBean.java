package com.talsara.wodeshaoyang.data;

import java.io.Serializable;

/**
 * A district (county) of a city, as the region lists give it.
 */
public class DistrictBean implements Serializable {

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
