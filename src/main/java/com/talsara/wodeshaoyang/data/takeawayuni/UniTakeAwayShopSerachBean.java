/*
 * Holds one search keyword record with id, keyword and shopId. Its parser hands a JSON array
 * string to JsonUtils.fromJsonArray to build a collection of these records.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class UniTakeAwayShopSerachBean extends BaseBean implements Serializable {

    public int id;
    public String keyword;
    private String shopId;

    public int getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getShopId() {
        return shopId;
    }

    @Override
    public <T> T parser(T data) {

        // Null, "[]" and empty input return null rather than an empty result, so callers must
        // null-check.
        if (data == null || data.equals("[]") || data.equals("")) {
            return null;
        }
        Object datas = data.toString();
        // Unlike the hot-search parser, there is no '{' check: the whole string goes to
        // fromJsonArray, so non-array text depends on that method's handling.
        return (T) JsonUtils.fromJsonArray(datas.toString(), UniTakeAwayShopSerachBean.class);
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
