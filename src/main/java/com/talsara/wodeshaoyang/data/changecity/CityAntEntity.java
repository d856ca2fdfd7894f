package com.talsara.wodeshaoyang.data.changecity;

import java.io.Serializable;

/**
 * A city of a province in the town picker, or a town found by the town search.
 */
public class CityAntEntity implements Serializable {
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
