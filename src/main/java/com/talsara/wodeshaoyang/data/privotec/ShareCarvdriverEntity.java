/*
 * Holds one profile read from single-letter JSON keys: name, sex, brand, mobile, head image, id,
 * car number, a collect flag and a declaration text. It uses the same keys as
 * ShareCarvdriverListBean but extends no BaseBean and has no parser. Filling it from JSON
 * therefore takes a direct deserializer call or an enclosing object that contains it.
 */
package com.talsara.wodeshaoyang.data.privotec;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShareCarvdriverEntity implements Serializable {

	private static final long serialVersionUID = -8106041287994379501L;

	@SerializedName("n")
	private String name;

	/**
	 * sex and collectFlag are ints, so an absent key leaves them 0 rather than null.
	 */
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
