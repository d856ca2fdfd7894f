/*
 * Serializable pair for one ladder step. price stays text exactly as the server sends it, and num
 * is an int that reads 0 when unset. Getters and setters pass values straight through.
 */
package com.talsara.wodeshaoyang.data.dorletia;

import java.io.Serializable;

/**
 * 阶梯团购的一个阶梯：达到 num 人时的价格 price。
 */
public class DorleTiaNotifyBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String price; //阶梯价
    private int num; //达到该阶梯的人数

    public String getPrice() {
        return price;
    }

    public int getNum() {
        return num;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setNum(int num) {
        this.num = num;
    }

}
