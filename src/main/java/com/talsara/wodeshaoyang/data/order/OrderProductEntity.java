package com.talsara.wodeshaoyang.data.order;

import com.talsara.wodeshaoyang.data.find.FindElviZoNodeEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The product of a "buy now" order as the product page hands it to the order payment screen: id,
 * name, picture, count and unit price, the attribute nodes chosen, and the flags that pick the
 * order kind (points purchase, panic buy, limited time, new-user, group buy with its end and use
 * times). typeId, perid, expid and time are the "selected" (optimization) channel's product type,
 * group period, express id and panic-buy time.
 */
public class OrderProductEntity implements Serializable {

    private String productId;
    private String productName;
    private String smallImage;
    private int buyCount;
    private double price;
    private int jfBuyType;
    private int panicBuy;
    private int time_buy;
    private int newBuyFlag;
    private int groupBuy;
    private String gbuy_end_time;
    private String gbuy_use_time;
    private List<FindElviZoNodeEntity> checkAttrList;
    private int typeId;
    private String perid;
    private String expid;
    private long time;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getJfBuyType() {
        return jfBuyType;
    }

    public void setJfBuyType(int jfBuyType) {
        this.jfBuyType = jfBuyType;
    }

    public int getPanicBuy() {
        return panicBuy;
    }

    public void setPanicBuy(int panicBuy) {
        this.panicBuy = panicBuy;
    }

    public int getTime_buy() {
        return time_buy;
    }

    public void setTime_buy(int time_buy) {
        this.time_buy = time_buy;
    }

    public int getNewBuyFlag() {
        return newBuyFlag;
    }

    public void setNewBuyFlag(int newBuyFlag) {
        this.newBuyFlag = newBuyFlag;
    }

    public int getGroupBuy() {
        return groupBuy;
    }

    public void setGroupBuy(int groupBuy) {
        this.groupBuy = groupBuy;
    }

    public String getGbuy_end_time() {
        return gbuy_end_time;
    }

    public void setGbuy_end_time(String gbuy_end_time) {
        this.gbuy_end_time = gbuy_end_time;
    }

    public String getGbuy_use_time() {
        return gbuy_use_time;
    }

    public void setGbuy_use_time(String gbuy_use_time) {
        this.gbuy_use_time = gbuy_use_time;
    }

    public List<FindElviZoNodeEntity> getCheckAttrList() {
        return checkAttrList;
    }

    public void setCheckAttrList(List<FindElviZoNodeEntity> checkAttrList) {
        this.checkAttrList = checkAttrList;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getPerid() {
        return perid;
    }

    public void setPerid(String perid) {
        this.perid = perid;
    }

    public String getExpid() {
        return expid;
    }

    public long getTime() {
        return time;
    }

    public void setExpid(String expid) {
        this.expid = expid;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
