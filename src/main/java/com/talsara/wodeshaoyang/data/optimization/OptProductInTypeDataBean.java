package com.talsara.wodeshaoyang.data.optimization;

import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * The products of one optimization category (operation 70405): the parent categories, the sub
 * categories, the category's ads and one page of products.
 */
public class OptProductInTypeDataBean extends BaseBean implements Serializable {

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

    /**
     * Parses the reply (a JSON object) into a bean; an empty reply gives null.
     */
    @Override
    public <T> T parser(T json) {
        if (json == null || json.equals("") || json.equals("[]")) {
            return null;
        }
        return (T) JsonUtils.fromJson2(json.toString(), OptProductInTypeDataBean.class);
    }
}
