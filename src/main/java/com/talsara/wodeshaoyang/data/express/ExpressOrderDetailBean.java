/*
 * Holds one express order's detail as sent in JSON: status, money breakdown, timestamps, sender
 * and receiver contacts, site, payment, remarks, shop, logistics and the two delivery people.
 * parser turns a JSON string into this bean through JsonUtils.fromJson2, and the rest of the
 * members are data fields filled by that mapping.
 */
package com.talsara.wodeshaoyang.data.express;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.express.send.ExpressSendInfoBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawaySenderEntity;

import java.io.Serializable;

import app.util.JsonUtils;

public class ExpressOrderDetailBean extends BaseBean implements Serializable {
    @SerializedName("order_status")
    public int orderStatus;//订单状态
    @SerializedName("order_id")
    public String orderid;//订单id
    @SerializedName("order_no")
    public String orderNo;//订单编号
    @SerializedName("total_fee")
    public double totalFee;//总费用
    @SerializedName("first_fee")
    public double firstfee;//新手优惠
    public String red;//红包
    @SerializedName("coupon_fee")
    public double couponFee;//优惠券
    @SerializedName("actual_fee")
    public double actualFee;//合计支付费用
    @SerializedName("balance")
    public double balance;
    public int ocnt;//下单数量
    public String thing_name;//物品名称
    /**
     * These times are plain long values; this class does not fix their unit.
     */
    public long pay_time;//支付时间
    public long accept_time;//接单时间
    public long get_time;//取件时间
    public long cancel_time;//取消时间
    public long finish_time;//完成时间
    @SerializedName("add_time")
    public long addTime;//下单时间
    @SerializedName("downtime")
    public long downtime;//距离开始接单倒计时
    public long getTime;
    public long end_time;
    /**
     * countdown is a String here, unlike the long countdown in ExpressAddOrderBean.
     */
    public String countdown;
    public String doortime;
    @SerializedName("etime")
    public String etime;

    @SerializedName("need_time")
    public long ntime;//预约时间

    public String fmobile;//手机号码
    public String fcontact;//联系人
    public String faddress;//发货地址
    /**
     * The receiver fields take the bare keys contact, address and mobile, while the f-prefixed
     * sender fields map by their own names.
     */
    @SerializedName("contact")
    public String tcontact;
    @SerializedName("address")
    public String taddress;
    @SerializedName("mobile")
    public String tmobile;
    /**
     * Coordinates stay as strings; convert them before any numeric use.
     */
    public String longitude;//经度
    public String latitude;//纬度

    @SerializedName("site_id")
    public String expressId;
    @SerializedName("site_area")
    public String expressName;
    /**
     * pay_way is read as text and pay_way_num as an int; each field stays bound to its own key.
     */
    @SerializedName("pay_way")
    public String payWayText;
    @SerializedName("pay_way_num")
    public int payWay;
    @SerializedName("from_type")
    public String fromType;//数据来源
    @SerializedName("is_urgent")
    public int isUrgent;//0不紧急  1紧急

    @SerializedName("order_name")
    public String orderName;

    @SerializedName("hx_join")
    public String hxJoin;


    @SerializedName("is_cmt")
    public int isCmt;//是否可评分


    @SerializedName("redmoney")
    public String redmoney;//红包/优惠券金额


    @SerializedName("fprove")
    public String remarksPickup;//物品备注
    @SerializedName("fprove_img")
    public String remarksImg;//物品备注图片
    @SerializedName("remarks")
    public String remarks;//备注
    @SerializedName("service_tel")
    public int serviceTel;

    public String address_id;
    @SerializedName("weight")
    public String weight;

    public ExpressShopBean shop;

    @SerializedName("sender_id")
    public String senderId;//配送员id
    public String express_no;

    public String express_name;
    public String express_fee;
    public ExpressSendInfoBean express;//物流信息

    /**
     * sender and pickSender share the TakeawaySenderEntity type but come from different keys,
     * sender and pick_sender.
     */
    @SerializedName("sender")
    public TakeawaySenderEntity sender;//配送员
    @SerializedName("pick_sender")
    public TakeawaySenderEntity pickSender;//取件配送员
    @Override
    public <T> T parser(T json) {
        if (json != null && !json.equals("[]") && !json.equals("")) {
            return (T) JsonUtils.fromJson2(json.toString(), ExpressOrderDetailBean.class);
        }
        return null;
    }

    private static final long serialVersionUID = -5808971884355344450L;
}
