package com.talsara.wodeshaoyang.data.changecity;

import java.io.Serializable;

/**
 * A town (appid and name) of the town picker's hot list and visit history; the history stores it as
 * "name_appid".
 */
public class AntTownHotEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private int appid;
    private String name;

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
