/*
 * Maps one active user of a topic, with profile, signature and level fields read from short JSON
 * keys through @SerializedName. parser turns a JSON array reply into a list, and
 * ForumTopicBaseInfoEntity holds a list of these under its "hl" key.
 */
package com.talsara.wodeshaoyang.data.forum;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

/**
 * 话题高活跃用户列表
 */

public class ForumTopicActiveUserListBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = -6879486825994611796L;

    @SerializedName("i")
    private String userid;
    @SerializedName("n")
    private String nickname;
    @SerializedName("h")
    private String headimage;
    @SerializedName("s")
    private String sign;
    @SerializedName("mt")
    private String title;
    @SerializedName("lc")
    private String levelcolor;
    /**
     * The level id is a String here, whereas ForumRewardUserListBean maps the same "l" key to an
     * int.
     */
    @SerializedName("l")
    private String levelid;

    public String getHeadimage() {
        return headimage;
    }

    public String getLevelcolor() {
        return levelcolor;
    }

    public String getLevelid() {
        return levelid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSign() {
        return sign;
    }

    public String getTitle() {
        return title;
    }

    public String getUserid() {
        return userid;
    }

    @Override
    public <T> T parser(T element) {
        // Missing, empty or "[]" input returns null rather than an empty list, so callers must
        // null-check.
        if (element == null || element.equals("[]") || element.equals("")) {
            return null;
        }
        String jsonStr = element.toString();
        // Only text that begins exactly with "[{" is parsed; a single object such as "{...}", or
        // text with leading whitespace, returns null.
        if (jsonStr.startsWith("[{")) {
            return (T) JsonUtils.fromJsonArray(jsonStr, ForumTopicActiveUserListBean.class);
        } else {
            return null;
        }
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public void setLevelcolor(String levelcolor) {
        this.levelcolor = levelcolor;
    }

    public void setLevelid(String levelid) {
        this.levelid = levelid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
