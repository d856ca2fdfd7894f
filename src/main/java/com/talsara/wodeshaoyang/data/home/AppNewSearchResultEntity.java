/*
 * Holds the two lists of a search result, products and shops, through plain getters and setters.
 * parser returns null for every input, so this class does not build itself from text, and its
 * lists stay null until set.
 */
package com.talsara.wodeshaoyang.data.home;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;

import java.io.Serializable;
import java.util.List;

public class AppNewSearchResultEntity extends BaseBean implements Serializable {

    private List<FindProdListBean> prod;
    private List<AppRecommendedShopEntity> shop;

    public List<FindProdListBean> getProd() {
        return prod;
    }

    public List<AppRecommendedShopEntity> getShop() {
        return shop;
    }

    public void setProd(List<FindProdListBean> prod) {
        this.prod = prod;
    }

    public void setShop(List<AppRecommendedShopEntity> shop) {
        this.shop = shop;
    }

    @Override
    public <T> T parser(T text) {
        return null;
    }

}
