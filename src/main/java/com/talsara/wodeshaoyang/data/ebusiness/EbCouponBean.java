/*
 * Holds one coupon: kind, amounts, validity window, issue and use counts, allowed crowds, shop and
 * use state. The fields are snake_case, so Gson matches the JSON keys by field name without
 * annotations. Amounts and dates are kept as strings, so callers parse them themselves. parser
 * accepts either a single coupon object or an array of coupons and returns a different result type
 * for each.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.google.gson.Gson;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

/**
 * 优惠券
 */
public class EbCouponBean extends BaseBean implements Serializable {

    private String id;  //表主键
    private int type;  //类型：1降价券，2满减券
    private String money; //金额、折扣
    private String fullmoney; //满减专用
    private String stime; //起始日期
    private String etime; //结束日期
    private String validday; //自领取后有效多少天
    private String discount; //折扣券专用
    private String limitnum; //总发行
    private String usenum;  //已使用
    private String group_crowd;  //允许的人群: 1大众，2新人，3老人，4新会员，5老会员，多个以半角,分隔

    private String shop_name;
    private String addtime;

    private String usetime;  //使用时间  未使用为空
    private String shopid;

    private String required_money;  //领取要求

    private int valid_type;  //是否过期 //1过期0未过期

    public String getAddtime() {
        return addtime;
    }

    public String getDiscount() {
        return discount;
    }

    public String getEtime() {
        return etime;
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

    public String getLimitnum() {
        return limitnum;
    }

    public String getMoney() {
        return money;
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

    public int getType() {
        return type;
    }

    public String getUsenum() {
        return usenum;
    }

    public String getUsetime() {
        return usetime;
    }

    public int getValid_type() {
        return valid_type;
    }

    public String getValidday() {
        return validday;
    }

    /**
     * Returns null for null, "[]" or an empty string, and for any text starting with neither "[{"
     * nor "{", such as "[ {" with a space. The two prefixes cannot both match, because one begins
     * with "[" and the other with "{".
     */
    @Override
    public <T> T parser(T bean) {
        if (bean != null && !bean.equals("[]") && !bean.equals("")) {
            String json = bean.toString();
            // Array text like "[{\"id\":\"3\"}]" goes to JsonUtils.fromJsonArray, and whatever
            // that returns is cast to T. A caller sending an array must therefore expect that
            // array result, not an EbCouponBean.
            if (json.startsWith("[{")) {
                return (T) JsonUtils.fromJsonArray(json, EbCouponBean.class);
            }
            // Object text like "{\"id\":\"3\"}" is read with a fresh Gson instance into a single
            // EbCouponBean. Malformed JSON makes Gson throw JsonSyntaxException, and nothing here
            // catches it.
            if (json.startsWith("{")) {
                return (T) new Gson().fromJson(json,EbCouponBean.class);
            }
        }
        return null;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setEtime(String etime) {
        this.etime = etime;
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

    public void setLimitnum(String limitnum) {
        this.limitnum = limitnum;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setRequired_money(String required_money) {
        this.required_money = required_money;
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

    public void setType(int type) {
        this.type = type;
    }

    public void setUsenum(String usenum) {
        this.usenum = usenum;
    }

    public void setUsetime(String usetime) {
        this.usetime = usetime;
    }

    public void setValid_type(int valid_type) {
        this.valid_type = valid_type;
    }

    public void setValidday(String validday) {
        this.validday = validday;
    }

    /**
     * Prints every field except required_money and valid_type, so those two never show in log
     * output. Null strings print as 'null', and a newly added field appears here only if it is
     * added by hand.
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
                '}';
    }
}
