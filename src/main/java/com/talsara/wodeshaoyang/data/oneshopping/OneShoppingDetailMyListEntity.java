/*
 * Serializable holder for a single buy_no string, used as the element type of
 * OneShoppingDetailBean's my_list.
 */
package com.talsara.wodeshaoyang.data.oneshopping;

import java.io.Serializable;

public class OneShoppingDetailMyListEntity implements Serializable {

	private static final long serialVersionUID = -4065092027086263187L;
	private String buy_no;

	public String getBuy_no() {
		return buy_no;
	}
	public void setBuy_no(String buy_no) {
		this.buy_no = buy_no;
	}

}
