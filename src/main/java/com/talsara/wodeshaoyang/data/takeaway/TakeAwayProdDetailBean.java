/*
 * Bundles a product detail response: Gson fills the product from key "p", its shop from key "s"
 * and a list of cart items from key "c". parser builds the whole bundle from JSON object text, and
 * the accessors read or replace each part.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class TakeAwayProdDetailBean extends BaseBean implements Serializable {

    @SerializedName("p")
    TakeawayShopProdBean prodDetail;
    /**
     * A full shop bean, so everything TakeAwayOutShopBean parses, including its nested lists,
     * comes along here.
     */
    @SerializedName("s")
    private TakeAwayOutShopBean outShop;
    @SerializedName("c")
    List<TakeAwayProdShopcarItem> takeAwayProdShopcarItems;

    public TakeAwayOutShopBean getOutShop() {
        return outShop;
    }

    public void setOutShop(TakeAwayOutShopBean outShop) {
        this.outShop = outShop;
    }

    public TakeawayShopProdBean getProdDetail() {
        return prodDetail;
    }

    public void setProdDetail(TakeawayShopProdBean prodDetail) {
        this.prodDetail = prodDetail;
    }

    public List<TakeAwayProdShopcarItem> getTakeAwayProdShopcarItems() {
        return takeAwayProdShopcarItems;
    }

    public void setTakeAwayProdShopcarItems(List<TakeAwayProdShopcarItem> takeAwayProdShopcarItems) {
        this.takeAwayProdShopcarItems = takeAwayProdShopcarItems;
    }

    /**
     * Null input returns null. After that, only text starting with "{" is parsed, so an array, an
     * empty string or text with leading whitespace gives null.
     */
    @Override
    public <T> T parser(T jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        String str = jsonObject.toString();
        if (str.startsWith("{")) {
            return (T) JsonUtils.fromJson2(str, TakeAwayProdDetailBean.class);
        } else {
            return null;
        }
    }
}
