/*
 * Groups, for one shop, its delivery options and its self-pickup points so they can be shown
 * together, with an int type code whose values are not tested here. It has no parser, so it is
 * filled only through setters, and toString prints the shop id and both lists but not type.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import java.util.List;

// 用于展示商家配送方式的bean
public class EbShopDeliveryBean {
    private String shopId;
    private int type; // 配送方式类型
    private List<EbShippingBean> deliveryList;
    private List<EbShippingBean.PickUpBean> pickUpList;

    public List<EbShippingBean> getDeliveryList() {
        return deliveryList;
    }

    public List<EbShippingBean.PickUpBean> getPickUpList() {
        return pickUpList;
    }

    public String getShopId() {
        return shopId;
    }

    public int getType() {
        return type;
    }

    public void setDeliveryList(List<EbShippingBean> deliveryList) {
        this.deliveryList = deliveryList;
    }

    public void setPickUpList(List<EbShippingBean.PickUpBean> pickUpList) {
        this.pickUpList = pickUpList;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "EbShopDeliveryBean{" +
                "shopId='" + shopId + '\'' +
                ", deliveryList=" + deliveryList +
                ", pickUpList=" + pickUpList +
                '}';
    }
}
