/*
 * Holds one user entry from a forum topic's join list, and its parser turns server text holding an
 * array of such entries into objects. JsonUtils fills the fields from matching JSON keys. The
 * getters and setters only read and write those fields. level, lc and mtitle are public and have
 * no accessors.
 */
package com.talsara.wodeshaoyang.data.forum;

import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

/** 讨论框加入话题的用户列表bean */
public class ForumJoinUserListBean extends BaseBean {

    private String contact;
    private String headimage;
    private int join_count;
    private String join_time;
    public String level;
    private String level_pic;
    private String medal_pic;
    private String mobile;
    private String nickname;
    private int sex;
    private String userid;
    public String lc;
    public String mtitle;

    public String getContact() {
        return contact;
    }

    public String getHeadimage() {
        return headimage;
    }

    public int getJoin_count() {
        return join_count;
    }

    public String getJoin_time() {
        return join_time;
    }

    public String getLevel_pic() {
        return level_pic;
    }

    public String getMedal_pic() {
        return medal_pic;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getUserid() {
        return userid;
    }

    /**
     * Returns null for a null target, the string "[]" or the empty string, so an empty list never
     * reaches JsonUtils.
     */
    @Override
    public <T> T parser(T target) {
        if(target == null || target.equals("[]") || target.equals("")){
            return null;
        }
        String json = target.toString();
        // Only text that opens exactly with "[{" is parsed. For example, [{"userid":"7"}] goes to
        // JsonUtils.fromJsonArray, while an object {...} or an array written "[ {" with a space
        // falls through to null. The cast to T is unchecked.
        if(json.startsWith("[{")){
            return (T) JsonUtils.fromJsonArray(json, ForumJoinUserListBean.class);
        }
        return null;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public void setJoin_count(int join_count) {
        this.join_count = join_count;
    }

    public void setJoin_time(String join_time) {
        this.join_time = join_time;
    }

    public void setLevel_pic(String level_pic) {
        this.level_pic = level_pic;
    }

    public void setMedal_pic(String medal_pic) {
        this.medal_pic = medal_pic;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
