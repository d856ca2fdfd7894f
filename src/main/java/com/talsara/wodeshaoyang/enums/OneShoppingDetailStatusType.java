/*
 * Three display states of a detail item (in progress, revealing, revealed), each with equal code
 * and position 0, 1 and 2, so its all() index, code and position coincide.
 */
package com.talsara.wodeshaoyang.enums;

public enum OneShoppingDetailStatusType {
    STARTING(0, 0, "进行中"),
    ENDING(1, 1, "揭晓中"),
    ENDED(2, 2, "已揭晓");


    public int code;
    public int position;
    public String title;

    OneShoppingDetailStatusType(int code, int position, String title) {
        this.code = code;
        this.position = position;
        this.title = title;
    }

    public static OneShoppingDetailStatusType[] all() {
        return new OneShoppingDetailStatusType[]{STARTING,ENDING,ENDED};
    }


    public int getPosition() {
        return position;
    }


}
