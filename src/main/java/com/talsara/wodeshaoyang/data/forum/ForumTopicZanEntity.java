package com.talsara.wodeshaoyang.data.forum;

//点赞接口头像bean
public class ForumTopicZanEntity {
    /**
     * There is no SerializedName here, so the JSON keys must be exactly name and height.
     */
    public String name;//头像
    public int height;//高度

}
