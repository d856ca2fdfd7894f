/*
 * Parses the reply on whether the viewer has a resume for a job, together with user details; null,
 * "[]" or empty input gives a blank bean.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

/**
 * 有意向看职位信息bean
 */

public class RecruitInterestedBean extends BaseBean {
    public int resume;//是否有简历，0：无  1：有  2：看过
    public RecruitWorkObtainResuBean user;

    @Override
    public <T> T parser(T s) {
        if (s != null && !s.equals("[]") && !s.equals("")) {
            return (T) JsonUtils.fromJson2(s.toString(), RecruitInterestedBean.class);
        }
        return (T) new RecruitInterestedBean();
    }
}
