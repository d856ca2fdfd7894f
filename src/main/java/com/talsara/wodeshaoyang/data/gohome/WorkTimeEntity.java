package com.talsara.wodeshaoyang.data.gohome;

import java.io.Serializable;

/**
 * One bookable time of a home-service worker's day: the time text and its state flag (1 free).
 */
public class WorkTimeEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String time;
    private int flag;

    public String getTime() {
        return time;
    }

    public int getFlag() {
        return flag;
    }
}
