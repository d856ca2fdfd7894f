/*
 * Maps one goods line of an order from snake_case JSON keys through Gson's SerializedName. Its
 * parser turns a JSON array string into a collection of these beans via JsonUtils.fromJsonArray
 * and returns null for anything else.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class EbOrderGoodsListBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 7333447943512605539L;
    @SerializedName("order_id")
    public String orderId;
    @SerializedName("goods_id")
    public String goodsId;
    @SerializedName("goods_name")
    public String goodsName;
    @SerializedName("goods_price")
    public String goodsPrice;
    @SerializedName("goods_number")
    public int goodsNumber;
    @SerializedName("goods_attr")
    public EbElviZoEntity goodsAttr;
    @SerializedName("goods_pic")
    public String goodsPic;
    @SerializedName("is_cmt")
    public int isCmt;
    /**物流评分*/
    @SerializedName("logistics_score")
    public int logisticsScore;
    @SerializedName("lineid")
    public String lineId;

    @Override
    public <T> T parser(T object) {
        // Null, "[]" and "" return null before any conversion is tried.
        if (object == null || object.equals("[]") || object.equals("")) {
            return null;
        }
        String json = object.toString();
        // Only text starting exactly with "[{" is converted, so "[ ]", a single object "{...}" or
        // text with leading whitespace all return null.
        if (json.startsWith("[{")) {
            return (T) JsonUtils.fromJsonArray(json, EbOrderGoodsListBean.class);
        } else {
            return null;
        }
    }
}
