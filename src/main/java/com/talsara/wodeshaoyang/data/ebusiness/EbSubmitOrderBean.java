/*
 * Describes one sub-order ready for submission: delivery method and time, address and store ids,
 * invoice data, discount values, the commodity lines and an optional ticket-package list. Apart
 * from clone and toString, the methods are plain getters and setters that store references as
 * given. clone writes the whole object graph to an in-memory byte stream and reads it back. The
 * result is a deep copy that shares no objects with the original, which requires every object
 * reachable from the fields to be Serializable.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class EbSubmitOrderBean implements Serializable {

    /**
     * Within clone the same class writes and reads the bytes, so a mismatch cannot arise there.
     * The ID matters only when serialized bytes pass between builds with different fields.
     */
    private static final long serialVersionUID = -4683865787121924866L;
    private String  serviceTime;
    private String  serviceTimeStamp;
    /**  配送方式 */
    private int shippingType;
    /**  送货上门或到店自取 */
    private int shippingLocal;
    private String  remark;
    private String  expectDate; //日期
    private String  expectTime; //时间
    private String  timeSlot;   //时段
    /**
     * Held independently of expectDate, expectTime and timeSlot; setting it to true does not clear
     * them.
     */
    private boolean unlimitedTime;  //不限时间
    /**
     *  组合分类
     */
    private int orderType;
    /**
     * Stored as given; it is not recomputed from the commodity lines or the discount fields.
     */
    private double orderPrice;
    private String aid;//地址ID
    private String marketId;
    /**
     * Null until setCommodity is called. The setter keeps the caller's list, so clone is the way
     * to get a list that later edits to the original cannot reach.
     */
    private List<EbSubmitCommodityEntity> commodity;//商品列表
    /**  店铺是否打烊 */
    private int isClose;
    private EbShippingBean shippingBean;//门店配送
    /**  是否开具发票 */
    private int invoice;
    private String invoiceTitle;
    private String invoiceNo;
    private String orderId;//订单ID
    private int orderSource;    //订单来源
    private int tabNum;
    /**
     * toString prints this value under the label deliveryNote, so logs show it by that name.
     */
    private int shippingWay;//配送方式
    private int shopType;
    private int super_buy;//是否启用满减
    //----------满减参数
    private int couponIndex;//惠聚券数量
    private int firstIndex;//首购惠数量
    /**
     * coupon_fee, first_buy, first_buy_real, price4coupon and price4first are stored as given.
     * Nothing here sums them or checks them against orderPrice.
     */
    private double coupon_fee;//满减价格
    private String cutting_time;
    private int first_buy_type;//礼包类型
    private double first_buy;//礼包优惠金额
    private double first_buy_real;//礼包折后价格
    private double price4coupon;
    private double price4first;
    /**
     * sendDates and sendTimes are separate lists, and nothing here ties their lengths or order to
     * each other.
     */
    private List<String> sendDates;//日期
    private List<String> sendTimes;//时间段
    //-------淘票票套票
    private List<EbSubmitCommodityEntity> tpPackage;
    /**
     * Overrides Object.clone without calling super.clone, so it works even though the class does
     * not implement Cloneable. The declared CloneNotSupportedException is never thrown by this
     * body.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Stays null if any step below throws, and that null is what the method returns.
        Object object = null;
        try {
            // Serialization writes this object and, recursively, every non-transient field it
            // reaches. That includes the commodity and tpPackage lists with their entities,
            // shippingBean, and the sendDates and sendTimes lists.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bos);
            // Object identity is kept within one stream. If the same EbSubmitCommodityEntity sits
            // in both commodity and tpPackage, the copy holds one new instance shared by both
            // lists, not two.
            out.writeObject(this);
            // Reads back from exactly the bytes written above; the buffer holds only this one
            // object graph.
            ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
            ObjectInputStream in = new ObjectInputStream(bis);
            //返回对象的一份深拷贝
            object = in.readObject();
        } catch (Exception e) {
            // Every failure is caught here, printed and not rethrown. This covers
            // NotSerializableException when a reachable object's class is not Serializable, as
            // well as any other IO or class-loading error.
            e.printStackTrace();
        }
        // Callers must check for null before casting to EbSubmitOrderBean, since a failed copy
        // comes back as null instead of an exception.
        return object;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getServiceTimeStamp() {
        return serviceTimeStamp;
    }

    public void setServiceTimeStamp(String serviceTimeStamp) {
        this.serviceTimeStamp = serviceTimeStamp;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public List<EbSubmitCommodityEntity> getCommodity() {
        return commodity;
    }

    public void setCommodity(List<EbSubmitCommodityEntity> commodity) {
        this.commodity = commodity;
    }

    public EbShippingBean getShippingBean() {
        return shippingBean;
    }

    public void setShippingBean(EbShippingBean shippingBean) {
        this.shippingBean = shippingBean;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getShippingType() {
        return shippingType;
    }

    public void setShippingType(int shippingType) {
        this.shippingType = shippingType;
    }

    public int getShippingLocal() {
        return shippingLocal;
    }

    public void setShippingLocal(int shippingLocal) {
        this.shippingLocal = shippingLocal;
    }

    public String getExpectDate() {
        return expectDate;
    }

    public void setExpectDate(String expectDate) {
        this.expectDate = expectDate;
    }

    public String getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
    }

    public boolean isUnlimitedTime() {
        return unlimitedTime;
    }

    public void setUnlimitedTime(boolean unlimitedTime) {
        this.unlimitedTime = unlimitedTime;
    }

    public int getIsClose() {
        return isClose;
    }

    public void setIsClose(int isClose) {
        this.isClose = isClose;
    }

    public int getInvoice() {
        return invoice;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }

    public int getTabNum() {
        return tabNum;
    }

    public void setTabNum(int tabNum) {
        this.tabNum = tabNum;
    }

    public int getShippingWay() {
        return shippingWay;
    }

    public void setShippingWay(int shippingWay) {
        this.shippingWay = shippingWay;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }


    public int getSuper_buy() {
        return super_buy;
    }

    public void setSuper_buy(int super_buy) {
        this.super_buy = super_buy;
    }

    public int getCouponIndex() {
        return couponIndex;
    }

    public void setCouponIndex(int couponIndex) {
        this.couponIndex = couponIndex;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
    }

    public double getCoupon_fee() {
        return coupon_fee;
    }

    public void setCoupon_fee(double coupon_fee) {
        this.coupon_fee = coupon_fee;
    }

    public String getCutting_time() {
        return cutting_time;
    }

    public void setCutting_time(String cutting_time) {
        this.cutting_time = cutting_time;
    }

    public int getFirst_buy_type() {
        return first_buy_type;
    }

    public void setFirst_buy_type(int first_buy_type) {
        this.first_buy_type = first_buy_type;
    }

    public double getFirst_buy() {
        return first_buy;
    }

    public void setFirst_buy(double first_buy) {
        this.first_buy = first_buy;
    }

    public double getFirst_buy_real() {
        return first_buy_real;
    }

    public void setFirst_buy_real(double first_buy_real) {
        this.first_buy_real = first_buy_real;
    }

    public double getPrice4coupon() {
        return price4coupon;
    }

    public void setPrice4coupon(double price4coupon) {
        this.price4coupon = price4coupon;
    }

    public double getPrice4first() {
        return price4first;
    }

    public void setPrice4first(double price4first) {
        this.price4first = price4first;
    }

    public List<String> getSendDates() {
        return sendDates;
    }

    public void setSendDates(List<String> sendDates) {
        this.sendDates = sendDates;
    }

    public List<String> getSendTimes() {
        return sendTimes;
    }

    public void setSendTimes(List<String> sendTimes) {
        this.sendTimes = sendTimes;
    }

    public List<EbSubmitCommodityEntity> getTpPackage() {
        return tpPackage;
    }

    public void setTpPackage(List<EbSubmitCommodityEntity> tpPackage) {
        this.tpPackage = tpPackage;
    }

    /**
     * shopType, super_buy, the discount values, sendDates, sendTimes and tpPackage are not
     * printed. commodity prints each entity through its own toString.
     */
    @Override
    public String toString() {
        return "EbSubmitOrderBean{" +
                "serviceTime='" + serviceTime + '\'' +
                ", serviceTimeStamp='" + serviceTimeStamp + '\'' +
                ", shippingType=" + shippingType +
                ", shippingLocal=" + shippingLocal +
                ", remark='" + remark + '\'' +
                ", expectDate='" + expectDate + '\'' +
                ", expectTime='" + expectTime + '\'' +
                ", timeSlot='" + timeSlot + '\'' +
                ", unlimitedTime=" + unlimitedTime +
                ", orderType=" + orderType +
                ", orderPrice=" + orderPrice +
                ", aid='" + aid + '\'' +
                ", marketId='" + marketId + '\'' +
                ", commodity=" + commodity +
                ", shippingBean=" + shippingBean +
                ", isClose=" + isClose +
                ", invoice=" + invoice +
                ", invoiceTitle='" + invoiceTitle + '\'' +
                ", invoiceNo='" + invoiceNo + '\'' +
                ", orderId='" + orderId + '\'' +
                ", orderSource=" + orderSource +
                ", deliveryNote='" + shippingWay + '\'' +
                ", tabNum=" + tabNum +
                '}';
    }
}
