/*
 * Pushed recruitment message, decoded from single-letter JSON keys into readable fields through
 * Gson @SerializedName and exposed through getters and setters. It does not extend BaseBean and
 * has no parser, so it is not built through the parser path the other beans use.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 推送招聘bean
 */

public class RecruitMsgBean implements Serializable {
    /**
     * i : 招聘id
     * k : 1:普通招聘<br>2:订阅招聘
     * t : 招聘名称
     * s : 招聘薪资
     * l : 招聘公司标签
     * p : 订阅的职位<br>仅k=2时返回
     */
    @SerializedName("i")private String id;
    /**
     * When jobtype is not 2, the p key is not sent, so getPlabel returns null and callers must
     * check it before use.
     */
    @SerializedName("k")private int jobtype;
    @SerializedName("t")private String title;
    @SerializedName("s")private String salary;
    /**
     * Each company label carries its own text and background colors as strings in
     * RecruitMsgLabelItem.
     */
    @SerializedName("l") private List<RecruitMsgLabelItem> label;
    @SerializedName("p")private List<String> plabel;

    public String getId() {
        return id;
    }

    public int getJobtype() {
        return jobtype;
    }

    public String getTitle() {
        return title;
    }

    public String getSalary() {
        return salary;
    }

    public List<RecruitMsgLabelItem> getLabel() {
        return label;
    }

    public List<String> getPlabel() {
        return plabel;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJobtype(int jobtype) {
        this.jobtype = jobtype;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public void setLabel(List<RecruitMsgLabelItem> label) {
        this.label = label;
    }

    public void setPlabel(List<String> plabel) {
        this.plabel = plabel;
    }
}
