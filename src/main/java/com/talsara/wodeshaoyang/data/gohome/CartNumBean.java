/*
 * Wraps a single cart count that parser reads from one JSON object.
 */
package com.talsara.wodeshaoyang.data.gohome;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class CartNumBean extends BaseBean implements Serializable{
	private static final long serialVersionUID = 5674710848525734688L;
	private int cart_num;

	public int getCart_num() {
		return cart_num;
	}

	@Override
	public <T> T parser(T str) {
		if(str != null && (!str.equals("[]")) &&(!str.equals(""))){
			String s = str.toString();
			CartNumBean t = (CartNumBean) JsonUtils.fromJson2(s, CartNumBean.class);
			 return   (T) t;
		}
		return null;
	}

	public void setCart_num(int cart_num) {
		this.cart_num = cart_num;
	}

}
