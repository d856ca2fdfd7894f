/*
 * Holds one hot-search keyword for mall search. id, keyword and shopId are public fields that also
 * have getters and setters. parser always treats the response as an array of these beans.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

/**
 * 商城搜索，热搜词
 */
public class EbHotSearchBean extends BaseBean implements Serializable {

    public int id;
    public String keyword;
    public String shopId;  //商家ID

    public int getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getShopId() {
        return shopId;
    }

    /**
     * Returns null for null, "[]" or an empty string. It does no shape check, so even object text
     * is passed to JsonUtils.fromJsonArray, and the result is cast to T.
     */
    @Override
    public <T> T parser(T json) {
        if (json != null && !json.equals("[]") && !json.equals("")) {
            return (T) JsonUtils.fromJsonArray(json.toString(), EbHotSearchBean.class);
        }
        return null;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
