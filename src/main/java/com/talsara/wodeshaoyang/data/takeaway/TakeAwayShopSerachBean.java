/*
 * Keyword record holding an id, the keyword text and a shop id; parser passes JSON text to
 * JsonUtils.fromJsonArray with this class and returns the result.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

/**
 * 搜索关键字记录Entity
 */

public class TakeAwayShopSerachBean extends BaseBean implements Serializable {

    public int id;
    public String keyword;
    private String shopId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    @Override
    public <T> T parser(T id) {
        // null, "" and "[]" return null rather than an empty result; unlike the hot-search parser,
        // there is no check for a leading "{".
        if (id == null || id.equals("[]") || id.equals(""))
            return null;
        return (T) JsonUtils.fromJsonArray(id.toString(),TakeAwayShopSerachBean.class);
    }
}
