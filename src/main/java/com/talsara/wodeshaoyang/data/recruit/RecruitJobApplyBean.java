/*
 * Describes one job the user applied for or collected, with salary, labels, application state and
 * company fields. parser reads a JSON array of these into a List<RecruitJobApplyBean>.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

public class RecruitJobApplyBean extends BaseBean implements Serializable {

    /**
     * The JSON key id fills jobid here, while RecruitJobBean puts id into njobid.
     */
    @SerializedName("id") public String jobid;
    public String content;
    public String salary;
    public String title;
    public List<RecruitWelfareBean> label;
    public int jobstate;//1：待查看 2. 已查看 3:不合适 4.邀请面试 5.企业已开启简历快递，待邮寄 6.已邮寄至XXXX(公司名称)7.在“工作印记--面试邀请“中查看
    @SerializedName("collection_time") public String reftime;
    public int attest ;
    public int moreflag;
    @SerializedName("job_type") public int jobType;
    @SerializedName("buy_vip") public int buyVip;
    @SerializedName("company_id") public String companyId;
    @SerializedName("company_name") public String companyName;
    @SerializedName("company_label") public List<RecruitWelfareBean> companyLabel;

    @Override
    public <T> T parser(T s) {
        List<RecruitJobApplyBean> taskSchemeEntityList = new ArrayList<>();
        if (s != null && !s.equals("[]") && !s.equals("")) {
            String str = s.toString();
            // Only text that starts with "[{" is parsed. A single object, null, "[]" or anything
            // else returns null, so callers must null-check rather than expect an empty list.
            if (str.startsWith("[{")) {
                taskSchemeEntityList = JsonUtils.fromJsonArray(str, RecruitJobApplyBean.class);
                return (T) taskSchemeEntityList;
            }
        }
        return null;
    }
}
