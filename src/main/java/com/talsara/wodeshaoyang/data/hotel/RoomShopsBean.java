/*
 * Holds a shop's room booking and cancellation settings as plain mutable fields. It covers
 * day-based service and cancel rules, hour-based time windows and limits, discount settings and a
 * close flag. Times of day are kept as strings and rules and flags as ints, and nothing here
 * parses, validates or relates them. HotelRoomDetailBean embeds one instance as its shops field.
 */
package com.talsara.wodeshaoyang.data.hotel;

import java.io.Serializable;

public class RoomShopsBean implements Serializable {

    /**
     * This bean is serialized inside HotelRoomDetailBean, so changing this value also stops room
     * detail objects written earlier from reading back.
     */
    private static final long serialVersionUID = 8169239557022916216L;

    private int cycle_week;
    private int day_cancel_num;
    private int day_cancel_rule;
    /**
     * day_cancel_time is text, not a parsed time, so comparing it with a clock time needs parsing
     * by the caller.
     */
    private String day_cancel_time;
    private int day_service;
    private int discount_flow;
    /**
     * discount_json is kept as raw text that this class never parses; discount_flow is a separate
     * int stored beside it.
     */
    private String discount_json;
    private int hour_cancel_rule;
    /**
     * hour_from_time and hour_to_time are independent strings, and nothing checks that the start
     * comes before the end, so a window such as 22:00 to 02:00 is stored as given.
     */
    private String hour_from_time;
    /**
     * hour_num has no bound here, so 0 or a negative value is stored unchanged.
     */
    private int hour_num;
    private int hour_service;
    private String hour_to_time;
    private int id;
    /**
     * isclose and the service fields are ints, not booleans, so any integer is stored as it comes.
     */
    private int isclose;
    private int other_day_service;

    /**
     * 开启日期(1--周日;2--周一..)
     */
    public int getCycle_week() {
        return cycle_week;
    }

    public void setCycle_week(int cycle_week) {
        this.cycle_week = cycle_week;
    }

    /**
     * 取消次数
     */
    public int getDay_cancel_num() {
        return day_cancel_num;
    }

    public void setDay_cancel_num(int day_cancel_num) {
        this.day_cancel_num = day_cancel_num;
    }

    /**
     * 取消日期(例如 一天内值=1)
     */
    public int getDay_cancel_rule() {
        return day_cancel_rule;
    }

    public void setDay_cancel_rule(int day_cancel_rule) {
        this.day_cancel_rule = day_cancel_rule;
    }

    /**
     * 取消时间(例如 12:00)
     */
    public String getDay_cancel_time() {
        return day_cancel_time;
    }

    public void setDay_cancel_time(String day_cancel_time) {
        this.day_cancel_time = day_cancel_time;
    }

    /**
     * 按天点餐是否支持服务
     */
    public int getDay_service() {
        return day_service;
    }

    public void setDay_service(int day_service) {
        this.day_service = day_service;
    }

    public int getDiscount_flow() {
        return discount_flow;
    }

    public void setDiscount_flow(int discount_flow) {
        this.discount_flow = discount_flow;
    }

    public String getDiscount_json() {
        return discount_json;
    }

    public void setDiscount_json(String discount_json) {
        this.discount_json = discount_json;
    }

    /**
     * 取消规则（提前时间判断）
     */
    public int getHour_cancel_rule() {
        return hour_cancel_rule;
    }

    public void setHour_cancel_rule(int hour_cancel_rule) {
        this.hour_cancel_rule = hour_cancel_rule;
    }

    /**
     * 开房作业起始时间(例如 10:00)
     */
    public String getHour_from_time() {
        return hour_from_time;
    }

    public void setHour_from_time(String hour_from_time) {
        this.hour_from_time = hour_from_time;
    }

    /**
     * 开钟点房最大时间
     */
    public int getHour_num() {
        return hour_num;
    }

    public void setHour_num(int hour_num) {
        this.hour_num = hour_num;
    }

    /**
     * 钟点房是否支持服务
     */
    public int getHour_service() {
        return hour_service;
    }

    public void setHour_service(int hour_service) {
        this.hour_service = hour_service;
    }

    /**
     * 开房作业结束时间(例如 10:00)
     */
    public String getHour_to_time() {
        return hour_to_time;
    }

    public void setHour_to_time(String hour_to_time) {
        this.hour_to_time = hour_to_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * 是否关闭
     */
    public int getIsclose() {
        return isclose;
    }

    public void setIsclose(int isclose) {
        this.isclose = isclose;
    }

    /**
     * 按天点餐隔天可支持服务
     */
    public int getOther_day_service() {
        return other_day_service;
    }

    public void setOther_day_service(int other_day_service) {
        this.other_day_service = other_day_service;
    }
}
