/*
 * Serializable holder of a text label and a duration in minutes, read through the public fields or
 * getLabel.
 */
package com.talsara.wodeshaoyang.activity.gohome.adapter;

import java.io.Serializable;

public class RunMinuteBean implements Serializable {
    /**
     * A fixed id keeps serialized instances readable across builds as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 168722424320460794L;
    /**
     * 标签
     */
    public String label;

    /**
     * 时长，单位：分钟
     */
    public int minutes;

    public String getLabel() {
        return label;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
