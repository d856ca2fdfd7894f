/*
 * Maps one question entry from a JSON array; parser returns null unless the text starts with "[{",
 * so a single object, "[]" or "" all yield null.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

public class EbQuestionAnswerBean extends BaseBean {
	public String id;
	public String content;
	public long creatime;
	public List<EbQuestionAnswerEntity> child;
	@Override
	public <T> T parser(T t) {
		if (t != null && !t.equals("[]") && !t.equals("")) {
			String str = t.toString();
			if (str.startsWith("[{")) {
                return  (T) JsonUtils.fromJsonArray(str,EbQuestionAnswerBean.class);
			}
		}
		return null;
	}
}
