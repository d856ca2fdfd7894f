/*
 * Pairs a shop class id with its name. Both are plain fields with a getter and setter, and the
 * class does not extend BaseBean, so it has no parser.
 */
package com.talsara.wodeshaoyang.data.gohome;

import java.io.Serializable;

public class ShopclassBean implements Serializable {


    private static final long serialVersionUID = 906029394072128358L;
    private int shop_classid;
    private String name;

    public String getName() {
        return name;
    }

    public int getShop_classid() {
        return shop_classid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShop_classid(int shop_classid) {
        this.shop_classid = shop_classid;
    }
}
