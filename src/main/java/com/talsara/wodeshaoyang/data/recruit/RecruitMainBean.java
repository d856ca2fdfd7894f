/*
 * Recruitment main page data: an ad list, second-level category types and the latest recommended
 * jobs, held in private fields behind getters and setters and filled by parser from one JSON
 * object.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.data.home.AppRecruitCategoryEntity;

import java.util.List;

import app.util.JsonUtils;

/**
 * 招聘主页数据
 */

public class RecruitMainBean extends BaseBean{
    private List<AppAdvEntity> adlist;//广告
    private List<AppRecruitCategoryEntity> type;//二级
    private List<RecruitBean> joblist;//最新推荐工作

    public List<AppAdvEntity> getAdlist() {
        return adlist;
    }

    public List<AppRecruitCategoryEntity> getType() {
        return type;
    }

    public List<RecruitBean> getJoblist() {
        return joblist;
    }

    @Override
    public <T> T parser(T s) {
        // Same guard as the other beans: null, "[]" and empty input skip parsing.
        if (s != null && !s.equals("[]") && !s.equals("")) {
            return (T) JsonUtils.fromJson2(s.toString(), RecruitMainBean.class);
        }
        // Unlike RecruitIndexBean, no data gives null here instead of a blank bean, so callers
        // must check the result before calling any getter.
        return null;
    }

    public void setAdlist(List<AppAdvEntity> adlist) {
        this.adlist = adlist;
    }

    public void setType(List<AppRecruitCategoryEntity> type) {
        this.type = type;
    }

    public void setJoblist(List<RecruitBean> joblist) {
        this.joblist = joblist;
    }
}
