/*
 * Holds a poster's title, picture, product list and cart items, decoded from a JSON object by
 * parser.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

public class TakeawayPosterBean extends BaseBean {

    @SerializedName("prodlist")
    public List<TakeawayShopProdBean> prodlist;
    /**
     * Reads the JSON key c, the same key TakeawayShopProdNewBean uses for its cart items.
     */
    @SerializedName("c")
    public List<TakeAwayProdShopcarItem> shopcarItems;
    @SerializedName("pic")
    public String pic;
    @SerializedName("title")
    public String title;

    @Override
    public <T> T parser(T data) {

        // There is no empty-input guard, but "" and "[]" still return null because neither starts
        // with {.
        String json = data.toString();
        if (json.startsWith("{")) {
            return (T) JsonUtils.fromJson2(json, TakeawayPosterBean.class);
        }
        return null;
    }
}
