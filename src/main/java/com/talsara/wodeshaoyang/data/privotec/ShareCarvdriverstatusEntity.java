package com.talsara.wodeshaoyang.data.privotec;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Filled through the mydriver key of PrivoTecIndexBean. Here at and st map to promptStatus and
 * vstatus, not to the trip fields that share those keys.
 */
public class ShareCarvdriverstatusEntity implements Serializable{
	
	private static final long serialVersionUID = -7615911120595322757L;

	@SerializedName("mo")
	private String mobile;
	
	@SerializedName("na")
	private String name;
	
	/**
	 * An int, so a missing at key reads as 0, and so does vstatus for st.
	 */
	@SerializedName("at")
	private int promptStatus;
	
	@SerializedName("st")
	private int vstatus;
	
	@SerializedName("vt")
	private String vtime;

	public String getMobile() {
		return mobile;
	}

	public String getName() {
		return name;
	}

	public int getPromptStatus() {
		return promptStatus;
	}

	public int getVstatus() {
		return vstatus;
	}

	public String getVtime() {
		return vtime;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPromptStatus(int promptStatus) {
		this.promptStatus = promptStatus;
	}

	public void setVstatus(int vstatus) {
		this.vstatus = vstatus;
	}

	public void setVtime(String vtime) {
		this.vtime = vtime;
	}

}
