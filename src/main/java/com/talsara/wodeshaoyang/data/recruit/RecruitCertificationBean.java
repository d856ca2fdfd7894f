/*
 * Company certification record for a user. It holds the submission flag, the attest state and the
 * rejection reason, then the company profile fields, then option lists for scale, work area and
 * industry. parser builds the record from a raw response and returns null for null, "[]" or empty
 * input, so callers must null-check the result before they read any field.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class RecruitCertificationBean extends BaseBean implements Serializable {
    public String userid;

    /**
     * 0：未提交过；  1：已提交过
     */
    @SerializedName("company_exist")
    public int companyExist;
    /**
     * -1: 未提交    0：公司认证中   1：公司已认证   2：驳回
     * 注意：company-exist==0的时候关注这个字段才有用
     */
    @SerializedName("com_attest")
    public int comAttestState;
    /**
     * 公司认证驳回的原因
     */
    public String reviewmsg;

    /**
     * The id stays a String, while userid is also a String and other beans hold numeric ids.
     */
    public String id;
    @SerializedName("company_name")
    public String companyName;
    public String address;
    public String mobile;
    public String contactname;
    public String website;
    /**
     * Industry, workarea and industrychild are lists of RecruitPublicBean, unlike the option lists
     * further down.
     */
    public List<RecruitPublicBean> industry;
    /**
     * The logo key is read into companyLogo.
     */
    @SerializedName("logo")
    public String companyLogo;
    @SerializedName("license_pic")
    public String licensePic;
    public String content;
    public List<RecruitPublicBean> workarea;
    /**
     * The company_pic key holds a list of image strings.
     */
    @SerializedName("company_pic")
    public List<String> companypic;
    public String scale;
    public List<RecruitPublicBean> industrychild;
    @SerializedName("license_number")
    public String licenseNumber;


    /**
     * These option lists are separate from the chosen scale, workarea and industry fields above.
     */
    public String[] scalelist;
    public List<RecruitAreaBean> workarealist;
    /**
     * @see RecruitJobLabelBean
     */
    public List<RecruitJobLabelBean> industrylist;


    /**
     * Empty input yields null here, unlike RecruitCollectApplyBean, which returns a blank
     * instance.
     */
    @Override
    public <T> T parser(T data) {
        if (data == null || data.equals("[]") || data.equals(""))
            return null;
        return (T) JsonUtils.fromJson2(data.toString(), RecruitCertificationBean.class);
    }
}
