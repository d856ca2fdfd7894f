/*
 * Product entry for search and recommendation lists, read from a JSON array by parser; all data
 * fields are public, and the activities and tag lists nest other entities.
 */
package com.talsara.wodeshaoyang.data.find;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySpecialEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

//适用于 全局搜搜

/**
 * 订单常用功能页面-推品-商品列表 实体类
 */

public class AllSearchRecommendFindProdListBean extends BaseBean implements Serializable{

    private static final long serialVersionUID = -352042038446716183L;

    public String id;
    public String shopid;
    public String shopname;
    public String name;
    public String price;
    public String image;
    public int sale_count;
    public String logoImage;
    public String least_money;
    public int prod_count;
    public int required_type;
    public int buy_type;
    public String discount_price;
    public int type_id;
    public List<TakeAwaySpecialEntity> activities;
    public List<FindShopTypeFlagEntity> tag;//配送类型


    /**
     * Always treats the input as an array: json must be non-null, and the parsed items are copied
     * into a new ArrayList, so the caller receives a mutable list of beans rather than a single
     * bean, even when the array holds one item.
     */
    @Override
    public <T> T parser(T json) {
        String str = json.toString();
        List<AllSearchRecommendFindProdListBean> list = new ArrayList<AllSearchRecommendFindProdListBean>();
        list.addAll(JsonUtils.fromJsonArray(str, AllSearchRecommendFindProdListBean.class));

        return (T) list;
    }
}
