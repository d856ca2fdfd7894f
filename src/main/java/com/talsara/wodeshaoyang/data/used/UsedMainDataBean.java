/*
 * Holds the main payload of the used package: share description, image, link and title, plus lists
 * of ads, districts, used list items and types. parser maps null, "[]" and "" to null, and
 * otherwise hands the text to JsonUtils.fromJson2 as a UsedMainDataBean. Everything else is plain
 * getters and setters over the stored values.
 */
package com.talsara.wodeshaoyang.data.used;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.data.home.AppUsedDistrictEntity;
import com.talsara.wodeshaoyang.data.home.AppUsedSortEntity;

import java.util.List;

import app.util.JsonUtils;

public class UsedMainDataBean extends BaseBean {

    @SerializedName("share_desc")
    private String shareDesc;
    @SerializedName("share_img")
    private String shareImg;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("share_title")
    private String shareTitle;
    private List<AppAdvEntity> adlist;
    private List<AppUsedDistrictEntity> area;
    private List<UsedListItemBean> usedlist;
    private List<AppUsedSortEntity> type;

    public List<AppAdvEntity> getAdlist() {
        return adlist;
    }

    public List<AppUsedDistrictEntity> getArea() {
        return area;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public List<AppUsedSortEntity> getType() {
        return type;
    }

    public List<UsedListItemBean> getUsedlist() {
        return usedlist;
    }

    /**
     * Unlike UsedListItemBean.parser, empty input yields null here rather than an empty value, so
     * callers must check the result before reading any list. The equals tests match only when t is
     * a String, and the cast to T is unchecked.
     */
    @Override
    public <T> T parser(T t) {
        if (t != null && !t.equals("[]") && !t.equals(""))
            return (T) JsonUtils.fromJson2(t.toString(), UsedMainDataBean.class);
        else
            return null;
    }

    public void setAdlist(List<AppAdvEntity> adlist) {
        this.adlist = adlist;
    }

    public void setArea(List<AppUsedDistrictEntity> area) {
        this.area = area;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setType(List<AppUsedSortEntity> type) {
        this.type = type;
    }

    public void setUsedlist(List<UsedListItemBean> usedlist) {
        this.usedlist = usedlist;
    }
}
