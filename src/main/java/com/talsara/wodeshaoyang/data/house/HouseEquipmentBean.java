package com.talsara.wodeshaoyang.data.house;

import java.io.Serializable;

/**
 * An equipment item of a rented house (bed, fridge ...): its name, icon url and flag ("0" when the house lacks it).
 */
public class HouseEquipmentBean implements Serializable {

    private String name;
    private String picture;
    private String flag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
