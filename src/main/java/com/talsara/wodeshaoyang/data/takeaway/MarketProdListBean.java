/*
 * Parses a market product listing into three lists through the parser override inherited from
 * BaseBean: c of TakeAwayProdShopcarItem, p of TakeawayShopProdBean and t of MarketTypeEntity.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class MarketProdListBean extends BaseBean implements Serializable {

    private List<TakeAwayProdShopcarItem> c;
    private List<TakeawayShopProdBean> p;
    private List<MarketTypeEntity> t;

    public List<TakeAwayProdShopcarItem> getC() {
        return c;
    }

    public List<TakeawayShopProdBean> getP() {
        return p;
    }

    public List<MarketTypeEntity> getT() {
        return t;
    }

    @Override
    public <T> T parser(T result) {
        // Null, "[]" or "" yields a fresh empty bean rather than null, so callers always get an
        // object, though its three lists are then null.
        if (result == null || result.equals("[]") || result.equals("")) {
            return (T) new MarketProdListBean();
        }
        MarketProdListBean itemBean = (MarketProdListBean) JsonUtils.fromJson2(result.toString(), MarketProdListBean.class);
        return (T) itemBean;
    }

    public void setC(List<TakeAwayProdShopcarItem> c) {
        this.c = c;
    }

    public void setP(List<TakeawayShopProdBean> p) {
        this.p = p;
    }

    public void setT(List<MarketTypeEntity> t) {
        this.t = t;
    }
}
