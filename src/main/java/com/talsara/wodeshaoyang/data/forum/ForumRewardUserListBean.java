/*
 * Maps one entry of a reward list, the amount plus the giver's profile and level fields, from
 * short JSON keys through @SerializedName. parser turns a JSON array reply into a list of these
 * entries.
 */
package com.talsara.wodeshaoyang.data.forum;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

/**
 *  悬赏
 */

public class ForumRewardUserListBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 362068595937001285L;

    @SerializedName("m")
    private double money;
    @SerializedName("t")
    private String desc;
    @SerializedName("i")
    private String userid;
    @SerializedName("l")
    private int levelId;
    @SerializedName("lc")
    private String levelColor;
    @SerializedName("mt")
    private String title;
    /**
     * Only medalPicture is public and has no getter or setter; the other eight fields are private
     * behind accessors.
     */
    @SerializedName("mp")
    public String medalPicture;
    @SerializedName("n")
    private String nickname;
    @SerializedName("h")
    private String headimage;

    public String getDesc() {
        return desc;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getLevelColor() {
        return levelColor;
    }

    /**
     * levelId is an int here, while ForumTopicActiveUserListBean keeps the same "l" key as a
     * String.
     */
    public int getLevelId() {
        return levelId;
    }

    public double getMoney() {
        return money;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTitle() {
        return title;
    }

    public String getUserid() {
        return userid;
    }

    @Override
    public <T> T parser(T element) {
        // Empty or missing input returns null, not an empty list, so a caller must null-check
        // before iterating.
        if (element == null || element.equals("[]") || element.equals("")) {
            return null;
        }
        String jsonStr = element.toString();
        // Only an array of objects is parsed; a single object such as "{...}", or text with
        // leading whitespace, also returns null.
        if (jsonStr.startsWith("[{")) {
            return (T) JsonUtils.fromJsonArray(jsonStr, ForumRewardUserListBean.class);
        } else {
            return null;
        }
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public void setLevelColor(String levelColor) {
        this.levelColor = levelColor;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
