/*
 * Describes one rebate order row: creation time, quantity, thumbnail, order number, price, status
 * code, and the user's commission amount and ratio. Unlike most beans here, parser expects a JSON
 * array and returns what JsonUtils.fromJsonArray builds for this class, not a single bean.
 */
package com.talsara.wodeshaoyang.data.rebate;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

/**
 * 商品订单
 */

public class RebateOrderBean extends BaseBean {
    //创建时间
    @SerializedName("create_time")
    public long createTime;

    //商品数目
    @SerializedName("goods_quantity")
    public String goodsQuantity;

    //商品缩略图URL
    @SerializedName("goods_thumbnail_url")
    public String goodsThumbnailUrl;

    //订单号
    @SerializedName("order_no")
    public String orderNo;

    //订单金额
    @SerializedName("order_price")
    public double orderPrice;

    //订单状态
    @SerializedName("order_status")
    public int orderStatus;

    //用户获取佣金
    @SerializedName("user_brokerage")
    public double userBrokerage;

    //用户佣金比例
    @SerializedName("user_ratio")
    public double userRatio;

    /**
     * Not annotated, so Gson reads it under its own name, good_name.
     */
    public String good_name;

    @Override
    public <T> T parser(T result) {
        if (result != null && !result.equals("[]") && !result.equals("")) {
            String str = result.toString();
            // Only text starting with "[{" is parsed; a bare object "{...}", an empty array or "[
            // {" with a space all return null.
            if (str.startsWith("[{"))
                return (T) JsonUtils.fromJsonArray(str, RebateOrderBean.class);
        }
        return null;
    }
}
