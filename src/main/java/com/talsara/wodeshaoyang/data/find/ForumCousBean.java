/*
 * Bundles a forum notice, a tag list, a category list and a post list, and builds that bundle from
 * JSON text in its parser override. parser treats null, "[]" and empty text as no data and returns
 * null. Any other text is handed to JsonUtils.fromJson2 with this class as the target. No field
 * has @SerializedName, so the JSON keys are read against the field names notice, tag, type and
 * bbslist.
 */
package com.talsara.wodeshaoyang.data.find;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.CommonPopItem;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.forum.ForumTypeNoticeEntity;
import com.talsara.wodeshaoyang.data.home.AppForumCategoryEntity;

import java.util.List;

import app.util.JsonUtils;

public class ForumCousBean extends BaseBean {

    private ForumTypeNoticeEntity notice;
    private List<CommonPopItem> tag;
    private List<AppForumCategoryEntity> type;
    private List<ForumBBsListBean> bbslist;

    public List<ForumBBsListBean> getBbslist() {
        return bbslist;
    }

    public ForumTypeNoticeEntity getNotice() {
        return notice;
    }

    public List<CommonPopItem> getTag() {
        return tag;
    }

    public List<AppForumCategoryEntity> getType() {
        return type;
    }

    public void setBbslist(List<ForumBBsListBean> list) {
        this.bbslist = list;
    }

    public void setNotice(ForumTypeNoticeEntity noticeBean) {
        this.notice = noticeBean;
    }

    public void setTag(List<CommonPopItem> tagBeen) {
        this.tag = tagBeen;
    }

    public void setType(List<AppForumCategoryEntity> typeBeen) {
        this.type = typeBeen;
    }

    @Override
    public <T> T parser(T t) {
        // An empty JSON array or empty text counts as no data: parser("[]"), parser("") and
        // parser(null) all return null, so callers must null-check the result.
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String json = t.toString();
            // The cast to T is unchecked; the object returned is a ForumCousBean whatever T the
            // argument had.
            return (T) JsonUtils.fromJson2(json, ForumCousBean.class);
        }
        return null;
    }
}
