/*
 * Holds the link data for one item: coupon click and short URLs, a password text, share URL, an
 * auth flag and auth URL. isAuth is an int taken from the JSON, not a boolean, so callers compare
 * it against a number.
 */
package com.talsara.wodeshaoyang.data.rebate;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

/**
 * 淘宝商品地址
 */

public class TaobaoGoodsLinkBean  extends BaseBean implements Serializable {

    private static final long serialVersionUID = -5629859711904418497L;
    @SerializedName("coupon_click_url")
    public String couponClickUrl;

    @SerializedName("coupon_short_url")
    public String couponShortUrl;

    //口令
    @SerializedName("tbk_pwd")
    public String tbkPwd;

    //分享地址
    @SerializedName("share_url")
    public String shareUrl;

    //是否有授权
    @SerializedName("is_auth")
    public int isAuth;

    //授权地址
    @SerializedName("auth_url")
    public String authUrl;

    @Override
    public <T> T parser(T init) {
        // Returns a fresh parsed instance; null, "[]" and "" give null.
        return init == null || init.equals("[]")|| init.equals("") ?null:(T) JsonUtils.fromJson2(init.toString(), TaobaoGoodsLinkBean.class);
    }
}
