/*
 * Holds one resume as a recruiter sees it: candidate identity and contact, wanted salary and
 * positions, work areas, express and purchase flags, plus the salary choices. parser reads one
 * JSON object and returns null when there is no data.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

public class RecruitResumeInfoBean extends BaseBean {

    /**
     * comServer : 1
     * usedown : 1维度为0 物管为1
     * jdid : 288
     * id : 4
     * jdstate : 1
     * userid : 7
     * realname : 用户真实姓名
     * position : [{"code":"","content":"","title":"","point":"","label":"","q":"资料员","id":"4","query":""},{"code":"","content":"","title":"","point":"","label":"","q":"文职","id":"3","query":""}]
     * sex : 1
     * age : 40
     * salary : 5000-10000
     * salarylist : ["5000-10000","10000-15000","15000-20000"]
     * mobile : 12344
     * present : xxdf
     * workarea : [{"code":"","content":"","title":"","point":"","label":"","q":"","id":"","query":"上海市1"},{"code":"","content":"","title":"","point":"","label":"","q":"","id":"","query":"上海市"}]
     * jobstate : 1
     * send_flag :
     * status : 1
     */

    @SerializedName("com_server")
    public int comServer;
    public int usedown;
    public int jdid;
    public int id;
    public int jobstate;//1待处理 2面试邀请
    /**
     * userid is a String here while id and jdid are ints; keep each type when passing them on.
     */
    public String userid;
    /**
     * Gson maps real_name to realName, while the other resume beans read a plain realname key.
     */
    @SerializedName("real_name")
    public String realName;
    public int sex;
    /**
     * age is an int here but a String in RecruitResumeListBean and RecruitJobResumeItemEntity.
     */
    public int age;
    public String avatar;
    public String salary;
    public String mobile;
    public String present;
    public int status;

    public String[] salarylist;
    @SerializedName("send_flag")
    public int sendFlag;// 1 对应可点击简历快递
    @SerializedName("jd_status")
    public int jdStatus;// 简历购买状态：0:无 1:付款未留联系方式投放 2:付款并留联系方式投放
    /**
     * position and workarea use the compact RecruitPublicBean pairs.
     */
    public List<RecruitPublicBean> position;
    public List<RecruitPublicBean> workarea;


    @Override
    public <T> T parser(T s) {
        if (s != null && !s.equals("[]") && !s.equals("")) {
            return (T) JsonUtils.fromJson2(s.toString(), RecruitResumeInfoBean.class);
        }
        // null, "[]" or empty input returns null, not a blank bean.
        return null;
    }
}
