/*
 * Comment entries parsed from a JSON array; each repeats the fields of OneShoppingCommentBean and
 * adds prod_image. Private fields are reached through getters and setters, while level, mtitle and
 * lc are public. parser is the only method with logic, and it maps each array element onto this
 * class with JsonUtils.fromJsonArray.
 */
package com.talsara.wodeshaoyang.data.oneshopping;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * 几元乐购，我的评论列表
 */
public class OneShoppingMyCommentBean extends BaseBean implements Serializable{
	private String buy_count;
	
	private String content;
	
	private String end_time;
	
	private String medal_pic;
	
	private String nickname;
	
	private String open_number;
	
	/**
	 * Raw List, so elements come back untyped and must be cast by callers.
	 */
	private List pictures;
	
	private String share_url;
	
	private String term_id;
	
	private String term_no;
	
	/**
	 * Raw List alongside pictures; neither list's size is checked against the other.
	 */
	private List thb_pictures;
	
	private String time;
	
	private String userid;

	private String level_pic;
	
	private String headimage;
	
	private String id;
	
	private String prod_id;
	
	private String prod_name;
	
	/**
	 * The one field absent from OneShoppingCommentBean; it has its own getter and setter below.
	 */
	private String prod_image;

	/**
	 * Public and without accessors, so these are set and read as plain fields.
	 */
	public String level;
	public String mtitle;
	public String lc;

	public String getBuy_count() {
		return buy_count;
	}


	public String getContent() {
		return content;
	}


	public String getEnd_time() {
		return end_time;
	}


	public String getMedal_pic() {
		return medal_pic;
	}


	public String getNickname() {
		return nickname;
	}


	public String getOpen_number() {
		return open_number;
	}


	/**
	 * Hands back the stored list, not a copy.
	 */
	public List getPictures() {
		return pictures;
	}


	public String getShare_url() {
		return share_url;
	}


	public String getTerm_id() {
		return term_id;
	}


	public String getTerm_no() {
		return term_no;
	}


	public List getThb_pictures() {
		return thb_pictures;
	}


	public String getTime() {
		return time;
	}


	public String getUserid() {
		return userid;
	}


	public String getLevel_pic() {
		return level_pic;
	}


	public String getHeadimage() {
		return headimage;
	}


	public String getId() {
		return id;
	}


	public String getProd_id() {
		return prod_id;
	}


	public String getProd_name() {
		return prod_name;
	}


	public String getProd_image() {
		return prod_image;
	}


	public void setBuy_count(String buy_count) {
		this.buy_count = buy_count;
	}


	public void setContent(String content) {
		this.content = content;
	}


	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}


	public void setMedal_pic(String medal_pic) {
		this.medal_pic = medal_pic;
	}


	public void setNickname(String nickname) {
		this.nickname = nickname;
	}


	public void setOpen_number(String open_number) {
		this.open_number = open_number;
	}


	public void setPictures(List pictures) {
		this.pictures = pictures;
	}


	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}


	public void setTerm_id(String term_id) {
		this.term_id = term_id;
	}


	public void setTerm_no(String term_no) {
		this.term_no = term_no;
	}


	public void setThb_pictures(List thb_pictures) {
		this.thb_pictures = thb_pictures;
	}


	public void setTime(String time) {
		this.time = time;
	}


	public void setUserid(String userid) {
		this.userid = userid;
	}


	public void setLevel_pic(String level_pic) {
		this.level_pic = level_pic;
	}


	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}


	public void setId(String id) {
		this.id = id;
	}


	public void setProd_id(String prod_id) {
		this.prod_id = prod_id;
	}


	public void setProd_name(String prod_name) {
		this.prod_name = prod_name;
	}


	public void setProd_image(String prod_image) {
		this.prod_image = prod_image;
	}


	/**
	 * Returns null unless the input is a non-empty string beginning with [{; e.g. [{"id":"7"}] is
	 * mapped while {"id":"7"} is not. Elements are built as OneShoppingMyCommentBean, not as
	 * OneShoppingCommentBean.
	 */
	@Override
	public <T> T parser(T json) {
		if(json!=null&&!json.equals("[]")&&!json.equals("")){
			if(json.toString().startsWith("[{")){
				return (T) JsonUtils.fromJsonArray(json.toString(), OneShoppingMyCommentBean.class);
			}
		}
		return null;
	}

}
