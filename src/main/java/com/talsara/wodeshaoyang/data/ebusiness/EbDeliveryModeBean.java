/*
 * Pairs a delivery-mode flag with two lists of EbTestBean, one for delivery and one for pick-up.
 * The constructor sets all three, and setters replace them later. The lists are stored by
 * reference, not copied, so changes the caller makes through its own reference show here. Nothing
 * ties type to which list is filled.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import java.util.List;

public class EbDeliveryModeBean {

    private int type; //0 送货 1自提
    private List<EbTestBean> deliveryList; //送货 type=0时 使用
    private List<EbTestBean> pickUpList; //自提 type=1时 使用

    public EbDeliveryModeBean(int type, List<EbTestBean> deliveryList, List<EbTestBean> pickUpList) {
        this.type = type;
        this.deliveryList = deliveryList;
        this.pickUpList = pickUpList;
    }

    public List<EbTestBean> getDeliveryList() {
        return deliveryList;
    }

    public List<EbTestBean> getPickUpList() {
        return pickUpList;
    }

    public int getType() {
        return type;
    }

    public void setDeliveryList(List<EbTestBean> deliveryList) {
        this.deliveryList = deliveryList;
    }

    public void setPickUpList(List<EbTestBean> pickUpList) {
        this.pickUpList = pickUpList;
    }

    public void setType(int type) {
        this.type = type;
    }
}
