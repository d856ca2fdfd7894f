/*
 * Serializable bean with a name and numeric id reached through accessors, plus a public isTmpCheck
 * flag.
 */
package com.talsara.wodeshaoyang.data.express;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

public class ExpressBean extends BaseBean implements Serializable {
	private String cname;
	private int id;
	/**
	 * Public flag read and written directly, unlike cname and id.
	 */
	public boolean isTmpCheck;

	public String getCname() {
		return cname;
	}

	public int getId() {
		return id;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public void setId(int id) {
		this.id = id;
	}

	@Override
	public <T> T parser(T json) {
		return null;
	}

	

}
