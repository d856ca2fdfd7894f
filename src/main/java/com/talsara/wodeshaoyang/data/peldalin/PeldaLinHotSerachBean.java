/*
 * Holds one hot search keyword with its id. parser builds a list of them from a JSON array string.
 */
package com.talsara.wodeshaoyang.data.peldalin;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class PeldaLinHotSerachBean extends BaseBean implements Serializable {

    /**
     * The fields are public as well as exposed through getters and setters, so callers can change
     * them directly.
     */
    public int id;
    public String keyword;

    public int getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Uses the array-only path: null, "" and "[]" return null, and everything else goes to
     * JsonUtils.fromJsonArray.
     */
    @Override
    public <T> T parser(T t) {
        if (t != null && !t.equals("[]") && !t.equals("")) {
            return (T) JsonUtils.fromJsonArray(t.toString(), PeldaLinHotSerachBean.class);
        }
        return null;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
