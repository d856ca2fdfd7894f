/*
 * Message for commission and withdrawal subscribers. Each constructor fills only the fields of its
 * own group and leaves the rest null or 0.0, so a subscriber should read the group that matches
 * type.
 */
package app.event;

/**
 * 佣金/提现事件
 * type: 0、7 优惠券支付, 1 下单, 2 任务完成, 4 绑定支付宝, 5 解绑支付宝, 6 提现成功,
 * 8 商品详情, 9 绑定银行卡, 10 解绑银行卡
 */
public class BatteryEvent
{

    public int type;

    //支付宝账号和姓名（account/accountName 与 alipay/alipayName 同值）
    public String alipay;
    public String alipayName;
    public String account;
    public String accountName;

    //提现金额（amount 与 money 同值）
    public double amount;
    public double money;

    //银行卡
    public String bankCode;
    public String bankName;
    public String cardNo;
    public String bankHost;

    public BatteryEvent(int type)
    {
        this.type = type;
    }

    /**
     * money gets the same value as amount, so a subscriber reading either name sees the withdrawn
     * sum.
     */
    public BatteryEvent(int type, double amount)
    {
        this.type = type;
        this.amount = amount;
        this.money = amount;
    }

    public BatteryEvent(int type, String alipay, String alipayName)
    {
        this.type = type;
        this.alipay = alipay;
        this.alipayName = alipayName;
        this.account = alipay;
        this.accountName = alipayName;
    }

    /**
     * The alipay and amount fields stay null and 0.0 here, just as the bank fields stay null in
     * the other constructors.
     */
    public BatteryEvent(int type, String bankCode, String bankName, String cardNo, String bankHost)
    {
        this.type = type;
        this.bankCode = bankCode;
        this.bankName = bankName;
        this.cardNo = cardNo;
        this.bankHost = bankHost;
    }

    public int getType()
    {
        return type;
    }

}
