/*
 * Holds the balances, tip amounts and weight settings returned for a real-time errand. Its parser
 * builds a new instance from JSON object text with Gson, which fills the private fields through
 * their @SerializedName keys; redmoney and balance are read by their own field names. The getters
 * expose the results, and the setters let callers adjust them afterwards.
 */
package com.talsara.wodeshaoyang.data.runerrands;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.user.OtherBalance;

import java.io.Serializable;
import java.util.List;

/**
 * 实时跑腿，请求接口时，收到的实体数据
 */
public class RunErrandsMakeMoneyBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 665216920865161753L;

    /**
     * 该城市全部应赚取的抽成，如果订单价格大于该值，订单派发失败。为0则不限制
     */
    private double redmoney;
    /**
     * 余额
     */
    private double balance;
    /**
     * 快赚金额（基于balance加上可能会有其他账户的余额，或者是快赚币抵用）
     */
    @SerializedName("run_balance")
    private double runBalance;

    /**
     * 该城市全部其它应赚取的抽成(例如,快赚币)，如果订单价格大于该值，订单派发失败。为0则不限制
     */
    @SerializedName("other_balance")
    private List<OtherBalance> otherBalance;

    /**
     * 赚钱城市的小费
     */
    @SerializedName("tipmoney")
    private List<Double> tipmoney;

    /**
     * 同城活动赠送金额
     */
    @SerializedName("city_balance")
    private double cityBalance;

    /**
     * 快赚额度调整, 0不提示，1可以点击调整 2始终提示
     */
    @SerializedName("money_flag")
    private String money_flag;

    /**
     * 0表示不显示，1可以点击，只会出现在 money_flag不为0的情况下
     */
    @SerializedName("weight")
    private int weight;

    /**
     * 实际预设的重量
     */
    @SerializedName("original_weight")
    private int originalWeight;

    public double getBalance() {
        return balance;
    }

    public double getCityBalance() {
        return cityBalance;
    }

    /**
     * money_flag is kept as a string, so its values "0", "1" and "2" have to be compared as text,
     * not as ints.
     */
    public String getMoney_flag() {
        return money_flag;
    }

    /**
     * originalWeight and weight come from separate keys, so either one can be present or absent
     * without affecting the other.
     */
    public int getOriginalWeight() {
        return originalWeight;
    }

    public List<OtherBalance> getOtherBalance() {
        return otherBalance;
    }

    public double getRedmoney() {
        return redmoney;
    }

    public double getRunBalance() {
        return runBalance;
    }

    /**
     * Tips arrive as numbers and are held as List<Double>, whereas RunErrandsBuyBean and
     * RunErrandsMainSendBean keep tipmoney as strings.
     */
    public List<Double> getTipmoney() {
        return tipmoney;
    }

    public int getWeight() {
        return weight;
    }

    @Override
    public <T> T parser(T t) {
        // A String t of "[]" or "", and any text not starting with "{", gives null. Otherwise Gson
        // parses the text and throws JsonSyntaxException on malformed input, and any key that is
        // missing leaves 0, 0.0 or null.
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String jsonString = t.toString();
            if (jsonString.startsWith("{")) {
                return (T) new Gson().fromJson(jsonString, RunErrandsMakeMoneyBean.class);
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

    public void setMoney_flag(String money_flag) {
        this.money_flag = money_flag;
    }

    public void setOriginalWeight(int originalWeight) {
        this.originalWeight = originalWeight;
    }

    public void setOtherBalance(List<OtherBalance> otherBalance) {
        this.otherBalance = otherBalance;
    }

    public void setRedmoney(double redmoney) {
        this.redmoney = redmoney;
    }

    public void setRunBalance(double runBalance) {
        this.runBalance = runBalance;
    }

    /**
     * Stores the caller's list itself, so later edits to that list show through getTipmoney.
     */
    public void setTipmoney(List<Double> tipmoney) {
        this.tipmoney = tipmoney;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
