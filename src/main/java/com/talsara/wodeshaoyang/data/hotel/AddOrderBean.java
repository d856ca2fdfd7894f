/*
 * Holds the result of placing an order: identifiers, a status, fee and red-money amounts,
 * balances, a list of order entries, plus a city balance and other balances. Instances come from
 * parser, which turns JSON text into a new AddOrderBean through JsonUtils.fromJson2. The getters
 * and setters only read and write fields and do no checks, so each value is whatever the JSON or a
 * caller set.
 */
package com.talsara.wodeshaoyang.data.hotel;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.gohome.AddOrderInfoEntity;
import com.talsara.wodeshaoyang.data.user.OtherBalance;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class AddOrderBean extends BaseBean implements Serializable {

	/**
	 * Fixed so Java serialization accepts objects written by an earlier build of this class;
	 * changing it makes those stored or passed forms fail to deserialize.
	 */
	private static final long serialVersionUID = -1214872990338587735L;
	private String orderid;
	private String orderno;
	private int order_status;
	private double redpercent;
	private double total_fee;
	private double actual_fee;
	private double redmoney;
	private double balance;
	private double redmax;
	private List<AddOrderInfoEntity> order;
	
	/**
	 * Gson reads and writes this field under the JSON key city_balance instead of the field name;
	 * fields without the annotation use their own names as keys.
	 */
	@SerializedName("city_balance")
	private double cityBalance;
	@SerializedName("other_balance")
	private List<OtherBalance> otherBalance;

	public double getActual_fee() {
		return actual_fee;
	}

	public double getBalance() {
		return balance;
	}

	public double getCityBalance() {
		return cityBalance;
	}

	public List<AddOrderInfoEntity> getOrder() {
		return order;
	}

	public int getOrder_status() {
		return order_status;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getOrderno() {
		return orderno;
	}

	public List<OtherBalance> getOtherBalance() {
		return otherBalance;
	}

	public double getRedmax() {
		return redmax;
	}

	public double getRedmoney() {
		return redmoney;
	}

	public double getRedpercent() {
		return redpercent;
	}

	public double getTotal_fee() {
		return total_fee;
	}

	@Override
	public <T> T parser(T jsonString) {
		if (jsonString == null || jsonString.equals("[]")
				|| jsonString.equals(""))
			return null;
		return (T) JsonUtils.fromJson2(jsonString.toString(),
				AddOrderBean.class);
	}

	public void setActual_fee(double actual_fee) {
		this.actual_fee = actual_fee;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public void setCityBalance(double cityBalance) {
		this.cityBalance = cityBalance;
	}

	public void setOrder(List<AddOrderInfoEntity> order) {
		this.order = order;
	}

	public void setOrder_status(int order_status) {
		this.order_status = order_status;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public void setOtherBalance(List<OtherBalance> otherBalance) {
		this.otherBalance = otherBalance;
	}

	public void setRedmax(double redmax) {
		this.redmax = redmax;
	}

	public void setRedmoney(double redmoney) {
		this.redmoney = redmoney;
	}

	public void setRedpercent(double redpercent) {
		this.redpercent = redpercent;
	}

	public void setTotal_fee(double total_fee) {
		this.total_fee = total_fee;
	}
}
