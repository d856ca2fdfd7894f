/*
 * Carries one purchasable line of a submitted order: store data, product identity, quantity and
 * prices, chosen spec, delivery options and the ticket-package fields. Apart from toString, each
 * method is a plain getter or setter that stores or returns the value as given, with no checks.
 * Nulls, zero quantities and negative prices therefore pass through unchanged. The entity is
 * serialized as part of the order bean's deep copy, and everything reachable from its fields goes
 * into that copy with it.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import java.io.Serializable;
import java.util.List;

/**
 * A single line item of a submitted order. It is Serializable because EbSubmitOrderBean keeps
 * lists of it and EbSubmitOrderBean.clone copies them through Java serialization. For that copy to
 * work, every field type must be serializable, including EbElviZoEntity, EbShippingBean and the
 * List implementations.
 */
public class EbSubmitCommodityEntity implements Serializable{

    /**
     * Pinned so that adding or removing fields does not change the stream ID. Without it, bytes
     * written by one build of this class would fail to read into a build with different fields,
     * throwing InvalidClassException.
     */
    private static final long serialVersionUID = -8555307196849969978L;

    /**
     * 商户名称
     */
    private String businessName;
    /**
     * 是否关店
     */
    private  int isClose;
    /**
     * 商家图标
     */
    private String businessImg;
    /**
     * 商家ID
     */
    private String businessId;
    /**
     * 商品id
     */
    private String commodityId;
    /**
     * 充值口令、菜谱id
     */
    private int d_id;
    /**
     * 商品图标
     */
    private String commodityImg;
    /**
     * 商品名称
     */
    private String commodityName;
    /**
     * 商品类型
     */
    private int commodityType;
    private int dp;
    /**
     * 商品价格
     */
    private double price;
    /**
     * 商品阶梯价格
     */
    private String ladderPrice;   //阶梯价格
    /**
     * 商品规格
     */
    private EbElviZoEntity attr;

    /**
     * 商品购买数量
     */
    private int buyNum;
    /**
     * buyDate is held as text while validDate is a long. Neither is parsed or checked here, and
     * validDate is 0 when never set.
     */
    private String buyDate;
    private long validDate;
    /**
     * 商品属性
     */
    private int buyType;
    /***
     * 配送类型
     */
    private int groupType;
    /**
     * Primitive fields such as this start at 0 or false when never set, so an absent value cannot
     * be told apart from a real zero here.
     */
    private double fee;// 起送费

    /**
     * noteId and cartId are opaque strings, stored and returned unchanged and null until set.
     */
    private String noteId;//记录标识
    private String cartId;// 购物车 ID
    private String remark;
    /**
     * Null until setShippingList is called. getShipping hands back this same list object, so edits
     * made through it change this entity and any other holder of the list.
     */
    private List<EbShippingBean> shipping;//配送
    /**
     * Kept separately from the shipping list; nothing here checks that the selected bean is one of
     * that list's elements.
     */
    private EbShippingBean shippingSel;//选中的配送
    private String lo;
    private String la;

    private boolean addOrder;

    public boolean isAddOrder() {
        return addOrder;
    }

    public void setAddOrder(boolean addOrder) {
        this.addOrder = addOrder;
    }

    //商品状态
    private String goods_status ;
    /**
     * 最大库存
     */
    private int onhand;
    //活动编号
    private String activityNum;
    private int proBuytype;//商品进入条件
    /**
     * 优惠后总价(记录)
     */
    private double allPrice;
    //首件折扣价格
    private double preAllPrice;
    private String bn;
    private String bo;
    private String ba;

    /**
     * Independent of proBuytype and commodityType; the three ints are never compared or adjusted
     * against each other.
     */
    private int proType;

    public int getProType() {
        return proType;
    }

    public void setProType(int proType) {
        this.proType = proType;
    }

    /**
     * 商超/便利标识
     */
    private String marketId;
    private String orderLineId;
    //开始时间
    private String shipping_stime;
    //结束时间
    private String shipping_etime;
    //配送时间提醒
    private String shipping_reserve;
    //配送费用
    private String shipping_fee;


    /**
     * Separate from onhand and from price. Setting one of these leaves the others untouched, and
     * nothing here keeps them in step.
     */
    private int realOnhand;
    private double realPrice;//搭配购价格


    /**
     * Stores the caller's list reference as given, so later changes the caller makes to that list
     * show up here.
     */
    private List<String> ptagList;

    public double getPreAllPrice() {
        return preAllPrice;
    }

    public void setPreAllPrice(double preAllPrice) {
        this.preAllPrice = preAllPrice;
    }

    public String getGoods_status() {
        return goods_status;
    }

    public void setGoods_status(String goods_status) {
        this.goods_status = goods_status;
    }

    public String getBn() {
        return bn;
    }

    public void setBn(String bn) {
        this.bn = bn;
    }

    public String getBo() {
        return bo;
    }

    public void setBo(String bo) {
        this.bo = bo;
    }

    public String getBa() {
        return ba;
    }

    public void setBa(String ba) {
        this.ba = ba;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public int getIsClose() {
        return isClose;
    }

    public void setIsClose(int isClose) {
        this.isClose = isClose;
    }

    public String getBusinessImg() {
        return businessImg;
    }

    public void setBusinessImg(String businessImg) {
        this.businessImg = businessImg;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }



    public int getD_id() {
        return d_id;
    }

    public void setD_id(int d_id) {
        this.d_id = d_id;
    }

    public int getDp() {
        return dp;
    }

    public void setDp(int dp) {
        this.dp = dp;
    }

    public long getValidDate() {
        return validDate;
    }

    public void setValidDate(long validDate) {
        this.validDate = validDate;
    }

    public String getCommodityImg() {
        return commodityImg;
    }

    public void setCommodityImg(String commodityImg) {
        this.commodityImg = commodityImg;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public int getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getLadderPrice() {
        return ladderPrice;
    }

    public void setLadderPrice(String ladderPrice) {
        this.ladderPrice = ladderPrice;
    }

    public EbElviZoEntity getAttr() {
        return attr;
    }

    public void setAttr(EbElviZoEntity attr) {
        this.attr = attr;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getBuyDate() {
        return buyDate;
    }

    public void setBuyDate(String buyDate) {
        this.buyDate = buyDate;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getOnhand() {
        return onhand;
    }

    public void setOnhand(int onhand) {
        this.onhand = onhand;
    }

    public String getActivityNum() {
        return activityNum;
    }

    public void setActivityNum(String activityNum) {
        this.activityNum = activityNum;
    }

    public int getProBuytype() {
        return proBuytype;
    }

    public void setProBuytype(int proBuytype) {
        this.proBuytype = proBuytype;
    }


    /**
     * Paired with setShippingList rather than setShipping. Tools that match accessors by JavaBeans
     * naming therefore see a read-only shipping property and a separate write-only shippingList
     * property.
     */
    public List<EbShippingBean> getShipping() {
        return shipping;
    }

    /**
     * Keeps the caller's list itself, not a copy; passing null clears the options.
     */
    public void setShippingList(List<EbShippingBean> shipping) {
        this.shipping = shipping;
    }

    public EbShippingBean getShippingSel() {
        return shippingSel;
    }

    public void setShippingSel(EbShippingBean shippingSel) {
        this.shippingSel = shippingSel;
    }

    public String getLo() {
        return lo;
    }

    public void setLo(String lo) {
        this.lo = lo;
    }

    public String getLa() {
        return la;
    }

    public void setLa(String la) {
        this.la = la;
    }


    public double getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(double allPrice) {
        this.allPrice = allPrice;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getOrderLineId() {
        return orderLineId;
    }

    public void setOrderLineId(String orderLineId) {
        this.orderLineId = orderLineId;
    }

    public String getShipping_stime() {
        return shipping_stime;
    }

    public void setShipping_stime(String shipping_stime) {
        this.shipping_stime = shipping_stime;
    }

    public String getShipping_etime() {
        return shipping_etime;
    }

    public void setShipping_etime(String shipping_etime) {
        this.shipping_etime = shipping_etime;
    }

    public String getShipping_reserve() {
        return shipping_reserve;
    }

    public void setShipping_reserve(String shipping_reserve) {
        this.shipping_reserve = shipping_reserve;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public int getRealOnhand() {
        return realOnhand;
    }

    public void setRealOnhand(int realOnhand) {
        this.realOnhand = realOnhand;
    }

    public double getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(double realPrice) {
        this.realPrice = realPrice;
    }

    /**
     * These ticket-package accessors use fields declared further down. Java resolves fields
     * anywhere in the class body, so where they are declared has no effect on access.
     */
    public int getTaoPiaoId() {
        return taoPiaoId;
    }

    public void setTaoPiaoId(int taoPiaoId) {
        this.taoPiaoId = taoPiaoId;
    }

    public int getTaoPiaoMaxIdCards() {
        return taoPiaoMaxIdCards;
    }

    public void setTaoPiaoMaxIdCards(int taoPiaoMaxIdCards) {
        this.taoPiaoMaxIdCards = taoPiaoMaxIdCards;
    }

    public int getTaoPiaoNumber() {
        return taoPiaoNumber;
    }

    public void setTaoPiaoNumber(int taoPiaoNumber) {
        this.taoPiaoNumber = taoPiaoNumber;
    }

    public boolean isTaoPiaoLastOne() {
        return taoPiaoLastOne;
    }

    public void setTaoPiaoLastOne(boolean taoPiaoLastOne) {
        this.taoPiaoLastOne = taoPiaoLastOne;
    }

    public List<String> getPtagList() {
        return ptagList;
    }

    public void setPtagList(List<String> ptagList) {
        this.ptagList = ptagList;
    }

    public boolean isShopShowFlag() {
        return shopShowFlag;
    }

    public void setShopShowFlag(boolean shopShowFlag) {
        this.shopShowFlag = shopShowFlag;
    }

    // 淘票票相关参数
    private int taoPiaoId;//充值口令，会员卡ID，淘票票活动ID
    private int taoPiaoMaxIdCards;//最多能买多少套票
    private int taoPiaoNumber;//第几套票
    private boolean taoPiaoLastOne;// 是否是本套最后一张票
    /**
     * False unless set, so a line built without this value is treated as not showing the store
     * name by whoever reads it.
     */
    private boolean shopShowFlag;/*是否显示店铺名称*/

    /**
     * Builds a one-line dump by string concatenation. Null references print as the text null, and
     * attr, shipping and shippingSel print through their own toString. Fields not named below do
     * not appear in the output; examples are buyDate, remark, the shipping time and fee strings,
     * the price and stock extras, and the ticket-package values.
     */
    @Override
    public String toString() {
        return "EbSubmitCommodityEntity{" +
                "businessName='" + businessName + '\'' +
                ", isClose=" + isClose +
                ", businessImg='" + businessImg + '\'' +
                ", businessId='" + businessId + '\'' +
                ", commodityId='" + commodityId + '\'' +
                ", d_id=" + d_id +
                ", commodityImg='" + commodityImg + '\'' +
                ", commodityName='" + commodityName + '\'' +
                ", commodityType=" + commodityType +
                ", price=" + price +
                ", ladderPrice='" + ladderPrice + '\'' +
                ", attr=" + attr +
                ", buyNum=" + buyNum +
                ", validDate=" + validDate +
                ", buyType=" + buyType +
                ", groupType=" + groupType +
                ", fee=" + fee +
                ", noteId='" + noteId + '\'' +
                ", cartId='" + cartId + '\'' +
                ", onhand=" + onhand +
                ", activityNum='" + activityNum + '\'' +
                ", proBuytype=" + proBuytype +
                ", shipping=" + shipping +
                ", shippingSel=" + shippingSel +
                ", lo='" + lo + '\'' +
                ", la='" + la + '\'' +
                ", bn='" + bn + '\'' +
                ", bo='" + bo + '\'' +
                ", ba='" + ba + '\'' +
                ", marketId='" + marketId + '\'' +
                ", orderLineId='" + orderLineId + '\'' +
                ", proType=" + proType +
                ", goods_status='" + goods_status + '\'' +
                '}';
    }
}
