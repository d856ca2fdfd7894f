/*
 * Holds a payment method's title, name and a PaymentConfig of key and account strings, all as
 * public fields with no checks. PaymentConfig is a non-static inner class, so each config belongs
 * to an enclosing entity.
 */
package com.talsara.wodeshaoyang.data.home;

import java.io.Serializable;

public class AppPaymentEntity implements Serializable {

    private static final long serialVersionUID = -8825154647801367166L;

    public PaymentConfig config;

    public String name;

    public String title;

    @Override
    public String toString() {
        return "AppPaymentEntity [title=" + title + ", name=" + name + ", config=" + config + "]";
    }

    public class PaymentConfig implements Serializable {

        public String partner_id;
        public String alipay_public_key;
        public String publishable_key;
        public String business_pkcs8_private_key;
        public String alipay_key;
        public String business_private_key;
        public String account;

        @Override
        public String toString() {
            // Only publishable_key appears in this text; the other config fields are left out.
            return "publishable_key" + this.publishable_key;
        }

    }

}
