/*
 * Describes one order row, and parser reads a JSON array of such rows.
 */
package com.talsara.wodeshaoyang.data.CyroRex;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

import app.util.JsonUtils;

public class CyroRexOrderListBean extends BaseBean implements Serializable {
    public int status;
    public String orderid;
    public String price;
    public String product_id;
    public String product_name;
    public String product_pic;
    public int actual_cnt;
    public int total_cnt;
    public String share_title;
    public String share_url;
    public String share_txt;
    public String end_time;
    public int pstatus;

    @Override
    public <T> T parser(T response) {
        if (response == null || response.equals("[]") || response.equals("")) {
            // Empty input gives an empty ArrayList instead of null, unlike the single-object
            // beans, so list code can iterate without a null check. A non-empty result is also a
            // list, never a single bean.
            return (T) new ArrayList<CyroRexOrderListBean>();
        }
        return (T) JsonUtils.fromJsonArray(response.toString(), CyroRexOrderListBean.class);
    }
}
