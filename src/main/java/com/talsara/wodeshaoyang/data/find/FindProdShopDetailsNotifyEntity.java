package com.talsara.wodeshaoyang.data.find;

import java.io.Serializable;

/**
 * One name/description row of a product's details (service promise, spec or notice).
 */
public class FindProdShopDetailsNotifyEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String descripe;

    public String getName() {
        return name;
    }

    public String getDescripe() {
        return descripe;
    }
}
