/*
 * Carries the result of creating an order: fee totals, order status, several balances, red amounts
 * and a list of AddOrderInfoEntity lines, read from one JSON object by parser. The two balance
 * fields whose JSON keys differ from their Java names carry Gson's @SerializedName. The other
 * fields have no annotation, so Gson would use the field name itself as the key.
 */
package com.talsara.wodeshaoyang.data.gohome;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.user.OtherBalance;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * 创建订单 ，jiance 信息
 *
 */
public class AddOrderBean  extends BaseBean implements Serializable{
	
	private static final long serialVersionUID = -1214872990338587735L;
	private double actual_fee;
	private double total_fee;
	private int order_status;
	private double balance;
	private double redmax;
	private double redpercent;
	private double redmoney;
	/**
	 * Gson reads this from the key city_balance, not cityBalance.
	 */
	@SerializedName("city_balance")
	private double cityBalance;
	/**
	 * Gson fills this list from the key other_balance.
	 */
	@SerializedName("other_balance")
	private List<OtherBalance> otherBalance;
	/**
	 * False on a new object; it changes only through setRedDisable or deserialization.
	 */
	private boolean redDisable = false;
	private List<AddOrderInfoEntity> order;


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
	public boolean isRedDisable() {
		return redDisable;
	}
	@Override
	public <T> T parser(T str) {
		if(str != null && (!str.equals("[]")) &&(!str.equals(""))){
			String s = str.toString();
			AddOrderBean t = (AddOrderBean) JsonUtils.fromJson2(s, AddOrderBean.class);
			 return   (T) t;
		}
		return null;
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
	public void setOtherBalance(List<OtherBalance> otherBalance) {
		this.otherBalance = otherBalance;
	}
	public void setRedDisable(boolean redDisable) {
		this.redDisable = redDisable;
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
