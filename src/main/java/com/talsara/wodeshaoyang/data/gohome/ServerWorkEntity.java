/*
 * Groups a date string with the list of WorkTimeEntity entries for that date. The date stays as
 * raw text with no parsing.
 */
package com.talsara.wodeshaoyang.data.gohome;

import java.io.Serializable;
import java.util.List;

public class ServerWorkEntity implements Serializable {
    private static final long serialVersionUID = -7070753049408247446L;
    private String date;
    private List<WorkTimeEntity> times;

    public String getDate() {
        return date;
    }
    public List<WorkTimeEntity> getTimes() {
        return times;
    }
    public void setDate(String date) {
        this.date = date;
    }
    public void setTimes(List<WorkTimeEntity> times) {
        this.times = times;
    }
}
