/*
 * Holds one saved search as an int id and the searched text, with plain getters and setters; the
 * fields stay 0 and null until set.
 */
package com.talsara.wodeshaoyang.data.news;

import java.io.Serializable;

/**
 * 描述：新闻搜索记录
 */
public class NewsSearchTxtEntity implements Serializable {

	private int id;
	
	private String searchName;

	public int getId() {
		return id;
	}

	public String getSearchName() {
		return searchName;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setSearchName(String searchName) {
		this.searchName = searchName;
	}

	
}
