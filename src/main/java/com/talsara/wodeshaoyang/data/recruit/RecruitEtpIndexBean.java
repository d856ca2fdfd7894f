/*
 * Enterprise account home data: VIP id and state, contact and company details, wallet and city
 * balances, the other balances, and the VIP plans on offer. parser returns null when the input is
 * null, "[]" or empty, so callers must check the result before they read any field.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.user.OtherBalance;

import java.util.List;

import app.util.JsonUtils;

public class RecruitEtpIndexBean extends BaseBean {

    public int vipid;
    @SerializedName("vip_state")
    public int vipState;
    public String contactname;
    public String contacttel;
    @SerializedName("company_name")
    public String companyName;
    public String mobile;
    public double balance;
    /**
     * Each RecruitEtpVipBean in this list carries its own ischeck flag for the plan the user
     * picks.
     */
    public List<RecruitEtpVipBean> viplist;
    @SerializedName("city_balance")
    public double cityBalance;
    /**
     * @see OtherBalance
     */
    @SerializedName("other_balance")
    public List<OtherBalance> otherBalance;


    @Override
    public <T> T parser(T data) {
        if (data == null || data.equals("[]") || data.equals(""))
            return null;
        return (T) JsonUtils.fromJson2(data.toString(), RecruitEtpIndexBean.class);
    }


}
