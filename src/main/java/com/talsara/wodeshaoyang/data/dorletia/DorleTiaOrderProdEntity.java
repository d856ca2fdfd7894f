/*
 * Carries the product to the order page as a serializable bean filled entirely through setters.
 * Nothing is computed here, so the totals must already agree with the unit prices and the count
 * when they are set.
 */
package com.talsara.wodeshaoyang.data.dorletia;

import java.io.Serializable;

/**
 * 阶梯团购提交订单页的商品信息，由详情页算好后传入。
 */
public class DorleTiaOrderProdEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String productId;
    private String productName;
    private String shopName;
    private String smallImage;
    /**
     * The count the totals were based on; changing it without also resetting bargainAll and
     * balanceAll leaves the totals stale.
     */
    private int buyCount;
    private String bargainPrice; //单件定金
    /**
     * The totals are doubles while the unit prices are strings. The bean never relates them, so a
     * caller must parse the unit text itself before combining it with buyCount.
     */
    private double bargainAll; //定金合计
    private String balancePrice; //单件尾款
    /**
     * Like bargainAll, stored as given: the bean does not check it against balancePrice or
     * buyCount.
     */
    private double balanceAll; //尾款合计

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getShopName() {
        return shopName;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public String getBargainPrice() {
        return bargainPrice;
    }

    public double getBargainAll() {
        return bargainAll;
    }

    public String getBalancePrice() {
        return balancePrice;
    }

    public double getBalanceAll() {
        return balanceAll;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public void setBargainPrice(String bargainPrice) {
        this.bargainPrice = bargainPrice;
    }

    public void setBargainAll(double bargainAll) {
        this.bargainAll = bargainAll;
    }

    public void setBalancePrice(String balancePrice) {
        this.balancePrice = balancePrice;
    }

    public void setBalanceAll(double balanceAll) {
        this.balanceAll = balanceAll;
    }

}
