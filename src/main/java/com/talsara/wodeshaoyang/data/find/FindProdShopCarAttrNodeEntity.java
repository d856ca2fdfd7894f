package com.talsara.wodeshaoyang.data.find;

import java.io.Serializable;

/**
 * One chosen attribute (name and value) of a product in the cart or an order.
 */
public class FindProdShopCarAttrNodeEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
