package com.talsara.wodeshaoyang.data.runerrands;

import com.talsara.wodeshaoyang.activity.gohome.adapter.RunMinuteBean;

import java.io.Serializable;
import java.util.List;

/**
 * One hour of the errand time picker (or "now"): its name, its hour value and the minutes that can be chosen in it.
 */
public class RunTimeBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private int value;
    private List<RunMinuteBean> mins;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public List<RunMinuteBean> getMins() {
        return mins;
    }

    public void setMins(List<RunMinuteBean> mins) {
        this.mins = mins;
    }
}
