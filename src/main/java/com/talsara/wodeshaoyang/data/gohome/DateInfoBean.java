/*
 * Holds a date string, a week label and a detail string for one date, plus the isCheck and isFull
 * booleans, both false on a new object. It has no parser and no serialVersionUID.
 */
package com.talsara.wodeshaoyang.data.gohome;

import java.io.Serializable;

public class DateInfoBean implements Serializable{
	/**
	 * DateStr and DateDetail start with capitals, and any name-based serialization keeps those
	 * exact spellings.
	 */
	private String DateStr;
	private boolean isCheck;
	private String weekStr;
	private String DateDetail;
	private boolean isFull;//该日期是否已预约满
	public String getDateDetail() {
		return DateDetail;
	}
	public String getDateStr() {
		return DateStr;
	}
	public String getWeekStr() {
		return weekStr;
	}
	public boolean isCheck() {
		return isCheck;
	}
	public boolean isFull() {
		return isFull;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public void setDateDetail(String dateDetail) {
		DateDetail = dateDetail;
	}
	public void setDateStr(String dateStr) {
		DateStr = dateStr;
	}
	public void setFull(boolean isFull) {
		this.isFull = isFull;
	}
	public void setWeekStr(String weekStr) {
		this.weekStr = weekStr;
	}

	
}
