/*
 * One comment in a list, carrying the replied-to comment's pid, pname, puserid and pcontent next
 * to its own content. parser accepts only a JSON array of objects.
 */
package com.talsara.wodeshaoyang.data.news;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class NewsCommentListBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = -5172188615356605756L;

    public String id;
    public String tid;
    public String userid;
    public String nickname;
    public String photo;
    public String content;
    public String creation_time;
    public String device_name;
    public String pid;
    public String pname;
    public String puserid;
    public String pcontent;
    public String max_id;
    public String cur_time;
    public String source_id;
    public int praise_num;
    public int reply_num;
    public int praise_flag;//点赞标志

    /**
     * Uses the same short-key mapping as NewsCommentDetailBean: lc, l, mp and mt become
     * levelColor, levelId, medalPicture and medalTitle.
     */
    @SerializedName("lc")
    public String levelColor;
    @SerializedName("l")
    public int levelId;
    @SerializedName("mp")
    public String medalPicture;
    @SerializedName("mt")
    public String medalTitle;

    @Override
    public <T> T parser(T response) {
        T t = null;
        // A response that is null, "", "[]" or does not start with "[{" gives null. Otherwise
        // fromJsonArray receives NewsCommentListBean as the element class.
        if (response != null && !response.equals("[]") && !response.equals(""))
            if (response.toString().startsWith("[{"))
                t = (T) JsonUtils.fromJsonArray(response.toString(), NewsCommentListBean.class);
        return t;
    }
}
