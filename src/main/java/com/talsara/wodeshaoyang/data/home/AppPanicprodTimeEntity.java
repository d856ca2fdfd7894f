/*
 * Holds two int values, interval and left, with getters and setters only; both are 0 until set,
 * and nothing here checks their range.
 */
package com.talsara.wodeshaoyang.data.home;

import java.io.Serializable;

public class AppPanicprodTimeEntity implements Serializable {

    private static final long serialVersionUID = -2709236820004667598L;
    private int interval, left;

    public int getInterval() {
        return interval;
    }

    public int getLeft() {
        return left;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setLeft(int left) {
        this.left = left;
    }

}
