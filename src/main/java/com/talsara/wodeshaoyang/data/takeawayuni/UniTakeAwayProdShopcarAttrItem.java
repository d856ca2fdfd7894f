package com.talsara.wodeshaoyang.data.takeawayuni;

import java.io.Serializable;

/**
 * One spec slot of a cart line (a1, a2: the chosen values; p1, p2: the specs they belong to): its
 * id and display name.
 */
public class UniTakeAwayProdShopcarAttrItem implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
