/*
 * Holds one order as a plain serializable bean: shop, product, price, addresses, order number, id
 * and status codes, each in a private field with a getter and setter and no logic between them.
 * Prices and the add time are kept as strings and the status and type codes as ints, so parsing
 * and formatting happen wherever the values are used. No serialVersionUID is declared, so Java
 * derives one from the class shape; adding or removing a field changes it, and instances
 * serialized before the change then fail to deserialize.
 */
package com.talsara.wodeshaoyang.data.im;

import java.io.Serializable;

/**
 * 订单
 */
public class ChatOrderMessage implements Serializable {

    /**
     * The int fields default to 0 and the String fields to null until set, so an unset code reads
     * as 0, not as missing.
     */
    private int shoptype;
    private String addTime;
    private String fAddress;
    private String orderId;
    private String tAddress;
    private String shopid;
    private int order_buy_type;
    private String prodPrice;
    private int orderType;
    private int orderStatus;
    private String shopName;
    private String orderNo;
    private int goodsNum;
    private String prodName;
    private String prodImg;
    private int senderStatus;
    private int run_order_type;

    public String getAddTime() {
        return addTime;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    /**
     * order_buy_type and run_order_type keep their underscores in both the field and the accessor
     * names, unlike the camel-case fields.
     */
    public int getOrder_buy_type() {
        return order_buy_type;
    }

    public String getProdImg() {
        return prodImg;
    }

    public String getProdName() {
        return prodName;
    }

    public String getProdPrice() {
        return prodPrice;
    }

    public int getRun_order_type() {
        return run_order_type;
    }

    public int getSenderStatus() {
        return senderStatus;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopid() {
        return shopid;
    }

    public int getShoptype() {
        return shoptype;
    }

    /**
     * fAddress and tAddress keep their lower-case prefix letter in getfAddress, gettAddress,
     * setfAddress and settAddress, so callers must use these exact spellings.
     */
    public String getfAddress() {
        return fAddress;
    }

    public String gettAddress() {
        return tAddress;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOrder_buy_type(int order_buy_type) {
        this.order_buy_type = order_buy_type;
    }

    public void setProdImg(String prodImg) {
        this.prodImg = prodImg;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setProdPrice(String prodPrice) {
        this.prodPrice = prodPrice;
    }

    public void setRun_order_type(int run_order_type) {
        this.run_order_type = run_order_type;
    }

    public void setSenderStatus(int senderStatus) {
        this.senderStatus = senderStatus;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setShoptype(int shoptype) {
        this.shoptype = shoptype;
    }

    public void setfAddress(String fAddress) {
        this.fAddress = fAddress;
    }

    public void settAddress(String tAddress) {
        this.tAddress = tAddress;
    }
}
