/*
 * Landing data with lists of finished entries, open entries and ads, parsed as one JSON object by
 * JsonUtils.fromJson2.
 */
package com.talsara.wodeshaoyang.data.oneshopping;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;

import java.util.List;

import app.util.JsonUtils;

/**
 * 几元乐购首页数据信息
 */
public class OneShoppingIndexBean extends BaseBean {
	
	private List<OneShoppingEndBean> endlist;
	
	private List<OneShoppingOpenBean> openlist;

	/**
	 * Has a getter but no setter in this class.
	 */
	private List<AppAdvEntity> adlist;

	public List<AppAdvEntity> getAdlist() {
		return adlist;
	}

	public List<OneShoppingEndBean> getEndlist() {
		return endlist;
	}

	public List<OneShoppingOpenBean> getOpenlist() {
		return openlist;
	}

	public void setEndlist(List<OneShoppingEndBean> endlist) {
		this.endlist = endlist;
	}

	public void setOpenlist(List<OneShoppingOpenBean> openlist) {
		this.openlist = openlist;
	}

	@Override
	public <T> T parser(T json) {
		// No [{ check: any non-empty text other than "[]" goes to fromJson2, and its result is
		// returned as is.
		if(json!=null&&!json.equals("[]")&&!json.equals("")){
			return (T) JsonUtils.fromJson2(json.toString(), OneShoppingIndexBean.class);
		}
		return null;
	}

}
