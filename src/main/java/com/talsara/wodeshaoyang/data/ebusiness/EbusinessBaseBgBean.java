/*
 * Plain serializable pair of highlight colour strings, background and text, for a home-page
 * module; values pass through the setters and getters unchanged and are null until set.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import java.io.Serializable;

/**
 * Description: 首页模块公共属性
 */

public class EbusinessBaseBgBean implements Serializable {
    private String bg_color;//高亮背景色
    private String text_color;//高亮文字色

    public String getBg_color() {
        return bg_color;
    }

    public String getText_color() {
        return text_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }
}
