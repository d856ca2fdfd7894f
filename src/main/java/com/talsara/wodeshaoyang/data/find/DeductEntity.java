/*
 * Serializable pair of double amounts, cost and money, with plain accessors and no declared
 * serialVersionUID, so the JVM-computed default applies.
 */
package com.talsara.wodeshaoyang.data.find;

import java.io.Serializable;

public class DeductEntity implements Serializable {
	private double cost;
	private double money;
	public double getCost() {
		return cost;
	}
	public void setCost(double cost) {
		this.cost = cost;
	}
	public double getMoney() {
		return money;
	}
	public void setMoney(double money) {
		this.money = money;
	}
	
}
