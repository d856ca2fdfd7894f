/*
 * Holds the winner of one term as private string fields with getters and setters, and builds
 * itself from reply text in parser.
 */
package com.talsara.wodeshaoyang.data.oneshopping;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

/**
 * 几元乐购某期的中奖人信息（oneyuanendrs）
 */
public class OneShoppingWinnerInfoBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userid;

	private String nickname;

	private String headimage;

	/**
	 * buy_count and end_time are strings, so they are shown as sent and need parsing before any
	 * arithmetic or date use.
	 */
	private String buy_count;

	private String end_time;

	private String selected_no;

	public String getUserid() {
		return userid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getHeadimage() {
		return headimage;
	}

	public String getBuy_count() {
		return buy_count;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getSelected_no() {
		return selected_no;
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

	public void setBuy_count(String buy_count) {
		this.buy_count = buy_count;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public void setSelected_no(String selected_no) {
		this.selected_no = selected_no;
	}

	/**
	 * Reads one JSON object through fromJson2, not a list; null, empty and "[]" give null, and the
	 * unchecked cast means T must accept this bean.
	 */
	@Override
	public <T> T parser(T json) {
		if(json!=null&&!json.equals("[]")&&!json.equals("")){
			return (T) JsonUtils.fromJson2(json.toString(), OneShoppingWinnerInfoBean.class);
		}
		return null;
	}

}
