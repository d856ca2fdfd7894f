/*
 * One fee line: fee, info and allFee kept as strings, and a count num. It has plain accessors
 * only.
 */
package com.talsara.wodeshaoyang.data.express;

import java.io.Serializable;

public class ExpressFeeInfoEntity implements Serializable {
    /**
     * Amounts are strings, so any arithmetic must parse them first.
     */
    private String fee;//费用
    private String info;
    private String allFee;

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getFee() {
        return fee;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }

    public void setAllFee(String allFee) {
        this.allFee = allFee;
    }

    public String getAllFee() {
        return allFee;
    }

    /**
     * Defaults to 0 until setNum is called.
     */
    private int num;
    public void setNum(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
