/*
 * Holds one room's detail record as plain mutable fields, and its parser turns text into an
 * instance of this class. parser returns null for null, "[]" or "". For any other input it passes
 * the input's toString() to JsonUtils.fromJson2 with HotelRoomDetailBean as the target and casts
 * the result to the caller's type. Nested data lives in a RoomShopsBean, a list of RoomTimesBean,
 * a FacilityBean list and a list of picture strings, all stored by reference.
 */
package com.talsara.wodeshaoyang.data.hotel;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class HotelRoomDetailBean extends BaseBean implements Serializable {
    /**
     * Java serialization checks this value on read, so changing it makes instances written earlier
     * fail with InvalidClassException; nested RoomShopsBean and RoomTimesBean values, which also
     * implement Serializable, travel with this object.
     */
    private static final long serialVersionUID = -2113833089261553026L;

    private int add_bed;
    private int adult;
    /**
     * Area bounds are text and floor bounds are ints, each as a separate from/to pair, and nothing
     * here checks that the lower bound is not above the upper one.
     */
    private String area_from;
    private String area_to;
    private int bed;
    private String bed_data;
    private int breakfast;
    private int floor_from;
    private int floor_to;
    private int id;
    private int is_window;
    private String name;
    private int network;
    private String network_str;
    /**
     * picture is a single value and all_picture a list; they are set independently and nothing
     * keeps them in step.
     */
    private String picture;
    private int ptype;
    private RoomShopsBean shops;
    private String special;
    private List<String> all_picture;
    private List<FacilityBean> facility;
    private List<RoomTimesBean> times;

    public int getAdd_bed() {
        return add_bed;
    }

    public void setAdd_bed(int add_bed) {
        this.add_bed = add_bed;
    }

    public int getAdult() {
        return adult;
    }

    public void setAdult(int adult) {
        this.adult = adult;
    }

    public String getArea_from() {
        return area_from;
    }

    public void setArea_from(String area_from) {
        this.area_from = area_from;
    }

    public String getArea_to() {
        return area_to;
    }

    public void setArea_to(String area_to) {
        this.area_to = area_to;
    }

    public int getBed() {
        return bed;
    }

    public void setBed(int bed) {
        this.bed = bed;
    }

    public String getBed_data() {
        return bed_data;
    }

    public void setBed_data(String bed_data) {
        this.bed_data = bed_data;
    }

    public int getBreakfast() {
        return breakfast;
    }

    public void setBreakfast(int breakfast) {
        this.breakfast = breakfast;
    }

    public int getFloor_from() {
        return floor_from;
    }

    public void setFloor_from(int floor_from) {
        this.floor_from = floor_from;
    }

    public int getFloor_to() {
        return floor_to;
    }

    public void setFloor_to(int floor_to) {
        this.floor_to = floor_to;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_window() {
        return is_window;
    }

    public void setIs_window(int is_window) {
        this.is_window = is_window;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNetwork() {
        return network;
    }

    public void setNetwork(int network) {
        this.network = network;
    }

    public String getNetwork_str() {
        return network_str;
    }

    public void setNetwork_str(String network_str) {
        this.network_str = network_str;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getPtype() {
        return ptype;
    }

    public void setPtype(int ptype) {
        this.ptype = ptype;
    }

    public RoomShopsBean getShops() {
        return shops;
    }

    public void setShops(RoomShopsBean shops) {
        this.shops = shops;
    }

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public List<String> getAll_picture() {
        return all_picture;
    }

    /**
     * The list setters keep the caller's list itself without copying, so changes made through the
     * list a getter returns also change this bean.
     */
    public void setAll_picture(List<String> all_picture) {
        this.all_picture = all_picture;
    }

    public List<FacilityBean> getFacility() {
        return facility;
    }

    public void setFacility(List<FacilityBean> facility) {
        this.facility = facility;
    }

    public List<RoomTimesBean> getTimes() {
        return times;
    }

    public void setTimes(List<RoomTimesBean> times) {
        this.times = times;
    }

    @Override
    public <T> T parser(T o) {
        // Rejection is by exact match only: null, "[]" and "" return null, while "[ ]" or "  "
        // still reach the JSON call. equals is called on o, so a non-String argument passes these
        // tests unless its own equals says otherwise.
        if (o != null && !o.equals("[]")
                && !o.equals("")) {
            // Only the argument's text is used, and this bean's own fields are not filled; the
            // parsed value comes back as the return value.
            String json = o.toString();
            // The cast is unchecked and T follows the argument's type, so with a String argument
            // the compiler types the result as String. Callers should hold it as Object and cast
            // it to HotelRoomDetailBean, because assigning it to a String throws
            // ClassCastException at that point.
            return (T) JsonUtils.fromJson2(json, HotelRoomDetailBean.class);
        }
        // Reached only for null, "[]" or "", so a null result here says the input was empty in one
        // of those three ways.
        return null;
    }

}
