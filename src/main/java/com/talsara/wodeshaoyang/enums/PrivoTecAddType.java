/*
 * Kinds of ride-share record a list can show: car seeking passengers, passenger seeking a car, or
 * all, each with equal code and position; fromPosition maps a position back to its kind.
 */
package com.talsara.wodeshaoyang.enums;

/**
 * 加打车记录的类别
 */

public enum PrivoTecAddType {

    FINDMAN(1, 1, "车找人"),
    FINDCAR(2, 2, "人找车"),
    ALL(0, 0, "全部");

    public int code;
    public int position;
    public String title;

    PrivoTecAddType(int code, int position, String title) {
        this.code = code;
        this.position = position;
        this.title = title;
    }

    public static PrivoTecAddType[] all() {
        return new PrivoTecAddType[]{FINDMAN, FINDCAR, ALL};
    }

    /**
     * Position is not the index in all(): ALL has position 0 but sits last, so fromPosition(0)
     * gives ALL while all()[0] is FINDMAN; positions outside 0 to 2 return null.
     */
    public static PrivoTecAddType fromPosition(int position) {
        if (position == FINDMAN.position) {
            return FINDMAN;
        } else if (position == FINDCAR.position) {
            return FINDCAR;
        } else if (position == ALL.position) {
            return ALL;
        }
        return null;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
