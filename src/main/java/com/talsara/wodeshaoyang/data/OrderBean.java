/*
 * Holds one order as the server returns it, including goods lines, delivery and pickup details,
 * payment parameters, coupons, group-buy and errand data, and builds itself from raw JSON text.
 * Fields are public and named after the JSON keys. Where the key is snake_case and the field is
 * camelCase, @SerializedName links the two. parser looks at the first characters of the text and
 * returns either a single OrderBean or a list of them. The inner classes Sub, GoodsAttr and
 * GoodsSub model the nested item lines and attribute nodes.
 */
package com.talsara.wodeshaoyang.data;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;
import com.talsara.wodeshaoyang.data.find.FindProdShopCarAttrNodeEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeawaySenderEntity;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

import org.json.JSONObject;

/**
 * 订单
 */
public class OrderBean extends BaseBean implements Serializable {
    /**
     * Fixed serialization id. Changing it makes instances serialized under the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -6612594224655934569L;
    public String shop_name;
    /**
     * Item lines of the order, one Sub per purchased goods entry. The single-item goods_* fields
     * further down sit beside this list.
     */
    public List<OrderBean.Sub> sub;
    public String pay_way;//支付方式
    public String orderid;
    /**
     * Numeric status code. The separate string field orderstatus carries the status text shown to
     * the user.
     */
    public int order_status;// 订单状态
    public String express_company; //快递公司
    public String express_type; //快递公司编码
    public String express_no;   //快递单号
    /**
     * Money amounts here, in actual_fee and in shipping_fee are kept as strings, so they must be
     * parsed before any arithmetic.
     */
    public String total_fee;    //总金额
    public String actual_fee;   //实际支付金额
    public String order_no;     //订单号
    public String order_name;   //订单描述
    public String verify_code;   //核销二维码
    public String shipping_fee; //运费
    public String picture1;     //图片
    public String goodscount;   //购买数量
    public String ordernum;     //订单编号
    public String ordertotal;   //订单商品总数量
    public String consignee;    //收件人
    public String mobile;       //收件人手机号码
    public String address;      //收件人地址
    public String zipcode;      //邮编
    public String jfcount;      //获赠积分
    public int shipping_way; //配送方式
    public String planned_date; //预约日期
    public String planned_time; //预约时间
    public String remarks;
    public String cancel_msg;
    /**
     * These goods_* fields describe a single item held directly on the order, with goods_id as a
     * String. Sub also has a goods_id, but there it is an int.
     */
    public String goods_id; //商品id(外卖)

    public String goods_name; //商品名称(外卖)
    public String goods_pic; //商品图片(外卖)
    public String goods_price; //商品销售单价(外卖)
    public String goods_count; //商品购买数量(外卖)
    public String goods_periodid;
    public String goods_period;
    public String goods_publishid;

    public float order_jifen;//积分抵扣
    /**
     * Both coordinates are primitives, so they read 0.0 when the key is absent rather than null.
     */
    public double tlat; //收货经纬度
    public double tlng;
    public String faddress;//起点地址
    public String ftel; //起点电话
    public String ftime;

    /**
     * Binds the JSON key free_buy to freeBuy. The Java field may be renamed freely, but changing
     * the annotation value stops the key from binding.
     */
    @SerializedName("free_buy")
    public int freeBuy;//是否积分购买
    @SerializedName("countdown")
    public int countdown;
    /**
     * A public String field, not an accessor method, despite its name.
     */
    public String getTime;

    public int is_cmt;//是否评论
    public int order_source;
    public String sender_status;//单个跑腿状态
    public int group_buy;//拼团订单标记
    public int panic_buy;
    public String pin_end;//拼团到期时间
    public int pin_status;//拼团状态

    public String user_id; //用户ID
    public String company_id; //订单所属公司ID
    public int typeId; //消费方式
    public double return_cost;
    public double return_money;
    public double return_money_max;

    public double deduct_cost;
    public double deduct_money;
    public String invoice_title;
    public double balance;

    /**
     * Nested object, parsed together with the order in the same pass.
     */
    public TakeawaySenderEntity sender;
    @SerializedName("sent_time")
    public String sentTime;
    @SerializedName("finish_time")
    public String finishTime;

    /**
     * Display text for the status, as opposed to the numeric order_status.
     */
    public String orderstatus;   //订单状态汉字显示
    public int paystatus;   //支付状态
    public String add_time;
    public String coupon_id;//红包ID
    public String coupon_fee;
    public String coupon_discount;
    public String coupon_type;//红包类型
    public String coupon_name; //选择的优惠券名称

    /**
     * The wx_* fields arrive with each order response and are read from there.
     */
    public String wx_prepayid; //微信预付交易会话ID
    public String wx_timestamp; //时间戳
    public String wx_noncestr; //随机字符串
    public String wx_sign;//签名
    public String wx_appid;//微信AppID
    public String wx_partnerid;//微信商户号
    public String wx_apikey;//微信商户key

    public String al_account;
    public String al_partner_id;
    public String al_public_key;
    public String al_private_key;

    public String order_url;
    @SerializedName("al_orderinfo")
    public String orderInfo;

    @SerializedName("add_jifen")
    public int addJifen;

    @SerializedName("orderlineid")
    public String lineid;//跑腿订单id

    /**
     * The only private field with a getter and setter. A Gson-based parse still fills it by its
     * field name al_type.
     */
    private int al_type;

    @SerializedName("wx_applets")
    public String wxApplets;//跳转页面路径

    @SerializedName("wx_appage")
    public String wxAppage;//跳转小程序原始id

    public List<CouponPackageBean> coupons;

    public int buy_type;
    public BatteryGoodsEntity battery;
    /**
     * Builds an order or a list of orders from json.toString(). Text starting with "[{" goes to
     * JsonUtils.fromJsonArray, text starting with "{" goes to Gson, and anything else returns
     * null. Because the cast to T is unchecked, the caller must expect the right shape; a mismatch
     * only shows up as a ClassCastException when the result is assigned or used.
     */
    @Override
    public <T> T parser(T json) {

        // Treats null, the literal "[]" and the empty string as no order. The equals checks
        // compare against String values, so they only match when json is itself a String.
        if (json == null || json.equals("[]") || json.equals("")) {
            return null;
        }

        String data = json.toString();

        // For example, '[{"orderid":"1"}]' takes this branch and '{"orderid":"1"}' takes the next.
        // Text such as ' {…}' with leading whitespace, or '[1]', matches neither and returns null.
        if (data.startsWith("[{")) {
            return (T) JsonUtils.fromJsonArray(data, OrderBean.class);

        } else if (data.startsWith("{")) {
            // A fresh Gson per call binds keys to fields by name or by @SerializedName. Keys
            // without a matching field are ignored.
            return (T) new Gson().fromJson(data, OrderBean.class);
        }

        return null;
    }

    public int getAl_type() {
        return al_type;
    }

    public void setAl_type(int al_type) {
        this.al_type = al_type;
    }

    /**
     * Attribute group node: a named parent whose child options are in sub. It is a non-static
     * inner class, so creating one with new needs an enclosing OrderBean instance.
     */
    public class GoodsAttr implements Serializable {
        private static final long serialVersionUID = -2586043734446445585L;

        public String id;
        public String parent_id;
        public String display_order;
        public String name;
        public List<OrderBean.GoodsSub> sub;

        @Override
        public String toString() {
            return "GoodsAttr{" +
                    "id='" + id + '\'' +
                    ", parent_id='" + parent_id + '\'' +
                    ", display_order='" + display_order + '\'' +
                    ", name='" + name + '\'' +
                    ", sub=" + sub +
                    '}';
        }
    }

    public class GoodsSub implements Serializable {
        private static final long serialVersionUID = 8671809060594789362L;

        public String id;
        public String display_order;
        public String name;

        /**
         * Leaves every field null. It has to be written out, because declaring the JSONObject
         * constructor removes the implicit no-arg one.
         */
        public GoodsSub() {
        }

        @Override
        public String toString() {
            return "GoodsSub{" +
                    "id='" + id + '\'' +
                    ", display_order='" + display_order + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }


        /**
         * json must be non-null. optString returns "" for a missing key, so an absent id,
         * display_order or name becomes "" rather than null.
         */
        public GoodsSub(JSONObject json) {
            this.id = json.optString("id");
            this.display_order = json.optString("display_order");
            this.name = json.optString("name");
        }
    }

    /**
     * One goods line of an order. Like the other inner classes it is non-static and needs an
     * enclosing OrderBean when created with new.
     */
    public class Sub implements Serializable {
        private static final long serialVersionUID = 4034303212429537925L;
        public int goods_id;
        public String goods_name;
        public String picture1;
        public List<FindProdShopCarAttrNodeEntity> goods_attr;
        /**
         * Holds the attributes as one string, alongside the structured goods_attr list.
         */
        public String goodsAttrStr;//商品属性
        public String goods_price;
        public String goods_number;
        public String jfcount;
        public String subtotal;
        public int is_cmt;
        public String lineid;
        public int is_give;
        public int typeid;
        public String time;
        public String id;
        public String perid;
        public String pre_price;

        @Override
        public String toString() {
            return "Sub{" +
                    "goods_id=" + goods_id +
                    ", goods_name='" + goods_name + '\'' +
                    ", picture1='" + picture1 + '\'' +
                    ", goods_attr=" + goods_attr +
                    ", goodsAttrStr='" + goodsAttrStr + '\'' +
                    ", goods_price='" + goods_price + '\'' +
                    ", goods_number='" + goods_number + '\'' +
                    ", jfcount='" + jfcount + '\'' +
                    ", subtotal='" + subtotal + '\'' +
                    ", is_cmt=" + is_cmt +
                    ", lineid='" + lineid + '\'' +
                    ", is_give=" + is_give +
                    ", typeid=" + typeid +
                    ", time='" + time + '\'' +
                    ", id='" + id + '\'' +
                    ", perid='" + perid + '\'' +
                    ", pre_price='" + pre_price + '\'' +
                    '}';
        }
    }


    /**
     * Prints the order for logging. wx_sign, wx_apikey and al_private_key always print as ***
     * whatever their value, while al_public_key and the other wx_* fields print as stored. Fields
     * such as cancel_msg, tlat's neighbours' companions and sub-level data are listed only where
     * written here, so any new field appears only once it is added to this method by hand.
     */
    @Override
    public String toString() {
        return "OrderBean{" +
                "orderid='" + orderid + '\'' +
                ", typeId=" + typeId +
                ", order_source=" + order_source +
                ", ordernum='" + ordernum + '\'' +
                ", user_id='" + user_id + '\'' +
                ", company_id='" + company_id + '\'' +
                ", shop_name='" + shop_name + '\'' +
                ", order_status=" + order_status +
                ", express_company='" + express_company + '\'' +
                ", express_type='" + express_type + '\'' +
                ", express_no='" + express_no + '\'' +
                ", total_fee='" + total_fee + '\'' +
                ", actual_fee='" + actual_fee + '\'' +
                ", order_no='" + order_no + '\'' +
                ", order_name='" + order_name + '\'' +
                ", shipping_fee='" + shipping_fee + '\'' +
                ", picture1='" + picture1 + '\'' +
                ", goodscount='" + goodscount + '\'' +
                ", ordertotal='" + ordertotal + '\'' +
                ", add_time='" + add_time + '\'' +
                ", sentTime='" + sentTime + '\'' +
                ", finishTime='" + finishTime + '\'' +
                ", orderstatus='" + orderstatus + '\'' +
                ", paystatus=" + paystatus +
                ", pay_way='" + pay_way + '\'' +
                ", shipping_way=" + shipping_way +
                ", coupon_id='" + coupon_id + '\'' +
                ", coupon_fee='" + coupon_fee + '\'' +
                ", coupon_discount='" + coupon_discount + '\'' +
                ", coupon_type='" + coupon_type + '\'' +
                ", buy_type=" + buy_type +
                ", jfcount='" + jfcount + '\'' +
                ", coupon_name='" + coupon_name + '\'' +
                ", wx_prepayid='" + wx_prepayid + '\'' +
                ", wx_timestamp='" + wx_timestamp + '\'' +
                ", wx_noncestr='" + wx_noncestr + '\'' +
                ", wx_sign='***'" +
                ", wx_appid='" + wx_appid + '\'' +
                ", wx_partnerid='" + wx_partnerid + '\'' +
                ", wx_apikey='***'" +
                ", consignee='" + consignee + '\'' +
                ", mobile='" + mobile + '\'' +
                ", address='" + address + '\'' +
                ", zipcode='" + zipcode + '\'' +
                ", planned_date='" + planned_date + '\'' +
                ", planned_time='" + planned_time + '\'' +
                ", remarks='" + remarks + '\'' +
                ", is_cmt=" + is_cmt +
                ", return_cost=" + return_cost +
                ", return_money=" + return_money +
                ", return_money_max=" + return_money_max +
                ", deduct_cost=" + deduct_cost +
                ", deduct_money=" + deduct_money +
                ", invoice_title='" + invoice_title + '\'' +
                ", verify_code='" + verify_code + '\'' +
                ", sub=" + sub +
                ", balance=" + balance +
                ", group_buy=" + group_buy +
                ", panic_buy=" + panic_buy +
                ", al_account='" + al_account + '\'' +
                ", al_partner_id='" + al_partner_id + '\'' +
                ", al_public_key='" + al_public_key + '\'' +
                ", al_private_key='***'" +
                ", order_url='" + order_url + '\'' +
                ", orderInfo='" + orderInfo + '\'' +
                ", addJifen=" + addJifen +
                ", pin_status=" + pin_status +
                ", pin_end='" + pin_end + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", goods_pic='" + goods_pic + '\'' +
                ", goods_price='" + goods_price + '\'' +
                ", goods_count='" + goods_count + '\'' +
                ", goods_periodid='" + goods_periodid + '\'' +
                ", goods_period='" + goods_period + '\'' +
                ", goods_publishid='" + goods_publishid + '\'' +
                ", lineid='" + lineid + '\'' +
                ", sender=" + sender +
                ", sender_status='" + sender_status + '\'' +
                ", tlat=" + tlat +
                ", tlng=" + tlng +
                ", faddress='" + faddress + '\'' +
                ", ftel='" + ftel + '\'' +
                ", ftime='" + ftime + '\'' +
                ", freeBuy=" + freeBuy +
                ", countdown=" + countdown +
                ", coupons=" + coupons +
                ", getTime='" + getTime + '\'' +
                ", battery=" + battery +
                ", order_jifen=" + order_jifen +
                '}';
    }
}
