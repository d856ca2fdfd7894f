/*
 * Models one used-car listing from a list reply and turns such a reply into a list of these. Every
 * field is public and also has a plain getter and setter, so the JSON mapping and callers can
 * reach it either way. Only parser does more than store or return a value: it hands the reply text
 * to JsonUtils.fromJsonArray with this class as the element type.
 */
package com.talsara.wodeshaoyang.data.information;

import app.util.JsonUtils;
import com.talsara.wodeshaoyang.data.BaseBean;
import java.util.ArrayList;
import java.util.List;

import java.io.Serializable;

/**
 * A used-car listing as the car lists show it (the server's fields).
 */
public class CarSpecificListBean extends BaseBean implements Serializable {

    public String id;
    public String title;
    public String image;
    public String video;
    public String price;
    public String district;
    public String mileage;
    public String readcount;
    public String companyName;
    public String created;
    public String modified_time;
    /**
     * The int flags (sstatus, bstatus, status, recommend, done_flag, islightning, buyVip) read 0
     * until set, as Java zeroes int fields, and nothing in this class gives any of their values a
     * meaning.
     */
    public int sstatus;
    public int bstatus;
    public int status;
    public int recommend;
    public int done_flag;
    public int islightning;
    public int buyVip;
    /**
     * Coordinates are doubles here, while the publish parameter entities in this package keep
     * latitude and longitude as Strings, so moving a value between them needs a conversion.
     */
    public double latitude;
    public double longitude;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getReadcount() {
        return readcount;
    }

    public void setReadcount(String readcount) {
        this.readcount = readcount;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getModified_time() {
        return modified_time;
    }

    public void setModified_time(String modified_time) {
        this.modified_time = modified_time;
    }

    public int getSstatus() {
        return sstatus;
    }

    public void setSstatus(int sstatus) {
        this.sstatus = sstatus;
    }

    public int getBstatus() {
        return bstatus;
    }

    public void setBstatus(int bstatus) {
        this.bstatus = bstatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getDone_flag() {
        return done_flag;
    }

    public void setDone_flag(int done_flag) {
        this.done_flag = done_flag;
    }

    public int getIslightning() {
        return islightning;
    }

    public void setIslightning(int islightning) {
        this.islightning = islightning;
    }

    public int getBuyVip() {
        return buyVip;
    }

    public void setBuyVip(int buyVip) {
        this.buyVip = buyVip;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** A reply holds a list of these. */
    @Override
    public <T> T parser(T json) {
        // A fresh list is made on every call, so a null or empty reply gives an empty list rather
        // than null, and callers that test for null will not see that case.
        List<CarSpecificListBean> list = new ArrayList<>();
        // Only null and exactly empty text are skipped; any other text, such as [], goes to
        // fromJsonArray, which decides the result for it.
        if (json != null && !"".equals(json.toString())) {
            list.addAll(JsonUtils.fromJsonArray(json.toString(), CarSpecificListBean.class));
        }
        // The cast is unchecked: whatever T the caller asks for, the object is an ArrayList of
        // CarSpecificListBean, so binding T to another type fails only where the value is used.
        return (T) list;
    }
}
