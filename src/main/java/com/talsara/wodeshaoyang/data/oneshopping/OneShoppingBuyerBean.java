/*
 * Buyer rows parsed from a JSON array: parser accepts only text starting with [{ and maps each
 * object onto this class. The private fields are read and written through plain accessors. All
 * values, counts and ids included, are kept as strings, so callers convert them before doing
 * arithmetic.
 */
package com.talsara.wodeshaoyang.data.oneshopping;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

/**
 * 几元乐购，购买列表
 */
public class OneShoppingBuyerBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = -8213448137474322701L;

	private String buy_count;
	
	private String medal_pic;
	
	private String nickname;
	
	private String creation_time;
	
	private String id;
	
	private String level_pic;
	
	private String headimage;
	
	private String userid;

	/**
	 * Public fields with no accessors, unlike the private ones above, so callers read and write
	 * them directly.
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

	public String getCreation_time() {
		return creation_time;
	}

	public String getId() {
		return id;
	}

	public String getLevel_pic() {
		return level_pic;
	}

	public String getHeadimage() {
		return headimage;
	}

	public String getUserid() {
		return userid;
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

	public void setCreation_time(String creation_time) {
		this.creation_time = creation_time;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLevel_pic(String level_pic) {
		this.level_pic = level_pic;
	}

	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	/**
	 * Yields null for null, empty, "[]" or a non-array string; json.toString() is called twice,
	 * once for the test and once for the mapping.
	 */
	@Override
	public <T> T parser(T json) {
		if(json!=null&&!json.equals("[]")&&!json.equals("")){
			if(json.toString().startsWith("[{")){
				return (T) JsonUtils.fromJsonArray(json.toString(), OneShoppingBuyerBean.class);
			}
		}
		return null;
	}

}
