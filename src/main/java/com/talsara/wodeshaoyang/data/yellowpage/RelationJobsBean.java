/*
 * Holds one job posting linked to a shop, in the shape Gson reads from JSON. Snake_case keys are
 * tied to fields by @SerializedName, and the rest are matched by name. Besides the parsed data it
 * carries ischeck, a selection flag that is set on the instance. It has only getters, setters and
 * a debug toString, and nothing is validated.
 */
package com.talsara.wodeshaoyang.data.yellowpage;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.recruit.RecruitWelfareBean;

import java.io.Serializable;
import java.util.List;

public class RelationJobsBean implements Serializable {

    private String jobid;
    private String title;
    private String reftime;
    /**
     * Welfare labels for the job itself. companyLabel below holds the company's labels in the same
     * type.
     */
    private List<RecruitWelfareBean> label;
    private String salary;
    @SerializedName("job_type")
    private int jobType;// 工作类型：0全职，1兼职，2钟点工，3代招，4急聘
    /**
     * A missing key leaves 0, which by the note means not applied.
     */
    private int applyfor;// 是否申请：0未申请，1申请
    @SerializedName("position_name")
    private String positionName;//公司岗位名称
    private String userid;//用户ID
    @SerializedName("company_name")
    private String companyName;//公司名称
    /**
     * A missing key leaves 0, which the note reads as not certified.
     */
    private int attest;//公司信息的完整度：0未认证，1已认证
    private String content;
    @SerializedName("company_label")
    private List<RecruitWelfareBean> companyLabel;
    /**
     * The underscore name is the JSON key, which is why the accessors are getView_count and
     * setView_count.
     */
    private int view_count;//浏览数
    private int moreflag;//否有显示更多
    private boolean ischeck;//是否选中

    public int getApplyfor() {
        return applyfor;
    }

    public int getAttest() {
        return attest;
    }

    public List<RecruitWelfareBean> getCompanyLabel() {
        return companyLabel;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getContent() {
        return content;
    }

    public int getJobType() {
        return jobType;
    }

    public String getJobid() {
        return jobid;
    }

    public List<RecruitWelfareBean> getLabel() {
        return label;
    }

    public int getMoreflag() {
        return moreflag;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getReftime() {
        return reftime;
    }

    public String getSalary() {
        return salary;
    }

    public String getTitle() {
        return title;
    }

    public String getUserid() {
        return userid;
    }

    public int getView_count() {
        return view_count;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setApplyfor(int applyfor) {
        this.applyfor = applyfor;
    }

    public void setAttest(int attest) {
        this.attest = attest;
    }

    public void setCompanyLabel(List<RecruitWelfareBean> companyLabel) {
        this.companyLabel = companyLabel;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public void setJobType(int jobType) {
        this.jobType = jobType;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public void setLabel(List<RecruitWelfareBean> label) {
        this.label = label;
    }

    public void setMoreflag(int moreflag) {
        this.moreflag = moreflag;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setReftime(String reftime) {
        this.reftime = reftime;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    @Override
    public String toString() {
        // The debug text covers the posted data from jobid through companyLabel only. It leaves
        // out content, view_count, moreflag, applyfor and ischeck, so changes to those will not
        // show in logs.
        return "RelationJobsBean{" +
                "jobid='" + jobid + '\'' +
                ", title='" + title + '\'' +
                ", reftime='" + reftime + '\'' +
                ", label=" + label +
                ", salary='" + salary + '\'' +
                ", jobType=" + jobType +
                ", positionName='" + positionName + '\'' +
                ", userid='" + userid + '\'' +
                ", companyName='" + companyName + '\'' +
                ", attest=" + attest +
                ", companyLabel=" + companyLabel +
                '}';
    }
}
