/*
 * One comment with author, device, content, praise and reply counts, its child replies as
 * NewsCommentListBean items and a like list of ForumRecentFansBean entries, parsed from one JSON
 * object.
 */
package com.talsara.wodeshaoyang.data.news;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;

import java.util.List;

import app.util.JsonUtils;

public class NewsCommentDetailBean extends BaseBean {

    public String id;
    public String userid;
    public String nickname;
    public String photo;
    public String creation_time;
    public String device_name;
    public String content;
    public String source_id;
    public int praise_num;//点赞量
    public int reply_num;
    public List<NewsCommentListBean> child;
    public List<ForumRecentFansBean> like;
    public int is_focus;
    public int praise_flag;//点赞标志

    /**
     * The short keys lc, l, mp and mt map to readable field names. The fields can be renamed, but
     * the annotation values must stay for Gson to match the keys.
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
        if (response != null && !response.equals("[]") && !response.equals(""))
            t = (T) JsonUtils.fromJson2(response.toString(), NewsCommentDetailBean.class);
        return t;
    }
}
