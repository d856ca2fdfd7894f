/*
 * Describes one fixed time slot of an activity: numeric start and end stamps plus two display
 * strings, all held as plain fields with accessors.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

/**
 * Description: 指定活动适用的固定时段
 */

public class EbussinessFixedTime {
    /**
     * The stamps are 32-bit ints, so they hold values only up to 2147483647, which fits a seconds
     * count but not a millisecond one such as 1500000000000.
     */
    private int startTime;//	开始时间(时间戳)
    private int endTime;//	结束时间(时间戳)
    private String timeSlot;//	时间段
    private String timeLabel;//	时间段(----至----)

    public int getEndTime() {
        return endTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public String getTimeLabel() {
        return timeLabel;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setTimeLabel(String timeLabel) {
        this.timeLabel = timeLabel;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }
}
