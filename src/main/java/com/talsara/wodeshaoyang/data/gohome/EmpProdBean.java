/*
 * A person record with birthday, company id, head image, coordinates, native place, nickname,
 * summary, int sex and service flags, and a nested list of GoHomeProdBean items. parser reads one
 * JSON object into it through JsonUtils.fromJson2.
 */
package com.talsara.wodeshaoyang.data.gohome;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * 推广员信息、推广员服务  通用
 *
 */
public class EmpProdBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = -7756268825364783268L;
	private String birthday;
	private int company_id;
	private String headimage;
	private int id;
	/**
	 * The coordinates are doubles that read 0.0 on a new object, so an unset position cannot be
	 * told apart from the point 0,0.
	 */
	private double latitude;
	private double longitude;
	private String native_place;
	private String nickname;
	/**
	 * Null on a new object; the list is stored and returned without copying.
	 */
	private List<GoHomeProdBean> prodlist;
	/**
	 * service_flag and sex are raw ints whose values are not decoded here.
	 */
	private int service_flag;
	private int sex;
	private String summary;
	
	public String getBirthday() {
		return birthday;
	}
	public int getCompany_id() {
		return company_id;
	}
	public String getHeadimage() {
		return headimage;
	}
	public int getId() {
		return id;
	}
	public double getLatitude() {
		return latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public String getNative_place() {
		return native_place;
	}
	
	
	public String getNickname() {
		return nickname;
	}
	public List<GoHomeProdBean> getProdlist() {
		return prodlist;
	}
	public int getService_flag() {
		return service_flag;
	}
	public int getSex() {
		return sex;
	}
	public String getSummary() {
		return summary;
	}
	
	@Override
	public <T> T parser(T str) {
		if(str != null && (!str.equals("[]")) &&(!str.equals(""))){
			String s = str.toString();
			EmpProdBean t = (EmpProdBean) JsonUtils.fromJson2(s, EmpProdBean.class);
			 return   (T) t;
		}
		return null;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public void setCompany_id(int company_id) {
		this.company_id = company_id;
	}
	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public void setNative_place(String native_place) {
		this.native_place = native_place;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setProdlist(List<GoHomeProdBean> prodlist) {
		this.prodlist = prodlist;
	}
	public void setService_flag(int service_flag) {
		this.service_flag = service_flag;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}

}
