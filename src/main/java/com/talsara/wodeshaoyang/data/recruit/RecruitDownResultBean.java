/*
 * Result of downloading one résumé: a did number, a real name and a mobile number, kept private
 * behind getters and setters. parser returns null for null, "[]" or empty input. The fields have
 * no SerializedName, so the JSON keys must be did, real_name and mobile exactly.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

public class RecruitDownResultBean extends BaseBean {
    private int did;
    private String real_name;
    private String mobile;

    public int getDid() {
        return did;
    }

    public String getMobile() {
        return mobile;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    @Override
    public <T> T parser(T data) {
        if (data == null || data.equals("[]") || data.equals(""))
            return null;
        return (T) JsonUtils.fromJson2(data.toString(), RecruitDownResultBean.class);
    }

}
