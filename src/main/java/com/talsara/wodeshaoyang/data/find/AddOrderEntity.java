/*
 * Order-creation result read from JSON, with an optional nested Weixin block of payment
 * parameters. parser picks the result's shape from the text: an array of objects yields a list of
 * AddOrderEntity, a single object yields one AddOrderEntity, and anything else yields null, so the
 * caller must know which shape the server sends. Outside parser the class is plain data with
 * accessors.
 */
package com.talsara.wodeshaoyang.data.find;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class AddOrderEntity extends BaseBean implements Serializable {
    /**
     * A fixed version id keeps previously serialized instances readable after compatible edits to
     * the class; changing it makes those stored forms fail to deserialize.
     */
    private static final long serialVersionUID = -4436734311658135594L;

    private String order_name;
    private String order_url;
    private int order_status;
    private String order_money;
    private String orderid;
    private String orderno;
    /**
     * Unlike its siblings this field is public, so it can be read or written directly as well as
     * through getOrder_time and setOrder_time.
     */
    public String order_time;
    private String pay_way;
    private Weixin weixin;

    public String getOrder_name() {
        return order_name;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

    public String getOrder_url() {
        return order_url;
    }

    public void setOrder_url(String order_url) {
        this.order_url = order_url;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getOrder_money() {
        return order_money;
    }

    public void setOrder_money(String order_money) {
        this.order_money = order_money;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getPay_way() {
        return pay_way;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public Weixin getWeixin() {
        return weixin;
    }

    public void setWeixin(Weixin weixin) {
        this.weixin = weixin;
    }

    @Override
    public <T> T parser(T json) {
        // Empty input is handled first; the equals tests only match when json is a String, so
        // other types go straight to toString.
        if (json == null || json.equals("[]") || json.equals("")) return null;

        String str = json.toString();
        // The prefix test is literal: [{"orderid":"1"}] returns a List, {"orderid":"1"} returns a
        // single bean, while leading whitespace such as " {" or a scalar array like [1] reaches
        // the final return null.
        if (str.startsWith("[{")) {
            // The returned type differs per branch, so a caller whose T is AddOrderEntity gets a
            // ClassCastException when it is given array input.
            return (T) JsonUtils.fromJsonArray(str, AddOrderEntity.class);
        } else if (str.startsWith("{")) {
            return (T) JsonUtils.fromJson2(str, AddOrderEntity.class);
        }
        return null;
    }

    /**
     * Non-static inner class: creating one in Java code needs an enclosing AddOrderEntity, as in
     * order.new Weixin().
     */
    public class Weixin implements Serializable {
        private String appid;
        private String partnerid;
        private String prepayid;
        //此处不得使用package命名，否则报错
        @SerializedName("package")
        private String wpackage;
        private String noncestr;
        private String timestamp;
        private String sign;
        private String apikey;

        //这是小程序的跳转路径的jsApi
        private String wxAppage;

        //这是微信小程序(原生)的id
        private String wxApplets;

        public String getWxAppage() {
            return wxAppage;
        }

        public void setWxAppage(String wxAppage) {
            this.wxAppage = wxAppage;
        }

        public String getWxApplets() {
            return wxApplets;
        }

        public void setWxApplets(String wxApplets) {
            this.wxApplets = wxApplets;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getWpackage() {
            return wpackage;
        }

        public void setWpackage(String wpackage) {
            this.wpackage = wpackage;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getApikey() {
            return apikey;
        }

        public void setApikey(String apikey) {
            this.apikey = apikey;
        }

        /**
         * Lists the payment fields but leaves out wxAppage and wxApplets.
         */
        @Override
        public String toString() {
            return "appid=" + appid + ", partnerid=" + partnerid + ", prepayid=" + prepayid
                    + ", wpackage=" + wpackage + ", noncestr=" + noncestr + ", timestamp=" + timestamp
                    + ", sign=" + sign + ", apikey=" + apikey;
        }

    }

    /**
     * Prints only the ids, status, money and the Weixin block via its own toString, or "null" when
     * it is absent; order_name, order_url, order_time and pay_way are left out.
     */
    @Override
    public String toString() {
        return "orderid=" + orderid + ", orderno=" + orderno + ", order_status=" + order_status + ", order_money=" + order_money + ", weixin="
                + weixin;
    }

}
