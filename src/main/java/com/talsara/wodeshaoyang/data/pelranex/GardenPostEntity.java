/*
 * Holds an int type and a string id read from one JSON object through parser.
 */
package com.talsara.wodeshaoyang.data.pelranex;

import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

public class GardenPostEntity extends BaseBean {
	private int type;
	private String id;

	public String getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	/**
	 * Only null returns null straight away; unlike the list beans here, "" and "[]" are passed on
	 * to JsonUtils.fromJson2.
	 */
	@Override
	public <T> T parser(T bean) {
		if (bean != null) {
			return (T) JsonUtils.fromJson2(bean.toString(), GardenPostEntity.class);
		} else {
			return null;
		}
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setType(int type) {
		this.type = type;
	}

}
