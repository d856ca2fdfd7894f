/*
 * Models the resale home response: categories, goods, shops and ad images, share text, and the
 * user's distributor, payment, application and freeze state. parser builds an instance from a JSON
 * object string through JsonUtils.fromJson2, and toString renders most fields as text.
 */
package com.talsara.wodeshaoyang.data.pelvolor;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

/**
 * 二次销售
 */

public class SecondaryEbussBean extends BaseBean {

    @SerializedName("out")
    public int out;

    @SerializedName("first_cat")
    public List<SecondaryFirstCatBean> firstCat;

    @SerializedName("goods")
    public ArrayList<SecondaryEbGoodsBean> goods;

    @SerializedName("shops")
    public ArrayList<SecondaryEbShopBean> shops;

    @SerializedName("ads")
    public ArrayList<String> ads;

    @SerializedName("share_title")
    public String shareTitle;  // 分享标题
    @SerializedName("share_url")
    public String shareUrl; // 分享链接
    @SerializedName("share_img")
    public String shareImg;  //分享图片
    @SerializedName("share_content")
    public String shareContent; //分享描述
    public String did;

    @SerializedName("ecom")
    public int ecom;

    /**
     * isDistributor arrives as a string, while isPay, applyStatus and isFreeze are ints.
     */
    @SerializedName("is_distributor")
    public String isDistributor;
    @SerializedName("is_pay")
    public int isPay;
    @SerializedName("apply_money")
    public double applyMoney;
    @SerializedName("apply_status")
    public int applyStatus;
    @SerializedName("is_freeze")
    public int isFreeze;

    @SerializedName("apply_url")
    public String applyUrl;


    @Override
    public <T> T parser(T input) {
        // Only text that begins with "{" is parsed. Null, arrays, empty text and text with leading
        // whitespace all give null.
        if (input != null && input.toString().startsWith("{")) {
            return (T) JsonUtils.fromJson2(input.toString(), SecondaryEbussBean.class);
        }
        return null;
    }

    @Override
    public String toString() {
        // did and ecom are not part of this string.
        return "SecondaryEbussBean{" +
                "out=" + out +
                ", firstCat=" + firstCat +
                ", goods=" + goods +
                ", shops=" + shops +
                ", ads=" + ads +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", shareImg='" + shareImg + '\'' +
                ", shareContent='" + shareContent + '\'' +
                ", isDistributor='" + isDistributor + '\'' +
                ", isPay=" + isPay +
                ", applyMoney=" + applyMoney +
                ", applyStatus=" + applyStatus +
                ", isFreeze=" + isFreeze +
                ", applyUrl='" + applyUrl + '\'' +
                '}';
    }
}
