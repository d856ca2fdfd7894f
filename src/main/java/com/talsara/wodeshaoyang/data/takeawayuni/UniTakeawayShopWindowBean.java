/*
 * A titled product list held in plain public fields, with a fixed serialVersionUID.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import java.io.Serializable;
import java.util.List;

public class UniTakeawayShopWindowBean implements Serializable {

    private static final long serialVersionUID = -5138602666532948358L;

    public String title;
    public List<UniTakeawayShopProdBean> prodlist;

}
