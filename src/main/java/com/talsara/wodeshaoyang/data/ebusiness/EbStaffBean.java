/*
 * One staff entry, parsed from a JSON array through JsonUtils.fromJsonArray when the text starts
 * with "[{"; null, "[]", "" and any other text make parser return null. isCheck has no annotation,
 * so it stays false unless the JSON has an isCheck key or setCheck is called, and the other four
 * fields are read from keys matching their names.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class EbStaffBean extends BaseBean implements Serializable {

	private String card_no;
	private int id;
	private String mobile;
	private String real_name;

	private boolean isCheck;

	public String getCard_no() {
		return card_no;
	}

	public int getId() {
		return id;
	}

	public String getMobile() {
		return mobile;
	}

	public String getReal_name() {
		return real_name;
	}

	public boolean isCheck() {
		return isCheck;
	}

	@Override
	public <T> T parser(T t) {
		if (t != null && !t.equals("[]") && !t.equals("")) {
			String str = t.toString();
			if (str.startsWith("[{")) {
                return (T) JsonUtils.fromJsonArray(str,EbStaffBean.class);
			}
		}

		return null;
	}

	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

}
