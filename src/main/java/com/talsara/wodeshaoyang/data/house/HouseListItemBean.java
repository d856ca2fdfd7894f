/*
 * Holds one summary row of a house listing and turns a JSON array string into a list of such rows.
 * Most members are private fields with plain getters and setters, while modified_time,
 * islightning, latitude and longitude are public fields with no accessors. parser never reads the
 * instance it is called on and returns a List of HouseListItemBean cast to T, never a single bean,
 * so callers must ask for a list type.
 */
package com.talsara.wodeshaoyang.data.house;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

public class HouseListItemBean extends BaseBean implements Serializable{
    /**
     * Fixed so serialized rows stay readable after compatible edits; changing a field's type, such
     * as readcount from long, breaks older streams.
     */
    private static final long serialVersionUID = -1884602948547313996L;

    private String id;
    private String title;
    private String address;
    private String room;
    private String hall;
    private String bathroom;
    private String kitchen;
    private String housing_area;
    private int recommend;
    private String rent;
    private String transferfee;
    private String image;
    /**
     * A long here, while HouseDetailBean holds readcount as a string.
     */
    private long readcount;
    private String created;
    private String district;
    private int status;
    private int done_flag;

    public int getDone_flag() {
        return done_flag;
    }

    public void setDone_flag(int done_flag) {
        this.done_flag = done_flag;
    }
    /**
     * bstatus, status and sstatus are three separate int codes; no code here links their values.
     */
    private int bstatus;
    private String video;
    public int getBstatus() {
        return bstatus;
    }

    public void setBstatus(int bstatus) {
        this.bstatus = bstatus;
    }
    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
    /**
     * Starts at 1, while the other int fields start at 0, so a row built without setting it reads
     * as 1.
     */
    private int sstatus = 1;
    private int isoutlet;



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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getKitchen() {
        return kitchen;
    }

    public void setKitchen(String kitchen) {
        this.kitchen = kitchen;
    }

    public String getHousing_area() {
        return housing_area;
    }

    public void setHousing_area(String housing_area) {
        this.housing_area = housing_area;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public String getRent() {
        return rent;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public String getTransferfee() {
        return transferfee;
    }

    public void setTransferfee(String transferfee) {
        this.transferfee = transferfee;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public long getReadcount() {
        return readcount;
    }

    public void setReadcount(long readcount) {
        this.readcount = readcount;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSstatus() {
        return sstatus;
    }

    public void setSstatus(int sstatus) {
        this.sstatus = sstatus;
    }

    public int getIsoutlet() {
        return isoutlet;
    }

    public void setIsoutlet(int isoutlet) {
        this.isoutlet = isoutlet;
    }

    // Only a JSON array of objects is parsed; anything else yields an empty list.
    @Override
    public <T> T parser(T pickDialog) {
        // Returned for null, "", "[]" or non-array input, so this method never returns null and
        // each call gets its own mutable list.
        List<HouseListItemBean> tList = new ArrayList<>();
        // equals compares the argument object itself with the strings, so only a String "[]" or ""
        // matches; a StringBuilder holding "[]" falls through, but its text does not start with
        // "[{", so the result is still empty.
        if (pickDialog != null && !pickDialog.equals("[]") && !pickDialog.equals("")) {
            String cameraRequestCode = pickDialog.toString();
            // The prefix test is exact: "[{\"id\":\"1\"}]" is parsed, but " [{...}]" with a
            // leading space, or "[ {...}]", yields an empty list.
            if (cameraRequestCode.startsWith("[{")) {
                return (T) JsonUtils.fromJsonArray(cameraRequestCode, HouseListItemBean.class);
            }
        }
        return (T) tList;
    }
    /**
     * Read and written directly; the coordinates default to 0.0, so a position at 0.0 cannot be
     * told apart from one that was never set.
     */
    public long modified_time;
    public int islightning;
    public double latitude;
    public double longitude;

}
