/*
 * Holds one job posting's detail: job codes, salary, company info, label lists, contact and share
 * fields, and related jobs. parser converts response text into a new instance. toString prints
 * most fields for logging. The class is Serializable, so the whole object graph can be passed
 * where Java serialization is required.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import app.util.JsonUtils;

public class RecruitWorkDetailsBean extends BaseBean implements Serializable {

    public String jobid; // 职位ID
    public String title; // 职位名称
    public int effectday; //0：1-3天 1：3-7天 2：7-15天 3：15-30天 4：30-60天 5：60-100天 职位有效期
    /**
     * jobType and effectday are int codes, but salaryType is kept as a String. Code that checks
     * the salary unit must therefore compare strings, not ints.
     */
    @SerializedName("job_type")
    public int jobType; //职位类型(0全职1兼职2见习3全职或兼职)

    @SerializedName("salary_type")
    public String salaryType;// 工资类型(y年m月d天h时)
    @SerializedName("job_status")
    public int jobStatus;// 招聘中状态(0=未结束,1=已结束)

    public String salary; //薪酬待遇
    public int numberpople;// 招聘人数
    @SerializedName("view_count")
    public int viewCount;// 浏览人数
    @SerializedName("company_name")
    public String companyName; // 公司名称

    /**
     * For Java serialization, every element in label, company_label and jobs must itself be
     * Serializable. RecruitWelfareBean is.
     */
    public List<RecruitWelfareBean> label; // 行业标签列表

    public List<RecruitWelfareBean> company_label; // 公司福利标签列表

    public int attest; // 认证

    public String contactname;// 填写的联系人
    public String mobile;// 电话
    public String address;// 地址

    public String content;// 招聘的text格式
    public String reftime; // 刷新时间
    public String education;// 学历
    public String experience;// 经验
    public int collection;//是否收藏0=没有，1=有
    @SerializedName("position_name")
    public String positionName;//职位名称
    public int applyfor; //申请状态
    @SerializedName("company_scale")
    public String companyScale; // 公司规模
    @SerializedName("com_content")
    public String comContent; // 公司简介,text

    @SerializedName("share_title")
    public String shareTitle;// 分享标题
    @SerializedName("share_url")
    public String shareUrl;// 分享地址
    @SerializedName("share_txt")
    public String shareTxt;// 分享摘要
    @SerializedName("share_pic")
    public String sharePic;// 分享图片


    public List<RecruitJobBean> jobs;

    /**
     * industry is an array, not a List, which is why toString formats it through Arrays.toString.
     */
    public String[] industry;// 招聘职位的行业

    @SerializedName("buy_vip")
    public int buyVip;// 是否已购买：1=购买,0=无购买

    @SerializedName("member_id")
    public String memberId;// 会员id
    public String hxuname;//环信id
    public String nickname;
    public String headimage;// 用户头像
    public String url;//自定义url

    /**
     * company_id is a String read from the key company_id. RecruitWantIndexBean holds a company id
     * as the int companyId instead.
     */
    public String company_id;


    public boolean wxCodeFlag;//是否生成成功，true=生成成功;
    public String wxCodeImg; // 微信

    public String partstatus;


    // 来源数据是个对象
    @Override
    public <T> T parser(T data) {
        // Returns null for "[]", "" or null. Otherwise it converts data.toString() to a new
        // RecruitWorkDetailsBean and casts it to T.
        T t = null;
        if (data == null || data.equals("[]") || data.equals("")) {
        } else {
            t = (T) JsonUtils.fromJson2(data.toString(), RecruitWorkDetailsBean.class);

        }
        return t;
    }

    @Override
    public String toString() {
        // Lists print through their elements' toString. For example, a label holding i=3 and n="A"
        // with no colours prints label=[RecruitWelfareBean{i=3, n='A', b='null', c='null'}]. Plain
        // concatenation of industry would show only the array's identity, so Arrays.toString is
        // used, giving industry=[x, y].
        return "RecruitWorkDetailsBean{" +
                "jobid='" + jobid + '\'' +
                ", title='" + title + '\'' +
                ", effectday=" + effectday +
                ", jobType=" + jobType +
                ", salaryType='" + salaryType + '\'' +
                ", jobStatus=" + jobStatus +
                ", salary='" + salary + '\'' +
                ", numberpople=" + numberpople +
                ", viewCount=" + viewCount +
                ", companyName='" + companyName + '\'' +
                ", label=" + label +
                ", company_label=" + company_label +
                ", attest=" + attest +
                ", contactname='" + contactname + '\'' +
                ", mobile='" + mobile + '\'' +
                ", address='" + address + '\'' +
                ", content='" + content + '\'' +
                ", reftime='" + reftime + '\'' +
                ", education='" + education + '\'' +
                ", experience='" + experience + '\'' +
                ", collection=" + collection +
                ", positionName='" + positionName + '\'' +
                ", applyfor=" + applyfor +
                ", companyScale='" + companyScale + '\'' +
                ", comContent='" + comContent + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", shareTxt='" + shareTxt + '\'' +
                ", sharePic='" + sharePic + '\'' +
                ", jobs=" + jobs +
                ", industry=" + Arrays.toString(industry) +
                ", buyVip=" + buyVip +
                ", memberId='" + memberId + '\'' +
                ", hxuname='" + hxuname + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimage='" + headimage + '\'' +
                ", url='" + url + '\'' +
                ", company_id='" + company_id + '\'' +
                ", partstatus='" + partstatus + '\'' +
                '}';
    }
}
