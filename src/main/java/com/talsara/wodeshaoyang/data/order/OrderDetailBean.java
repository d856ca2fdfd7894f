/*
 * Holds the tracking state of a single order: current status, express company, tracking number and
 * company code, the time of each stage, and the takeaway rider. Its parser accepts only a JSON
 * object string and maps it with a fresh Gson instance. The private fields are reached through
 * plain getters and setters.
 */
package com.talsara.wodeshaoyang.data.order;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawaySenderEntity;

import java.io.Serializable;

public class OrderDetailBean extends BaseBean implements Serializable {

    @SerializedName("order_status")
    private int orderStatus;                            // 订单的当前状态

    @SerializedName("express_company")
    private String expressCompany;                       // 快递公司名称

    @SerializedName("express_no")
    private String expressNo;                             // 快递单号

    @SerializedName("express_type")
    private String expressType;                           // 快递公司代码

    /**
     * All stage times are strings as sent by the server; as add_time shows, an absent value can
     * arrive as "", so check for empty as well as null before reading one as a date.
     */
    @SerializedName("add_time")
    private String addTime;                                 // 下单时间，没有返回空字符串""

    @SerializedName("sent_time")
    private String sendTime;                              // 发货时间

    @SerializedName("finish_time")
    private String finishTime;                       // 完成时间，即收货时间

    @SerializedName("accept_time")
    private String acceptTime;                // 接单时间

    @SerializedName("cancel_time")
    private String cancelTime;               // 取消时间

    /**
     * Parsed as a nested object; it stays null when the key is absent.
     */
    @SerializedName("sender")
    private TakeawaySenderEntity sender;             // 骑手对象

    public String getAcceptTime() {
        return acceptTime;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public String getExpressType() {
        return expressType;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getSendTime() {
        return sendTime;
    }

    public TakeawaySenderEntity getSender() {
        return sender;
    }

    /**
     * Returns null for null, "[]" or "", and also for any text not starting with "{", so an array
     * or a value with leading whitespace gives null as well.
     */
    @Override
    public <T> T parser(T json) {
        if(json == null || json.equals("[]") || json.equals("")){
            return null;
        }
        String str = json.toString();
        if (str.startsWith("{")){
            // Uses a plain Gson here rather than JsonUtils, so whatever settings JsonUtils applies
            // in the other beans play no part for this one.
            Gson gson = new Gson();
            return (T) gson.fromJson(json.toString(),OrderDetailBean.class);
        }
        return null;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public void setExpressType(String expressType) {
        this.expressType = expressType;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSender(TakeawaySenderEntity sender) {
        this.sender = sender;
    }
}
