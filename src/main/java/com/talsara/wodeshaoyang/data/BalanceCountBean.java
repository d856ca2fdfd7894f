/*
 * Holds a user's balance summary: balance, lucky coins, deposit, usable lucky coins, spending,
 * points, exchange rates and flags, other balances and a city red-packet amount. The public fields
 * are read directly, and parser builds the bean from a server response.
 */
package com.talsara.wodeshaoyang.data;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.user.OtherBalance;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class BalanceCountBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = -6584273347324139968L;
    public double balance;//余额--签到抵用券使用量
    public double lucky_amount;//幸运币--签到注册所获得的免费积分,抵用券使用量
    public double deposit_amount;//保证金--会员可免费或者缴纳使用签到抵用券，以后进行充值或退款操作
    public double lucky_usable;//可用的幸运币
    public double cost_amount;//消费金额

    public int points;//积分
    public int exchange_rate;//盈联币转积分的比率
    public int flag;//是否可提现（0：不可以，1：可以）

    /**
     * Unlike flag and exchange_flag, where 1 means on, 0 here means convertible and -1 means not.
     */
    public int coin_change_flag;//确定后需要转换到盈联币的红包额度，大于0即为可转换(0：可转换，－1：不可转换)
    public int coin_change_rate;//		money*户主所在的社区积分规则coin_change_rate(论坛发帖，发积分还有抵用券)-coin_amount=电视红包额度
    public double wish_coin;//幸福积分--会员积分转化，签到获得积分，以后进行会员卡消费订单消费的积分

    public int exchange_flag;//积分兑幸运币是否开启的标志位(1:开启  0:不开启)

    @SerializedName("other_balance")
    public List<OtherBalance> otherBalance;

    @SerializedName("city_flag")
    public int cityFlag;//城市小红包是否显示(0为不显示，1为显示)
    @SerializedName("city_balance")
    public double cityBalance;//	用户选择的城市的小红包

    /**
     * Lists only balance through flag; the conversion, wish-coin, other-balance and city fields
     * are left out of the text.
     */
    @Override
    public String toString() {
        return "BalanceCountBean{" +
                "balance=" + balance +
                ", lucky_amount=" + lucky_amount +
                ", deposit_amount=" + deposit_amount +
                ", lucky_usable=" + lucky_usable +
                ", cost_amount=" + cost_amount +
                ", points=" + points +
                ", exchange_rate=" + exchange_rate +
                ", flag=" + flag +
                '}';
    }

    /**
     * Returns null for null, "[]" or ""; otherwise JsonUtils.fromJson2 receives the result's text
     * with this class, and the return is cast unchecked to T.
     */
    @Override
    public <T> T parser(T result) {
        if (result == null || result.equals("[]") || result.equals("")) {
            return null;
        }
        return (T) JsonUtils.fromJson2(result.toString(), BalanceCountBean.class);
    }
}
