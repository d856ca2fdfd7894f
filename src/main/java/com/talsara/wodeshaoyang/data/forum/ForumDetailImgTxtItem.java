/*
 * Holds one element of ForumDetailEntity's "txt" list, filled by Gson from the short JSON keys set
 * in the annotations below.
 */
package com.talsara.wodeshaoyang.data.forum;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ForumDetailImgTxtItem implements Serializable{

    /**
     * Key "t" fills content, "i" the nested ForumDetailimgSubItem and "c" color; changing an
     * annotation value changes which key is read.
     */
    @SerializedName("t")
    private String content;
    @SerializedName("i")
    private ForumDetailimgSubItem imgItem;
    @SerializedName("c")
    private String color;

    public String getColor() {
        return color;
    }

    public String getContent() {
        return content;
    }

    public ForumDetailimgSubItem getImgItem() {
        return imgItem;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgItem(ForumDetailimgSubItem imgItem) {
        this.imgItem = imgItem;
    }
}
