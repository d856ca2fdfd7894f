/*
 * Holds logo, orderid, tips and userid from a JSON reply, and builds itself from raw input through
 * parser, overridden from BaseBean.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

public class UniTakeAwayQuickBean extends BaseBean {


    private String logo;
    private String orderid;
    private String tips;
    private String userid;

    public String getLogo() {
        return logo;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getTips() {
        return tips;
    }

    public String getUserid() {
        return userid;
    }


    /**
     * Builds a new UniTakeAwayQuickBean with JsonUtils.fromJson2 on t.toString(), while null, ""
     * and "[]" give null instead. The result is cast unchecked, so a caller expecting another type
     * fails at its own assignment.
     */
    @Override
    public <T> T parser(T t) {

        String json;
        if (t == null || t.equals("[]") || t.equals("")) {
            return null;
        } else {
            json = t.toString();
        }
        return (T) JsonUtils.fromJson2(json, UniTakeAwayQuickBean.class);

    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
