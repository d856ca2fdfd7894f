package com.talsara.wodeshaoyang.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.util.JsonUtils;

public class InviteAwardsBean extends BaseBean implements Serializable {

    public String content;          //文字说明
    public String title;       //标题
    public String redmax;       //消息红点
    /**
     * The annotation value is the JSON key. The Java field can be renamed, but changing the key
     * string stops this field being filled.
     */
    @SerializedName("i_type")
    public int inventfriendMType;      //邀请好友 0：赠送优惠券；1：送钱；2：积分 6：打字机 8 红包
    @SerializedName("i_money")
    public double iMoney;      //邀请好友赠送金额 无则不用显示
    @SerializedName("i_flag")
    public int iFlag;          //0：隐藏奖励说明；1：显示奖励说明
    @SerializedName("p_coupon")
    public String pCoupon;          //优惠券信息 一般5.00 元 无则不用显示
    @SerializedName("p_discount")
    public String pDiscount;          //优惠券信息 一般5.00 元 无则不用显示
    @SerializedName("p_money")
    public String pMoney;       //现金 一般 5.00 元 无则不用显示
    @SerializedName("i_code")
    public String iCode;           //邀请码
    @SerializedName("share_url")
    public String shareUrl;       //分享链接
    /**
     * tMoney is text while tCount is a double, so "not returned" shows as null for one and 0 for
     * the other.
     */
    @SerializedName("t_money")
    public String tMoney;       //累计获得的金额 无则不用显示 （单位元）
    @SerializedName("t_count")
    public double tCount;      // 累计获得的积分单位：积分 无则不用显示

    @SerializedName("y_type")
    public int inventToOrderMType;    // 邀请下单 不显示 0：赠送优惠券；1：送钱；2：积分 6：打字机 8 红包
    @SerializedName("y_money")
    public String yMoney;       // 邀请下单赠送的钱 无则不用显示
    @SerializedName("y_flag")
    public int y_flag;         // 邀请下单 0：隐藏邀请下单说明；1：显示邀请下单说明
    @SerializedName("y_money_type")
    public MoneyType yMoneyType;     // 邀请下单获得金额的类型

    //--------------邀请佣金

    @SerializedName("o_money")
    public String oMoney;        //加盟说明 无则不用显示，若返回加盟说明，右上角有"+"按钮
    @SerializedName("b_money")
    public double bMoney;      // 加盟获得的单个代言人累计获得的钱 无则不用显示
    @SerializedName("o_count")
    public double oCount;      // 加盟获得的单个代言人累计获得的积分 无则不用显示
    @SerializedName("order_pic")
    public String orderPic;   //请绑定代言人图片
    @SerializedName("order_content")
    public String orderContent;  //绑定代言人文字说明
    @SerializedName("order_title")
    public String orderTitle;    // 标题
    @SerializedName("share_url_order")
    public String shareUrlOrder;  //绑定代言人分享链接


    @Override
    public <T> T parser(T o) {
        // Null, "" and "[]" give null. Any other input is read as one JSON object and returned
        // unchecked as T, so the caller's T must be InviteAwardsBean.
        if (o != null && !o.equals("[]") && !o.equals("")) {
            return (T) JsonUtils.fromJson2(o.toString(), InviteAwardsBean.class);
        }
        return null;
    }

    /**
     * This is a non-static inner class, so an instance built by hand needs an enclosing
     * InviteAwardsBean.
     */
    public class MoneyType implements Serializable {

        @SerializedName("t")
        public int type;  //红包类型: 0：赠送优惠券；1：送钱
        @SerializedName("m")
        public String money;  //红包金额
        public String x;  //不能领取文字说明
        public String p;  // 不能领取提示文字

    }
}
