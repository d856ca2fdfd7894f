/*
 * Gathers the merchant main page data: template entries, a merchant list, adverts and shop
 * categories, built from JSON in parser. Like the in-type bean, it returns a fresh empty instance
 * instead of null when there is no data.
 */
package com.talsara.wodeshaoyang.data.find;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.PublicTplsEntity;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.data.home.AppShopCategoryEntity;

import java.util.List;

import app.util.JsonUtils;

public class MerchantMainBean extends BaseBean {

    private List<PublicTplsEntity> tpls;
    private List<FindMerchantBean> shoplist;
    private List<AppAdvEntity> ad;
    private List<AppShopCategoryEntity> type;


    public List<AppAdvEntity> getAd() {
        return ad;
    }

    public List<FindMerchantBean> getShoplist() {
        return shoplist;
    }

    public List<PublicTplsEntity> getTpls() {
        return tpls;
    }

    public List<AppShopCategoryEntity> getType() {
        return type;
    }

    public void setAd(List<AppAdvEntity> ad) {
        this.ad = ad;
    }

    public void setShoplist(List<FindMerchantBean> shoplist) {
        this.shoplist = shoplist;
    }

    public void setTpls(List<PublicTplsEntity> tpls) {
        this.tpls = tpls;
    }

    public void setType(List<AppShopCategoryEntity> type) {
        this.type = type;
    }

    @Override
    public <T> T parser(T t) {
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String json = t.toString();
            return (T) JsonUtils.fromJson2(json, MerchantMainBean.class);
        }
        // For null, "[]" or "" the result is a new MerchantMainBean with tpls, shoplist, ad and
        // type all null. Any other text, including "{}", goes to JsonUtils.fromJson2, and the
        // unchecked cast returns it as T.
        return (T) new MerchantMainBean();
    }
}
