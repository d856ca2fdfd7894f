/*
 * Holds one question with its text, time, a count and a reply of type HotelQuestionAnswerEntity,
 * in public fields that callers read directly since there are no accessors.
 */
package com.talsara.wodeshaoyang.data.hotel;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class HotelQuestionAnswerBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = -3192297302809224886L;
	public String id;
	public HotelQuestionAnswerEntity reply;
	public String content;
	public String creatime;
	public int num;

	@Override
	public <T> T parser(T jsonString) {
		if (jsonString == null || jsonString.equals("[]")
				|| jsonString.equals(""))
			return null;
		String jsonS = jsonString.toString();
		if (jsonS.startsWith("[{")) {
			return (T) JsonUtils.fromJsonArray(jsonString.toString(),
					HotelQuestionAnswerBean.class);
		}
		return null;
	}
}
