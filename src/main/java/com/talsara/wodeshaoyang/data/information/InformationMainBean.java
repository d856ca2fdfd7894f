package com.talsara.wodeshaoyang.data.information;

import app.util.JsonUtils;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * The reply of the listings home page: its ads, the page's modules (model), the listing
 * templates (ttpls) and product templates (ptpls), and what sharing the page shows.
 */
public class InformationMainBean extends BaseBean implements Serializable {

    public List adlist;
    public List ttpls;
    public List ptpls;
    public Object model;
    public int orderType;
    public String shareTitle;
    public String shareDesc;
    public String shareImg;
    public String shareUrl;

    public List getAdlist() {
        return adlist;
    }

    public void setAdlist(List adlist) {
        this.adlist = adlist;
    }

    public List getTtpls() {
        return ttpls;
    }

    public void setTtpls(List ttpls) {
        this.ttpls = ttpls;
    }

    public List getPtpls() {
        return ptpls;
    }

    public void setPtpls(List ptpls) {
        this.ptpls = ptpls;
    }

    public Object getModel() {
        return model;
    }

    public void setModel(Object model) {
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

    @Override
    public <T> T parser(T json) {
        if (json == null || json.equals("[]") || json.equals("")) {
            return null;
        }
        return (T) JsonUtils.fromJson2(json.toString(), InformationMainBean.class);
    }
}
