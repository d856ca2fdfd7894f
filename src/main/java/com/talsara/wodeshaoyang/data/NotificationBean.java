/*
 * Models one entry of a message list, which is either a single notice or a group whose items sit
 * in lifemsg, as private fields behind getters and setters. parser accepts only JSON array text,
 * and toString prints only the identifying fields.
 */
package com.talsara.wodeshaoyang.data;

import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

import app.annotation.column.IgnoredField;

/**
 * 消息bean
 */

public class NotificationBean extends BaseBean implements Serializable {

    @IgnoredField
    private static final long serialVersionUID = -6754564813549375414L;

    private String userid;//接收人
    /**
     * Kept as a long; its unit is whatever the parsed JSON supplies, and this class does not
     * convert it.
     */
    private long send_time;
    private String url;//链接
    private String message;//消息内容
    private String id;//商圈消息ID
    private String ad_img;//商圈消息广告图片
    private String title;//商圈消息主题
    private String image;//商圈消息图片
    /**
     * For example, 0 or 1 marks a single message, while 2 or 3 marks a group whose items are in
     * lifemsg.
     */
    private int msg_group;//消息组中消息数量，小于2表示不是消息组， 大于等于2为消息组
    /**
     * Stays null unless parsing or setLifemsg fills it, so readers should check it before
     * iterating.
     */
    private List<NotificationLifeBean> lifemsg;//消息组列表
    private AppShortcutEntity.Mapping mapping;//映射
    @IgnoredField
    private boolean isread;//是否已读
    private String new_msg_name;//通知昵称
    private String new_msg_pic;//通知头像
    private int new_msg_group;//0 :新消息 ， 1： 系统消息； 281-283 动弹固定的组ABC
    private String url_type;//0 无跳转 1 商品 2 品牌 3 优惠券 4 代金券 5 轮播图类型

    public String getAd_img() {
        return ad_img;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public List<NotificationLifeBean> getLifemsg() {
        return lifemsg;
    }

    public AppShortcutEntity.Mapping getMapping() {
        return mapping;
    }

    public String getMessage() {
        return message;
    }

    public int getMsg_group() {
        return msg_group;
    }

    public int getNew_msg_group() {
        return new_msg_group;
    }

    public String getNew_msg_name() {
        return new_msg_name;
    }

    public String getNew_msg_pic() {
        return new_msg_pic;
    }

    public long getSend_time() {
        return send_time;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl_type() {
        return url_type;
    }

    public String getUserid() {
        return userid;
    }

    public boolean isread() {
        return isread;
    }

    @Override
    public <T> T parser(T o) {
        // Null, empty and "[]" input all return null, so an empty array never reaches the caller
        // as an empty collection.
        if (o == null || o.equals("[]") || o.equals("")) return null;
        String str = o.toString();
        // Only array text starting with "[{" is parsed; a single JSON object, or text with leading
        // whitespace, yields null.
        if (str.startsWith("[{"))
            return (T) JsonUtils.fromJsonArray(str, NotificationBean.class);
        else
            return null;
    }

    public void setAd_img(String ad_img) {
        this.ad_img = ad_img;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsread(boolean isread) {
        this.isread = isread;
    }

    public void setLifemsg(List<NotificationLifeBean> lifemsg) {
        this.lifemsg = lifemsg;
    }

    public void setMapping(AppShortcutEntity.Mapping mapping) {
        this.mapping = mapping;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsg_group(int msg_group) {
        this.msg_group = msg_group;
    }

    public void setNew_msg_group(int new_msg_group) {
        this.new_msg_group = new_msg_group;
    }

    public void setNew_msg_name(String new_msg_name) {
        this.new_msg_name = new_msg_name;
    }

    public void setNew_msg_pic(String new_msg_pic) {
        this.new_msg_pic = new_msg_pic;
    }

    public void setSend_time(long send_time) {
        this.send_time = send_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrl_type(String url_type) {
        this.url_type = url_type;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        // Covers only id, message, send_time and userid; lifemsg, mapping and the display fields
        // are left out.
        return "id=" + id + ", message=" + message + ", send_time=" + send_time + ", userid=" + userid;
    }
}
