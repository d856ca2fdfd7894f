/*
 * Holds one review: author details, score strings, content, picture arrays, an anonymity flag and
 * an optional reply entity. Its parser accepts only an array of reviews.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.find.ProdDetailsCommentReplyEntity;

import java.io.Serializable;

import app.util.JsonUtils;

/**
 * 外卖的评论实体类
 */

public class UniTakeAwayDiscussBean extends BaseBean implements Serializable {
    public String lc;
    public String headimage;
    public String nickname;
    public String level;
    public String userid;
    public String score;
    public String quality_score;
    public String transit_score;
    public String time;
    public int prod_count;
    public String content;
    public String id;
    public String[] pictures;
    public String[] thb_pictures;
    public int anonymous;
    public String mtitle;
    public String level_pic;
    public String medal_pic;
    public String transit_time;
    public String shopid;
    public ProdDetailsCommentReplyEntity reply;

    /**
     * Null, "[]" or empty input gives null, and so does any text that does not start with "[{",
     * including a single object. Only array text reaches fromJsonArray, so a one-review reply must
     * still come wrapped in brackets.
     */
    @Override
    public <T> T parser(T jsonString) {
        if (jsonString == null || jsonString.equals("[]") || jsonString.equals("")) {
            return null;
        }
        String json = jsonString.toString();
        if(json.startsWith("[{")){
            //   如果是集合
            return (T) JsonUtils.fromJsonArray(json, UniTakeAwayDiscussBean.class);
        }else{
            return null;
        }
    }
}
