/*
 * Holds the same fields and parsing as the group-buying bean, but for integral products: adverts,
 * a product list, and a share title, URL and text, read from JSON through parser.
 */
package com.talsara.wodeshaoyang.data.find;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;

import java.util.List;

import app.util.JsonUtils;

public class IntegralProductBean extends BaseBean {

    private List<AppAdvEntity> ad;
    private List<FindProdListBean> prodlist;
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

    public String getShareTxt() {
        return share_txt;
    }

    public String getShareUrl() {
        return share_url;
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

    public void setShareTxt(String share_txt) {
        this.share_txt = share_txt;
    }

    public void setShareUrl(String share_url) {
        this.share_url = share_url;
    }

    @Override
    public <T> T parser(T t) {
        // Null, "[]" and "" all return null, so a caller gets either a parsed bean or null, never
        // an empty instance. Otherwise JsonUtils.fromJson2 builds the bean from t.toString(), and
        // the unchecked cast hands it back as T.
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String json = t.toString();
            return (T) JsonUtils.fromJson2(json, IntegralProductBean.class);
        }
        return null;
    }
}
