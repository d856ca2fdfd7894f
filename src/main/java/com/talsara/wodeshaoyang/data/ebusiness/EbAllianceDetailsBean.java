/*
 * Holds the detail response for one alliance-merchant activity: the activity's own fields, three
 * review lists of EbAllianceListBean, a goods list of EbAllianceGoodListBean and the share text.
 * Gson @SerializedName annotations name the JSON key wherever it differs from the field name.
 * parser turns raw response text into an instance, and callers then read the public fields
 * directly.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

/**
 * 联盟商家-活动详情-返回数据
 */

public class EbAllianceDetailsBean extends BaseBean {

    /**
     * 活动详情
     */
    public String aid; //活动id
    public String h5url;
    public String bid;
    public String pics;
    public String title; //活动名称
    public int issubsidy; //是否奖励：0不是，1是
    public long starttime; //活动开始时间
    public long endtime; //活动结束时间

    public int snum; //水单数量、成功参与的人数、subsum
    public int pnum; //参与人数

    @SerializedName("order_count")
    public int orderCount; //活动参与人数

    @SerializedName("read_count")
    public int readCount;  //阅读人数

    public int lnum; //同类活动次数

    public double price; //人均消费

    @SerializedName("old_price")
    public double oldPrice; //原价

    @SerializedName("shipping_way")
    public int shippingWay; //配送方式（1：支持外卖）

    public List<String> wharr; //商家营业"时间段id":["周"]

    /**
     * 活动最新口碑
     */
    @SerializedName("orderlist")
    public List<EbAllianceListBean> orderList;

    /**
     * 活动热门口碑
     */
    @SerializedName("blist")
    public List<EbAllianceListBean> bList;

    /**
     * 达人阅读榜
     */
    @SerializedName("readlist")
    public List<EbAllianceListBean> readList;

    /**
     * 活动下的商品
     */
    @SerializedName("goods")
    public List<EbAllianceGoodListBean> goodsList;

    @SerializedName("share_url")
    public String shareUrl; //分享的地址

    @SerializedName("share_img")
    public String shareImg; //分享图片

    @SerializedName("share_title")
    public String shareTitle; //分享标题

    @SerializedName("share_desc")
    public String shareDesc; //分享描述


    /**
     * Returns null for null, the string "[]" or an empty string. Those checks compare the argument
     * itself with strings, so they only match when it is a String. Any other value, whether object
     * or array text, is turned into text with toString and passed to JsonUtils.fromJson2 with this
     * class. The result is cast to T without a check, so a caller expecting another type fails
     * only where it uses the value.
     */
    @Override
    public <T> T parser(T json) {
        if (json != null && !json.equals("[]") && !json.equals("")) {
            return (T) JsonUtils.fromJson2(json.toString(), EbAllianceDetailsBean.class);
        }
        return null;
    }
}
