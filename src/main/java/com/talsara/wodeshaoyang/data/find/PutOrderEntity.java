/*
 * Gathers what an order needs before it is placed: shop detail, the chosen attribute for each key,
 * quantity, amount and contact fields. It is Serializable, so it can be passed as one object.
 * Serialization succeeds only if the FindProdShopDetailsEntity and AttrNodeEntity.Sub instances
 * held here are Serializable too.
 */
package com.talsara.wodeshaoyang.data.find;

import java.io.Serializable;
import java.util.HashMap;

public class PutOrderEntity implements Serializable{
    private FindProdShopDetailsEntity mShopDetail;
    /**
     * The getter hands out this same map, so edits by a caller change the order's selection. Each
     * key maps to one Sub, so putting a key again replaces the earlier choice.
     */
    private HashMap<String,AttrNodeEntity.Sub> checkAttrMap;
    private int buyCount;
    /**
     * buyMoney is stored apart from buyCount and is not derived from it anywhere in this class.
     */
    private double buyMoney;
    private String contacts;//联系人
    private String phone;//手机号
    private String toStoreTime;//到店时间

    public FindProdShopDetailsEntity getmShopDetail() {
        return mShopDetail;
    }

    public void setmShopDetail(FindProdShopDetailsEntity mShopDetail) {
        this.mShopDetail = mShopDetail;
    }

    public HashMap<String, AttrNodeEntity.Sub> getCheckAttrMap() {
        return checkAttrMap;
    }

    public void setCheckAttrMap(HashMap<String, AttrNodeEntity.Sub> checkAttrMap) {
        this.checkAttrMap = checkAttrMap;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public double getBuyMoney() {
        return buyMoney;
    }

    public void setBuyMoney(double buyMoney) {
        this.buyMoney = buyMoney;
    }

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
}
