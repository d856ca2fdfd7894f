/*
 * Models a forum post in a second shape where the post id, most counters, hot and the coordinates
 * are kept as strings and userid as an int, all private behind getters and setters. As in
 * ForumBBsListBean, parser turns a JSON array into a list of ForumBean and returns an empty list
 * for other input. The two image string lists and the moderator list are stored and returned by
 * reference, so a caller who edits a returned list changes the bean as well.
 */
package com.talsara.wodeshaoyang.data.forum;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

public class ForumBean extends BaseBean implements Serializable {

    /**
     * A fixed id lets Java serialization read back instances written by other builds of this
     * class; changing it makes previously serialized objects fail to deserialize.
     */
    private static final long serialVersionUID = 715740593575030561L;
    private String id;
    private String title;
    private String content;
    private String comment_count;
    private String share_count;
    private String total_reply_count;
    private String latitude;
    private String longitude;
    private int isTop;
    private String address;
    /**
     * An int while id is a String, so the userid value in the JSON has to be convertible to an int
     * for mapping to succeed.
     */
    private int userid;
    private String nickname;
    private String creation_time;
    private String click_count;
    private String headimage;
    private String total_count;
    private String collect_count;
    private String type_name;
    /**
     * true_images and images are two separate string lists with their own accessors; nothing in
     * this class copies one into the other.
     */
    private List<String> true_images;
    private List<ForumAdminEntity> adminlist; //板主-版主图片
    private int recommend;
    private String level_pic; //图片路径
    private int type_id;
    private String hot;
    private List<String> images;

    public String getAddress() {
        return address;
    }

    public List<ForumAdminEntity> getAdminlist() {
        return adminlist;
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

    public String getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLevel_pic() {
        return level_pic;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRecommend() {
        return recommend;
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

    public List<String> getTrue_images() {
        return true_images;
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

    /**
     * Text beginning exactly with "[{" is mapped by JsonUtils.fromJsonArray into a list of
     * ForumBean; for example "[{\"id\":\"7\",\"isTop\":1}]" yields one item whose getId() is "7"
     * and getIsTop() is 1. Null, "" and "[]" return a new empty ArrayList instead of null, so
     * callers can iterate the result for these inputs without a null check.
     */
    @Override
    public <T> T parser(T data) {
        if(data!=null&&!data.equals("[]")&& !data.equals("")){
            String jsonBook = data.toString();
            // A leading space or a top-level object such as "{\"id\":\"7\"}" fails this prefix
            // test and falls to the empty list, so the response must begin with the array bracket.
            if(jsonBook.startsWith("[{")){
                T entity = (T) JsonUtils.fromJsonArray(jsonBook,ForumBean.class);
                return entity;
            }else {
                return (T) new ArrayList<String>();
            }
        }
        return (T) new ArrayList<String>();
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Keeps the caller's list object itself, so later edits to that list show through
     * getAdminlist.
     */
    public void setAdminlist(List<ForumAdminEntity> adminlist) {
        this.adminlist = adminlist;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLevel_pic(String level_pic) {
        this.level_pic = level_pic;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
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

    public void setTrue_images(List<String> true_images) {
        this.true_images = true_images;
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
}
