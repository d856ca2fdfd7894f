/*
 * Holds one trip record, keyed mostly by two-letter JSON names, and its parser reads either a JSON
 * array of trips or a single trip object. The shape of the result depends on the first characters
 * of the input, so a caller gets a List of these beans, one bean, or null, and must cast to the
 * matching type. Fields without an annotation, such as id, share_title, share_txt, refreshstatu
 * and bstatus, match JSON keys of the same name. Keys missing from the input leave strings null
 * and ints 0.
 */
package com.talsara.wodeshaoyang.data.privotec;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

public class PrivoTecTripListBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = -4000364001872987624L;

	/**
	 * These two take the keys share_title and share_txt exactly as named, unlike the two-letter
	 * keys used further down.
	 */
	private String share_title;

	private String share_txt;

	@SerializedName("tt")
	private int tripStatu;

	@SerializedName("ct")
	private String ptime;

	@SerializedName("ui")
	private String tripUserId;

	@SerializedName("na")
	private String driverConacter;

	@SerializedName("mo")
	private String mobile;

	@SerializedName("hi")
	private String tripUserHead;

	@SerializedName("tp")
	private int tripType;

	@SerializedName("se")
	private int sex;

	private String id;

	@SerializedName("st")
	private String startTime;

	@SerializedName("af")
	private String startAddress;

	@SerializedName("at")
	private String endAddress;

	@SerializedName("ut")
	private String refreshTime;

	@SerializedName("mm")
	private int leftcount;

	@SerializedName("mt")
	private int addtripflag;

	@SerializedName("dt")
	private int driverType;

	/**
	 * No annotation, so this is filled only from a refreshstatu key or by setRefreshstatu.
	 */
	private int refreshstatu;

	@SerializedName("br")
	private String brand;

	@SerializedName("co")
	private String license;

	/**
	 * Likewise filled only from a bstatus key or by setBstatus.
	 */
	private int bstatus;

	@SerializedName("su")
	private String shareUrl;

	@SerializedName("cd")
	private String desc;

	public int getAddtripflag() {
		return addtripflag;
	}

	public String getBrand() {
		return brand;
	}

	public int getBstatus() {
		return bstatus;
	}

	public String getDesc() {
		return desc;
	}

	public String getDriverConacter() {
		return driverConacter;
	}

	public int getDriverType() {
		return driverType;
	}

	public String getEndAddress() {
		return endAddress;
	}

	public String getId() {
		return id;
	}

	public int getLeftcount() {
		return leftcount;
	}

	public String getLicense() {
		return license;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPtime() {
		return ptime;
	}

	public String getRefreshTime() {
		return refreshTime;
	}

	public int getRefreshstatu() {
		return refreshstatu;
	}

	public int getSex() {
		return sex;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getShare_title() {
		return share_title;
	}

	public String getShare_txt() {
		return share_txt;
	}

	public String getStartAddress() {
		return startAddress;
	}

	public String getStartTime() {
		return startTime;
	}

	public int getTripStatu() {
		return tripStatu;
	}

	public int getTripType() {
		return tripType;
	}

	public String getTripUserHead() {
		return tripUserHead;
	}

	public String getTripUserId() {
		return tripUserId;
	}

	/**
	 * Null, "" and "[]" give null here, unlike GardenSecretBean, which gives an empty list for
	 * them. A string starting with "[{" is read as an array and copied into a new ArrayList; one
	 * starting with "{" is read as a single object.
	 */
	@Override
	public <T> T parser(T bean) {
		if (bean != null && !bean.equals("[]") && !bean.equals("")) {
			String data = bean.toString();
			// The check looks at raw characters, so "[ {" with a space, or whitespace before "{",
			// falls through to null. For example, [{"id":"7"}] gives a one-element List,
			// {"id":"7"} gives one bean, and " {" gives null.
			if (data.startsWith("[{")) {
				List<PrivoTecTripListBean> privoTecTripListBean = new ArrayList<PrivoTecTripListBean>();
				privoTecTripListBean.addAll(JsonUtils.fromJsonArray(data, PrivoTecTripListBean.class));
				return (T) privoTecTripListBean;
			} else if (data.startsWith("{")) {
				// For a String input, bean.toString() is the same text already held in data.
				return (T) JsonUtils.fromJson2(bean.toString(), PrivoTecTripListBean.class);
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	public void setAddtripflag(int addtripflag) {
		this.addtripflag = addtripflag;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setBstatus(int bstatus) {
		this.bstatus = bstatus;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDriverConacter(String driverConacter) {
		this.driverConacter = driverConacter;
	}

	public void setDriverType(int driverType) {
		this.driverType = driverType;
	}

	public void setEndAddress(String endAddress) {
		this.endAddress = endAddress;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLeftcount(int leftcount) {
		this.leftcount = leftcount;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPtime(String ptime) {
		this.ptime = ptime;
	}

	public void setRefreshTime(String refreshTime) {
		this.refreshTime = refreshTime;
	}

	public void setRefreshstatu(int refreshstatu) {
		this.refreshstatu = refreshstatu;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setShare_title(String share_title) {
		this.share_title = share_title;
	}

	public void setShare_txt(String share_txt) {
		this.share_txt = share_txt;
	}

	public void setStartAddress(String startAddress) {
		this.startAddress = startAddress;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setTripStatu(int tripStatu) {
		this.tripStatu = tripStatu;
	}

	public void setTripType(int tripType) {
		this.tripType = tripType;
	}

	public void setTripUserHead(String tripUserHead) {
		this.tripUserHead = tripUserHead;
	}

	public void setTripUserId(String tripUserId) {
		this.tripUserId = tripUserId;
	}

}
