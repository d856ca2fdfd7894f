/*
 * Holds one entry of an activity's goods list, filled from JSON by field name. Only id carries an
 * explicit @SerializedName, and that name equals the field name.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.google.gson.annotations.SerializedName;

public class EbAllianceGoodListBean {

    /**
     * 活动商品列表
     */

    public String picture;

    @SerializedName("id")
    public String id;

    public String sid;

    public String name;

    public String logos;

    public double price;

    /**
     * 商城商家基本信息
     */
    public String shop_name;
    public String consume_start;
    public String consume_end;
}
