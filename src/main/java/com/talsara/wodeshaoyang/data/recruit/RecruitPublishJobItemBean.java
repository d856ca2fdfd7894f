package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;

/**
 * No parser of its own; instances come from the elements of RecruitPublishJobIndexBean.job, with
 * snake_case keys bound by the annotations.
 */
public class RecruitPublishJobItemBean {

    /**
     * jobid : 3990
     * title : 职位名称
     * salary : 5000-10000
     * job_status : 2
     * top_flag : 0
     * ref_free : 0
     * ref_num : 17
     * view_count : 23
     */

    public int jobid;
    public String title;
    public String salary;
    @SerializedName("job_status") public int jobStatus;//当前职位在线状态：1.在线，需求变更：true -1作废  0未作废
    @SerializedName("top_flag") public int topFlag;// 1 开启置顶，0 关闭置顶
    @SerializedName("ref_free") public int refFree;
    @SerializedName("ref_num") public int refNum;
    @SerializedName("view_count") public int viewCount;
    public String reftime;
    @SerializedName("fast_flag") public int fastFlag;// 急聘标志  0:无急聘 1:急聘开启
    @SerializedName("job_type") public int jobType;//1:普通 3:个人
    public int bstatus;//1:在线 2:下线 3:过期 4:未审核 5:审核未通过
}
