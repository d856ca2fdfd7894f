/*
 * Time-range filter types for the forum, coded 0 to 3 in declaration order with equal code and
 * value. ofCode returns null for other codes; getLabels, getList and getTitle expose labels, and
 * fromIndex treats a list position as a code.
 */
package com.talsara.wodeshaoyang.enums;

/**
 * 论坛活动时间筛选类型
 */
public enum ForumSportTimeType {

    ALLTIME(0, 0, "全部"),
    ONEWEEK(1, 1, "一个星期内"),
    ONEMOTH(2, 2, "一个月内"),
    ONEWYEAR(3, 3, "半年内");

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

    public static ForumSportTimeType[] listAll() {
        return new ForumSportTimeType[]{ALLTIME, ONEWEEK, ONEMOTH, ONEWYEAR};
    }

    ForumSportTimeType(int code, int value, String label) {
        this.code = code;
        this.value = value;
        this.label = label;
    }

    public static ForumSportTimeType ofCode(int _code) {

        ForumSportTimeType result = null;

        if (_code == ALLTIME.code) {
            result = ALLTIME;
        } else if (_code == ONEWEEK.code) {
            result = ONEWEEK;
        } else if (_code == ONEMOTH.code) {
            result = ONEMOTH;
        } else if (_code == ONEWYEAR.code) {
            result = ONEWYEAR;
        }

        return result;

    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public static String[] getLabels() {
        String[] labels = new String[values().length];
        for (int i = 0; i < values().length; i++) {
            // Each index i is used as a code, so this relies on codes staying 0 to 3 in step with
            // values(); i = 1 yields ONEWEEK's label. Any gap would make ofCode return null and
            // the getLabel call throw.
            labels[i] = ForumSportTimeType.ofCode(i).getLabel();
        }
        return labels;
    }

    /** The type at a list position (positions are the codes 0 to 3). */
    public static ForumSportTimeType fromIndex(int index) {
        // Returns null for an index outside 0 to 3, as ofCode does.
        return ofCode(index);
    }

    /** The labels in list order, for the time filter. */
    public static String[] getList() {
        return getLabels();
    }

    public String getTitle() {
        return label;
    }

    public int getValue() {
        return value;
    }
}
