/*
 * Holds one area entry, its id and name, together with the list of CityAntEntity cities under it;
 * AntLocateCityBean carries a list of these.
 */
package com.talsara.wodeshaoyang.data.changecity;

import java.io.Serializable;
import java.util.List;

/**
 * 当前市区
 */
public class AntAreasBean implements Serializable {
    /**
     * Null until setCitys assigns it; getCitys returns the stored list itself, not a copy.
     */
    private List<CityAntEntity> citys;
    private String id;
    private String name;

    public List<CityAntEntity> getCitys() {
        return citys;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setCitys(List<CityAntEntity> citys) {
        this.citys = citys;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
