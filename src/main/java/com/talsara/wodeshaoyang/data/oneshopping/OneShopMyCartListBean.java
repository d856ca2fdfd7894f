/*
 * Cart line entries parsed from a JSON array, each with public counts, term and product fields
 * plus a client-side selection flag.
 */
package com.talsara.wodeshaoyang.data.oneshopping;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

/**
 * 我的购物车
 */
public class OneShopMyCartListBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 184280645151067622L;

    public int cartid;
    public int buy_count;
    public int myCount;
    public int term_id;
    public int term_no;
    public int total_count;
    public int planned_count;
    public int left_count;
    public String prod_picture;
    public String prod_name;
    public int prod_id;
    public boolean isCheck;//是否选中
    public int max_count;//最大可购买数量

    /**
     * Returns null for null, empty, "[]" or text that does not begin with [{; otherwise the array
     * text is mapped entry by entry onto this class.
     */
    @Override
    public <T> T parser(T json) {
        if (json != null && !json.equals("[]") && !json.equals("")) {
            String jsonString = json.toString();
            if (jsonString.startsWith("[{")) {
                return (T) JsonUtils.fromJsonArray(jsonString, OneShopMyCartListBean.class);
            }
        }
        return null;
    }

}
