/*
 * Data for the job search page: filter option lists for area, salary, experience, education,
 * welfare labels, part-time status and part-time salary, plus the jobs that match. All lists are
 * private and reached only through getters and setters. source is a plain int code, set and read
 * through its accessors, and the codes are given in its comment. parser falls back to a new blank
 * instance on null, "[]" or empty input.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

public class RecruitForJobSearchBean extends BaseBean {


    /**
     * @see RecruitForJobAllBean
     *
     * 0.全部 1,市领 ,2工资,3.类型,4,学历,5,要求 ,6. 福利
     */
    private int source;

    @SerializedName("area_list")
    private List<RecruitFilterAreaBean> workarealist;
    /**
     * salary_list reuses RecruitFilterAreaBean, which has the same i/n shape as
     * RecruitFilterSalaryBean.
     */
    @SerializedName("salary_list")
    private List<RecruitFilterAreaBean> allSalarylist;
    /**
     * Experience and education options arrive as plain strings, not as id/name pairs.
     */
    @SerializedName("experience_list")
    private List<String> experiencelist;
    @SerializedName("education_list")
    private List<String> educationlist;

    /**
     * Welfare options carry label colours and a selected flag from RecruitFullTimeWelfareBean.
     */
    @SerializedName("label_list")
    private List<RecruitFullTimeWelfareBean> labelist;



    /**
     * 兼职的筛选
     */

    @SerializedName("part_status")
    private List<String> partWorktimelist;
    /**
     * part_salary, like part_status above, is a plain string list for the part-time filters.
     */
    @SerializedName("part_salary")
    private List<String> partSalarylist;

    /**
     * job has no SerializedName, so the list must arrive under the key job.
     */
    private List<RecruitJobBean> job;

    public List<RecruitFilterAreaBean> getWorkarealist() {
        return workarealist;
    }

    public void setWorkarealist(List<RecruitFilterAreaBean> workarealist) {
        this.workarealist = workarealist;
    }

    public List<RecruitFilterAreaBean> getAllSalarylist() {
        return allSalarylist;
    }

    public void setAllSalarylist(List<RecruitFilterAreaBean> allSalarylist) {
        this.allSalarylist = allSalarylist;
    }

    public List<String> getExperiencelist() {
        return experiencelist;
    }

    public void setExperiencelist(List<String> experiencelist) {
        this.experiencelist = experiencelist;
    }


    public List<String> getEducationlist() {
        return educationlist;
    }

    public void setEducationlist(List<String> educationlist) {
        this.educationlist = educationlist;
    }

    /**
     * 福利的那些
     */
    public List<RecruitFullTimeWelfareBean> getLabelist() {
        return labelist;
    }

    public void setLabelist(List<RecruitFullTimeWelfareBean> labelist) {
        this.labelist = labelist;
    }

    public List<RecruitJobBean> getJob() {
        return job;
    }

    public void setJob(List<RecruitJobBean> job) {
        this.job = job;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public List<String> getPartWorktimelist() {
        return partWorktimelist;
    }

    public void setPartWorktimelist(List<String> partWorktimelist) {
        this.partWorktimelist = partWorktimelist;
    }

    public List<String> getPartSalarylist() {
        return partSalarylist;
    }

    public void setPartSalarylist(List<String> partSalarylist) {
        this.partSalarylist = partSalarylist;
    }

    /**
     * With the blank fallback, every list getter returns null and getSource returns 0. That is
     * code 0, meaning all, in the source comment.
     */
    @Override
    public <T> T parser(T data) {
        if (data == null || data.equals("[]") || data.equals(""))
            return (T) new RecruitForJobSearchBean();
        return (T) JsonUtils.fromJson2(data.toString(), RecruitForJobSearchBean.class);
    }
}
