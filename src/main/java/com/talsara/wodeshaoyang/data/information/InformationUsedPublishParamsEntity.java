/*
 * Holds one second-hand listing request as private fields, each with a getter and a setter and no
 * other logic. Every field is a String or a reference except islightning, so unset fields stay
 * null while islightning stays 0. The list and battery setters keep the references they are given,
 * not copies, so later changes by the caller show up here.
 */
package com.talsara.wodeshaoyang.data.information;

import java.io.Serializable;
import java.util.List;

/**
 * What a second-hand goods listing publishes (usedcreate): kind (parent_id, type_id), title, text, prices, condition (old), district, contact, place, pictures and video; id and isup are set when it is edited.
 */
public class InformationUsedPublishParamsEntity implements Serializable {

    /**
     * Stays null when never set, which is the state of a listing that is not being edited.
     */
    private String id;
    private String userid;
    private String title;
    /**
     * parent_id and type_id are strings even though they hold ids, so they are sent as given
     * without numeric checks.
     */
    private String parent_id;
    private String type_id;
    private String district_id;
    private String description;
    /**
     * Both prices are plain strings: no format or range is checked here, so a value such as
     * "12.50" or an empty string passes through unchanged.
     */
    private String price;
    private String pre_price;
    /**
     * The condition is kept as a string; this class places no limit on its values.
     */
    private String old;
    private String link_man;
    private String link_mobile;
    private String link_from;
    /**
     * Latitude and longitude are strings, so a location is stored as whatever text was set, with
     * no range check.
     */
    private String latitude;
    private String longitude;
    private String videoUrl;
    private String videoFGUrl;
    /**
     * A String flag, unlike islightning below; it stays null when an edit never sets it.
     */
    private String isup;
    /**
     * The only primitive field: it reads 0 when never set, so it cannot tell an unset value from
     * an explicit 0.
     */
    private int islightning;
    /**
     * setImgItems stores the caller's list itself, so later changes to that list show up here.
     */
    private java.util.List<com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem> imgItems;
    private com.talsara.wodeshaoyang.data.battery.BatteryPublishEntity battery;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPre_price() {
        return pre_price;
    }

    public void setPre_price(String pre_price) {
        this.pre_price = pre_price;
    }

    public String getOld() {
        return old;
    }

    public void setOld(String old) {
        this.old = old;
    }

    public String getLink_man() {
        return link_man;
    }

    public void setLink_man(String link_man) {
        this.link_man = link_man;
    }

    public String getLink_mobile() {
        return link_mobile;
    }

    public void setLink_mobile(String link_mobile) {
        this.link_mobile = link_mobile;
    }

    public String getLink_from() {
        return link_from;
    }

    public void setLink_from(String link_from) {
        this.link_from = link_from;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoFGUrl() {
        return videoFGUrl;
    }

    public void setVideoFGUrl(String videoFGUrl) {
        this.videoFGUrl = videoFGUrl;
    }

    public String getIsup() {
        return isup;
    }

    public void setIsup(String isup) {
        this.isup = isup;
    }

    public int getIslightning() {
        return islightning;
    }

    public void setIslightning(int islightning) {
        this.islightning = islightning;
    }

    public java.util.List<com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem> getImgItems() {
        return imgItems;
    }

    public void setImgItems(java.util.List<com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem> imgItems) {
        this.imgItems = imgItems;
    }

    public com.talsara.wodeshaoyang.data.battery.BatteryPublishEntity getBattery() {
        return battery;
    }

    public void setBattery(com.talsara.wodeshaoyang.data.battery.BatteryPublishEntity battery) {
        this.battery = battery;
    }
}
