package com.talsara.wodeshaoyang.data.order;

import java.io.Serializable;

/**
 * Who comes to the shop and when, for an order picked up or served in the shop: the contact, the
 * phone and the chosen time. groupType is the product's group-buy type and gbuyUseTime its
 * group-buy use time, which limit the times offered.
 */
public class OrderToStoreEntity implements Serializable {

    private String contacts;
    private String phone;
    private String toStoreTime;
    private int groupType;
    private String gbuyUseTime;

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToStoreTime() {
        return toStoreTime;
    }

    public void setToStoreTime(String toStoreTime) {
        this.toStoreTime = toStoreTime;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getGbuyUseTime() {
        return gbuyUseTime;
    }

    public void setGbuyUseTime(String gbuyUseTime) {
        this.gbuyUseTime = gbuyUseTime;
    }
}
