/*
 * Holds one set of price, count and limit figures read from a JSON object by Gson. The
 * @SerializedName annotations map the snake_case keys, such as o_money and max_fee, onto the
 * camelCase fields, while price, num and stype match their keys by name. The getters and setters
 * only read and write the fields, and toString prints all nine for logging.
 */
package com.talsara.wodeshaoyang.data.ebusiness.coupon;

import com.google.gson.annotations.SerializedName;

public class EbRolesBean {

    private double price;
    /**
     * Gson reads this from the key o_money, so renaming the Java field leaves the JSON mapping
     * unchanged as long as the annotation stays.
     */
    @SerializedName("o_money")
    private double oMoney;
    /**
     * Kept as the text received; nothing in this class parses it into a time.
     */
    @SerializedName("max_time")
    private String maxTime;
    private int num;
    @SerializedName("add_num")
    private int addNum;
    @SerializedName("add_price")
    private double addPrice;
    @SerializedName("o_num")
    private int oNum;
    @SerializedName("max_fee")
    private double maxFee;
    private int stype;

    public int getAddNum() {
        return addNum;
    }

    public double getAddPrice() {
        return addPrice;
    }

    public double getMaxFee() {
        return maxFee;
    }

    public String getMaxTime() {
        return maxTime;
    }

    public int getNum() {
        return num;
    }

    public double getPrice() {
        return price;
    }

    public int getStype() {
        return stype;
    }

    /**
     * The lower-case o after get follows the field name oMoney, and callers must use this exact
     * spelling.
     */
    public double getoMoney() {
        return oMoney;
    }

    public int getoNum() {
        return oNum;
    }

    public void setAddNum(int addNum) {
        this.addNum = addNum;
    }

    public void setAddPrice(double addPrice) {
        this.addPrice = addPrice;
    }

    public void setMaxFee(double maxFee) {
        this.maxFee = maxFee;
    }

    public void setMaxTime(String maxTime) {
        this.maxTime = maxTime;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStype(int stype) {
        this.stype = stype;
    }

    public void setoMoney(double oMoney) {
        this.oMoney = oMoney;
    }

    public void setoNum(int oNum) {
        this.oNum = oNum;
    }

    @Override
    public String toString() {
        // Only maxTime is wrapped in quotes, since it is the one String field; a null maxTime
        // prints as 'null'.
        return "EbRolesBean{" +
                "price=" + price +
                ", oMoney=" + oMoney +
                ", maxTime='" + maxTime + '\'' +
                ", num=" + num +
                ", addNum=" + addNum +
                ", addPrice=" + addPrice +
                ", oNum=" + oNum +
                ", maxFee=" + maxFee +
                ", stype=" + stype +
                '}';
    }
}
