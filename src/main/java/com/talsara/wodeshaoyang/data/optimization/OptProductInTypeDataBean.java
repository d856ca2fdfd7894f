package com.talsara.wodeshaoyang.data.optimization;

import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The products of one optimization category (operation 70405): the parent categories, the sub
 * categories, the category's ads and one page of products.
 */
public class OptProductInTypeDataBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ProdTypeEntity> ptype;
    private List<ProdTypeEntity> type;
    private List<AppAdvEntity> ad;
    private List<OptimizationProdListBean> prodlist;

    public List<ProdTypeEntity> getPtype() {
        return ptype;
    }

    public List<ProdTypeEntity> getType() {
        return type;
    }

    public List<AppAdvEntity> getAd() {
        return ad;
    }

    public List<OptimizationProdListBean> getProdlist() {
        return prodlist;
    }
}
