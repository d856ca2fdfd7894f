package com.talsara.wodeshaoyang.data.find;

import java.io.Serializable;

/**
 * One item of a group-buy package: its name, pieces and price; the title of its package group is copied in.
 */
public class FindProdShopDetailsPackageAttrEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String name;
    private String count;
    private String price;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }

    public String getPrice() {
        return price;
    }
}
