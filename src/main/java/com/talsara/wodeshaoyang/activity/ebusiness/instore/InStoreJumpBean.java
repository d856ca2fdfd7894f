/*
 * Serializable holder for one EbInStoreShopIndexBean; serializing it succeeds only if the wrapped
 * bean's runtime object is serializable too.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.instore;

import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreShopIndexBean;

import java.io.Serializable;

public class InStoreJumpBean implements Serializable {
    private EbInStoreShopIndexBean instore;

    public EbInStoreShopIndexBean getInstore() {
        return instore;
    }

    public void setInstore(EbInStoreShopIndexBean instore) {
        this.instore = instore;
    }

}
