/*
 * Categories of the message list, each with equal code and position, a title and an Android mipmap
 * icon id shown for it; all() lists the thirteen categories in code order. The enum offers only
 * all() and getters, so a category is found by walking all().
 */
package com.talsara.wodeshaoyang.enums;

import com.talsara.wodeshaoyang.R;

/**
 * IM消息列表
 */

public enum PushType {

    /**
     * Codes run 0 to 11 and then 13, so a scan of all() for 12 finds nothing.
     */
    PALM(0, 0, "平台公告",R.mipmap.ic_launcher),
    SYSTEM(1, 1, "系统通知",R.mipmap.im_push_type_sys),
    COUPON(2, 2, "优惠券动态",R.mipmap.im_push_type_coupon),
    REDPAKAGE(3, 3, "红包动态",R.mipmap.im_push_type_redpackage),
    WATHER(4, 4, "天气预报",R.mipmap.im_push_type_wather),
    ORDERASSISTANT(5, 5, "订单助手",R.mipmap.im_push_type_order),
    GAME(6, 6, "游戏精选",R.mipmap.im_push_type_game),
    CITYLIFE(7, 7, "同城生活",R.mipmap.im_push_type_citylife),
    JOB(8, 8, "招人助手",R.mipmap.im_push_type_recurit),
    RECURITE(9, 9, "求职助手",R.mipmap.im_push_type_job),
    EXAMINE(10, 10, "审核通知",R.mipmap.im_push_type_examine),
    TALK(11, 11, "互动通知",R.mipmap.im_push_type_talk),
    /**
     * BALANCE reuses the icon of REDPAKAGE, so both rows show the same image.
     */
    BALANCE(13, 13, "余额变动",R.mipmap.im_push_type_redpackage);

    public int code;
    public int position;
    public String title;
    public int iconRes;

    PushType(int code, int position, String title,int iconRes) {
        this.code = code;
        this.position = position;
        this.title = title;
        this.iconRes = iconRes;
    }

    public static PushType[] all(){
        return new PushType[]{PALM,SYSTEM,COUPON,REDPAKAGE,WATHER,ORDERASSISTANT,GAME,CITYLIFE,JOB,RECURITE,EXAMINE,TALK,BALANCE};
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
