/*
 * Holds three money-related doubles, max_money, money and cost, with accessors and no logic tying
 * them together; each is 0.0 until set.
 */
package com.talsara.wodeshaoyang.data.find;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, and adding or
 * removing members changes it.
 */
public class ReturnEntity implements Serializable{
    private double max_money;
    private double money;
    private double cost;

    public double getMax_money() {
        return max_money;
    }

    public void setMax_money(double max_money) {
        this.max_money = max_money;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }
}
