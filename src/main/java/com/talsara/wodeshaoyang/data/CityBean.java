/*
 * Holds one city as strings plus its district list. Each getter returns its field and each setter
 * stores the value as given, with no checks, so every field is null until set.
 */
package com.talsara.wodeshaoyang.data;

import java.io.Serializable;
import java.util.List;

/**
 * A city of a province in the region lists: its ids (id, the national nid) and its parents', its
 * name and full name, and its districts.
 */
public class CityBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps instances serialized by one build readable by another, as
     * long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String nid;
    private String parentid;
    private String nparentid;
    private String name;
    private String fullName;
    private List<DistrictBean> districtList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getNparentid() {
        return nparentid;
    }

    public void setNparentid(String nparentid) {
        this.nparentid = nparentid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it show in the
     * bean and in anything else holding it.
     */
    public List<DistrictBean> getDistrictList() {
        return districtList;
    }

    /**
     * Keeps the caller's list by reference; a null leaves the city without districts.
     */
    public void setDistrictList(List<DistrictBean> districtList) {
        this.districtList = districtList;
    }
}
