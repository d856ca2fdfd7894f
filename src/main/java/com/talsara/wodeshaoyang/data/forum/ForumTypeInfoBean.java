/*
 * Describes a forum category through one-letter JSON keys: id, name, desc, url, pic, notice, two
 * counts, a focus flag and three member lists. The parser method reads only object text and
 * returns null for null, "", "[]" or text that does not start with "{". Each member list holds the
 * inner ForumTypeInfoEntity type, and Gson fills those entries while it reads the outer object.
 */
package com.talsara.wodeshaoyang.data.forum;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * 论坛列表分类信息接口
 */

public class ForumTypeInfoBean extends BaseBean implements Serializable{

    @SerializedName("i")
    public String id;
    @SerializedName("n")
    public String name;
    @SerializedName("d")
    public String desc;
    @SerializedName("u")//网页url
    public String url;
    @SerializedName("p")
    public String pic;
    @SerializedName("t")//公告
    public String notice;

    @SerializedName("c")//关注数量
    public int focusNumber;

    /**
     * focus is a String, so compare it as the text "1" or "0", not as a number.
     */
    @SerializedName("f")
    public String focus;//1：已关注   0：未关注
    /**
     * postNumber is kept as a String while focusNumber is an int, so postNumber must be converted
     * before any arithmetic.
     */
    @SerializedName("b")//贴吧发布数量
    public String postNumber;

    @SerializedName("l")//群主列表
    public List<ForumTypeInfoEntity> leader;
    @SerializedName("a")//管理员列表
    public List<ForumTypeInfoEntity> moderator;

    @SerializedName("s")//达人列表
    public List<ForumTypeInfoEntity> specialist;

    @Override
    public <T> T parser(T t) {
        if (t == null || t.equals("[]") || t.equals("")) {
            return null;
        }
        String str = t.toString();
        if (str.startsWith("{")) {
            return (T) JsonUtils.fromJson2(str, ForumTypeInfoBean.class);
        }
        return null;
    }

    /**
     * One leader, moderator or specialist entry, read from the keys "i", "n" and "h". Its own
     * parser follows the same object-only rule as the outer bean.
     */
    public class ForumTypeInfoEntity extends BaseBean implements Serializable{

        @SerializedName("i")
        public String id;
        @SerializedName("n")
        public String name;
        @SerializedName("h")
        public String picture;

        @Override
        public <T> T parser(T t) {
            if (t == null || t.equals("[]") || t.equals("")) {
                return null;
            }
            String str = t.toString();
            if (str.startsWith("{")) {
                return (T) JsonUtils.fromJson2(str, ForumTypeInfoEntity.class);
            }
            return null;
        }
    }
}
