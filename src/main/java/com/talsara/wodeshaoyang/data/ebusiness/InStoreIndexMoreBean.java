/*
 * Holds one further page of in-store results: lists of EbInStoreShopDataBean and
 * EbInStoreProdDataBean plus lessenum, which reads 0 when not set.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike EbussinessIndexMoreBean it has no notdata field, so code moving between the two beans
 * cannot rely on it here.
 */
public class InStoreIndexMoreBean extends BaseBean implements Serializable {
	private int lessenum;
	private List<EbInStoreShopDataBean> shops;
	private List<EbInStoreProdDataBean> prods;

	public int getLessenum() {
		return lessenum;
	}

	public void setLessenum(int lessenum) {
		this.lessenum = lessenum;
	}

	public List<EbInStoreShopDataBean> getShops() {
		return shops;
	}

	public void setShops(List<EbInStoreShopDataBean> shops) {
		this.shops = shops;
	}

	public List<EbInStoreProdDataBean> getProds() {
		return prods;
	}

	public void setProds(List<EbInStoreProdDataBean> prods) {
		this.prods = prods;
	}

	@Override
	public <T> T parser(T obj) {
		return null;
	}
}
