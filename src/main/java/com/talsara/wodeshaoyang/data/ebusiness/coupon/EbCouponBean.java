/*
 * Holds one coupon as sent by the server: face value, threshold, validity window, usage counts,
 * owning shop and display or state flags. Gson fills the fields by reflection, so each field name
 * must match its JSON key exactly. parser() turns a JSON string into one bean or an array result,
 * depending on the first characters of the text. The selection, used and price fields can also be
 * set through setters after parsing. The other coupon beans in this package nest instances of this
 * class.
 */
package com.talsara.wodeshaoyang.data.ebusiness.coupon;

import com.google.gson.Gson;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

/**
 * 优惠券 bean
 */
public class EbCouponBean extends BaseBean implements Serializable {


    /**
     * Gson reads each field from the JSON key with exactly the same name, so renaming a field
     * silently stops it being filled. Keys with no matching field are ignored. Fields whose key is
     * absent keep their Java default: null for strings, 0 for numbers, false for booleans.
     */
    private String id;                  //id
    /**
     * An absent type key leaves 0, which cannot be told apart from a real 0 sent by the server;
     * the same holds for invalid and ctype below.
     */
    private int type;                   //优惠券类型
    /**
     * Amounts such as money, fullmoney, discount and actual_money are kept as text, so callers
     * must parse them before doing arithmetic. A null value means the key was missing from the
     * JSON.
     */
    private String money;               //优惠券面额
    private String fullmoney;           //优惠券满减金额
    private String stime;               //优惠券使用时间 开始
    private String etime;               //优惠券使用时间 结束
    private String validday;            //优惠券有效期
    private String discount;            //优惠券折扣
    /**
     * The usage limit and usage count are strings here, while EbProdCouponBean holds the same two
     * keys as ints.
     */
    private String limitnum;            //优惠券使用次数限制
    private String usenum;              //优惠券使用次数
    private String group_crowd;         //优惠券用户(组)
    private String shop_name;           //优惠券对应商家名称
    private String addtime;             //优惠券领取时间
    private String usetime;             //优惠券使用时间
    private String shopid;              //优惠券对应商家id
    private String actual_money;        //优惠券 差额 额度
    private int invalid;                //优惠券状态标签
    private int ctype;                  //是否可叠加
    private String desc;                //优惠券描述
    /**
     * The getter is isSelected() and the setter is setSelected(), and both work on this field. A
     * JSON key literally named isSelected would still be read into it.
     */
    private boolean isSelected;         //是否被选中

    private String from_time;   //可使用时段 开始
    private String to_time;     //可使用时段 结束
    private String time_interval;   //优惠券领取时间起始 控制
    private String required_money;  //使用此优惠券所需的金额

    private int use_channel;    //可使用的渠道
    private int use_scope;      //可使用的范围
    private int use_self;       //是否可用于自取
    private int ttype;      //限时时间
    /**
     * Starts as false unless the JSON has a used key or setUsed is called.
     */
    private boolean used;   //该券是否使用过

    /**
     * Unlike the string amount fields, this is a double. When no price key is present it holds 0.0
     * until setPrice is called.
     */
    private double price;       //满减所缺金额
    private int viewType;       //优惠券样式


    public String getActual_money() {
        return actual_money;
    }

    public String getAddtime() {
        return addtime;
    }

    public int getCtype() {
        return ctype;
    }

    public String getDesc() {
        return desc;
    }

    public String getDiscount() {
        return discount;
    }

    public String getEtime() {
        return etime;
    }

    public String getFrom_time() {
        return from_time;
    }

    public String getFullmoney() {
        return fullmoney;
    }

    public String getGroup_crowd() {
        return group_crowd;
    }

    public String getId() {
        return id;
    }

    public int getInvalid() {
        return invalid;
    }

    public String getLimitnum() {
        return limitnum;
    }

    public String getMoney() {
        return money;
    }

    public double getPrice() {
        return price;
    }

    public String getRequired_money() {
        return required_money;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShopid() {
        return shopid;
    }

    public String getStime() {
        return stime;
    }

    public String getTime_interval() {
        return time_interval;
    }

    public String getTo_time() {
        return to_time;
    }

    public int getTtype() {
        return ttype;
    }

    public int getType() {
        return type;
    }

    public int getUse_channel() {
        return use_channel;
    }

    public int getUse_scope() {
        return use_scope;
    }

    public int getUse_self() {
        return use_self;
    }

    public String getUsenum() {
        return usenum;
    }

    public String getUsetime() {
        return usetime;
    }

    public String getValidday() {
        return validday;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isUsed() {
        return used;
    }

    /**
     * Returns null in four cases: null input, the string "[]", the empty string, or text that
     * starts with neither "[{" nor "{". For example, "[{\"id\":\"1\"}]" goes to the array branch,
     * "{\"id\":\"1\"}" goes to the single-object branch, and " {" with a leading space returns
     * null. The result is cast to T without a check, so the caller must expect whichever shape the
     * input produces.
     */
    @Override
    public <T> T parser(T t) {
        // equals is called on the argument itself, so only a String equal to "[]" or "" matches.
        // Any other type is passed on to toString() below.
        if (t == null || t.equals("[]") || t.equals("")) {
            return null;
        }
        String str = t.toString();
        // The "[{" prefix means an array of objects. An array such as "[1,2]" matches neither
        // branch and gives null.
        if (str.startsWith("[{")) {
            // Returns whatever JsonUtils.fromJsonArray yields for this class, cast unchecked to T.
            return (T) JsonUtils.fromJsonArray(str, EbCouponBean.class);
        } else if (str.startsWith("{")) {
            // A fresh Gson with default settings is built on every call. Malformed JSON makes
            // fromJson throw JsonSyntaxException rather than return null.
            Gson gson = new Gson();
            return (T) gson.fromJson(str, EbCouponBean.class);
        }
        return null;
    }

    public void setActual_money(String actual_money) {
        this.actual_money = actual_money;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public void setFrom_time(String from_time) {
        this.from_time = from_time;
    }

    public void setFullmoney(String fullmoney) {
        this.fullmoney = fullmoney;
    }

    public void setGroup_crowd(String group_crowd) {
        this.group_crowd = group_crowd;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvalid(int invalid) {
        this.invalid = invalid;
    }

    public void setLimitnum(String limitnum) {
        this.limitnum = limitnum;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setRequired_money(String required_money) {
        this.required_money = required_money;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public void setTime_interval(String time_interval) {
        this.time_interval = time_interval;
    }

    public void setTo_time(String to_time) {
        this.to_time = to_time;
    }

    public void setTtype(int ttype) {
        this.ttype = ttype;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUse_channel(int use_channel) {
        this.use_channel = use_channel;
    }

    public void setUse_scope(int use_scope) {
        this.use_scope = use_scope;
    }

    public void setUse_self(int use_self) {
        this.use_self = use_self;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public void setUsenum(String usenum) {
        this.usenum = usenum;
    }

    public void setUsetime(String usetime) {
        this.usetime = usetime;
    }

    public void setValidday(String validday) {
        this.validday = validday;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Prints the fields from id through invalid and isSelected. Fields such as from_time,
     * use_channel, used, price and viewType do not appear in this text.
     */
    @Override
    public String toString() {
        return "EbCouponBean{" +
                "id='" + id + '\'' +
                ", type=" + type +
                ", money='" + money + '\'' +
                ", fullmoney='" + fullmoney + '\'' +
                ", stime='" + stime + '\'' +
                ", etime='" + etime + '\'' +
                ", validday='" + validday + '\'' +
                ", discount='" + discount + '\'' +
                ", limitnum='" + limitnum + '\'' +
                ", usenum='" + usenum + '\'' +
                ", group_crowd='" + group_crowd + '\'' +
                ", shop_name='" + shop_name + '\'' +
                ", addtime='" + addtime + '\'' +
                ", usetime='" + usetime + '\'' +
                ", shopid='" + shopid + '\'' +
                ", actual_money='" + actual_money + '\'' +
                ", invalid=" + invalid +
                ", isSelected=" + isSelected +
                '}';
    }
}
