/*
 * Holds the result of an order as a public list of bought items and builds itself from reply text
 * in parser.
 */
package com.talsara.wodeshaoyang.data.oneshopping;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * 几元乐购下单结果：本次购买的商品列表
 */
public class OneShoppingOrderBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public List<BuyList> buy_list;

	/**
	 * 一件购买的商品，status 为 2 时表示参与失败
	 */
	public static class BuyList implements Serializable {

		private static final long serialVersionUID = 1L;

		public String prod_id;
		public String term_id;
		public String prod_name;
		public String pro_pic;
		public String buy_count;
		public int status;
	}

	/**
	 * Unlike the list beans here, it reads a JSON object with fromJson2 and has no "[{" test;
	 * null, empty and "[]" give null.
	 */
	@Override
	public <T> T parser(T json) {
		if(json!=null&&!json.equals("[]")&&!json.equals("")){
			return (T) JsonUtils.fromJson2(json.toString(), OneShoppingOrderBean.class);
		}
		return null;
	}

}
