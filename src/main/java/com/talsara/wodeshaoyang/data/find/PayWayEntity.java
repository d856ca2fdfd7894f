/*
 * Describes one payment option with public fields for its name, its type, an int url and several
 * key strings. toString prints only url, payName and payType and leaves the key fields out.
 */
package com.talsara.wodeshaoyang.data.find;

public class PayWayEntity {

    public int url;
    public String payName;
    public String payType;
    public String account;
    public String partner_id;
    public String alipay_key;
    public String alipay_public_key;
    public String business_private_key;
    public String business_pkcs8_private_key;
    public String publishable_key;

    @Override
    public String toString() {
        return "url=" + url + ", payName=" + payName + ", payType=" + payType;
    }
}
