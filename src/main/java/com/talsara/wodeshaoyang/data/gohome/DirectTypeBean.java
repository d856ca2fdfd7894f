/*
 * An int id and name pair with an isCheck selection flag, which is false on a new object; the
 * class has no parser.
 */
package com.talsara.wodeshaoyang.data.gohome;

import java.io.Serializable;

/**
 * 定向分类表
 *
 */
public class DirectTypeBean implements Serializable{
	private static final long serialVersionUID = -7957956980258190559L;
	private boolean isCheck;
	private int id;
	private String name;
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	
}
