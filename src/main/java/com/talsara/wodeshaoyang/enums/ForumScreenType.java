/*
 * Forum post filter types with equal code and value (0 to 3, in declaration order) and a label;
 * ofCode returns null for any other code.
 */
package com.talsara.wodeshaoyang.enums;

/**
 * 论坛筛选类型
 */
public enum ForumScreenType {

    ALLPOST(0, 0, "全部"),
    THEMEPOST(1, 1, "主题帖"),
    VOTEPOST(2, 2, "投票帖"),
    SPORTPOST(3, 3, "活动帖");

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

    public static ForumScreenType[] listAll() {
        return new ForumScreenType[]{ALLPOST, THEMEPOST, VOTEPOST, SPORTPOST};
    }

    ForumScreenType(int code, int value, String label) {
        this.code = code;
        this.value = value;
        this.label = label;
    }

    public static ForumScreenType ofCode(int _code) {

        ForumScreenType result = null;

        if (_code == ALLPOST.code) {
            result = ALLPOST;
        } else if (_code == THEMEPOST.code) {
            result = THEMEPOST;
        } else if (_code == VOTEPOST.code) {
            result = VOTEPOST;
        } else if (_code == SPORTPOST.code) {
            result = SPORTPOST;
        }

        return result;

    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Uses each array index as a code, which works only because codes run 0 to 3 in step with
     * values(); index 2 gives VOTEPOST's label. A constant with any other code would make ofCode
     * return null and getLabel throw a NullPointerException.
     */
    public static String[] getLabels() {
        String[] labels = new String[values().length];
        for (int i = 0; i < values().length; i++) {
            labels[i] = ForumScreenType.ofCode(i).getLabel();
        }
        return labels;
    }

}
