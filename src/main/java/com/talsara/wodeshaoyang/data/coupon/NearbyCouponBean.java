/*
 * Decodes a nearby-coupon response into share fields plus two NearbyShopBean lists, list and hot.
 * Its parser passes non-empty text to JsonUtils.fromJson2 as one object.
 */
package com.talsara.wodeshaoyang.data.coupon;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

/**
 * @ 描述：附近优惠券列表数据
 */
public class NearbyCouponBean extends BaseBean {

    @SerializedName("share_title")
    public String shareTitle;
    @SerializedName("share_desc")
    public String shareDesc;
    @SerializedName("share_img")
    public String shareImg;
    @SerializedName("share_url")
    public String shareUrl;
    /**
     * Both lists hold the same NearbyShopBean type; the annotations here only restate the field
     * names.
     */
    @SerializedName("list")
    public List<NearbyShopBean> list;
    @SerializedName("hot")
    public List<NearbyShopBean> hot;

    @Override
    public <T> T parser(T data) {
        if (null != data && !data.equals("[]") && !data.equals("")) {
            return (T) JsonUtils.fromJson2(data.toString(), NearbyCouponBean.class);
        }
        return null;
    }

}
