/*
 * Models the yellow-page main screen payload: category entries, adverts, yellow-page entries,
 * share text, a keyword and a sub name. The parser override turns a raw response into a new
 * instance through JsonUtils. The getters and setters only read and write fields. Fields without
 * an annotation bind to the JSON key with their exact name, which is why the three telshare_
 * fields keep snake_case; the share image and sub name use SerializedName instead.
 */
package com.talsara.wodeshaoyang.data.yellowpage;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.data.home.AppYellowPageCategoryEntity;

import java.util.List;

import app.util.JsonUtils;

public class YellowPageMainBean extends BaseBean{
    private List<AppYellowPageCategoryEntity> type;
    private List<AppAdvEntity> adlist;
    private List<YellowPageBean540> yellowlist;
    private String telshare_title;
    private String telshare_url;
    private String telshare_txt;
    /**
     * The JSON key "telshare_img" fills this camel-case field; renaming the field is harmless, but
     * changing the annotation value breaks binding.
     */
    @SerializedName("telshare_img")
    private String telshareImg;
    private String keyword;
    @SerializedName("sub_name")
    private String subName;

    public List<AppAdvEntity> getAdlist() {
        return adlist;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getSubName() {
        return subName;
    }

    public String getTelshareImg() {
        return telshareImg;
    }

    public String getTelshare_title() {
        return telshare_title;
    }

    public String getTelshare_txt() {
        return telshare_txt;
    }

    public String getTelshare_url() {
        return telshare_url;
    }

    public List<AppYellowPageCategoryEntity> getType() {
        return type;
    }

    public List<YellowPageBean540> getYellowlist() {
        return yellowlist;
    }

    @Override
    public <T> T parser(T o) {
        // Null, "[]" and "" all give null rather than an empty bean, so callers must null-check;
        // an empty array is treated as no data.
        if (o != null && !o.equals("[]") && !o.equals("")) {
            // Builds a new object from o.toString() and leaves this instance untouched, so the
            // caller must use the returned value; the cast trusts the caller's T.
            return (T) JsonUtils.fromJson2(o.toString(), YellowPageMainBean.class);
        }
        return null;
    }

    public void setAdlist(List<AppAdvEntity> adlist) {
        this.adlist = adlist;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setTelshareImg(String telshareImg) {
        this.telshareImg = telshareImg;
    }

    public void setTelshare_title(String telshare_title) {
        this.telshare_title = telshare_title;
    }

    public void setTelshare_txt(String telshare_txt) {
        this.telshare_txt = telshare_txt;
    }

    public void setTelshare_url(String telshare_url) {
        this.telshare_url = telshare_url;
    }

    public void setType(List<AppYellowPageCategoryEntity> type) {
        this.type = type;
    }

    public void setYellowlist(List<YellowPageBean540> yellowlist) {
        this.yellowlist = yellowlist;
    }
}
