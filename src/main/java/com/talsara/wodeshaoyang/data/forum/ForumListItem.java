/*
 * Models one topic row of a forum list, built field by field from a JSONObject. The JSON
 * constructor reads scalar keys with optInt and optString, so a missing key leaves 0 or a fallback
 * string. The images and true_images arrays are read with getJSONArray and must be present as
 * arrays. Counts and coordinates are kept as the strings the JSON carries, and the setters let
 * other code build or edit items directly.
 */
package com.talsara.wodeshaoyang.data.forum;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable, so the two image lists must hold serializable List implementations; the JSON
 * constructor uses ArrayList.
 */
public class ForumListItem extends BaseBean implements Serializable {

    private int id;//话题id
    private int type_id;//类型id
    private String type_name;//话题类型名
    private int userid;//用户id
    private String nickname;
    private String headimage;
    private String title;//话题标题
    private String content;//内容
    private String address;
    private String latitude;//纬度
    private String longitude;//经度
    /**
     * The counters from here down are strings, so a value like "12" is stored as text and callers
     * must parse it before doing arithmetic.
     */
    private String click_count;//浏览量
    private String collect_count;//收藏量
    private String share_count;//分享量
    private String comment_count;//评论量
    private String creation_time;//创建/最新回复时间
    private String hot;//话题热度
    /**
     * Read with optInt, so a missing or non-numeric isTop becomes 0.
     */
    private int isTop;//是否置顶
    private String total_count;//点赞总数
    private String total_reply_count;//总的回复数

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * Filled by the JSON constructor from the "images" array, one string per element, in array
     * order.
     */
    private List<String> images;
    /**
     * Filled the same way from "true_images"; the two lists are independent and can differ in
     * length.
     */
    private List<String> true_images;

    public List<String> getTrue_images() {
        return true_images;
    }

    public void setTrue_images(List<String> true_images) {
        this.true_images = true_images;
    }

    /**
     * Leaves every field at its default, so both lists stay null until setImages and
     * setTrue_images are called.
     */
    public ForumListItem() {
    }

    public String getAddress() {
        return address;
    }

    public String getClick_count() {
        return click_count;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public String getComment_count() {
        return comment_count;
    }

    public String getContent() {
        return content;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getHot() {
        return hot;
    }

    public int getId() {
        return id;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getNickname() {
        return nickname;
    }

    public String getShare_count() {
        return share_count;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_count() {
        return total_count;
    }

    public String getTotal_reply_count() {
        return total_reply_count;
    }

    public int getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public int getUserid() {
        return userid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setClick_count(String click_count) {
        this.click_count = click_count;
    }

    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setShare_count(String share_count) {
        this.share_count = share_count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public void setTotal_reply_count(String total_reply_count) {
        this.total_reply_count = total_reply_count;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    /**
     * Declares JSONException because getJSONArray throws when "images" or "true_images" is absent
     * or not an array. The scalar keys never throw, since optInt and optString fall back to 0 and
     * an empty string.
     */
    public ForumListItem(JSONObject json) throws JSONException {
        id = json.optInt("id");
        type_id = json.optInt("type_id");
        type_name = json.optString("type_name");
        userid = json.optInt("userid");
        nickname = json.optString("nickname");
        headimage = json.optString("headimage");
        title = json.optString("title");
        content = json.optString("content");
        address = json.optString("address");
        latitude = json.optString("latitude");
        longitude = json.optString("longitude");
        click_count = json.optString("click_count");
        collect_count = json.optString("collect_count");
        share_count = json.optString("share_count");
        comment_count = json.optString("comment_count");
        creation_time = json.optString("creation_time");
        hot = json.optString("hot");
        isTop = json.optInt("isTop");
        total_count = json.optString("total_count");
        total_reply_count = json.optString("total_reply_count");


        // If this throws, the constructor stops before true_images is read, so no partly built
        // item reaches the caller.
        JSONArray jsonArray = json.getJSONArray("images");
        images = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // optString turns each element into text, so a number 5 in the array becomes "5".
            images.add(jsonArray.optString(i));
        }

        JSONArray jsonArray1 = json.getJSONArray("true_images");
        // A fresh ArrayList per construction keeps each item's list separate from every other
        // item's.
        true_images = new ArrayList<>();
        for (int i = 0; i < jsonArray1.length(); i++) {
            true_images.add(jsonArray1.optString(i));
        }

    }

    /**
     * Always returns null; items are created through the JSONObject constructor rather than
     * through this BaseBean hook.
     */
    @Override
    public <T> T parser(T target) {
        return null;
    }
}
