/*
 * Remembers, for one shop, a chosen express option id and a chosen self-pickup point id. There is
 * no no-argument constructor, so it is always built with all three values at once; any of them may
 * be null, and each setter changes one choice without touching the others.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

public class EbShippingCacheBean {

    private String shopId;
    private String expressId;// 快递Id
    private String selfId;// 自提点Id

    public EbShippingCacheBean(String shopId, String expressId, String selfId) {
        this.shopId = shopId;
        this.expressId = expressId;
        this.selfId = selfId;
    }

    public String getExpressId() {
        return expressId;
    }

    public String getSelfId() {
        return selfId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setExpressId(String expressId) {
        this.expressId = expressId;
    }

    public void setSelfId(String selfId) {
        this.selfId = selfId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    @Override
    public String toString() {
        return "EbShippingCacheBean{" +
                "shopId='" + shopId + '\'' +
                ", expressId='" + expressId + '\'' +
                ", selfId='" + selfId + '\'' +
                '}';
    }
}
