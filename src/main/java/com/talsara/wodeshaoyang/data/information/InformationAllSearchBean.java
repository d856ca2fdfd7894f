/*
 * Holds one result group of the all-search as private fields with plain getters and setters.
 * Unlike the beans that extend BaseBean it has no parser, so it is filled by whatever maps the
 * reply onto it.
 */
package com.talsara.wodeshaoyang.data.information;

import java.io.Serializable;
import java.util.List;

/**
 * One group of the all-search's listing results (house, car, used goods, jobs ...): its type and
 * classify, the default image of its items and the items.
 */
public class InformationAllSearchBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps instances written by default Java serialization readable
     * after compatible changes such as added fields; changing it makes earlier serialized forms
     * fail to load.
     */
    private static final long serialVersionUID = 1L;

    private String type;
    private String type_id;
    private String type_name;
    private String classify;
    private String default_img;
    /**
     * setList stores the caller's list itself and getList returns it, so changes made through
     * either reference show in this group.
     */
    private List<InformationAllSearchItemBean> list;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getDefault_img() {
        return default_img;
    }

    public void setDefault_img(String default_img) {
        this.default_img = default_img;
    }

    public List<InformationAllSearchItemBean> getList() {
        return list;
    }

    public void setList(List<InformationAllSearchItemBean> list) {
        this.list = list;
    }

}
