/*
 * Reads title, pic, a product list and shopcar items (key c) from one JSON object.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

public class UniTakeawayPosterBean extends BaseBean {

    @SerializedName("title")
    public String title;

    @SerializedName("pic")
    public String pic;

    @SerializedName("prodlist")
    public List<UniTakeawayShopProdBean> prodlist;

    @SerializedName("c")
    public List<UniTakeAwayProdShopcarItem> shopcarItems;


    @Override
    public <T> T parser(T obj) {
        // No null or empty check comes first, so obj must be non-null. "" and "[]" still return
        // null because neither starts with '{'.
        String result = obj.toString();
        if (result.startsWith("{"))
            return (T) JsonUtils.fromJson2(result, UniTakeawayPosterBean.class);
        return null;
    }
}
