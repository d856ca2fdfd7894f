/*
 * Holds the options for setting up a promotion: two flags, a minimum count, a minimum price and
 * the list of PromotionPlanBean entries on offer. The four scalar values stay as strings, as the
 * sample shows with "1000" and "1.00". Callers must therefore parse them before doing arithmetic
 * or comparing numbers. parser passes non-empty JSON text to JsonUtils.fromJson2 and returns the
 * new object, leaving this one unchanged.
 */
package com.talsara.wodeshaoyang.data.battery;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class ClassificationInfoBean extends BaseBean implements Serializable {

    /**
     * promote_flag : 1
     * custom_flag : 1
     * min_num : 1000
     * min_price : 1.00
     * list : [{"id":"4","name":"初级推广计划","num":1000,"bounty":"20"},{"id":"5","name":"高级推广计划","num":540,"bounty":"50"}]
     */

    private static final long serialVersionUID = -3817671794150564535L;

    /**
     * Both flags are Strings, so checks against the sample value 1 must compare with "1", not the
     * int 1.
     */
    @SerializedName("promote_flag")
    private String promoteFlag;
    @SerializedName("custom_flag")
    private String customFlag;
    @SerializedName("min_num")
    private String minNum;
    @SerializedName("min_price")
    private String minPrice;
    /**
     * Stays null until a parse or setList fills it. toString prints it through the list's own
     * toString, so each plan shows through PromotionPlanBean.toString.
     */
    private List<PromotionPlanBean> list;

    public String getCustomFlag() {
        return customFlag;
    }

    public List<PromotionPlanBean> getList() {
        return list;
    }

    public String getMinNum() {
        return minNum;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getPromoteFlag() {
        return promoteFlag;
    }

    @Override
    public <T> T parser(T o) {
        // Null, "[]" and "" return null without parsing, so an empty-array reply gives no object
        // at all rather than an empty one.
        if (o != null && !o.equals("[]") && !o.equals("")) {
            String json = o.toString();
            return (T) JsonUtils.fromJson2(json, ClassificationInfoBean.class);
        }
        return null;
    }

    public void setCustomFlag(String customFlag) {
        this.customFlag = customFlag;
    }

    public void setList(List<PromotionPlanBean> list) {
        this.list = list;
    }

    public void setMinNum(String minNum) {
        this.minNum = minNum;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setPromoteFlag(String promoteFlag) {
        this.promoteFlag = promoteFlag;
    }

    @Override
    public String toString() {
        return "ClassificationInfoBean{" +
                "promoteFlag='" + promoteFlag + '\'' +
                ", customFlag='" + customFlag + '\'' +
                ", minNum='" + minNum + '\'' +
                ", minPrice='" + minPrice + '\'' +
                ", list=" + list +
                '}';
    }


}
