/*
 * Describes one bill record: name, amount, creation time, source type, pay way, status and remark.
 * parser accepts only text that starts with "[{", meaning a JSON array of objects. It returns
 * whatever JsonUtils.fromJsonArray builds from that array rather than a single bean, so the
 * caller's T must match that result. The class note shows the records wrapped under info.list, so
 * the caller must pass the inner array.
 */
package com.talsara.wodeshaoyang.data.battery;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

/**
 * info : {"list":[{"name":"佣金","money":2.2,"cash_flag":1,"cash_status":0,"creation_time":1551797541,"type_from":1,"pay_way":0,"status":0,"remark":""},{"name":"提现","money":1.1,"cash_flag":0,"cash_status":1,"creation_time":1551771948,"type_from":11,"pay_way":2,"status":0,"remark":""}]}
 */
public class HistoryBillListBean extends BaseBean {

    /**
     * name : 佣金
     * money : 2.2
     * cash_flag : 1
     * cash_status : 0
     * creation_time : 1551797541
     * type_from : 1
     * pay_way : 0
     * status : 0
     * remark :
     */

    private String name;
    /**
     * A double, matching the sample value 2.2. The sample's cash_flag and cash_status keys have no
     * field in this class.
     */
    private double money;
    @SerializedName("creation_time")
    private long creationTime;
    @SerializedName("type_from")
    private int typeFrom;
    /**
     * Unlike creation_time and type_from, this field and the ones below use the JSON key as the
     * field name, so they need no SerializedName.
     */
    private int pay_way;
    private int status;
    private String remark;

    public long getCreationTime() {
        return creationTime;
    }

    public double getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public int getPay_way() {
        return pay_way;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public int getTypeFrom() {
        return typeFrom;
    }

    @Override
    public <T> T parser(T o) {
        // Null, "[]" and "" return null before the prefix test is reached.
        if (o != null && !o.equals("[]") && !o.equals("")) {
            String json = o.toString();
            // The prefix test is exact. The text [{"name":"x"}] passes, while {"list":[...]} or "[
            // {" with a space fails and gives null.
            if (json.startsWith("[{")) {
                return (T) JsonUtils.fromJsonArray(json, HistoryBillListBean.class);
            }else {
                return null;
            }
        }
        return null;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPay_way(int pay_way) {
        this.pay_way = pay_way;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTypeFrom(int typeFrom) {
        this.typeFrom = typeFrom;
    }
}
