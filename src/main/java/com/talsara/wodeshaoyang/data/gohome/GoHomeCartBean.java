/*
 * One store in a cart listing: its id, title, logo, time strings, closed flag, type id and nested
 * GoHomeProdBean products, plus isCheck and checkNum. parser accepts only a JSON array of such
 * stores.
 */
package com.talsara.wodeshaoyang.data.gohome;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * 商店信息----购物车
 *
 */
public class GoHomeCartBean extends BaseBean implements Serializable{
	private static final long serialVersionUID = -9207257868853950774L;
	private String from_time;
	private int id;
	private int isclose;
	private String logos;
	private List<GoHomeProdBean> prodlist;
	private String title;
	private String to_time;
	private int typeid;
	/**
	 * isCheck and checkNum start as false and 0. Nothing here recomputes checkNum from prodlist,
	 * so it changes only when setCheckNum is called.
	 */
	private boolean isCheck;
	private int checkNum;
	
	public boolean isCheck() {
		return isCheck;
	}
	public int getCheckNum() {
		return checkNum;
	}
	public String getFrom_time() {
		return from_time;
	}
	public int getId() {
		return id;
	}
	public int getIsclose() {
		return isclose;
	}
	public String getLogos() {
		return logos;
	}
	public List<GoHomeProdBean> getProdlist() {
		return prodlist;
	}
	public String getTitle() {
		return title;
	}
	public String getTo_time() {
		return to_time;
	}
	public int getTypeid() {
		return typeid;
	}
	
	@Override	
	public <T> T parser(T str) {
		if(str != null && (!str.equals("[]")) &&(!str.equals(""))){
			String s = str.toString();
			Object t = null;
			if(s.startsWith("[{")){
			    t = JsonUtils.fromJsonArray(s, GoHomeCartBean.class);
			}
			return   (T) t;
		}
		return null;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	
	public void setCheckNum(int checkNum) {
		this.checkNum = checkNum;
	}
	public void setFrom_time(String from_time) {
		this.from_time = from_time;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIsclose(int isclose) {
		this.isclose = isclose;
	}
	public void setLogos(String logos) {
		this.logos = logos;
	}
	public void setProdlist(List<GoHomeProdBean> prodlist) {
		this.prodlist = prodlist;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTo_time(String to_time) {
		this.to_time = to_time;
	}
	public void setTypeid(int typeid) {
		this.typeid = typeid;
	}
	
	
}
