/*
 * Bundles the ad list, one shop detail, a shop list and a top shop list from one response, parsed
 * in one piece by parser through JsonUtils.fromJson2.
 */
package com.talsara.wodeshaoyang.data.find;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.home.AppRecommendedShopEntity;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class FindLoveshopIndexBean extends BaseBean implements Serializable {
    private List<RecommendProdEntity> adlist;
    /**
     * The JSON key is spelled shopdetial; the annotation maps it onto shopdetail.
     */
    @SerializedName("shopdetial")
    private FindGZMerchantBean shopdetail;
    private List<FindGZMerchantBean> shoplist;
    private List<AppRecommendedShopEntity> topshoplist;

    public List<RecommendProdEntity> getAdlist() {
        return adlist;
    }

    public void setAdlist(List<RecommendProdEntity> adlist) {
        this.adlist = adlist;
    }

    public FindGZMerchantBean getShopdetail() {
        return shopdetail;
    }

    public void setShopdetail(FindGZMerchantBean shopdetail) {
        this.shopdetail = shopdetail;
    }

    public List<FindGZMerchantBean> getShoplist() {
        return shoplist;
    }

    public void setShoplist(List<FindGZMerchantBean> shoplist) {
        this.shoplist = shoplist;
    }

    public List<AppRecommendedShopEntity> getTopshoplist() {
        return topshoplist;
    }

    public void setTopshoplist(List<AppRecommendedShopEntity> topshoplist) {
        this.topshoplist = topshoplist;
    }

    /**
     * Returns null for a null obj or one equal to "[]" or "", so an empty reply yields null rather
     * than an empty bean; otherwise obj's toString is parsed as one FindLoveshopIndexBean and cast
     * to T. The null test comes first so equals is never called on null.
     */
    @Override
    public <T> T parser(T obj) {
        if (obj == null || obj.equals("[]") || obj.equals("")) {
            return null;
        } else {
            return (T) JsonUtils.fromJson2(obj.toString(), FindLoveshopIndexBean.class);
        }
    }
}
