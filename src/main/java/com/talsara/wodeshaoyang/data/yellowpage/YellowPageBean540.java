/*
 * Represents one yellow-page list entry, and its parser turns a raw list response into a List of
 * these via JsonUtils. The parser returns an empty list for a missing or empty payload, and a
 * parsed list when the text starts with an array of objects. For anything else it returns null, so
 * callers must handle both an empty list and null. Counts and dates stay strings as the JSON gives
 * them.
 */
package com.talsara.wodeshaoyang.data.yellowpage;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

import app.util.JsonUtils;

/**
 * 黄页的基类  列表列表
 */

public class YellowPageBean540 extends BaseBean implements Serializable {

    /**
     * The fixed ID keeps Java serialization compatible while the fields stay compatible. Changing
     * it makes instances serialized under the old value fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = -6197775920622610325L;

    private int id;
    private String logo_pic;
    private String shop_name;
    private String description;
    private String collect_count;//用户点赞数目
    private String share_count;
    private String comment_count;
    private String creation_time;
    private String address;
    private int scount;//0表示 无社会保险信息 1表示有社会保险信息
    /**
     * This count is a long, unlike the other counts here, which stay strings.
     */
    private long click_count;//点击量
    @SerializedName("tel_flag")
    private int telFlag;//是否显示手机号码       0：不显示，1：显示
    private String telephone;
    private String telephone1;
    private String latitude;//纬度
    private String longitude;//经度

    @SerializedName("sub_id")
    private int subId;//1：一般的黄页 2：企业黄页
    /**
     * This is separate from id. Per the note, it holds the yellow-page table's id.
     */
    private int shopid;//blog_id 取黄页表的Id

    public String getAddress() {
        return address;
    }

    public long getClick_count() {
        return click_count;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public String getComment_count() {
        return comment_count;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLogo_pic() {
        return logo_pic;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getScount() {
        return scount;
    }

    public String getShare_count() {
        return share_count;
    }

    public String getShop_name() {
        return shop_name;
    }

    public int getShopid() {
        return shopid;
    }

    public int getSubId() {
        return subId;
    }

    public int getTelFlag() {
        return telFlag;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getTelephone1() {
        return telephone1;
    }


    /**
     * Returns the list cast to T without any check, so the caller's T must be a List type.
     * Otherwise a ClassCastException follows where the result is used.
     */
    @Override
    public <T> T parser(T result) {
        // For a String input, null, "" and "[]" all yield an empty ArrayList rather than null.
        if (result != null && !result.equals("[]") && !result.equals("")) {
            String resultString = result.toString();
            // Only text starting exactly with "[{" is parsed, so "[{\"id\":1}]" gives a
            // one-element list. A JSON object, or an array with a space after the bracket such as
            // "[ {", returns null.
            if (resultString.startsWith("[{")) {
                return (T) JsonUtils.fromJsonArray(resultString, YellowPageBean540.class);
            } else {
                return null;
            }
        } else {
            return (T) new ArrayList<YellowPageBean540>();
        }
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setClick_count(long click_count) {
        this.click_count = click_count;
    }

    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLogo_pic(String logo_pic) {
        this.logo_pic = logo_pic;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setScount(int scount) {
        this.scount = scount;
    }

    public void setShare_count(String share_count) {
        this.share_count = share_count;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public void setTelFlag(int telFlag) {
        this.telFlag = telFlag;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTelephone1(String telephone1) {
        this.telephone1 = telephone1;
    }
}
