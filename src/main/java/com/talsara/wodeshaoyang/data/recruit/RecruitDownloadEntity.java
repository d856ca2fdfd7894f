/*
 * One candidate row in a résumé download list. It holds ids, name, mobile, sex, age, download
 * time, job areas, positions, avatar, a download flag and salary.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RecruitDownloadEntity implements Serializable {


    /**
     * userid
     */
    public int userid;
    public int id;
    public String did;
    public String realname;
    public String mobile;
    public int sex;
    public String downtime;
    public String age;


    public List<RecruitAreaBean> jobarea;
    public String[] position;
    public String avatar;
    /**
     * 1：已下载；2：没有下载
     */
    @SerializedName("down_flag")
    public int downFlag;
    public String salary;

    /**
     * ischeck is false after parsing unless the JSON carries that key.
     */
    public boolean ischeck;//用户选择功能


}
