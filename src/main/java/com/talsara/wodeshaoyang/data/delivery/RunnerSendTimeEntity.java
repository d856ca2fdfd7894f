package com.talsara.wodeshaoyang.data.delivery;

import java.io.Serializable;

/**
 * Describes one time slot entry: date ymd, time text, fee, several int fields and two selection
 * flags. equals and hashCode use the same six fields (mintime, fee, next, d, time and ymd), so
 * matching instances also hash alike and work as keys in hash collections. Lookups ignore hour, l,
 * minValue, now and both flags, so toggling isChecked or minIsChecked never changes whether two
 * entries match. Changing a compared field on an entry already stored in a HashSet or HashMap
 * leaves it under its old hash.
 */
public class RunnerSendTimeEntity implements Serializable{
    private int d;
    private double fee;
    private int hour;
    private double l;
    private int minValue;
    private int mintime;
    private int next;
    private int now;
    private String time;
    private String ymd;

    public boolean minIsChecked; //最近配送
    public boolean isChecked;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RunnerSendTimeEntity that = (RunnerSendTimeEntity) o;

        if (mintime != that.mintime) return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which agrees
        // with the doubleToLongBits hashing below.
        if (Double.compare(that.fee, fee) != 0) return false;
        if (next != that.next) return false;
        if (d != that.d) return false;
        if (time != null ? !time.equals(that.time) : that.time != null) return false;
        return ymd != null ? ymd.equals(that.ymd) : that.ymd == null;
    }

    @Override
    public int hashCode() {
        int result = mintime;
        long feeBits = Double.doubleToLongBits(fee);
        // Folds the 64 fee bits into 32: fee 1.0 has bits 0x3FF0000000000000, and its high half
        // 0x3FF00000 XOR its low half 0 gives 1072693248.
        result = 31 * result + (int) (feeBits ^ (feeBits >>> 32));
        result = 31 * result + next;
        result = 31 * result + d;
        result = 31 * result + (time != null ? time.hashCode() : 0);
        result = 31 * result + (ymd != null ? ymd.hashCode() : 0);
        return result;
    }

    public int getD() {
        return d;
    }

    public double getFee() {
        return fee;
    }

    public int getHour() {
        return hour;
    }

    public double getL() {
        return l;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMintime() {
        return mintime;
    }

    public int getNext() {
        return next;
    }

    public int getNow() {
        return now;
    }

    public String getTime() {
        return time;
    }

    public String getYmd() {
        return ymd;
    }

    public void setD(int d) {
        this.d = d;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setL(double l) {
        this.l = l;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setMintime(int mintime) {
        this.mintime = mintime;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public void setNow(int now) {
        this.now = now;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setYmd(String ymd) {
        this.ymd = ymd;
    }
}
