/*
 * Models one entry of an order list across store, group-buy, deposit, errand and delivery orders,
 * with status codes, money amounts, goods, contacts and group details. parser turns a JSON array
 * string into a list of these entries through JsonUtils. Gson fills each public field from its
 * SerializedName key, or else from the field name itself, so renaming an unannotated field such as
 * userid, redmoney or service_date changes which key it reads.
 */
package com.talsara.wodeshaoyang.data.order;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbGroupDetails;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderListChildBean;
import com.talsara.wodeshaoyang.data.express.CompensateEntity;
import com.talsara.wodeshaoyang.data.find.FindProdShopCarAttrNodeEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import app.util.JsonUtils;

public class OrderAllListBean extends BaseBean implements Serializable {
    public String userid;
    public String orderid;
    public String appid;
    @SerializedName("orderno")
    public String orderNo;         // 订单号
    @SerializedName("add_time")
    public String addTime;         // 创建时间
    @SerializedName("order_status")
    public int orderStatus;        // 订单状态：1,待发货，2待接单，3待付款，4待收货，5待评价，6订单关闭，7待定金支付，8支付尾款，9待退款
    /**
     * Set by the field initializer each time an instance is constructed, so every parsed order
     * carries the local time, to the second, at which it was built rather than a server value. A
     * JSON key named getTime would overwrite it, and a serialized copy keeps the original string.
     */
    public String getTime = DateUtils.createFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); // 获取数据的时间
    @SerializedName("total_fee")
    public double totalFee;        // 应支付
    @SerializedName("actual_fee")
    public double actualFee;       // 实际支付
    @SerializedName("coupon_fee")
    public double couponFee;       // 优惠券抵扣
    public double redmoney;        // 抵用房
    @SerializedName("earnest")
    public double earnest;         // 商家赠送尾款金额
    public double balance;         // 余额
    @SerializedName("prod_count")
    public int prodCount;          // 商品数量
    @SerializedName("goods_count")
    public int goodsCount;
    @SerializedName("refund_status")
    public int refundStatus;       //   0退款设置，1已退款，2退货退款，3仅退款，4.退款失败
    @SerializedName("return_money")
    public double returnMoney;     // 退款金额
    public String jfcount;         // 订单商品自动返钱数
    @SerializedName("is_cmt")
    public int isCmt;              // 0未评价，1已评价

    /**
     * order_source fills ebOrderSource and from_type fills orderfrom; these are two separate
     * codes.
     */
    @SerializedName("order_source")
    public int ebOrderSource;   //1：电商订单  2：电商对应门店拼购订单
    @SerializedName("from_type")
    public int orderfrom;       // 订单来源
    @SerializedName("pin_period")
    public String pinPeriod;    //拼好货期数
    @SerializedName("countdown")
    public int countdown;       // 支付倒计时
    @SerializedName("goods_give")
    public int goodsGive;  //是否是赠品(2)
    /**
     * Read from the key out_goods; each element is one product line of this order.
     */
    @SerializedName("out_goods")
    public List<OrderAgainBuyEntity> goods;
    @SerializedName("shop_id")
    public String shopId;            //门店id
    @SerializedName("shop_pic")
    public String ebShopPic;         //门店头像
    @SerializedName("shop_name")
    public String shopName;          //门店名称
    @SerializedName("goods_price")
    public double goodsPrice;        //商品单价
    @SerializedName("goods_names")
    public String goodsNames;        //商品名称
    public String fcompany;          //商家名称
    /**
     * Filled from a JSON array of strings; when the key is absent the field stays null, not an
     * empty array.
     */
    @SerializedName("goods_pics")
    public String[] goodsPics;       //商品图片,第一张
    public String service_date;      //服务时间
    public int add_jifen_cmt;        // 商品对应评论是否可得积分,1:可得积分 0:无积分
    @SerializedName("deduct_money")
    public double deductMoney;    // 抵扣金额
    @SerializedName("pay_way")
    public String payWay;            // 支付方式
    @SerializedName("faddress")
    public String faddress;          // 发货地址

    @SerializedName("downtime")
    public int downtime;  // 自动下架时间
    /**
     * Mind the mapping: buytype fills ebbuyType, while is_urgent fills buyType further down, so
     * the two fields hold different codes.
     */
    @SerializedName("buytype")
    public int ebbuyType;   // 购买类型，0默认正常订单，1拼购订单
    @SerializedName("group_status")
    public int groupStatus; // 集力购状态   0 拼购中 1拼购成功 2拼购失败
    @SerializedName("group_buy")
    public int groupBuy; // 集力购商品
    @SerializedName("pin_buy")
    public int pinBuy; // 拼好货商品
    @SerializedName("panic_buy")
    public int panicBuy; // 抢购商品
    @SerializedName("new_buy")
    public int newBuy; // 超新商品
    @SerializedName("lad_buy")
    public int ladBuy; // 九块好货
    @SerializedName("pin_status")
    public int pinStatus; // 1待成团，2发货中，3已完成，4拼单失败
    /**
     * depositPrice and tailPrice split a deposit-plus-balance order into two amounts, and
     * tailState and tailStartime track the second payment.
     */
    @SerializedName("deposit_price")
    public double depositPrice;    //定金
    @SerializedName("tail_price")
    public double tailPrice;       //尾款
    @SerializedName("expect_date")
    public String expectDate; // 预计发货时间
    /**
     * Kept as a long taken straight from the JSON number, while addTime and expectDate are
     * strings.
     */
    @SerializedName("tail_startime")
    public long tailStartime;  // 支付尾款时间
    @SerializedName("tail_state")
    public int tailState; // 尾款支付状态 0支付尾款 1已支付尾款 2已锁定
    /**
     * Read from is_urgent, not from buytype.
     */
    @SerializedName("is_urgent")
    public int buyType; // 购买类型，0 普通购买 1，急速购买，2 定金+尾款购买
    @SerializedName("goods_id")
    public String goodsId;     // 商品id
    @SerializedName("runvip")
    public int runVip;// 是否会员跑腿，1会员跑腿  0普通跑腿
    @SerializedName("isup_adress")
    public int isupAddress; //用于显示再次购买时是否显示快递信息(已到货，邮寄信息)
    @SerializedName("fcontact")
    public String fcontact;        //联系人
    @SerializedName("fmobile")
    public String fmobile;         //联系方式
    @SerializedName("taddress")
    public String taddress;          // 收件地址
    @SerializedName("tcontact")
    public String tcontact;        //联系人
    @SerializedName("tmobile")
    public String tmobile;         //联系方式

    @SerializedName("run_order_type")
    public int runOrderType;// 【6跑腿】【2排号】【3帮我留】【4帮我看】【5代取现金】【7代取商品】
    @SerializedName("run_balance")
    public double runBalance;// 支付速骑金额
    @SerializedName("order_name")
    public String orderName;// 快递名
    @SerializedName("shipping_way")
    public int shippingWay;// 物流方式   0帐务期邮寄，1到付，2上门自取
    @SerializedName("order_picture")
    public String orderPicture;// 订单头像
    @SerializedName("sender_status")
    public int senderStatus;// 配送状态，0待接单,1待付款,2已接单,5发货中,3送货,4完成
    @SerializedName("goods_attr")
    public List<FindProdShopCarAttrNodeEntity> goodsAttr;// 附带规格（领跑货乐）
    @SerializedName("time_buy")
    public int timeBuy;      // 秒杀商品类型
    public int order_buy_type; // 普通订单 0普通商品，1领跑货乐 2，大不敬卖品 3，限时抢购
    public int accept_flag;    // 抢购商品+3拼闪购商品独有  是否接受修改和推荐拼团其他机会  0不接受  1接受
    public int ordertype;      // 拼柚
    public int isclose;        // 拼柚商品 待付款中是否关闭

    public String university;  //  退款审核显示名称的时候用

    /**
     * torder_status is a delivery status of its own, apart from order_status and sender_status;
     * each of these fields uses its own code table.
     */
    @SerializedName("torder_status")
    public int torderStatus;    // 配送订单状态 0生成运单号，1接单中，3配送中，4已完成 5已取消
    @SerializedName("pay_way_num")
    public int payWayNum;              // 支付方式编号
    @SerializedName("free_buy")
    public int freeBuy;                // 是否是大不敬商品，0 普通订单  6 大不敬商品
    @SerializedName("group_member")
    public String[] groupMember;       // 拼购成员列表（头像列表）
    /**
     * Unannotated, so it is read from the camel-case key groupDetails, unlike the snake-case keys
     * around it.
     */
    public EbGroupDetails groupDetails; // 拼单规则
    public int plat_self;//是否是自营商品，0否 ，1是
    public List<EbOrderListChildBean> cm_goods; // 拼购成团是否有选购子集，有就角标显示
    @SerializedName("notes_id")
    public String notesId;  // 评价字段
    @SerializedName("delayed_day")
    public int ebDelayedDay;

    @SerializedName("write_off")
    public int writeOff;    // 是否有核销，0没有，1有

    @SerializedName("revoke_no")
    public int revokeNo;    // 撤消退货次数
    public CompensateEntity compensate;

    /**
     * Returns a list only when the text starts with "[{". Null, "[]", "", a bare "{...}" object or
     * text with leading whitespace all give null here, whereas SearchResultBean returns an empty
     * list in the same cases, so callers must check for null.
     */
    @Override
    public <T> T parser(T json) {
        if(json == null || json.equals("[]") || json.equals("")){
            return null;
        }
        String str = json.toString();
        if (str.startsWith("[{")){
            // The caller's T must be a List type; the unchecked cast only fails where the result
            // is assigned.
            return (T) JsonUtils.fromJsonArray(str, OrderAllListBean.class);
        }
        return null;
    }
}
