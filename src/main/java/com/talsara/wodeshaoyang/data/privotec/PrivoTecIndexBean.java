/*
 * Holds one JSON object that bundles ad entries, a notice, hot lines, share texts, a status object
 * from the mydriver key, and lists of trips and drivers. parser hands the whole string to
 * JsonUtils.fromJson2. Gson then fills the nested lists and the mydriver object straight from
 * their element classes' fields and keys, without calling those classes' own parser methods.
 */
package com.talsara.wodeshaoyang.data.privotec;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class PrivoTecIndexBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 518080175781181906L;

	@SerializedName("top_ad")
	private List<AppAdvEntity> ad;

	private String notice;

	@SerializedName("hotaddr")
	private List<PrivoTecHotLineEntity> hotlines;

	@SerializedName("share_title")
	private String shareTitle;

	@SerializedName("share_txt")
	private String sharcontent;

	@SerializedName("share_url")
	private String sharurl;

	@SerializedName("mydriver")
	private ShareCarvdriverstatusEntity mydrive;

	/**
	 * No annotation, so this is filled from the trip key, with each element using
	 * PrivoTecTripListBean's two-letter key mapping.
	 */
	private List<PrivoTecTripListBean> trip;

	/**
	 * Filled from the driver key; entries use ShareCarvdriverListBean's single-letter keys, such
	 * as n for name and i for id.
	 */
	private List<ShareCarvdriverListBean> driver;

	public List<AppAdvEntity> getAd() {
		return ad;
	}

	public List<ShareCarvdriverListBean> getDriver() {
		return driver;
	}

	public List<PrivoTecHotLineEntity> getHotlines() {
		return hotlines;
	}

	public ShareCarvdriverstatusEntity getMydrive() {
		return mydrive;
	}

	public String getNotice() {
		return notice;
	}

	public String getSharcontent() {
		return sharcontent;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public String getSharurl() {
		return sharurl;
	}

	public List<PrivoTecTripListBean> getTrip() {
		return trip;
	}

	/**
	 * A null, "" or "[]" input gives null; any other string is parsed as one object of this class,
	 * never as a list.
	 */
	@Override
	public <T> T parser(T bean) {
		if (bean != null && !bean.equals("[]") && !bean.equals("")) {
			return (T) JsonUtils.fromJson2(bean.toString(), PrivoTecIndexBean.class);
		} else {
			return null;
		}
	}

	public void setAd(List<AppAdvEntity> ad) {
		this.ad = ad;
	}

	public void setDriver(List<ShareCarvdriverListBean> driver) {
		this.driver = driver;
	}

	public void setHotlines(List<PrivoTecHotLineEntity> hotlines) {
		this.hotlines = hotlines;
	}

	public void setMydrive(ShareCarvdriverstatusEntity mydrive) {
		this.mydrive = mydrive;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public void setSharcontent(String sharcontent) {
		this.sharcontent = sharcontent;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public void setSharurl(String sharurl) {
		this.sharurl = sharurl;
	}

	public void setTrip(List<PrivoTecTripListBean> trip) {
		this.trip = trip;
	}

}
