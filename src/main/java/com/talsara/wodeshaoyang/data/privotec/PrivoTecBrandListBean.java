/*
 * Holds one id and name pair read from a JSON array, with the name under key n; parser returns all
 * the pairs as a list.
 */
package com.talsara.wodeshaoyang.data.privotec;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

public class PrivoTecBrandListBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 6785961193542242669L;

	@SerializedName("n")
	private String brandName;

	private String id;

	public String getBrandName() {
		return brandName;
	}

	public String getId() {
		return id;
	}

	/**
	 * Calls toString on the input with no null, "" or "[]" check, so the input must be non-null;
	 * the parsed entries are copied into a new ArrayList.
	 */
	@Override
	public <T> T parser(T bean) {
		String data = bean.toString();
		List<PrivoTecBrandListBean> privoTecBrandListBean = new ArrayList<PrivoTecBrandListBean>();
		privoTecBrandListBean.addAll(JsonUtils.fromJsonArray(data, PrivoTecBrandListBean.class));
		return (T) privoTecBrandListBean;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public void setId(String id) {
		this.id = id;
	}

}
