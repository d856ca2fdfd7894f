/*
 * Maps a topic's id, name, picture and two counts from one-letter JSON keys, and parser turns a
 * JSON array reply into a list of them.
 */
package com.talsara.wodeshaoyang.data.forum;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class ForumTopicBean extends BaseBean implements Serializable {

    @SerializedName("i")
    public int id;
    @SerializedName("n")
    public String name;
    @SerializedName("p")
    public String picture;
    @SerializedName("u")
    public int joinCount;
    @SerializedName("c")
    public int imgCount;

    @Override
    public <T> T parser(T element) {
        // Unlike its neighbours this check leaves out "[]", yet "[]" still returns null because it
        // fails the "[{" test below.
        if (element == null || element.equals("")) {
            return null;
        }
        String jsonStr = element.toString();
        if (jsonStr.startsWith("[{")) {
            return (T) JsonUtils.fromJsonArray(jsonStr, ForumTopicBean.class);
        } else {
            return null;
        }
    }
}
