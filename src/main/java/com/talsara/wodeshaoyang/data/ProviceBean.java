/*
 * Holds one province of the region lists as a serializable bean: two string ids, the short and
 * full names, and its cities. Values are set through plain setters and read back by getters with
 * no checks or defaults.
 */
package com.talsara.wodeshaoyang.data;

import java.io.Serializable;
import java.util.List;

/**
 * A province in the region lists: its ids (id, the national nid), its name and full name, and its
 * cities.
 */
public class ProviceBean implements Serializable {

    /**
     * Fixed serialization id, so a stored province still restores while the field list keeps its
     * shape.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String nid;
    private String name;
    private String fullname;
    /**
     * Null until set; getCity returns this same list, not a copy, so a caller's changes to it show
     * in the bean.
     */
    private List<CityBean> city;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }
}
