/*
 * Holds one resale goods item read from JSON through its @SerializedName keys, with price, stock,
 * sales and commission fields, and implements Serializable so an instance can be stored or passed
 * whole.
 */
package com.talsara.wodeshaoyang.data.pelvolor;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 二次销售商品
 */

public class SecondaryEbGoodsBean implements Serializable {

    /**
     * A fixed serial version lets copies serialized earlier still be read after compatible field
     * changes, where Java would otherwise derive a new one from the class shape.
     */
    private static final long serialVersionUID = 6115921588835357389L;

    @SerializedName("id")
    public String id;
    @SerializedName("type_id")
    public String typeId;
    @SerializedName("name")
    public String name;
    @SerializedName("picture")
    public String picture;
    @SerializedName("onhand")
    public String onhand;
    /**
     * price is the only amount held as a double here, while oldPrice, aprice and brokerage stay
     * strings.
     */
    @SerializedName("price")
    public double price;
    @SerializedName("old_price")
    public String oldPrice;
    @SerializedName("aprice")
    public String aprice;
    @SerializedName("sale_count")
    public int saleCount;
    @SerializedName("collect_count")
    public String collectCount;
    @SerializedName("gname")
    public String gname;
    @SerializedName("attr_flag")
    public int attrFlag;
    @SerializedName("brokerage")
    public String brokerage;
    @SerializedName("brokerage_type")
    public int brokerageType;

    public List<String> ptag;
    public List<String> service;

}
