/*
 * A worker entry that holds every scalar as a String, including ids, coordinates, distance,
 * average score and work fields, plus a list of tags. EmployeeBean keeps a list of these. The
 * class has no parser of its own.
 */
package com.talsara.wodeshaoyang.data.gohome;

import java.io.Serializable;
import java.util.List;

public class EmployBean  implements Serializable{
	
	private static final long serialVersionUID = -2960236914559970687L;
	/**
	 * avg_score, distance, latitude and longitude are Strings, so comparing them compares text:
	 * "10" sorts before "9". Parse them before any arithmetic or ordering, and handle null or
	 * non-numeric values first.
	 */
	private String avg_score;
	private String birthday;
	/**
	 * company_id and id are strings here, while EmpProdBean holds ints under the same names, so
	 * convert them before comparing across the two classes.
	 */
	private String company_id;
	private String distance;
	private String headimage;
	private String id;
	private String latitude;
	private String longitude;
	private String member_id;
	private String native_place;
	private String nickname;
	private String summary;
	/**
	 * The list is stored and returned without copying, so changes made through getTags alter this
	 * entry.
	 */
	private List<String> tags;
	/**
	 * work_flag and work_time are raw strings whose values are not interpreted here.
	 */
	private String work_flag;
	private String work_time;
	
	public String getAvg_score() {
		return avg_score;
	}
	public String getBirthday() {
		return birthday;
	}
	public String getCompany_id() {
		return company_id;
	}
	public String getDistance() {
		return distance;
	}
	public String getHeadimage() {
		return headimage;
	}
	public String getId() {
		return id;
	}
	public String getLatitude() {
		return latitude;
	}
	public String getLongitude() {
		return longitude;
	}
	public String getMember_id() {
		return member_id;
	}
	public String getNative_place() {
		return native_place;
	}
	public String getNickname() {
		return nickname;
	}
	public String getSummary() {
		return summary;
	}
	public List<String> getTags() {
		return tags;
	}
	public String getWork_flag() {
		return work_flag;
	}
	public String getWork_time() {
		return work_time;
	}
	public void setAvg_score(String avg_score) {
		this.avg_score = avg_score;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}
	public void setNative_place(String native_place) {
		this.native_place = native_place;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public void setTags(List<String> tags) {
		this.tags = tags;
	}
	public void setWork_flag(String work_flag) {
		this.work_flag = work_flag;
	}
	public void setWork_time(String work_time) {
		this.work_time = work_time;
	}
	
	
	

}
