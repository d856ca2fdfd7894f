/*
 * Holds one profile read from single-letter JSON keys, in the same layout as
 * ShareCarvdriverEntity, and parser turns a JSON array of them into a list. PrivoTecIndexBean
 * holds these under its driver key, where Gson fills them directly without this parser.
 */
package com.talsara.wodeshaoyang.data.privotec;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

public class ShareCarvdriverListBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = -8106041287994379501L;

	@SerializedName("n")
	private String name;

	@SerializedName("s")
	private int sex;

	@SerializedName("b")
	private String brand;

	@SerializedName("m")
	private String mobile;

	@SerializedName("p")
	private String headimg;

	@SerializedName("i")
	private String id;

	@SerializedName("c")
	private String carnumber;

	@SerializedName("f")
	private int collectFlag;

	@SerializedName("t")
	private String declaration;

	public String getBrand() {
		return brand;
	}

	public String getCarnumber() {
		return carnumber;
	}

	public int getCollectFlag() {
		return collectFlag;
	}

	public String getDeclaration() {
		return declaration;
	}

	public String getHeadimg() {
		return headimg;
	}

	public String getId() {
		return id;
	}

	public String getMobile() {
		return mobile;
	}

	public String getName() {
		return name;
	}

	public int getSex() {
		return sex;
	}

	/**
	 * Calls toString on the input with no null, "" or "[]" check, so callers must pass a non-null
	 * array string; the parsed entries are copied into a new ArrayList. For example,
	 * [{"n":"A","i":"1"}] gives a one-element list whose getName() is A and getId() is 1.
	 */
	@Override
	public <T> T parser(T bean) {
		String data = bean.toString();
		List<ShareCarvdriverListBean> shareCarvdriverListBean = new ArrayList<ShareCarvdriverListBean>();
		shareCarvdriverListBean.addAll(JsonUtils.fromJsonArray(data, ShareCarvdriverListBean.class));
		return (T) shareCarvdriverListBean;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setCarnumber(String carnumber) {
		this.carnumber = carnumber;
	}

	public void setCollectFlag(int collectFlag) {
		this.collectFlag = collectFlag;
	}

	public void setDeclaration(String declaration) {
		this.declaration = declaration;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

}
