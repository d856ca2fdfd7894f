package com.talsara.wodeshaoyang.activity.ebusiness.supply;

import java.io.Serializable;

/**
 * The merchant's contact (its phone number), as the contact request returns it.
 */
public class ContactMerchBean implements Serializable {

    private String tel;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
