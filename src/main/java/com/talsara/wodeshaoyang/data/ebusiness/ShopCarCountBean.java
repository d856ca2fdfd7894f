/*
 * Carries the shopping cart item count and reads it from JSON.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.google.gson.Gson;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

public class ShopCarCountBean extends BaseBean implements Serializable {
	private int cart_num;  //购物车数量

	public int getCart_num() {
		return cart_num;
	}

	public void setCart_num(int cart_num) {
		this.cart_num = cart_num;
	}

	@Override
	public <T> T parser(T obj) {
		// Builds a new bean with Gson from obj's text, filling cart_num from the JSON key of the
		// same name; the receiver itself is not changed.
		String json = obj.toString();
		return (T) new Gson().fromJson(json, ShopCarCountBean.class);
	}
}
