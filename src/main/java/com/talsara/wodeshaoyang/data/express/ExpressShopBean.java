/*
 * Holds a shop's location, opening and rest hours, basic and urgent delivery fees, distances and
 * times, display fields and a local selection flag. Data comes in only through the setters or
 * through parser, which accepts a JSON array and hands it to JsonUtils.
 * SpeedExpressOrderDetailBean also embeds one as its shop field. Nothing here computes a fee or
 * checks a time, so any rule that combines basics_money, basics_extra_fee and the urgent values,
 * or compares from_time and to_time with the clock, must be applied by the caller to these raw
 * values.
 */
package com.talsara.wodeshaoyang.data.express;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class ExpressShopBean extends BaseBean implements Serializable {

    /**
     * An int here, while ExpressPointEntity and ExpressPointListBean keep area_id as a String, so
     * matching a shop to a point needs a conversion such as String.valueOf(area_id).
     */
    private int area_id;//区域ID
    private int arrive_time;//送达时间
    private double basics_distance;
    private double basics_extra_fee;//加时基本配送费
    private int basics_extra_time;//加时基本配送费时间
    private double basics_money;//基本配送费
    private int basics_time;
    private int distance_flag;
    /**
     * The opening and closing times and the rest period below are kept as text. Nothing here
     * parses or validates them, so comparing them with the current time needs them parsed first.
     */
    private String from_time;//开业时间
    private int id;
    private int img_flag;
    private String img_flag_note;
    private int is_order;
    /**
     * Held as double, while ExpressPointListBean keeps float coordinates with only about seven
     * significant digits, so the same position read into both may differ slightly; compare them
     * with a tolerance, not ==.
     */
    private double latitude;//商家纬度
    private String logos;
    private double longitude;//商家经度
    private String notice;//店铺公告
    private int reserve_flag;//是否提前预定
    private String rest_from;//休息时间段开始一
    private String rest_to;//休息时间段结束（第一段）
    private String title;
    private String to_time;//结业时间
    private double urgent_add_money;//加急加钱数额
    private double urgent_distance;//加急配送范围
    private double urgent_extra_fee;//加急加时时加价
    private int urgent_extra_time;//加急加时长度
    private double urgent_money;//加急配送费
    private int urgent_service;
    private int urgent_time;

    /**
     * Selection state read by isCheck() and written by setCheck(). Under Java bean naming the
     * property is check, while a mapping by field name would look for the key isCheck.
     */
    private boolean isCheck;

    public int getArea_id() {
        return area_id;
    }

    public int getArrive_time() {
        return arrive_time;
    }

    public double getBasics_distance() {
        return basics_distance;
    }

    public double getBasics_extra_fee() {
        return basics_extra_fee;
    }

    public int getBasics_extra_time() {
        return basics_extra_time;
    }

    public double getBasics_money() {
        return basics_money;
    }

    public int getBasics_time() {
        return basics_time;
    }

    public int getDistance_flag() {
        return distance_flag;
    }

    public String getFrom_time() {
        return from_time;
    }

    public int getId() {
        return id;
    }

    public int getImg_flag() {
        return img_flag;
    }

    public String getImg_flag_note() {
        return img_flag_note;
    }

    public int getIs_order() {
        return is_order;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLogos() {
        return logos;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getNotice() {
        return notice;
    }

    public int getReserve_flag() {
        return reserve_flag;
    }

    public String getRest_from() {
        return rest_from;
    }

    public String getRest_to() {
        return rest_to;
    }

    public String getTitle() {
        return title;
    }

    public String getTo_time() {
        return to_time;
    }

    public double getUrgent_add_money() {
        return urgent_add_money;
    }

    public double getUrgent_distance() {
        return urgent_distance;
    }

    public double getUrgent_extra_fee() {
        return urgent_extra_fee;
    }

    public int getUrgent_extra_time() {
        return urgent_extra_time;
    }

    public double getUrgent_money() {
        return urgent_money;
    }

    public int getUrgent_service() {
        return urgent_service;
    }

    public int getUrgent_time() {
        return urgent_time;
    }

    public boolean isCheck() {
        return isCheck;
    }

    @Override
    public <T> T parser(T data) {
        if (data == null || data.equals("[]") || data.equals("")) {
            return null;
        }
        String json = data.toString();
        if (json.startsWith("[{")){
            return (T) JsonUtils.fromJsonArray(json, ExpressShopBean.class);
        }
        return null;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public void setArrive_time(int arrive_time) {
        this.arrive_time = arrive_time;
    }

    public void setBasics_distance(double basics_distance) {
        this.basics_distance = basics_distance;
    }

    public void setBasics_extra_fee(double basics_extra_fee) {
        this.basics_extra_fee = basics_extra_fee;
    }

    public void setBasics_extra_time(int basics_extra_time) {
        this.basics_extra_time = basics_extra_time;
    }

    public void setBasics_money(double basics_money) {
        this.basics_money = basics_money;
    }

    public void setBasics_time(int basics_time) {
        this.basics_time = basics_time;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setDistance_flag(int distance_flag) {
        this.distance_flag = distance_flag;
    }

    public void setFrom_time(String from_time) {
        this.from_time = from_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg_flag(int img_flag) {
        this.img_flag = img_flag;
    }

    public void setImg_flag_note(String img_flag_note) {
        this.img_flag_note = img_flag_note;
    }

    public void setIs_order(int is_order) {
        this.is_order = is_order;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLogos(String logos) {
        this.logos = logos;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setReserve_flag(int reserve_flag) {
        this.reserve_flag = reserve_flag;
    }

    public void setRest_from(String rest_from) {
        this.rest_from = rest_from;
    }

    public void setRest_to(String rest_to) {
        this.rest_to = rest_to;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTo_time(String to_time) {
        this.to_time = to_time;
    }

    public void setUrgent_add_money(double urgent_add_money) {
        this.urgent_add_money = urgent_add_money;
    }

    public void setUrgent_distance(double urgent_distance) {
        this.urgent_distance = urgent_distance;
    }

    public void setUrgent_extra_fee(double urgent_extra_fee) {
        this.urgent_extra_fee = urgent_extra_fee;
    }

    public void setUrgent_extra_time(int urgent_extra_time) {
        this.urgent_extra_time = urgent_extra_time;
    }

    public void setUrgent_money(double urgent_money) {
        this.urgent_money = urgent_money;
    }

    public void setUrgent_service(int urgent_service) {
        this.urgent_service = urgent_service;
    }

    public void setUrgent_time(int urgent_time) {
        this.urgent_time = urgent_time;
    }
}
