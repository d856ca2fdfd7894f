/*
 * Fixed set of four comment categories, each with equal code and value numbers (0 to 3, matching
 * declaration order) and a display label; listAll returns them in that same order.
 */
package com.talsara.wodeshaoyang.enums;

/**
 * 评论类型
 */
public enum CommentType {
    ALL(0, 0, "全部评论"),
    GOOD(1, 1, "好评"),
    BAD(2, 2, "差评"),
    PIC(3, 3, "晒图");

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

    public static CommentType[] listAll() {
        return new CommentType[]{ALL, GOOD, BAD, PIC};
    }

    CommentType(int code, int value, String label) {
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
