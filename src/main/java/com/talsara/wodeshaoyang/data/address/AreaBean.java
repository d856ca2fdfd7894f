/*
 * Leaf level of the province, city and area hierarchy: an area name and its parent id, held in
 * private fields behind getters and setters. toString prints both fields.
 */
package com.talsara.wodeshaoyang.data.address;

public class AreaBean {

    private String parent_id;
    private String areaname;

    public String getAreaname() {
        return areaname;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    @Override
    public String toString() {
        return "AreaBean{" +
                "parent_id='" + parent_id + '\'' +
                ", areaname='" + areaname + '\'' +
                '}';
    }
}
