/*
 * Reads five integer flags (vote, zan, sign, focus) and a list of ForumIds from one JSON object
 * through parser, and exposes them with plain getters and setters.
 */
package com.talsara.wodeshaoyang.data.forum;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

public class ForumBBsFlagBean extends BaseBean{



    private int vote;
    private int zan;
    private int sign;
    private List<ForumIds> ids;
    private int focus;

    public int getFocus() {
        return focus;
    }

    public List<ForumIds> getIds() {
        return ids;
    }

    public int getSign() {
        return sign;
    }

    public int getVote() {
        return vote;
    }

    public int getZan() {
        return zan;
    }

    @Override
    public <T> T parser(T data) {
        // Null, empty text or "[]" returns null here, unlike ForumApplyAdminBean, so callers must
        // check the result before calling any getter; any other text goes to JsonUtils.fromJson2
        // as a single object.
        if(data!=null&&!data.equals("[]")&& !data.equals("")){
            T entity = (T) JsonUtils.fromJson2(data.toString(),ForumBBsFlagBean.class);
            return entity;
        }
        return null;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public void setIds(List<ForumIds> ids) {
        this.ids = ids;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public void setVote(int vote) {
        this.vote = vote;
    }

    public void setZan(int zan) {
        this.zan = zan;
    }
}
