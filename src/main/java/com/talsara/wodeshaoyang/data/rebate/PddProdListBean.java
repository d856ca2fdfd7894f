/*
 * Models a goods list response: top-level categories, second-level categories, goods items, ad
 * themes and share texts, with each list filled by Gson from its JSON key. parser builds a fresh
 * instance from raw text, guarded by the same null, "[]" and empty-string checks as the other
 * response beans.
 */
package com.talsara.wodeshaoyang.data.rebate;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

import app.util.JsonUtils;

/**
 * 拼多多商品列表
 */

public class PddProdListBean extends BaseBean implements Serializable {


    private static final long serialVersionUID = -2305528243216037068L;
    //商品分类
    @SerializedName("cat")
    public ArrayList<PddCatBean> cat;

    //二级分类列表
    @SerializedName("cat_second")
    public ArrayList<PddCatBean> catSecond;

    //商品列表
    @SerializedName("goods")
    public ArrayList<PddGoodsBean> goods;

    /**
     * Ad theme entries; under Gson the list stays null when the key is missing, so callers check
     * for null before iterating.
     */
    @SerializedName("ad_theme")
    public ArrayList<PddAdThemeBean> adTheme;

    //分享描述
    @SerializedName("share_desc")
    public String shareDesc;

    //分享图
    @SerializedName("share_img")
    public String shareImg;

    //分享标题
    @SerializedName("share_title")
    public String shareTitle;

    //分享链接
    @SerializedName("share_url")
    public String shareUrl;



    @Override
    public <T> T parser(T result) {
        // Any other input, including "{}", is passed to fromJson2 as its toString text.
        if (result != null && !result.equals("[]") && !result.equals("")) {
            return (T) JsonUtils.fromJson2(result.toString(), PddProdListBean.class);
        }
        return null;
    }
}
