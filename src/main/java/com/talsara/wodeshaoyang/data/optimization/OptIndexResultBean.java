package com.talsara.wodeshaoyang.data.optimization;

import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.data.home.IfixAdEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The optimization channel's home page (operation 70401): banners, shortcut categories, flash sales,
 * the fixed picture ad, group purchases and one page of recommended products, with the hot keyword,
 * the share texts and the cart count.
 */
public class OptIndexResultBean implements Serializable {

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
}
