/*
 * Carries the option data for job forms: company-service flag, resume-express availability, age
 * choices, resume items, position categories and work areas. parser reads them from one JSON
 * object and falls back to a blank bean.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

public class RecruitJobInfoDatabaseBean extends BaseBean {
    /**
     * comServer : 1
     * usedown : 1
     * agelist : ["20       ","无要求","18-25","26-30","31-35","36-40","41-45","46-50","51-55","56-60","60以上"]
     */

    @SerializedName("com_server")
    public int comServer;
    public int usedown;//是否可以开启简历快递   当usedown>0的时候表示可以开启简历快递   为0的时候表示不可以开启简历快递

    /**
     * agelist is a plain array, so a missing key leaves it null, not empty.
     */
    public String[] agelist;
    public List<RecruitJobResumeItemEntity> resumelist;
    public List<RecruitJobLabelBean> positionlist;
    public List<RecruitAreaBean> workarealist;// 工作地点

    @Override
    public <T> T parser(T s) {
        if (s != null && !s.equals("[]") && !s.equals("")) {
            return (T) JsonUtils.fromJson2(s.toString(), RecruitJobInfoDatabaseBean.class);
        }
        // A blank bean has comServer and usedown at 0, which by the usedown note means resume
        // express cannot be opened.
        return (T) new RecruitJobInfoDatabaseBean();

    }
}
