/*
 * Holds one forum moderator's profile strings (userid, nickname, headimage and level_pic) and is
 * serializable, so it can travel inside the post beans that keep lists of it.
 */
package com.talsara.wodeshaoyang.data.forum;

import java.io.Serializable;

/**
 * 论坛帖子管理
 */

public class ForumAdminEntity implements Serializable {
    public String headimage;
    public String nickname;
    public String userid;
    /**
     * Unlike the other three fields it has no getter or setter, so it is filled only through
     * direct field access or by JSON mapping onto the public field; toString still prints it.
     */
    public String level_pic;
    public String getHeadimage() {
        return headimage;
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

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        return "ForumAdminEntity{" +
                "userid='" + userid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimage='" + headimage + '\'' +
                ", level_pic='" + level_pic + '\'' +
                '}';
    }
}
