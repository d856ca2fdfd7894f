/*
 * Signals a cart change. Its EventType, fixed at construction, says what happened, and the
 * optional fields carry the matching product id, cart count, fetch-support flag or tip texts.
 * Fields not set stay null or 0.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

public class UniTakeAwayShopCartEvent {
    /**
     * A boxed Boolean, so null means "not provided" as distinct from false. Unboxing it in a
     * condition without a null check throws NullPointerException.
     */
    private Boolean isSupportFetch;
    private String prodId;
    private int shopCarNumber;
    /**
     * Public and not final, so it can be read directly or replaced after construction.
     */
    public EventType eventType;

    /**
     * 外卖配送费文案提示
     */
    private String tipsDeliveryFee;
    /**
     * 外卖满减优惠文案
     */
    private String tipsReduce;

    public UniTakeAwayShopCartEvent(EventType eventType) {
        this.eventType = eventType;
    }


    public String getProdId() {
        return prodId;
    }

    public int getShopCarNumber() {
        return shopCarNumber;
    }

    public Boolean getSupportFetch() {
        return isSupportFetch;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public void setShopCarNumber(int shopCarNumber) {
        this.shopCarNumber = shopCarNumber;
    }

    public void setSupportFetch(Boolean supportFetch) {
        isSupportFetch = supportFetch;
    }

    public enum EventType {
        UPDATE, TIPS_DELIVERY_FEE, TIPS_FETCH, SHOP_CART_ANIM, SHOP_CAR_NUMBER
    }

    public String getTipsDeliveryFee() {
        return tipsDeliveryFee;
    }

    public void setTipsDeliveryFee(String tipsDeliveryFee) {
        this.tipsDeliveryFee = tipsDeliveryFee;
    }

    public String getTipsReduce() {
        return tipsReduce;
    }

    public void setTipsReduce(String tipsReduce) {
        this.tipsReduce = tipsReduce;
    }
}
