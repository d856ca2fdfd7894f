/*
 * Models a list screen response: a category list, result goods, top goods and share texts. The
 * Java names differ from the keys: favorites maps from cat_list, and FavoritesBean's favoritesId
 * and favoritesTitle map from cat_id and cat_name. parser accepts only text that begins with "{".
 */
package com.talsara.wodeshaoyang.data.rebate;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

/**
 * 商品列表
 */

public class TaoBaoCart extends BaseBean implements Serializable {

    private static final long serialVersionUID = 7837619158837403873L;
    @SerializedName("cat_list")
    public List<FavoritesBean> favorites;

    @SerializedName("result_list")
    public ArrayList<TaobaoGoodsBean> resultList;

    @SerializedName("top_list")
    public ArrayList<TaobaoGoodsBean> topList;

    @SerializedName("share_desc")
    public String shareDesc;

    @SerializedName("share_img")
    public String shareImg;

    @SerializedName("share_title")
    public String shareTitle;

    @SerializedName("share_url")
    public String shareUrl;

    /**
     * One category entry. Every field is a String, display_order and parent_cat_id included, so
     * code that sorts or links parents must convert these values first.
     */
    public static class FavoritesBean implements Serializable {
        private static final long serialVersionUID = -708234771994352407L;
        //分类ID
        @SerializedName("cat_id")
        public String favoritesId;

        //分类名称
        @SerializedName("cat_name")
        public String favoritesTitle;

        //分类图片
        @SerializedName("cat_img")
        public String catImg;

        //父类ID
        @SerializedName("parent_cat_id")
        public String parentCatId;

        //分类排序
        @SerializedName("display_order")
        public String displayOrder;

        //分类类型
        @SerializedName("type")
        public String type;
    }

    @Override
    public <T> T parser(T result) {
        if (result != null && !result.equals("[]") && !result.equals("")) {
            String str = result.toString();
            // Leading whitespace or an array fails this startsWith check, so such input returns
            // null instead of reaching fromJson2.
            if (str.startsWith("{"))
                return (T) JsonUtils.fromJson2(str, TaoBaoCart.class);
        }
        return null;
    }
}
