/*
 * Holds a merchant listing for a chosen type: type entries, lbs entries (both shop-category
 * entities) and a list of merchants, parsed from JSON by parser. On empty input it returns a new
 * empty bean rather than null.
 */
package com.talsara.wodeshaoyang.data.find;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.home.AppShopCategoryEntity;

import java.util.List;

import app.util.JsonUtils;

public class MerchantInTypeDataBean extends BaseBean {

    private List<AppShopCategoryEntity> type;
    private List<AppShopCategoryEntity> lbs;
    private List<FindMerchantBean> shoplist;

    public List<AppShopCategoryEntity> getLbs() {
        return lbs;
    }

    public List<FindMerchantBean> getShoplist() {
        return shoplist;
    }

    public List<AppShopCategoryEntity> getType() {
        return type;
    }

    public void setLbs(List<AppShopCategoryEntity> lbs) {
        this.lbs = lbs;
    }

    public void setShoplist(List<FindMerchantBean> shoplist) {
        this.shoplist = shoplist;
    }

    public void setType(List<AppShopCategoryEntity> type) {
        this.type = type;
    }

    @Override
    public <T> T parser(T t) {
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String json = t.toString();
            return (T) JsonUtils.fromJson2(json, MerchantInTypeDataBean.class);
        }
        // Example: parser("[]") gives a MerchantInTypeDataBean whose three lists are all null, so
        // callers can skip the null check on the bean but not on its lists.
        return (T) new MerchantInTypeDataBean();
    }
}
