/*
 * Pairs a product's comment counts (JSON key "cnt") with its comment list (key "list"), parsed
 * from JSON in parser, which returns null for null, "[]" or "" input.
 */
package com.talsara.wodeshaoyang.data.find;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * 产品详情评论bean
 */
public class ProdCommentNewListBean extends BaseBean implements Serializable {
    @SerializedName("cnt")
    private ProdDetailsCommentCountEntity commentCountObj;
    @SerializedName("list")
    private List<ProdDetailsCommentEntity> commentList;

    public ProdDetailsCommentCountEntity getCommentCountObj() {
        return commentCountObj;
    }

    public List<ProdDetailsCommentEntity> getCommentList() {
        return commentList;
    }

    public void setCommentCountObj(ProdDetailsCommentCountEntity commentCountObj) {
        this.commentCountObj = commentCountObj;
    }

    public void setCommentList(List<ProdDetailsCommentEntity> commentList) {
        this.commentList = commentList;
    }

    @Override
    public <T> T parser(T t) {
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String json = t.toString();
            // Any non-empty text, even "{}", is handed to JsonUtils.fromJson2 and cast unchecked
            // to T, so the caller's T should be this bean type or a supertype of it.
            return (T) JsonUtils.fromJson2(json, ProdCommentNewListBean.class);
        }
        return null;
    }

}
