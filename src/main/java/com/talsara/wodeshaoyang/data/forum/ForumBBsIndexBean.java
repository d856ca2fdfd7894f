/*
 * Gathers a forum board's index page: three int flags, two ad lists, the board notice, the post
 * lists and the category list, all mapped from one JSON object by parser.
 */
package com.talsara.wodeshaoyang.data.forum;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.data.home.AppForumCategoryEntity;

import java.util.List;

import app.util.JsonUtils;

public class ForumBBsIndexBean extends BaseBean {
    public int act_flag;
    public int one_flag;
    public int vote_flag;
    public List<AppAdvEntity> aadlist;
    public List<ForumBBsAdBean> badlist; //论坛广告位
    public ForumTypeNoticeEntity notice; //论坛板块信息对象
    public List<ForumBBsListBean> bbslist;
    public List<ForumTopBBsEntity> topbbs;
    public List<AppForumCategoryEntity> type;


    @Override
    public <T> T parser(T data) {
        // Null, empty text or "[]" returns null rather than an empty bean, so a caller must handle
        // a missing index before reading any list field.
        if(data!=null&&!data.equals("[]")&& !data.equals("")){
            T entity = (T) JsonUtils.fromJson2(data.toString(),ForumBBsIndexBean.class);
            return entity;
        }
        return null;
    }
}
