/*
 * Wraps one page of goods with a total count that is kept as a String. parser returns null for
 * null, "[]" or "", and otherwise a new parsed instance.
 */
package com.talsara.wodeshaoyang.data.rebate;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

/**
 * 淘宝商品列表
 */

public class TaobaoProdListBean extends BaseBean {

    //总记录数
    @SerializedName("total_results")
    public String totalResults;

    //商品列表
    @SerializedName("goods")
    public List<TaobaoGoodsBean> goods;

    @Override
    public <T> T parser(T init) {
        return init == null || init.equals("[]")|| init.equals("")?null:(T) JsonUtils.fromJson2(init.toString(), TaobaoProdListBean.class);
    }
}
