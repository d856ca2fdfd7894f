/*
 * Pairs a title with a product list, with a fixed serial id for Java serialization.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import java.io.Serializable;
import java.util.List;

public class TakeawayShopWindowBean implements Serializable {
    private static final long serialVersionUID = -5138602666532948358L;
    public String title;
    public List<TakeawayShopProdBean> prodlist;
}
