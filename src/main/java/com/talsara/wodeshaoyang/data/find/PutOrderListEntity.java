/*
 * Row data for an order list: shop name, picture, price, quantity, an attribute string, an
 * attribute map and two int flags. Unlike PutOrderEntity it is not Serializable, so it cannot be
 * written through Java serialization as it stands.
 */
package com.talsara.wodeshaoyang.data.find;

import java.util.HashMap;

public class PutOrderListEntity {
    private String shopName;//商户名称
    private String picture;//图片
    private double price;//价格
    private String attrStr;//拍品名称前拼接属性名称
    private int buyCount;//拍品前选择的购买数量
    /**
     * The map is null until setAttrMap is called. getAttrMap returns the same reference, so
     * changes made by a caller show up here.
     */
    private HashMap<String,String> attrMap;
    /**
     * isGive and isJifen are set to 0 explicitly, the same value an int field gets anyway. They
     * are plain ints, so any value can be stored, not only 0 and 1.
     */
    private int isGive=0;
    private int isJifen=0;

    public int getIsGive() {
        return isGive;
    }

    public void setIsGive(int isGive) {
        this.isGive = isGive;
    }

    public int getIsJifen() {
        return isJifen;
    }

    public void setIsJifen(int isJifen) {
        this.isJifen = isJifen;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getAttrStr() {
        return attrStr;
    }

    public void setAttrStr(String attrStr) {
        this.attrStr = attrStr;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public HashMap<String, String> getAttrMap() {
        return attrMap;
    }

    public void setAttrMap(HashMap<String, String> attrMap) {
        this.attrMap = attrMap;
    }
}
