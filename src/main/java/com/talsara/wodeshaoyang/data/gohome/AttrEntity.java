/*
 * A serializable priced item with current, old and discounted prices, a discount, a name, a unit
 * string, a selection flag and nested SubAttrEntity entries. It does not extend BaseBean, so it
 * has no parser of its own and is filled through its setters or by serialization.
 */
package com.talsara.wodeshaoyang.data.gohome;

import java.io.Serializable;
import java.util.List;

public class AttrEntity implements Serializable{
	private static final long serialVersionUID = 224409115369455176L;
	private double discount;
	private double dprice;
	private int id;
	/**
	 * Selection flag, false on a new object and reached through isCheck and setCheck.
	 */
	private boolean isCheck;
	private double old_price;
	private double price;
	private String project_name;
	private String sunit;
	/**
	 * Null on a new object; check it before iterating.
	 */
	private List<SubAttrEntity> attr;
	public List<SubAttrEntity> getAttr() {
		return attr;
	}
	public double getDiscount() {
		return discount;
	}
	public double getDprice() {
		return dprice;
	}
	public int getId() {
		return id;
	}
	public double getOld_price() {
		return old_price;
	}
	public double getPrice() {
		return price;
	}
	public String getProject_name() {
		return project_name;
	}
	public String getSunit() {
		return sunit;
	}
	public boolean isCheck() {
		return isCheck;
	}
	public void setAttr(List<SubAttrEntity> attr) {
		this.attr = attr;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public void setDiscount(double discount) {
		this.discount = discount;
	}
	public void setDprice(double dprice) {
		this.dprice = dprice;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setOld_price(double old_price) {
		this.old_price = old_price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public void setProject_name(String project_name) {
		this.project_name = project_name;
	}
	public void setSunit(String sunit) {
		this.sunit = sunit;
	}
	
}
