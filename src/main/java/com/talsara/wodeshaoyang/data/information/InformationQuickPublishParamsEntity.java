/*
 * Carries the fields shared by every quick listing in private fields with one getter and one
 * setter each, and has no parser of its own. Unlike the second-hand entity it has no id, isup or
 * title field. Each setter keeps the reference it is given, so list and battery values are shared
 * with the caller, not copied.
 */
package com.talsara.wodeshaoyang.data.information;

import java.io.Serializable;
import java.util.List;

/**
 * The common part of a quick listing (text, contact, place, pictures, video, promotion), copied into the create request of the chosen listing type.
 */
public class InformationQuickPublishParamsEntity implements Serializable {

    private String userid;
    private String description;
    private String link_man;
    private String link_mobile;
    private String link_from;
    /**
     * Coordinates are kept as strings, so they are sent exactly as set and need parsing before any
     * numeric use.
     */
    private String latitude;
    private String longitude;
    private String videoUrl;
    private String videoFGUrl;
    /**
     * The type name is fully qualified because it comes from the battery package and is not
     * imported here.
     */
    private com.talsara.wodeshaoyang.data.battery.BatteryPublishEntity battery;
    /**
     * The setter stores the list reference itself, so adding pictures to the caller's list after
     * setImgItems also changes what this object holds.
     */
    private java.util.List<com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem> imgItems;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public com.talsara.wodeshaoyang.data.battery.BatteryPublishEntity getBattery() {
        return battery;
    }

    public void setBattery(com.talsara.wodeshaoyang.data.battery.BatteryPublishEntity battery) {
        this.battery = battery;
    }

    public java.util.List<com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem> getImgItems() {
        return imgItems;
    }

    public void setImgItems(java.util.List<com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem> imgItems) {
        this.imgItems = imgItems;
    }
}
