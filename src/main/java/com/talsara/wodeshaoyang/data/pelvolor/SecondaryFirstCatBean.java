/*
 * Holds one resale category entry: an id, a title, a picture, a count and a type id.
 */
package com.talsara.wodeshaoyang.data.pelvolor;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 二次销售分类
 */

public class SecondaryFirstCatBean implements Serializable {

    private static final long serialVersionUID = 7751048627951639339L;

    public String type_id;
    @SerializedName("num")
    public int num;
    @SerializedName("id")
    public String id;
    @SerializedName("pic")
    public String pic;
    @SerializedName("title")
    public String title;
}
