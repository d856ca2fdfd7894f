package com.talsara.wodeshaoyang.data.ebusiness;

import com.google.gson.annotations.SerializedName;

/**
 * One product line of an order, with stock, purchase limits, prices, consume window, attributes
 * and shipping options, filled by Gson from snake_case keys. It has no parser of its own and is
 * the element type of EbAgainBuyBean.goods. Getters and setters only read and overwrite fields;
 * none of the limits or prices is checked or combined here.
 */
public class EbAgainBuyProdEntity {

    @SerializedName("act_onhand")
    private int ao;//商品参加活动的库存
    private String attrid;
    /**
     * The class only stores this number: with ba = 3 and buyNum = 4, both values stay as given,
     * because no method here compares them.
     */
    @SerializedName("buy_limitall")
    private int ba;//商品购买总数限制，例如该商品1份起购总份数则如果要买总份需为1的倍数
    @SerializedName("buy_limitone")
    private int bo;//商品单次限购份数
    @SerializedName("buy_num")
    private int buyNum;
    @SerializedName("buy_type")
    private int buyType;//6为消费抵金额商品
    /**
     * Kept as a long, which is wide enough for millisecond timestamps, while etime below is an
     * int.
     */
    @SerializedName("consume_end")
    private long consumeEnd;//商品消费券的结束时间
    @SerializedName("deposit_price")
    private double depositPrice;//商品消费抵金额产品的商品实付金额
    private int etime;
    /**
     * Nested object of type EbElviZoEntity read from goods_attr; it is null when the key is
     * absent.
     */
    @SerializedName("goods_attr")
    private EbElviZoEntity goodsAttr;
    @SerializedName("goods_id")
    private int goodsId;
    @SerializedName("goods_name")
    private String goodsName;
    @SerializedName("goods_number")
    private int goodsNumber;
    /**
     * goodsPrice, depositPrice, prePrice and real_price are doubles, while ladderPrice keeps the
     * raw string as sent.
     */
    @SerializedName("goods_price")
    private double goodsPrice;
    @SerializedName("goods_status")
    private int goodsStatus;
    @SerializedName("goods_type")
    private int goodsType;
    /**
     * A missing key leaves ints and doubles at 0 and strings and objects at null, so 0 cannot tell
     * an absent value from a zero that was sent.
     */
    private int id;//商品ID
    private int invalid;//商品是否失效
    @SerializedName("day_limit_all")
    private int la;//每天限制购买商品总数量
    /**
     * Stored as text and never parsed in this class.
     */
    @SerializedName("ladder_price")
    private String ladderPrice;//阶梯价格
    @SerializedName("limit_num")
    private int limitNum;//商品限定购买数量
    /**
     * lineId and marketId are Strings, whereas id and goodsId are ints. A numeric id sent as a
     * JSON string still fills an int field, but non-numeric text in an int field makes Gson throw.
     */
    @SerializedName("lineid")
    private String lineId;//加盟商的线路ID
    @SerializedName("day_limit_one")
    private int lo;//每天限制购买商品单次数量
    @SerializedName("market_id")
    private String marketId;//产品所在商场ID
    private int onhand;//商品库存
    private String picture;//商品图片
    @SerializedName("pre_price")
    private double prePrice;//商品原本的价格
    @SerializedName("pro_buytype")
    private int proBuytype;
    @SerializedName("pro_type")
    private int proType;//商品类型
    /**
     * Unannotated, so under Gson's default naming it binds to the key real_price by its own name.
     */
    private double real_price;//商品原本的价格,跟商品原价同一字段
    @SerializedName("shipping_local")
    private int shippingLocal;
    @SerializedName("shipping_way")
    private int shippingWay;


    /**
     * Accessors mirror the fields one to one, so the short names also appear as getAo, getBa,
     * getBo, getLa and getLo.
     */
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

    public int getBuyNum() {
        return buyNum;
    }

    public int getBuyType() {
        return buyType;
    }

    public long getConsumeEnd() {
        return consumeEnd;
    }

    public double getDepositPrice() {
        return depositPrice;
    }

    public int getEtime() {
        return etime;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public EbElviZoEntity getGoodsAttr() {
        return goodsAttr;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public int getId() {
        return id;
    }

    public int getInvalid() {
        return invalid;
    }

    public int getLa() {
        return la;
    }

    public String getLadderPrice() {
        return ladderPrice;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public String getLineId() {
        return lineId;
    }

    public int getLo() {
        return lo;
    }

    public String getMarketId() {
        return marketId;
    }

    public int getOnhand() {
        return onhand;
    }

    public String getPicture() {
        return picture;
    }

    public double getPrePrice() {
        return prePrice;
    }

    public int getProBuytype() {
        return proBuytype;
    }

    public int getProType() {
        return proType;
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

    /**
     * Setters assign directly; a negative stock or limit is stored unchanged.
     */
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

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public void setConsumeEnd(long consumeEnd) {
        this.consumeEnd = consumeEnd;
    }

    public void setDepositPrice(double depositPrice) {
        this.depositPrice = depositPrice;
    }

    public void setEtime(int etime) {
        this.etime = etime;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Stores the reference it is given, so later changes to that EbElviZoEntity show through
     * getGoodsAttr.
     */
    public void setGoodsAttr(EbElviZoEntity goodsAttr) {
        this.goodsAttr = goodsAttr;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInvalid(int invalid) {
        this.invalid = invalid;
    }

    public void setLa(int la) {
        this.la = la;
    }

    public void setLadderPrice(String ladderPrice) {
        this.ladderPrice = ladderPrice;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public void setLo(int lo) {
        this.lo = lo;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public void setOnhand(int onhand) {
        this.onhand = onhand;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPrePrice(double prePrice) {
        this.prePrice = prePrice;
    }

    public void setProBuytype(int proBuytype) {
        this.proBuytype = proBuytype;
    }

    public void setProType(int proType) {
        this.proType = proType;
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
}
