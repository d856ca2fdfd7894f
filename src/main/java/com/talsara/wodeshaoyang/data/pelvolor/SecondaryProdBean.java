/*
 * Holds a resale product listing response, a category list and a product list each typed by its
 * own bean, and parses it from a JSON object string through JsonUtils.fromJson2.
 */
package com.talsara.wodeshaoyang.data.pelvolor;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

/**
 * 二次销售商品分类及商品列表
 */
public class SecondaryProdBean extends BaseBean {

    @SerializedName("type")
    public List<SecondaryProdTypeBean> type;
    @SerializedName("prodlist")
    public List<SecondaryProdInfoBean> prodlist;

    @Override
    public <T> T parser(T t) {
        // Text not starting with "{" gives null, and so does null or an array.
        if (t != null && t.toString().startsWith("{")) {
            return (T) JsonUtils.fromJson2(t.toString(), SecondaryProdBean.class);
        }
        return null;
    }

    @Override
    public String toString() {
        // The lists print through each element's own toString.
        return "SecondaryProdBean{" +
                "type=" + type +
                ", prodlist=" + prodlist +
                '}';
    }
}
