package com.talsara.wodeshaoyang.data.galvolio;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.coupon.PlatformPackagesBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class MyGalvoLioBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = -9104356096906938927L;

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

    /**
     * A missing key also leaves 0, so an absent expiretime reads as not a member.
     */
    @SerializedName("expiretime")
    public long expireTime; //到期时间，为0表示不是会员

    @SerializedName("shop")
    public List<String> shopImg; //优惠商家

    @SerializedName("packages")
    public List<PlatformPackagesBean> packages; //平台套餐

    @SerializedName("couponsuper")
    public List<VipReceivedCoupon> couponSuper; //超级优惠券

    public int nextflag;  //nextflag = 1 有下期，购买优惠价， = 0 超级粉关闭无

    /**
     * Only text starting with { is parsed. Null, "", "[]", an array, or text with leading
     * whitespace all give null.
     */
    @Override
    public <T> T parser(T t) {
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String result = t.toString();
            if (result.startsWith("{")) {
                // This cast is unchecked, so if the caller's T is not MyGalvoLioBean, the
                // ClassCastException surfaces at the caller's assignment.
                return (T) JsonUtils.fromJson2(result, MyGalvoLioBean.class);
            }
        }
        return null;
    }

}
