/*
 * Holds one goods item from a list: commission rate, coupon amount, threshold, window and stock,
 * title, id, shop, image, final price, sales and seller data. The coupon times are Strings here,
 * unlike the long times in PddGoodsBean. A caller can attach a TaobaoGoodsLinkBean to the item
 * after parsing and read it back through the accessor pair.
 */
package com.talsara.wodeshaoyang.data.rebate;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 淘宝单个商品
 */

public class TaobaoGoodsBean implements Serializable {

    private static final long serialVersionUID = -1939411181947778492L;

    //收入比率
    @SerializedName("commission_rate")
    public double commissionRate;

    //优惠券面额
    @SerializedName("coupon_amount")
    public double couponAmount;

    //优惠券失效时间
    @SerializedName("coupon_end_time")
    public String couponEndTime;

    //优惠券剩余量
    @SerializedName("coupon_remain_count")
    public long couponRemainCount;

    //优惠券满减信息
    @SerializedName("coupon_start_fee")
    public double couponStartFee;

    //优惠券开始时间
    @SerializedName("coupon_start_time")
    public String couponStartTime;

    //优惠券总量
    @SerializedName("coupon_total_count")
    public long couponTotalCount;

    //商品标题
    @SerializedName("title")
    public String title;

    //商品ID
    @SerializedName("num_iid")
    public String numIid;

    //店铺名称
    @SerializedName("shop_title")
    public String shopTitle;

    //商品主图
    @SerializedName("pict_url")
    public String pictUrl;

    //商品价格
    @SerializedName("zk_final_price")
    public double zkFinalPrice;

    //月销量
    public String volume;

    @SerializedName("seller_id")
    public String sellerId;

    //卖家类型
    @SerializedName("user_type")
    public int userType;

    /**
     * Null unless something sets it. getLinkBean does not create one, so callers check for null
     * before reading URLs from it.
     */
    private TaobaoGoodsLinkBean mLinkBean;

    public TaobaoGoodsLinkBean getLinkBean() {
        return mLinkBean;
    }

    public void setLinkBean(TaobaoGoodsLinkBean mLinkBean) {
        this.mLinkBean = mLinkBean;
    }
}
