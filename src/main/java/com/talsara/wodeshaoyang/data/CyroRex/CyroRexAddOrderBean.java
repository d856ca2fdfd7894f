/*
 * Holds one order record returned by the server: product id, name and picture, the actual_cnt and
 * total_cnt counters, status, end time and sharing text. parser turns response text into one
 * instance through JsonUtils.fromJson2.
 */
package com.talsara.wodeshaoyang.data.CyroRex;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class CyroRexAddOrderBean extends BaseBean implements Serializable {
    public String orderid;
    public String product_name;
    public String product_pic;
    public String product_id;
    // currentNum
    public int actual_cnt;
    // limitNum
    public int total_cnt;
    public String status;
    public String end_time;
    public String share_url;
    @SerializedName("share_title")
    public String shareTitle;
    @SerializedName("share_txt")
    public String shareTxt;

    @Override
    public <T> T parser(T response) {
        // A null response, an empty one or the literal text [] yields null rather than a bean, so
        // callers must null-check before reading any field.
        if (response == null || response.equals("[]") || response.equals("")) {
            return null;
        }
        return (T) JsonUtils.fromJson2(response.toString(), CyroRexAddOrderBean.class);
    }
}
