/*
 * Plain holder for home-page coupon data: a background colour, an image and a list of coupon
 * entries. It has no parser of its own, since it does not extend BaseBean.
 */
package com.talsara.wodeshaoyang.data.coupon;

import java.io.Serializable;
import java.util.List;

/**
 * @ 描述：首页优惠券数据
 */

public class IndexCouponBean implements Serializable{
    private String bgcolor;
    /**
     * Elements are CouponPackageBean, not the NewCouponPackageBean used inside CouponPackageBean's
     * own coupon_list.
     */
    private List<CouponPackageBean> coupon_list;
    private String image;

    public String getBgcolor() {
        return bgcolor;
    }

    public List<CouponPackageBean> getCoupon_list() {
        return coupon_list;
    }

    public String getImage() {
        return image;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public void setCoupon_list(List<CouponPackageBean> coupon_list) {
        this.coupon_list = coupon_list;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
