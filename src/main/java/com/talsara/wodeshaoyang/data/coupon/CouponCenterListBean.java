/*
 * Groups coupon center data into three lists, coupons under clist, shop packages under slist and
 * platform packages under plist, plus four share strings, and builds an instance from JSON text
 * through JsonUtils.fromJson2.
 */
package com.talsara.wodeshaoyang.data.coupon;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

/**
 * 优惠券中心按商家分组的卡片列表
 */
public class CouponCenterListBean extends BaseBean {

    @SerializedName("clist")
    private List<CouponBean> cList;
    @SerializedName("slist")
    private List<ShopPackagesBean> sList;
    @SerializedName("plist")
    private List<PlatformPackagesBean> pList;

    public List<CouponBean> getcList() {
        return cList;
    }

    public void setcList(List<CouponBean> cList) {
        this.cList = cList;
    }

    public List<ShopPackagesBean> getsList() {
        return sList;
    }

    public void setsList(List<ShopPackagesBean> sList) {
        this.sList = sList;
    }

    public List<PlatformPackagesBean> getpList() {
        return pList;
    }

    public void setpList(List<PlatformPackagesBean> pList) {
        this.pList = pList;
    }

    @SerializedName("share_title")
    public String shareTitle;
    @SerializedName("share_desc")
    public String shareDesc;
    @SerializedName("share_img")
    public String shareImg;
    @SerializedName("share_url")
    public String shareUrl;


    @Override
    public <T> T parser(T data) {
        // Only null, the exact text [] and empty input return null; all other text reaches
        // fromJson2 without a prefix check.
        if (data == null || data.equals("[]") || data.equals("")) {
            return null;
        }
        String jsonStr = data.toString();
        return (T) JsonUtils.fromJson2(jsonStr, CouponCenterListBean.class);
    }
}
