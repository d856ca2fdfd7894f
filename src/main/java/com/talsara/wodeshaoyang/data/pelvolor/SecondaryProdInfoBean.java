/*
 * Holds one resale product: a numeric id, name, picture, int stock, prices as floats, counts, and
 * commission as a string with a type code. parser builds an instance from a JSON object string,
 * and toString lists every field, which SecondaryProdBean's toString prints for each element of
 * its prodlist.
 */
package com.talsara.wodeshaoyang.data.pelvolor;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

/**
 * 二次销售商品信息
 */

public class SecondaryProdInfoBean extends BaseBean {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("picture")
    public String picture;
    /**
     * onhand is an int here, while SecondaryEbGoodsBean keeps stock as a string.
     */
    @SerializedName("onhand")
    public int onhand;
    @SerializedName("price")
    public float price;
    @SerializedName("aprice")
    public float aprice;
    @SerializedName("old_price")
    public float old_price;
    @SerializedName("sale_count")
    public int sale_count;
    @SerializedName("collect_count")
    public int collect_count;
    @SerializedName("brokerage")
    public String brokerage;
    @SerializedName("brokerage_type")
    public int brokerage_type;

    @Override
    public <T> T parser(T t) {
        // Only text starting with "{" is parsed. Anything else, including null, gives null.
        if (t != null && t.toString().startsWith("{")) {
            return (T) JsonUtils.fromJson2(t.toString(), SecondaryProdInfoBean.class);
        }
        return null;
    }

    @Override
    public String toString() {
        // Labels follow the field names as declared, so old_price, sale_count and brokerage_type
        // keep their underscores.
        return "SecondaryProdInfoBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", picture='" + picture + '\'' +
                ", onhand=" + onhand +
                ", price=" + price +
                ", aprice=" + aprice +
                ", old_price=" + old_price +
                ", sale_count=" + sale_count +
                ", collect_count=" + collect_count +
                ", brokerage='" + brokerage + '\'' +
                ", brokerage_type=" + brokerage_type +
                '}';
    }
}
