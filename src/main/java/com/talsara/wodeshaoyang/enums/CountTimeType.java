/*
 * Single countdown type whose code and value are both 0 and whose label equals its name; listAll
 * wraps that one constant in a new array on every call.
 */
package com.talsara.wodeshaoyang.enums;

/**
 * 倒计时类型
 */
public enum CountTimeType {

    REDPACKET(0, 0, "REDPACKET");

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

    public static CountTimeType[] listAll() {
        return new CountTimeType[]{REDPACKET};
    }

    CountTimeType(int code, int value, String label) {
        this.code = code;
        this.value = value;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

}
