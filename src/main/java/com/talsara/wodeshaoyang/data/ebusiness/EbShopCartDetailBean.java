/*
 * One line of the shopping cart: which goods and attribute were chosen, how many, stock, purchase
 * limits, price fields and delivery flags. Gson fills most fields from snake_case JSON keys, and a
 * few short field names are bound to longer keys by @SerializedName. Fields such as allPrice,
 * allPricePre, isCheck, shopNum and editMode are never computed here; they keep their defaults
 * unless the JSON carries matching keys or a setter or direct write changes them. Being
 * Serializable lets EbShopCartBean.clone copy these lines along with their shop block.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EbShopCartDetailBean implements Serializable {
    /**
     * Explicit stream version; serialized lines written under a different value are rejected on
     * reading.
     */
    private static final long serialVersionUID = 3532956034949164870L;

    private String id;
    private String goods_id;
    private String goods_name;
    /**
     * goods_number, onhand, buy_num and limit_num are separate counts; this class checks none
     * against another, so a buy_num above onhand or limit_num is kept as set.
     */
    private int goods_number;
    private int goods_status; // 上架状态
    private String picture;
    private String attrid;
    private int onhand; // 库存
    private int invalid; // 状态盘查

    /**
     * 购买类型
     */
    private int buy_type;
    /**
     * 商品类型
     */
    private int goods_type;

    private long consume_end; // 预约结束时间
    private int limit_num;  // 商品限购数量

    // 购买数量
    private int buy_num;

    // 限购字段
    @SerializedName("day_limit_one")
    private int lo;
    /**
     * Each of lo, la, bo and ba is read from the JSON key in the annotation just above it,
     * day_limit_one, day_limit_all, buy_limitone and buy_limitall in that order; the getters and
     * setters use the short names.
     */
    @SerializedName("day_limit_all")
    private int la;
    @SerializedName("buy_limitone")
    private int bo;
    @SerializedName("buy_limitall")
    private int ba;

    /**
     * With no annotation Gson reads this from the goods_attr key, and when non-null it must be
     * Serializable for the cart copy in EbShopCartBean.clone to succeed.
     */
    private EbElviZoEntity goods_attr;// 商品属性数据
    /**
     * a1_name, a2_name, pa1_name and pa2_name are plain strings with no logic here, and toString
     * does not print them.
     */
    private String a1_name;
    private String a2_name;
    private String pa1_name;
    private String pa2_name;
    /**
     * allPricePre and allPrice are doubles while goods_price is a String, so any total built from
     * them needs the price parsed first; nothing in this class computes either total.
     */
    private double allPricePre;

    private String goods_price; // 商品价格

    /**
     * act_onhand is stored in ao, apart from onhand; the two stock counts are not reconciled here.
     */
    @SerializedName("act_onhand")
    private int ao; // 活动库存

    private int deposit_price; // 定金
    private int etime; // 结束时间

    /**
     * The shipping_way and shipping_local keys fill shippingWay and shippingLocal; both are
     * integer codes whose values this class never tests.
     */
    @SerializedName("shipping_way")
    private int shippingWay; // 配送方式
    @SerializedName("shipping_local")
    private int shippingLocal; // 同城配送
    /**
     * isCheck and shopNum are unannotated and start as false and 0 unless the JSON has keys with
     * those exact names.
     */
    private boolean isCheck; // 是否选中
    private int shopNum; // 店铺内商品总数

    /**
     * Public and written directly, with no getter or setter; toString does not print it.
     */
    public boolean editMode;// 编辑模式
    
    private double allPrice; //总价

    public String getA1_name() {
        return a1_name;
    }

    public String getA2_name() {
        return a2_name;
    }

    public double getAllPrice() {
        return allPrice;
    }

    public double getAllPricePre() {
        return allPricePre;
    }

    public int getAo() {
        return ao;
    }

    public String getAttrid() {
        return attrid;
    }

    public int getBa() {
        return ba;
    }

    public int getBo() {
        return bo;
    }

    public int getBuy_num() {
        return buy_num;
    }

    public int getBuy_type() {
        return buy_type;
    }

    public long getConsume_end() {
        return consume_end;
    }

    public int getDeposit_price() {
        return deposit_price;
    }

    public int getEtime() {
        return etime;
    }

    public EbElviZoEntity getGoods_attr() {
        return goods_attr;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public int getGoods_number() {
        return goods_number;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public int getGoods_status() {
        return goods_status;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public String getId() {
        return id;
    }

    public int getInvalid() {
        return invalid;
    }

    public int getLa() {
        return la;
    }

    public int getLimit_num() {
        return limit_num;
    }

    public int getLo() {
        return lo;
    }

    public int getOnhand() {
        return onhand;
    }

    public String getPa1_name() {
        return pa1_name;
    }

    public String getPa2_name() {
        return pa2_name;
    }

    public String getPicture() {
        return picture;
    }

    public double getReal_price() {
        return real_price;
    }

    public int getShippingLocal() {
        return shippingLocal;
    }

    public int getShippingWay() {
        return shippingWay;
    }

    public int getShopNum() {
        return shopNum;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setA1_name(String a1_name) {
        this.a1_name = a1_name;
    }

    public void setA2_name(String a2_name) {
        this.a2_name = a2_name;
    }

    public void setAllPrice(double allPrice) {
        this.allPrice = allPrice;
    }

    public void setAllPricePre(double allPricePre) {
        this.allPricePre = allPricePre;
    }

    public void setAo(int ao) {
        this.ao = ao;
    }

    public void setAttrid(String attrid) {
        this.attrid = attrid;
    }

    public void setBa(int ba) {
        this.ba = ba;
    }

    public void setBo(int bo) {
        this.bo = bo;
    }

    public void setBuy_num(int buy_num) {
        this.buy_num = buy_num;
    }

    public void setBuy_type(int buy_type) {
        this.buy_type = buy_type;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public void setConsume_end(long consume_end) {
        this.consume_end = consume_end;
    }

    public void setDeposit_price(int deposit_price) {
        this.deposit_price = deposit_price;
    }

    public void setEtime(int etime) {
        this.etime = etime;
    }

    public void setGoods_attr(EbElviZoEntity goods_attr) {
        this.goods_attr = goods_attr;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_number(int goods_number) {
        this.goods_number = goods_number;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setGoods_status(int goods_status) {
        this.goods_status = goods_status;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvalid(int invalid) {
        this.invalid = invalid;
    }

    public void setLa(int la) {
        this.la = la;
    }

    public void setLimit_num(int limit_num) {
        this.limit_num = limit_num;
    }

    public void setLo(int lo) {
        this.lo = lo;
    }

    public void setOnhand(int onhand) {
        this.onhand = onhand;
    }

    public void setPa1_name(String pa1_name) {
        this.pa1_name = pa1_name;
    }

    public void setPa2_name(String pa2_name) {
        this.pa2_name = pa2_name;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setReal_price(double real_price) {
        this.real_price = real_price;
    }

    public void setShippingLocal(int shippingLocal) {
        this.shippingLocal = shippingLocal;
    }

    public void setShippingWay(int shippingWay) {
        this.shippingWay = shippingWay;
    }

    public void setShopNum(int shopNum) {
        this.shopNum = shopNum;
    }

    /**
     * Prints identity, stock, limit, attribute, price string and delivery fields, but leaves out
     * the name strings, both totals, ao, deposit_price, real_price and editMode.
     */
    @Override
    public String toString() {
        return "EbShopCartDetailBean{" +
                "id='" + id + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", goods_number=" + goods_number +
                ", goods_status=" + goods_status +
                ", picture='" + picture + '\'' +
                ", attrid='" + attrid + '\'' +
                ", onhand=" + onhand +
                ", invalid=" + invalid +
                ", buy_type=" + buy_type +
                ", goods_type=" + goods_type +
                ", consume_end=" + consume_end +
                ", limit_num=" + limit_num +
                ", buy_num=" + buy_num +
                ", lo=" + lo +
                ", la=" + la +
                ", bo=" + bo +
                ", ba=" + ba +
                ", goods_attr=" + goods_attr +
                ", goods_price='" + goods_price + '\'' +
                ", shippingWay=" + shippingWay +
                ", shippingLocal=" + shippingLocal +
                ", etime=" + etime +
                ", isCheck=" + isCheck +
                ", shopNum=" + shopNum +
                '}';
    }

    /**
     * Unannotated double, read from a real_price key when the JSON has one.
     */
    private double real_price;
}
