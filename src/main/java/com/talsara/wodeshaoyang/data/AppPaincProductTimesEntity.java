/*
 * Carries the timing of a rush-buy session: the server's request timestamp, that session's end
 * time, and whether buying is open (0 not open, 1 open).
 */
package com.talsara.wodeshaoyang.data;

import java.io.Serializable;

public class AppPaincProductTimesEntity implements Serializable {
    private static final long serialVersionUID = -1798005735824891387L;
    private long time;//服务器請求的時間 (時間戳)
    private long endtime;//哪一场抢购的结束时间
    /**
     * open defaults to 0, so a missing value reads as not open.
     */
    private int open;//开启抢购的状态( 0未开启    1开启)

    public long getEndtime() {
        return endtime;
    }

    public int getOpen() {
        return open;
    }

    public long getTime() {
        return time;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
