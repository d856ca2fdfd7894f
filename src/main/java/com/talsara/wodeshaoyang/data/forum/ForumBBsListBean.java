/*
 * Describes one forum post with its author, images, vote, shop and product parts, moderator list
 * and counters, mostly as public fields filled by JSON mapping. parser turns a JSON array of posts
 * into a list of these beans, so one instance serves as the parser while the parsed items carry
 * the data. Nested types such as ForumBBsImagsEntity and ForumAdminEntity come from the same
 * package.
 */
package com.talsara.wodeshaoyang.data.forum;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

public class ForumBBsListBean extends BaseBean implements Serializable {
    public int id;
    public String title;
    public String content;
    public int bbs_type;
    public int good_count;
    public int good_flag;
    public List<ForumRecentFansBean> goodlist; //最近粉丝列表
    public int comment_count;
    public int isTop;
    /**
     * The only private field, read and written through getState and setState, while every other
     * field is accessed directly.
     */
    private int state;
    public String lc;
    public String address;
    public String tc;
    public List<ForumBBsImagsEntity> images;
    public int forbid_flag; //判断禁言
    public String latitude;
    public String longitude;
    public String userid;
    public String headimage;
    public String creation_time;
    public String video;
    public int hot;
    public ForumBBsImagsEntity pic;
    public String nickname;
    public int total_count;
    public String end_time;
    public int type_id;
    public String type_name;
    /**
     * Gson maps the JSON key share_url onto shareUrl; renaming the field keeps the mapping, but
     * changing the annotation string breaks it.
     */
    @SerializedName("share_url")
    public String shareUrl;
    public int actual_count;
    public int max_count;
    public int choice_count;
    public String act_time;
    public String mtitle;
    public int level;
    public String level_pic;
    public int forbid_flag_owner; //判断禁言
    public int img_count;
    public ForumShopBean shop;
    public ForumProductBean product;
    public List<ForumVoteChoicesEntity> vote_choices;
    public int vote_count;
    public ForumVoteBean vote;
    public int vote_type;
    public int count;
    public List<ForumAdminEntity> adminlist; //板主-版主图片
    public int medals;
    public int recommend;
    public String medal_pic; //勋章图片路径
    public int total_reply_count;
    public int share_count;
    public long click_count;
    public int forbid_count;

    public int getState() {
        return state;
    }

    @Override
    public <T> T parser(T data) {
        // Returns a List of ForumBBsListBean cast to T, not a single bean. Only text starting
        // exactly with "[{" is parsed: "[{\"id\":1}]" gives a one-item list, while "{}", "[ {"
        // with a space, "" or "[]" each give a new empty ArrayList, so none of these inputs
        // produces null.
        if(data!=null&&!data.equals("[]")&& !data.equals("")){
            String jsonBook = data.toString();
            if(jsonBook.startsWith("[{")){
                T entity = (T) JsonUtils.fromJsonArray(jsonBook,ForumBBsListBean.class);
                return entity;
            }else {
                return (T) new ArrayList<String>();
            }
        }
        return (T) new ArrayList<String>();
    }

    public void setState(int state) {
        this.state = state;
    }
}
