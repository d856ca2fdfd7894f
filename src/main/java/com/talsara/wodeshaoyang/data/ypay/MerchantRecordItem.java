/*
 * Holds one merchant settlement record: account, account type and host, time, status, note and
 * amount. The parser override turns a JSON array string into a List of these records, and returns
 * an empty list when no records can be read.
 */
package com.talsara.wodeshaoyang.data.ypay;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

/**
 * 商家结算记录
 */
public class MerchantRecordItem extends BaseBean{
    private String account;
    private String time;                   //时间
    @SerializedName("account_type")
    private String accountType;            //账号类型
    @SerializedName("account_host")
    private String accountHost;
    private String status;                 //状态
    private String msg;                    //备注
    /**
     * A primitive double, so it stays 0.0 when the key is absent.
     */
    private double money;

    public String getAccount() {
        return account;
    }

    public String getAccountHost() {
        return accountHost;
    }

    public String getAccountType() {
        return accountType;
    }

    public double getMoney() {
        return money;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    @Override
    public <T> T parser(T o) {
        // The fallback empty list is returned for null, "[]", "" and any text not starting with
        // "[{"; callers therefore get a List, never null.
        List<T> list = new ArrayList<>();
        if (o != null && !o.equals("[]") && !o.equals("")) {
            String data = o.toString();
            // The prefix test is literal: "[{\"money\":1.5}]" passes and yields one record with
            // money 1.5, while " [{...}]" with leading whitespace or "{}" falls through to the
            // empty list.
            if (data.startsWith("[{")) {
                // Returns a List despite the signature, so the caller's T must be a List type.
                return (T) JsonUtils.fromJsonArray(data, MerchantRecordItem.class);
            }
        }
        return (T) list;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountHost(String accountHost) {
        this.accountHost = accountHost;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
