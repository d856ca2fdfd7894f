/*
 * Lists the places a map address pick can be opened from, each with a code, a position and a
 * display title; in every constant code and position are equal, 0 to 6.
 */
package com.talsara.wodeshaoyang.enums;

public enum MapSelAddressType {
    TAKEAWAYHOME(0, 0, "外卖首页"),
    TAKEAWAYORDER(1, 1, "外卖订单"),
    IM(2, 2, "消息"),
    FORUMACTIVITY(3, 3, "论坛活动"),
    RUNNER_APPOINT(4, 4, "跑腿指定地点"),
    RUNNER_HELP(5, 5, "跑腿"),
    OTHER(6, 6, "其他");

    public int code;
    public int position;
    public String title;

    MapSelAddressType(int code, int position, String title) {
        this.code = code;
        this.position = position;
        this.title = title;
    }

    /**
     * Returns a new array in declaration order, so each constant's index here equals its position.
     */
    public static MapSelAddressType[] all() {
        return new MapSelAddressType[]{TAKEAWAYHOME, TAKEAWAYORDER, IM, FORUMACTIVITY, RUNNER_APPOINT,RUNNER_HELP, OTHER};
    }

    public int getPosition() {
        return position;
    }
}
