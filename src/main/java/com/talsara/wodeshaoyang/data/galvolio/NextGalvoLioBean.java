package com.talsara.wodeshaoyang.data.galvolio;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.coupon.PlatformPackagesBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class NextGalvoLioBean extends BaseBean implements Serializable {

    /**
     * This is the same value as MyGalvoLioBean's. A UID only has to stay stable within its own
     * class, so the overlap has no effect.
     */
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


    @SerializedName("rule_flag")
    public int ruleFlag; //是否启用规则 1=是, 0=否

    /**
     * Kept as raw text; no date parsing happens here.
     */
    @SerializedName("renewdate")
    public String renewdate;

    @SerializedName("packages")
    public List<PlatformPackagesBean> packages; //平台套餐

    @SerializedName("couponsuper")
    public List<VipReceivedCoupon> couponSuper; //超级优惠券

    /**
     * As in MyGalvoLioBean, only text starting with { is parsed, and anything else gives null.
     */
    @Override
    public <T> T parser(T t) {
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String result = t.toString();
            if (result.startsWith("{")) {
                return (T) JsonUtils.fromJson2(result, NextGalvoLioBean.class);
            }
        }
        return null;
    }

}
