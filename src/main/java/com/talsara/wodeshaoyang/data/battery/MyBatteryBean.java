/*
 * Holds the account summary for the "mine" page. It covers level, commission ratio, unlock and
 * distributor flags, several balances, recruit and team counts, and the withdrawal setup for an
 * Alipay or bank account. It also holds SecondaryMyData snapshots for today, yesterday, the week
 * and the team page. Every field is public, and SerializedName maps the snake_case keys.
 */
package com.talsara.wodeshaoyang.data.battery;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.pelvolor.SecondaryMyData;

import java.io.Serializable;

import app.util.JsonUtils;

/**
 * 充电管家我的实体类
 */
public class MyBatteryBean extends BaseBean implements Serializable {
    /**
     * status : 200
     * level : 1
     * commission_ratio : 30%
     * is_pay : 0
     * is_distributor : 1
     * is_battery : 99
     */
    private static final long serialVersionUID = -3817671794150564535L;

    /**
     * The annotation names the same key as the field, so it only keeps the mapping in place if the
     * field is renamed.
     */
    @SerializedName("status")
    public int status;
    @SerializedName("allmoney")
    public double allMoney;
    public int level;
    /**
     * Kept as text with its percent sign, as the sample "30%" shows, so it cannot be read as a
     * number directly.
     */
    @SerializedName("commission_ratio")
    public String commissionRatio;
    /**
     * is_pay :是否解锁全渠道权限0:未解锁，1:已解锁
     */
    @SerializedName("is_pay")
    public int isPay;
    @SerializedName("is_distributor")
    public int isDistributor;
    /**
     * A String here, while TaskHallBean and TaskListBean read the same is_battery key as an int.
     * Compare it as text, for example "99".
     */
    @SerializedName("is_battery")
    public String isBattery;

    /**
     * 招募好友数
     */
    @SerializedName("sub_num")
    public long subNum;
    /**
     * 我的团队数
     */
    @SerializedName("my_members")
    public long myMembers;
    /**
     * Has no SerializedName, so it binds to the plain money key. It is separate from allmoney,
     * bank_money, bank_balance and apply_money.
     */
    public double money;

    @SerializedName("cash_base")
    public int cashBase;
    @SerializedName("is_recruit")
    public int isRecruit;
    @SerializedName("alipay_name")
    public String alipayName;
    public String alipay;
    @SerializedName("c_max_num")
    public int cMaxNum;
    @SerializedName("ypay_status")
    public int ypayStatus;

    /**
     * 0-提现方式未设置 1-支付宝账号 2-银行账号
     */
    @SerializedName("withdraw_type")
    public int withdrawType;
    @SerializedName("withdraw_method")
    public double withdrawMethod;

    /**
     * 今日、昨日、本周
     */
    @SerializedName("today_data")
    public SecondaryMyData todayData;
    @SerializedName("yesterday_data")
    public SecondaryMyData yesterdayData;
    @SerializedName("week_data")
    public SecondaryMyData weekData;

    /**
     * 是否绑定银行账号 0未绑定1已绑定
     */
    @SerializedName("is_bind_bank")
    public int isBindBank;
    @SerializedName("bank_money")
    public double bankMoney;
    /**
     * 银行卡号
     */
    @SerializedName("card_no")
    public String cardNo;
    /**
     * 银行名称
     */
    @SerializedName("bank_name")
    public String bankName;
    /**
     * 银行分行
     */
    @SerializedName("bank_host")
    public String bankHost;

    /**
     * 银行编码 CCB:建设银行，BOC:中国银行，ICBC:工商银行，ABC:农业银行，
     * BCOM:交通银行，PSBS:邮政银行，ECITIC:中信银行，PINGAN:平安银行，
     * CMBC:民生银行，PAYH:浦发银行，CMB:招商银行，HXB:华夏银行，CEB:光大银行，
     * CIB:兴业银行，SPDB:上海银行，CBHB:渤海银行，GDB:广发银行
     */
    @SerializedName("bank_code")
    public String bankCode;
    /**
     * 是否绑定支付宝账号 0未绑定1已绑定
     */
    @SerializedName("is_bind")
    public int isBind;
    /**
     * 提现金额基数,0代表不控制
     */
    @SerializedName("bank_balance")
    public double bankBalance;
    /**
     * 申请中提现
     */
    @SerializedName("apply_money")
    public double applyMoney;
    /**
     * 我的商品投放数量
     */
    @SerializedName("mynum")
    public String myNum;
    /**
     * 接受任务单被完成数
     */
    @SerializedName("joinnum")
    public String joinNum;

    /**
     * 记录我的团队页面的数据model
     */
    @SerializedName("all_data")
    public SecondaryMyData allData;

    /**
     * 我的页面的数据解析
     */
    @Override
    public <T> T parser(T o) {
        // A non-String argument is turned into text by toString, so the argument does not have to
        // be a String. Null, "[]" and "" return null before any parsing.
        if (o != null && !o.equals("[]") && !o.equals("")) {
            String json = o.toString();
            return (T) JsonUtils.fromJson2(json, MyBatteryBean.class);
        }
        return null;
    }


}
