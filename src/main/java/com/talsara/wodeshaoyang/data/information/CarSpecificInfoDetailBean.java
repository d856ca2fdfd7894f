/*
 * Maps the edit-screen reply for one car listing into a bean: parser turns the reply text into
 * this class through JsonUtils.fromJson2, and the getters and setters then read or change each
 * field. Listing text, prices and dates are all kept as Strings, while the pictures and the three
 * option lists are Lists of the entity types named in the imports.
 */
package com.talsara.wodeshaoyang.data.information;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.home.AppHouseEquipmentEntity;
import com.talsara.wodeshaoyang.data.home.AppUsedDistrictEntity;
import com.talsara.wodeshaoyang.data.home.AppUsedSortEntity;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * A car listing as loaded for editing (602128): its fields, pictures and video, contact, and the
 * equipment, type and district lists the edit screen offers.
 */
public class CarSpecificInfoDetailBean extends BaseBean implements Serializable {

    private String title;
    private String description;
    private String district;
    private String parent_name;
    private String type_name;
    private String mileage;
    /**
     * Price and mileage are text, not numbers, so any arithmetic or formatting must parse them and
     * handle a null or blank value.
     */
    private String price;
    private String color;
    private String color_name;
    private String clicense;
    /**
     * iexpire and bexpire are Strings; this class does no date parsing or checking.
     */
    private String iexpire;
    private String bexpire;
    /**
     * is_pledge is a String flag rather than a boolean, so callers compare its text.
     */
    private String is_pledge;
    private String link_man;
    private String mobile;
    private String identity;
    private String video;
    private String vpic;
    /**
     * Each List getter returns the stored reference and each setter stores the given one, so edits
     * to a returned list change this bean; any of the lists may be null.
     */
    private List<String> images;
    private List<AppHouseEquipmentEntity> etype;
    private List<AppUsedSortEntity> ftype;
    private List<AppUsedDistrictEntity> area;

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

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColor_name() {
        return color_name;
    }

    public void setColor_name(String color_name) {
        this.color_name = color_name;
    }

    public String getClicense() {
        return clicense;
    }

    public void setClicense(String clicense) {
        this.clicense = clicense;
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

    public String getIs_pledge() {
        return is_pledge;
    }

    public void setIs_pledge(String is_pledge) {
        this.is_pledge = is_pledge;
    }

    public String getLink_man() {
        return link_man;
    }

    public void setLink_man(String link_man) {
        this.link_man = link_man;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVpic() {
        return vpic;
    }

    public void setVpic(String vpic) {
        this.vpic = vpic;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<AppHouseEquipmentEntity> getEtype() {
        return etype;
    }

    public void setEtype(List<AppHouseEquipmentEntity> etype) {
        this.etype = etype;
    }

    public List<AppUsedSortEntity> getFtype() {
        return ftype;
    }

    public void setFtype(List<AppUsedSortEntity> ftype) {
        this.ftype = ftype;
    }

    public List<AppUsedDistrictEntity> getArea() {
        return area;
    }

    public void setArea(List<AppUsedDistrictEntity> area) {
        this.area = area;
    }

    @Override
    public <T> T parser(T json) {
        // null is tested first so that the equals calls never run on a null json. Then "[]" and ""
        // also give null, since neither holds a listing object. Those two comparisons are against
        // String literals, so they match only when the input is a String.
        if (json == null || json.equals("[]") || json.equals("")) {
            return null;
        }
        // Any other input is turned into text with toString and passed to JsonUtils.fromJson2 with
        // this class as the target; the cast to T relies on the caller expecting a
        // CarSpecificInfoDetailBean back.
        return (T) JsonUtils.fromJson2(json.toString(), CarSpecificInfoDetailBean.class);
    }
}
