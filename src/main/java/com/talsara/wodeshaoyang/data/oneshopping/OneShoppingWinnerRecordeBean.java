/*
 * Holds one past drawing's result, with its term, winner and open number, in private fields with
 * getters and setters, and builds the record list from reply text in parser. Only text starting
 * with "[{" reaches JsonUtils.fromJsonArray; every other input yields null.
 */
package com.talsara.wodeshaoyang.data.oneshopping;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

/**
 * 几元乐购，往期揭晓记录
 */
public class OneShoppingWinnerRecordeBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String term_id;

	private String term_no;

	private String userid;

	private String nickname;

	private String headimage;

	private String medal_pic;

	private String end_time;

	private String open_number;

	private String buy_count;

	/**
	 * level, mtitle and lc are public fields with no getters or setters, so callers read them
	 * directly.
	 */
	public String level;
	public String mtitle;
	public String lc;

	public String getTerm_id() {
		return term_id;
	}

	public String getTerm_no() {
		return term_no;
	}

	public String getUserid() {
		return userid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getHeadimage() {
		return headimage;
	}

	public String getMedal_pic() {
		return medal_pic;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getOpen_number() {
		return open_number;
	}

	public String getBuy_count() {
		return buy_count;
	}

	public void setTerm_id(String term_id) {
		this.term_id = term_id;
	}

	public void setTerm_no(String term_no) {
		this.term_no = term_no;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}

	public void setMedal_pic(String medal_pic) {
		this.medal_pic = medal_pic;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public void setOpen_number(String open_number) {
		this.open_number = open_number;
	}

	public void setBuy_count(String buy_count) {
		this.buy_count = buy_count;
	}

	/**
	 * Example: "[]" is caught by the first test and "{}" by the second, both returning null;
	 * [{"term_id":"5"}] is parsed and the result is cast to T unchecked.
	 */
	@Override
	public <T> T parser(T json) {
		if(json!=null&&!json.equals("[]")&&!json.equals("")){
			if(json.toString().startsWith("[{")){
				return (T) JsonUtils.fromJsonArray(json.toString(), OneShoppingWinnerRecordeBean.class);
			}
		}
		return null;
	}

}
