/*
 * Holds the main take-away listing payload: three int flags, user sign records, two shop lists,
 * menu types, ads and templates, each exposed through a getter and setter. parser builds an
 * instance from JSON text with JsonUtils.fromJson2. There is no @SerializedName here, so the
 * snake_case field names themselves are the keys that get filled, and renaming a field changes
 * which value it receives.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.PublicTplsEntity;
import com.talsara.wodeshaoyang.data.SignBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class UniTakeAwayMainBean extends BaseBean implements Serializable {

    private int cache;
    private int buybefore;
    private int type_layout;

    private List<SignBean> user_sign;

    private List<UniTakeAwayOutShopBean> shoplist;

    private List<UniTakeAwayMainMenuBean> type;

    private List<AppAdvEntity> ad;

    private List<PublicTplsEntity> tpls;
    /**
     * buyshop shares the shop bean type with shoplist, so both lists are parsed through the same
     * UniTakeAwayOutShopBean fields.
     */
    private List<UniTakeAwayOutShopBean> buyshop;

    @Override
    public <T> T parser(T result){
        // Null, "[]" and "" all yield a fresh bean rather than null, so the caller always gets an
        // object, but its lists are then null and its ints zero; getShoplist and the others need a
        // null check before iteration.
        if (null != result && !result.equals("[]") && !result.equals("")) {
            return (T) JsonUtils.fromJson2(result.toString(), UniTakeAwayMainBean.class);
        }
        return (T) new UniTakeAwayMainBean();
    }

    public int getCache() {
        return cache;
    }

    public void setCache(int cache) {
        this.cache = cache;
    }

    public int getBuybefore() {
        return buybefore;
    }

    public void setBuybefore(int buybefore) {
        this.buybefore = buybefore;
    }

    public int getType_layout() {
        return type_layout;
    }

    public void setType_layout(int type_layout) {
        this.type_layout = type_layout;
    }

    public List<SignBean> getUser_sign() {
        return user_sign;
    }

    public void setUser_sign(List<SignBean> user_sign) {
        this.user_sign = user_sign;
    }

    public List<UniTakeAwayOutShopBean> getShoplist() {
        return shoplist;
    }

    public void setShoplist(List<UniTakeAwayOutShopBean> shoplist) {
        this.shoplist = shoplist;
    }

    public List<UniTakeAwayMainMenuBean> getType() {
        return type;
    }

    public void setType(List<UniTakeAwayMainMenuBean> type) {
        this.type = type;
    }

    public List<AppAdvEntity> getAd() {
        return ad;
    }

    public void setAd(List<AppAdvEntity> ad) {
        this.ad = ad;
    }

    public List<PublicTplsEntity> getTpls() {
        return tpls;
    }

    public void setTpls(List<PublicTplsEntity> tpls) {
        this.tpls = tpls;
    }

    public List<UniTakeAwayOutShopBean> getBuyshop() {
        return buyshop;
    }

    public void setBuyshop(List<UniTakeAwayOutShopBean> buyshop) {
        this.buyshop = buyshop;
    }
}
