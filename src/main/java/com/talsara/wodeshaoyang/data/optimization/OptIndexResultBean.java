package com.talsara.wodeshaoyang.data.optimization;

import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.data.home.IfixAdEntity;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * The optimization channel's home page (operation 70401): banners, shortcut categories, flash sales,
 * the fixed picture ad, group purchases and one page of recommended products, with the hot keyword,
 * the share texts and the cart count.
 */
public class OptIndexResultBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String keyword;
    public String share_url;
    public String share_txt;
    public String shareTitle;
    public int cart;
    public List<AppAdvEntity> advList;
    public List<ProdTypeEntity> types;
    public List<TimelimitProdIndexBean> panic;
    public List<IfixAdEntity> fixAdList;
    public List<OptimizationProdListBean> group;
    public List<OptimizationProdListBean> prod;

    /**
     * Parses the reply (a JSON object) into a bean; an empty reply gives null.
     */
    @Override
    public <T> T parser(T json) {
        if (json == null || json.equals("") || json.equals("[]")) {
            return null;
        }
        return (T) JsonUtils.fromJson2(json.toString(), OptIndexResultBean.class);
    }
}
