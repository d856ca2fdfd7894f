/*
 * Reply to a company submission. It carries only the company_id, held as a String, and parser
 * returns null for null, "[]" or empty input.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

public class RecruitCompanyCommitResultBean extends BaseBean {
    /**
     * {"company_id":"1140"}
     */
    @SerializedName("company_id")
    public String companyId;

    @Override
    public <T> T parser(T data) {
        if (data == null || data.equals("[]") || data.equals(""))
            return null;
        return (T) JsonUtils.fromJson2(data.toString(), RecruitCompanyCommitResultBean.class);
    }
}
