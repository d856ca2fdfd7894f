package com.talsara.wodeshaoyang.data.house;

import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

import java.io.Serializable;

/**
 * A residential compound (小区) from villagelist: its id, name and district; also carried in intents and view tags.
 */
public class HouseVillageBean extends BaseBean implements Serializable {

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

    /**
     * The reply is a list: only text starting with "[{" is read, into a list of HouseVillageBean; anything else
     * gives null.
     */
    @Override
    public <T> T parser(T t) {
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String str = t.toString();
            if (str.startsWith("[{")) {
                return (T) JsonUtils.fromJsonArray(str, HouseVillageBean.class);
            }
        }
        return null;
    }
}
