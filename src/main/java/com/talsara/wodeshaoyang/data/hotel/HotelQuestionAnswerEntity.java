/*
 * Holds one reply as public fields with no accessors; num is a String here, unlike the int num in
 * HotelQuestionAnswerBean.
 */
package com.talsara.wodeshaoyang.data.hotel;

import java.io.Serializable;

public class HotelQuestionAnswerEntity implements Serializable {

	private static final long serialVersionUID = 7594404959947567367L;
	public String id;
	public int userid;
	public String content;
	public String num;
	public String creatime;
}
