/*
 * Holds the result of checking whether the user can join a group buy: product and group ids, an
 * error code, two flags, two counts and the buy price. All fields are private behind getters and
 * setters. Their names equal the JSON keys shown in the sample, so Gson needs no @SerializedName.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class EbGroupOnCheckBean extends BaseBean implements Serializable {

    /**
     * {"pid":101,"error":0,"groupon_id":1,"buy_flag":0,"groupon_flag":0,"max_cnt":5,"per_cnt":3,"buy_price":12.5}
     */
    private int pid;
    private int error; //0 拼团参与中
    private int groupon_id;
    private int groupon_flag; //0 未参与拼团  1参与拼团
    private int buy_flag;  //0 无限制  1 购买过了
    private int max_cnt;
    private int per_cnt;
    private double buy_price; //拼团价格

    public int getBuy_flag() {
        return buy_flag;
    }

    public double getBuy_price() {
        return buy_price;
    }

    public int getError() {
        return error;
    }

    public int getGroupon_flag() {
        return groupon_flag;
    }

    public int getGroupon_id() {
        return groupon_id;
    }

    public int getMax_cnt() {
        return max_cnt;
    }

    public int getPer_cnt() {
        return per_cnt;
    }

    public int getPid() {
        return pid;
    }

    /**
     * Returns null for null, "[]", empty text or anything not starting with "{". Object text such
     * as the sample above, with max_cnt 5 and per_cnt 3, goes through JsonUtils.fromJson2, and the
     * result is cast to T without a check.
     */
    @Override
    public <T> T parser(T json) {
        if (json != null && !json.equals("[]") && !json.equals("")) {
            String ret = json.toString();
            if (ret.startsWith("{")) {
                return (T) JsonUtils.fromJson2(ret, EbGroupOnCheckBean.class);
            }
        }
        return null;
    }

    public void setBuy_flag(int buy_flag) {
        this.buy_flag = buy_flag;
    }

    public void setBuy_price(double buy_price) {
        this.buy_price = buy_price;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setGroupon_flag(int groupon_flag) {
        this.groupon_flag = groupon_flag;
    }

    public void setGroupon_id(int groupon_id) {
        this.groupon_id = groupon_id;
    }

    public void setMax_cnt(int max_cnt) {
        this.max_cnt = max_cnt;
    }

    public void setPer_cnt(int per_cnt) {
        this.per_cnt = per_cnt;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }
}
