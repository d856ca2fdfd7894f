/*
 * Maps a store page JSON object onto this bean with Gson. SerializedName ties short or snake_case
 * keys such as "t", "c" and "market_all" to the Java fields for product groups, posters, window,
 * cart items and marketing activities.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

public class UniTakeAwayStoreProdBean extends BaseBean {
    public List<UniTakeawayShopProdBean> p;
    @SerializedName("t")
    public List<UniTakeawayShopProdListBean> typeListItems;
    @SerializedName("poster")
    public List<UniTakeawayShopPosterBean> poster;//海报
    @SerializedName("window")
    public UniTakeawayShopWindowBean window;//橱窗
    @SerializedName("c")
    public List<UniTakeAwayProdShopcarItem> uniTakeAwayProdShopcarItems;//已识别的购物车数据

    /**
     * @Description 商家营销活动标签
     **/
    @SerializedName("market_all")
    public List<UniTakeAwaySpecialOffersEntity> marketAll;

    /**
     * @Description 商家店铺信息返回（规则计算用）
     **/
    public UniTakeAwayOutShopBean s;

    @Override
    public <T> T parser(T data) {
        if (data == null || data.equals("[]") || data.equals(""))
            return null;

        String mData = data.toString();
        // Only object text is parsed. Null, "[]", empty and other text return null, while a
        // malformed object makes Gson throw JsonSyntaxException.
        if (mData.startsWith("{")) {
            Gson gson = new Gson();
            return (T) gson.fromJson(mData, UniTakeAwayStoreProdBean.class);
        }
        return null;
    }
}
