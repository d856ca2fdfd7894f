/*
 * Holds the previous winner as seven private string fields with getters and setters plus three
 * public fields; it neither extends BaseBean nor has a parser, so it is only filled as part of a
 * larger reply.
 */
package com.talsara.wodeshaoyang.data.oneshopping;

import java.io.Serializable;

/**
 * OneShoppingDetailBean.selcted：上期中奖人信息
 */
public class OneShoppingWinnerInfoEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userid;

	private String nickname;

	private String headimage;

	/**
	 * medal_pic has accessors, while level, mtitle and lc below are read and written as fields
	 * directly.
	 */
	private String medal_pic;

	private String buy_count;

	private String end_time;

	/**
	 * open_number is a string, so the number is kept exactly as sent, including any leading zeros.
	 */
	private String open_number;

	/**
	 * level, mtitle and lc are public fields without accessors, as in the other oneshopping beans.
	 */
	public String level;
	public String mtitle;
	public String lc;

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

	public String getBuy_count() {
		return buy_count;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getOpen_number() {
		return open_number;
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

	public void setBuy_count(String buy_count) {
		this.buy_count = buy_count;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public void setOpen_number(String open_number) {
		this.open_number = open_number;
	}

}
