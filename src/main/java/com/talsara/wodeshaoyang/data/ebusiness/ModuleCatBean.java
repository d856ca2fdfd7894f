/*
 * Groups four int values of a product category, cat_id1, cat_id2, lbs_id and otype, each with a
 * plain accessor pair.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import java.io.Serializable;

/**
 * 商城产品类目信息
 */
public class ModuleCatBean implements Serializable {
	/**
	 * All four default to 0, so an unset id cannot be told apart from an id of 0.
	 */
	private int cat_id1;
	private int cat_id2;
	private int lbs_id;
	private int otype;

	public int getCat_id1() {
		return cat_id1;
	}

	public void setCat_id1(int cat_id1) {
		this.cat_id1 = cat_id1;
	}

	public int getCat_id2() {
		return cat_id2;
	}

	public void setCat_id2(int cat_id2) {
		this.cat_id2 = cat_id2;
	}

	public int getLbs_id() {
		return lbs_id;
	}

	public void setLbs_id(int lbs_id) {
		this.lbs_id = lbs_id;
	}

	public int getOtype() {
		return otype;
	}

	public void setOtype(int otype) {
		this.otype = otype;
	}
}
