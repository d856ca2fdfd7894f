package com.talsara.wodeshaoyang.data.ebusiness;

import java.io.Serializable;

/**
 * An order status tab: its title and the status type sent to the server.
 */
public class EbussinessOrderStatusEntity implements Serializable {

    private String title;
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
