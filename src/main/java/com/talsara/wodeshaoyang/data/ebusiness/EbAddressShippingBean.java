/*
 * Address and shipping payload: a TakeAwayAddressBean, coupon details, an overall fee text,
 * per-shop fee entries and shipping lists, all decoded as one object through parser. The nested
 * ShippingFeeBean keeps each shop's fee next to its shipping rule list, keyed by shopid.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbCouponDetailBean;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbShippingRoleBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class EbAddressShippingBean extends BaseBean{

    public TakeAwayAddressBean addressdata;
    //优惠劵
    public List<EbCouponDetailBean> coupon;
    /**
     * The overall fee arrives as text, and so do the per-shop fees in ShippingFeeBean, so callers
     * must convert them before doing arithmetic.
     */
    @SerializedName("shipping_fee")
    public String shippingFee;
    @SerializedName("shipping_fee_list")
    public List<ShippingFeeBean> shippingFeeList;
    @SerializedName("shippinglist")
    public List<EbProdShippingListBean> shippingList;

    @Override
    public  <T>T parser(T data) {

        if(data == null || data.equals("[]") || data.equals("")){
            return null;
        }

        String dataStr = data.toString();
        // Any text other than null, "[]" or "" goes to JsonUtils.fromJson2 without a shape check.
        return (T) JsonUtils.fromJson2(dataStr, EbAddressShippingBean.class);
    }

    /**
     * A static nested class, so Gson or callers can create it without an enclosing
     * EbAddressShippingBean instance.
     */
    public static class ShippingFeeBean implements Serializable{
        @SerializedName("shipping_fee")
        private String shippingFee;
        @SerializedName("shipping_role")
        private List<EbShippingRoleBean> shippingRole;
        @SerializedName("shopid")
        private String shopId;

        public String getShippingFee() {
            return shippingFee;
        }

        public List<EbShippingRoleBean> getShippingRole() {
            return shippingRole;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShippingFee(String shippingFee) {
            this.shippingFee = shippingFee;
        }

        public void setShippingRole(List<EbShippingRoleBean> shippingRole) {
            this.shippingRole = shippingRole;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }
    }
}
