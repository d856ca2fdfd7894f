/*
 * Full detail of one job posting: title, status codes, labels, pay, contact, view, delivery and
 * call counters, refresh and top-placement state, share texts and company info. Every field is a
 * public slot filled from the response. parser parses the raw text into this class. When the input
 * is null, "[]" or empty it falls back to a new blank instance, so int fields read 0 and object
 * fields read null, and the bean itself is never null.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

public class RecruitComJobDetailBean extends BaseBean {

    /**
     * 招聘详情
     */
    public String title;

    /**
     * jobid is an int here, while RecruitFullTimeBean keeps its jobid as a String.
     */
    public int jobid;

    /**
     * 0:空闲中；1：投递中；5：暂停中；6：已满员；7：已到期；
     */
    public int bstatus;

    /**
     * 标签
     */
    public List<RecruitWelfareBean> label;
    public String url;
    /**
     * 标签
     */
    public List<RecruitWelfareBean> company_label;

    /**
     * 1:月结；2：周结；3：日结
     */
    public String partstatus;
    public String contactname;
    public String content;
    public String effectday;
    public String address;
    public String salary;
    /**
     * The head count stays a String in this bean, though RecruitFullTimeBean reads it as an int.
     */
    public String numberpople;
    public String mobile;

    /**
     *  1：全职；2：兼职 
     */
    @SerializedName("job_type")
    public int jobType;

    /**
     * 1:招聘中；2：已下架
     */
    @SerializedName("job_status")
    public int jobStatus;
    public String education;
    public String experience;
    @SerializedName("view_count")
    public int viewCount;
    public int delivery;
    @SerializedName("position_name")
    public String positionName;
    @SerializedName("com_content")
    public String comContent;
    @SerializedName("company_name")
    public String companyName;
    @SerializedName("company_scale")
    public String companyScale;
    @SerializedName("top_num")
    public int topNum;
    /**
     * company_id has no SerializedName, so it binds to the JSON key of the same name exactly.
     */
    public String company_id;
    @SerializedName("share_title")
    public String shareTitle;
    @SerializedName("share_pic")
    public String sharePic;
    @SerializedName("share_url")
    public String shareUrl;

    @SerializedName("share_txt")
    public String shareTxt;

    public int attest;
    @SerializedName("ref_free")
    public int refFree; //0；免费可刷新1；不能免费刷新
    @SerializedName("ref_use")
    public int refUse;//0;不能使用刷新1; 可以使用刷新
    @SerializedName("ref_num")
    public int refNum; //当有刷新次数时,显示刷新次数还有次数, 0显示今天是否可刷
    /**
     * 0： 没有置顶，1：置顶中
     */
    @SerializedName("top_flag")
    public int topFlag;
    /**
     * refmaxnum and reftime have no key mapping and bind by their field names.
     */
    public int refmaxnum;
    /**
     * 刷新的时间限制
     */
    public String reftime;

    /**
     * 失败原因
     */
    public String reviewmsg;
    @SerializedName("top_date")
    public String topDate;

    /**
     * 包含的行业
     * @see RecruitJobLabelBean  id  和 labelname
     */
    public String[] industry;
    @SerializedName("salary_type")
    public String salaryType;
    /**
     * 0：没有开通，1：开通了企业vip
     */
    @SerializedName("buy_vip")
    public int buyVip;

    @SerializedName("call_count")
    public int callCount;

    /**
     * wxCodeImg has no SerializedName, so the JSON key must be wxCodeImg as written.
     */
    public String wxCodeImg;

    /**
     * Because of the blank fallback, callers never get null from here. A blank bean does have
     * jobid 0, bstatus 0 and jobStatus 0, so status checks must allow for that case.
     */
    @Override
    public <T> T parser(T data) {
        if (data == null || data.equals("[]") || data.equals(""))
            return (T) new RecruitComJobDetailBean();
        return (T) JsonUtils.fromJson2(data.toString(), RecruitComJobDetailBean.class);
    }
}
