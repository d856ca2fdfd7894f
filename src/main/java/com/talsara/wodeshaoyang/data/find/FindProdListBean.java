package com.talsara.wodeshaoyang.data.find;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

/**
 * One product in a product list (shop, search, promotion, collection lists). Gson fills the public
 * fields by their JSON names.
 */
public class FindProdListBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id;
    public String shopid;
    public String shopname;
    public String name;
    public String image;
    public String middle_image;
    public String picture;
    public String price;             // list price
    public String discount_price;    // normal selling price
    public String time_price;        // limited-time price
    public String panic_buy_price;   // flash-sale price
    public double buy_price;         // cash part of a points purchase
    public int jfcount;              // points needed
    public int sale_count;
    public int onhand;               // stock, -1 = unlimited
    public int prod_count;
    public int gbuy_count;           // group-buy limit per person
    public int buy_type;             // bit set of the ways to buy
    public int jfbuy_type;           // 1 = bought with points
    public int attr_flag;            // 1 = has attributes to choose
    public int in_cart;
    public int group_buy;
    public int panic_buy;
    public int time_buy;
    public int new_buy;
    public int ladder_buy;
    public int recommended;
    public int requiredType;
    public int type_id;              // 0 mall, 1 takeaway, 2 in store
    public int prodtype;
    public int tid;
    public String time_date;         // end of the limited-time sale
    public String latitude;
    public String longitude;
    public List<FindShopTypeFlagEntity> tag;

    public String getName() {
        return name;
    }

    /**
     * Parses a JSON array of products (a collection or product list reply) into a new list.
     */
    @Override
    public <T> T parser(T json) {
        List<FindProdListBean> list = new ArrayList<FindProdListBean>();
        list.addAll(JsonUtils.fromJsonArray(json.toString(), FindProdListBean.class));
        return (T) list;
    }
}
