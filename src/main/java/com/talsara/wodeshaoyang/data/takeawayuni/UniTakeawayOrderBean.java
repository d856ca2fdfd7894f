/*
 * Models an order as the server sends it, and parser accepts either a single order object or an
 * array of them. Annotated fields map a differently spelled key, so renaming one leaves parsing
 * unchanged, while unannotated fields carry names that match the keys as written. Nested lists
 * hold order_process entries, sub and refund items, coupons and market entries, all filled in the
 * same parse.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class UniTakeawayOrderBean extends BaseBean implements Serializable {

    @SerializedName("countdown")
    public int countdown;

    public String comheadimage;
    public String comnickname;
    public String comtel;
    public int order_status;
    public String add_time;
    public String accept_time;
    public String planned_time;
    public String company_id;
    public String user_id;
    @SerializedName("send_type")
    public int sendType;
    public int refund_status;
    public String wx_appid;
    public String wx_apikey;
    public String total_fee;
    public String consignee;
    @SerializedName("al_orderinfo")
    public String orderInfo;
    public String order_name;
    public String wx_partnerid;
    public String shop_name;
    public int is_cmt;
    /**
     * Amounts mix float, double and String (compare deduct_cost, superMoney and total_fee). The
     * binary types hold values like 0.1 only approximately, and float keeps about seven
     * significant digits, so round before showing or comparing.
     */
    public float deduct_cost;
    @SerializedName("super_money")
    public double superMoney;
    public float ordertotal;
    public double redmoney;
    public double balance;

    @SerializedName("order_type")
    public int orderType;
    @SerializedName("buy_type")
    public int buyType;

    public String orderid;
    public String mobile;

    public float deduct_money;

    public String st_key;
    public String comuserid;
    public String goodscount;
    public int prod_count;
    public BatteryGoodsEntity goodsEntity;
    public int pay_way_num;
    public String coupon_id;
    public String wx_prepayid;

    /**
     * Separate from user_id and comuserid: each is its own JSON key and is filled independently,
     * so one can be set while the others stay null.
     */
    public String userid;

    public String comhxuname;
    public String goods_name;
    public String picture1;
    public String actual_fee;
    public String shipping_fee;
    public double less_shippingfee;
    public String coupon_fee;
    public String pay_way;
    public String coupon_discount;
    public String wx_sign;

    public float return_cost;
    public float return_money;
    public float return_money_max;

    public String coupon_type;
    public String coupon_name;
    public String address;

    public String wx_noncestr;
    public double upstair_fee;

    public String order_url;
    public String order_no;
    public String invoice_title;
    public String wx_timestamp;

    public String al_public_key;
    public String finish_time;
    public String getTime;
    public String remarks;
    public String al_private_key;
    public String sent_time;

    public String al_partner_id;
    public String al_account;
    public String wx_package;
    public int sender_status;
    public int clerk_cnt;
    public int add_jifen_cmt;
    public String other_name;
    public List<CouponPackageBean> coupons;
    public double tlat;

    public double tlng;
    public double bliss_money;
    public List<UniTakeawayOrderStatusBean> order_process;
    /**
     * sub and refund_sub share the element type UniTakeAwaySubEntity but come from different keys
     * and are never merged.
     */
    public List<UniTakeAwaySubEntity> sub;
    public double flat;
    public double flng;
    public double other_fee;

    @SerializedName("shop_rfrom")
    public String shopRFrom;
    @SerializedName("shop_rto")
    public String shopRTo;
    @SerializedName("shop_from")
    public String shopFrom;
    @SerializedName("shop_to")
    public String shopTo;
    @SerializedName("shop_address")
    public String shopAddress;

    @SerializedName("stips")
    public String stips;
    /**
     * The four ashare fields are private with accessors, unlike the public fields around them.
     * Their declarations come after the getters, which has no effect because member order plays no
     * part in binding.
     */
    @SerializedName("ashare_img")
    private String ashareImg;

    public String getAshareImg() {
        return ashareImg;
    }

    public void setAshareImg(String ashareImg) {
        this.ashareImg = ashareImg;
    }

    public String getAshareTitle() {
        return ashareTitle;
    }

    public void setAshareTitle(String ashareTitle) {
        this.ashareTitle = ashareTitle;
    }

    public String getAshareUrl() {
        return ashareUrl;
    }

    public void setAshareUrl(String ashareUrl) {
        this.ashareUrl = ashareUrl;
    }

    public String getAshareDesc() {
        return ashareDesc;
    }

    public void setAshareDesc(String ashareDesc) {
        this.ashareDesc = ashareDesc;
    }

    @SerializedName("ashare_title")
    private String ashareTitle;
    @SerializedName("ashare_url")
    private String ashareUrl;
    @SerializedName("ashare_desc")
    private String ashareDesc;
    /**
     * The key is spelled discount_falg; the annotation must keep that exact spelling, or the value
     * stays 0.
     */
    @SerializedName("discount_falg")
    public int discountFalg;
    @SerializedName("add_jifen")
    public int addJifen;
    @SerializedName("market_all")
    public List<UniTakeAwayOrderSpecialEntity>marketAll;

    @SerializedName("accept_code")
    public String acceptCode;
    @SerializedName("pickup_code")
    public String pickUpCode;
    @SerializedName("verify_code")
    public String verifyCode;
    @SerializedName("send_flag")
    public int sendFlag;
    public UniTakeawaySenderEntity sender;
    public UniTakeAwayRefundEntity refund;


    public List<UniTakeAwaySubEntity> refund_sub;


    @Override
    public <T> T parser(T obj) {
        // Null, an empty string and "[]" all return null, so an empty order array comes back as
        // null rather than an empty list.
        if (obj == null ||obj.equals("[]") || obj.equals("")) return null;
        String result = obj.toString();
        // The first characters decide the shape: "[{" goes to the array helper and "{" to the
        // single-object one. For example, " {...}" with a leading space, or "[ {" with a space
        // after the bracket, matches neither prefix and returns null.
        if (result.startsWith("[{"))
            return (T) JsonUtils.fromJsonArray(result, UniTakeawayOrderBean.class);
        else if (result.startsWith("{"))
            return (T) JsonUtils.fromJson2(result, UniTakeawayOrderBean.class);
        return null;
    }
}
