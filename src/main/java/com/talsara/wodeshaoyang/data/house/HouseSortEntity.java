package com.talsara.wodeshaoyang.data.house;

import java.io.Serializable;

/**
 * One choice of a house filter (district, source, sort order): its id and display name.
 */
public class HouseSortEntity implements Serializable {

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
