package com.talsara.wodeshaoyang.data.house;

import java.io.Serializable;

/**
 * A residential compound (小区) from villagelist: its id, name and district; also carried in intents and view tags.
 */
public class HouseVillageBean implements Serializable {

    private String id;
    private String name;
    private String district;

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

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
