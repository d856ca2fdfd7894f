/*
 * Caches one shop's delivery choice in the mall cart: the shop index, the active tab, the chosen
 * pick-up point id, and a selected position under each tab. The two positions are separate fields,
 * so a caller can switch tabNum and back without losing the choice made under the other tab.
 * toString prints all five fields for logging.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

/**
 * 商城购物车 - 缓存 送货方式
 */
public class EbDeliveryTypeCacheBean {

    private int shopIndex; //商户下标
    private int tabNum; //区别tab - 0 送货  ；1 自提
    private String selfid; //自提点的id

    private int selectPositionForDelivery; //送货时 当前选择 1、2等
    private int selectPositionForPickUp; //自提时 当前选择 1、2等

    /**
     * The constructor takes no selfid, so it stays null until setSelfid is called, and toString
     * then prints selfid='null'.
     */
    public EbDeliveryTypeCacheBean(int shopIndex, int tabNum, int selectPositionForDelivery, int selectPositionForPickUp) {
        this.shopIndex = shopIndex;
        this.tabNum = tabNum;
        this.selectPositionForDelivery = selectPositionForDelivery;
        this.selectPositionForPickUp = selectPositionForPickUp;
    }

    public int getSelectPositionForDelivery() {
        return selectPositionForDelivery;
    }

    public int getSelectPositionForPickUp() {
        return selectPositionForPickUp;
    }

    public String getSelfid() {
        return selfid;
    }

    public int getShopIndex() {
        return shopIndex;
    }

    public int getTabNum() {
        return tabNum;
    }

    public void setSelectPositionForDelivery(int selectPositionForDelivery) {
        this.selectPositionForDelivery = selectPositionForDelivery;
    }

    public void setSelectPositionForPickUp(int selectPositionForPickUp) {
        this.selectPositionForPickUp = selectPositionForPickUp;
    }

    public void setSelfid(String selfid) {
        this.selfid = selfid;
    }

    public void setShopIndex(int shopIndex) {
        this.shopIndex = shopIndex;
    }

    public void setTabNum(int tabNum) {
        this.tabNum = tabNum;
    }

    @Override
    public String toString() {
        return "EbDeliveryTypeCacheBean{" +
                "shopIndex=" + shopIndex +
                ", tabNum=" + tabNum +
                ", selectPositionForDelivery=" + selectPositionForDelivery +
                ", selectPositionForPickUp=" + selectPositionForPickUp +
                ", selfid='" + selfid + '\'' +
                '}';
    }
}
