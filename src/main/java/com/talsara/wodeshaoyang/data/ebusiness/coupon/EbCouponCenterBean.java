/*
 * Holds one page of the coupon center: sharing text and links, paging values and the list of
 * coupons on offer. parser() reads a JSON string into this bean, or into an array result, in the
 * same way as the other beans in this package. The nested coupons are built by Gson as
 * EbCouponCenterDetailBean objects.
 */
package com.talsara.wodeshaoyang.data.ebusiness.coupon;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * 优惠券中心 bean
 */
public class EbCouponCenterBean extends BaseBean implements Serializable {


    @SerializedName("share_desc")
    public String shareDesc;
    @SerializedName("share_img")
    public String shareImg;
    @SerializedName("share_title")
    public String shareTitle;
    @SerializedName("share_url")
    public String shareUrl;

    /**
     * Both paging ints stay 0 when their keys are missing.
     */
    private int end_page;
    private int end_limit;
    /**
     * Gson builds each element by reflection and does not call EbCouponCenterDetailBean.parser. An
     * absent key leaves null, while an empty JSON array gives an empty list.
     */
    private List<EbCouponCenterDetailBean> couponlist;

    public List<EbCouponCenterDetailBean> getCouponlist() {
        return couponlist;
    }

    public int getEnd_limit() {
        return end_limit;
    }

    public int getEnd_page() {
        return end_page;
    }

    /**
     * Same dispatch as the other beans: null, "[]" and "" return null, "[{" goes to
     * JsonUtils.fromJsonArray, and "{" goes to a new Gson.
     */
    @Override
    public <T> T parser(T t) {
        if (t == null || t.equals("[]") || t.equals("")) {
            return null;
        }
        String str = t.toString();
        if (str.startsWith("[{")) {
            return (T) JsonUtils.fromJsonArray(str, EbCouponCenterBean.class);
        } else if (str.startsWith("{")) {
            Gson gson = new Gson();
            return (T) gson.fromJson(str, EbCouponCenterBean.class);
        }
        return null;
    }

    public void setCouponlist(List<EbCouponCenterDetailBean> couponlist) {
        this.couponlist = couponlist;
    }

    public void setEnd_limit(int end_limit) {
        this.end_limit = end_limit;
    }

    public void setEnd_page(int end_page) {
        this.end_page = end_page;
    }

    /**
     * Prints the two int fields inside quotes, and leaves out the four share fields.
     */
    @Override
    public String toString() {
        return "EbCouponCenterBean{" +
                "end_page='" + end_page + '\'' +
                ", end_limit='" + end_limit + '\'' +
                ", couponlist=" + couponlist +
                '}';
    }
}
