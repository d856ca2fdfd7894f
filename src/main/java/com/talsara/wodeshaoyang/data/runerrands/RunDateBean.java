/*
 * Serializable holder for one selectable date: a numeric id, a name, a date text and the
 * RunTimeBean times on that date. Unlike the BaseBean classes beside it, it has no parser method.
 */
package com.talsara.wodeshaoyang.data.runerrands;

import java.io.Serializable;
import java.util.List;

public class RunDateBean implements Serializable{

    private static final long serialVersionUID = -1450005054220905723L;

    private int id;
    private String name;
    private String dateInfo;
    private List<RunTimeBean> times;

    public String getDateInfo() {
        return dateInfo;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<RunTimeBean> getTimes() {
        return times;
    }

    public void setDateInfo(String dateInfo) {
        this.dateInfo = dateInfo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getTimes.
     */
    public void setTimes(List<RunTimeBean> times) {
        this.times = times;
    }
}
