/*
 * Summarizes bank-card withdrawals as a total count, a total money amount and a list of
 * MerchantRecordItem records. The parser builds a new instance from o.toString().
 */
package com.talsara.wodeshaoyang.data.ypay;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

/**
 * 银行卡提现记录
 */
public class YpayBankRecordItem extends BaseBean{
    @SerializedName("total_cnt")
    public int totalCnt;
    @SerializedName("total_money")
    public double totalMoney;
    public List<MerchantRecordItem> records;
    @Override
    public <T> T parser(T o) {
        return (T) JsonUtils.fromJson2(o.toString(), YpayBankRecordItem.class);
    }
}
