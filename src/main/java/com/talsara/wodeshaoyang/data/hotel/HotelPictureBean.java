/*
 * Holds one media entry of four fields, a type id plus the img, sign_pic and sign_video strings,
 * with plain accessors that neither check nor transform values; unset strings stay null and
 * type_id stays 0.
 */
package com.talsara.wodeshaoyang.data.hotel;

import java.io.Serializable;

public class HotelPictureBean implements Serializable {

	private static final long serialVersionUID = 9157125944436611747L;

	private int type_id;
	private String img;
	private String sign_pic;
	private String sign_video;

	public String getImg() {
		return img;
	}

	public String getSign_pic() {
		return sign_pic;
	}

	public String getSign_video() {
		return sign_video;
	}

	public int getType_id() {
		return type_id;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setSign_pic(String sign_pic) {
		this.sign_pic = sign_pic;
	}

	public void setSign_video(String sign_video) {
		this.sign_video = sign_video;
	}

	public void setType_id(int type_id) {
		this.type_id = type_id;
	}

}
