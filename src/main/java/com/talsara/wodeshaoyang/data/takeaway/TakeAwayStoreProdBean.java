/*
 * Gson-mapped product-list response for one shop, covering product groups, posters, older-format
 * group and item lists, shop and window data, and promotions. parser turns a JSON object string
 * into a new instance; annotated fields read the keys t, c, window, poster, share_poster and
 * market_all, while p and s read keys named after themselves.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

/**
 * 外卖商品列表
 */

public class TakeAwayStoreProdBean extends BaseBean {

    @SerializedName("share_poster")
    public List<TakeawayShopProdBean> share_poster;
    @SerializedName("poster")
    public List<TakeawayShopPosterBean> poster;
    /**
     * 产品分组列表
     */
    public List<TakeawayShopProdBean> p;
    /**
     * 旧平台:产品分组列表
     */
    @SerializedName("t")
    public List<TakeawayShopProdListBean> typeListItems;
    /**
     * 旧平台:产品列表
     */
    @SerializedName("c")
    public List<TakeAwayProdShopcarItem> takeAwayProdShopcarItems;
    /**
     * 店铺信息
     */
    public TakeAwayOutShopBean s;
    /**
     * 档口属性
     */
    @SerializedName("window")
    public TakeawayShopWindowBean window;
    /*
    * 黄色条上的活动表
    **/
    @SerializedName("market_all")
    public List<TakeAwaySpecialOffersEntity> marketAll;

    @Override
    public <T> T parser(T id) {
        if (id == null || id.equals("[]") || id.equals(""))
            return null;
        // The text must begin exactly with "{", so a leading space or a JSON array gives null.
        if (!id.toString().startsWith("{"))
            return null;
        return (T) new Gson().fromJson(id.toString(), TakeAwayStoreProdBean.class);
    }
}
