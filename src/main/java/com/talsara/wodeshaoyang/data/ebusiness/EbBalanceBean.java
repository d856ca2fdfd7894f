/*
 * Holds the mall account balances: a main balance, red-packet amounts and ratio, a city balance
 * and one OtherBalance per other city. The fields are private and are read and written through
 * getters and setters. parser builds an instance from response text and returns null for any shape
 * it does not accept.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.user.OtherBalance;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * 商城 - 获取账户余额
 */
public class EbBalanceBean extends BaseBean implements Serializable {

    private double balance; //余额
    private double redmax; //消费可抵扣
    private double redmoney; //红包余额
    private int redpercent; //红包抵现比例

    @SerializedName("city_balance")
    private double cityBalance; //城市期账余额
    @SerializedName("other_balance")
    private List<OtherBalance> otherBalance; //各城市期账（名称：余额）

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

    public int getRedpercent() {
        return redpercent;
    }

    /**
     * Returns null for null, "[]" or an empty string, and otherwise reads the text from toString.
     * Only that text, if it is an object, reaches JsonUtils.fromJson2, and the result is cast to T
     * without a check.
     */
    @Override
    public <T> T parser(T json) {
        if (json != null && !json.equals("[]") && !json.equals("")) {
            String ret = json.toString();
            // The test is on the exact first character. "{\"balance\":12.5}" is parsed, while
            // "[{...}]" or " {...}" with a leading space falls through to null.
            if (ret.startsWith("{")) {
                return (T) JsonUtils.fromJson2(ret, EbBalanceBean.class);
            }
        }
        return null;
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

    public void setRedmax(double redmax) {
        this.redmax = redmax;
    }

    public void setRedmoney(double redmoney) {
        this.redmoney = redmoney;
    }

    public void setRedpercent(int redpercent) {
        this.redpercent = redpercent;
    }

}
