/*
 * Holds one entry of a hotel order list: ids, amounts, shop name, times and dates as text, status
 * flags and the ordered goods. parser turns server text into these objects, and unlike the
 * single-object beans it parses only a JSON array of objects, returning whatever
 * JsonUtils.fromJsonArray builds. Getters and setters only move field values and do no checks.
 */
package com.talsara.wodeshaoyang.data.hotel;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class HotelOrderBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 6402978333592040067L;
	private String id;
	private String orderno;
	private double redmoney;
	private double total_fee;
	private double actual_fee;
	private double balance;
	private String shop_name;
	/**
	 * Times and dates are kept as the raw strings from the JSON; nothing here parses or checks
	 * their format.
	 */
	private String add_time;
	private String checkin_date;
	private String takeoff_date;
	private String order_picture;
	private int order_status;
	private int accept_flag;
	private int shipid;
	private List<OrderGoodsBean> order_goods;
	/**
	 * Held as a long, unlike the int fields, so values beyond the int range fit without overflow.
	 */
	private long downtime;

	public int getAccept_flag() {
		return accept_flag;
	}

	public double getActual_fee() {
		return actual_fee;
	}

	public String getAdd_time() {
		return add_time;
	}

	public double getBalance() {
		return balance;
	}

	public String getCheckin_date() {
		return checkin_date;
	}

	public long getDowntime() {
		return downtime;
	}

	public String getId() {
		return id;
	}

	public List<OrderGoodsBean> getOrder_goods() {
		return order_goods;
	}

	public String getOrder_picture() {
		return order_picture;
	}

	public int getOrder_status() {
		return order_status;
	}

	public String getOrderno() {
		return orderno;
	}

	public double getRedmoney() {
		return redmoney;
	}

	public int getShipid() {
		return shipid;
	}

	public String getShop_name() {
		return shop_name;
	}

	public String getTakeoff_date() {
		return takeoff_date;
	}

	public double getTotal_fee() {
		return total_fee;
	}

	@Override
	public <T> T parser(T jsonString) {
		if (jsonString == null || jsonString.equals("[]")
				|| jsonString.equals(""))
			return null;
		String jsonS = jsonString.toString();
		if (jsonS.startsWith("[{")) {
			return (T) JsonUtils.fromJsonArray(jsonString.toString(),
					HotelOrderBean.class);
		}
		return null;
	}

	public void setAccept_flag(int accept_flag) {
		this.accept_flag = accept_flag;
	}

	public void setActual_fee(double actual_fee) {
		this.actual_fee = actual_fee;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public void setCheckin_date(String checkin_date) {
		this.checkin_date = checkin_date;
	}

	public void setDowntime(long downtime) {
		this.downtime = downtime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOrder_goods(List<OrderGoodsBean> order_goods) {
		this.order_goods = order_goods;
	}

	public void setOrder_picture(String order_picture) {
		this.order_picture = order_picture;
	}

	public void setOrder_status(int order_status) {
		this.order_status = order_status;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public void setRedmoney(double redmoney) {
		this.redmoney = redmoney;
	}

	public void setShipid(int shipid) {
		this.shipid = shipid;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public void setTakeoff_date(String takeoff_date) {
		this.takeoff_date = takeoff_date;
	}

	public void setTotal_fee(double total_fee) {
		this.total_fee = total_fee;
	}

}
