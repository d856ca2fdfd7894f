/*
 * Carries the result of a location lookup as two lists, areas of AntAreasBean and towns of
 * AntTownsBean, in a BaseBean subtype whose accessors simply store and return them.
 */
package com.talsara.wodeshaoyang.data.changecity;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 根据定位获取校园逛中心城市列表
 */
public class AntLocateCityBean extends BaseBean implements Serializable {
    /**
     * Each AntAreasBean in this list holds its own nested city list.
     */
    private List<AntAreasBean> areas;
    private List<AntTownsBean> towns;

    public List<AntAreasBean> getAreas() {
        return areas;
    }

    public List<AntTownsBean> getTowns() {
        return towns;
    }

    public void setAreas(List<AntAreasBean> areas) {
        this.areas = areas;
    }

    public void setTowns(List<AntTownsBean> towns) {
        this.towns = towns;
    }

    @Override
    public <T> T parser(T data) {
        return null;
    }
}
