/*
 * Holds a user's login profile (head image, id, nickname, supercoupon and userid) and builds
 * itself from JSON through parser, using JsonUtils for the mapping.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class UniLoginInfoBean extends BaseBean implements Serializable {
    private String headimg;
    private String id;
    private String nickname;
    private int supercoupon;
    private String userid;

    public String getHeadimg() {
        return headimg;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSupercoupon() {
        return supercoupon;
    }

    public String getUserid() {
        return userid;
    }

    @Override
    public <T> T parser(T t) {
        // Null, the string "[]" and the empty string all give null. equals can only match when t
        // is a String, so any other object is turned into text with toString() and parsed. The
        // result is cast to T unchecked.
        if (t == null || t.equals("[]") || t.equals("")) {
            return null;
        }
        return (T) JsonUtils.fromJson2(t.toString(), UniLoginInfoBean.class);
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSupercoupon(int supercoupon) {
        this.supercoupon = supercoupon;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
