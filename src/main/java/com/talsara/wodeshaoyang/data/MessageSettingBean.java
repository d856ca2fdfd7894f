/*
 * Holds the user's notification switches as ints; parser reads one JSON object into it and returns
 * null for null, empty or "[]" input.
 */
package com.talsara.wodeshaoyang.data;

import java.io.Serializable;

import app.util.JsonUtils;

public class MessageSettingBean extends BaseBean implements Serializable{

    private static final long serialVersionUID = 7780605665542419277L;
    public int ac;//是否开启活动通知 活动通知
    public int jo;//是否开启加入商圈通知 加入商圈
    public int li;//是否开启平台论坛公告通知 平台论坛公告
    public int re;//是否开启好友提醒(点赞评论通知) 好友提醒
    public int wt;//是否开启天气通知 天气通知

    @Override
    public <T> T parser(T o) {
        if (o == null || o.equals("[]") || o.equals("")) return null;
        return (T) JsonUtils.fromJson2(o.toString(), MessageSettingBean.class);
    }
}
