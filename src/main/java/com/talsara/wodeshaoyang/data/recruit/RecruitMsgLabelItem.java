/*
 * Company label inside a pushed recruitment message, mapping the short keys i, n, f and b to id,
 * name, text color and background color.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecruitMsgLabelItem implements Serializable {
    /**
     * i            公司标签ID
     * n            公司标签名称
     * f            标签字体颜色
     * b            标签背景色
     */

    @SerializedName("i")private String id;

    @SerializedName("n")private String name;

    /**
     * Colors stay as raw strings with no parsing or checks here, so a missing value stays null and
     * a malformed one passes through unchanged.
     */
    @SerializedName("f")private String fcolor;

    @SerializedName("b")private String bcolor;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFcolor() {
        return fcolor;
    }

    public String getBcolor() {
        return bcolor;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFcolor(String fcolor) {
        this.fcolor = fcolor;
    }

    public void setBcolor(String bcolor) {
        this.bcolor = bcolor;
    }
}
