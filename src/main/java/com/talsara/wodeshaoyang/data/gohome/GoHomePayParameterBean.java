/*
 * Carries payment parameters for one order: ids and amounts, the wx_ prefixed fields, an
 * al_orderinfo string and a payment type, parsed from a single JSON object by parser. Fields with
 * @SerializedName are read from the key named in the annotation; the rest are read from their own
 * field names, which is the Gson default.
 */
package com.talsara.wodeshaoyang.data.gohome;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class GoHomePayParameterBean extends BaseBean implements Serializable {

    @SerializedName("order_id")
    public String orderId;
    @SerializedName("actual_fee")
    public double actualFee;
    public double blance;//现金抵扣的金额;
    public double redmoney;//红包抵扣金额
    @SerializedName("order_no")
    public String orderNo;
    @SerializedName("order_source")
    public int orderSource;//订单终端 3:安卓,4：ios  跟分享相关
    @SerializedName("merge_flag")
    public int mergeFlag;//是否合并支付
    public int order_stype;//订单类型-6-4
    public int order_type;//是否扫码进来的订单  0 -不是 1-是或则 2-0元
    public String shopname;
    @SerializedName("wx_appage")
    public String wxAppage;//微信得小程序原始ID
    @SerializedName("wx_applets")
    public String wxApplets;//微信小程序令牌
    @SerializedName("order_id_new")
    public String orderIdNew;

    public String wx_appid;//微信appID

    public String wx_apikey;
    public String wx_partnerid;
    public String wx_noncestr;
    public String wx_package;
    public String wx_prepayid;
    public String wx_timestamp;
    public String wx_sign;

    @SerializedName("pay_type")
    public String payType;
    /*
        未拼接的支付串串
         */
    @SerializedName("al_orderinfo")
    public String aliPlayInfo;

    public int getAl_type() {
        return al_type;
    }

    public void setAl_type(int al_type) {
        this.al_type = al_type;
    }

    /**
     * This field is private, unlike the public ones above, so access goes through getAl_type and
     * setAl_type; declaring it after them is valid Java.
     */
    private int al_type;


    /**
     * Accepts any non-null text other than "[]" and "" and makes no prefix check, so an array text
     * would also be handed to JsonUtils.fromJson2.
     */
    @Override
    public <T> T parser(T strData) {
        if (strData != null && !strData.equals("[]") && !strData.equals("")) {
            return (T) JsonUtils.fromJson2(strData.toString(), GoHomePayParameterBean.class);
        }
        return null;
    }


}
