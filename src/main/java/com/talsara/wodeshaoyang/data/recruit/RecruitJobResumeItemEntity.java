/*
 * One resume row in recruiter lists: candidate identity and contact, salary, wanted positions and
 * work areas, and the server's downFlag.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RecruitJobResumeItemEntity implements Serializable {
    public int id;

    public int userid;
    public String realname;
    public int sex;
    public String age;
    public String avatar;
    public String mobile;
    public String reftime;
    public String salary;
    public boolean ischeck;
    public String[] position;
    public List<RecruitAreaBean> jobarea;
    @SerializedName("down_flag") public int downFlag;// 为0表示没开启快递

    /**
     * isDown is a boolean separate from the int downFlag; nothing in this class keeps the two in
     * step.
     */
    public boolean isDown;//自定义属性，标记是否开启过简历快递
}
