/*
 * Models the detail response for one item: title, id, main and small images, final and reserve
 * prices, sales, seller id, type, nick and location, item URL and share texts. Gson fills each
 * field from its SerializedName key, and parser builds a new instance from response text in a
 * single conditional expression.
 */
package com.talsara.wodeshaoyang.data.rebate;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * 淘宝商品详情
 */

public class TaobaoGoodsDetailsBean extends BaseBean implements Serializable {


    private static final long serialVersionUID = -1939411181947778492L;

    //商品标题
    @SerializedName("title")
    public String title;

    //商品ID
    @SerializedName("num_iid")
    public String numIid;

    //商品主图
    @SerializedName("pict_url")
    public String pictUrl;

    //商品价格
    @SerializedName("zk_final_price")
    public double zkFinalPrice;

    //原价
    @SerializedName("reserve_price")
    public double reservePrice;

    //月销量
    @SerializedName("volume")
    public String volume;

    @SerializedName("seller_id")
    public String sellerId;

    //卖家类型
    @SerializedName("user_type")
    public int userType;

    //卖家昵称
    @SerializedName("nick")
    public String nick;

    //所在省市
    @SerializedName("provcity")
    public String provcity;

    @SerializedName("item_url")
    public String itemUrl;

    @SerializedName("small_images")
    public List<String> smallImages;

    @SerializedName("share_desc")
    public String shareDesc;

    @SerializedName("share_img")
    public String shareImg;

    @SerializedName("share_title")
    public String shareTitle;

    @SerializedName("share_url")
    public String shareUrl;


    @Override
    public <T> T parser(T init) {
        // Null, "[]" or "" returns null; otherwise the toString text goes to fromJson2 and the
        // result is cast unchecked to T. The checks rely on String.equals, so only String input
        // can match them.
        return init == null || init.equals("[]")|| init.equals("") ?null:(T) JsonUtils.fromJson2(init.toString(), TaobaoGoodsDetailsBean.class);
    }
}
