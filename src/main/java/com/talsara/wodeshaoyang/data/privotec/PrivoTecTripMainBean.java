/*
 * Holds the hot lines and the trip list from one JSON object. These are the same two lists that
 * PrivoTecIndexBean also carries under the keys hotaddr and trip.
 */
package com.talsara.wodeshaoyang.data.privotec;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class PrivoTecTripMainBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 5249366307390956788L;

	@SerializedName("hotaddr")
	private List<PrivoTecHotLineEntity> hotlines;

	/**
	 * No annotation, so Gson fills this from the trip key, with each element using
	 * PrivoTecTripListBean's key mapping.
	 */
	private List<PrivoTecTripListBean> trip;

	public List<PrivoTecHotLineEntity> getHotlines() {
		return hotlines;
	}

	public List<PrivoTecTripListBean> getTrip() {
		return trip;
	}

	/**
	 * A null, "" or "[]" input gives null. Trips inside are filled by Gson directly, not through
	 * PrivoTecTripListBean.parser.
	 */
	@Override
	public <T> T parser(T bean) {
		if (bean != null && !bean.equals("[]") && !bean.equals("")) {
			return (T) JsonUtils.fromJson2(bean.toString(), PrivoTecTripMainBean.class);
		} else {
			return null;
		}
	}

	public void setHotlines(List<PrivoTecHotLineEntity> hotlines) {
		this.hotlines = hotlines;
	}

	public void setTrip(List<PrivoTecTripListBean> trip) {
		this.trip = trip;
	}

}
