/*
 * Holds one entry of the product list carried by EbussinessFloorModuleDataItemEntity, combining
 * product data (name, prices, photo, times and several ids) with user data (userid, nickname,
 * picture) and a count num. All fields except num are text, so prices and times must be parsed
 * before any arithmetic or comparison, and num reads as 0 when never set. Accessors only read or
 * replace their field.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import java.io.Serializable;

/**
 * 首页楼层类型模块拼单数据信息Item实体信息
 */
public class EbussinessFloorModuleDataProductItemEntity implements Serializable {
    /**
     * Fixed so adding fields keeps earlier serialized copies readable; changing it breaks
     * deserializing them.
     */
    private static final long serialVersionUID = 2375176597864538449L;
    private String id;
    private String name;
    /**
     * photo and picture are two separate image values; setting one never fills the other.
     */
    private String photo;
    private String endtime;
    private String nowtime;
    private String aid;
    private String gid;
    private String note_id;
    /**
     * old_price and price are both text, so a discount needs both parsed, e.g. "99.00" and "59.00"
     * give a difference of 40.00.
     */
    private String old_price;
    private String price;
    private String market_id;
    private String userid;

    private String nickname;
    private String picture;
    private int num;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getNowtime() {
        return nowtime;
    }

    public void setNowtime(String nowtime) {
        this.nowtime = nowtime;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getNote_id() {
        return note_id;
    }

    public void setNote_id(String note_id) {
        this.note_id = note_id;
    }

    public String getOld_price() {
        return old_price;
    }

    public void setOld_price(String old_price) {
        this.old_price = old_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarket_id() {
        return market_id;
    }

    public void setMarket_id(String market_id) {
        this.market_id = market_id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
