/*
 * Serializable pair of a town's appid and name, set and read without checks; both read null until
 * set. Here appid is a String, while AntTownHotEntity keeps it as an int.
 */
package com.talsara.wodeshaoyang.data.changecity;

import java.io.Serializable;

/**
 * A town of a located city (AntLocateCityBean.towns).
 */
public class AntTownsBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String appid;
    private String name;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
