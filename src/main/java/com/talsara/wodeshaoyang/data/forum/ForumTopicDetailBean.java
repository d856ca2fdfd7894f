/*
 * Holds a forum topic detail response: a header object read from "head" and a list of posts read
 * from "bbs". The parser method maps the JSON text through Gson. For empty input it returns a
 * fresh bean instead of null, so callers always get a bean, though its fields may still be null.
 */
package com.talsara.wodeshaoyang.data.forum;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * 话题详情页
 */
public class ForumTopicDetailBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 4514135393878104915L;
    @SerializedName("head")
    private ForumTopicBaseInfoEntity baseInfo;


    @SerializedName("bbs")
    private List<ForumBBsListBean> bbsBeanList;

    public ForumTopicBaseInfoEntity getBaseInfo() {
        return baseInfo;
    }

    public List<ForumBBsListBean> getBbsBeanList() {
        return bbsBeanList;
    }

    @Override
    public <T> T parser(T t) {
        // Null, an empty string or "[]" all give a new bean whose baseInfo and bbsBeanList stay
        // null.
        if (t == null || t.equals("[]") || t.equals("")) {
            return (T) new ForumTopicDetailBean();
        }
        return (T) JsonUtils.fromJson2(t.toString(), ForumTopicDetailBean.class);
    }

    public void setBaseInfo(ForumTopicBaseInfoEntity baseInfo) {
        this.baseInfo = baseInfo;
    }

    public void setBbsBeanList(List<ForumBBsListBean> bbsBeanList) {
        this.bbsBeanList = bbsBeanList;
    }

}
