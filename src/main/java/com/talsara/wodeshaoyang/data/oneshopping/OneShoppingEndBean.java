/*
 * Entries of finished terms parsed from a JSON array, with winner profile fields, term ids, images
 * and timing values. Every private field is a String, status and total_count included, and is
 * reached through a getter and setter, while level, mtitle and lc are public. parser accepts only
 * text starting with [{ and maps each object onto this class via JsonUtils.fromJsonArray.
 */
package com.talsara.wodeshaoyang.data.oneshopping;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

/**
 * 几元乐购已经结束的项目
 */
public class OneShoppingEndBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = -8213448137474322701L;

	private String buy_count;
	
	private String medal_pic;
	
	private String nickname;
	
	private String end_time;
	
	private String id;
	
	private String image;
	
	private String term_no;
	
	private String level_pic;
	
	private String name;
	
	private String term_id;
	
	private String left_time;
	
	private String middle_image;
	
	/**
	 * Kept as text, unlike the int status in OneShoppingDetailBean, so comparisons need a parse or
	 * a string match, e.g. "1".equals(getStatus()).
	 */
	private String status;
	
	private String headimage;
	
	/**
	 * Also text, so convert it before comparing it with counts from the int-typed beans.
	 */
	private String total_count;
	
	private String userid;
	
	private String planned_end_time;
	
	private String selected_no;

	/**
	 * Public with no accessors, read and written directly as in the buyer rows.
	 */
	public String level;
	public String mtitle;
	public String lc;

	public String getBuy_count() {
		return buy_count;
	}

	public String getMedal_pic() {
		return medal_pic;
	}

	public String getNickname() {
		return nickname;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getTerm_no() {
		return term_no;
	}

	public String getLevel_pic() {
		return level_pic;
	}

	public String getName() {
		return name;
	}

	public String getTerm_id() {
		return term_id;
	}

	public String getLeft_time() {
		return left_time;
	}

	public String getMiddle_image() {
		return middle_image;
	}

	public String getStatus() {
		return status;
	}

	public String getHeadimage() {
		return headimage;
	}

	public String getTotal_count() {
		return total_count;
	}

	public String getUserid() {
		return userid;
	}

	public String getPlanned_end_time() {
		return planned_end_time;
	}

	public String getSelected_no() {
		return selected_no;
	}

	public void setBuy_count(String buy_count) {
		this.buy_count = buy_count;
	}

	public void setMedal_pic(String medal_pic) {
		this.medal_pic = medal_pic;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setTerm_no(String term_no) {
		this.term_no = term_no;
	}

	public void setLevel_pic(String level_pic) {
		this.level_pic = level_pic;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTerm_id(String term_id) {
		this.term_id = term_id;
	}

	public void setLeft_time(String left_time) {
		this.left_time = left_time;
	}

	public void setMiddle_image(String middle_image) {
		this.middle_image = middle_image;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}

	public void setTotal_count(String total_count) {
		this.total_count = total_count;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setPlanned_end_time(String planned_end_time) {
		this.planned_end_time = planned_end_time;
	}

	public void setSelected_no(String selected_no) {
		this.selected_no = selected_no;
	}

	/**
	 * Null, "", "[]" and any text not starting with [{, such as a lone object, all give null; the
	 * prefix test is exact, so leading whitespace also gives null.
	 */
	@Override
	public <T> T parser(T json) {
		if(json!=null&&!json.equals("[]")&&!json.equals("")){
			if(json.toString().startsWith("[{")){
				return (T) JsonUtils.fromJsonArray(json.toString(), OneShoppingEndBean.class);
			}
		}
		return null;
	}

}
