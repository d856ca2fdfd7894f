/*
 * Forum sort orders with equal code and value plus a label. Declaration order does not follow the
 * codes: HOT is first with code 5 and NEW second with 1, so use value, not ordinal() or a listAll
 * index, as the number.
 */
package com.talsara.wodeshaoyang.enums;

/**
 * 论坛排序类型
 */
public enum ForumOrderType {

    HOT(5, 5, "热点帖子"),

    NEW(1, 1, "最新发帖"),

    REPLY(4, 4, "最新回帖"),

    GOOD(2, 2, "帖子精选"),

    TOP(3, 3, "平台置顶");
    /**
     * 枚举编码
     */
    public int code;

    /**
     * 枚举值
     */
    public int value;

    /**
     * 描述
     */
    public String label;

    public static ForumOrderType[] listAll() {
        return new ForumOrderType[]{HOT, NEW, REPLY, GOOD, TOP};
    }

    ForumOrderType(int code, int value, String label) {
        this.code = code;
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

}
