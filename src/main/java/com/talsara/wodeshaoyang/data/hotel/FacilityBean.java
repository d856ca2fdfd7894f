/*
 * Holds one facility group: an id, a name and a list of FnameBean entries under it. Accessors only
 * get and set fields, and fname is null unless filled, so callers should check it before
 * iterating.
 */
package com.talsara.wodeshaoyang.data.hotel;

import java.io.Serializable;
import java.util.List;

public class FacilityBean implements Serializable {

	private static final long serialVersionUID = -5589154876489383405L;

	private int id;
	private String name;
	private List<FnameBean> fname;

	public List<FnameBean> getFname() {
		return fname;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setFname(List<FnameBean> fname) {
		this.fname = fname;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

}
