/*
 * Holds one product entry (id, name, picture, and current and old price as text) and turns a JSON
 * array string into beans of this type through parser.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

/**
 *  拼单热卖
 */
public class PackProdBean extends BaseBean implements Serializable {
	private String id;
	private String name;
	private String picture;
	private String price;
	private String old_price;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getOld_price() {
		return old_price;
	}

	public void setOld_price(String old_price) {
		this.old_price = old_price;
	}

	@Override
	public <T> T parser(T obj) {
		// Null, the text "[]" and the empty string all yield null before any parsing.
		if (obj == null || obj.equals("[]") || obj.equals("")) {
			return null;
		}
		String json = obj.toString();
		// Only text starting with [{, an array of objects, goes on; a top-level object, or text
		// with a leading space such as " [{", returns null.
		if (!json.startsWith("[{")) {
			return null;
		}
		// The result of JsonUtils.fromJsonArray is cast unchecked to the caller's T, so a
		// mismatched T only fails where the caller uses the value.
		return (T) JsonUtils.fromJsonArray(json, PackProdBean.class);
	}
}
