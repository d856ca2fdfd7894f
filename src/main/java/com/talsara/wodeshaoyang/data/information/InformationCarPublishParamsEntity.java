/*
 * Carries the values of one used-car publish request as private fields with plain getters and
 * setters. The class checks and converts nothing, so what a caller sets is read back unchanged.
 * Most values, including price, mileage, dates and coordinates, are Strings, while type,
 * shopRentType and islightning are ints that read 0 until set. The battery entity and the two
 * lists are held by reference, so changes made to them after setting show in this object.
 */
package com.talsara.wodeshaoyang.data.information;

import java.io.Serializable;

/**
 * What a used-car listing publishes: its kind (parent_id, type_id), title, description, price,
 * mileage, colour, licence and inspection dates, whether it is pledged, the district, the contact,
 * the place, the pictures and video, whether it is put up now (isup), its promotion (islightning,
 * battery) and the owner (userid); id is set when a listing is edited.
 */
public class InformationCarPublishParamsEntity implements Serializable {

    /**
     * Fixed so that forms written by default Java serialization stay readable after compatible
     * changes; serializing an instance also needs the battery entity and the image items to be
     * serializable.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String userid;
    /**
     * type and shopRentType are ints, so an unset one reads 0 and cannot be told apart from a 0
     * that was set; the same two fields appear in the house publish entity.
     */
    private int type;
    private int shopRentType;
    private String parent_id;
    private String type_id;
    private String title;
    private String description;
    private String price;
    private String mileage;
    private String color;
    private String carlicense;
    /**
     * iexpire and bexpire are free text, and nothing here checks their format.
     */
    private String iexpire;
    private String bexpire;
    private String ispledge;
    private String district_id;
    private String link_man;
    private String link_mobile;
    private String link_from;
    /**
     * Coordinates are Strings here but doubles in CarSpecificListBean, so passing a position
     * between them needs a conversion, and an empty or malformed text is not caught by this class.
     */
    private String latitude;
    private String longitude;
    private String videoUrl;
    private String videoFGUrl;
    /**
     * isup is a String while islightning is an int, so a caller uses different types to set the
     * put-up state and the promotion flag.
     */
    private String isup;
    private int islightning;
    private com.talsara.wodeshaoyang.data.battery.BatteryPublishEntity battery;
    /**
     * imgItems reuses the forum's image item type; the list set here is stored as given, with no
     * copy and no null check.
     */
    private java.util.List<com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem> imgItems;
    /**
     * equiIds holds a list of id Strings, and its duplicates and order are kept as given, since
     * the class neither copies nor sorts it.
     */
    private java.util.List<String> equiIds;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getShopRentType() {
        return shopRentType;
    }

    public void setShopRentType(int shopRentType) {
        this.shopRentType = shopRentType;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCarlicense() {
        return carlicense;
    }

    public void setCarlicense(String carlicense) {
        this.carlicense = carlicense;
    }

    public String getIexpire() {
        return iexpire;
    }

    public void setIexpire(String iexpire) {
        this.iexpire = iexpire;
    }

    public String getBexpire() {
        return bexpire;
    }

    public void setBexpire(String bexpire) {
        this.bexpire = bexpire;
    }

    public String getIspledge() {
        return ispledge;
    }

    public void setIspledge(String ispledge) {
        this.ispledge = ispledge;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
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

    /**
     * Returns the stored list itself, so a caller adding ids here changes the request.
     */
    public java.util.List<String> getEquiIds() {
        return equiIds;
    }

    public void setEquiIds(java.util.List<String> equiIds) {
        this.equiIds = equiIds;
    }
}
