/*
 * Sources a report can come from, such as forum posts, listings, comments and shops, each with a
 * code 0 to 15, a position one higher (1 to 16) and a display title.
 */
package com.talsara.wodeshaoyang.enums;

public enum ReportFromType {
    FORUM(0, 1, "自己"),
    RENTAL(1, 2, "房屋出租"),
    SECONDHAND(2, 3, "二手"),
    SECRECTGARDEN(3, 4, "秘密花园"),
    PRIVOTEC(4, 5, "顺风车"),
    RECRUIT(5, 6, "招聘"),
    SECONDCAR(6, 7, "车辆"),
    SHOPRENTAL(7, 8, "商铺出租"),
    HOUSESELL(8, 9, "房屋出售"),
    STORETRANSFER(9, 10, "门店转让"),
    BUSINESSTRANSFER(10, 11, "生意转让"),
    PERSON(11, 12, "个人"),
    NEWSCOMMENT(12, 13, "资讯评论"),
    FORUMCOMMENT(13, 14, "论坛评论"),
    TAKEAWAYSHOP(14, 15, "外卖店铺"),
    EBSOP(15, 16, "电商店铺");

    public int code;
    public int position;
    public String title;

    ReportFromType(int code, int position, String title) {
        this.code = code;
        this.position = position;
        this.title = title;
    }

    /**
     * Returns a new array in declaration order, so each constant's index here equals its code and
     * is one less than its position; e.g. EBSOP sits at index 15 with position 16.
     */
    public static ReportFromType[] all() {
        return new ReportFromType[]{FORUM, RENTAL, SECONDHAND, SECRECTGARDEN, PRIVOTEC, RECRUIT, SECONDCAR, SHOPRENTAL, HOUSESELL, STORETRANSFER, BUSINESSTRANSFER, PERSON, NEWSCOMMENT, FORUMCOMMENT, TAKEAWAYSHOP, EBSOP};
    }

    /**
     * Returns the 1-based position, e.g. 1 for FORUM, rather than its code 0.
     */
    public int getPosition() {
        return position;
    }


}
