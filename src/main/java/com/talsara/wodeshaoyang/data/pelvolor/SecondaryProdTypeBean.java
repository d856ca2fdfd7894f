/*
 * Holds one resale product category, an id, title and picture as strings, with the same
 * object-only parser as the other product beans.
 */
package com.talsara.wodeshaoyang.data.pelvolor;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

/**
 * 二次销售商品分类
 */

public class SecondaryProdTypeBean extends BaseBean {

    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("pic")
    public String pic;

    @Override
    public <T> T parser(T t) {
        // Returns null unless the text begins with "{". Otherwise fromJson2's result is cast to T
        // unchecked.
        if (t != null && t.toString().startsWith("{")) {
            return (T) JsonUtils.fromJson2(t.toString(), SecondaryProdTypeBean.class);
        }
        return null;
    }

    @Override
    public String toString() {
        // SecondaryProdBean's toString shows this text for each entry of its type list.
        return "SecondaryProdTypeBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", pic='" + pic + '\'' +
                '}';
    }
}
