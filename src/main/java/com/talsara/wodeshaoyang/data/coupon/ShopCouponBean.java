/*
 * Holds a coupon count as text and a list of ShopCouponListBean entries. Its parser decodes any
 * non-empty JSON text as one ShopCouponBean through JsonUtils.fromJson2 and returns null for null,
 * "[]" or "".
 */
package com.talsara.wodeshaoyang.data.coupon;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class ShopCouponBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 5166139821660428703L;

    @SerializedName("cnum")
    public String cNum;
    @SerializedName("clist")
    public List<ShopCouponListBean> clist;

    @Override
    public <T> T parser(T data) {
        if (null != data && !data.equals("[]") && !data.equals("")) {
            return (T) JsonUtils.fromJson2(data.toString(), ShopCouponBean.class);
        }
        return null;
    }
}
