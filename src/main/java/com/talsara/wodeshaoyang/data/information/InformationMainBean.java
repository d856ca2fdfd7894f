/*
 * Holds the parsed reply of the listings home page as public fields with matching getters and
 * setters, and turns the reply text into an instance through parser. The caller passes the raw
 * reply to parser, which rejects the empty forms and hands any other text to JsonUtils.fromJson2
 * with this class. Every list field ends up as whatever that call builds from the text.
 */
package com.talsara.wodeshaoyang.data.information;

import app.util.JsonUtils;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.PublicTplsEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The reply of the listings home page: its ads, the page's modules (model), the listing
 * templates (ttpls) and product templates (ptpls), and what sharing the page shows.
 */
public class InformationMainBean extends BaseBean implements Serializable {

    // Typed lists, so that Gson builds the entries the page casts them to (a raw List would hold maps).
    public List<AppAdvEntity> adlist;
    public List<InformationTplsEntity> ttpls;
    public List<PublicTplsEntity> ptpls;
    public List<InformationMainMenuBean> model;
    /**
     * A primitive int, so it reads 0 when it was never set, unlike the list and share fields,
     * which stay null.
     */
    public int orderType;
    public String shareTitle;
    public String shareDesc;
    public String shareImg;
    public String shareUrl;

    public List<AppAdvEntity> getAdlist() {
        return adlist;
    }

    public void setAdlist(List<AppAdvEntity> adlist) {
        this.adlist = adlist;
    }

    public List<InformationTplsEntity> getTtpls() {
        return ttpls;
    }

    public void setTtpls(List<InformationTplsEntity> ttpls) {
        this.ttpls = ttpls;
    }

    public List<PublicTplsEntity> getPtpls() {
        return ptpls;
    }

    public void setPtpls(List<PublicTplsEntity> ptpls) {
        this.ptpls = ptpls;
    }

    public List<InformationMainMenuBean> getModel() {
        return model;
    }

    public void setModel(List<InformationMainMenuBean> model) {
        this.model = model;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Returns null for a null, empty or "[]" reply, otherwise the bean built from json.toString();
     * the cast to T is unchecked, so the caller must ask for an InformationMainBean.
     */
    @Override
    public <T> T parser(T json) {
        // The null test comes first because json.equals would throw a NullPointerException on
        // null; "[]" is an empty array, which holds no page to read.
        if (json == null || json.equals("[]") || json.equals("")) {
            return null;
        }
        return (T) JsonUtils.fromJson2(json.toString(), InformationMainBean.class);
    }
}
