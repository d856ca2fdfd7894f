/*
 * Search suggestions for job keywords, each with a title, job type, salary bounds as strings, a
 * description and position and parent ids. parser turns a JSON array into a list and returns an
 * empty list for anything else, so callers never get null.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

/**
 * 搜索职位关键字
 */

public class RecruitJobSearchKeywordBean extends BaseBean {
    /**
     * title : 人事主管
     * job_type : 1
     * salary_min : 6000.00
     * salary_max : 10000.00
     * content : 参与拟定公司人事规章制度,并负责监督执行;
     * position_id : 8
     * parent_id : 19
     */

    public String title;
    @SerializedName("job_type")
    public int jobType;
    public String salary_min;
    public String salary_max;
    public String content;
    @SerializedName("position_id")
    public String positionId;
    @SerializedName("parent_id")
    public String parentId;

    @Override
    public <T> T parser(T s) {
        List<RecruitJobSearchKeywordBean> proList = new ArrayList<>();
        if (s != null && !s.equals("[]") && !s.equals("")) {
            String str = s.toString();
            // For example, an array holding one object gives a one-item list, while a lone object,
            // "[]" or null gives the empty list made above.
            if (str.startsWith("[{")) {
                proList = JsonUtils.fromJsonArray(str, RecruitJobSearchKeywordBean.class);
            }
        }
        return (T) proList;
    }
}
