/*
 * Holds one page payload made of an ad list, a product list, a times list, a rule link, and share
 * title, text and URL. It fills itself from JSON through parser, and the values are read back
 * through its getters.
 */
package com.talsara.wodeshaoyang.data;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class PaincProductBean extends BaseBean implements Serializable {

    /**
     * Fixed serialization id. Changing it breaks deserialization of instances stored under the old
     * value.
     */
    private static final long serialVersionUID = -6584273347324139968L;

    private List<AppAdvEntity> ad;
    private List<AppPaincProductEntity> prodlist;
    private List<AppPaincProductTimesEntity> times;

    private String rule_url;

    /**
     * Only the title is renamed from its key share_title. share_txt and share_url keep their key
     * names as field names.
     */
    @SerializedName("share_title")
    private String shareTitle;

    private String share_txt;
    private String share_url;

    public List<AppAdvEntity> getAd() {
        return ad;
    }

    public void setAd(List<AppAdvEntity> ad) {
        this.ad = ad;
    }

    public List<AppPaincProductEntity> getProdlist() {
        return prodlist;
    }

    public void setProdlist(List<AppPaincProductEntity> prodlist) {
        this.prodlist = prodlist;
    }

    public String getRule_url() {
        return rule_url;
    }

    public void setRule_url(String rule_url) {
        this.rule_url = rule_url;
    }

    public String getShare_txt() {
        return share_txt;
    }

    public void setShare_txt(String share_txt) {
        this.share_txt = share_txt;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public List<AppPaincProductTimesEntity> getTimes() {
        return times;
    }

    public void setTimes(List<AppPaincProductTimesEntity> times) {
        this.times = times;
    }

    /**
     * Null, "[]" and "" return null. Any other input goes whole to JsonUtils.fromJson2 as one
     * PaincProductBean, with no check of the leading character, so the text is always treated as a
     * single object and never as a list.
     */
    @Override
    public <T> T parser(T json) {

        if (json == null || json.equals("[]") || json.equals("")) {
            return null;
        }

        return (T) JsonUtils.fromJson2(json.toString(), PaincProductBean.class);
    }
}
