/*
 * Holds one further page of home results as two lists of EbussinessFloorModuleDataItemEntity,
 * shops and prods, plus the ints notdata and lessenum, which read as 0 when not set.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape and any field
 * change makes earlier serialized copies unreadable.
 */
public class EbussinessIndexMoreBean extends BaseBean implements Serializable {
	private List<EbussinessFloorModuleDataItemEntity> shops;
	private List<EbussinessFloorModuleDataItemEntity> prods;
	private int notdata;
	private int lessenum;

	public int getLessenum() {
		return lessenum;
	}

	public void setLessenum(int lessenum) {
		this.lessenum = lessenum;
	}

	public int getNotdata() {
		return notdata;
	}

	public void setNotdata(int notdata) {
		this.notdata = notdata;
	}

	public List<EbussinessFloorModuleDataItemEntity> getShops() {
		return shops;
	}

	public void setShops(List<EbussinessFloorModuleDataItemEntity> shops) {
		this.shops = shops;
	}

	public List<EbussinessFloorModuleDataItemEntity> getProds() {
		return prods;
	}

	public void setProds(List<EbussinessFloorModuleDataItemEntity> prods) {
		this.prods = prods;
	}

	@Override
	public <T> T parser(T obj) {
		return null;
	}
}
