/*
 * Holds four strings from a server reply (userid, orderid, tips and logo) in private fields with
 * plain getters and setters. parser builds the object from JSON text.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

public class TakeAwayQuickBean extends BaseBean {

    private String userid;
    private String orderid;
    private String tips;
    private String logo;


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
     * Returns null for null input and for the strings "[]" and "". Any other text goes straight to
     * JsonUtils.fromJson2 without the prefix check the other beans use, so an array other than
     * "[]" is also handed to the object parser.
     */
    @Override
    public <T> T parser(T jsonObject) {
        if ((jsonObject == null) || jsonObject.equals("[]") || jsonObject.equals("")) {
            return null;
        }
        String str = jsonObject.toString();
        return (T) JsonUtils.fromJson2(str, TakeAwayQuickBean.class);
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
