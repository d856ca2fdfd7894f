/*
 * Holds the full detail of one hotel order. That covers the amounts that make up its price, the
 * ordered goods, dates and times as text, status and acceptance flags, the payment way, the shop,
 * a cancellation rule, the cancellation reason and time, and a comment count. parser turns JSON
 * text for a single order into a new HotelOrderDetailBean via JsonUtils.fromJson2. Every other
 * method is a plain accessor with no checks.
 */
package com.talsara.wodeshaoyang.data.hotel;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class HotelOrderDetailBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = -4957545673640034551L;
	private String id;
	private String orderno;
	private double redmoney;
	private double total_fee;
	private double actual_fee;
	private double balance;
	/**
	 * Each amount field is stored as sent. Nothing here computes actual_fee or total_fee from
	 * goods_amount, coupon_fee, discount_fee, handling_fee, redmoney or balance, so a caller that
	 * changes one of them must update any dependent total itself.
	 */
	private double goods_amount;
	private double coupon_fee;
	private double discount_fee;
	private double handling_fee;
	private List<OrderGoodsBean> order_goods;
	private String add_time;
	private String checkin_date;
	private String takeoff_date;
	private String order_picture;
	private int order_status;
	private int accept_flag;
	/**
	 * A long, so values past the int range fit; every date and time field is a plain string with
	 * no format check.
	 */
	private long downtime;
	private String pay_way;
	private int shopid;
	/**
	 * Nested objects are held as their own bean types and stay null unless the JSON or a setter
	 * fills them, so check shops and cancel_rule before use.
	 */
	private OrderDetailShopBean shops;
	private String cancel_reason;
	private String cancel_time;
	private int cmt_num;
	private RoomShopsBean cancel_rule;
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
	public String getCancel_reason() {
		return cancel_reason;
	}
	public RoomShopsBean getCancel_rule() {
		return cancel_rule;
	}
	public String getCancel_time() {
		return cancel_time;
	}
	public String getCheckin_date() {
		return checkin_date;
	}
	public int getCmt_num() {
		return cmt_num;
	}
	public double getCoupon_fee() {
		return coupon_fee;
	}
	public double getDiscount_fee() {
		return discount_fee;
	}
	public long getDowntime() {
		return downtime;
	}
	public double getGoods_amount() {
		return goods_amount;
	}
	public double getHandling_fee() {
		return handling_fee;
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
	public String getPay_way() {
		return pay_way;
	}
	public double getRedmoney() {
		return redmoney;
	}
	public int getShopid() {
		return shopid;
	}
	public OrderDetailShopBean getShops() {
		return shops;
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
		return (T) JsonUtils.fromJson2(
				jsonString.toString(), HotelOrderDetailBean.class);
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
	public void setCancel_reason(String cancel_reason) {
		this.cancel_reason = cancel_reason;
	}
	public void setCancel_rule(RoomShopsBean cancel_rule) {
		this.cancel_rule = cancel_rule;
	}
	public void setCancel_time(String cancel_time) {
		this.cancel_time = cancel_time;
	}
	public void setCheckin_date(String checkin_date) {
		this.checkin_date = checkin_date;
	}
	public void setCmt_num(int cmt_num) {
		this.cmt_num = cmt_num;
	}
	public void setCoupon_fee(double coupon_fee) {
		this.coupon_fee = coupon_fee;
	}
	public void setDiscount_fee(double discount_fee) {
		this.discount_fee = discount_fee;
	}
	public void setDowntime(long downtime) {
		this.downtime = downtime;
	}
	public void setGoods_amount(double goods_amount) {
		this.goods_amount = goods_amount;
	}
	public void setHandling_fee(double handling_fee) {
		this.handling_fee = handling_fee;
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
	public void setPay_way(String pay_way) {
		this.pay_way = pay_way;
	}
	public void setRedmoney(double redmoney) {
		this.redmoney = redmoney;
	}
	public void setShopid(int shopid) {
		this.shopid = shopid;
	}
	public void setShops(OrderDetailShopBean shops) {
		this.shops = shops;
	}
	public void setTakeoff_date(String takeoff_date) {
		this.takeoff_date = takeoff_date;
	}
	public void setTotal_fee(double total_fee) {
		this.total_fee = total_fee;
	}

}
