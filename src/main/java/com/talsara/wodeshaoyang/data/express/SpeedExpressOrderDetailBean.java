/*
 * Holds the full detail of one order: timestamps, fee breakdown, sender and pick-up sender, shop,
 * addresses, proof images, track remarks and status flags. All of these are public fields filled
 * from JSON. Many fields carry SerializedName, so their JSON keys differ from the Java names,
 * while the rest are matched by field name. parser hands any non-empty text to
 * JsonUtils.fromJson2, and nothing is validated or derived afterwards.
 */
package com.talsara.wodeshaoyang.data.express;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.takeaway.OrderTrackEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeawaySenderEntity;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class SpeedExpressOrderDetailBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = -5808971884355344450L;

    public long accept_time;
    @SerializedName(value = "actual_fee")
    public double actualFee;
    public String address_id;
    @SerializedName(value = "balance")
    public double balance;
    public double basics_fee;
    public String cancel_msg;
    public long cancel_time;
    public List<CancelTimesEntity> cancel_times;
    public CompensateEntity compensate;
    @SerializedName(value = "coupon_fee")
    public double couponFee;
    public double distance_fee;
    public List<SpeedDetailExpressEntity> express;
    /**
     * The only fee kept as a String; the other fees are doubles, so a total that mixes them needs
     * this value parsed first.
     */
    public String express_fee;
    public String express_name;
    public String express_no;
    public double extra_fee;
    @SerializedName(value = "first_fee")
    public double firstfee;

    @SerializedName(value = "from_type")
    public String fromType;
    @SerializedName(value = "hx_join")
    public String hxJoin;
    @SerializedName(value = "is_cmt")
    public int isCmt;
    @SerializedName(value = "is_urgent")
    public int isUrgent;//是否加急
    public long countdown;
    public long end_time;
    public String end_pic;
    @SerializedName(value = "etime")
    public String etime;
    public long finish_time;
    public long pay_time;
    /**
     * Has no annotation, so it maps to the key getTime, separate from get_time below; the two hold
     * independent values.
     */
    public long getTime;
    public String get_pic;
    public long get_time;
    public int group_enable;
    public String group_id;
    /**
     * Coordinates are strings here, while ExpressShopBean keeps doubles, so comparing shop and
     * order positions needs Double.parseDouble.
     */
    public String latitude;
    public String longitude;
    @SerializedName("need_time")
    public long ntime;
    public int ocnt;
    @SerializedName("order_no")
    public String orderNo;
    @SerializedName("order_status")
    public int orderStatus;
    public String orderid;
    /**
     * The key pay_way_num fills this int, and the separate key pay_way fills the text in
     * payWayText.
     */
    @SerializedName("pay_way_num")
    public int payWay;
    @SerializedName(value = "pay_way")
    public String payWayText;
    @SerializedName(value = "pick_sender")
    public TakeawaySenderEntity pickSender;
    public String red;
    @SerializedName(value = "redmoney")
    public String redmoney;
    @SerializedName("remarks")
    public String remarks;  // 备注
    @SerializedName("revoke_no")
    public int revokeNo;
    @SerializedName(value = "sender")
    public TakeawaySenderEntity sender;
    public int sender_status;
    @SerializedName("service_tel")
    public int serviceTel;
    /**
     * The key site_area lands in expressName and site_id lands in expressId, so code looking for
     * site values must read these names.
     */
    @SerializedName(value = "site_area")
    public String expressName;
    @SerializedName(value = "site_id")
    public String expressId;
    public ExpressShopBean shop;
    public long shop_time;
    @SerializedName(value = "add_time")
    public long addTime;
    public long downtime;
    @SerializedName(value = "fprove_img")
    public String remarksImg;
    @SerializedName(value = "fprove")
    public String remarksPickup;
    public int order_flag;
    public List<String> fprove_imgs;
    public List<OrderTrackEntity> remark_list;
    public String weight;
    public String fcontact;
    public String fmobile;
    public String faddress;
    public String doortime;
    /**
     * The contact, mobile and address keys fill the t-prefixed fields, while fcontact, fmobile and
     * faddress match their own keys unchanged.
     */
    @SerializedName(value = "contact")
    public String tcontact;
    @SerializedName(value = "mobile")
    public String tmobile;
    @SerializedName(value = "address")
    public String taddress;
    public String thing_name;
    @SerializedName(value = "order_name")
    public String orderName;
    @SerializedName(value = "sender_id")
    public String senderId;

    @SerializedName(value = "total_fee")
    public double totalFee;
    public double urgent_fee;

    @Override
    public <T> T parser(T data) {
        if (data == null || data.equals("[]") || data.equals("")) {
            return null;
        }
        String json = data.toString();
        return (T) JsonUtils.fromJson2(json, SpeedExpressOrderDetailBean.class);
    }
}
