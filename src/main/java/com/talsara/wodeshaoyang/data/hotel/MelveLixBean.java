package com.talsara.wodeshaoyang.data.hotel;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class MelveLixBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 5450030622785571673L;

	private List<AppAdvEntity> ads;
	private List<HotelShopBean> list;
	private SecBean sec;

	public List<AppAdvEntity> getAds() {
		return ads;
	}

	public List<HotelShopBean> getList() {
		return list;
	}

	public SecBean getSec() {
		return sec;
	}

	/**
	 * Builds a new MelveLixBean from the text instead of filling this one. Null, empty and "[]"
	 * input return null, so callers must check before reading ads, list or sec.
	 */
	@Override
	public <T> T parser(T jsonString) {
		if (jsonString == null || jsonString.equals("[]")
				|| jsonString.equals(""))
			return null;
		return (T) JsonUtils.fromJson2(jsonString.toString(),
				MelveLixBean.class);
	}

	public void setAds(List<AppAdvEntity> ads) {
		this.ads = ads;
	}

	public void setList(List<HotelShopBean> list) {
		this.list = list;
	}

	public void setSec(SecBean sec) {
		this.sec = sec;
	}

}
