/*
 * Holds the content of one e-commerce category page: category and child-category lists, a product
 * list, a list of type entities and four share strings. parser turns raw response text into an
 * instance through JsonUtils.fromJson2, and the getters and setters only read and write the fields
 * that call fills, so any field whose key is missing from the JSON stays null.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;

import java.util.List;

import app.util.JsonUtils;

/**
 *
 * 电商分类内部内容数据bean
 */
public class EbProductInTypeDataBean extends BaseBean {

	private List<EbPtypeBean> categories;
	private List<EbussinessTypeBean> child_categories;
	private List<EbProdListBean> prodlist;
	private String share_content;
	private String share_img;
	private String share_title;
	private String share_url;
	private List<ProdTypeEntity> type;
	
	public List<EbPtypeBean> getCategories() {
		return categories;
	}
	public List<EbussinessTypeBean> getChild_categories() {
		return child_categories;
	}
	public List<EbProdListBean> getProdlist() {
		return prodlist;
	}
	public String getShare_content() {
		return share_content;
	}
	public String getShare_img() {
		return share_img;
	}
	public String getShare_title() {
		return share_title;
	}
	public String getShare_url() {
		return share_url;
	}
	public List<ProdTypeEntity> getType() {
		return type;
	}
	@Override
	public <T> T parser(T t) {
		// Null, "[]" and "" give a fresh empty bean rather than null, so callers can skip a null
		// check on the result but must still expect every list and string inside it to be null;
		// for example t = "[]" yields an object whose getProdlist() returns null.
		if (t != null && !t.equals("[]") && !t.equals("")) {
			return (T) JsonUtils.fromJson2(t.toString(), EbProductInTypeDataBean.class);
		}
		return (T) new EbProductInTypeDataBean();
	}
	public void setCategories(List<EbPtypeBean> categories) {
		this.categories = categories;
	}
	public void setChild_categories(List<EbussinessTypeBean> child_categories) {
		this.child_categories = child_categories;
	}
	public void setProdlist(List<EbProdListBean> prodlist) {
		this.prodlist = prodlist;
	}
	public void setShare_content(String share_content) {
		this.share_content = share_content;
	}
	public void setShare_img(String share_img) {
		this.share_img = share_img;
	}
	public void setShare_title(String share_title) {
		this.share_title = share_title;
	}
	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}
	public void setType(List<ProdTypeEntity> type) {
		this.type = type;
	}
	
}
