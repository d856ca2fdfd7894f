/*
 * Top-level object for one checkout: it holds the delivery or self-pickup address, the list of
 * sub-orders, and totals and flags for the whole cart, such as shipping fee, amount being paid and
 * discount with its label. Its methods are plain getters and setters plus toString. Nothing here
 * derives the totals from orderList, so each total holds only what a caller stored. Because it is
 * Serializable, writing it writes the sub-orders too, which also requires the address, battery and
 * coupon label classes to be Serializable.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;

import java.io.Serializable;
import java.util.List;

public class EbSubmitOrderMainBean implements Serializable{

    /**
     * Pinned so that field changes do not alter the stream ID that serialized copies of this
     * object are checked against.
     */
    private static final long serialVersionUID = -531371388248655721L;

    /**外卖*/
    private TakeAwayAddressBean address;
    /**
     * 搭配购时的地址
     */
    private EbAgainBuyBean.Selfaddress selfAddress;
    /**小电池*/
    private BatteryGoodsEntity isBattery;

    //子订单List
    private List<EbSubmitOrderBean> orderList;
    /**
     * Held as text while payingMoney and coupon_money are doubles; no conversion between them
     * happens here.
     */
    private String countShippingFee;//记录 购物车总配送费用
    private boolean isShippingFree;//记录总页面配送是否需要收费
    private boolean isAgainBuy;//记录购物车是否有再次购买的商品
    private int groupType;
    private double payingMoney;//代表正在支付的金额以及 货到付款金额
    /**
     * An int flag that is 0 when never set; its values are passed through unchecked.
     */
    private int idcard_flag;
    private double coupon_money;//满减金额
    private EbCouponLabelBean coupon_label;//最优优惠满减标签
    /**
     * Kept separately from each sub-order's own first_buy; no sum is kept in step here.
     */
    private double first_buy;
    private String noteId;

    public TakeAwayAddressBean getAddress() {
        return address;
    }

    public void setAddress(TakeAwayAddressBean address) {
        this.address = address;
    }

    public EbAgainBuyBean.Selfaddress getSelfAddress() {
        return selfAddress;
    }

    public void setSelfAddress(EbAgainBuyBean.Selfaddress selfAddress) {
        this.selfAddress = selfAddress;
    }

    public BatteryGoodsEntity getIsBattery() {
        return isBattery;
    }

    public void setIsBattery(BatteryGoodsEntity isBattery) {
        this.isBattery = isBattery;
    }

    public List<EbSubmitOrderBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<EbSubmitOrderBean> orderList) {
        this.orderList = orderList;
    }

    /**
     * JavaBeans naming turns isShippingFree and setShippingFree into a property called
     * shippingFree, while the field is named isShippingFree. Tools that read fields and tools that
     * read accessors will therefore use different names.
     */
    public boolean isShippingFree() {
        return isShippingFree;
    }

    public void setShippingFree(boolean shippingFree) {
        isShippingFree = shippingFree;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public double getPayingMoney() {
        return payingMoney;
    }

    public void setPayingMoney(double payingMoney) {
        this.payingMoney = payingMoney;
    }

    /**
     * Same naming split as shippingFree: the accessor-derived property is againBuy, while the
     * field is isAgainBuy.
     */
    public boolean isAgainBuy() {
        return isAgainBuy;
    }

    public void setAgainBuy(boolean againBuy) {
        isAgainBuy = againBuy;
    }

    public int getIdcard_flag() {
        return idcard_flag;
    }

    public void setIdcard_flag(int idcard_flag) {
        this.idcard_flag = idcard_flag;
    }

    public String getCountShippingFee() {
        return countShippingFee;
    }

    public void setCountShippingFee(String countShippingFee) {
        this.countShippingFee = countShippingFee;
    }

    public double getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(double coupon_money) {
        this.coupon_money = coupon_money;
    }

    public EbCouponLabelBean getCoupon_label() {
        return coupon_label;
    }

    public void setCoupon_label(EbCouponLabelBean coupon_label) {
        this.coupon_label = coupon_label;
    }

    public double getFirst_buy() {
        return first_buy;
    }

    public void setFirst_buy(double first_buy) {
        this.first_buy = first_buy;
    }

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    /**
     * idcard_flag, first_buy and noteId are not printed. orderList prints each sub-order through
     * its own toString, which in turn prints its commodity lines.
     */
    @Override
    public String toString() {
        return "EbSubmitOrderMainBean{" +
                "address=" + address +
                ", selfAddress=" + selfAddress +
                ", isBattery=" + isBattery +
                ", orderList=" + orderList +
                ", countShippingFee='" + countShippingFee + '\'' +
                ", isShippingFree=" + isShippingFree +
                ", isAgainBuy=" + isAgainBuy +
                ", groupType=" + groupType +
                ", payingMoney=" + payingMoney +
                ", coupon_money=" + coupon_money +
                ", coupon_label=" + coupon_label +
                '}';
    }
}
