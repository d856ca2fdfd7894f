/*
 * Wraps three lists read from one JSON reply: c of UniTakeAwayProdShopcarItem, p of
 * UniTakeawayShopProdBean and t of UniMarketTypeEntity.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * 超市商品列表
 *
 */
public class UniMarketProdListBean extends BaseBean implements Serializable {

    private List<UniTakeAwayProdShopcarItem> c;
    private List<UniTakeawayShopProdBean> p;
    private List<UniMarketTypeEntity> t;

    public List<UniTakeAwayProdShopcarItem> getC() {
        return c;
    }

    public List<UniTakeawayShopProdBean> getP() {
        return p;
    }

    public List<UniMarketTypeEntity> getT() {
        return t;
    }

    /**
     * Null, "[]" or empty input gives a new instance whose three lists are still null. Callers
     * always get an object but must check each list before iterating.
     */
    @Override
    public <T> T parser(T jsonString) {
        if (jsonString == null || jsonString.equals("[]") || jsonString.equals("")) {
            return (T) new UniMarketProdListBean();
        }

        return (T) JsonUtils.fromJson2(jsonString.toString(), UniMarketProdListBean.class);
    }

    public void setC(List<UniTakeAwayProdShopcarItem> c) {
        this.c = c;
    }

    public void setP(List<UniTakeawayShopProdBean> p) {
        this.p = p;
    }

    public void setT(List<UniMarketTypeEntity> t) {
        this.t = t;
    }
}
