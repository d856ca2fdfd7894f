/*
 * Event bundling an integer type with a selected date bean and time bean. The constructor stores
 * all three as given, and each is readable both as a public field and through a getter.
 */
package com.talsara.wodeshaoyang.activity.gohome.event;

import com.talsara.wodeshaoyang.data.gohome.DateInfoBean;
import com.talsara.wodeshaoyang.data.gohome.TimeInfoBean;

import java.io.Serializable;

public class TimeInfoEvent implements Serializable{

    private static final long serialVersionUID = 6889057868865122198L;
    public int type = 0;
    public DateInfoBean dateInfo;
    public TimeInfoBean timeInfo;

    public TimeInfoEvent(int type, DateInfoBean dateInfo, TimeInfoBean timeInfo) {
        this.type = type;
        this.dateInfo = dateInfo;
        this.timeInfo = timeInfo;
    }

    public DateInfoBean getDateInfo() {
        return dateInfo;
    }

    public TimeInfoBean getTimeInfo() {
        return timeInfo;
    }

    public int getType() {
        return type;
    }
}
