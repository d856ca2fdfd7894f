/*
 * Holds the supply page data: ads, classify product types, and hot-selling and new product lists,
 * with parser building an instance from a JSON object string.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;

import java.util.List;

import app.util.JsonUtils;

public class SupplyIndexBean extends BaseBean {
	private List<AppAdvEntity> ads;
	private List<ProdTypeEntity> classify;
	private List<EbProdListBean> hotsell;
	private List<EbProdListBean> newprod;

	public List<AppAdvEntity> getAds() {
		return ads;
	}

	public void setAds(List<AppAdvEntity> ads) {
		this.ads = ads;
	}

	public List<ProdTypeEntity> getClassify() {
		return classify;
	}

	public void setClassify(List<ProdTypeEntity> classify) {
		this.classify = classify;
	}

	public List<EbProdListBean> getHotsell() {
		return hotsell;
	}

	public void setHotsell(List<EbProdListBean> hotsell) {
		this.hotsell = hotsell;
	}

	public List<EbProdListBean> getNewprod() {
		return newprod;
	}

	public void setNewprod(List<EbProdListBean> newprod) {
		this.newprod = newprod;
	}

	@Override
	public <T> T parser(T obj) {
		// Null, "[]" and "" give null; anything else, including "{}", goes to
		// JsonUtils.fromJsonObject, and unlike PackProdBean there is no check of the leading
		// characters.
		if (obj == null || obj.equals("[]") || obj.equals("")) {
			return null;
		}
		String json = obj.toString();
		return (T) JsonUtils.fromJsonObject(json, SupplyIndexBean.class);
	}
}
