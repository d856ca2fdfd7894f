/*
 * Holds one element of ForumDetailEntity's join_list: six String fields with getters and setters,
 * matched to JSON keys by field name. Being Serializable lets it be written along with a
 * serialized ForumDetailEntity.
 */
package com.talsara.wodeshaoyang.data.forum;

import java.io.Serializable;

public class ForumJoinUserEntity implements Serializable {

    private String headimage;
    /**
     * id and userid are Strings here while ForumDetailEntity.userid is an int, so comparing them
     * needs a conversion such as Integer.parseInt, which throws on null or non-numeric text.
     */
    private String id;
    private String nickname;
    private String userid;
    private String medal_pic;
    private String level_pic;

    public String getHeadimage() {
        return headimage;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserid() {
        return userid;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getMedal_pic() {
        return medal_pic;
    }

    public void setMedal_pic(String medal_pic) {
        this.medal_pic = medal_pic;
    }

    public String getLevel_pic() {
        return level_pic;
    }

    public void setLevel_pic(String level_pic) {
        this.level_pic = level_pic;
    }

}
