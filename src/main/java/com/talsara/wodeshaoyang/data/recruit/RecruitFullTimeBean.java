/*
 * Form data for publishing or editing a full-time job. It holds the posting's own values, such as
 * title, head count, pay, contact, education, experience, labels, areas, positions, content, scale
 * and company, next to the option lists these are chosen from, plus a remaining publish count.
 * parser returns null for null, "[]" or empty input.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

public class RecruitFullTimeBean extends BaseBean {
    public String title;//"title":"高级投行经理\/研究员",
    /**
     * numberpople is an int here, though RecruitComJobDetailBean keeps it as a String, and the
     * sample shows it sent as a quoted number.
     */
    public int numberpople;//"numberpople":"7",
    public String address;
    public String salary;//"salary":"2.9-19.9万",
    public String contactname;
    public String mobile;

    /**
     * 选择的工资
     *
     * @see RecruitFilterSalaryBean
     */
    public String[] salarylist;

    /**
     * Salary bounds stay strings, apart from the combined salary text above and the salarylist
     * choices.
     */
    public String salary_min; //工资的最低
    public String salary_max;//工资最高

    public String jobid;//job的id

    public String education; //学历 单选的
    public String experience; // 工作经验 单选

    /**
     * 多选
     *
     * @see RecruitFullTimeWelfareBean
     */
    public List<RecruitFullTimeWelfareBean> labellist;


    /**
     * 单选
     */
    public String[] educationlist;

    /**
     * 单选
     */
    public String[] experiencelist;

    public List<RecruitPublicBean> workarea;

    public List<RecruitPublicBean> position;
    public String content; //一些描述信息
    /**
     * 1:没有联系方式，0：有联系方式
     * 没有联系方式的时候，只展示这个字段，其他什么都不用管
     */
    public int isreadonly;
    public String scale;//公司大小
    public String[] scalelist;
    public List<RecruitAreaBean> workarealist;//市区
    public List<RecruitJobLabelBean> industrylist;
    public List<RecruitJobLabelBean> positionlist;//职位
    @SerializedName("company_id")
    public String companyId;
    @SerializedName("company_name")
    public String companyName;

    public int usepublish; //剩余次数

    @Override
    public <T> T parser(T data) {
        if (data == null || data.equals("[]") || data.equals(""))
            return null;
        return (T) JsonUtils.fromJson2(data.toString(), RecruitFullTimeBean.class);
    }

}
