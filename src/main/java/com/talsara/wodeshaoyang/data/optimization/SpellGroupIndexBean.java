/*
 * Carries a group-buy index page, made of ad banners, its product list, and share and rule texts
 * and links, all parsed from one JSON object.
 */
package com.talsara.wodeshaoyang.data.optimization;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;

import java.util.List;

import app.util.JsonUtils;

public class SpellGroupIndexBean extends BaseBean {

    public List<AppAdvEntity> ad;
    public List<SpellGroupIndexListBean> prodlist;
    @SerializedName("share_title")
    public String shareTitle;
    @SerializedName("share_url")
    public String shareUrl;
    @SerializedName("rule_url")
    public String ruleUrl;
    @SerializedName("share_txt")
    public String shareTxt;

    /**
     * Null, "[]" or "" give null instead of an object, so callers must check the result before
     * they read ad or prodlist.
     */
    @Override
    public <T> T parser(T json) {
        if(json == null || json.equals("[]") || json.equals("")){
            return null;
        }
        return (T) JsonUtils.fromJson2(json.toString(),SpellGroupIndexBean.class);
    }
}
