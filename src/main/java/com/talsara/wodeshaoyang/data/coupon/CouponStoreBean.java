/*
 * Holds two lists of shops and a special-shop flag decoded from JSON. Its parser hands any
 * non-empty text to JsonUtils.fromJson2 as one object and returns null for null, "[]" or "".
 */
package com.talsara.wodeshaoyang.data.coupon;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * 可使用优惠券店铺列表类
 */
public class CouponStoreBean extends BaseBean implements Serializable {
    @SerializedName("cm_shops")
    public List<Shops> cmShops;
    @SerializedName("out_shops")
    public List<Shops> outShops;
    @SerializedName("special_shop")
    public int specialShop;


    /**
     * Shop entry whose fields carry no annotations, so their JSON keys follow the field names.
     */
    public class Shops implements Serializable {
        public String id;
        public String name;
        public String pic;
        public int prod_count;
        public int status;
    }

    @Override
    public <T> T parser(T data) {
        if (null != data && !data.equals("[]") && !data.equals("")) {
            return (T) JsonUtils.fromJson2(data.toString(), CouponStoreBean.class);
        }
        return null;
    }

}
