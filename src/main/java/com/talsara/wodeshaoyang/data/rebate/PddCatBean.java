/*
 * Holds one category entry (id, image and name) that Gson fills from snake_case keys; it has no
 * logic, and all fields are Strings, the id included.
 */
package com.talsara.wodeshaoyang.data.rebate;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 拼多多分类
 */

public class PddCatBean  implements Serializable {

    private static final long serialVersionUID = 6573054058762025170L;
    @SerializedName("cat_id")
    public String catId;

    @SerializedName("cat_img")
    public String catImg;

    @SerializedName("cat_name")
    public String catName;
}
