/*
 * Holds the counters and flags for the company's recruitment page. Gson maps the camel-case fields
 * to snake_case keys through @SerializedName. parser builds a new instance from response text; it
 * never fills the receiver.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

/**
 * 我的-招聘
 */

public class RecruitWantIndexBean extends BaseBean {

    public String reviewmsg; // 审核内容

    /**
     * Each annotated field reads the key named in its annotation. For example, unreaddownCount is
     * filled from undown_count, while unread_count feeds unreadCount.
     */
    @SerializedName("com_attest")
    public int comAttest;// 企业认证(0=待审核,1=已审核)
    public int useref;// 职位剩余可刷新次数
    public int usetop;// 职位剩余可置顶的次数(区域)
    public int usedown;// 职位剩余可下载次数
    @SerializedName("undown_count")
    public int unreaddownCount;// 企业累计未下载的保存的简历数
    @SerializedName("call_count")
    public int callCount;// 企业累计拨打求职者电话数
    @SerializedName("num_count")
    public int numCount;// 找人次数剩余
    @SerializedName("view_count")
    public int viewCount;// 本年度求职者简历被浏览数
    @SerializedName("unread_count")
    public int unreadCount;// 本年度求职者简历未查看数
    @SerializedName("delivery_count")
    public int deliveryCount;// 求职者本年度已投递数量
    @SerializedName("company_id")
    public int companyId;// 企业编号

    @SerializedName("usepublish")
    public int usepublish;// 职位剩余可发布次数

    @SerializedName("com_server")
    public int comServer;// 企业专享服务(0=未购买,1=已购买,展示已到期的前三天，在已购买时期时显示已购买)


    // 来源数据是个对象
    @Override
    public <T> T parser(T data) {
        // Input of "[]", "" or null gives null. Any other input gives a fresh RecruitWantIndexBean
        // cast to T.
        T t = null;
        if (data == null || data.equals("[]") || data.equals("")) {
        } else {
            t = (T) JsonUtils.fromJson2(data.toString(), RecruitWantIndexBean.class);
        }
        return t;
    }


}
