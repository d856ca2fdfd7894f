/*
 * Holds one consumption notice for a product, a name plus a description, read into the stag list
 * of EbProDetailBean.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import java.io.Serializable;

public class EbProdShopDetailsNotifyEntity implements Serializable {

    private static final long serialVersionUID = 5642908356772867754L;

    public String name;        //	name	商品消费提醒名称	null

    public String description;
    // description	商品消费提醒描述	Description
}
