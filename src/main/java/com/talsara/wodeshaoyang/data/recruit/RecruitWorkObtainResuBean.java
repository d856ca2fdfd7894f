/*
 * Holds a job seeker's résumé summary: personal data, expected salary, positions and work areas.
 * parser turns response text into a new instance.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

/**
 * 取回简历的数据
 */

public class RecruitWorkObtainResuBean extends BaseBean {

    public int age;
    public String avatar;// 头像
    public String birthday;
    public String id;
    public String mobile;
    public String present;// 简历完整度
    public String realname;
    public int refstate;// 招聘状态-1-招聘 0刷新中，1 无刷新，2-投递
    /**
     * A new RecruitWorkObtainResuBean() starts with jobstate -1, while every other int field
     * starts at 0.
     */
    public int jobstate = -1;//求职状态
    public String salary;// 期望月薪
    public String[] salarylist; //期望月薪列表
    public int sex;
    public int auto_delivery; //系统自动投递开启
    public String userid;
    public List<RecruitJobLabelBean> positionlist; //期望工作职位列表
    public List<RecruitJobLabelBean> positionpart; //曾经工作过的部门
    public List<RecruitAreaBean> workarealist; // 期望工作地区列表
    public List<RecruitPublicBean> workarea;//期望工作地区
    public List<RecruitPublicBean> position;//刷新的职位列表


    @Override
    public <T> T parser(T data) {
        // "[]", "" and null give null. Any other input is converted as a single object, not as a
        // list.
        T t = null;
        if (data == null || data.equals("[]") || data.equals("")) {
        } else {
            t = (T) JsonUtils.fromJson2(data.toString(), RecruitWorkObtainResuBean.class);
        }
        return t;
    }
}
