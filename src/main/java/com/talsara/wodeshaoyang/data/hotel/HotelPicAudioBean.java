/*
 * Groups pictures under one type name: typeName labels the group and picList holds its
 * HotelPictureBean entries. Accessors only get and set, and picList stays null unless filled.
 */
package com.talsara.wodeshaoyang.data.hotel;

import java.io.Serializable;
import java.util.List;

public class HotelPicAudioBean implements Serializable {

	private static final long serialVersionUID = 7075507415915377743L;

	private String typeName;
	private List<HotelPictureBean> picList;

	public List<HotelPictureBean> getPicList() {
		return picList;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setPicList(List<HotelPictureBean> picList) {
		this.picList = picList;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

}
