/*
 * Holds one shop's product prices and their total. It has no parser and is not Serializable, so it
 * is filled only through its setters.
 */
package com.talsara.wodeshaoyang.data.ebusiness.coupon;

import java.util.List;

/**
 * 产品价格 bean
 */
public class EbProdPriceBean {

    private String shopId;

    /**
     * A boxed Double that stays null until set. Nothing here computes it from prodPriceList, so
     * the caller must keep the two in step.
     */
    private Double totalPrice;  //所有产品价格总和

    private List<Double> prodPriceList; //所有产品价格 集合

    public List<Double> getProdPriceList() {
        return prodPriceList;
    }

    public String getShopId() {
        return shopId;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setProdPriceList(List<Double> prodPriceList) {
        this.prodPriceList = prodPriceList;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    @Override
    public String toString() {
        return "EbProdPriceBean{" +
                "shopId='" + shopId + '\'' +
                ", totalPrice=" + totalPrice +
                ", prodPriceList=" + prodPriceList +
                '}';
    }
}
