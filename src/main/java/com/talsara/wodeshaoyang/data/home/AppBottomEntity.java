/*
 * Pairs a zfile string with a list of AppBottomNewsMenuEntity items. Its plain setters store the
 * list as given, and the getter returns that same list object.
 */
package com.talsara.wodeshaoyang.data.home;

import java.io.Serializable;
import java.util.List;

public class AppBottomEntity implements Serializable {

	private static final long serialVersionUID = -4073077718508706781L;
	
	private String zfile;
	private List<AppBottomNewsMenuEntity> menus;

	public List<AppBottomNewsMenuEntity> getMenus() {
		return menus;
	}

	public String getZfile() {
		return zfile;
	}

	public void setMenus(List<AppBottomNewsMenuEntity> menus) {
		this.menus = menus;
	}

	public void setZfile(String zfile) {
		this.zfile = zfile;
	}

}
