/*
 * Maps a topic's id, title, picture and two counts, and parser turns a JSON array reply into a
 * list of them, returning null for anything else.
 */
package com.talsara.wodeshaoyang.data.forum;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class ForumTopicBaseBean extends BaseBean implements Serializable {

    public int id;
    public String title;
    public String picture;
    @SerializedName("join_count")
    public int joinCount;
    @SerializedName("img_count")
    public int imgCount;

    @Override
    public <T> T parser(T element) {
        if (element == null || element.equals("[]") || element.equals("")) {
            return null;
        }
        String jsonStr = element.toString();
        if (jsonStr.startsWith("[{")) {
            return (T) JsonUtils
                    .fromJsonArray(jsonStr, ForumTopicBaseBean.class);
        } else {
            return null;
        }
    }
}
