/*
 * Binds one store's shipping configuration: its id, its list of EbShippingBean options, the store
 * type and the dispatch period.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 商品详情列表物流配置列表：
 */

public class EbProdShippingListBean {
    @SerializedName("shopid")
    public String shopId;

    @SerializedName("shipping")
    public List<EbShippingBean> shipping;

    /*1 团购 2 线上 3 线下*/
    public int shop_type;
    /* 发货周期*/
    public String cutting_time;


    /**
     * shop_type and cutting_time are left out of this text.
     */
    @Override
    public String toString() {
        return "EbProdShippingListBean{" +
                "shopId='" + shopId + '\'' +
                ", shipping=" + shipping +
                '}';
    }
}
