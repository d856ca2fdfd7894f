/*
 * Data for the job listing page: work areas, the job list, two position label lists and share
 * text. The lists are private behind getters and setters, while the share fields are public. For
 * null, "[]" or empty input, parser returns a new blank instance, so every getter then returns
 * null.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

public class RecruitForJobAllBean extends BaseBean {

    private List<RecruitAreaBean> workarealist;
    private List<RecruitJobBean> job;


    /**
     * positionlist_part holds RecruitJobLabelSubBean items, while positionlist holds
     * RecruitJobLabelBean items.
     */
    @SerializedName("positionlist_part")
    private List<RecruitJobLabelSubBean> positionlistPart;
    private List<RecruitJobLabelBean> positionlist;
    @SerializedName("share_url")
    public String shareUrl;
    @SerializedName("share_txt")
    public String shareTxt;

    public List<RecruitAreaBean> getWorkarealist() {
        return workarealist;
    }

    public List<RecruitJobBean> getJob() {
        return job;
    }

    public void setWorkarealist(List<RecruitAreaBean> workarealist) {
        this.workarealist = workarealist;
    }

    public List<RecruitJobLabelBean> getPositionlist() {
        return positionlist;
    }

    public void setPositionlist(List<RecruitJobLabelBean> positionlist) {
        this.positionlist = positionlist;
    }

    public void setJob(List<RecruitJobBean> job) {
        this.job = job;
    }


    public List<RecruitJobLabelSubBean> getPositionlistPart() {
        return positionlistPart;
    }

    public void setPositionlistPart(List<RecruitJobLabelSubBean> positionlistPart) {
        this.positionlistPart = positionlistPart;
    }

    /**
     * Callers may get an empty bean instead of null, so each list getter still needs a null check.
     */
    @Override
    public <T> T parser(T data) {
        if (data == null || data.equals("[]") || data.equals(""))
            return (T) new RecruitForJobAllBean();

        return (T) JsonUtils.fromJson2(data.toString(), RecruitForJobAllBean.class);
    }
}
