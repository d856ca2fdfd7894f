/*
 * Maps one item of a used list, and its parser turns a raw payload into a List of these items.
 * parser passes the text to JsonUtils.fromJsonArray only when it is non-empty and starts with
 * "[{". In every other case it returns an empty ArrayList, so rejected input gives an empty list
 * rather than null.
 */
package com.talsara.wodeshaoyang.data.used;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

public class UsedListItemBean extends BaseBean implements Serializable {

    private String id;
    private String title;
    private String price;
    private String old;
    private String image;
    private String district;
    private long readcount;
    private String created;
    private int identity;
    private int recommend;
    private String video;
    private int done_flag;
    /**
     * modified_time, islightning, longitude and latitude are public fields with no accessors, so
     * other code can reach them only directly.
     */
    public long modified_time;
    private int bstatus;
    public int islightning;

    public double longitude;
    public double latitude;

    private int status;
    /**
     * sstatus starts at 1 rather than 0, so a bean created with new reports 1 until setSstatus
     * changes it.
     */
    private int sstatus = 1;

    public int getBstatus() {
        return bstatus;
    }

    public String getCreated() {
        return created;
    }

    public String getDistrict() {
        return district;
    }

    public int getDone_flag() {
        return done_flag;
    }

    public String getId() {
        return id;
    }

    public int getIdentity() {
        return identity;
    }

    public String getImage() {
        return image;
    }

    public String getOld() {
        return old;
    }

    public String getPrice() {
        return price;
    }

    public long getReadcount() {
        return readcount;
    }

    public int getRecommend() {
        return recommend;
    }

    public int getSstatus() {
        return sstatus;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
    }

    /**
     * Examples: "[]" and "" give the empty list, while "[{\"id\":\"1\"}]" goes to fromJsonArray. A
     * text such as "[ {" with a space fails the prefix test and also gives the empty list, as does
     * a non-String t whose text is "[]". The equals checks match only String values, and the cast
     * to T is unchecked, so T should be a List type.
     */
    @Override
    public <T> T parser(T t) {
        // This fallback is built up front and returned whenever the checks below reject the input.
        List<UsedListItemBean> list = new ArrayList<>();
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String usedlist = t.toString();
            if (usedlist.startsWith("[{")) {
                return (T) JsonUtils.fromJsonArray(usedlist, UsedListItemBean.class);
            }
        }
        return (T) list;
    }

    public void setBstatus(int bstatus) {
        this.bstatus = bstatus;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDone_flag(int done_flag) {
        this.done_flag = done_flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setOld(String old) {
        this.old = old;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReadcount(long readcount) {
        this.readcount = readcount;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setSstatus(int sstatus) {
        this.sstatus = sstatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
