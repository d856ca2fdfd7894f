/*
 * Turns a floor comment response into a list of these beans, each filling its public fields from
 * JSON keys by name or annotation.
 */
package com.talsara.wodeshaoyang.data.forum;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

public class ForumFloorCommentBean extends BaseBean{
    public int id;
    public String nickname;
    public String userid;
    public String headimage;
    public String content;
    public String time;
    public String lc;
    public int ismoderator;
    @SerializedName("medal_pic")
    public String medalPic; //勋章图片地址
    @SerializedName("level_id")
    public int levelId; //用户等级

    public int reuserid;
    public String renickname;
    public String recontent;
    public String retime;
    public String city;
    public String mtitle;


    @Override
    public <T> T parser(T t) {
        // Null, the string "[]" and the empty string all give a new empty list; equals only
        // matches when t is itself a String, so other objects fall through to toString.
        if (t == null || t.equals("[]") || t.equals("")) {
            return (T) new ArrayList<ForumFloorCommentBean>();
        }

        String jsonObject = t.toString();
        // Only text beginning exactly with "[{" is parsed, so "[ {" with a space, or a single
        // object such as {"id":1}, falls through to the empty list below.
        if (jsonObject.startsWith("[{")) {// 返回的是列表
            List list = JsonUtils.fromJsonArray(jsonObject, ForumFloorCommentBean.class);
            return (T) list;
        }
        return (T) new ArrayList<ForumFloorCommentBean>();
    }

}
