/*
 * Holds the balances and red-packet limits used when paying for an errand, plus client-side fields
 * with no @SerializedName. Its parser builds a fresh instance from JSON object text with Gson.
 */
package com.talsara.wodeshaoyang.data.runerrands;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.user.OtherBalance;

import java.io.Serializable;
import java.util.List;

public class RunErrandsBalance extends BaseBean implements Serializable {

    private static final long serialVersionUID = 5045657550735855645L;

    public double balance;    //余额
    public double order_balance;    //是否使用余额抵消
    public double order_redmoney;    //是否使用红包抵消
    @SerializedName("city_balance")//同城活动赠送金额
    public double cityBalance;
    @SerializedName("redmax")
    public double redmax;
    @SerializedName("redmoney")
    public double redmoney;
    @SerializedName("redpercent")
    public double redpercent;
    @SerializedName("other_balance")
    public List<OtherBalance> otherBalance;

    /**
     * Gson creates the object through the implicit no-argument constructor, so these starting
     * values (orderNum 1, unBalanceFee 0, takeawayvip 0, redDisable false) survive parsing unless
     * the JSON has keys with these exact field names.
     */
    public int orderNum = 1;//下单参数
    public double unBalanceFee = 0;//不抵扣金额
    public int takeawayvip = 0;
    public boolean redDisable = false;//红包不可抵扣

    @Override
    public <T> T parser(T t) {
        // A String "[]" or "", or any text not starting with "{", returns null instead of an
        // instance.
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String jsonString = t.toString();
            if (jsonString.startsWith("{")) {
                return (T) new Gson().fromJson(jsonString, RunErrandsBalance.class);
            }
        }
        return null;
    }
}
