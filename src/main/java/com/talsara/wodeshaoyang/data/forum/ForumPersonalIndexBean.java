/*
 * Maps the header data of a user's personal page from a JSON object with short keys onto readable
 * field names through Gson's SerializedName. This includes a list of that user's posts as nested
 * PersonalFourmEntity objects. parser hands the whole text to JsonUtils.fromJson2.
 */
package com.talsara.wodeshaoyang.data.forum;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

/** 获取个人中心头部信息 */
public class ForumPersonalIndexBean extends BaseBean {

    @SerializedName("ac")
    public int ac;
    @SerializedName("ff")
    public int focusUser;//是否关注此用户 0否 1已关注
    @SerializedName("bf")
    public int blackFocus;//是否拉黑此用户 0否 1已拉黑
    @SerializedName("sex")
    public int sex;//0无性别 1男 2女
    /**
     * Has no annotation, so Gson reads it from the key "id" itself.
     */
    public int id;
    @SerializedName("hi")
    public String headIcon;
    @SerializedName("nn")
    public String nickName;
    @SerializedName("lv")
    public String level;//等级
    @SerializedName("mt")
    public String Ranktitle;

    @SerializedName("lc")
    public String levelColor;

    /**
     * Counts are longs, so values beyond the int range still fit.
     */
    @SerializedName("vc")
    public long visitCount;
    @SerializedName("fc")
    public long fansCount;
    @SerializedName("gc")
    public long goodCount;
    @SerializedName("at")
    public String noticeMessage;//消息提示
    @SerializedName("is")
    public String personSigna;//个人签名
    @SerializedName("hxuname")
    public String hxuname;//环信用户名
    @SerializedName("bfc")
    public long bFocusCount;//个人关注人数

    @SerializedName("bl")
    public List<PersonalFourmEntity> sendForumList;

    /**
     * target must be non-null, because toString is called on it before parsing.
     */
    @Override
    public <T> T parser(T target) {
        return (T) JsonUtils.fromJson2(target.toString(),ForumPersonalIndexBean.class);
    }

    //个人的论坛实体类
    public static class PersonalFourmEntity{

        /**
         * The nested class reuses "gc" for its own goodCount; each SerializedName applies only
         * within its own class.
         */
        public int id;
        @SerializedName("cc")
        public long browseCount;
        @SerializedName("rc")
        public long discussCount;
        @SerializedName("gc")
        public long goodCount;
        @SerializedName("ti")
        public String title;
        @SerializedName("ct")
        public String createTime;
        @SerializedName("pc")
        public int picCount;
        @SerializedName("sp")
        public String picture;
    }
}
