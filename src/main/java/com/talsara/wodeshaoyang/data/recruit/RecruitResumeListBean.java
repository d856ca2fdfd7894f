/*
 * One received resume in a recruiter's list, linking a delivery id, the candidate's resume id and
 * the job. parser turns a JSON array into a list and yields an empty list for anything else.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

/**
 * 收到的简历数据
 */

public class RecruitResumeListBean extends BaseBean {
    public String userid;
    @SerializedName("resume_id") public String resumeId;// 个人简历id   也为沟通小助手id
    public int jobid;
    public int id;// 后台投递简历id===简历id
    public String addtime;
    public String realname;
    public int sex;
    public String age;
    public String title;// 职位名称
    public String mobile;
    public List<RecruitAreaBean> jobarea;
    public String salary;
    public String avatar;
    public boolean ischeck;
    /**
     * Every value of 2 or more means viewed, so test with >= 2 rather than == 2.
     */
    @SerializedName("delivery_state") public int deliveryState;// 投递状态：1 已投递  >=2  已查看

    @Override
    public <T> T parser(T s) {
        List<RecruitResumeListBean> proList = new ArrayList<>();
        if (s != null && !s.equals("[]") && !s.equals("")) {
            String str = s.toString();
            // For example, "[]" or a lone object leaves the empty list made above, so callers
            // never get null.
            if (str.startsWith("[{")) {
                proList = JsonUtils.fromJsonArray(str, RecruitResumeListBean.class);
            }
        }
        return (T) proList;
    }
}
