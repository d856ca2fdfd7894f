/*
 * Holds the balances available when paying for an order, namely member, city and other balances
 * plus red-packet limits, together with the user's address list, parsed from one JSON object.
 */
package com.talsara.wodeshaoyang.data.order;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.AddressBean;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.user.OtherBalance;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class OrderBalanceBean extends BaseBean implements Serializable {
    /**
     * Read from other_balance, a list of further balance entries held apart from the member and
     * city balances.
     */
    @SerializedName("other_balance")
    private List<OtherBalance> otherBalance;         // 其他余额
    private double balance;                          // 会员余额
    @SerializedName("city_balance")
    private double cityBalance;                      // 城市余额
    /**
     * redmax and redmoney have getters but no setters, so outside parsing they keep the values
     * read from JSON.
     */
    private double redmax;                           // 抵用房上限
    private double redmoney;                         // 红包金额
    private List<AddressBean> addlist;               // 全部地址集合

    /**
     * Returns null for null, "[]" or ""; otherwise JsonUtils.fromJson2 maps the text onto a new
     * instance, with no check that it starts with "{".
     */
    @Override
    public <T> T parser(T json) {
        if(json == null || json.equals("[]") || json.equals("")){
            return null;
        }
        return (T) JsonUtils.fromJson2(json.toString(),OrderBalanceBean.class);
    }

    public List<AddressBean> getAddlist() {
        return addlist;
    }

    public double getBalance() {
        return balance;
    }

    public double getCityBalance() {
        return cityBalance;
    }

    public List<OtherBalance> getOtherBalance() {
        return otherBalance;
    }

    public double getRedmax() {
        return redmax;
    }

    public double getRedmoney() {
        return redmoney;
    }

    public void setAddlist(List<AddressBean> addlist) {
        this.addlist = addlist;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCityBalance(double cityBalance) {
        this.cityBalance = cityBalance;
    }

    public void setOtherBalance(List<OtherBalance> otherBalance) {
        this.otherBalance = otherBalance;
    }
}
