/*
 * Holds one named hotel filter and the HotelTypeBean options listed under it in subEntityList. No
 * accessor checks its input, and the list stays null unless the JSON or setSubEntityList supplies
 * one.
 */
package com.talsara.wodeshaoyang.data.hotel;

import java.io.Serializable;
import java.util.List;

public class HotelFilterBean implements Serializable {
	private static final long serialVersionUID = 7653583585107936822L;
	private String name;
	private List<HotelTypeBean> subEntityList;

	public String getName() {
		return name;
	}

	public List<HotelTypeBean> getSubEntityList() {
		return subEntityList;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSubEntityList(List<HotelTypeBean> subEntityList) {
		this.subEntityList = subEntityList;
	}

}
