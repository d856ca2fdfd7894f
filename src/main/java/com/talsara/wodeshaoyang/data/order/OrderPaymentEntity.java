/*
 * Carries one "buy now" order as a mutable holder that product pages fill through the setters and
 * the payment screen reads back and completes. No method computes or checks anything: every getter
 * returns the stored field as it is, so an int or double never set reads 0 and a reference never
 * set reads null. Because the class is Serializable, it can be written out whole together with
 * every object its fields reference.
 */
package com.talsara.wodeshaoyang.data.order;

import com.talsara.wodeshaoyang.data.AddressBean;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.find.DeductEntity;
import com.talsara.wodeshaoyang.data.find.GiveEntity;
import com.talsara.wodeshaoyang.data.find.ReturnEntity;

import java.io.Serializable;
import java.util.List;

/**
 * What a product page hands to the order payment screen (OrderPaymentActivity) for a "buy now"
 * order: the shop (id, name, opening and rest hours, delivery or pick-up via sendType 1, shipping
 * fee, minimum order money leastMoeny, cash on delivery, invoice, deductions, gifts and return
 * tiers), the product, the amount to pay and the order type. The payment screen adds the address,
 * the in-shop contact and the invoice text. battery is the promotion task the order belongs to.
 */
public class OrderPaymentEntity implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing
     * or retyping any field changes that value, and a copy serialized under the old shape will no
     * longer read back.
     */
    private String fromTime;
    private String toTime;
    private String restFromTime;
    private String restToTime;
    private int cashFlag;
    /**
     * deduct, give and returnEntityList hold the caller's own list reference and not a copy, so a
     * later change to that list also shows through this object.
     */
    private List<DeductEntity> deduct;
    private List<GiveEntity> give;
    private int invoice;
    private String invoiceLabel;
    private int sendType;
    private String shopId;
    private String shopName;
    private double shippingFee;
    /**
     * The field and its accessors use the spelling leastMoeny, while ShopCarOrderPaymentEntity
     * spells the same idea leastMoney. Code that moves values between the two types therefore has
     * to map this field by hand.
     */
    private double leastMoeny;
    private OrderProductEntity orderProductEntity;
    private OrderToStoreEntity orderToStoreEntity;
    /**
     * Nothing here derives orderPayMoney from the product's price or buyCount. It holds exactly
     * what the last setOrderPayMoney call stored, so a caller that changes the count must set the
     * total again.
     */
    private double orderPayMoney;
    private List<ReturnEntity> returnEntityList;
    private int orderType;
    private BatteryGoodsEntity battery;
    /**
     * This count is separate from OrderProductEntity's buyCount, and nothing in either class keeps
     * the two in step.
     */
    private int buyCount;
    /**
     * buy_price is a float while the other money fields are doubles. A float keeps about seven
     * significant digits, so 0.1f widened to double becomes 0.10000000149011612, and mixing it
     * with orderPayMoney can show such tails.
     */
    private float buy_price;
    private AddressBean addressbean;

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public String getRestFromTime() {
        return restFromTime;
    }

    public void setRestFromTime(String restFromTime) {
        this.restFromTime = restFromTime;
    }

    public String getRestToTime() {
        return restToTime;
    }

    public void setRestToTime(String restToTime) {
        this.restToTime = restToTime;
    }

    public int getCashFlag() {
        return cashFlag;
    }

    public void setCashFlag(int cashFlag) {
        this.cashFlag = cashFlag;
    }

    public List<DeductEntity> getDeduct() {
        return deduct;
    }

    public void setDeduct(List<DeductEntity> deduct) {
        this.deduct = deduct;
    }

    public List<GiveEntity> getGive() {
        return give;
    }

    public void setGive(List<GiveEntity> give) {
        this.give = give;
    }

    public int getInvoice() {
        return invoice;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public String getInvoiceLabel() {
        return invoiceLabel;
    }

    public void setInvoiceLabel(String invoiceLabel) {
        this.invoiceLabel = invoiceLabel;
    }

    /**
     * sendType is a primitive int, so an object whose setter was never called reads 0, exactly
     * like an explicit 0. The class comment names only the value 1.
     */
    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public double getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(double shippingFee) {
        this.shippingFee = shippingFee;
    }

    public double getLeastMoeny() {
        return leastMoeny;
    }

    public void setLeastMoeny(double leastMoeny) {
        this.leastMoeny = leastMoeny;
    }

    public OrderProductEntity getOrderProductEntity() {
        return orderProductEntity;
    }

    public void setOrderProductEntity(OrderProductEntity orderProductEntity) {
        this.orderProductEntity = orderProductEntity;
    }

    public OrderToStoreEntity getOrderToStoreEntity() {
        return orderToStoreEntity;
    }

    public void setOrderToStoreEntity(OrderToStoreEntity orderToStoreEntity) {
        this.orderToStoreEntity = orderToStoreEntity;
    }

    public double getOrderPayMoney() {
        return orderPayMoney;
    }

    public void setOrderPayMoney(double orderPayMoney) {
        this.orderPayMoney = orderPayMoney;
    }

    public List<ReturnEntity> getReturnEntityList() {
        return returnEntityList;
    }

    public void setReturnEntityList(List<ReturnEntity> returnEntityList) {
        this.returnEntityList = returnEntityList;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public BatteryGoodsEntity getBattery() {
        return battery;
    }

    /**
     * battery stays null for an order that no one linked to a task, so readers must handle null.
     */
    public void setBattery(BatteryGoodsEntity battery) {
        this.battery = battery;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public float getBuy_price() {
        return buy_price;
    }

    public void setBuy_price(float buy_price) {
        this.buy_price = buy_price;
    }

    public AddressBean getAddressbean() {
        return addressbean;
    }

    public void setAddressbean(AddressBean addressbean) {
        // The address is stored by reference, so later edits to the same AddressBean object change
        // what this order holds.
        this.addressbean = addressbean;
    }
}
