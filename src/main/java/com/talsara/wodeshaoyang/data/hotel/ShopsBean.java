/*
 * Holds one shop record as plain mutable state: hour and day time strings, title, address, contact
 * and location strings, a discount, an isclose flag, and lists of pictures and coupons. Every
 * member is a field with a matching getter and setter and no logic, so values come back exactly as
 * they were set or deserialized. It implements Serializable with a fixed serialVersionUID.
 */
package com.talsara.wodeshaoyang.data.hotel;

import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbProdCouponBean;

import java.io.Serializable;
import java.util.List;

public class ShopsBean implements Serializable{
    /**
     * Fixed so serialized instances stay readable after compatible edits such as adding a field;
     * changing a field's type still makes older streams unreadable.
     */
    private static final long serialVersionUID = 221478220948929842L;

    private int hour_num;
    /**
     * The hour and day bounds are unparsed strings; nothing here compares them or checks that a
     * from time comes before its to time.
     */
    private String hour_from_time;
    private String hour_to_time;
    private String day_from_time;
    private String day_to_time;
    private String picture;
    private String title;
    private int id;
    private String address;
    /**
     * A double with no range check, so it keeps whatever scale the data source uses.
     */
    private double discount;
    private String ctel;
    private String logos;
    /**
     * Latitude and longitude are strings here, unlike the double coordinates in HouseListItemBean,
     * so map code must parse them and handle null or empty values.
     */
    private String latitude;
    private String longitude;
    /**
     * The list getters return the stored reference itself, so a caller that changes the returned
     * list changes this object; they return null when nothing was set.
     */
    private List<HotelPictureBean> all_picture;
    private String sign_pic;
    private String sign_video;

    public String getSign_pic() {
        return sign_pic;
    }

    public void setSign_pic(String sign_pic) {
        this.sign_pic = sign_pic;
    }

    public String getSign_video() {
        return sign_video;
    }

    public void setSign_video(String sign_video) {
        this.sign_video = sign_video;
    }

    /**
     * An int rather than a boolean, so the caller decides which values count as closed; it
     * defaults to 0.
     */
    private int isclose;

    public int getIsclose() {
        return isclose;
    }

    public void setIsclose(int isclose) {
        this.isclose = isclose;
    }

    /**
     * Declared apart from the other fields but handled the same way: getCoupons returns whatever
     * list was set, or null.
     */
    private List<EbProdCouponBean> coupons;
    public int getHour_num() {
        return hour_num;
    }

    public void setHour_num(int hour_num) {
        this.hour_num = hour_num;
    }

    public String getHour_from_time() {
        return hour_from_time;
    }

    public void setHour_from_time(String hour_from_time) {
        this.hour_from_time = hour_from_time;
    }

    public String getHour_to_time() {
        return hour_to_time;
    }

    public void setHour_to_time(String hour_to_time) {
        this.hour_to_time = hour_to_time;
    }

    public String getDay_from_time() {
        return day_from_time;
    }

    public void setDay_from_time(String day_from_time) {
        this.day_from_time = day_from_time;
    }

    public String getDay_to_time() {
        return day_to_time;
    }

    public void setDay_to_time(String day_to_time) {
        this.day_to_time = day_to_time;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getCtel() {
        return ctel;
    }

    public void setCtel(String ctel) {
        this.ctel = ctel;
    }

    public String getLogos() {
        return logos;
    }

    public void setLogos(String logos) {
        this.logos = logos;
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

    public List<HotelPictureBean> getAll_picture() {
        return all_picture;
    }

    public void setAll_picture(List<HotelPictureBean> all_picture) {
        this.all_picture = all_picture;
    }

    public List<EbProdCouponBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<EbProdCouponBean> coupons) {
        this.coupons = coupons;
    }
}
