/*
 * Serializable wrapper around the product list of a supplier goods response; prodlist is stored
 * and returned by reference and stays null until setProdlist is called.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 包含商品列表数据信息
 */

public class EbSupplyGoodsListBean extends BaseBean implements Serializable {
    private List<EbProdListBean> prodlist;

    public List<EbProdListBean> getProdlist() {
        return prodlist;
    }

    public void setProdlist(List<EbProdListBean> prodlist) {
        this.prodlist = prodlist;
    }

    @Override
    public <T> T parser(T t) {
        return null;
    }
}
