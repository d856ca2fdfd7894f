/*
 * Current enterprise plan usage: the plan title and the total and used counts for publishing,
 * refreshing, résumé downloads and top placement. It also holds the end date, company name,
 * wallet, city and other balances, the plan list, the VIP flag and the contact phone. parser
 * returns null for null, "[]" or empty input, and otherwise parses the text into this class.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.user.OtherBalance;

import java.util.List;

import app.util.JsonUtils;

public class RecruitEtpSetMealBean extends BaseBean {
    /**
     * 用户选择的套餐是否自动刷新
     */
    public int autoref;

    public String title;//套餐的标题

    /**
     * The four totals pair with the four use counts below by action: publish, ref, down and top.
     */
    public int totalpublish;// 总共发布
    public int totalref;// 总共刷新
    public int totaldown;// 总共下载人才简历
    public int totaltop;// 总共顶置

    public int useref;// 使用了多少刷新
    public int usepublish;// 使用了多少发布
    public int usedown;// 使用了多少下载人才
    public int usetop;// 使用了多少置顶

    public String vipenddate; //到期时间
    @SerializedName("company_name")
    public String companyName;//公司名字
    public double balance;//钱包
    /**
     * @see RecruitEtpVipBean
     */
    public List<RecruitEtpVipBean> viplist;
    @SerializedName("city_balance")
    public double cityBalance;
    /**
     * @see OtherBalance
     */
    @SerializedName("other_balance")
    public List<OtherBalance> otherBalance;
    /**
     * 0： 没有开通，1：开通了企业vip
     */
    @SerializedName("buy_vip")
    public int buyVip;
    public String contacttel;

    @Override
    public <T> T parser(T data) {
        if (data == null || data.equals("[]") || data.equals(""))
            return null;
        return (T) JsonUtils.fromJson2(data.toString(), RecruitEtpSetMealBean.class);
    }


}
