/*
 * Models one item of a message group, with an image, message id, title, mapping and local read
 * flag behind accessors; NotificationBean and NotificationGameBean both keep lists of it. parser
 * accepts only JSON array text.
 */
package com.talsara.wodeshaoyang.data;

import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;

import java.io.Serializable;

import app.util.JsonUtils;

import app.annotation.column.IgnoredField;

/**
 * 游戏消息通知生活动态bean
 */

public class NotificationLifeBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = -4211545096220965946L;

    private String image;
    private String msgid;
    private String title;
    private AppShortcutEntity.Mapping mapping;
    /**
     * Starts false; in the shown code only setIsread changes it.
     */
    @IgnoredField
    private boolean isread;

    public String getImage() {
        return image;
    }

    public AppShortcutEntity.Mapping getMapping() {
        return mapping;
    }

    public String getMsgid() {
        return msgid;
    }

    public String getTitle() {
        return title;
    }

    public boolean isread() {
        return isread;
    }

    @Override
    public <T> T parser(T o) {
        // Null, empty and "[]" input return null rather than an empty list, and text that does not
        // start with "[{" also returns null.
        if (o == null || o.equals("[]") || o.equals("")) return null;
        String str = o.toString();
        if (str.startsWith("[{"))
            return (T) JsonUtils.fromJsonArray(str, NotificationLifeBean.class);
        else
            return null;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsread(boolean isread) {
        this.isread = isread;
    }

    public void setMapping(AppShortcutEntity.Mapping mapping) {
        this.mapping = mapping;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
