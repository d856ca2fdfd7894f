/*
 * Job-name search hit with its parent title, job type, salary bounds, description and two position
 * ids; parser returns a list from a JSON array, or an empty list.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

public class RecruitSearchJobNameItemBean extends BaseBean implements Serializable {

    /**
     * title : 物业保安
     * p_title : 物业
     * job_type : 1
     * salary_min :
     * salary_max :
     * content :
     * position_fid : 38
     * position_sid : 69
     */

    public String title;
    public String p_title;
    public int job_type;
    public String salary_min;
    public String salary_max;
    public String content;
    public String position_fid;
    public String position_sid;

    @Override
    public <T> T parser(T s) {
        List<RecruitSearchJobNameItemBean> proList = new ArrayList<>();
        if (s != null && !s.equals("[]") && !s.equals("")) {
            String str = s.toString();
            // Anything not starting with "[{" leaves the empty list made above.
            if (str.startsWith("[{")) {
                proList = JsonUtils.fromJsonArray(str, RecruitSearchJobNameItemBean.class);
            }
        }
        return (T) proList;
    }
}
