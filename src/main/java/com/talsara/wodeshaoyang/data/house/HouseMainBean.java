/*
 * Holds one house page payload: share text and links, a list of house rows, advert entries and
 * district entries. The share fields carry Gson's @SerializedName, so their JSON keys are the
 * snake_case names while the Java names stay camelCase. parser returns a newly parsed
 * HouseMainBean or null, never this instance.
 */
package com.talsara.wodeshaoyang.data.house;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.data.home.AppUsedDistrictEntity;

import java.util.List;

import app.util.JsonUtils;

public class HouseMainBean extends BaseBean {

    /**
     * Renaming one of these Java fields leaves the Gson mapping unchanged as long as the
     * annotation value stays the same; editing the annotation changes which JSON key is read.
     */
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("share_title")
    private String shareTitle;
    @SerializedName("share_img")
    private String shareImg;
    @SerializedName("share_desc")
    private String shareDesc;

    /**
     * Rows are HouseListItemBean, the same type that HouseListItemBean.parser builds from a bare
     * array.
     */
    private List<HouseListItemBean> houselist;
    private List<AppAdvEntity> adlist;
    private List<AppUsedDistrictEntity> area;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public List<HouseListItemBean> getHouselist() {
        return houselist;
    }

    public void setHouselist(List<HouseListItemBean> houselist) {
        this.houselist = houselist;
    }

    public List<AppAdvEntity> getAdlist() {
        return adlist;
    }

    public void setAdlist(List<AppAdvEntity> adlist) {
        this.adlist = adlist;
    }

    public List<AppUsedDistrictEntity> getArea() {
        return area;
    }

    public void setArea(List<AppUsedDistrictEntity> area) {
        this.area = area;
    }

    @Override
    public <T> T parser(T pickDialog) {
        // A null, "" or "[]" String returns null rather than an empty bean, so callers must check
        // for null; any other text, even "{}", goes to fromJson2 and the result is cast to T
        // without a check.
        if (pickDialog != null && !pickDialog.equals("[]") && !pickDialog.equals("")) {
            return (T) JsonUtils.fromJson2(pickDialog.toString(), HouseMainBean.class);
        }
        return null;
    }
}
