/*
 * Carries the values of one house or shop publish request as private fields with plain getters and
 * setters, and checks and converts nothing. It shares with the car publish entity the owner, kind,
 * contact, place, video, isup, islightning, battery, imgItems and equiIds fields, with the same
 * types, so code that fills those can treat the two alike. The house-only values are all Strings.
 * The battery entity and the lists are held by reference.
 */
package com.talsara.wodeshaoyang.data.information;

import java.io.Serializable;

/**
 * What a house or shop listing publishes: its kind (type, shopRentType), title, description,
 * price (totalSalePrice), rooms and floors, the estate and area, the shop's lot, industry, lease
 * and transfer fee, the contact, the place, the pictures and video, whether it is put up now (isup),
 * its promotion (islightning, battery) and the owner (userid); id is set when a listing is edited.
 */
public class InformationHouseSalePublishParamsEntity implements Serializable {

    /**
     * Fixed serialVersionUID, as in the car entity; serializing an instance also needs its battery
     * entity and image items to be serializable.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String userid;
    /**
     * type and shopRentType are ints that read 0 until set, while rentalType below is a String, so
     * the three are not interchangeable.
     */
    private int type;
    private int shopRentType;
    private String title;
    private String description;
    /**
     * totalSalePrice is text that nothing here parses or checks, so a value such as "" or "abc" is
     * kept as it is.
     */
    private String totalSalePrice;
    /**
     * room, hall, bathroom and housearea are separate texts with no range check, and each must be
     * set on its own, as no setter fills another.
     */
    private String room;
    private String hall;
    private String bathroom;
    private String housearea;
    /**
     * the_floor and totalFloor are kept apart as texts, and this class does not relate them, so a
     * the_floor above totalFloor is stored as given.
     */
    private String the_floor;
    private String totalFloor;
    private String orientation;
    private String renovation_type;
    /**
     * rentalType, pay and bet are Strings held as given.
     */
    private String rentalType;
    private String pay;
    private String bet;
    /**
     * villageId and villageName are set separately and nothing keeps them in step, so changing one
     * without the other leaves the request naming two different estates.
     */
    private String villageId;
    private String villageName;
    private String areaId;
    /**
     * lot, industry, firmname, leftDay and transferFee are texts like the rest, and none of them
     * is parsed or checked here.
     */
    private String lot;
    private String industry;
    private String firmname;
    private String leftDay;
    private String transferFee;
    private String link_man;
    private String link_mobile;
    private String link_from;
    /**
     * Coordinates are Strings here but doubles in CarSpecificListBean, so a position moved between
     * them needs a conversion.
     */
    private String latitude;
    private String longitude;
    private String videoUrl;
    private String videoFGUrl;
    /**
     * isup is a String and islightning an int, as in the car publish entity.
     */
    private String isup;
    private int islightning;
    /**
     * The battery entity is stored by reference, so changes made to it after setBattery show in
     * this request.
     */
    private com.talsara.wodeshaoyang.data.battery.BatteryPublishEntity battery;
    /**
     * imgItems reuses the forum's image item type and is stored as given, with no copy and no null
     * check.
     */
    private java.util.List<com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem> imgItems;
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

    public String getTotalSalePrice() {
        return totalSalePrice;
    }

    public void setTotalSalePrice(String totalSalePrice) {
        this.totalSalePrice = totalSalePrice;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getHall() {
        return hall;
    }

    public void setHall(String hall) {
        this.hall = hall;
    }

    public String getBathroom() {
        return bathroom;
    }

    public void setBathroom(String bathroom) {
        this.bathroom = bathroom;
    }

    public String getHousearea() {
        return housearea;
    }

    public void setHousearea(String housearea) {
        this.housearea = housearea;
    }

    public String getThe_floor() {
        return the_floor;
    }

    public void setThe_floor(String the_floor) {
        this.the_floor = the_floor;
    }

    public String getTotalFloor() {
        return totalFloor;
    }

    public void setTotalFloor(String totalFloor) {
        this.totalFloor = totalFloor;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getRenovation_type() {
        return renovation_type;
    }

    public void setRenovation_type(String renovation_type) {
        this.renovation_type = renovation_type;
    }

    public String getRentalType() {
        return rentalType;
    }

    public void setRentalType(String rentalType) {
        this.rentalType = rentalType;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getBet() {
        return bet;
    }

    public void setBet(String bet) {
        this.bet = bet;
    }

    public String getVillageId() {
        return villageId;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getLot() {
        return lot;
    }

    public void setLot(String lot) {
        this.lot = lot;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getFirmname() {
        return firmname;
    }

    public void setFirmname(String firmname) {
        this.firmname = firmname;
    }

    public String getLeftDay() {
        return leftDay;
    }

    public void setLeftDay(String leftDay) {
        this.leftDay = leftDay;
    }

    public String getTransferFee() {
        return transferFee;
    }

    public void setTransferFee(String transferFee) {
        this.transferFee = transferFee;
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

    /**
     * Returns the stored list itself, so adding or removing items through it changes this request.
     */
    public java.util.List<com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem> getImgItems() {
        return imgItems;
    }

    public void setImgItems(java.util.List<com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem> imgItems) {
        this.imgItems = imgItems;
    }

    public java.util.List<String> getEquiIds() {
        return equiIds;
    }

    /**
     * Stores the caller's list, so later changes by the caller show here, and duplicates and order
     * are kept.
     */
    public void setEquiIds(java.util.List<String> equiIds) {
        this.equiIds = equiIds;
    }
}
