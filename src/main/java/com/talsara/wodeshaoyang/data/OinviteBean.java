/*
 * Holds the content of an invite or group-buy popup, parsed from one JSON object by parser, with a
 * nested MoneyType for the invite-order reward. Only content, gstatu, fromuser and title have
 * accessors; the other public fields are read directly.
 */
package com.talsara.wodeshaoyang.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.util.JsonUtils;

public class OinviteBean extends BaseBean implements Serializable {


    public String content;//内容说明
    public int gstatu;//是否开启拼团
    public String fromuser;//标题
    public String title;//弹窗标题
    /**
     * Counts like this arrive as strings, so comparing "10" with "9" means parsing them first.
     */
    public String p_required;//拼团参团需要人数
    @SerializedName("p_com_cnt")
    public String p_com_cnt;//拼团成功数量
    @SerializedName("p_coupon")
    public String p_coupon;//赠送优惠券金额
    @SerializedName("p_discount")//赠送优惠券满减金额
    public String p_discount;
    @SerializedName("p_shopid")
    public int p_shopid;
    @SerializedName("p_type_id")
    public int p_type_id;

    @SerializedName("p_shopname")
    public String p_shopname;//优惠券来源

    @SerializedName("y_money")
    public String y_money; //邀请下单金额
    /**
     * Maps the nested JSON object under y_money_type onto the inner MoneyType, whose t and m keys
     * become type and money.
     */
    @SerializedName("y_money_type")
    public MoneyType y_money_type;
    @SerializedName("p_money")
    public String p_money;//签到金额

    public String getContent() {
        return content;
    }

    public int getGstatu() {
        return gstatu;
    }

    public String getFromuser() {
        return fromuser;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public <T> T parser(T o) {
        // Null, empty or "[]" input returns null, so callers must handle the case where there is
        // no popup data.
        if (o == null || o.equals("[]") || o.equals("")) return null;
        return (T) JsonUtils.fromJson2(o.toString(), OinviteBean.class);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGstatu(int gstatu) {
        this.gstatu = gstatu;
    }

    public void setFromuser(String fromuser) {
        this.fromuser = fromuser;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public class MoneyType implements Serializable {

        @SerializedName("t")
        public int type;
        @SerializedName("m")
        public String money;

        //不能领取文字说明
        public String x;
        //不能领取提示文字
        public String p;
    }
}
