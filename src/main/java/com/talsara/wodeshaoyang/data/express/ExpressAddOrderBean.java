/*
 * Holds an order-placement response: fees, status, order ids and a list of per-order items. It is
 * filled from JSON by parser through JsonUtils.fromJson2.
 */
package com.talsara.wodeshaoyang.data.express;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class ExpressAddOrderBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = 5776572560474673785L;
	@SerializedName("fee")
	public double fee;//下单费用
	public double order_fee;
	public int order_status;//订单状态
	@SerializedName("order_id")
	public String orderId;//快递订单id
	public long downtime;//距离开始接单倒计时
	@SerializedName("order_list")
	public List<OrderItem> orderList;
	@SerializedName("order_no")
    public String orderNo;
	@SerializedName("merge_flag")
	public int mergeFlag;//0不可合并下单 1可合并下单
	public long getTime;
    public long countdown;//倒计时

	/**
	 * Returns null for null, "[]" or "" input. Otherwise it hands json.toString() to
	 * JsonUtils.fromJson2 for this class and casts the result unchecked to T.
	 */
	@Override
	public <T> T parser(T json) {
		if (json != null && !json.equals("[]") && !json.equals("")) {
			return (T) JsonUtils.fromJson2(json.toString(), ExpressAddOrderBean.class);
		}
		return null;
	}

	/**
	 * Inner, not static, so each OrderItem is tied to an enclosing ExpressAddOrderBean instance.
	 */
	public class OrderItem implements Serializable {
		@SerializedName("order_id")
		public String orderId;//订单id
		@SerializedName("fee")
		public double fee;//费用
	}
	
}
