/*
 * Describes one tab: its display name, tab_type, template and a list of type strings, plus an
 * ischeck flag kept on the bean itself.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import java.io.Serializable;
import java.util.List;

/**
 * 首页查询准备数据类型信息实体
 *
 * 即参数tab_topnames
 */
public class EbussinessTabTypetemEntity implements Serializable {
	private String tab_names;
	private int tab_type;
	private int template;
	/**
	 * A plain boolean that starts false; its getter is isIscheck, following the boolean getter
	 * pattern applied to a name that already begins with is.
	 */
	private boolean ischeck;
	private List<String> types;

	public String getTab_names() {
		return tab_names;
	}

	public void setTab_names(String tab_names) {
		this.tab_names = tab_names;
	}

	public int getTab_type() {
		return tab_type;
	}

	public void setTab_type(int tab_type) {
		this.tab_type = tab_type;
	}

	public List<String> getTypes() {
		return types;
	}

	public void setTypes(List<String> types) {
		this.types = types;
	}

	public void setTemplate(int template) {
		this.template = template;
	}

	public int getTemplate() {
		return template;
	}

	public boolean isIscheck() {
		return ischeck;
	}

	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}
}
