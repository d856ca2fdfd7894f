/*
 * Describes one product in a recommended-goods list; parser converts a JSON array into a List of
 * these, and EbProRecommendDetailsBean reads its prolist with this type.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

/**
 * 推荐好物列表
 */

public class EbProdListBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = -4625347388616007393L;

    @SerializedName(value = "id", alternate = "pid")
    public String id;

    public String picture;
    public String company_id;
    /**
     * Also filled from key title, so the value can be a title rather than a store name.
     */
    @SerializedName(value = "shopname", alternate = "title")
    public String shopname;
    public String name;
    public String price;
    public String old_price;
    public int onhand;
    public int sale_count;
    public int collect_count;

    public int buy_type;
    public String pdate;


    public int attr_flag; // 属性开关标识，0表示没开启，1表示开启



    public List<String> ptag;

    public int in_cart; //是否加入购物车

    /**
     * Parses bean.toString() as an array and copies the result into a new ArrayList; a null bean
     * fails at toString, and addAll throws NullPointerException if fromJsonArray returns null.
     */
    @Override
    public <T> T parser(T bean) {

        String json = bean.toString();

        List<EbProdListBean> list = new ArrayList<>();

        list.addAll((List<EbProdListBean>) JsonUtils.fromJsonArray(json, EbProdListBean.class));
        return (T) list;
    }
}
