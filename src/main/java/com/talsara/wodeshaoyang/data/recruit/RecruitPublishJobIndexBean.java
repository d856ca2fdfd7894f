/*
 * Holds the recruiter's publishing dashboard: company-service and VIP flags, remaining publish,
 * top and refresh quotas, share fields, audit state and reason, attestation flags and the list of
 * posted jobs. parser reads one JSON object and gives null when there is no data.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

public class RecruitPublishJobIndexBean extends BaseBean {

    /**
     * comServer : 1
     * buyVip : 0
     * publishNum : 1
     * topNum : 1
     * refNum : 0
     * topDate :
     * reviewmsg :
     * auditState : 5
     * job : [{"jobid":3995,"title":"职位名称","salary":"5000-10000","jobstate":2,"topFlag":0,"refFree":0,"refNum":17},{"jobid":3994,"title":"职位名称","salary":"5000-10000","jobstate":2,"topFlag":0,"refFree":0,"refNum":17}]
     */

    @SerializedName("com_server")public int comServer;// 是否为企业用户 0:个人 1:企业
    @SerializedName("buy_vip")public int buyVip;// 官网人才是否买过认证：6级以上0：否 大于0：是
    @SerializedName("publish_num")public int publishNum;// 可发布招聘数量   可发布招聘-发布条数
    @SerializedName("top_num")public int topNum;// 可置顶招聘数量    可置顶招聘-置顶条数
    @SerializedName("ref_num")public int refNum;// 剩余免费刷新条数
    /**
     * topDate is a string that may arrive empty, so check for empty as well as null.
     */
    @SerializedName("top_date")public String topDate;// 一键置顶剩余时间   即为空字段
    @SerializedName("share_title")public String shareTitle;
    @SerializedName("share_url")public String shareUrl;
    @SerializedName("share_pic")public String sharePic;
    @SerializedName("share_txt")public String shareTxt;
    @SerializedName("publish_last")public int publishLast;
    public int refmaxnum;
    public String reviewmsg;// 招聘审核拒绝理由
    // 2:备案 3:失败 4:年审 5:驳回 6:待提交
    @SerializedName("audit_state")public int auditState;
    /**
     * comAttest comes from com_attest and is a separate field from the plain attest below; pick
     * the one a screen needs.
     */
    @SerializedName("com_attest")public int comAttest;

    // 0：未认证 1：已认证   0：冻结显示冻结界面  1：正常显示正常界面（认证中/认证失败/认证过期/认证成功）
    public int attest;

    // 企业服务中订单列表
    public List<RecruitPublishJobItemBean> job;

    @Override
    public <T> T parser(T s) {
        if (s != null && !s.equals("[]") && !s.equals("")) {
            return (T) JsonUtils.fromJson2(s.toString(), RecruitPublishJobIndexBean.class);
        }
        // null, "[]" or empty input returns null, so callers must check before reading quotas or
        // the job list.
        return null;
    }
}
