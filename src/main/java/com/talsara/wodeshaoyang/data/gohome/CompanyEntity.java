/*
 * A serializable record of an address, two time strings, an isclose int flag, a logos string, a
 * tag list, a title and a type id. It does not extend BaseBean, so it offers no parser.
 */
package com.talsara.wodeshaoyang.data.gohome;

import java.io.Serializable;
import java.util.List;

public class CompanyEntity implements Serializable{
	private static final long serialVersionUID = 3060187356884848403L;
	private String address;
	/**
	 * The times are kept as text; comparing or formatting them is left to the caller.
	 */
	private String from_time;
	private String id;
	private int isclose;
	private String logos;
	/**
	 * The list is stored and returned without copying, so edits made through getTags change this
	 * object's tags.
	 */
	private List<String> tags;
	private String title;
	private String to_time;
	private int typeid;
	
	public String getAddress() {
		return address;
	}
	public String getFrom_time() {
		return from_time;
	}
	public String getId() {
		return id;
	}
	public int getIsclose() {
		return isclose;
	}
	public String getLogos() {
		return logos;
	}
	public List<String> getTags() {
		return tags;
	}
	public String getTitle() {
		return title;
	}
	public String getTo_time() {
		return to_time;
	}
	public int getTypeid() {
		return typeid;
	}
	
	public void setAddress(String address) {
		this.address = address;
	}
	public void setFrom_time(String from_time) {
		this.from_time = from_time;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsclose(int isclose) {
		this.isclose = isclose;
	}
	public void setLogos(String logos) {
		this.logos = logos;
	}
	public void setTags(List<String> tags) {
		this.tags = tags;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTo_time(String to_time) {
		this.to_time = to_time;
	}
	public void setTypeid(int typeid) {
		this.typeid = typeid;
	}
	
	
}
