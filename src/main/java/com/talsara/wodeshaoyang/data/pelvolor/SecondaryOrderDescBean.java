/*
 * Holds one order line, with order number, buyer name, fee, goods count and time all as strings,
 * and parses a JSON array of them through JsonUtils.fromJsonArray.
 */
package com.talsara.wodeshaoyang.data.pelvolor;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

public class SecondaryOrderDescBean extends BaseBean {

    @SerializedName("order_sn")
    public String orderSn;
    @SerializedName("username")
    public String username;
    @SerializedName("order_fee")
    public String orderFee;
    @SerializedName("goods_num")
    public String goodsNum;
    @SerializedName("order_time")
    public String orderTime;

    @Override
    public <T> T parser(T data) {
        // The "[]" and "" checks compare the object itself, while the prefix test uses its
        // toString. Any text not starting with "[{" yields null.
        if (data != null && !data.equals("[]") && !data.equals("")) {
            String json = data.toString();
            if (json.startsWith("[{")) {
                return (T) JsonUtils.fromJsonArray(json, SecondaryOrderDescBean.class);
            }
        }
        return null;
    }

}
