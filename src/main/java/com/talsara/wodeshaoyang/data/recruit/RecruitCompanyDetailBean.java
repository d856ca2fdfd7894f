/*
 * Public profile of one company: id, status and attest flags, industries, scale, name, HTML
 * content, contact number read from the tel key, address, logo, website, picture list and share
 * texts. parser returns null when the input is null, "[]" or empty, and otherwise parses the text
 * into this class.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class RecruitCompanyDetailBean extends BaseBean implements Serializable {

    /**
     * The JSON key company_id lands in a field named id.
     */
    @SerializedName("company_id")
    public String id; //公司的id，一般认证了才有id

    public int status;//为0 展示认证公司的详情，为1 是申请认证的列表

    public int attest;
    /**
     * industry is a plain String array here, not a list of label beans as in
     * RecruitCertificationBean.
     */
    public String[] industry;
    /**
     * 1-20人 是这样的字符串
     */
    public String company_scale;

    /**
     * 公司名称  认证了就是公司的 ，没有认证是用户名
     */
    @SerializedName("company_name")
    public String companyName;

    /**
     * json的html 可以直接转，omg
     */
    public String content;
    /**
     * 公司联系方式
     */
    @SerializedName("tel")
    public String mobile;

    public String address;
    public String logo;
    public String website;
    /**
     * img 图片列表
     */
    public List<String> pic;

    @SerializedName("share_pic")
    public String sharePic;
    @SerializedName("share_title")
    public String shareTitle;
    @SerializedName("share_url")
    public String shareUrl;
    @SerializedName("share_txt")
    public String shareTxt;

    @Override
    public <T> T parser(T data) {
        if (data == null || data.equals("[]") || data.equals(""))
            return null;
        return (T) JsonUtils.fromJson2(data.toString(), RecruitCompanyDetailBean.class);
    }
}
