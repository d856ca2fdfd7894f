/*
 * Serializable detail of an express send order, built from one JSON object by parser, with
 * addresses, contacts, status, fees, courier fields, an optional sender and a nested
 * ExpressSendInfoBean. Amounts mix types: total_fee and coupon_fee are double while express_fee,
 * actual_fee, first_fee, balance and difference_money are String, so the string ones must be
 * converted before arithmetic.
 */
package com.talsara.wodeshaoyang.data.express.send;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawaySenderEntity;

import java.io.Serializable;

import app.util.JsonUtils;

/**
 * 快递寄件订单详情
 */

public class ExpressSendOrderDetailBean extends BaseBean implements Serializable {

    public String orderid;
    public String group_id;
    public String thing_name;
    public String doortime;
    public String from_type;
    public String order_no;
    public String pay_orderid;
    public String cancel_msg;
    public String red;
    public String order_picture;
    public int order_status;
    public String service_tel;
    public int group_enable;
    public String faddress;
    public String fcontact;
    public String fmobile;
    public String taddress;
    public String tcontact;
    public String tmobile;
    public double total_fee;
    public double coupon_fee;
    public String remark;
    public String pay_way_num; // 微信支付使用
    public String difference_money;

    public String express_fee; //总费用
    public String actual_fee;
    public long countdown;
    public String express_name;
    public String express_no;
    public String first_fee; //起步价

    public String balance;
    public String pay_way;
    public long add_time;

    public TakeawaySenderEntity sender;

    public ExpressSendInfoBean express;

    /**
     * Returns null for null, "[]" or "", and the equals tests match only String input; anything
     * else is turned into a string and parsed as one object by JsonUtils.fromJson2, then cast
     * unchecked, so T must accept an ExpressSendOrderDetailBean.
     */
    @Override
    public <T> T parser(T json) {
        return (json == null || json.equals("[]") || json.equals("")) ? null : (T) JsonUtils.fromJson2(json.toString(), ExpressSendOrderDetailBean.class);
    }
}
