/*
 * Holds the detail of one topic: its name, pictures, share link, description, several counts, a
 * list of active users and the author's id, nickname and icon. Every field is private, mapped from
 * a JSON key through @SerializedName, and reached through a getter and setter that store and
 * return values as given. Unlike most classes here it neither extends BaseBean nor has a parser.
 */
package com.talsara.wodeshaoyang.data.forum;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ForumTopicBaseInfoEntity implements Serializable {

    private static final long serialVersionUID = 8596899855869259405L;

    @SerializedName("id")
    private String id;
    @SerializedName("na")
    private String name;
    @SerializedName("pi")
    private String picture;
    @SerializedName("sh")
    private String shareurl;
    @SerializedName("ps")
    private String thbPicture;
    @SerializedName("td")
    private String desc;
    /**
     * gzflag is an int, so when its key is absent Gson leaves it at 0.
     */
    @SerializedName("ff")
    private int gzflag;
    /**
     * activeusercount comes from its own key "hc" and is never derived from the list, so the two
     * can differ, for example a count of 20 with 5 users listed.
     */
    @SerializedName("hc")
    private int activeusercount;
    /**
     * When Gson reads this object it fills the list element by element through the keys of
     * ForumTopicActiveUserListBean; that class's parser method plays no part here, and a missing
     * "hl" key leaves the list null.
     */
    @SerializedName("hl")
    private List<ForumTopicActiveUserListBean> activeusers;
    @SerializedName("uc")
    private int joincount;
    @SerializedName("pc")
    private int piccount;
    @SerializedName("ni")
    private String autherid;
    @SerializedName("nn")
    private String authernickname;
    @SerializedName("hi")
    private String autherheadicon;

    public int getActiveusercount() {
        return activeusercount;
    }

    public List<ForumTopicActiveUserListBean> getActiveusers() {
        return activeusers;
    }

    public String getAutherheadicon() {
        return autherheadicon;
    }

    public String getAutherid() {
        return autherid;
    }

    public String getAuthernickname() {
        return authernickname;
    }

    public String getDesc() {
        return desc;
    }

    public int getGzflag() {
        return gzflag;
    }

    public String getId() {
        return id;
    }

    public int getJoincount() {
        return joincount;
    }

    public String getName() {
        return name;
    }

    public int getPiccount() {
        return piccount;
    }

    public String getPicture() {
        return picture;
    }

    public String getShareurl() {
        return shareurl;
    }

    public String getThbPicture() {
        return thbPicture;
    }

    public void setActiveusercount(int activeusercount) {
        this.activeusercount = activeusercount;
    }

    public void setActiveusers(List<ForumTopicActiveUserListBean> activeusers) {
        this.activeusers = activeusers;
    }

    public void setAutherheadicon(String autherheadicon) {
        this.autherheadicon = autherheadicon;
    }

    public void setAutherid(String autherid) {
        this.autherid = autherid;
    }

    public void setAuthernickname(String authernickname) {
        this.authernickname = authernickname;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGzflag(int gzflag) {
        this.gzflag = gzflag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJoincount(int joincount) {
        this.joincount = joincount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPiccount(int piccount) {
        this.piccount = piccount;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public void setThbPicture(String thbPicture) {
        this.thbPicture = thbPicture;
    }
}
