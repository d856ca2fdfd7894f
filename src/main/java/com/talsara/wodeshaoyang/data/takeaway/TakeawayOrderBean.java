/*
 * Holds one takeaway order as decoded from server JSON: order, payment, shop, sender, address,
 * refund and share details. parser turns a JSON string into either one instance or an array
 * result. Most fields are public and filled by their own names, while annotated fields take a
 * different JSON key. The four share fields are private behind getters and setters. Money and
 * count values arrive in mixed types (String, float, double, int), so callers convert them before
 * doing arithmetic.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class TakeawayOrderBean extends BaseBean implements Serializable {
    public String order_name;
    /**
     * Kept as a String, unlike deduct_cost and return_money, which are floats, so parse it before
     * comparing or adding amounts.
     */
    public String total_fee;
    public float deduct_cost;
    /**
     * Filled from the JSON key al_orderinfo; the Java name may change as long as the annotation
     * keeps that key.
     */
    @SerializedName("al_orderinfo")
    public String orderInfo;
    public String order_url;
    public String orderid;
    public String order_no;
    public String user_id;
    public String consignee;
    public String shipping_fee;
    public String address;
    public int address_switch;
    public String add_time;
    public String mobile;
    public String remarks;
    @SerializedName("pickup_code")
    public String pickUpCode;
    public String st_key;
    public String shop_name;
    public String company_id;
    public String group_id;
    public int group_enable;
    public String coupon_id;
    public String coupon_type;
    public String wx_appid;
    public String wx_partnerid;
    public String wx_prepayid;
    public String wx_package;
    public String wx_apikey;
    public String wx_noncestr;
    public String goods_name;
    public String goodscount;
    public String wx_timestamp;
    public String wx_sign;
    public String al_partner_id;
    public String al_account;
    public String al_public_key;
    public String al_private_key;
    public String reward_flag;
    public float return_money_max;
    public String other_name;
    public int other_pay_flag;
    public String actual_fee;
    public String coupon_discount;
    public String coupon_name;
    public String invoice_title;
    public String finish_time;
    public String accept_time;
    public String sent_time;
    public float return_money;
    public float return_cost;

    public String picture1;

    public String coupon_fee;

    public String planned_time;

    public BatteryGoodsEntity goodsEntity;

    @SerializedName("shop_rto")
    public String shopRTo;//据发货门店距离
    @SerializedName("shop_to")
    public String shopTo;
    @SerializedName("shop_from")
    public String shopFrom;
    @SerializedName("shop_rfrom")
    public String shopRFrom;

    /**
     * A separate key from changeadd_num further down; each is filled only from its own JSON name,
     * so reading one never reflects the other.
     */
    public int changedadd_num;
    @SerializedName("shop_address")
    public String shopAddress;
    @SerializedName("stips")
    public String stips;//订单提示
    public int clerk_cnt;
    @SerializedName("order_type")
    public int orderType;//1=外卖 2=自提 3=点餐 4=卖饭 5=下单
    @SerializedName("add_jifen")
    public int addJifen;
    @SerializedName("buy_type")
    public int buyType;//1:直接购买，2：购物车购买,3：自营店购买

    /**
     * The annotation text must match the server key character for character; if it differs, the
     * field stays at its default 0 after parsing.
     */
    @SerializedName("discount_falg")
    public int discountFalg;//本单是否有商户优惠: 1:有,2:没有
    /**
     * These four share fields are the only private instance fields in this class and are reached
     * through the accessors below.
     */
    @SerializedName("ashare_title")
    private String ashareTitle;//分享标题
    @SerializedName("ashare_desc")
    private String ashareDesc;//分享描述
    @SerializedName("ashare_img")
    private String ashareImg;//分享缩略图
    @SerializedName("ashare_url")
    private String ashareUrl;//分享页面
    @SerializedName("send_flag")
    public int sendFlag;//骑手标签，0：普通，1：优质，2：优先
    @SerializedName("send_type")
    public int sendType;

    public String comheadimage;

    public String comhxuname;
    public String comuserid;
    public String comtel;
    public String comnickname;
    public double flng;
    public double flat;
    @SerializedName("countdown")
    public int countdown;
    public int is_cmt;//1评论过0未评论
    public int changeadd_num;//修改过地址
    public int revoke_no;//关键字：没有撤回0 撤回中1 撤回成功2 撤回失败3 撤回超时四次4
    public int add_jifen_cmt;

    @SerializedName("market_all")
    public List<TakeAwayOrderSpecialEntity> marketAll;

    @SerializedName("accept_code")
    public String acceptCode;

    @SerializedName("verify_code")
    public String verifyCode;


    public float ordertotal;
    public float deduct_money;//总抵扣金额
    public TakeawaySenderEntity sender;
    public int gomaporder;
    public double tlng;//经度
    public double tlat;//纬度
    public List<OrderTrackEntity> remark_list;//订单改单轨迹
    public int order_status;//订单状态
    /**
     * A plain field, not a method, despite its name; it is filled from the JSON key getTime.
     */
    public String getTime;//下单时间

    public double balance;
    public double bliss_money;
    public double redmoney;
    public double reward_money;//打赏金额
    public double other_fee;
    public int prod_count;//商品份数
    public double less_shippingfee;//以前满多少减配送费  免配送费特权特殊处理
    public String pay_way;//支付方式(0:钱包,1:微信,2:支付宝)
    public List<CouponPackageBean> coupons;
    public List<TakeawayOrderStatusBean> order_process;//订单配送进度
    public String order_picture;

    public List<TakeAwaySubEntity> sub;//参与方式

    public int sender_status;//订单配送状态

    public int refund_status;
    public String refuse_reason;

    public List<TakeAwaySubEntity> refund_sub;

    public String reason;
    public TakeAwayRefundEntity refund;

    public String getAshareTitle() {
        return ashareTitle;
    }

    public String getAshareDesc() {
        return ashareDesc;
    }

    public String getAshareImg() {
        return ashareImg;
    }

    public String getAshareUrl() {
        return ashareUrl;
    }

    public void setAshareTitle(String ashareTitle) {
        this.ashareTitle = ashareTitle;
    }

    public void setAshareDesc(String ashareDesc) {
        this.ashareDesc = ashareDesc;
    }

    public void setAshareImg(String ashareImg) {
        this.ashareImg = ashareImg;
    }

    public void setAshareUrl(String ashareUrl) {
        this.ashareUrl = ashareUrl;
    }

    /**
     * Declared after the accessors but still an ordinary field, filled from super_money.
     */
    @SerializedName("super_money")
    public double superMoney;//超级会员  超值抵扣，消费金额中的百分之几，比如10%

    /**
     * Input that starts with [{ goes to JsonUtils.fromJsonArray and input that starts with { goes
     * to JsonUtils.fromJson2; anything else returns null, such as " {" with a leading space or "[
     * ]". The result is cast unchecked to T, so the caller's expected type must match what the
     * chosen path returns, or the cast fails where the value is used.
     */
    @Override
    public <T> T parser(T data) {
        // equals is compared against String literals, so these shortcuts fire only when data is a
        // String; other types fall through to toString().
        if (data == null || data.equals("[]") || data.equals("")) {
            return null;
        }
        String json = data.toString();
        if (json.startsWith("[{")) {
            return (T) JsonUtils.fromJsonArray(json, TakeawayOrderBean.class);
        }
        if (json.startsWith("{")) {
            return (T) JsonUtils.fromJson2(json, TakeawayOrderBean.class);
        }
        return null;
    }
}
