/*
 * Holds one shop's share of a cart checkout as a mutable holder filled through the setters and
 * read back by the payment screen. Nothing here computes totals or checks values: orderPayMoney is
 * whatever the caller stored, not a sum of cartOrderDetailBeanList. A number never set reads 0,
 * and a reference never set reads null.
 */
package com.talsara.wodeshaoyang.data.order;

import com.talsara.wodeshaoyang.data.AddressBean;
import com.talsara.wodeshaoyang.data.CartOrderDetailBean;
import com.talsara.wodeshaoyang.data.find.DeductEntity;
import com.talsara.wodeshaoyang.data.find.GiveEntity;
import com.talsara.wodeshaoyang.data.find.ReturnEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One shop's part of the cart as the cart hands it to the order payment screen
 * (ShopCarOrderPaymentActivity): the shop (id, name, opening and rest hours, delivery or pick-up
 * via sendType 1, shipping fee, minimum order money, cash on delivery, invoice, deductions, gifts
 * and return tiers), the cart lines and their total. The payment screen adds the address, the
 * in-shop contact and the invoice text.
 */
public class ShopCarOrderPaymentEntity implements Serializable {
    /**
     * No serialVersionUID is declared, so the value Java derives from the class shape changes
     * whenever a field is added, removed or retyped. After such a change, older serialized copies
     * no longer read back.
     */
    private String shopId;
    private String shopName;
    private String fromTime;
    private String toTime;
    private String restFromTime;
    private String restToTime;
    private int cashFlag;
    private List<DeductEntity> deduct;
    private List<GiveEntity> give;
    private int invoice;
    private String invoiceLabel;
    private int sendType;
    private double shippingFee;
    /**
     * This class spells the field leastMoney, whereas OrderPaymentEntity uses leastMoeny, so
     * copying between the two cannot rely on matching names.
     */
    private double leastMoney;
    /**
     * The total is not recomputed when the cart lines change. A caller that edits the list must
     * call setOrderPayMoney again, or the two disagree.
     */
    private double orderPayMoney;
    private List<ReturnEntity> returnEntityList;
    /**
     * Only the list reference is kept, so adding or removing cart lines through the original list
     * also changes this object's lines.
     */
    private List<CartOrderDetailBean> cartOrderDetailBeanList;
    private OrderToStoreEntity orderToStoreEntity;
    /**
     * The field keeps its m prefix, so its accessors are getmAddressBean and setmAddressBean. Any
     * code that finds properties by accessor name sees the name mAddressBean.
     */
    private AddressBean mAddressBean;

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

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public double getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(double shippingFee) {
        this.shippingFee = shippingFee;
    }

    public double getLeastMoney() {
        return leastMoney;
    }

    public void setLeastMoney(double leastMoney) {
        this.leastMoney = leastMoney;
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

    public List<CartOrderDetailBean> getCartOrderDetailBeanList() {
        return cartOrderDetailBeanList;
    }

    /**
     * The setter stores the given list as it is; null is accepted, and readers then get null back.
     */
    public void setCartOrderDetailBeanList(List<CartOrderDetailBean> cartOrderDetailBeanList) {
        this.cartOrderDetailBeanList = cartOrderDetailBeanList;
    }

    public OrderToStoreEntity getOrderToStoreEntity() {
        return orderToStoreEntity;
    }

    public void setOrderToStoreEntity(OrderToStoreEntity orderToStoreEntity) {
        this.orderToStoreEntity = orderToStoreEntity;
    }

    public AddressBean getmAddressBean() {
        return mAddressBean;
    }

    public void setmAddressBean(AddressBean mAddressBean) {
        // The address is shared by reference, so later edits to that AddressBean show here as
        // well.
        this.mAddressBean = mAddressBean;
    }
}
