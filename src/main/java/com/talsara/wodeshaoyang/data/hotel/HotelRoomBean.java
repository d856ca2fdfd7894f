/*
 * Holds one room offer: id, name, type, picture, bed and area details, special text, price and
 * discount, stock and sales counts, and a flag. It is Serializable but not a BaseBean and has no
 * parser of its own, so its fields are set by whatever builds it or by the setters. Every accessor
 * stores and returns values unchanged.
 */
package com.talsara.wodeshaoyang.data.hotel;

import java.io.Serializable;

public class HotelRoomBean implements Serializable {

	private static final long serialVersionUID = 1000418972990961932L;

	private int id;
	private String name;
	private int type_id;
	private String picture;
	private int bed;
	private String bed_data;
	/**
	 * The area bounds are strings, not numbers, and nothing checks that area_from is below
	 * area_to.
	 */
	private String area_from;
	private String area_to;
	private String special;
	private String type_name;
	private int ptype;
	/**
	 * discount is text while discount_price and price are doubles. None of the three is derived
	 * from another here, so changing price leaves discount_price as it was.
	 */
	private String discount;
	private double discount_price;
	private double price;
	/**
	 * onhand and sale_cnt are independent counts: no method adjusts one when the other changes,
	 * and neither is kept from going negative.
	 */
	private int onhand;
	private int sale_cnt;
	private int room_flag;

	public String getArea_from() {
		return area_from;
	}

	public String getArea_to() {
		return area_to;
	}

	public int getBed() {
		return bed;
	}

	public String getBed_data() {
		return bed_data;
	}

	public String getDiscount() {
		return discount;
	}

	public double getDiscount_price() {
		return discount_price;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getOnhand() {
		return onhand;
	}

	public String getPicture() {
		return picture;
	}

	public double getPrice() {
		return price;
	}

	public int getPtype() {
		return ptype;
	}

	public int getRoom_flag() {
		return room_flag;
	}

	public int getSale_cnt() {
		return sale_cnt;
	}

	public String getSpecial() {
		return special;
	}

	public int getType_id() {
		return type_id;
	}

	public String getType_name() {
		return type_name;
	}

	public void setArea_from(String area_from) {
		this.area_from = area_from;
	}

	public void setArea_to(String area_to) {
		this.area_to = area_to;
	}

	public void setBed(int bed) {
		this.bed = bed;
	}

	public void setBed_data(String bed_data) {
		this.bed_data = bed_data;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public void setDiscount_price(double discount_price) {
		this.discount_price = discount_price;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOnhand(int onhand) {
		this.onhand = onhand;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setPtype(int ptype) {
		this.ptype = ptype;
	}

	public void setRoom_flag(int room_flag) {
		this.room_flag = room_flag;
	}

	public void setSale_cnt(int sale_cnt) {
		this.sale_cnt = sale_cnt;
	}

	public void setSpecial(String special) {
		this.special = special;
	}

	public void setType_id(int type_id) {
		this.type_id = type_id;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

}
