/*
 * Holds one of the user's winning records as private fields with getters and setters, and builds
 * the whole record list from reply text in parser. Only a reply that starts with "[{" is handed to
 * JsonUtils.fromJsonArray with this class; every other input, including an object reply, yields
 * null. Counts and times arrive as strings, while the two status fields are ints.
 */
package com.talsara.wodeshaoyang.data.oneshopping;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

/**
 * 几元乐购，我的中奖记录
 */
public class OneShoppingMyWinnerRecordeBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String prod_id;

	private String term_id;

	private String term_no;

	private String prod_name;

	private String prod_picture;

	/**
	 * total_count and buy_count are strings, so any comparison or sum needs them parsed first.
	 */
	private String total_count;

	private String buy_count;

	private String selected_no;

	private String end_time;

	private String verify_code;

	/**
	 * is_received and is_cmt are ints, so they read 0 when never set.
	 */
	private int is_received;

	private int is_cmt;

	public String getProd_id() {
		return prod_id;
	}

	public String getTerm_id() {
		return term_id;
	}

	public String getTerm_no() {
		return term_no;
	}

	public String getProd_name() {
		return prod_name;
	}

	public String getProd_picture() {
		return prod_picture;
	}

	public String getTotal_count() {
		return total_count;
	}

	public String getBuy_count() {
		return buy_count;
	}

	public String getSelected_no() {
		return selected_no;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getVerify_code() {
		return verify_code;
	}

	public int getIs_received() {
		return is_received;
	}

	public int getIs_cmt() {
		return is_cmt;
	}

	public void setProd_id(String prod_id) {
		this.prod_id = prod_id;
	}

	public void setTerm_id(String term_id) {
		this.term_id = term_id;
	}

	public void setTerm_no(String term_no) {
		this.term_no = term_no;
	}

	public void setProd_name(String prod_name) {
		this.prod_name = prod_name;
	}

	public void setProd_picture(String prod_picture) {
		this.prod_picture = prod_picture;
	}

	public void setTotal_count(String total_count) {
		this.total_count = total_count;
	}

	public void setBuy_count(String buy_count) {
		this.buy_count = buy_count;
	}

	public void setSelected_no(String selected_no) {
		this.selected_no = selected_no;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public void setVerify_code(String verify_code) {
		this.verify_code = verify_code;
	}

	public void setIs_received(int is_received) {
		this.is_received = is_received;
	}

	public void setIs_cmt(int is_cmt) {
		this.is_cmt = is_cmt;
	}

	/**
	 * Example: [{"prod_id":"1"}] passes both tests and is parsed, while {"prod_id":"1"} fails the
	 * "[{" test and gives null; the value returned is whatever fromJsonArray gives, cast to T
	 * unchecked.
	 */
	@Override
	public <T> T parser(T json) {
		if(json!=null&&!json.equals("[]")&&!json.equals("")){
			if(json.toString().startsWith("[{")){
				return (T) JsonUtils.fromJsonArray(json.toString(), OneShoppingMyWinnerRecordeBean.class);
			}
		}
		return null;
	}

}
