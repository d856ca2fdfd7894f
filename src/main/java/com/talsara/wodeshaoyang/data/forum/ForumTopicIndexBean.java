/*
 * Models a topic home page with two topic lists, read from "nlist" and "wlist". The parser method
 * maps the JSON through Gson. It returns null for null, "", "[]" or any text that does not begin
 * with "{", so callers must null-check its result.
 */
package com.talsara.wodeshaoyang.data.forum;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * 话题主页的 bean
 */
public class ForumTopicIndexBean extends BaseBean implements Serializable {
    @SerializedName("nlist")
    private List<ForumTopicBean> newList;


    @SerializedName("wlist")
    private List<ForumTopicBean> wList;

    public ForumTopicIndexBean() {
    }

    public List<ForumTopicBean> getNewList() {
        return newList;
    }

    public List<ForumTopicBean> getwList() {
        return wList;
    }

    @Override
    public <T> T parser(T t) {
        if (t == null || t.equals("[]") || t.equals("")) {
            return null;
        }
        String str = t.toString();
        // Only a JSON object is mapped; for example, array text such as "[{...}]" falls through
        // and returns null.
        if (str.startsWith("{")) {
            return (T) JsonUtils.fromJson2(str, ForumTopicIndexBean.class);
        }
        return null;
    }

    public void setNewList(List<ForumTopicBean> newList) {
        this.newList = newList;
    }

    public void setwList(List<ForumTopicBean> wList) {
        this.wList = wList;
    }
}
