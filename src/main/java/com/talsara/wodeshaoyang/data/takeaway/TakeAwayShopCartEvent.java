/*
 * Message object for cart-related notifications: the constructor fixes an EventType, and setters
 * attach whichever payload the event carries, such as a product id, a cart entity, a fetch-support
 * flag, tip strings or a cart count. Nothing ties a payload field to a particular type, so fields
 * that are not set stay null or 0.
 */
package com.talsara.wodeshaoyang.data.takeaway;

public class TakeAwayShopCartEvent {
    public TakeAwayShopCartEvent(EventType eventType){
        this.eventType = eventType;
    }
    public enum EventType {
        UPDATE,
        TIPS_DELIVERY_FEE, //更新外卖提示语免配送费
        TIPS_FETCH, //提示商家支持外卖
        SHOP_CART_ANIM,//商品加入购物车界面小球加入购物车的动画
        SHOP_CAR_NUMBER//购物车数量的改变
    }

    public TakeAwayShopCartEntity750 getEntity750() {
        return entity750;
    }

    public void setEntity750(TakeAwayShopCartEntity750 entity750) {
        this.entity750 = entity750;
    }

    /**
     * Public and non-final, so it can be reassigned after construction.
     */
    public EventType eventType;

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    private String prodId;
    private TakeAwayShopCartEntity750 entity750;

    public Boolean getSupportFetch() {
        return isSupportFetch;
    }

    public void setSupportFetch(Boolean supportFetch) {
        isSupportFetch = supportFetch;
    }

    /**
     * A Boolean rather than a boolean, so it is null until set, and unboxing getSupportFetch()
     * into a boolean then throws NullPointerException.
     */
    private Boolean isSupportFetch;//true表示提示商家支持外卖

    public String getTipsReduce() {
        return tipsReduce;
    }

    public void setTipsReduce(String tipsReduce) {
        this.tipsReduce = tipsReduce;
    }

    public String getTipsDeliveryFee() {
        return tipsDeliveryFee;
    }

    public void setTipsDeliveryFee(String tipsDeliveryFee) {
        this.tipsDeliveryFee = tipsDeliveryFee;
    }

    private String tipsReduce;//满减提示语
    private String tipsDeliveryFee;

    public int getShopCarNumber() {
        return shopCarNumber;
    }

    public void setShopCarNumber(int shopCarNumber) {
        this.shopCarNumber = shopCarNumber;
    }

    private int shopCarNumber;//购物车数量
}
