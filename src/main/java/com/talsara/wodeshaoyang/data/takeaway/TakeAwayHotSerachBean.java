/*
 * Holds one hot search keyword with its id; parser turns a JSON array text into a list of these
 * beans.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class TakeAwayHotSerachBean extends BaseBean implements Serializable {

    public int id;
    public String keyword;

    public int getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public <T> T parser(T o) {
        // Returns a List, not a bean, cast to T; this instance is never filled. Null, "[]" and ""
        // all give null rather than an empty list.
        if (o != null && !o.equals("[]") && !o.equals("")) {
            List<TakeAwayHotSerachBean> items = JsonUtils.fromJsonArray(o
                    .toString(), TakeAwayHotSerachBean.class);
            return (T) items;
        }
        return null;
    }
}
