/*
 * Two vote choice modes for forum posts, code and value 0 for SINGLE and 1 for MULITE, each with a
 * label; the enum offers no code lookup, only getValue and listAll.
 */
package com.talsara.wodeshaoyang.enums;

/**
 * 论坛帖子投票类型
 */
public enum ForumVoteChoiceType {

    SINGLE(0, 0, "单选"),

    MULITE(1, 1, "多选");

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

    public static ForumVoteChoiceType[] listAll() {
        return new ForumVoteChoiceType[]{SINGLE, MULITE};
    }

    ForumVoteChoiceType(int code, int value, String label) {
        this.code = code;
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }

}
