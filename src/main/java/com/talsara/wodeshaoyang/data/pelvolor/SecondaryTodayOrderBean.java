/*
 * Holds one order from today's list, with status and type codes as ints and order number, reason,
 * commission and creation time as strings, and parses a JSON array of them.
 */
package com.talsara.wodeshaoyang.data.pelvolor;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

public class SecondaryTodayOrderBean extends BaseBean {

    @SerializedName("status")
    public int status;
    @SerializedName("order_sn")
    public String orderSn;
    @SerializedName("reason")
    public String reason;
    @SerializedName("brokerage")
    public String brokerage;
    @SerializedName("type_id")
    public int typeId;
    @SerializedName("create_time")
    public String createTime;

    @Override
    public <T> T parser(T data) {
        // Null, "[]", "" and text not starting with "[{" all give null, so a single JSON object is
        // not parsed.
        if (data != null && !data.equals("[]") && !data.equals("")) {
            String json = data.toString();
            if (json.startsWith("[{")) {
                return (T) JsonUtils.fromJsonArray(json, SecondaryTodayOrderBean.class);
            }
        }
        return null;
    }

}
