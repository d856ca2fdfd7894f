/*
 * Holds an equipment entry with an id, title, flag and two picture fields, and parses a JSON array
 * string into a list of such entries.
 */
package com.talsara.wodeshaoyang.data.home;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class AppHouseEquipmentEntity extends BaseBean implements Serializable {

    private String flag;
    private String id;
    private String picture0;
    private String picture1;
    private String title;

    public String getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public String getPicture0() {
        return picture0;
    }

    public String getPicture1() {
        return picture1;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns null for null, "[]" or "", so callers must check for null before iterating. Other
     * input is converted with toString and handed to JsonUtils as an array of this class.
     */
    @Override
    public <T> T parser(T text) {
        if (null == text || text.equals("[]") || text.equals("")) {
            return null;
        }
        return (T) JsonUtils.fromJsonArray(text.toString(), AppHouseEquipmentEntity.class);
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPicture0(String picture0) {
        this.picture0 = picture0;
    }

    public void setPicture1(String picture1) {
        this.picture1 = picture1;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
