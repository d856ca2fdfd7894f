/*
 * Middle level of the region hierarchy: a city id and name, the id of its parent, and its list of
 * AreaBean entries, all behind getters and setters. toString embeds each area's own toString, so
 * printing a city prints its whole subtree.
 */
package com.talsara.wodeshaoyang.data.address;

import java.util.List;

public class CityBean {

    private String parent_id;
    private String cityid;
    private String cityname;
    /**
     * Stays null until it is set or filled, so check for null before iterating.
     */
    private List<AreaBean> area;

    public List<AreaBean> getArea() {
        return area;
    }

    public String getCityid() {
        return cityid;
    }

    public String getCityname() {
        return cityname;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setArea(List<AreaBean> area) {
        this.area = area;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    @Override
    public String toString() {
        return "CityBean{" +
                "parent_id='" + parent_id + '\'' +
                ", cityid='" + cityid + '\'' +
                ", cityname='" + cityname + '\'' +
                ", area=" + area +
                '}';
    }
}
