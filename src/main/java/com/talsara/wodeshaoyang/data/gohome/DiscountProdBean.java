/*
 * A discounted product listing row: prices, discount, product and shop ids, picture, remark, sale
 * count, title and type id. parser accepts only a JSON array and hands it to
 * JsonUtils.fromJsonArray, so callers get a collection rather than one bean.
 */
package com.talsara.wodeshaoyang.data.gohome;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

/**
 * @Description: 特惠商品列表
 *
 */
public class DiscountProdBean extends BaseBean implements Serializable{

	private static final long serialVersionUID = 7626304717872269906L;
	
	/**
	 * discount, dprice and price are independent doubles. No method here derives one from the
	 * others, so each holds whatever value was supplied.
	 */
	private double discount;
	private double dprice;
	private int id;
	private String picture;
	private double price;
	private String productid;
	private String remark;
	private int sale_count;
	private String shopid;
	private String title;
	private int typeid;
	public double getDiscount() {
		return discount;
	}
	public double getDprice() {
		return dprice;
	}
	public int getId() {
		return id;
	}
	public String getPicture() {
		return picture;
	}
	public double getPrice() {
		return price;
	}
	public String getProductid() {
		return productid;
	}
	public String getRemark() {
		return remark;
	}
	public int getSale_count() {
		return sale_count;
	}
	public String getShopid() {
		return shopid;
	}
	public String getTitle() {
		return title;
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
			    t = JsonUtils.fromJsonArray(s, DiscountProdBean.class);
			}
			return   (T) t;
		}
		return null;
	}
	public void setDiscount(double discount) {
		this.discount = discount;
	}
	public void setDprice(double dprice) {
		this.dprice = dprice;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setPicture(String picture) {
		this.picture = picture;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public void setProductid(String productid) {
		this.productid = productid;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setSale_count(int sale_count) {
		this.sale_count = sale_count;
	}
	public void setShopid(String shopid) {
		this.shopid = shopid;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTypeid(int typeid) {
		this.typeid = typeid;
	}
	
}
