/*
 * Holds one goods item from a list response: coupon amount, validity window and stock, title,
 * images, original price, promotion rates and a sales hint, all filled by Gson through the
 * SerializedName keys. It carries no behaviour and is only a data holder.
 */
package com.talsara.wodeshaoyang.data.rebate;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 拼多多单个商品
 */

public class PddGoodsBean implements Serializable {

    /**
     * A fixed serialVersionUID lets serialized copies stay readable while the fields stay
     * compatible; changing it makes data written earlier fail to deserialize.
     */
    private static final long serialVersionUID = 4351132109909924009L;
    //优惠券金额
    @SerializedName("coupon_discount")
    public double couponDiscount;

    //优惠券信息-优惠券结束时间
    @SerializedName("coupon_end_time")
    public long couponEndTime;

    //优惠券信息-优惠券剩余数量
    @SerializedName("coupon_remain_quantity")
    public long couponRemainQuantity;

    //优惠券信息-优惠券生效时间
    @SerializedName("coupon_start_time")
    public long couponStartTime;

    //优惠券信息-优惠券总数量
    @SerializedName("coupon_total_quantity")
    public long couponTotalQuantity;

    //商品描述
    @SerializedName("goods_desc")
    public String goodsDesc;

    //商品id
    @SerializedName("goods_id")
    public String goodsId;

    //商品原图URL
    @SerializedName("goods_image_url")
    public String goodsImageUrl;

    //商品标题
    @SerializedName("goods_name")
    public String goodsName;

    //商品原价
    @SerializedName("goods_price")
    public double goodsPrice;

    //商品缩略图URL
    @SerializedName("goods_thumbnail_url")
    public String goodsThumbnailUrl;

    //优惠比例
    @SerializedName("promotion_rate")
    public double promotionRate;

    //分享优惠比例
    @SerializedName("promotion_rate_share")
    public double promotionRateShare;

    //销量描述
    @SerializedName("sales_tip")
    public String salesTip;

}
