/*
 * Holds an account snapshot: money and freezeMoney as doubles, a cash base, a commission ratio
 * kept as text, a maximum count, a bind flag, and the alipay account fields. Unlike most of the
 * beans before it, the fields are private and reached through getters and setters. SerializedName
 * maps the snake_case keys, and parser decodes a single object.
 */
package com.talsara.wodeshaoyang.data.alliancecard;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class AllianceApplyCenterBean extends BaseBean implements Serializable {

    /**
     * A fixed serialization id keeps stored instances readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = -3817671794150564535L;
    private String alipay;
    @SerializedName("cash_base")
    private int cashBase;
    @SerializedName("commission_ratio")
    private String commissionRatio;
    /**
     * Its accessors are named getcMaxNum and setcMaxNum, keeping the lowercase c of the field
     * name.
     */
    @SerializedName("c_max_num")
    private int cMaxNum;
    @SerializedName("freeze_money")
    private double freezeMoney;
    @SerializedName("is_bind")
    private int isBind;
    @SerializedName("alipay_name")
    private String alipayName;
    /**
     * Amounts are doubles, so binary rounding applies: 0.1 plus 0.2 gives 0.30000000000000004.
     * Round or format the values before display or comparison.
     */
    private double money;

    @Override
    public <T> T parser(T response) {
        // A null response, an empty one or [] yields null, matching the other single-object beans.
        if (response == null || response.equals("[]") || response.equals("")) {
            return null;
        }
        return (T) JsonUtils.fromJson2(response.toString(), AllianceApplyCenterBean.class);
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public int getCashBase() {
        return cashBase;
    }

    public void setCashBase(int cashBase) {
        this.cashBase = cashBase;
    }

    public String getCommissionRatio() {
        return commissionRatio;
    }

    public void setCommissionRatio(String commissionRatio) {
        this.commissionRatio = commissionRatio;
    }

    public int getcMaxNum() {
        return cMaxNum;
    }

    public void setcMaxNum(int cMaxNum) {
        this.cMaxNum = cMaxNum;
    }

    public double getFreezeMoney() {
        return freezeMoney;
    }

    public void setFreezeMoney(double freezeMoney) {
        this.freezeMoney = freezeMoney;
    }

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public String getAlipayName() {
        return alipayName;
    }

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    @Override
    public String toString() {
        // The output is meant for logging. money and isBind are wrapped in single quotes, for
        // example money='12.5', while commissionRatio and alipayName are printed without quotes.
        return "AllianceApplyCenterBean{" +
                "cMaxNum=" + cMaxNum +
                ", cashBase=" + cashBase +
                ", commissionRatio=" + commissionRatio +
                ", money='" + money + '\'' +
                ", freezeMoney=" + freezeMoney +
                ", isBind='" + isBind + '\'' +
                ", alipay='" + alipay + '\'' +
                ", alipayName=" + alipayName +
                '}';
    }
}
