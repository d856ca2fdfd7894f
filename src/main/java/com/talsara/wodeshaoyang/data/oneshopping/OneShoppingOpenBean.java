/*
 * Holds one ongoing item with its term and image urls as private fields, and builds the item list
 * from reply text in parser, which accepts only text starting with "[{" and returns null for
 * anything else.
 */
package com.talsara.wodeshaoyang.data.oneshopping;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

/**
 * 几元乐购正在进行的项目
 */
public class OneShoppingOpenBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String term_id;

	private String term_no;

	private String name;

	private String image;

	private String middle_image;

	/**
	 * Unlike the record beans, the counts here are ints, so they can be compared directly and read
	 * 0 when unset.
	 */
	private int total_count;

	private int actual_count;

	public String getId() {
		return id;
	}

	public String getTerm_id() {
		return term_id;
	}

	public String getTerm_no() {
		return term_no;
	}

	public String getName() {
		return name;
	}

	public String getImage() {
		return image;
	}

	public String getMiddle_image() {
		return middle_image;
	}

	public int getTotal_count() {
		return total_count;
	}

	public int getActual_count() {
		return actual_count;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTerm_id(String term_id) {
		this.term_id = term_id;
	}

	public void setTerm_no(String term_no) {
		this.term_no = term_no;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setMiddle_image(String middle_image) {
		this.middle_image = middle_image;
	}

	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}

	public void setActual_count(int actual_count) {
		this.actual_count = actual_count;
	}

	/**
	 * Null, empty and "[]" replies give null before the "[{" test; the null check must run first,
	 * since equals on null would throw.
	 */
	@Override
	public <T> T parser(T json) {
		if(json!=null&&!json.equals("[]")&&!json.equals("")){
			if(json.toString().startsWith("[{")){
				return (T) JsonUtils.fromJsonArray(json.toString(), OneShoppingOpenBean.class);
			}
		}
		return null;
	}

}
