/*
 * Holds one job posting as shown in recruitment lists, with urgent and top flags, welfare and
 * company labels, distance, apply and view figures. parser builds a single bean from a JSON object
 * string and falls back to a blank bean when there is no data.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * 单条招聘信息
 */

public class RecruitJobBean extends BaseBean implements Serializable {
    /**
     * id : 75
     * title : 专业美工
     * salary : 1500~3000元
     * fast_flag : 2
     * top_flag : 2
     * label : [{"id":18,"title":"朝九晚五"},{"id":16,"title":"六险一金"}]
     */
    @SerializedName("id") public String njobid;
    /**
     * jobid is filled only from a key named jobid; the id key goes to njobid above, so a response
     * may fill either field or both.
     */
    public String jobid;
    public String title;
    public String salary;
    @SerializedName("company_name") public String companyName;
    @SerializedName("fast_flag") public int fastFlag;
    @SerializedName("top_flag") public int topFlag;
    @SerializedName("job_type") public int jobType;//1:普通 3:个人
    @SerializedName("buy_vip") public int buyVip;
    public List<RecruitWelfareBean> label;
    @SerializedName("company_label") public List<RecruitWelfareBean> companyLabel;
    public String reftime;
    public int attest ;
    public int moreflag;
    public String content;
    @SerializedName("position_name") public String positionName;
    public String distance;
    public int applyfor;
    public long view_count;
    public long modified_time;

    public boolean ischeck;

    @Override
    public <T> T parser(T s) {
        // null, "[]" or empty input gives a new blank RecruitJobBean, not null.
        if (s != null && !s.equals("[]") && !s.equals("")) {
            return (T) JsonUtils.fromJson2(s.toString(), RecruitJobBean.class);
        }
        return (T) new RecruitJobBean();
    }

}
