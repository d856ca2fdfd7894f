/*
 * Holds an advertisement list, a product list and three share strings (title, text and link),
 * decoded from one JSON object by parser. Apart from that decoding, the class only pairs each
 * field with a getter and a setter.
 */
package com.talsara.wodeshaoyang.data.dorletia;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class DorleTiaIndexBean extends BaseBean implements Serializable {

    /**
     * Read from key ad, and shareTitle likewise reads share_title. The other fields read keys
     * equal to their names.
     */
    @SerializedName("ad")
    private List<AppAdvEntity> advList;
    private List<DorleTiaProdListBean> prodlist;
    @SerializedName("share_title")
    private String shareTitle;
    private String share_txt;
    private String share_url;

    public List<AppAdvEntity> getAdvList() {
        return advList;
    }

    public List<DorleTiaProdListBean> getProdlist() {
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

    public void setAdvList(List<AppAdvEntity> advList) {
        this.advList = advList;
    }

    public void setProdlist(List<DorleTiaProdListBean> prodlist) {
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

    @Override
    public <T> T parser(T json) {
        // Unlike the order beans, this parser does not branch on the text's shape. Any input other
        // than null, "" or [] goes whole to JsonUtils.fromJson2.
        if (json == null || json.equals("[]") || json.equals("")) {
            return null;
        }
        return (T) JsonUtils.fromJson2(json.toString(), DorleTiaIndexBean.class);
    }
}
