/*
 * Holds the recruitment home page payload: resume and job counts, urgent and ordinary job lists,
 * subscribed positions, ads, resume items, picture and log strings, and share fields. parser turns
 * a raw response into a filled instance through JsonUtils.fromJson2, and screens then read the
 * private fields through the getters. The setters let callers replace any part after parsing. An
 * absent or empty response still gives a blank instance rather than null, so callers meet null
 * lists, not a null bean.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;

import java.util.List;

import app.util.JsonUtils;

/**
 * 招聘主页数据
 */

public class RecruitIndexBean extends BaseBean{
    /**
     * On the blank-bean path of parser both counts stay at the int default 0, so 0 cannot be told
     * apart from a missing value.
     */
    private int resumecount;//简历人数
    private int workcount;//职位数量
    /**
     * Urgent and ordinary jobs share RecruitJobBean, so one job row layout serves both lists.
     */
    private List<RecruitJobBean> urgjob;//紧急招聘列表
    private List<RecruitJobBean> ordjob;//普通招聘列表
    private List<RecruitPositionBean> position;//我的订阅数据
    private List<AppAdvEntity> ad;//首页广告
    /**
     * resumelist, picture and logs are read through getters and setters like the rest but are left
     * out of toString.
     */
    private List<RecruitJobResumeItemEntity> resumelist;
    private List<String> picture;
    private List<String> logs;

    /**
     * 分享信息
     */
    @SerializedName("share_title")
    private String shareTitle;
    @SerializedName("share_txt")
    private String shareTxt;
    @SerializedName("share_url")
    private String shareUrl;
    /**
     * Kept as a String, so whatever text arrives under is_battery is passed through without
     * conversion.
     */
    @SerializedName("is_battery")
    private String isBattery;
    @SerializedName("share_desc")
    private String shareDesc;
    @SerializedName("share_img")
    private String shareImg;

    public int getResumecount() {
        return resumecount;
    }

    public int getWorkcount() {
        return workcount;
    }

    public List<RecruitJobBean> getUrgjob() {
        return urgjob;
    }

    public List<RecruitJobBean> getOrdjob() {
        return ordjob;
    }

    public List<RecruitPositionBean> getPosition() {
        return position;
    }

    public List<AppAdvEntity> getAd() {
        return ad;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareTxt() {
        return shareTxt;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getIsBattery() {
        return isBattery;
    }

    public List<RecruitJobResumeItemEntity> getResumelist() {
        return resumelist;
    }

    public List<String> getPicture() {
        return picture;
    }

    public List<String> getLogs() {
        return logs;
    }

    @Override
    public String toString() {
        // Prints the counts, the job, position and ad lists and the share fields; lists print
        // through their own toString.
        return "RecruitIndexBean{" +
                "resumecount=" + resumecount +
                ", workcount=" + workcount +
                ", urgjob=" + urgjob +
                ", ordjob=" + ordjob +
                ", position=" + position +
                ", ad=" + ad +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareTxt='" + shareTxt + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", isBattery='" + isBattery + '\'' +
                ", shareDesc='" + shareDesc + '\'' +
                ", shareImg='" + shareImg + '\'' +
                '}';
    }

    @Override
    public <T> T parser(T s) {
        // null, the text "[]" and an empty string all count as no data. For example, parser("[]")
        // skips JsonUtils and returns a new RecruitIndexBean whose lists are all null.
        if (s != null && !s.equals("[]") && !s.equals("")) {
            // Any other value is turned into text with toString, so T may be any object whose
            // string form is the JSON. The cast to T is unchecked, so the caller must expect a
            // RecruitIndexBean back.
            return (T) JsonUtils.fromJson2(s.toString(), RecruitIndexBean.class);
        }
        // Returns a blank bean rather than null, so callers can call getters at once but must
        // still check each list for null.
        return (T) new RecruitIndexBean();
    }

    /**
     * The setters let code adjust a parsed bean, for example to swap in a filtered job list,
     * without parsing again.
     */
    public void setResumecount(int resumecount) {
        this.resumecount = resumecount;
    }

    public void setWorkcount(int workcount) {
        this.workcount = workcount;
    }

    public void setUrgjob(List<RecruitJobBean> urgjob) {
        this.urgjob = urgjob;
    }

    public void setOrdjob(List<RecruitJobBean> ordjob) {
        this.ordjob = ordjob;
    }

    public void setPosition(List<RecruitPositionBean> position) {
        this.position = position;
    }

    public void setAd(List<AppAdvEntity> ad) {
        this.ad = ad;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareTxt(String shareTxt) {
        this.shareTxt = shareTxt;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setIsBattery(String isBattery) {
        this.isBattery = isBattery;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setResumelist(List<RecruitJobResumeItemEntity> resumelist) {
        this.resumelist = resumelist;
    }

    public void setPicture(List<String> picture) {
        this.picture = picture;
    }

    public void setLogs(List<String> logs) {
        this.logs = logs;
    }
}
