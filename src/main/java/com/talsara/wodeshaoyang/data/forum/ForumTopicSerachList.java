/*
 * Groups three topic lists read from the "focus", "hot" and "my" keys of a JSON object. The parser
 * method maps object text through Gson and returns null for null, "", "[]" or anything that does
 * not start with "{".
 */
package com.talsara.wodeshaoyang.data.forum;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class ForumTopicSerachList extends BaseBean implements Serializable {

    @SerializedName("focus")
    public List<ForumTopicBaseBean> focusTopic;

    @SerializedName("hot")
    public List<ForumTopicBaseBean> hotTopic;

    @SerializedName("my")
    public List<ForumTopicBaseBean> myTopic;


    @Override
    public <T> T parser(T t) {
        if (t == null || t.equals("[]") || t.equals("")) {
            return null;
        }
        String str = t.toString();
        if (str.startsWith("{")) {
            return (T) JsonUtils.fromJson2(str, ForumTopicSerachList.class);
        }
        return null;
    }


}
