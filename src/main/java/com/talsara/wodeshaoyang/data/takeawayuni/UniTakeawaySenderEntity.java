package com.talsara.wodeshaoyang.data.takeawayuni;

import java.io.Serializable;

/**
 * The rider (配送员) attached to an order: who it is, how to call or chat with them, and where they
 * are. latitude and longitude come as strings; callers parse them.
 */
public class UniTakeawaySenderEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private String nickname;
    private String phone;
    private String pic;
    private String hxuname;
    private String latitude;
    private String longitude;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickname;
    }

    public void setNickName(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getHxuname() {
        return hxuname;
    }

    public void setHxuname(String hxuname) {
        this.hxuname = hxuname;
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
}
