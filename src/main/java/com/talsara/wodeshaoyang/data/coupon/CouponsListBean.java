/*
 * Carries a coupon list together with share title, description, image and link, decoded from one
 * JSON object by parser through JsonUtils.fromJson2.
 */
package com.talsara.wodeshaoyang.data.coupon;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * @ 描述：优惠券列表类+分享字段的bean
 */

public class CouponsListBean extends BaseBean implements Serializable{

    /**
     * The annotations bind the snake_case keys share_title, share_desc, share_img and share_url to
     * these camelCase fields; without them Gson would look for keys spelled like the fields.
     */
    @SerializedName("share_title")
    private String shareTitle;
    @SerializedName("share_desc")
    private String shareDesc;
    @SerializedName("share_img")
    private String shareImg;
    @SerializedName("share_url")
    private String shareUrl;
    /**
     * Has no annotation, so under Gson's default naming it binds to a key named clist.
     */
    private List<CouponBean> clist;

    public List<CouponBean> getClist() {
        return clist;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }


    @Override
    public <T> T parser(T data) {
        // Returns null for null, "[]" or ""; any other text is treated as one object.
        if (null != data && !data.equals("[]") && !data.equals("")) {
            return (T) JsonUtils.fromJson2(data.toString(), CouponsListBean.class);
        }
        return null;
    }

    public void setClist(List<CouponBean> clist) {
        this.clist = clist;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
