/*
 * Bundles one product's detail view: the shop, the product itself and a list of cart items, read
 * from the one-letter JSON keys s, p and c. parser builds it from object text with
 * JsonUtils.fromJson2.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * 描述：商品的详情bean
 */
public class UniTakeAwayProdDetailBean extends BaseBean implements Serializable {

    @SerializedName("s")
    private UniTakeAwayOutShopBean outShop;
    @SerializedName("p")
    UniTakeawayShopProdBean prodDetail;
    /**
     * The accessors for this list are named getTakeAwayProdShopcarItems and
     * setTakeAwayProdShopcarItems; parsing fills the field through the c key, so the accessor
     * names do not affect it.
     */
    @SerializedName("c")
    List<UniTakeAwayProdShopcarItem> uniTakeAwayProdShopcarItems;

    public UniTakeAwayOutShopBean getOutShop() {
        return outShop;
    }

    public void setOutShop(UniTakeAwayOutShopBean outShop) {
        this.outShop = outShop;
    }

    public UniTakeawayShopProdBean getProdDetail() {
        return prodDetail;
    }

    public void setProdDetail(UniTakeawayShopProdBean prodDetail) {
        this.prodDetail = prodDetail;
    }

    public List<UniTakeAwayProdShopcarItem> getTakeAwayProdShopcarItems() {
        return uniTakeAwayProdShopcarItems;
    }

    public void setTakeAwayProdShopcarItems(List<UniTakeAwayProdShopcarItem> uniTakeAwayProdShopcarItems) {
        this.uniTakeAwayProdShopcarItems = uniTakeAwayProdShopcarItems;
    }

    @Override
    public <T> T parser(T result) {
        // Only text starting with "{" is parsed; null, "[]", "" or any other text returns null.
        if (result != null) {
            String resultText = result.toString();
            if (resultText.startsWith("{")) {
                return (T) JsonUtils.fromJson2(resultText, UniTakeAwayProdDetailBean.class);
            }
        }
        return null;
    }
}
