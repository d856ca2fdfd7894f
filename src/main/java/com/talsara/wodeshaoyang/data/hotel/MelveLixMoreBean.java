package com.talsara.wodeshaoyang.data.hotel;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class MelveLixMoreBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 6496117620405909845L;

	private List<HotelShopBean> list;

	public List<HotelShopBean> getList() {
		return list;
	}

	/**
	 * Same contract as MelveLixBean: it returns a fresh instance, or null for null, empty or
	 * "[]" text.
	 */
	@Override
	public <T> T parser(T jsonString) {
		if (jsonString == null || jsonString.equals("[]")
				|| jsonString.equals(""))
			return null;
		return (T) JsonUtils.fromJson2(jsonString.toString(),
				MelveLixMoreBean.class);
	}

	public void setList(List<HotelShopBean> list) {
		this.list = list;
	}

}
