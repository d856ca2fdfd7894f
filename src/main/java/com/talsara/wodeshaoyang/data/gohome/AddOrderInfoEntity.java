package com.talsara.wodeshaoyang.data.gohome;

import java.io.Serializable;

/**
 * One order that an add-order call created: its id and its number.
 */
public class AddOrderInfoEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orderid;
    private String orderno;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }
}
