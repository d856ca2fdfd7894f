/*
 * Models a custom chat message whose kind is given by the int dataType, carrying product fields
 * (name, id, img, price, dprice, url) alongside order fields (shop, order number, id and status,
 * addresses, goods count, sender id and status, add time). All fields are private with plain
 * getters and setters; which of them a given message fills is left to the code that builds or
 * reads it. It overlaps ChatOrderMessage but has no prodName, prodImg, prodPrice or orderType, and
 * adds senderId. No serialVersionUID is declared, so any field change alters the derived one and
 * breaks instances serialized earlier.
 */
package com.talsara.wodeshaoyang.data.im;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 扩展消息类型
 */
public class ChatProMessage implements Serializable {

    @Expose
    private int dataType;//自定义消息类型

    /**
     * Both price and dprice are strings, so no numeric check or rounding happens here; an empty or
     * malformed value passes straight through to whoever parses it.
     */
    private String dprice;
    private int order_buy_type;
    private String name;
    private String id;
    private String img;
    private String price;
    private String url;
    private String shopName;
    private String shopid;
    private int shoptype;
    private String orderNo;
    private int orderStatus;
    private String orderId;
    private int senderStatus;
    private int goodsNum;
    private String tAddress;
    private String fAddress;
    private int run_order_type;
    private String senderId;
    private String addTime;

    public String getAddTime() {
        return addTime;
    }

    public int getDataType() {
        return dataType;
    }

    public String getDprice() {
        return dprice;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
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

    public int getOrder_buy_type() {
        return order_buy_type;
    }

    public String getPrice() {
        return price;
    }

    public int getRun_order_type() {
        return run_order_type;
    }

    public String getSenderId() {
        return senderId;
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

    public String getUrl() {
        return url;
    }

    public String getfAddress() {
        return fAddress;
    }

    public String gettAddress() {
        return tAddress;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    /**
     * Nothing limits dataType to known values, and an instance where it was never set reports 0.
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setDprice(String dprice) {
        this.dprice = dprice;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setOrder_buy_type(int order_buy_type) {
        this.order_buy_type = order_buy_type;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRun_order_type(int run_order_type) {
        this.run_order_type = run_order_type;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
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

    public void setUrl(String url) {
        this.url = url;
    }

    public void setfAddress(String fAddress) {
        this.fAddress = fAddress;
    }

    public void settAddress(String tAddress) {
        this.tAddress = tAddress;
    }
}
