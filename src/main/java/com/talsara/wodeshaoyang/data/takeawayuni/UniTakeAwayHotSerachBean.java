/*
 * Holds one hot-search entry, an int id and a keyword. Its parser always reads the text as an
 * array.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

/**
 * 热搜列表
 */

public class UniTakeAwayHotSerachBean extends BaseBean implements Serializable{

    public int id;
    public String keyword;

    public int getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Null, "[]" or empty input gives null. Any other text, even a single object, goes to
     * JsonUtils.fromJsonArray, so the caller gets that array result rather than one bean.
     */
    @Override
    public <T> T parser(T jsonString) {
        if (jsonString == null || jsonString.equals("[]") || jsonString.equals("")) {
            return null;
        }

        return (T) JsonUtils.fromJsonArray(jsonString.toString(), UniTakeAwayHotSerachBean.class);
    }
    public void setId(int id) {
        this.id = id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
