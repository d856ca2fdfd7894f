/*
 * Groups the data behind one payment: store and product entities, delivery type and fee, address,
 * invoice choice and label, the amount to pay, a sender, order times, express details and the
 * shop. It is a plain Serializable holder that does not extend BaseBean and has no parser. Only
 * some fields carry @SerializedName, and those keys matter only when Gson reads or writes the
 * class. Java serialization needs the nested entity and address objects to be serializable too,
 * since no field is transient.
 */
package com.talsara.wodeshaoyang.data.dorletia;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.AddressBean;
import com.talsara.wodeshaoyang.data.order.OrderProductEntity;
import com.talsara.wodeshaoyang.data.order.OrderToStoreEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeawaySenderEntity;

import java.io.Serializable;

/**
 * 阶梯支付相关的实体类
 */
public class DorleTiaOrderPaymentEntity implements Serializable {
    /**兑换门店信息*/
    private OrderToStoreEntity orderToStoreEntity;
    /**商品信息 */
    private OrderProductEntity orderProductEntity;
    /**配送信息 */
    private int sendType;
    /**
     * shippingFee and orderPayMoney are doubles that start at 0.0, and nothing here checks that
     * orderPayMoney includes shippingFee.
     */
    private double shippingFee;
    /**地址信息 */
    private AddressBean addressbean;
    /**发票信息*/
    private String invoiceLabel;
    /**
     * An int kept apart from invoiceLabel; setting one does not change the other.
     */
    private int invoice;
    /**订单实付金额*/
    private double orderPayMoney;
    /**
     * Gson reads and writes this field under key sender, as DorleTiaOrderDetailBean does.
     */
    @SerializedName("sender")
    private TakeawaySenderEntity sender;

    public OrderToStoreEntity getOrderToStoreEntity() {
        return orderToStoreEntity;
    }

    public void setOrderToStoreEntity(OrderToStoreEntity orderToStoreEntity) {
        this.orderToStoreEntity = orderToStoreEntity;
    }

    public OrderProductEntity getOrderProductEntity() {
        return orderProductEntity;
    }

    public void setOrderProductEntity(OrderProductEntity orderProductEntity) {
        this.orderProductEntity = orderProductEntity;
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

    public AddressBean getAddressbean() {
        return addressbean;
    }

    public void setAddressbean(AddressBean addressbean) {
        this.addressbean = addressbean;
    }

    public String getInvoiceLabel() {
        return invoiceLabel;
    }

    public void setInvoiceLabel(String invoiceLabel) {
        this.invoiceLabel = invoiceLabel;
    }

    public int getInvoice() {
        return invoice;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public double getOrderPayMoney() {
        return orderPayMoney;
    }

    public void setOrderPayMoney(double orderPayMoney) {
        this.orderPayMoney = orderPayMoney;
    }

    /**
     * These six fields use the snake_case keys of the order-detail JSON, while the fields further
     * down use their camelCase names as keys.
     */
    @SerializedName("add_time")
    private String addTime;
    @SerializedName("pay_time")
    private String payTime;
    @SerializedName("finish_time")
    private String finishTime;

    @SerializedName("express_no")
    private String expressNo;
    @SerializedName("express_company")
    private String expressCompany;
    @SerializedName("express_type")
    private String expressType;

    /**
     * Unannotated, so Gson looks for keys fromTime, restFromTime, toTime, restToTime, shopId and
     * shopName. A from_time or shopid key does not fill them, so values taken from
     * DorleTiaOrderDetailBean have to go through the setters.
     */
    private String fromTime;
    private String restFromTime;
    private String toTime;
    private String restToTime;
    private String shopId;
    private String shopName;

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getRestFromTime() {
        return restFromTime;
    }

    public void setRestFromTime(String restFromTime) {
        this.restFromTime = restFromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public String getRestToTime() {
        return restToTime;
    }

    public void setRestToTime(String restToTime) {
        this.restToTime = restToTime;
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
}
