/*
 * Describes one recent follower as the server sends it, with short JSON keys mapped to readable
 * fields through Gson's @SerializedName. parser turns a raw JSON reply into a list of such
 * entries.
 */
package com.talsara.wodeshaoyang.data.forum;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

import app.util.JsonUtils;

/**
 * 最新粉丝
 */

public class ForumRecentFansBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 8457476338547011266L;

    @SerializedName("ff")
    public int focus;
    @SerializedName("hx")
    public String hxuser;
    @SerializedName("i")
    public String id;
    @SerializedName("n")
    public String nickName;
    @SerializedName("h")
    public String pic;
    @SerializedName("s")
    public String signa;
    @SerializedName("c")
    public String cTime;
    @SerializedName("l")
    public int levelId;
    @SerializedName("lc")
    public String levelColor;
    @SerializedName("mt")
    public String medalTitle;
    @SerializedName("mp")
    public String medalPicture;
    public String cur_time;
    public String count;

    @Override
    public <T> T parser(T element) {
        // Unlike most parser overrides in this package, every rejected input yields an empty
        // ArrayList rather than null, so callers get a list they can iterate without a null check.
        if (element == null || element.equals("[]") || element.equals("")) {
            return (T) new ArrayList<ForumRecentFansBean>();
        }
        String jsonStr = element.toString();
        // Only text that opens exactly with an array of objects is parsed. "[]" was already caught
        // above, while "{...}" or " [{...}]" with a leading space lands in the else branch and
        // gives an empty list.
        if (jsonStr.startsWith("[{")) {
            return (T) JsonUtils.fromJsonArray(jsonStr, ForumRecentFansBean.class);
        } else {
            return (T) new ArrayList<ForumRecentFansBean>();
        }
    }

    @Override
    public String toString() {
        return "ForumRecentFansBean{" +
                "id='" + id + '\'' +
                ", nickName='" + nickName + '\'' +
                ", pic='" + pic + '\'' +
                ", signa='" + signa + '\'' +
                ", cTime='" + cTime + '\'' +
                ", levelId=" + levelId +
                ", levelColor='" + levelColor + '\'' +
                ", medalTitle='" + medalTitle + '\'' +
                ", focus=" + focus +
                ", medalPicture='" + medalPicture + '\'' +
                ", hxuser='" + hxuser + '\'' +
                ", cur_time='" + cur_time + '\'' +
                ", count='" + count + '\'' +
                '}';
    }
}
