/*
 * Carries the fields of an order cancellation: order and user ids, cancel type, type id and a
 * superRefund int, with plain getters and setters and no parsing.
 */
package com.talsara.wodeshaoyang.data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one, and adding or removing a field breaks
 * the reading of older serialized copies.
 */
public class CancelEntity implements Serializable {

    private int cancelType;

    private String orderId;

    private int superRefund;

    private int typeId;

    private String userId;

    public int getCancelType() {
        return cancelType;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getSuperRefund() {
        return superRefund;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getUserId() {
        return userId;
    }

    public void setCancelType(int cancelType) {
        this.cancelType = cancelType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSuperRefund(int superRefund) {
        this.superRefund = superRefund;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
