/*
 * Models one user entry, yet its parser returns a whole list. JSON array text becomes a list of
 * these beans through JsonUtils.fromJsonArray, while null, "" or "[]" give an empty ArrayList.
 */
package com.talsara.wodeshaoyang.data.forum;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.ArrayList;

import app.util.JsonUtils;

public class FourmBannedListBean extends BaseBean{
    public String level_pic;
    public String nickname;
    public String userid;

    public String headimage;

    public String lc;
    public String mtitle;
    public String medal_pic;
    public String level;

    public String time;
    public int sex;

    @Override
    public <T> T parser(T t) {
        if (t == null || t.equals("[]") || t.equals("")) {
            return (T) new ArrayList<FourmBannedListBean>();
        }
        return (T) JsonUtils.fromJsonArray(t.toString(), FourmBannedListBean.class);
    }

}
