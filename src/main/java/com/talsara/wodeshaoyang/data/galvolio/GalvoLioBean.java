/*
 * Holds one membership offer decoded from JSON. Prices stay as strings, flags are ints, and shop
 * images, platform packages and VipReceivedCoupon entries arrive as nested lists. The parser
 * override chooses between decoding one object and decoding an array of this type, based on the
 * first characters of the raw text, and hands the actual decoding to JsonUtils.
 */
package com.talsara.wodeshaoyang.data.galvolio;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.coupon.PlatformPackagesBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class GalvoLioBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 7594768029094822429L;

    public String id;

    public String name; //会员名称

    public String price; //当前价格

    @SerializedName("old_price")
    public String oldPrice; //原价

    public int month; //月份

    @SerializedName("first_price")
    public String firstPrice; //首次开通需支付的价格

    @SerializedName("tuse_count")
    public String tuseCount; //TU值

    @SerializedName("shippingfee")
    public String shippingFee; //运费， 0表示免邮，空表示普通运费

    @SerializedName("shippingfee_day")
    public int shippingFeeDay; //双日选品

    @SerializedName("shippingfee_month")
    public int shippingFeeMonth; //月月选品

    @SerializedName("rule_flag")
    public int ruleFlag; //是否启用规则 1=是, 0=否

    @SerializedName("super_flag")
    public int superFlag; // 是否能使用特权 1=是, 0=否

    @SerializedName("shop")
    public List<String> shopImg; //优惠商家

    @SerializedName("packages")
    public List<PlatformPackagesBean> packages; //平台套餐


    @SerializedName("couponsuper")
    public List<VipReceivedCoupon> couponSuper; //超级优惠券

    /**
     * From here on the fields have no SerializedName, so each JSON key must match its field name
     * exactly, underscores included.
     */
    public int new_flag; // 产品状态：1，下期，2 成功

    public String nextissue;//下期信息

    public String help_url;//助力分享链接
    public int help_id;//助力活动id
    public int help_status;//1未助力，2助力成功
    public int help_do;//1可以助力，0不能助力
    public int help_num;//微信群一起助力人数，0表示未助力
    public String help_share_tile;//助力活动分享标题
    public String help_share_desc;//助力活动分享详情
    public double help_price;//价值多少钱

    public String super_url;//超级会员分享链接


    @Override
    public <T> T parser(T t) {
        // Null, an empty string and "[]" skip decoding and fall through to the null return.
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String result = t.toString();
            // Dispatch is by prefix with no trimming: "[{\"id\":\"1\"}]" goes to fromJsonArray,
            // "{\"id\":\"1\"}" goes to fromJson2, and text with a leading space or any other start
            // returns null.
            if (result.startsWith("[{")) {
                return (T) JsonUtils.fromJsonArray(result, GalvoLioBean.class);
            } else if (result.startsWith("{")) {
                return (T) JsonUtils.fromJson2(result, GalvoLioBean.class);
            }
        }
        return null;
    }

}
