/*
 * Holds the full detail of one order: identity, status codes, delivery and express data, money
 * amounts, buyer and shop details, and the consignee address, both as province, city and district
 * and as their _str counterparts. parser decodes it from JSON, mainly through Gson, where each
 * field reads the key equal to its name unless @SerializedName gives another. The getters and
 * setters are used otherwise, except for coupons, goodsAllPrice, balanceAllPrice and changemobile,
 * which are public. Several accessors are named differently from their fields, and the field name,
 * not the accessor name, fixes the JSON key.
 */
package com.talsara.wodeshaoyang.data.dorletia;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.AddressBean;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawaySenderEntity;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * Java serialization of this bean works only when the objects held in sender, addressBean and
 * coupons are serializable too, since none of those fields is transient.
 */
public class DorleTiaOrderDetailBean extends BaseBean implements Serializable {

    private String id;
    /**
     * Filled from key member_id, so getUserid returns that value, and a JSON key named userid is
     * ignored.
     */
    @SerializedName("member_id")
    private String userid;
    private String order_no;
    private String orderid;
    /**
     * Status codes are ints, so a missing key leaves 0, which cannot be told apart from a real
     * status of 0.
     */
    private int sender_status;
    /**
     * The annotation repeats the field name, so it changes nothing now, but it keeps the key fixed
     * if the field is renamed.
     */
    @SerializedName("sender")
    private TakeawaySenderEntity sender;
    /**
     * sent_time, from_time and to_time stay as raw strings from the keys of the same names; no
     * parsing or ordering check happens here.
     */
    private String sent_time;
    private String from_time;
    private String to_time;
    private String express_company;
    private String express_no;
    private String express_type;
    private String pay_way;
    private int order_status;
    private int ladder_status;//阶梯团的状态
    private String tel;
    private String mobile;

    /**
     * 公司地址
     */
    private String com_address;
    /**
     * 分享连接
     */

    private String share_url;


    /**
     * 发票
     */
    private int invoice;
    /**
     * 发票抬头
     */
    private String invoice_title;

    /**
     * 是否使用余额
     */
    private int balance_flag;//是否使用余额支付
    /**
     * 使用余额抵消的金额
     */
    private double balance;//使用余额抵消的总金额
    /**
     * 地址id
     */
    private String address_id;
    /**
     * An int count, so a missing key gives 0.
     */
    private int clerk_cnt;

    /**
     * 是否修改订单购买手机
     */
    public int changemobile;

    /**
     * Unlike changemobile above, this field is private, so it is reached only through getIs_cmt
     * and setIs_cmt.
     */
    private int is_cmt;

    public int getIs_cmt() {
        return is_cmt;
    }

    public void setIs_cmt(int is_cmt) {
        this.is_cmt = is_cmt;
    }

    /**
     * These accessors serve addTime, which is declared below them and filled from key add_time by
     * its annotation.
     */
    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    @SerializedName("add_time")
    private String addTime;//添加时间

    /**
     * Money amounts are doubles here, whereas the order and balance-pay beans keep actual_fee and
     * pay_balance as String. A missing key leaves 0.0.
     */
    private double actual_fee;//実際の支払い金額
    /**
     * Filled from key pay_balance independently of balance, which reads key balance; nothing here
     * keeps the two equal.
     */
    private double pay_balance;//使用余额抵消的总金额
    private double total_fee;//商品支払総額
    private double goods_price;//商品金額
    private String goods_name;//商品名
    private double deposit_price;//デポジット
    private double shipping_fee;//配送料

    /**
     * A String, unlike the numeric amounts around it, so it must be parsed before counting.
     */
    private String goods_count;//商品数量

    private String finish_time;
    /**
     * Filled from key pay_time, while finish_time above reads its own name.
     */
    @SerializedName("pay_time")
    private String payTime;

    private String headimage;
    private String nickname;
    /**
     * shipping_way and shop_way are int codes that this class stores without interpreting, and a
     * missing key leaves 0.
     */
    private int shipping_way;
    private int shop_way;
    private String lineid;
    /**
     * Read from keys shopid and shopname. DorleTiaOrderPaymentEntity spells these shopId and
     * shopName, so its JSON keys differ.
     */
    private String shopid;
    private String shopname;
    /**
     * 评论分享图片
     */
    private String order_picture;
    private String consignee;
    private String zipcode;
    private String province;
    private String city;
    private String district;

    /**
     * These _str fields read their own keys and are filled separately from province, city and
     * district. parser does not derive one set from the other.
     */
    private String province_str;
    private String city_str;
    private String district_str;

    private String address;
    private String description;

    private String remarks;

    private String hxuname;
    /**
     * A long, so a missing key leaves 0 rather than null.
     */
    private long endtime;
    private String verify_code;

    /**
     * Kept as the raw String from key tail_startime, so any countdown arithmetic needs it parsed
     * first.
     */
    private String tail_startime; //尾款支付倒计时
    private int add_jifen;//积分

    public String getTail_startime() {
        return tail_startime;
    }

    public void setTail_startime(String tail_startime) {
        this.tail_startime = tail_startime;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Replaces the decoded sender, and the bean keeps the reference it is given.
     */
    public void setSender(TakeawaySenderEntity mTakeawaySenderEntity) {
        this.sender = mTakeawaySenderEntity;
    }

    /**
     * These three public fields have no accessors. Gson still fills them from keys coupons,
     * goodsAllPrice and balanceAllPrice when present; otherwise they stay null or 0.0 until set.
     */
    public List<CouponPackageBean> coupons;
    public double goodsAllPrice;
    public double balanceAllPrice;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getSent_time() {
        return sent_time;
    }

    public void setSent_time(String sent_time) {
        this.sent_time = sent_time;
    }

    public String getFrom_time() {
        return from_time;
    }

    public void setFrom_time(String from_time) {
        this.from_time = from_time;
    }

    public String getTo_time() {
        return to_time;
    }

    public void setTo_time(String to_time) {
        this.to_time = to_time;
    }

    public String getExpress_company() {
        return express_company;
    }

    public void setExpress_company(String express_company) {
        this.express_company = express_company;
    }

    public String getExpress_no() {
        return express_no;
    }

    public void setExpress_no(String express_no) {
        this.express_no = express_no;
    }

    public String getExpress_type() {
        return express_type;
    }

    public void setExpress_type(String express_type) {
        this.express_type = express_type;
    }

    public String getPay_way() {
        return pay_way;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(String goods_count) {
        this.goods_count = goods_count;
    }

    public String getLineid() {
        return lineid;
    }

    public void setLineid(String lineid) {
        this.lineid = lineid;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }

    public double getActual_fee() {
        return actual_fee;
    }

    public void setActual_fee(double actual_fee) {
        this.actual_fee = actual_fee;
    }

    public double getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(double goods_price) {
        this.goods_price = goods_price;
    }


    public double getShipping_fee() {
        return shipping_fee;
    }

    public void setShipping_fee(double shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }


    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public int getInvoice() {
        return invoice;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public String getInvoice_title() {
        return invoice_title;
    }

    public void setInvoice_title(String invoice_title) {
        this.invoice_title = invoice_title;
    }

    public int getBalance_flag() {
        return balance_flag;
    }

    public void setBalance_flag(int balance_flag) {
        this.balance_flag = balance_flag;
    }

    /**
     * Returns the value from key balance, not pay_balance; getPay_balance returns that one.
     */
    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    /**
     * The accessor names differ from the field. Gson fills address_id from key address_id, so
     * renaming the accessors changes no mapping, while renaming the field does.
     */
    public String getAddressId() {
        return address_id;
    }

    public void setAddressId(String address_id) {
        this.address_id = address_id;
    }

    public int getAdd_jifen() {
        return add_jifen;
    }

    public void setAdd_jifen(int add_jifen) {
        this.add_jifen = add_jifen;
    }

    /**
     * addressBean is declared below its accessors and has no annotation, so it reads key
     * addressBean.
     */
    public AddressBean getAddressBean() {
        return addressBean;
    }

    public void setAddressBean(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    private AddressBean addressBean;


    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getShipping_way() {
        return shipping_way;
    }

    public void setShipping_way(int shipping_way) {
        this.shipping_way = shipping_way;
    }

    public int getShop_way() {
        return shop_way;
    }

    public void setShop_way(int shop_way) {
        this.shop_way = shop_way;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getOrder_picture() {
        return order_picture;
    }

    public void setOrder_picture(String order_picture) {
        this.order_picture = order_picture;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }


    public String getProvince_str() {
        return province_str;
    }

    public void setProvince_str(String province_str) {
        this.province_str = province_str;
    }

    public String getCity_str() {
        return city_str;
    }

    public void setCity_str(String city_str) {
        this.city_str = city_str;
    }

    public String getDistrict_str() {
        return district_str;
    }

    public void setDistrict_str(String district_str) {
        this.district_str = district_str;
    }

    public double getDeposit_price() {
        return deposit_price;
    }

    public void setDeposit_price(double deposit_price) {
        this.deposit_price = deposit_price;
    }

    public int getSender_status() {
        return sender_status;
    }

    public void setSender_status(int status) {
        this.sender_status = status;
    }

    public String getHxuname() {
        return hxuname;
    }

    public void setHxuname(String hxuname) {
        this.hxuname = hxuname;
    }

    public int getClerk_cnt() {
        return clerk_cnt;
    }

    public void setClerk_cnt(int clerk_cnt) {
        this.clerk_cnt = clerk_cnt;
    }

    public TakeawaySenderEntity getSender() {
        return sender;
    }

    public String getCom_address() {
        return com_address;
    }

    public void setCom_address(String com_address) {
        this.com_address = com_address;
    }


    public double getPay_balance() {
        return pay_balance;
    }

    public void setPay_balance(double pay_balance) {
        this.pay_balance = pay_balance;
    }

    public double getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(double total_fee) {
        this.total_fee = total_fee;
    }

    public int getLadder_status() {
        return ladder_status;
    }

    public void setLadder_status(int ladder_status) {
        this.ladder_status = ladder_status;
    }

    /**
     * latitude and longitude are declared after their accessors and default to 0.0, so an order
     * without them reads as position 0,0.
     */
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    private double latitude;
    private double longitude;

    /**
     * Decodes order-detail text in one of three ways chosen by its first characters. The unchecked
     * cast means the caller's T must match what the chosen branch returns.
     */
    @Override
    public <T> T parser(T json) {
        // For a String argument, null, "" and [] all give null without parsing.
        if (json == null || json.equals("[]") || json.equals("")) {
            return null;
        }
        String data = json.toString();
        // Only text starting exactly with [{ reaches JsonUtils.fromJsonArray. [1], "[ ]" with a
        // space, or text with leading whitespace falls through to null.
        if (data.startsWith("[{")) {
            return (T) JsonUtils.fromJsonArray(data, DorleTiaOrderDetailBean.class);
        } else if (data.startsWith("{")) {
            // A new default Gson is built per call, so unknown keys are skipped and missing ones
            // leave the field defaults.
            Gson gson = new Gson();
            return (T) gson.fromJson(data, DorleTiaOrderDetailBean.class);
        }
        return null;
    }
}
