/*
 * Holds one shop review: scores, content, time, level and medal pictures, reviewer name and
 * avatar, an anonymous int, a reply and picture arrays. Its parser accepts only JSON arrays of
 * reviews.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.find.ProdDetailsCommentReplyEntity;

import java.io.Serializable;

import app.util.JsonUtils;

public class TakeAwayDiscussBean extends BaseBean implements Serializable{

    public String id;
    public String shopid;
    public String userid;
    public String score;
    public String quality_score;
    public String transit_score;
    public String transit_time;
    public String content;
    public String time;
    public int prod_count;
    public String level;
    public String level_pic;  // 等级徽章
    public String medal_pic;  // 勋章
    public String mtitle;  // 商家单片书写的勋章
    public String lc;
    public int anonymous;
    public String headimage;
    public String nickname;

    @Override
    public <T> T parser(T result) {
        if (result == null || result.equals("[]") || result.equals("")) {
            return null;
        }
        String json = result.toString();
        // Only text starting with "[{" yields a List of TakeAwayDiscussBean; a single "{...}"
        // object returns null, as do null, "[]" and "".
        if (json.startsWith("[{")) {
            return (T) JsonUtils.fromJsonArray(json, TakeAwayDiscussBean.class);
        }
        return null;
    }

    public ProdDetailsCommentReplyEntity reply;
    /**
     * pictures and thb_pictures are separate String arrays, null when their keys are absent.
     */
    public String[] pictures;
    public String[] thb_pictures;
}
