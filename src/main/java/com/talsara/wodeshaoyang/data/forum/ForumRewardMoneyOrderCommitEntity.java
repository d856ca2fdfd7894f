/*
 * Carries the fields of the first step of a reward order submission: token, user, message, payment
 * way, amount and wish text, as a plain serializable holder with getters and setters and no
 * checks.
 */
package com.talsara.wodeshaoyang.data.forum;

import java.io.Serializable;

/**
 * 悬赏第一步提交 数据
 */

public class ForumRewardMoneyOrderCommitEntity implements Serializable {
    /**
     * Fixed so that instances serialized under this value stay readable after the class changes.
     */
    private static final long serialVersionUID = 957274753706071439L;

    /**
     * stoken : token
     * userid : id
     * messageid : 信息id
     * pay_way ： 支付方式
     * money : 金额
     * word ： 祝福
     */
    private String stoken;
    private String userid;
    private String messageid;
    private String pay_way;
    /**
     * Held as a double, so the amount is binary floating point; for example 0.1 is stored as a
     * close approximation, not exactly one tenth.
     */
    private double money;
    private String word;

    public String getMessageid() {
        return messageid;
    }

    public double getMoney() {
        return money;
    }

    public String getPay_way() {
        return pay_way;
    }

    public String getStoken() {
        return stoken;
    }

    public String getUserid() {
        return userid;
    }

    public String getWord() {
        return word;
    }

    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    public void setStoken(String stoken) {
        this.stoken = stoken;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
