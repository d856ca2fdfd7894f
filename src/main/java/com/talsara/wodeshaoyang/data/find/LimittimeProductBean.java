/*
 * Describes a limited-time product page: adverts, a product list, a tag list and share fields,
 * deserialised from JSON in parser, which returns null for empty input. Unlike the group-buying
 * and integral beans, its share URL and text accessors keep the underscore names getShare_url and
 * getShare_txt.
 */
package com.talsara.wodeshaoyang.data.find;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;

import java.util.List;

import app.util.JsonUtils;

public class LimittimeProductBean extends BaseBean {

    private List<AppAdvEntity> ad;
    private List<FindProdListBean> prodlist;
    /**
     * This tag list appears in no sibling bean; it is null until set or filled from JSON.
     */
    private List<TagBean> tag;
    @SerializedName("share_title")
    private String shareTitle;
    private String share_url;
    private String share_txt;

    public List<AppAdvEntity> getAd() {
        return ad;
    }

    public List<FindProdListBean> getProdlist() {
        return prodlist;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShare_txt() {
        return share_txt;
    }

    public String getShare_url() {
        return share_url;
    }

    public List<TagBean> getTag() {
        return tag;
    }

    public void setAd(List<AppAdvEntity> ad) {
        this.ad = ad;
    }

    public void setProdlist(List<FindProdListBean> prodlist) {
        this.prodlist = prodlist;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShare_txt(String share_txt) {
        this.share_txt = share_txt;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setTag(List<TagBean> tag) {
        this.tag = tag;
    }

    @Override
    public <T> T parser(T t) {
        // Example: parser("[]") and parser("") return null. Any other text, even "{}", is passed
        // to JsonUtils.fromJson2 and cast unchecked to T.
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String json = t.toString();
            return (T) JsonUtils.fromJson2(json, LimittimeProductBean.class);
        }
        return null;
    }
}
