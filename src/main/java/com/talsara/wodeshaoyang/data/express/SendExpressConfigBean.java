/*
 * Holds a send configuration: ids, text content, a DeliveryBean, a list of ExpressBean entries,
 * fee and discount strings, a group id, a pay mode and a picture reference. Unlike the other
 * BaseBean subclasses here, its parser builds nothing. parser therefore cannot be used to obtain
 * an instance, and values must reach it through the setters or by deserializing the class
 * directly.
 */
package com.talsara.wodeshaoyang.data.express;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class SendExpressConfigBean extends BaseBean implements Serializable {

    private String aid;
    private String content;
    private DeliveryBean delivery;
    private String desc;
    private List<ExpressBean> express;
    /**
     * fee, first_discount and first_user are strings, so arithmetic on them needs a conversion
     * such as Double.parseDouble(getFee()), which throws on null or non-numeric text.
     */
    private String fee;
    private String first_discount;
    private String first_user;
    private int groupid;
    private String pay_mode;
    private String service_pic;

    public String getAid() {
        return aid;
    }

    public String getContent() {
        return content;
    }

    public DeliveryBean getDelivery() {
        return delivery;
    }

    public String getDesc() {
        return desc;
    }

    public List<ExpressBean> getExpress() {
        return express;
    }

    public String getFee() {
        return fee;
    }

    public String getFirst_discount() {
        return first_discount;
    }

    public String getFirst_user() {
        return first_user;
    }

    public int getGroupid() {
        return groupid;
    }

    public String getPay_mode() {
        return pay_mode;
    }

    public String getService_pic() {
        return service_pic;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDelivery(DeliveryBean delivery) {
        this.delivery = delivery;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExpress(List<ExpressBean> express) {
        this.express = express;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFirst_discount(String first_discount) {
        this.first_discount = first_discount;
    }

    public void setFirst_user(String first_user) {
        this.first_user = first_user;
    }

    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }

    public void setPay_mode(String pay_mode) {
        this.pay_mode = pay_mode;
    }

    public void setService_pic(String service_pic) {
        this.service_pic = service_pic;
    }

    @Override
    public <T> T parser(T data) {
        return null;
    }
}
