/*
 * Holds a date label, a time value, a selection flag and an int flag, all with plain getters and
 * setters and no logic.
 */
package com.talsara.wodeshaoyang.data.gohome;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape. Adding
 * or removing a field makes instances serialized before the change unreadable.
 */
public class TimeInfoBean implements Serializable {
    private String dateInfo;
    private String timeValue;
    private boolean isCheck;
    private int flag;

    public String getDateInfo() {
        return dateInfo;
    }

    public int getFlag() {
        return flag;
    }

    public String getTimeValue() {
        return timeValue;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setDateInfo(String dateInfo) {
        this.dateInfo = dateInfo;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setTimeValue(String timeValue) {
        this.timeValue = timeValue;
    }
}
