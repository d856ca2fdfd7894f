package com.talsara.wodeshaoyang.data.ebusiness;

import java.io.Serializable;

/**
 * The buyer (ID card holder) of an order: name, id number, phone and use time (seconds).
 */
public class EbIdcardBean implements Serializable {

    private String id;
    private String name;
    private String phone;
    private String times;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }
}
