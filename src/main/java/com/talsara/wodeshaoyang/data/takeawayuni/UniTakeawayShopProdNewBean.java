/*
 * Top-level product-listing reply: key t holds the grouped product lists and key c the shopcar
 * items, and parser reads both in one pass.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class UniTakeawayShopProdNewBean extends BaseBean implements Serializable{

    @SerializedName("t")
    private List<UniTakeawayShopProdListBean> typeListItems;
    /**
     * Package-private, which Gson reads by reflection all the same. Its key c matches the one
     * UniTakeawayPosterBean uses for the same item type.
     */
    @SerializedName("c")
    List<UniTakeAwayProdShopcarItem> uniTakeAwayProdShopcarItems;

    public List<UniTakeawayShopProdListBean> getTypeListItems() {
        return typeListItems;
    }

    public void setTypeListItems(List<UniTakeawayShopProdListBean> typeListItems) {
        this.typeListItems = typeListItems;
    }

    public List<UniTakeAwayProdShopcarItem> getTakeAwayProdShopcarItems() {
        return uniTakeAwayProdShopcarItems;
    }

    public void setTakeAwayProdShopcarItems(List<UniTakeAwayProdShopcarItem> uniTakeAwayProdShopcarItems) {
        this.uniTakeAwayProdShopcarItems = uniTakeAwayProdShopcarItems;
    }

    @Override
    public <T> T parser(T obj) {
        if (obj == null ||obj.equals("[]") || obj.equals("")) return null;
        String result = obj.toString();
        if (result.startsWith("{"))
            return (T) new Gson().fromJson(result, UniTakeawayShopProdNewBean.class);
        return null;
    }
}
