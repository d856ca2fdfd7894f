/*
 * Event that tells listeners to refresh cart state. type is always set. Depending on the
 * constructor used, either count or the quantity, status and flag trio is filled, and the fields
 * left unset stay 0.
 */
package com.talsara.wodeshaoyang.activity.gohome.event;

import java.io.Serializable;

public class RefreshCartEvent implements Serializable {

    public int type = 0;
    public int count = 0;
    public int quantity = 0;
    /**
     * status has no getter, so it is read through the public field.
     */
    public int status = 0;
    public int flag = 0;

    public RefreshCartEvent(int type) {
        this.type = type;
    }

    public RefreshCartEvent(int type, int count) {
        this.type = type;
        this.count = count;
    }

    public RefreshCartEvent(int type, int quantity, int status, int flag) {
        this.type = type;
        this.quantity = quantity;
        this.status = status;
        this.flag = flag;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getCount() {
        return count;
    }

    public int getFlag() {
        return flag;
    }

    public int getType() {
        return type;
    }

}
