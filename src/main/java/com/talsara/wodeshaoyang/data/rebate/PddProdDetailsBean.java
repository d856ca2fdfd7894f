/*
 * Models the detail payload for one goods item: coupon data, price, gallery image list, shop data,
 * rating texts, promotion rates and share fields. Gson fills the annotated fields by their JSON
 * keys. parser turns raw response text into a new instance rather than filling this one. Because
 * the class extends BaseBean, callers can handle it the same way as the other response beans.
 */
package com.talsara.wodeshaoyang.data.rebate;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * 拼多多商品详情
 */

public class PddProdDetailsBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 4122184963159038080L;
    //优惠券-优惠券面额
    @SerializedName("coupon_discount")
    public double couponDiscount;

    //优惠券-优惠券结束时间
    @SerializedName("coupon_end_time")
    public long couponEndTime;

    //优惠券-优惠券剩余数量
    @SerializedName("coupon_remain_quantity")
    public long couponRemainQuantity;

    //优惠券-优惠券开始时间
    @SerializedName("coupon_start_time")
    public long couponStartTime;

    //优惠券-优惠券总数量
    @SerializedName("coupon_total_quantity")
    public long couponTotalQuantity;

    //商品描述评分描述
    @SerializedName("desc_txt")
    public String descTxt;

    //商品描述
    @SerializedName("goods_desc")
    public String goodsDesc;

    //商品id
    @SerializedName("goods_id")
    public String goodsId;

    //商品标题
    @SerializedName("goods_name")
    public String goodsName;

    //商品原价
    @SerializedName("goods_price")
    public double goodsPrice;

    //商品轮播图URL列表
    @SerializedName("goods_gallery_urls")
    public List<String> picList;

    //商品物流评分描述
    @SerializedName("lgst_txt")
    public String lgstTxt;

    //店铺id
    @SerializedName("mall_id")
    public String mallId;
    //店铺图片
    @SerializedName("mall_img")
    public String mallImg;

    //店铺名称
    @SerializedName("mall_name")
    public String mallName;

    //优惠比例
    @SerializedName("promotion_rate")
    public double promotionRate;

    //分享优惠比例
    @SerializedName("promotion_rate_share")
    public double promotionRateShare;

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

    //销量描述
    @SerializedName("sales_tip")
    public String salesTip;

    //服务评分描述
    @SerializedName("serv_txt")
    public String servTxt;

    /**
     * Carries no SerializedName, so under Gson's default naming its key is the field name itself.
     */
    public String url;

    /**
     * Returns a separate object built from init's text; the receiver is left untouched, so callers
     * must use the return value. Null, the literal "[]" and the empty string all give null without
     * calling JsonUtils.
     */
    @Override
    public <T> T parser(T init) {
        // The equals checks are made on init, so "[]" and "" only match when T is a String holding
        // exactly that text; "{}" or text with spaces still goes on to parsing.
        if (init != null && !init.equals("[]") && !init.equals("")) {
            // The cast to T is unchecked: a caller who asks for a different T gets a
            // ClassCastException at its own assignment, not here.
            return (T) JsonUtils.fromJson2(init.toString(), PddProdDetailsBean.class);
        }
        return null;
    }
}
