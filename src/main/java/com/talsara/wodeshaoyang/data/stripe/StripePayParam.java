/*
 * Holds two strings, appKey and monkey, behind plain getters and setters that store and return
 * them unchanged, with no validation.
 */
package com.talsara.wodeshaoyang.data.stripe;

import java.io.Serializable;

public class StripePayParam implements  Serializable {
    private String appKey;//支付key
    private String monkey;//商户号

    public String getAppKey() {
        return appKey;
    }

    public String getMonkey() {
        return monkey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setMonkey(String monkey) {
        this.monkey = monkey;
    }
}
