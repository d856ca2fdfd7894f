/*
 * Carries payment account settings: an account and partner id, several Alipay-named key strings,
 * and APPID, MCHID and KEY values, parsed from JSON in parser. Its toString prints every field but
 * replaces four of the key values with a fixed mask, so those values do not appear in its output.
 */
package com.talsara.wodeshaoyang.data.find;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class PayAccountBean extends BaseBean implements Serializable {

    private String account;
    private String partner_id;
    private String alipay_key;
    private String alipay_public_key;
    private String business_private_key;
    private String business_pkcs8_private_key;
    private String APPID;
    private String MCHID;
    private String KEY;

    public String getAPPID() {
        return APPID;
    }

    public String getAccount() {
        return account;
    }

    public String getAlipay_key() {
        return alipay_key;
    }

    public String getAlipay_public_key() {
        return alipay_public_key;
    }

    public String getBusiness_pkcs8_private_key() {
        return business_pkcs8_private_key;
    }

    public String getBusiness_private_key() {
        return business_private_key;
    }

    public String getKEY() {
        return KEY;
    }

    public String getMCHID() {
        return MCHID;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public void setAPPID(String APPID) {
        this.APPID = APPID;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAlipay_key(String alipay_key) {
        this.alipay_key = alipay_key;
    }

    public void setAlipay_public_key(String alipay_public_key) {
        this.alipay_public_key = alipay_public_key;
    }

    public void setBusiness_pkcs8_private_key(String business_pkcs8_private_key) {
        this.business_pkcs8_private_key = business_pkcs8_private_key;
    }

    public void setBusiness_private_key(String business_private_key) {
        this.business_private_key = business_private_key;
    }

    public void setKEY(String KEY) {
        this.KEY = KEY;
    }

    public void setMCHID(String MCHID) {
        this.MCHID = MCHID;
    }

    public void setPartner_id(String partner_id) {
        this.partner_id = partner_id;
    }

    @Override
    public <T> T parser(T t) {
        // Precondition: t must be non-null, since toString() is called on it directly and null
        // would throw a NullPointerException. "[]" and "" are passed on to JsonUtils.fromJson2
        // unchanged.
        return (T) JsonUtils.fromJson2(t.toString(), PayAccountBean.class);
    }
    
    @Override
    public String toString() {
        // account, partner_id, alipay_public_key, APPID and MCHID print as stored, while the four
        // masked fields print "***" when set. Example: with alipay_key "abc" and KEY null, the
        // output contains "alipay_key=***" and "KEY=null".
        return "account=" + account + ", partner_id=" + partner_id + ", alipay_key=" + mask(alipay_key) + ", alipay_public_key=" + alipay_public_key + ", business_private_key=" + mask(business_private_key) + ", business_pkcs8_private_key=" + mask(business_pkcs8_private_key) + ", APPID=" + APPID + ", MCHID=" + MCHID + ", KEY=" + mask(KEY);
    }

    /**
     * Returns null for null, so string concatenation prints "null" and an unset field can be told
     * apart from a set one. Any non-null value, even "", becomes "***".
     */
    private static String mask(String value) {
        return value == null ? null : "***";
    }
    
}
